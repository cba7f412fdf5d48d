/*
 * Registers the fish tank and aquarist table menu types in the "betterfishtanks" namespace. The
 * holders bind only once MENU_TYPES is attached to the mod event bus.
 */
package net.fentevan.betterfishtanksmod.screen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, "betterfishtanks");

    public static final DeferredHolder<MenuType<?>, MenuType<FishTankMenu>> FISH_TANK_MENU =
            MENU_TYPES.register("fish_tank_menu", () -> IMenuTypeExtension.create(FishTankMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<AquaristTableMenu>> AQUARIST_TABLE_MENU =
            MENU_TYPES.register("aquarist_table_menu", () -> IMenuTypeExtension.create(AquaristTableMenu::new));
}
