/*
 * Collects the mob entity types that count as catchable fish into one shared static list. The list
 * is built once from four entity-type tags and can then grow at runtime. getCatchableFish starts
 * the build on its first server-side call and returns a read-only view of the list.
 * addDynamicallyDetectedFish appends to the same list, and each type appears only once.
 */
package net.fentevan.betterfishtanksmod.datagen.custom;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;

public class CatchableFishRegistry {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final List<EntityType<? extends Mob>> RANDOM_FISH_LIST = new ArrayList<>();
    private static boolean isInitialized = false;

    // Tag for all vanilla fish
    private static final TagKey<EntityType<?>> MINECRAFT_FISHES = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", "fishes"));
    // Tag for this mod's catchable fish (where modded fish can be added)
    private static final TagKey<EntityType<?>> CATCHABLE_FISH_TAG = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("betterfishtanks", "catchable_fish"));
    // Common tag for fish
    private static final TagKey<EntityType<?>> C_FISH = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("c", "fish"));
    private static final TagKey<EntityType<?>> FORGE_FISH = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("forge", "fish"));


    private static void initialize(Level level) {
        if (isInitialized) return;
        LOGGER.info("Initializing Random Fish Bag list...");
        // Clearing here also drops any types added through addDynamicallyDetectedFish before the
        // first build.
        RANDOM_FISH_LIST.clear();

        // The tag order fixes the list order: a type found in several tags keeps the place of the
        // first tag, because later tags skip it.
        addFishFromTag(MINECRAFT_FISHES);
        addFishFromTag(CATCHABLE_FISH_TAG); // Add fish from our own mod's tag
        addFishFromTag(C_FISH); // Add fish from common tags
        addFishFromTag(FORGE_FISH); // Add fish from Forge tags

        LOGGER.info("Random Fish Bag list initialized with {} tagged fish.", RANDOM_FISH_LIST.size());
        isInitialized = true;
    }

    private static void addFishFromTag(TagKey<EntityType<?>> tag) {
        // A tag that is absent from the entity registry gives an empty Optional and adds nothing.
        Optional<HolderSet.Named<EntityType<?>>> holders = BuiltInRegistries.ENTITY_TYPE.getTag(tag);
        if (holders.isPresent()) {
            for (Holder<EntityType<?>> holder : holders.get()) {
                EntityType<?> type = holder.value();
                // Only types whose base class is a Mob subclass are kept, and the contains check
                // makes an entry repeated across tags a no-op.
                if (Mob.class.isAssignableFrom(type.getBaseClass()) && !RANDOM_FISH_LIST.contains(type)) {
                    @SuppressWarnings("unchecked")
                    EntityType<? extends Mob> mobType = (EntityType<? extends Mob>) type;
                    RANDOM_FISH_LIST.add(mobType);
                    LOGGER.debug("Added fish from tag {}: {}", tag.location(), type.getDescriptionId());
                }
            }
        }
    }

    public static List<EntityType<? extends Mob>> getCatchableFish(Level level) {
        // Client-side calls never build the list, so until a server-side call has run they get an
        // empty view.
        if (!isInitialized && !level.isClientSide()) {
            initialize(level);
        }
        // The wrapper is a view over the shared list, not a copy, so dynamic additions made later
        // also show up in lists returned earlier.
        return Collections.unmodifiableList(RANDOM_FISH_LIST);
    }

    public static void addDynamicallyDetectedFish(EntityType<? extends Mob> fishType) {
        if (!RANDOM_FISH_LIST.contains(fishType)) {
            RANDOM_FISH_LIST.add(fishType);
            LOGGER.info("Dynamically added new fish to random bag list: {}", fishType.getDescriptionId());
        }
    }
}
