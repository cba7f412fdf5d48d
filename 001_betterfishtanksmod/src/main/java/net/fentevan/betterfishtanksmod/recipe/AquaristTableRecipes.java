/*
 * Holds the fixed table of single-input decoration recipes, each pairing one vanilla block or log
 * item with a one-item stack of a mod decoration. The whole table is one unmodifiable list built
 * once, when the class is first initialized, and it is read only through getDecoRecipe or by
 * walking the list directly. An entry is selected by its position, not by its input item, because
 * one input can feed several outputs. The order of entries therefore acts as the key that any
 * caller storing or passing an index relies on.
 */
package net.fentevan.betterfishtanksmod.recipe;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.fentevan.betterfishtanksmod.item.ModItems;

/**
 * Keeps no state apart from the static list below, so every caller reads the same shared entries
 * and never creates an instance of this class.
 */
public class AquaristTableRecipes {
    /**
     * An immutable pair of one input item and one output stack. Nothing here checks that the pair
     * makes sense; choosing the entry by index is left to getDecoRecipe or to the caller.
     */
    public static class DecoRecipe {
        /**
         * The same input can appear in many entries. For example, Items.STONE is used seven times:
         * five cave structures, one tiny stone and one small stone. So looking up a recipe by
         * input alone cannot pick a single entry.
         */
        final Item input;
        /**
         * Every stack in the table is built with the one-argument ItemStack constructor, so each
         * output holds a count of one.
         */
        final ItemStack output;

        /**
         * Stores both references exactly as given, without copying or validation, so the entry
         * holds the very stack that was created in the list literal.
         */
        public DecoRecipe(Item input, ItemStack output) {
            // Assigned once here, because the field is final.
            this.input = input;
            // Also final, so the field can never point at a different stack later, although the
            // stack it points to is itself mutable.
            this.output = output;
        }

        /**
         * Returns the Item type only, with no count. A caller compares this against what the
         * player offers to see whether the entry at a chosen index accepts that item.
         */
        public Item getInput() {
            // Plain field read, with no copy and no side effects.
            return input;
        }

        /**
         * Returns the stored stack itself, which is the single instance kept in the shared list.
         * If a caller changes its count or data, that change shows up in every later lookup of
         * this entry. A caller that hands the result to an inventory should work on a copy made
         * with copy().
         */
        public ItemStack getOutput() {
            // Same instance on every call, because nothing in this class ever replaces or copies
            // it.
            return output;
        }
    }

