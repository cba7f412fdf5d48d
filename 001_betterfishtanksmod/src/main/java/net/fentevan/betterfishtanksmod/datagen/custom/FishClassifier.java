/*
 * Decides which entity types count as catchable water creatures and writes a rarity for each one
 * to a JSON file. A static initializer first derives keywords from bucket item ids.
 * generateFishClassifications then creates a throwaway instance of every registered entity type in
 * the running server's overworld, passes it through the isCatchable rules, and stores the rarity
 * from classify under the type's id. isCatchable checks the config opt-ins first, then exclusions,
 * then type tests, and finally keywords, so a server must be running during generation.
 */
package net.fentevan.betterfishtanksmod.datagen.custom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.state.BlockState;
import net.fentevan.betterfishtanksmod.config.ModConfig;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class FishClassifier {

    /**
     * This map is static and never cleared, so repeated generation runs overwrite entries by id
     * and keep every earlier entry.
     */
    private static final Map<String, String> fishClassifications = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * This is a relative path, resolved against the working directory of the process.
     */
    private static final String OUTPUT_PATH = "src/main/resources/data/betterfishtanks/fish_classifications.json";

    private static final Set<String> BUCKET_MOB_KEYWORDS = new HashSet<>();

    // Static initializer to build the keyword list from bucket item names when the class is first used.
    static {
        try {
            final String BUCKET_PREFIX = "bucket_of_";
            final String BUCKET_SUFFIX = "_bucket";
            for (Item item : BuiltInRegistries.ITEM) {
                ResourceLocation registryName = BuiltInRegistries.ITEM.getKey(item);
                if (registryName == null) continue;
                String path = registryName.getPath();
                String keyword = null;
                if (path.startsWith(BUCKET_PREFIX)) {
                    keyword = path.substring(BUCKET_PREFIX.length());
                } else if (path.endsWith(BUCKET_SUFFIX)) {
                    // For example, minecraft:tropical_fish_bucket yields the keyword
                    // tropical_fish, and a bucket_of_ prefix is stripped in the same way.
                    keyword = path.substring(0, path.length() - BUCKET_SUFFIX.length());
                }
                // only buckets that hold a mob: water, lava, milk or powder snow name no creature
                if (keyword != null && BuiltInRegistries.ENTITY_TYPE.containsKey(ResourceLocation.fromNamespaceAndPath(registryName.getNamespace(), keyword))) {
                    // The keyword is stored with spaces, for example tropical fish, so it matches
                    // display names and ids once isFishByKeywords swaps their underscores.
                    BUCKET_MOB_KEYWORDS.add(keyword.replace('_', ' '));
                }
            }
        } catch (Exception e) {
            // On failure the set keeps whatever was added so far, and keyword matching then relies
            // on "fish" plus those entries.
            System.err.println("FishClassifier static init failed: " + e.getMessage());
        }
    }

    public static void generateFishClassifications() {
        for (EntityType<?> entityType : BuiltInRegistries.ENTITY_TYPE) {
            if (isCatchable(entityType)) {
                String id = Objects.requireNonNull(BuiltInRegistries.ENTITY_TYPE.getKey(entityType)).toString();
                String rarity = classify(entityType);
                fishClassifications.put(id, rarity);
            }
        }
        try (FileWriter writer = new FileWriter(OUTPUT_PATH)) {
            GSON.toJson(fishClassifications, writer);
        } catch (IOException e) {
            // The exception is rethrown unchecked, so a failed write aborts generation after the
            // map has already been filled.
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isCatchable(EntityType<?> entityType) {
        Entity entity = entityType.create(ServerLifecycleHooks.getCurrentServer().overworld());
        return isCatchable(entity);
    }

    public static boolean isCatchable(Entity entity) {
        // A type that yields no instance is treated as not catchable.
        if (entity == null) return false;

        // Only the lowercased path part of the id is used, for example minecraft:tropical_fish
        // becomes tropical_fish.
        String id = Objects.requireNonNull(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType())).getPath().toLowerCase();
        String name = entity.getDisplayName().getString().toLowerCase();
        BlockState state = entity.level().getBlockState(entity.blockPosition());
        // This is true when the block at the entity's position has a registry path containing
        // fishtank, and only the turtle rule reads it.
        boolean inAquarium = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().contains("fishtank");

        // The three config opt-ins come before the Monster exclusion so they can override it. With
        // the whale option off, whales fall through to the rejection below.
        if (entity instanceof Drowned && ModConfig.Server.ALLOW_DROWNED_CAPTURE.get()) return true;
        if (entity instanceof Guardian && ModConfig.Server.ALLOW_GUARDIAN_CAPTURE.get()) return true;
        if ((id.contains("whale") || name.contains("whale")) && ModConfig.Server.ALLOW_WHALE_CAPTURE.get()) return true;
        if (entity instanceof Monster) return false;
        if (id.contains("whale") || name.contains("whale")) return false;
        // Turtles are catchable only as babies or while standing in a fish tank block.
        if (entity instanceof Turtle turtle) return turtle.isBaby() || inAquarium;
        if (entity instanceof Bucketable) return true;
        if (entity instanceof WaterAnimal) return true;
        if (entity instanceof Frog) return true;

        // Anything not matched by type, for example a modded mob outside these classes, is judged
        // by its id and display name.
        return isFishByKeywords(id, name);
    }

    // Matches the id or display name against "fish" and the bucket-derived keywords.
    private static boolean isFishByKeywords(String id, String name) {
        // Underscores become spaces so that multi-word bucket keywords such as tropical fish can
        // match the id.
        String idStr = id.replace('_', ' ');

        // Check for the generic keyword "fish" first.
        if (idStr.contains("fish") || name.contains("fish")) return true;

        // Now, check the keywords collected from the bucket items in the item registry.
        for (String keyword : BUCKET_MOB_KEYWORDS) {
            if (idStr.contains(keyword) || name.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    private static String classify(EntityType<?> entityType) {
        if (entityType == EntityType.AXOLOTL || entityType == EntityType.TADPOLE) return "rare";
        if (entityType == EntityType.GLOW_SQUID || entityType == EntityType.TURTLE) return "uncommon";
        if (entityType == EntityType.FROG) return "common";

        ItemStack spawnEgg = getSpawnEgg(entityType);
        // Types with no fixed rarity above are compared by their spawn egg. An entity with no egg
        // gets ItemStack.EMPTY, matches none of these checks, and ends up common.
        if (spawnEgg.is(Items.AXOLOTL_SPAWN_EGG) || spawnEgg.is(Items.TADPOLE_SPAWN_EGG)) {
            return "rare";
        }
        if (spawnEgg.is(Items.GLOW_SQUID_SPAWN_EGG) || spawnEgg.is(Items.TURTLE_SPAWN_EGG)) {
            return "uncommon";
        }
        if (spawnEgg.is(Items.FROG_SPAWN_EGG)) {
            return "common";
        }

        return "common";
    }

    private static ItemStack getSpawnEgg(EntityType<?> entityType) {
        var spawnEggItem = SpawnEggItem.byId(entityType);
        return spawnEggItem != null ? new ItemStack(spawnEggItem) : ItemStack.EMPTY;
    }
}
