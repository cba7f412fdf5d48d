/*
 * Registers a point-of-interest type that covers every block state of the aquarist table, plus a
 * villager profession tied to it. Both go through deferred registers that only take effect once
 * register attaches them to an event bus. The profession's predicates call AQUARIST_POI.get() each
 * time they run, so they resolve the POI only when tested, not when the profession is built.
 */
package net.fentevan.betterfishtanksmod.villager;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Items;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModVillagers {
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "betterfishtanks");
    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS = DeferredRegister.create(Registries.VILLAGER_PROFESSION, "betterfishtanks");

    public static final String AQUARIST_PROFESSION_NAME = "aquarist";

    /**
     * Any state of the aquarist table counts as the workstation. 1 is the ticket count, so each
     * table can be claimed by one villager, and 10 is the valid range.
     */
    public static final DeferredHolder<PoiType, PoiType> AQUARIST_POI = POI_TYPES.register("aquarist_poi",
            () -> new PoiType(ImmutableSet.copyOf(ModBlocks.AQUARIST_TABLE.get().getStateDefinition().getPossibleStates())
                    , 1, 10));

    /**
     * The held and acquirable job-site predicates both accept only the aquarist POI. Dried kelp is
     * the profession's requested item, there are no secondary POI blocks, and the fish-bucket fill
     * sound is its work sound.
     */
    public static final DeferredHolder<VillagerProfession, VillagerProfession> AQUARIST = VILLAGER_PROFESSIONS.register(AQUARIST_PROFESSION_NAME,
            () -> new VillagerProfession(AQUARIST_PROFESSION_NAME, x -> x.value() == AQUARIST_POI.get(), x -> x.value() == AQUARIST_POI.get(),
                    ImmutableSet.of(Items.DRIED_KELP), ImmutableSet.of(), SoundEvents.BUCKET_FILL_FISH));

    /**
     * Both deferred registers must be attached to the bus before any holder's get is called, or
     * the lookups have nothing to resolve.
     */
    public static void register(IEventBus eventBus) {
        POI_TYPES.register(eventBus);
        VILLAGER_PROFESSIONS.register(eventBus);
    }
}
