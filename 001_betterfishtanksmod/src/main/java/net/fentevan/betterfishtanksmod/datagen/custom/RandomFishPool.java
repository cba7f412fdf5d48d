package net.fentevan.betterfishtanksmod.datagen.custom;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import org.slf4j.Logger;

/**
 * Fish pool for the bag, built once per process. All access is synchronized on the class.
 */
public class RandomFishPool {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final List<EntityType<? extends Mob>> RANDOM_FISH_POOL = new ArrayList<>();
    private static boolean isInitialized = false;

    // Tags for fish-like entities to include
    private static final TagKey<EntityType<?>> MINECRAFT_FISHES = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", "fishes"));
    private static final TagKey<EntityType<?>> FORGE_FISH = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("forge", "fish"));
    private static final TagKey<EntityType<?>> C_FISH = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("c", "fish"));

    /**
     * Initializes the fish pool on the server. Only the first call has an effect.
     * @param server The Minecraft server instance.
     */
    public static synchronized void init(MinecraftServer server) {
        // The flag is never reset here, so a later server start in the same process reuses the
        // first pool.
        if (isInitialized) return;
        LOGGER.info("Initializing RandomFishPool for the first time...");
        // Clearing drops anything addFishToPool added before the first init.
        RANDOM_FISH_POOL.clear();

        // Add all known catchable vanilla fish first
        addFishToPool(EntityType.COD);
        addFishToPool(EntityType.SALMON);
        addFishToPool(EntityType.TROPICAL_FISH);
        addFishToPool(EntityType.PUFFERFISH);
        addFishToPool(EntityType.AXOLOTL);
        addFishToPool(EntityType.TURTLE);

        // Get the registry for entity types
        Registry<EntityType<?>> entityRegistry = server.registryAccess().registryOrThrow(Registries.ENTITY_TYPE);

        // Add from common tags
        addFromTag(entityRegistry, MINECRAFT_FISHES);
        addFromTag(entityRegistry, FORGE_FISH);
        addFromTag(entityRegistry, C_FISH);

        LOGGER.info("RandomFishPool initialized with {} total entities.", RANDOM_FISH_POOL.size());
        isInitialized = true;
    }

    private static void addFromTag(Registry<EntityType<?>> registry, TagKey<EntityType<?>> tagKey) {
        // An undefined tag adds nothing rather than failing.
        registry.getTagOrEmpty(tagKey).forEach(holder -> addFishToPool(holder.value()));
    }

    /**
     * Gets the list of available fish entities for the bag.
     * @return An unmodifiable list of fish EntityTypes, or an empty list if the pool is not initialized.
     */
    public static synchronized List<EntityType<? extends Mob>> getFishPool() {
        // Calling this before init returns an empty list, not null.
        if (!isInitialized) {
            LOGGER.error("FATAL: getFishPool() was called before RandomFishPool was initialized!");
            return Collections.emptyList();
        }
        // The view is backed by the live list, so types added later appear in it.
        return Collections.unmodifiableList(RANDOM_FISH_POOL);
    }

    /**
     * Adds a specific fish entity type to the pool if it is not already present.
     * Null entity types are ignored.
     * @param entityType The EntityType to add.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void addFishToPool(EntityType<?> entityType) {
        if (entityType == null) return;

        try {
            EntityType<? extends Mob> mobType = (EntityType<? extends Mob>) entityType;
            // A linear duplicate check. The pool keeps insertion order.
            if (!RANDOM_FISH_POOL.contains(mobType)) {
                RANDOM_FISH_POOL.add(mobType);
                LOGGER.debug("Added {} to RandomFishPool.", entityType.getDescriptionId());
            }
        } catch (ClassCastException e) {
            LOGGER.warn("Attempted to add non-mob entity type to fish pool: {}", entityType.getDescriptionId());
        }
    }
}
