/*
 * Checks, once the game has started, that the mod's blocks, items, block entity type, network
 * payloads and common config file all exist under the expected ids. It then places a tank and a
 * table to query their capabilities. Finally it checks the client side: screen factories for both
 * menus, the tank renderer, the tank's render layer, the fish bag's "full" item property and the
 * translucent lava still texture.
 */
package net.fentevan.betterfishtanksmod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.entity.ModBlockEntities;
import net.fentevan.betterfishtanksmod.client.renderer.FishTankBlockEntityRenderer;
import net.fentevan.betterfishtanksmod.fluid.ModFluidTypes;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.screen.ModMenuTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.Test;

class BootTest extends GameTest {
    /**
     * Builds an id in the mod's namespace from a path, for looking up registry entries.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(BetterFishtanksMod.MOD_ID, path);
    }

    @Test
    void bootRegistersAndBindsEverythingTheModNames() {
        assertSame(ModBlocks.FISH_TANK_BLOCK.get(), BuiltInRegistries.BLOCK.get(id("fishtank_block")));
        assertSame(ModBlocks.AQUARIST_TABLE.get(), BuiltInRegistries.BLOCK.get(id("aquarist_table")));
        // The decoration item register must hold exactly 121 entries, so adding or removing a
        // decoration changes this count.
        assertEquals(121, ModItems.DECORATION_ITEMS.getEntries().size());
        assertSame(ModItems.FISH_BAG.get(), BuiltInRegistries.ITEM.get(id("fish_bag")));
        assertSame(ModBlockEntities.FISH_TANK_ENTITY.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("fishtank_entity")));
        // All three payload ids, including the page change and page sync, must be known to the
        // network registry.
        assertTrue(NetworkRegistry.payloadIds().containsAll(java.util.List.of(
                id("set_gui_type"), id("change_fishtank_page"), id("sync_fishtank_page"))));
        // The common config file must exist in the config folder under the working directory.
        assertTrue(Files.exists(Path.of("config", "betterfishtanks-common.toml")));

        BlockPos tank = new BlockPos(40, 1, 40);
        BlockPos table = new BlockPos(42, 1, 40);
        level.setBlock(tank, ModBlocks.FISH_TANK_BLOCK.get().defaultBlockState(), 3);
        level.setBlock(table, ModBlocks.AQUARIST_TABLE.get().defaultBlockState(), 3);
        // Both handlers are requested with a null side, and the tank and the table must each
        // answer.
        assertNotNull(level.getCapability(Capabilities.FluidHandler.BLOCK, tank, null));
        assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, tank, null));
        assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, table, null));

        Minecraft mc = Minecraft.getInstance();
        // Both menu types must have a screen factory bound, so opening either menu has a screen to
        // show.
        assertTrue(MenuScreens.getScreenFactory(ModMenuTypes.FISH_TANK_MENU.get(), mc, 0, Component.empty()).isPresent());
        assertTrue(MenuScreens.getScreenFactory(ModMenuTypes.AQUARIST_TABLE_MENU.get(), mc, 0, Component.empty()).isPresent());
        // Builds the renderer map fresh and checks that the tank entity type maps to
        // FishTankBlockEntityRenderer.
        assertInstanceOf(FishTankBlockEntityRenderer.class, BlockEntityRenderers.createEntityRenderers(
                new BlockEntityRendererProvider.Context(mc.getBlockRenderer())).get(ModBlockEntities.FISH_TANK_ENTITY.get()));
        // The tank block must be drawn in the cutout layer.
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(ModBlocks.FISH_TANK_BLOCK.get().defaultBlockState()));
        assertNotNull(ItemProperties.getProperty(new ItemStack(ModItems.FISH_BAG.get()), id("full")));
        // The translucent lava fluid type must use LAVA_STILL_RL as its still texture.
        assertEquals(ModFluidTypes.LAVA_STILL_RL,
                IClientFluidTypeExtensions.of(ModFluidTypes.TRANSLUCENT_LAVA_FLUID_TYPE.get()).getStillTexture());
    }
}
