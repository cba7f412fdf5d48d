/*
 * Declares the mod's item data components in the "betterfishtanks" namespace; the single component
 * holds a resource location, saved with the item through its codec. Entries exist only once the
 * deferred register is attached to the mod event bus.
 */
package net.fentevan.betterfishtanksmod.component;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "betterfishtanks");

    /**
     * The supplier yields the component type only after registration has run.
     */
    public static final Supplier<DataComponentType<ResourceLocation>> STORED_ENTITY =
            DATA_COMPONENTS.register("stored_entity", () ->
                    DataComponentType.<ResourceLocation>builder()
                            .persistent(ResourceLocation.CODEC)
                            .build());
}
