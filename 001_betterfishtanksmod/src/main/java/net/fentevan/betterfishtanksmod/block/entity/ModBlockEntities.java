/*
 * Registers the block entity types for the fish tank and the aquarist table under the
 * betterfishtanks namespace through a deferred register, so each type is built only when the
 * registry event fires.
 */
package net.fentevan.betterfishtanksmod.block.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "betterfishtanks");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FishTankBlockEntity>> FISH_TANK_ENTITY =
            BLOCK_ENTITIES.register("fishtank_entity", () ->
                    BlockEntityType.Builder.of(FishTankBlockEntity::new, ModBlocks.FISH_TANK_BLOCK.get()).build(null));

    /**
     * The builder ties this type to the aquarist table block alone, and build(null) supplies no
     * data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AquaristTableBlockEntity>> AQUARIST_TABLE_BE =
            BLOCK_ENTITIES.register("aquarist_table_be", () ->
                    BlockEntityType.Builder.of(AquaristTableBlockEntity::new, ModBlocks.AQUARIST_TABLE.get()).build(null));

    /**
     * Attaches the deferred register to the given event bus; until this runs, neither holder
     * resolves and get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
