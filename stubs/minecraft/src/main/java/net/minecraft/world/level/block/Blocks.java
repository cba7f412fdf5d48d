// Stand-in for Minecraft's Blocks: the vanilla blocks the mods and the stand-in items use, registered under minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * Air is a plain Block here, so its render shape is MODEL; Minecraft's AirBlock renders as
     * INVISIBLE.
     */
    public static final Block AIR = register("air", new Block(Properties.of().replaceable().noCollission().air()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block GRANITE = register("granite", new Block(Properties.of()));
    public static final Block DIORITE = register("diorite", new Block(Properties.of()));
    public static final Block ANDESITE = register("andesite", new Block(Properties.of()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().replaceable().noCollission()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().replaceable().noCollission().lightLevel(state -> 15)));
    /**
     * Sand, red sand and gravel are plain blocks that never fall, unlike Minecraft's falling
     * blocks.
     */
    public static final Block SAND = register("sand", new Block(Properties.of()));
    public static final Block RED_SAND = register("red_sand", new Block(Properties.of()));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of()));
    public static final Block OAK_LOG = log("oak_log");
    public static final Block SPRUCE_LOG = log("spruce_log");
    public static final Block BIRCH_LOG = log("birch_log");
    public static final Block JUNGLE_LOG = log("jungle_log");
    public static final Block ACACIA_LOG = log("acacia_log");
    public static final Block CHERRY_LOG = log("cherry_log");
    public static final Block DARK_OAK_LOG = log("dark_oak_log");
    public static final Block MANGROVE_LOG = log("mangrove_log");
    public static final Block BAMBOO_BLOCK = log("bamboo_block");
    public static final Block STRIPPED_SPRUCE_LOG = log("stripped_spruce_log");
    public static final Block STRIPPED_BIRCH_LOG = log("stripped_birch_log");
    public static final Block STRIPPED_JUNGLE_LOG = log("stripped_jungle_log");
    public static final Block STRIPPED_ACACIA_LOG = log("stripped_acacia_log");
    public static final Block STRIPPED_CHERRY_LOG = log("stripped_cherry_log");
    public static final Block STRIPPED_DARK_OAK_LOG = log("stripped_dark_oak_log");
    public static final Block STRIPPED_OAK_LOG = log("stripped_oak_log");
    public static final Block STRIPPED_MANGROVE_LOG = log("stripped_mangrove_log");
    public static final Block STRIPPED_BAMBOO_BLOCK = log("stripped_bamboo_block");
    /**
     * These leaves lack Minecraft's distance, persistent and waterlogged properties and never
     * decay.
     */
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().noOcclusion()));
    public static final Block LAPIS_BLOCK = register("lapis_block", new Block(Properties.of()));
    public static final Block SEAGRASS = register("seagrass", new Block(Properties.of().replaceable().noCollission()));
    /**
     * This torch keeps a full-cube outline and needs no supporting block, unlike Minecraft's
     * TorchBlock with its small shape.
     */
    public static final Block TORCH = register("torch", new Block(Properties.of().noCollission().lightLevel(state -> 14)));
    public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(Properties.of()));
    public static final Block NETHERRACK = register("netherrack", new Block(Properties.of()));
    /**
     * Soul sand collides as a full cube here; Minecraft's collision box is two pixels shorter.
     */
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.of()));
    public static final Block SOUL_SOIL = register("soul_soil", new Block(Properties.of()));
    public static final Block STONE_BRICKS = register("stone_bricks", new Block(Properties.of()));
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", new Block(Properties.of()));
    public static final Block EMERALD_BLOCK = register("emerald_block", new Block(Properties.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of()));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of().lightLevel(state -> 3)));
    public static final Block KELP = register("kelp", new Block(Properties.of().noCollission()));
    public static final Block TUBE_CORAL = coral("tube_coral");
    public static final Block BRAIN_CORAL = coral("brain_coral");
    public static final Block BUBBLE_CORAL = coral("bubble_coral");
    public static final Block FIRE_CORAL = coral("fire_coral");
    public static final Block HORN_CORAL = coral("horn_coral");
    public static final Block SEA_PICKLE = register("sea_pickle", new SeaPickleBlock(Properties.of()
            .lightLevel(state -> state.getValue(SeaPickleBlock.WATERLOGGED) ? 3 + 3 * state.getValue(SeaPickleBlock.PICKLES) : 0).noOcclusion()));
    public static final Block LANTERN = register("lantern", new LanternBlock(Properties.of().lightLevel(state -> 15).noOcclusion()));
    public static final Block SOUL_LANTERN = register("soul_lantern", new LanternBlock(Properties.of().lightLevel(state -> 10).noOcclusion()));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(Properties.of().lightLevel(state -> state.getValue(CampfireBlock.LIT) ? 15 : 0).noOcclusion()));
    public static final Block AMETHYST_BLOCK = register("amethyst_block", new Block(Properties.of()));
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", new Block(Properties.of().noOcclusion().lightLevel(state -> 5)));
    public static final Block TUFF = register("tuff", new Block(Properties.of()));
    public static final Block CALCITE = register("calcite", new Block(Properties.of()));
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new Block(Properties.of().noOcclusion()));
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block", new Block(Properties.of()));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of()));

    /**
     * Logs get no axis property here, unlike Minecraft's rotated-pillar logs, so each log has a
     * single state.
     */
    private static Block log(String id) {
        return register(id, new Block(Properties.of()));
    }

    /**
     * Coral plants lack Minecraft's waterlogged property and small outline shape and never die out
     * of water.
     */
    private static Block coral(String id) {
        return register(id, new Block(Properties.of().noCollission()));
    }

    public static Block register(String key, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(key), block);
    }
}
