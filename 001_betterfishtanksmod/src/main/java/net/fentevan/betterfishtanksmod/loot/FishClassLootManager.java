package net.fentevan.betterfishtanksmod.loot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Manages the mapping between fish classes (e.g., "common", "uncommon", etc.)
 * and their corresponding loot items, built from the registered entity types.
 */
public class FishClassLootManager {
    private static final FishClassLootManager INSTANCE = new FishClassLootManager();
    /**
     * Static and shared by every load() call. Keys are class names, values are fish items in
     * registry iteration order.
     */
    private static final Map<String, List<Item>> DYNAMIC_FISH_LOOT_TABLES = new ConcurrentHashMap<>();
    /**
     * Set before the tables are filled and never reset, so only the first generateLoot() call in
     * the process builds them.
     */
    private static final AtomicBoolean generated = new AtomicBoolean(false);

    /**
     * Rebuilt on every load(). Keyed by bare entity path, so two mods with the same path overwrite
     * each other.
     */
    private final Map<String, String> fishClassMap = new HashMap<>();

    private FishClassLootManager() {}

    public static FishClassLootManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clears fishClassMap every time, but the loot tables are built only on the first call.
     */
    public void load(ResourceManager resourceManager) {
        // Clear previous data
        fishClassMap.clear();

        // Generate loot tables if not already generated
        generateLoot();

        // Discover all fish entities and their corresponding items
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // Plain substring match. "pufferfish" and "tropical_fish" qualify, while "cod" and
            // "salmon" do not.
            if (entityId != null && entityId.getPath().contains("fish")) {
                Item fishItem = BuiltInRegistries.ITEM.get(entityId);
                if (fishItem != Items.AIR) {
                    String fishClass = entityId.getPath();
                    // For example, the entity minecraft:pufferfish stores key "pufferfish" with
                    // value "minecraft:pufferfish".
                    fishClassMap.put(fishClass, Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(fishItem)).toString());
                }
            }
        }
    }

    /**
     * Gets the item registry name for a fish of the specified class.
     *
     * @param fishClass The class of the fish (e.g., "common", "uncommon")
     * @return The item registry name string, or null if not found
     */
    public String getFishItem(String fishClass) {
        // Generated loot tables take priority. fishClassMap is only consulted when a class has no
        // generated entry.
        List<Item> items = DYNAMIC_FISH_LOOT_TABLES.get(fishClass);
        if (items != null && !items.isEmpty()) {
            return BuiltInRegistries.ITEM.getKey(items.get(0)).toString();
        }
        return fishClassMap.get(fishClass);
    }

    /**
     * Generates the loot tables once by iterating over all registered
     * water entities and classifying them.
     */
    public static void generateLoot() {
        if (!generated.compareAndSet(false, true)) {
            return; // Already generated
        }

        DYNAMIC_FISH_LOOT_TABLES.clear();

        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            // Only process water ambient, water creature or axolotl entities
            if (type.getCategory() != MobCategory.WATER_AMBIENT && type.getCategory() != MobCategory.WATER_CREATURE && type.getCategory() != MobCategory.AXOLOTLS) {
                continue;
            }

            ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // Looks for an item with the same id as the entity, e.g. entity minecraft:cod gives
            // item minecraft:cod.
            Item fishItem = BuiltInRegistries.ITEM.get(entityId);
            // an axolotl has no item of its own, only its bucket
            if (fishItem == Items.AIR) fishItem = BuiltInRegistries.ITEM.get(entityId.withSuffix("_bucket"));
            if (fishItem == null || fishItem == Items.AIR) continue;

            // Classify the fish type
            String fishClass = classifyFish(type, fishItem);
            if (fishClass == null || fishClass.isEmpty()) continue;

            // Add to appropriate loot table
            DYNAMIC_FISH_LOOT_TABLES.computeIfAbsent(fishClass, k -> new ArrayList<>()).add(fishItem);
        }
    }

    /**
     * Classifies a fish type based on its description id
     */
    private static String classifyFish(EntityType<?> type, Item item) {
        // Substring checks run in order, so the first match wins. "entity.minecraft.pufferfish"
        // gives uncommon and "entity.minecraft.axolotl" gives rare.
        String name = type.getDescriptionId().toLowerCase();

        // Simple classification based on naming patterns
        if (name.contains("cod") || name.contains("salmon") || name.contains("tropical")) {
            return "common";
        } else if (name.contains("puffer") || name.contains("squid")) {
            return "uncommon";
        } else if (name.contains("axolotl")) {
            return "rare";
        } else {
            // As a result, this method only ever returns "common", "uncommon" or "rare".
            return "common"; // Default to common for unknown fish types
        }
    }
}
