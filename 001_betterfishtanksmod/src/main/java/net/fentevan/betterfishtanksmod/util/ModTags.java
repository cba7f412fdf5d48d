/*
 * Declares tag keys that other code uses to ask whether an entity type counts as a fish or an item
 * counts as shrimp. Creating a key only names the tag; its members come from tag data the game
 * loads. The three entity tags cover this mod's own list plus the shared forge and c namespaces.
 */
package net.fentevan.betterfishtanksmod.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ModTags {
    public static final TagKey<EntityType<?>> CATCHABLE_FISH = TagKey.create(Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("betterfishtanks", "catchable_fish"));
    public static final TagKey<EntityType<?>> CATCHABLE_FORGE_FISH = TagKey.create(Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("forge", "fish"));
    public static final TagKey<EntityType<?>> COMPATIBLE_FISH = TagKey.create(Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("c", "fish"));

    /**
     * Item tags in the shared forge namespace for raw and cooked shrimp.
     */
    public static final TagKey<Item> SHRIMP_FORGE = ItemTags.create(ResourceLocation.fromNamespaceAndPath("forge", "shrimp"));
    public static final TagKey<Item> COOKED_SHRIMP_FORGE = ItemTags.create(ResourceLocation.fromNamespaceAndPath("forge", "cooked_shrimp"));
}
