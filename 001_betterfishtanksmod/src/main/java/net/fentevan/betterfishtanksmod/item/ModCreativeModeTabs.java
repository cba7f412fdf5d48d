/*
 * Registers two creative tabs under the "betterfishtanks" namespace: a main tab filled from
 * ModItems.ITEMS and a decoration tab filled from ModItems.DECORATION_ITEMS. Icons and contents
 * are suppliers, so items are resolved only when a tab is built or shown, after item registration.
 * register must be given the mod event bus for either tab to exist.
 */
package net.fentevan.betterfishtanksmod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "betterfishtanks");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BETTERFISHTANKS_TAB =
            CREATIVE_MODE_TABS.register("betterfishtanks_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModBlocks.FISH_TANK_BLOCK.get()))
                    .title(Component.translatable("creativetab.betterfishtanks_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Every registered item goes into the main tab except DeferredSpawnEggItem
                        // instances, so spawn eggs held in ITEMS do not appear here.
                        ModItems.ITEMS.getEntries().stream()
                                .filter(item -> !(item.get() instanceof DeferredSpawnEggItem))
                                .forEach(i -> output.accept(i.get()));
                    })
                    .build());



    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BETTERFISHTANKS_DECORATION_TAB =
            CREATIVE_MODE_TABS.register("betterfishtanks_decoration_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_AMETHYST.get()))
                    .title(Component.translatable("creativetab.betterfishtanks_decoration_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // No filter is applied here, so every entry of the decoration register is
                        // shown, whatever its item class.
                        ModItems.DECORATION_ITEMS.getEntries().stream()
                                .forEach(i -> output.accept(i.get()));
                    })
                    .build());





    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }

}
