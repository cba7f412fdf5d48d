/*
 * Entry point of the mod, built once by the mod loader. The constructor attaches each deferred
 * registry and setup listener to the mod event bus, puts game-event handlers on the NeoForge bus
 * and registers the common config, adding client-only listeners only on a client. The loader later
 * fires the capability, client setup, screen and renderer events, whose handlers here read the
 * registered holders. On the game bus, onServerStarted loads server-side fish data once the server
 * is up.
 */
package net.fentevan.betterfishtanksmod;

import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.component.CustomData;
import net.fentevan.betterfishtanksmod.ai.ModMemoryModuleTypes;
import net.fentevan.betterfishtanksmod.ai.ModSensorTypes;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.entity.ModBlockEntities;
import net.fentevan.betterfishtanksmod.client.ClientEvents;
import net.fentevan.betterfishtanksmod.client.renderer.FishTankBlockEntityRenderer;
import net.fentevan.betterfishtanksmod.datagen.custom.RandomFishPool;
import net.fentevan.betterfishtanksmod.event.ModEvents;
import net.fentevan.betterfishtanksmod.event.SaveFishPoolHandler;
import net.fentevan.betterfishtanksmod.event.VillageStructureModifier;
import net.fentevan.betterfishtanksmod.fluid.ModFluidTypes;
import net.fentevan.betterfishtanksmod.fluid.ModFluids;
import net.fentevan.betterfishtanksmod.item.ModCreativeModeTabs;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.loot.FishClassLootManager;
import net.fentevan.betterfishtanksmod.network.ModMessages;
import net.fentevan.betterfishtanksmod.screen.AquaristTableMenu;
import net.fentevan.betterfishtanksmod.screen.AquaristTableScreen;
import net.fentevan.betterfishtanksmod.screen.FishTankMenu;
import net.fentevan.betterfishtanksmod.screen.FishTankScreen;
import net.fentevan.betterfishtanksmod.screen.ModMenuTypes;
import net.fentevan.betterfishtanksmod.villager.ModVillagers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.slf4j.Logger;

@Mod(BetterFishtanksMod.MOD_ID)
public class BetterFishtanksMod {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "betterfishtanks";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    // FML will recognize some parameter types like IEventBus or ModContainer and
    // pass them in automatically.
    public BetterFishtanksMod(IEventBus modEventBus, ModContainer container) {
        // Each call only attaches a deferred register to the mod bus, and entries are created
        // later when the registry events fire, so holder.get() works inside the event handlers
        // below but not in this constructor.
        ModCreativeModeTabs.register(modEventBus);

        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModVillagers.register(modEventBus);
        ModMemoryModuleTypes.MEMORY_MODULE_TYPES.register(modEventBus);
        ModSensorTypes.SENSOR_TYPES.register(modEventBus);
        ModFluids.register(modEventBus);
        ModFluidTypes.register(modEventBus);

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // The event type comes from the parameter of ModMessages.register, so it runs when the mod
        // bus fires that event.
        modEventBus.addListener(ModMessages::register);

        modEventBus.addListener(this::registerCapabilities);

        // Register ourselves for server and other game events we are interested in,
        // like onServerStarted() below.
        NeoForge.EVENT_BUS.register(this);

        // Passing a class registers its static @SubscribeEvent methods, while the instance
        // registration above picks up onServerStarted.
        NeoForge.EVENT_BUS.register(ModEvents.class);

        NeoForge.EVENT_BUS.register(SaveFishPoolHandler.class);

        NeoForge.EVENT_BUS.register(VillageStructureModifier.class);

        // Register our mod's ModConfigSpec so that FML can create and load the config
        // file for us
        container.registerConfig(ModConfig.Type.COMMON,
                net.fentevan.betterfishtanksmod.config.ModConfig.COMMON_CONFIG);

        // Screens, renderers and render layers exist only on the client, so these listeners are
        // skipped on a dedicated server.
        if (FMLLoader.getDist() == Dist.CLIENT) {
            modEventBus.addListener(this::onClientSetup);
            modEventBus.addListener(this::registerMenuScreens);
            modEventBus.addListener(this::registerRenderers);
            modEventBus.register(ClientEvents.class);
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    public void registerCapabilities (RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face, and a null side, exposes the same handler;
        // the fish tank gets both a fluid and an item handler, read from its public fields.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.AQUARIST_TABLE_BE.get(), (blockEntity, side) ->
                blockEntity.getInventory());
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, ModBlockEntities.FISH_TANK_ENTITY.get(), (blockEntity, side) ->
                blockEntity.fluidHandler);
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.FISH_TANK_ENTITY.get(), (blockEntity, side) ->
                blockEntity.itemHandler);
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // ServerStartedEvent fires after the server's resources are loaded, and again for each
        // server started in the same game, such as each single-player world opened.
        RandomFishPool.init(event.getServer());
        FishClassLootManager.getInstance().load(event.getServer().getResourceManager());
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers this block to the main thread, because client setup runs alongside
        // other mods and the render layer and item property maps are shared.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FISH_TANK_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DRIEDKELP_CONTAINER_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLAKES_CONTAINER_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MINISHRIMP_CONTAINER_BLOCK.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.PELLETS_CONTAINER_BLOCK.get(), RenderType.cutout());

            // Both the source and the flowing form need the translucent layer, or one of them
            // would draw opaque.
            ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_TRANSLUCENT_LAVA.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_TRANSLUCENT_LAVA.get(), RenderType.translucent());

            // The full property lets the fish bag model switch variants, giving 1.0 when the
            // stack's custom data holds a StoredEntity tag and 0.0 when there is no custom data or
            // the tag is absent.
            ItemProperties.register(ModItems.FISH_BAG.get(), ResourceLocation.fromNamespaceAndPath
                    (BetterFishtanksMod.MOD_ID, "full"), (stack, level, entity, seed) -> {
                CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
                return customData != null && customData.copyTag().contains("StoredEntity") ? 1.0F : 0.0F;
            });

        });
    }

    private void registerMenuScreens(RegisterMenuScreensEvent event) {
        // Binds each menu type to the screen built when that menu opens on the client.
        event.register(ModMenuTypes.FISH_TANK_MENU.get(), (FishTankMenu menu, Inventory inventory, Component title) ->
                new FishTankScreen(menu, inventory, title));
        event.register(ModMenuTypes.AQUARIST_TABLE_MENU.get(), (AquaristTableMenu menu, Inventory inventory, Component title) ->
                new AquaristTableScreen(menu, inventory, title));
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.FISH_TANK_ENTITY.get(),
                FishTankBlockEntityRenderer::new);
    }
}