    /**
     * Holds 121 entries in total. The first 40 are cave structures: eight stone types in order,
     * each followed by its amethyst, diamond, emerald, lapis and redstone variants. The remaining
     * 81 are decorations: tiny and small stones (8 each); tiny, small and medium branches (18
     * each, plain logs then stripped); 9 shipwrecks; and 2 towers. Every .get() on a ModItems
     * entry runs once, during class initialization, so the list captures whatever those calls
     * return at that moment. List.of rejects a null element and gives a list on which add, set and
     * remove throw UnsupportedOperationException. Adding an entry anywhere but the end shifts
     * every later index.
     */
    public static final List<DecoRecipe> DECO_RECIPES = List.of(
        // Structures
        new DecoRecipe(Items.STONE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_AMETHYST.get())),
        new DecoRecipe(Items.STONE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_DIAMOND.get())),
        new DecoRecipe(Items.STONE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_EMERALD.get())),
        new DecoRecipe(Items.STONE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_LAPIS.get())),
        new DecoRecipe(Items.STONE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_REDSTONE.get())),
        new DecoRecipe(Items.GRANITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_GRANITE_AMETHYST.get())),
        new DecoRecipe(Items.GRANITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_GRANITE_DIAMOND.get())),
        new DecoRecipe(Items.GRANITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_GRANITE_EMERALD.get())),
        new DecoRecipe(Items.GRANITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_GRANITE_LAPIS.get())),
        new DecoRecipe(Items.GRANITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_GRANITE_REDSTONE.get())),
        new DecoRecipe(Items.DIORITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DIORITE_AMETHYST.get())),
        new DecoRecipe(Items.DIORITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DIORITE_DIAMOND.get())),
        new DecoRecipe(Items.DIORITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DIORITE_EMERALD.get())),
        new DecoRecipe(Items.DIORITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DIORITE_LAPIS.get())),
        new DecoRecipe(Items.DIORITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DIORITE_REDSTONE.get())),
        new DecoRecipe(Items.ANDESITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_AMETHYST.get())),
        new DecoRecipe(Items.ANDESITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_DIAMOND.get())),
        new DecoRecipe(Items.ANDESITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_EMERALD.get())),
        new DecoRecipe(Items.ANDESITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_LAPIS.get())),
        new DecoRecipe(Items.ANDESITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_REDSTONE.get())),
        new DecoRecipe(Items.DEEPSLATE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_AMETHYST.get())),
        new DecoRecipe(Items.DEEPSLATE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_DIAMOND.get())),
        new DecoRecipe(Items.DEEPSLATE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_EMERALD.get())),
        new DecoRecipe(Items.DEEPSLATE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_LAPIS.get())),
        new DecoRecipe(Items.DEEPSLATE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_REDSTONE.get())),
        new DecoRecipe(Items.TUFF, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_TUFF_AMETHYST.get())),
        new DecoRecipe(Items.TUFF, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_TUFF_DIAMOND.get())),
        new DecoRecipe(Items.TUFF, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_TUFF_EMERALD.get())),
        new DecoRecipe(Items.TUFF, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_TUFF_LAPIS.get())),
        new DecoRecipe(Items.TUFF, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_TUFF_REDSTONE.get())),
        new DecoRecipe(Items.CALCITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_CALCITE_AMETHYST.get())),
        new DecoRecipe(Items.CALCITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_CALCITE_DIAMOND.get())),
        new DecoRecipe(Items.CALCITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_CALCITE_EMERALD.get())),
        new DecoRecipe(Items.CALCITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_CALCITE_LAPIS.get())),
        new DecoRecipe(Items.CALCITE, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_CALCITE_REDSTONE.get())),
        new DecoRecipe(Items.DRIPSTONE_BLOCK, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_AMETHYST.get())),
        new DecoRecipe(Items.DRIPSTONE_BLOCK, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_DIAMOND.get())),
        new DecoRecipe(Items.DRIPSTONE_BLOCK, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_EMERALD.get())),
        new DecoRecipe(Items.DRIPSTONE_BLOCK, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_LAPIS.get())),
        new DecoRecipe(Items.DRIPSTONE_BLOCK, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_REDSTONE.get())),
        
        // Decos
        new DecoRecipe(Items.STONE, new ItemStack(ModItems.DECO_TINY_STONE_STONE.get())),
        new DecoRecipe(Items.GRANITE, new ItemStack(ModItems.DECO_TINY_STONE_GRANITE.get())),
        new DecoRecipe(Items.DIORITE, new ItemStack(ModItems.DECO_TINY_STONE_DIORITE.get())),
        new DecoRecipe(Items.ANDESITE, new ItemStack(ModItems.DECO_TINY_STONE_ANDESITE.get())),
        new DecoRecipe(Items.DEEPSLATE, new ItemStack(ModItems.DECO_TINY_STONE_DEEPSLATE.get())),
        new DecoRecipe(Items.TUFF, new ItemStack(ModItems.DECO_TINY_STONE_TUFF.get())),
        new DecoRecipe(Items.CALCITE, new ItemStack(ModItems.DECO_TINY_STONE_CALCITE.get())),
        new DecoRecipe(Items.DRIPSTONE_BLOCK, new ItemStack(ModItems.DECO_TINY_STONE_DRIPSTONE_BLOCK.get())),
        new DecoRecipe(Items.STONE, new ItemStack(ModItems.DECO_SMALL_STONE_STONE.get())),
        new DecoRecipe(Items.GRANITE, new ItemStack(ModItems.DECO_SMALL_STONE_GRANITE.get())),
        new DecoRecipe(Items.DIORITE, new ItemStack(ModItems.DECO_SMALL_STONE_DIORITE.get())),
        new DecoRecipe(Items.ANDESITE, new ItemStack(ModItems.DECO_SMALL_STONE_ANDESITE.get())),
        new DecoRecipe(Items.DEEPSLATE, new ItemStack(ModItems.DECO_SMALL_STONE_DEEPSLATE.get())),
        new DecoRecipe(Items.TUFF, new ItemStack(ModItems.DECO_SMALL_STONE_TUFF.get())),
        new DecoRecipe(Items.CALCITE, new ItemStack(ModItems.DECO_SMALL_STONE_CALCITE.get())),
        new DecoRecipe(Items.DRIPSTONE_BLOCK, new ItemStack(ModItems.DECO_SMALL_STONE_DRIPSTONE_BLOCK.get())),
        new DecoRecipe(Items.OAK_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_OAK.get())),
        new DecoRecipe(Items.SPRUCE_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_SPRUCE.get())),
        new DecoRecipe(Items.BIRCH_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_BIRCH.get())),
        new DecoRecipe(Items.JUNGLE_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_JUNGLE.get())),
        new DecoRecipe(Items.ACACIA_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_ACACIA.get())),
        new DecoRecipe(Items.DARK_OAK_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_DARK_OAK.get())),
        new DecoRecipe(Items.MANGROVE_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_MANGROVE.get())),
        new DecoRecipe(Items.CHERRY_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_CHERRY.get())),
        new DecoRecipe(Items.BAMBOO_BLOCK, new ItemStack(ModItems.DECO_TINY_BRANCH_BAMBOO.get())),
        new DecoRecipe(Items.STRIPPED_OAK_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_OAK.get())),
        new DecoRecipe(Items.STRIPPED_SPRUCE_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_SPRUCE.get())),
        new DecoRecipe(Items.STRIPPED_BIRCH_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_BIRCH.get())),
        new DecoRecipe(Items.STRIPPED_JUNGLE_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_JUNGLE.get())),
        new DecoRecipe(Items.STRIPPED_ACACIA_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_ACACIA.get())),
        new DecoRecipe(Items.STRIPPED_DARK_OAK_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_DARK_OAK.get())),
        new DecoRecipe(Items.STRIPPED_MANGROVE_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_MANGROVE.get())),
        new DecoRecipe(Items.STRIPPED_CHERRY_LOG, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_CHERRY.get())),
        new DecoRecipe(Items.STRIPPED_BAMBOO_BLOCK, new ItemStack(ModItems.DECO_TINY_BRANCH_STRIPPED_BAMBOO.get())),
        new DecoRecipe(Items.OAK_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_OAK.get())),
        new DecoRecipe(Items.SPRUCE_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_SPRUCE.get())),
        new DecoRecipe(Items.BIRCH_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_BIRCH.get())),
        new DecoRecipe(Items.JUNGLE_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_JUNGLE.get())),
        new DecoRecipe(Items.ACACIA_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_ACACIA.get())),
        new DecoRecipe(Items.DARK_OAK_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_DARK_OAK.get())),
        new DecoRecipe(Items.MANGROVE_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_MANGROVE.get())),
        new DecoRecipe(Items.CHERRY_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_CHERRY.get())),
        new DecoRecipe(Items.BAMBOO_BLOCK, new ItemStack(ModItems.DECO_SMALL_BRANCH_BAMBOO.get())),
        new DecoRecipe(Items.STRIPPED_OAK_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_OAK.get())),
        new DecoRecipe(Items.STRIPPED_SPRUCE_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_SPRUCE.get())),
        new DecoRecipe(Items.STRIPPED_BIRCH_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_BIRCH.get())),
        new DecoRecipe(Items.STRIPPED_JUNGLE_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_JUNGLE.get())),
        new DecoRecipe(Items.STRIPPED_ACACIA_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_ACACIA.get())),
        new DecoRecipe(Items.STRIPPED_DARK_OAK_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_DARK_OAK.get())),
        new DecoRecipe(Items.STRIPPED_MANGROVE_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_MANGROVE.get())),
        new DecoRecipe(Items.STRIPPED_CHERRY_LOG, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_CHERRY.get())),
        new DecoRecipe(Items.STRIPPED_BAMBOO_BLOCK, new ItemStack(ModItems.DECO_SMALL_BRANCH_STRIPPED_BAMBOO.get())),
        new DecoRecipe(Items.OAK_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_OAK.get())),
        new DecoRecipe(Items.SPRUCE_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_SPRUCE.get())),
        new DecoRecipe(Items.BIRCH_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_BIRCH.get())),
        new DecoRecipe(Items.JUNGLE_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_JUNGLE.get())),
        new DecoRecipe(Items.ACACIA_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_ACACIA.get())),
        new DecoRecipe(Items.DARK_OAK_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_DARK_OAK.get())),
        new DecoRecipe(Items.MANGROVE_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_MANGROVE.get())),
        new DecoRecipe(Items.CHERRY_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_CHERRY.get())),
        new DecoRecipe(Items.BAMBOO_BLOCK, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_BAMBOO.get())),
        new DecoRecipe(Items.STRIPPED_OAK_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_OAK.get())),
        new DecoRecipe(Items.STRIPPED_SPRUCE_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_SPRUCE.get())),
        new DecoRecipe(Items.STRIPPED_BIRCH_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_BIRCH.get())),
        new DecoRecipe(Items.STRIPPED_JUNGLE_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_JUNGLE.get())),
        new DecoRecipe(Items.STRIPPED_ACACIA_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_ACACIA.get())),
        new DecoRecipe(Items.STRIPPED_DARK_OAK_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_DARK_OAK.get())),
        new DecoRecipe(Items.STRIPPED_MANGROVE_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_MANGROVE.get())),
        new DecoRecipe(Items.STRIPPED_CHERRY_LOG, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_CHERRY.get())),
        new DecoRecipe(Items.STRIPPED_BAMBOO_BLOCK, new ItemStack(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_BAMBOO.get())),
        new DecoRecipe(Items.STRIPPED_OAK_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_OAK.get())),
        new DecoRecipe(Items.STRIPPED_SPRUCE_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_SPRUCE.get())),
        new DecoRecipe(Items.STRIPPED_BIRCH_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_BIRCH.get())),
        new DecoRecipe(Items.STRIPPED_JUNGLE_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_JUNGLE.get())),
        new DecoRecipe(Items.STRIPPED_ACACIA_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_ACACIA.get())),
        new DecoRecipe(Items.STRIPPED_DARK_OAK_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_DARK_OAK.get())),
        new DecoRecipe(Items.STRIPPED_MANGROVE_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_MANGROVE.get())),
        new DecoRecipe(Items.STRIPPED_CHERRY_LOG, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_CHERRY.get())),
        new DecoRecipe(Items.STRIPPED_BAMBOO_BLOCK, new ItemStack(ModItems.DECO_SHIPWRECK_STRIPPED_BAMBOO.get())),
        new DecoRecipe(Items.STONE_BRICKS, new ItemStack(ModItems.DECO_TOWER_STONE_BRICKS.get())),
        new DecoRecipe(Items.MOSSY_STONE_BRICKS, new ItemStack(ModItems.DECO_TOWER_MOSSY_STONE_BRICKS.get()))
    );
    
    /**
     * Reaches the table by position and returns null rather than throwing when the index falls
     * outside it. Because the list is fixed, the same index always resolves to the same entry
     * while the program runs.
     */
    public static DecoRecipe getDecoRecipe(int index) {
        // Checks both ends before calling List.get, which would otherwise throw
        // IndexOutOfBoundsException. With 121 entries the valid range is 0 to 120. Index 0 is
        // stone to the amethyst cave structure, index 40 is stone to the tiny stone, and index 120
        // is mossy stone bricks to the mossy tower. Indexes -1 and 121 both fail this test.
        if (index >= 0 && index < DECO_RECIPES.size()) {
            // Returns the shared entry, not a copy, so its output stack is the same instance that
            // every other caller receives.
            return DECO_RECIPES.get(index);
        }
        // Signals that no recipe exists at this position. Callers must test for null before
        // calling getInput or getOutput, or they will get a NullPointerException.
        return null;
    }
}
