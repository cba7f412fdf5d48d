/*
 * Lists every decoration kind as a constant that pairs a lowercase serialized name with a vanilla
 * block state and two flags: whether a model is drawn, and whether that model is a vanilla one.
 * getModelIdentifier is the main path: constants that draw nothing yield null, the four sea pickle
 * constants map to vanilla sea_pickle block-state variants, and the rest go through
 * getCustomModelLocation, which rewrites the serialized name into a model path under
 * block/fishtank/deco. shouldGenerateItemModel and getTextureSubfolder sort constants by the same
 * name prefixes and substrings, so changing a constant's string can change its model path, item
 * model and texture folder at once. A static map built from all constants lets byName turn a
 * stored string back into a constant, falling back to NONE.
 */
package net.fentevan.betterfishtanksmod.block.custom.decor;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each constant takes its serialized name, a block state, a rendersModel flag and an
 * isVanillaModel flag, in that order. The string, not the Java constant name, drives every lookup
 * below, so it must stay unique and keep the prefix and suffix patterns the path and folder
 * methods test for.
 */
public enum DecorationType implements StringRepresentable {
    /**
     * NONE draws nothing and holds air. byName also returns it for any string that matches no
     * constant.
     */
    NONE("none", Blocks.AIR.defaultBlockState(), false, false),
    // Plant deco
    SEAGRASS("seagrass", Blocks.SEAGRASS.defaultBlockState(), true, false),
    /**
     * The _bottom and _top parts share the plain constant's block state. Only their serialized
     * names differ, and those names feed straight into the model file names in
     * getCustomModelLocation.
     */
    SEAGRASS_BOTTOM("seagrass_bottom", Blocks.SEAGRASS.defaultBlockState(), true, false),
    SEAGRASS_TOP("seagrass_top", Blocks.SEAGRASS.defaultBlockState(), true, false),
    KELP("kelp", Blocks.KELP.defaultBlockState(), true, false),
    KELP_BOTTOM("kelp_bottom", Blocks.KELP.defaultBlockState(), true, false),
    KELP_MIDDLE("kelp_middle", Blocks.KELP.defaultBlockState(), true, false),
    KELP_TOP("kelp_top", Blocks.KELP.defaultBlockState(), true, false),
    /**
     * The crimson and warped plants hold air as their block state but still draw a custom model.
     * Their names start with crimson_ or warped_, so they reach the explicit switch cases in
     * getCustomModelLocation and not any prefix test.
     */
    CRIMSON_KELP("crimson_kelp",Blocks.AIR.defaultBlockState(), true, false),
    CRIMSON_KELP_BOTTOM("crimson_kelp_bottom",Blocks.AIR.defaultBlockState(), true, false),
    CRIMSON_KELP_MIDDLE("crimson_kelp_middle",Blocks.AIR.defaultBlockState(), true, false),
    CRIMSON_KELP_TOP("crimson_kelp_top",Blocks.AIR.defaultBlockState(), true, false),
    WARPED_KELP("warped_kelp",Blocks.AIR.defaultBlockState(), true, false),
    WARPED_KELP_BOTTOM("warped_kelp_bottom",Blocks.AIR.defaultBlockState(), true, false),
    WARPED_KELP_MIDDLE("warped_kelp_middle",Blocks.AIR.defaultBlockState(), true, false),
    WARPED_KELP_TOP("warped_kelp_top",Blocks.AIR.defaultBlockState(), true, false),
    CRIMSON_SEAGRASS("crimson_seagrass",Blocks.AIR.defaultBlockState(), true, false),
    CRIMSON_SEAGRASS_BOTTOM("crimson_seagrass_bottom",Blocks.AIR.defaultBlockState(), true, false),
    CRIMSON_SEAGRASS_TOP("crimson_seagrass_top",Blocks.AIR.defaultBlockState(), true, false),
    WARPED_SEAGRASS("warped_seagrass",Blocks.AIR.defaultBlockState(), true, false),
    WARPED_SEAGRASS_BOTTOM("warped_seagrass_bottom",Blocks.AIR.defaultBlockState(), true, false),
    WARPED_SEAGRASS_TOP("warped_seagrass_top",Blocks.AIR.defaultBlockState(), true, false),
    /**
     * The four sea pickle constants are the only ones with isVanillaModel true. Their models come
     * from the vanilla sea_pickle block state, picked by pickle count in getModelIdentifier.
     */
    SEA_PICKLE_1("sea_pickle_1", Blocks.SEA_PICKLE.defaultBlockState(), true, true),
    SEA_PICKLE_2("sea_pickle_2", Blocks.SEA_PICKLE.defaultBlockState(), true, true),
    SEA_PICKLE_3("sea_pickle_3", Blocks.SEA_PICKLE.defaultBlockState(), true, true),
    SEA_PICKLE_4("sea_pickle_4", Blocks.SEA_PICKLE.defaultBlockState(), true, true),
    // Clusters/stalactites/stalagmites
    AMETHYST_1("amethyst_1", Blocks.AMETHYST_CLUSTER.defaultBlockState(), true, false),
    AMETHYST_2("amethyst_2", Blocks.AMETHYST_CLUSTER.defaultBlockState(), true, false),
    AMETHYST_3("amethyst_3", Blocks.AMETHYST_CLUSTER.defaultBlockState(), true, false),
    AMETHYST_4("amethyst_4", Blocks.AMETHYST_CLUSTER.defaultBlockState(), true, false),
    DRIPSTONE_BOTTOM("dripstone_bottom", Blocks.POINTED_DRIPSTONE.defaultBlockState(), true, false),
    DRIPSTONE_MIDDLE("dripstone_middle", Blocks.POINTED_DRIPSTONE.defaultBlockState(), true, false),
    DRIPSTONE_TOP("dripstone_top", Blocks.POINTED_DRIPSTONE.defaultBlockState(), true, false),
    DRIPSTONE("dripstone", Blocks.POINTED_DRIPSTONE.defaultBlockState(), true, false),
    // Corals
    CORAL_BRAIN("coral_brain", Blocks.BRAIN_CORAL.defaultBlockState(), true, false),
    CORAL_HORN("coral_horn", Blocks.HORN_CORAL.defaultBlockState(), true, false),
    CORAL_TUBE("coral_tube", Blocks.TUBE_CORAL.defaultBlockState(), true, false),
    CORAL_BUBBLE("coral_bubble", Blocks.BUBBLE_CORAL.defaultBlockState(), true, false),
    CORAL_FIRE("coral_fire", Blocks.FIRE_CORAL.defaultBlockState(), true, false),
    // "Structure" modules
    STRUCTURE_CAVE_PART("structure_cave_part", Blocks.STONE.defaultBlockState(), false, false),
    STRUCTURE_SHIPWRECK_PART("structure_shipwreck_part", Blocks.OAK_PLANKS.defaultBlockState(), false, false),
    STRUCTURE_TOWER_PART("structure_tower_part", Blocks.STONE_BRICKS.defaultBlockState(), false, false),
    STRUCTURE_BRANCH_PART("structure_branch_part", Blocks.OAK_LOG.defaultBlockState(), false, false),
    /**
     * These names end in _block. getCustomModelLocation drops that suffix and the structure_cave_
     * prefix, so "structure_cave_stone_amethyst_block" becomes the model file
     * fish_tank_deco_cave_stone_amethyst.
     */
    STRUCTURE_CAVE_STONE_AMETHYST("structure_cave_stone_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_STONE_DIAMOND("structure_cave_stone_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_STONE_EMERALD("structure_cave_stone_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_STONE_LAPIS("structure_cave_stone_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_STONE_REDSTONE("structure_cave_stone_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_GRANITE_AMETHYST("structure_cave_granite_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_GRANITE_DIAMOND("structure_cave_granite_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_GRANITE_EMERALD("structure_cave_granite_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_GRANITE_LAPIS("structure_cave_granite_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_GRANITE_REDSTONE("structure_cave_granite_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DIORITE_AMETHYST("structure_cave_diorite_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DIORITE_DIAMOND("structure_cave_diorite_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DIORITE_EMERALD("structure_cave_diorite_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DIORITE_LAPIS("structure_cave_diorite_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DIORITE_REDSTONE("structure_cave_diorite_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_ANDESITE_AMETHYST("structure_cave_andesite_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_ANDESITE_DIAMOND("structure_cave_andesite_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_ANDESITE_EMERALD("structure_cave_andesite_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_ANDESITE_LAPIS("structure_cave_andesite_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_ANDESITE_REDSTONE("structure_cave_andesite_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DEEPSLATE_AMETHYST("structure_cave_deepslate_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DEEPSLATE_DIAMOND("structure_cave_deepslate_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DEEPSLATE_EMERALD("structure_cave_deepslate_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DEEPSLATE_LAPIS("structure_cave_deepslate_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DEEPSLATE_REDSTONE("structure_cave_deepslate_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_TUFF_AMETHYST("structure_cave_tuff_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_TUFF_DIAMOND("structure_cave_tuff_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_TUFF_EMERALD("structure_cave_tuff_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_TUFF_LAPIS("structure_cave_tuff_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_TUFF_REDSTONE("structure_cave_tuff_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_CALCITE_AMETHYST("structure_cave_calcite_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_CALCITE_DIAMOND("structure_cave_calcite_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_CALCITE_EMERALD("structure_cave_calcite_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_CALCITE_LAPIS("structure_cave_calcite_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_CALCITE_REDSTONE("structure_cave_calcite_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DRIPSTONE_BLOCK_AMETHYST("structure_cave_dripstone_block_amethyst_block", Blocks.AMETHYST_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DRIPSTONE_BLOCK_DIAMOND("structure_cave_dripstone_block_diamond_block", Blocks.DIAMOND_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DRIPSTONE_BLOCK_EMERALD("structure_cave_dripstone_block_emerald_block", Blocks.EMERALD_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DRIPSTONE_BLOCK_LAPIS("structure_cave_dripstone_block_lapis_block", Blocks.LAPIS_BLOCK.defaultBlockState(), true, false),
    STRUCTURE_CAVE_DRIPSTONE_BLOCK_REDSTONE("structure_cave_dripstone_block_redstone_block", Blocks.REDSTONE_BLOCK.defaultBlockState(), true, false),
    /**
     * The tiny_ and small_ stone names contain _stone. That sends them to the stone model folder
     * and the stone texture folder, and their tiny_ or small_ prefix gives them an item model.
     */
    TINY_STONE_STONE("tiny_stone_stone", Blocks.STONE.defaultBlockState(), true, false),
    TINY_STONE_GRANITE("tiny_stone_granite", Blocks.GRANITE.defaultBlockState(), true, false),
    TINY_STONE_DIORITE("tiny_stone_diorite", Blocks.DIORITE.defaultBlockState(), true, false),
    TINY_STONE_ANDESITE("tiny_stone_andesite", Blocks.ANDESITE.defaultBlockState(), true, false),
    TINY_STONE_DEEPSLATE("tiny_stone_deepslate", Blocks.DEEPSLATE.defaultBlockState(), true, false),
    TINY_STONE_TUFF("tiny_stone_tuff", Blocks.TUFF.defaultBlockState(), true, false),
    TINY_STONE_CALCITE("tiny_stone_calcite", Blocks.CALCITE.defaultBlockState(), true, false),
    TINY_STONE_DRIPSTONE_BLOCK("tiny_stone_dripstone_block", Blocks.DRIPSTONE_BLOCK.defaultBlockState(), true, false),
    SMALL_STONE_STONE("small_stone_stone", Blocks.STONE.defaultBlockState(), true, false),
    SMALL_STONE_GRANITE("small_stone_granite", Blocks.GRANITE.defaultBlockState(), true, false),
    SMALL_STONE_DIORITE("small_stone_diorite", Blocks.DIORITE.defaultBlockState(), true, false),
    SMALL_STONE_ANDESITE("small_stone_andesite", Blocks.ANDESITE.defaultBlockState(), true, false),
    SMALL_STONE_DEEPSLATE("small_stone_deepslate", Blocks.DEEPSLATE.defaultBlockState(), true, false),
    SMALL_STONE_TUFF("small_stone_tuff", Blocks.TUFF.defaultBlockState(), true, false),
    SMALL_STONE_CALCITE("small_stone_calcite", Blocks.CALCITE.defaultBlockState(), true, false),
    SMALL_STONE_DRIPSTONE_BLOCK("small_stone_dripstone_block", Blocks.DRIPSTONE_BLOCK.defaultBlockState(), true, false),
    /**
     * Branch names end in _log, or _block for bamboo. getCustomModelLocation strips either suffix
     * and then removes _branch, so "tiny_branch_oak_log" becomes fish_tank_branch_tiny_oak.
     */
    TINY_BRANCH_OAK("tiny_branch_oak_log",Blocks.OAK_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_SPRUCE("tiny_branch_spruce_log",Blocks.SPRUCE_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_BIRCH("tiny_branch_birch_log",Blocks.BIRCH_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_JUNGLE("tiny_branch_jungle_log",Blocks.JUNGLE_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_ACACIA("tiny_branch_acacia_log",Blocks.ACACIA_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_DARK_OAK("tiny_branch_dark_oak_log",Blocks.DARK_OAK_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_MANGROVE("tiny_branch_mangrove_log",Blocks.MANGROVE_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_CHERRY("tiny_branch_cherry_log",Blocks.CHERRY_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_BAMBOO("tiny_branch_bamboo_block",Blocks.BAMBOO_BLOCK.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_OAK("tiny_branch_stripped_oak_log",Blocks.STRIPPED_OAK_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_SPRUCE("tiny_branch_stripped_spruce_log",Blocks.STRIPPED_SPRUCE_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_BIRCH("tiny_branch_stripped_birch_log",Blocks.STRIPPED_BIRCH_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_JUNGLE("tiny_branch_stripped_jungle_log",Blocks.STRIPPED_JUNGLE_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_ACACIA("tiny_branch_stripped_acacia_log",Blocks.STRIPPED_ACACIA_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_DARK_OAK("tiny_branch_stripped_dark_oak_log",Blocks.STRIPPED_DARK_OAK_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_MANGROVE("tiny_branch_stripped_mangrove_log",Blocks.STRIPPED_MANGROVE_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_CHERRY("tiny_branch_stripped_cherry_log",Blocks.STRIPPED_CHERRY_LOG.defaultBlockState(), true,  false),
    TINY_BRANCH_STRIPPED_BAMBOO("tiny_branch_stripped_bamboo_block",Blocks.STRIPPED_BAMBOO_BLOCK.defaultBlockState(), true,  false),
    SMALL_BRANCH_OAK("small_branch_oak_log",Blocks.OAK_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_SPRUCE("small_branch_spruce_log",Blocks.SPRUCE_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_BIRCH("small_branch_birch_log",Blocks.BIRCH_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_JUNGLE("small_branch_jungle_log",Blocks.JUNGLE_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_ACACIA("small_branch_acacia_log",Blocks.ACACIA_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_DARK_OAK("small_branch_dark_oak_log",Blocks.DARK_OAK_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_MANGROVE("small_branch_mangrove_log",Blocks.MANGROVE_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_CHERRY("small_branch_cherry_log",Blocks.CHERRY_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_BAMBOO("small_branch_bamboo_block",Blocks.BAMBOO_BLOCK.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_OAK("small_branch_stripped_oak_log",Blocks.STRIPPED_OAK_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_SPRUCE("small_branch_stripped_spruce_log",Blocks.STRIPPED_SPRUCE_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_BIRCH("small_branch_stripped_birch_log",Blocks.STRIPPED_BIRCH_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_JUNGLE("small_branch_stripped_jungle_log",Blocks.STRIPPED_JUNGLE_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_ACACIA("small_branch_stripped_acacia_log",Blocks.STRIPPED_ACACIA_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_DARK_OAK("small_branch_stripped_dark_oak_log",Blocks.STRIPPED_DARK_OAK_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_MANGROVE("small_branch_stripped_mangrove_log",Blocks.STRIPPED_MANGROVE_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_CHERRY("small_branch_stripped_cherry_log",Blocks.STRIPPED_CHERRY_LOG.defaultBlockState(), true,  false),
    SMALL_BRANCH_STRIPPED_BAMBOO("small_branch_stripped_bamboo_block",Blocks.STRIPPED_BAMBOO_BLOCK.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_OAK("medium_branch_oak_log",Blocks.OAK_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_SPRUCE("medium_branch_spruce_log",Blocks.SPRUCE_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_BIRCH("medium_branch_birch_log",Blocks.BIRCH_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_JUNGLE("medium_branch_jungle_log",Blocks.JUNGLE_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_ACACIA("medium_branch_acacia_log",Blocks.ACACIA_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_DARK_OAK("medium_branch_dark_oak_log",Blocks.DARK_OAK_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_MANGROVE("medium_branch_mangrove_log",Blocks.MANGROVE_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_CHERRY("medium_branch_cherry_log",Blocks.CHERRY_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_BAMBOO("medium_branch_bamboo_block",Blocks.BAMBOO_BLOCK.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_OAK("medium_branch_stripped_oak_log",Blocks.STRIPPED_OAK_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_SPRUCE("medium_branch_stripped_spruce_log",Blocks.STRIPPED_SPRUCE_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_BIRCH("medium_branch_stripped_birch_log",Blocks.STRIPPED_BIRCH_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_JUNGLE("medium_branch_stripped_jungle_log",Blocks.STRIPPED_JUNGLE_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_ACACIA("medium_branch_stripped_acacia_log",Blocks.STRIPPED_ACACIA_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_DARK_OAK("medium_branch_stripped_dark_oak_log",Blocks.STRIPPED_DARK_OAK_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_MANGROVE("medium_branch_stripped_mangrove_log",Blocks.STRIPPED_MANGROVE_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_CHERRY("medium_branch_stripped_cherry_log",Blocks.STRIPPED_CHERRY_LOG.defaultBlockState(), true,  false),
    MEDIUM_BRANCH_STRIPPED_BAMBOO("medium_branch_stripped_bamboo_block",Blocks.STRIPPED_BAMBOO_BLOCK.defaultBlockState(), true,  false),
    /**
     * Names starting with shipwreck lose their _log or _block suffix and map to
     * structures/fish_tank_ plus the rest, for example fish_tank_shipwreck_stripped_oak.
     */
    SHIPWRECK_STRIPPED_OAK("shipwreck_stripped_oak_log",Blocks.STRIPPED_OAK_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_SPRUCE("shipwreck_stripped_spruce_log",Blocks.STRIPPED_SPRUCE_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_BIRCH("shipwreck_stripped_birch_log",Blocks.STRIPPED_BIRCH_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_JUNGLE("shipwreck_stripped_jungle_log",Blocks.STRIPPED_JUNGLE_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_ACACIA("shipwreck_stripped_acacia_log",Blocks.STRIPPED_ACACIA_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_DARK_OAK("shipwreck_stripped_dark_oak_log",Blocks.STRIPPED_DARK_OAK_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_MANGROVE("shipwreck_stripped_mangrove_log",Blocks.STRIPPED_MANGROVE_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_CHERRY("shipwreck_stripped_cherry_log",Blocks.STRIPPED_CHERRY_LOG.defaultBlockState(), true,  false),
    SHIPWRECK_STRIPPED_BAMBOO("shipwreck_stripped_bamboo_block",Blocks.STRIPPED_BAMBOO_BLOCK.defaultBlockState(), true,  false),
    /**
     * The tower names contain _stone. The tower prefix is tested first in getCustomModelLocation
     * and getTextureSubfolder, so these land in structures and not in stone.
     */
    TOWER_STONE_BRICKS("tower_stone_bricks",Blocks.STONE_BRICKS.defaultBlockState(),true,false),
    TOWER_MOSSY_STONE_BRICKS("tower_mossy_stone_bricks",Blocks.MOSSY_STONE_BRICKS.defaultBlockState(),true,false);
    /**
     * Holds the lowercase serialized name. It is returned by both getSerializedName and toString,
     * while the inherited name() still gives the upper-case constant name.
     */
    private final String name;
    /**
     * The vanilla block state paired with the constant. It is air for NONE and for the crimson and
     * warped plants.
     */
    private final BlockState blockState;
    /**
     * When false, getModelIdentifier returns null before any path is built.
     */
    private final boolean rendersModel;
    /**
     * Chooses between the vanilla sea pickle variant lookup and the custom path builder in
     * getModelIdentifier.
     */
    private final boolean isVanillaModel;

    DecorationType(String name, BlockState blockState, boolean rendersModel, boolean isVanillaModel) {
        this.name = name;
        this.blockState = blockState;
        this.rendersModel = rendersModel;
        this.isVanillaModel = isVanillaModel;
    }

    /**
     * The returned string is also the key in BY_NAME, so byName(type.getSerializedName()) gives
     * back the same constant.
     */
    @Override
    public String getSerializedName() {
        return this.name;
    }

    public BlockState getBlockState() {
        return this.blockState;
    }

    public boolean rendersModel() {
        return this.rendersModel;
    }

    public boolean isVanillaModel() {
        return this.isVanillaModel;
    }

    /**
     * Gets the correct {@link ModelResourceLocation} for either a Minecraft vanilla decor item or my custom decor items.
     * @return The model resource location or null if it could not be found
     */
    public ModelResourceLocation getModelIdentifier() {
        // This guard runs first, so NONE and the _part constants never reach either lookup, even
        // if a name pattern below would match them.
        if(!this.rendersModel) return null;
        String mcId = "minecraft";
        // Vanilla models point at a block-state variant in the minecraft namespace, not at a model
        // file of this mod.
        if(this.isVanillaModel()) {
            switch (this) {
                // Each sea pickle case builds the same sea_pickle location and differs only in the
                // pickles count of the variant string. For SEA_PICKLE_3 that gives the variant
                // "pickles=3,waterlogged=false", which always selects the non-waterlogged variant.
                case SEA_PICKLE_1: {
                    ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(mcId,"sea_pickle");
                    String variant = "pickles=1,waterlogged=false";
                    return new ModelResourceLocation(loc, variant);
                }
                case SEA_PICKLE_2: {
                    ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(mcId,"sea_pickle");
                    String variant = "pickles=2,waterlogged=false";
                    return new ModelResourceLocation(loc, variant);
                }
                case SEA_PICKLE_3: {
                    ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(mcId,"sea_pickle");
                    String variant = "pickles=3,waterlogged=false";
                    return new ModelResourceLocation(loc, variant);
                }
                case SEA_PICKLE_4: {
                    ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(mcId,"sea_pickle");
                    String variant = "pickles=4,waterlogged=false";
                    return new ModelResourceLocation(loc, variant);
                }
            }
            // Reached only by a constant flagged as vanilla that is not one of the four sea
            // pickles. It yields null, the same as a type with no model.
            return null;
        }
        // A null location, from the switch's default case, passes through as a null identifier and
        // is not wrapped.
        ResourceLocation loc = getCustomModelLocation();
        if (loc == null) return null;
        // Custom models use the "standalone" variant string instead of a block-state variant.
        return new ModelResourceLocation(loc,"standalone");
    }

    /**
     * Gets the {@link ResourceLocation} for this decor type's corresponding model.
     * This tries to guess if it is one of my custom decor item models or not
     *
     * @return The model resource location or null if it could not be found
     */
    private ResourceLocation getCustomModelLocation() {
        // The model namespace is fixed here and differs from the Java package name. Every path
        // built below is resolved inside it.
        String modId = "betterfishtanks";
        // block/fishtank/deco/{type}/fish_tank_{variant}
        String path = "block/fishtank/deco/";
        // Starts from the serialized name and reshapes it step by step. Any new constant needs a
        // name that fits one of the patterns below, or a switch case.
        String decoName = this.getSerializedName();
        // decoName will useally always be pretty much the same as the file name for the model so use that
        String modelFileName = decoName;
        // The order of these tests matters. Names like "structure_cave_stone_amethyst_block" and
        // "tower_stone_bricks" also contain _stone, so moving the _stone test earlier would send
        // them to the stone folder.
        if(decoName.startsWith("structure_cave")) {
            // block/fishtank/deco/structures/fish_tank_deco_cave_{variant}
            if(modelFileName.endsWith("_block")) {
                // Removes only a trailing _block. The stone type in the middle of the name stays,
                // so granite and tuff variants get separate files.
                modelFileName = modelFileName.substring(0, modelFileName.length() - "_block".length());
            }
            // Because _block has just been removed, the substring after structure_cave_ is the
            // stone type plus the mineral. For example "structure_cave_tuff_redstone_block"
            // becomes structures/fish_tank_deco_cave_tuff_redstone.
            path += "structures/fish_tank_deco_cave_" + modelFileName.substring("structure_cave_".length());
        }else if(decoName.startsWith("shipwreck")) {
            // Bamboo shipwreck names end in _block, not _log, so both suffixes are checked. Only
            // one is removed.
            if(modelFileName.endsWith("_log")) {
                modelFileName = modelFileName.substring(0, modelFileName.length() - "_log".length());
            } else if(modelFileName.endsWith("_block")){
                modelFileName = modelFileName.substring(0, modelFileName.length() - "_block".length());
            }
            // The shipwreck prefix stays in the file name. "shipwreck_stripped_bamboo_block"
            // becomes structures/fish_tank_shipwreck_stripped_bamboo.
            path += "structures/fish_tank_" + modelFileName;
        }else if(decoName.startsWith("tower")) {
            // Tower names are used as they are, with no suffix stripped.
            // "tower_mossy_stone_bricks" becomes structures/fish_tank_tower_mossy_stone_bricks.
            path += "structures/fish_tank_" + modelFileName;
        }else if(decoName.contains("_branch")) {
            // The same _log or _block trimming as for shipwrecks, so log and bamboo branches end
            // with the wood type alone.
            if(modelFileName.endsWith("_log")) {
                modelFileName = modelFileName.substring(0, modelFileName.length() - "_log".length());
            } else if(modelFileName.endsWith("_block")){
                modelFileName = modelFileName.substring(0, modelFileName.length() - "_block".length());
            }
            // Removes every _branch, which leaves the size and wood.
            // "medium_branch_stripped_cherry_log" becomes "medium_stripped_cherry", giving
            // branch/fish_tank_branch_medium_stripped_cherry.
            String branchTypeSegment = modelFileName.replace("_branch","");
            path += "branch/fish_tank_branch_" + branchTypeSegment;
        }else if(decoName.contains("_stone")) {
            // Removes only the first _stone, which keeps the stone type even when it is itself
            // "stone". "tiny_stone_stone" becomes "tiny_stone" and the path
            // stone/fish_tank_stone_tiny_stone. "small_stone_dripstone_block" keeps its _block and
            // becomes stone/fish_tank_stone_small_dripstone_block.
            String stoneTypeSegment = modelFileName.replaceFirst("_stone","");
            path += "stone/fish_tank_stone_" + stoneTypeSegment;
        }else {
            // The remaining constants have no shared pattern, so each family is listed by
            // constant. The folder is picked per family, and the file name is fish_tank_ followed
            // by the unchanged serialized name.
            switch (this) {
                case SEAGRASS: case SEAGRASS_BOTTOM: case SEAGRASS_TOP:
                    path += "seagrass/fish_tank_" + modelFileName;
                    break;
                case KELP: case KELP_BOTTOM: case KELP_MIDDLE: case KELP_TOP:
                    path += "kelp/fish_tank_" + modelFileName;
                    break;
                // The crimson and warped kelp share the kelp folder with ordinary kelp. Their full
                // serialized names, such as crimson_kelp_middle, keep the files apart.
                case CRIMSON_KELP: case CRIMSON_KELP_BOTTOM: case CRIMSON_KELP_MIDDLE: case CRIMSON_KELP_TOP:
                    path += "kelp/fish_tank_" + modelFileName;
                    break;
                case WARPED_KELP: case WARPED_KELP_BOTTOM: case WARPED_KELP_MIDDLE:case WARPED_KELP_TOP:
                    path += "kelp/fish_tank_" + modelFileName;
                    break;
                // The crimson and warped seagrass likewise share the seagrass folder, with the
                // color prefix kept in the file name.
                case CRIMSON_SEAGRASS: case CRIMSON_SEAGRASS_BOTTOM: case CRIMSON_SEAGRASS_TOP:
                    path += "seagrass/fish_tank_" + modelFileName;
                    break;
                case WARPED_SEAGRASS: case WARPED_SEAGRASS_BOTTOM: case WARPED_SEAGRASS_TOP:
                    path += "seagrass/fish_tank_" + modelFileName;
                    break;
                case AMETHYST_1: case AMETHYST_2: case AMETHYST_3: case AMETHYST_4:
                    path += "amethyst/fish_tank_" + modelFileName;
                    break;
                case DRIPSTONE_BOTTOM: case DRIPSTONE_MIDDLE: case DRIPSTONE_TOP: case DRIPSTONE:
                    path += "dripstone/fish_tank_" + modelFileName;
                    break;
                case CORAL_BRAIN: case CORAL_HORN: case CORAL_TUBE: case CORAL_BUBBLE: case CORAL_FIRE:
                    path += "coral/fish_tank_" + modelFileName;
                    break;
                // Any constant that reaches this point without a case gets no model location.
                // getModelIdentifier then returns null for it.
                default:
                    return null;
            }
        }
        // Joins the fixed namespace with the built path. For example, "coral_fire" resolves to
        // betterfishtanks:block/fishtank/deco/coral/fish_tank_coral_fire.
        return ResourceLocation.fromNamespaceAndPath(modId, path);
    }

    /**
     * @return if the decor type should have an item model or not
     */
    public boolean shouldGenerateItemModel() {
        // structure parts never get an item model
        if(this.name.endsWith("_part")) return false;
        // True only for the tiny, small and medium stones and branches, the structure_cave mineral
        // blocks, the shipwreck logs and the tower bricks. Plants, sea pickles, amethyst,
        // dripstone, corals and NONE fall through to false.
        if(this.name.startsWith("tiny_") || this.name.startsWith("small_") || this.name.startsWith("medium_") || this.name.startsWith("structure_cave") || this.name.startsWith("shipwreck") || this.name.startsWith("tower")) return true;
        return false;
    }

    /**
     * @return the texture subfolder for this decor type
     */
     @SuppressWarnings("UnnecessaryReturnStatement")
    public String getTextureSubfolder() {
        // Branch names are checked first. Every branch name starts with tiny_, small_ or medium_
        // and none with a structure prefix, so this test never shadows the structures result.
        if(this.name.contains("_branch")) return "branch";

        // Structure-style names skip the per-family tests. This keeps
        // "structure_cave_stone_amethyst_block" and "tower_stone_bricks", which contain _stone, in
        // the structures folder.
        if(!this.name.startsWith("structure_cave") && !this.name.startsWith("shipwreck") && !this.name.startsWith("tower")) {
            // The order decides ties. "tiny_stone_dripstone_block" hits _stone before the
            // dripstone prefix is checked, while "dripstone_top" has no _stone and so reaches
            // dripstone.
            if(this.name.contains("_stone")) return "stone";
            if(this.name.startsWith("seagrass")) return "seagrass";
            if(this.name.startsWith("kelp")) return "kelp";
            if(this.name.startsWith("amethyst")) return "amethyst";
            if(this.name.startsWith("dripstone")) return "dripstone";
            if(this.name.startsWith("coral")) return "coral";
            // Names matching no test, such as sea_pickle_2 and none, share this fallback folder.
            return "default";
        } else return "structures";
    }

    /**
     * Returns the lowercase serialized name, so string concatenation and logging show "kelp_top"
     * and not KELP_TOP.
     */
    @Override
    public String toString() {
        return this.name;
    }
    /**
     * All decor types keyed by their serialized name.
     */
    private static final Map<String, DecorationType> BY_NAME = Arrays.stream(DecorationType.values())
        .collect(Collectors.toMap(DecorationType::getSerializedName, type -> type));

    /**
     * Gets the Decor type with the specified serialized string name.
     * @param name The decor type to get
     * @return The matching decor type or {@link #NONE} if none was found
     */
    public static DecorationType byName(String name) {
        // An unknown string, for example one saved for a constant that no longer exists, maps to
        // NONE instead of throwing. Callers therefore cannot tell it apart from a real "none".
        return BY_NAME.getOrDefault(name,NONE);
    }
}
