/*
 * Registers the brain memory that holds the position of a nearby tank still needing food;
 * NearestFishTankSensor writes it and FindFishTankGoal reads it.
 */
package net.fentevan.betterfishtanksmod.ai;

import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.fentevan.betterfishtanksmod.BetterFishtanksMod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMemoryModuleTypes {
    public static final DeferredRegister<MemoryModuleType<?>> MEMORY_MODULE_TYPES =
            DeferredRegister.create(Registries.MEMORY_MODULE_TYPE, BetterFishtanksMod.MOD_ID);

    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<GlobalPos>> NEAREST_FISHTANK =
            MEMORY_MODULE_TYPES.register("nearest_fishtank", () -> new MemoryModuleType<>(Optional.empty()));
}
