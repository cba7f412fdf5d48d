/*
 * Declares the mod's items in two deferred item registers sharing the "betterfishtanks" namespace.
 * ITEMS gets block items for the tank, the table and the filled food containers, plus the fish
 * bags, food and egg items. DECORATION_ITEMS gets one plain item for each DecorationType listed
 * here. Three private helpers build the common shapes, so most fields are a single call. The
 * fields hold only deferred handles. Items are constructed by their suppliers after register
 * attaches both registers to the mod event bus, and the block items resolve their ModBlocks
 * entries only then.
 */
package net.fentevan.betterfishtanksmod.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.custom.decor.DecorationType;
import net.fentevan.betterfishtanksmod.item.custom.FishBagItem;
import net.fentevan.betterfishtanksmod.item.custom.RandomFishBagItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * The name given to each entry becomes the item id, for example betterfishtanks:fish_bag. This
     * register must stay declared above every field that registers into it, because static fields
     * initialise top to bottom.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("betterfishtanks");
    /**
     * This second register fills the same item registry in the same namespace, so ids must be
     * unique across both registers, not just within each. It must stay above the first
     * registerDeco field: a call placed earlier would find DECORATION_ITEMS still null and throw
     * during class initialisation.
     */
    public static final DeferredRegister.Items DECORATION_ITEMS = DeferredRegister.createItems("betterfishtanks");

    // uses of a filled food container before it is empty (FishTankBlockEntity damages it by one per use)
    private static final int FOOD_CONTAINER_USES = 64;

    /**
     * The item reuses the id fishtank_block of its block. ModBlocks.FISH_TANK_BLOCK.get() sits
     * inside the supplier, so it runs during item registration, after the blocks exist.
     */
    public static final DeferredItem<BlockItem> FISH_TANK = ITEMS.register("fishtank_block",
            () -> new BlockItem(ModBlocks.FISH_TANK_BLOCK.get(), new Item.Properties()));
    /**
     * Paired the same way as the tank: the item id equals the block id aquarist_table.
     */
    public static final DeferredItem<BlockItem> AQUARIST_TABLE = ITEMS.register("aquarist_table",
            () -> new BlockItem(ModBlocks.AQUARIST_TABLE.get(), new Item.Properties()));

    /**
     * Registered with default properties; what the bag does when used is defined in FishBagItem.
     */
    public static final DeferredItem<FishBagItem> FISH_BAG = ITEMS.register("fish_bag",
            () -> new FishBagItem(new Item.Properties()));
    /**
     * Built like FISH_BAG, but the behaviour comes from RandomFishBagItem.
     */
    public static final DeferredItem<RandomFishBagItem> RANDOM_FISH_BAG = ITEMS.register("random_fish_bag",
            () -> new RandomFishBagItem(new Item.Properties()));

    /**
     * The empty container is a plain item with no block and no durability, so it stacks normally,
     * unlike the four filled containers below.
     */
    public static final DeferredItem<Item> FOOD_CONTAINER = registerItem("food_container");
    /**
     * Each filled container is a block item for the ModBlocks container of the same name and
     * carries FOOD_CONTAINER_USES durability. These four keep their item and block ids identical.
     */
    public static final DeferredItem<BlockItem> FOOD_DRIEDKELP_CONTAINER = registerFoodContainer("food_driedkelp_container", ModBlocks.DRIEDKELP_CONTAINER_BLOCK);
    public static final DeferredItem<BlockItem> FOOD_FLAKES_CONTAINER = registerFoodContainer("food_flakes_container", ModBlocks.FLAKES_CONTAINER_BLOCK);
    public static final DeferredItem<BlockItem> FOOD_MINISHRIMP_CONTAINER = registerFoodContainer("food_minishrimp_container", ModBlocks.MINISHRIMP_CONTAINER_BLOCK);
    public static final DeferredItem<BlockItem> FOOD_PELLETS_CONTAINER = registerFoodContainer("food_pellets_container", ModBlocks.PELLETS_CONTAINER_BLOCK);

    /**
     * An edible item; its eating effects come entirely from ModFoodProperties.MINI_SHRIMP_RAW.
     */
    public static final DeferredItem<Item> MINI_SHRIMP_RAW = ITEMS.register("mini_shrimp_raw",
            () -> new Item(new Item.Properties().food(ModFoodProperties.MINI_SHRIMP_RAW)));
    /**
     * A plain item built by registerItem with default properties.
     */
    public static final DeferredItem<Item> PELLET_MIX = registerItem("pellet_mix");

    /**
     * Six egg items, from common to legendary, all registered as plain items; nothing in this
     * class gives them behaviour.
     */
    public static final DeferredItem<Item> COMMON_FISH_EGG = registerItem("common_fish_egg");
    public static final DeferredItem<Item> UNCOMMON_FISH_EGG = registerItem("uncommon_fish_egg");
    public static final DeferredItem<Item> RARE_FISH_EGG = registerItem("rare_fish_egg");
    public static final DeferredItem<Item> EPIC_FISH_EGG = registerItem("epic_fish_egg");
    public static final DeferredItem<Item> EXOTIC_FISH_EGG = registerItem("exotic_fish_egg");
    public static final DeferredItem<Item> LEGENDARY_FISH_EGG = registerItem("legendary_fish_egg");

    /**
     * Every field from here on is a decoration item whose id is the DecorationType's serialized
     * name, so renaming that value changes the item id. The first 40 entries are cave structures:
     * eight stone variants, each paired with amethyst, diamond, emerald, lapis and redstone in
     * that order.
     */
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_STONE_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_STONE_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_STONE_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_STONE_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_STONE_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_STONE_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_STONE_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_STONE_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_STONE_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_STONE_REDSTONE);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_GRANITE_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_GRANITE_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_GRANITE_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_GRANITE_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_GRANITE_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_GRANITE_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_GRANITE_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_GRANITE_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_GRANITE_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_GRANITE_REDSTONE);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DIORITE_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_DIORITE_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DIORITE_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_DIORITE_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DIORITE_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_DIORITE_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DIORITE_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_DIORITE_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DIORITE_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_DIORITE_REDSTONE);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_ANDESITE_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_ANDESITE_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_ANDESITE_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_ANDESITE_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_ANDESITE_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_ANDESITE_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_ANDESITE_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_ANDESITE_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_ANDESITE_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_ANDESITE_REDSTONE);
    /**
     * Deepslate set; the tuff, calcite and dripstone block sets that follow keep the same five-ore
     * order.
     */
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DEEPSLATE_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_DEEPSLATE_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DEEPSLATE_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_DEEPSLATE_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DEEPSLATE_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_DEEPSLATE_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DEEPSLATE_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_DEEPSLATE_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DEEPSLATE_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_DEEPSLATE_REDSTONE);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_TUFF_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_TUFF_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_TUFF_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_TUFF_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_TUFF_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_TUFF_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_TUFF_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_TUFF_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_TUFF_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_TUFF_REDSTONE);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_CALCITE_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_CALCITE_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_CALCITE_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_CALCITE_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_CALCITE_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_CALCITE_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_CALCITE_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_CALCITE_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_CALCITE_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_CALCITE_REDSTONE);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_AMETHYST = registerDeco(DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_AMETHYST);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_DIAMOND = registerDeco(DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_DIAMOND);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_EMERALD = registerDeco(DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_EMERALD);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_LAPIS = registerDeco(DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_LAPIS);
    public static final DeferredItem<Item> DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_REDSTONE = registerDeco(DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_REDSTONE);
    /**
     * Eight tiny stone items in the same stone order as the cave sets: stone, granite, diorite,
     * andesite, deepslate, tuff, calcite, dripstone block.
     */
    public static final DeferredItem<Item> DECO_TINY_STONE_STONE = registerDeco(DecorationType.TINY_STONE_STONE);
    public static final DeferredItem<Item> DECO_TINY_STONE_GRANITE = registerDeco(DecorationType.TINY_STONE_GRANITE);
    public static final DeferredItem<Item> DECO_TINY_STONE_DIORITE = registerDeco(DecorationType.TINY_STONE_DIORITE);
    public static final DeferredItem<Item> DECO_TINY_STONE_ANDESITE = registerDeco(DecorationType.TINY_STONE_ANDESITE);
    public static final DeferredItem<Item> DECO_TINY_STONE_DEEPSLATE = registerDeco(DecorationType.TINY_STONE_DEEPSLATE);
    public static final DeferredItem<Item> DECO_TINY_STONE_TUFF = registerDeco(DecorationType.TINY_STONE_TUFF);
    public static final DeferredItem<Item> DECO_TINY_STONE_CALCITE = registerDeco(DecorationType.TINY_STONE_CALCITE);
    public static final DeferredItem<Item> DECO_TINY_STONE_DRIPSTONE_BLOCK = registerDeco(DecorationType.TINY_STONE_DRIPSTONE_BLOCK);
    /**
     * The small stone set repeats those eight variants in the same order.
     */
    public static final DeferredItem<Item> DECO_SMALL_STONE_STONE = registerDeco(DecorationType.SMALL_STONE_STONE);
    public static final DeferredItem<Item> DECO_SMALL_STONE_GRANITE = registerDeco(DecorationType.SMALL_STONE_GRANITE);
    public static final DeferredItem<Item> DECO_SMALL_STONE_DIORITE = registerDeco(DecorationType.SMALL_STONE_DIORITE);
    public static final DeferredItem<Item> DECO_SMALL_STONE_ANDESITE = registerDeco(DecorationType.SMALL_STONE_ANDESITE);
    public static final DeferredItem<Item> DECO_SMALL_STONE_DEEPSLATE = registerDeco(DecorationType.SMALL_STONE_DEEPSLATE);
    public static final DeferredItem<Item> DECO_SMALL_STONE_TUFF = registerDeco(DecorationType.SMALL_STONE_TUFF);
    public static final DeferredItem<Item> DECO_SMALL_STONE_CALCITE = registerDeco(DecorationType.SMALL_STONE_CALCITE);
    public static final DeferredItem<Item> DECO_SMALL_STONE_DRIPSTONE_BLOCK = registerDeco(DecorationType.SMALL_STONE_DRIPSTONE_BLOCK);
    /**
     * Each branch size has 18 items: nine woods, then the stripped form of each in the same wood
     * order.
     */
    public static final DeferredItem<Item> DECO_TINY_BRANCH_OAK = registerDeco(DecorationType.TINY_BRANCH_OAK);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_SPRUCE = registerDeco(DecorationType.TINY_BRANCH_SPRUCE);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_BIRCH = registerDeco(DecorationType.TINY_BRANCH_BIRCH);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_JUNGLE = registerDeco(DecorationType.TINY_BRANCH_JUNGLE);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_ACACIA = registerDeco(DecorationType.TINY_BRANCH_ACACIA);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_DARK_OAK = registerDeco(DecorationType.TINY_BRANCH_DARK_OAK);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_MANGROVE = registerDeco(DecorationType.TINY_BRANCH_MANGROVE);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_CHERRY = registerDeco(DecorationType.TINY_BRANCH_CHERRY);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_BAMBOO = registerDeco(DecorationType.TINY_BRANCH_BAMBOO);
    /**
     * Stripped half of the tiny branches, following the wood order used above.
     */
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_OAK = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_OAK);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_SPRUCE = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_SPRUCE);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_BIRCH = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_BIRCH);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_JUNGLE = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_JUNGLE);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_ACACIA = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_ACACIA);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_DARK_OAK = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_DARK_OAK);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_MANGROVE = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_MANGROVE);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_CHERRY = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_CHERRY);
    public static final DeferredItem<Item> DECO_TINY_BRANCH_STRIPPED_BAMBOO = registerDeco(DecorationType.TINY_BRANCH_STRIPPED_BAMBOO);
    /**
     * Small branches, with the same 18-entry layout as the tiny ones.
     */
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_OAK = registerDeco(DecorationType.SMALL_BRANCH_OAK);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_SPRUCE = registerDeco(DecorationType.SMALL_BRANCH_SPRUCE);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_BIRCH = registerDeco(DecorationType.SMALL_BRANCH_BIRCH);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_JUNGLE = registerDeco(DecorationType.SMALL_BRANCH_JUNGLE);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_ACACIA = registerDeco(DecorationType.SMALL_BRANCH_ACACIA);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_DARK_OAK = registerDeco(DecorationType.SMALL_BRANCH_DARK_OAK);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_MANGROVE = registerDeco(DecorationType.SMALL_BRANCH_MANGROVE);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_CHERRY = registerDeco(DecorationType.SMALL_BRANCH_CHERRY);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_BAMBOO = registerDeco(DecorationType.SMALL_BRANCH_BAMBOO);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_OAK = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_OAK);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_SPRUCE = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_SPRUCE);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_BIRCH = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_BIRCH);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_JUNGLE = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_JUNGLE);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_ACACIA = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_ACACIA);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_DARK_OAK = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_DARK_OAK);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_MANGROVE = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_MANGROVE);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_CHERRY = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_CHERRY);
    public static final DeferredItem<Item> DECO_SMALL_BRANCH_STRIPPED_BAMBOO = registerDeco(DecorationType.SMALL_BRANCH_STRIPPED_BAMBOO);
    /**
     * Medium branches complete the three sizes, again nine woods followed by their stripped forms.
     */
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_OAK = registerDeco(DecorationType.MEDIUM_BRANCH_OAK);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_SPRUCE = registerDeco(DecorationType.MEDIUM_BRANCH_SPRUCE);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_BIRCH = registerDeco(DecorationType.MEDIUM_BRANCH_BIRCH);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_JUNGLE = registerDeco(DecorationType.MEDIUM_BRANCH_JUNGLE);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_ACACIA = registerDeco(DecorationType.MEDIUM_BRANCH_ACACIA);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_DARK_OAK = registerDeco(DecorationType.MEDIUM_BRANCH_DARK_OAK);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_MANGROVE = registerDeco(DecorationType.MEDIUM_BRANCH_MANGROVE);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_CHERRY = registerDeco(DecorationType.MEDIUM_BRANCH_CHERRY);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_BAMBOO = registerDeco(DecorationType.MEDIUM_BRANCH_BAMBOO);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_OAK = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_OAK);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_SPRUCE = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_SPRUCE);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_BIRCH = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_BIRCH);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_JUNGLE = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_JUNGLE);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_ACACIA = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_ACACIA);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_DARK_OAK = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_DARK_OAK);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_MANGROVE = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_MANGROVE);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_CHERRY = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_CHERRY);
    public static final DeferredItem<Item> DECO_MEDIUM_BRANCH_STRIPPED_BAMBOO = registerDeco(DecorationType.MEDIUM_BRANCH_STRIPPED_BAMBOO);
    /**
     * Shipwrecks come only in the nine stripped woods; there is no unstripped variant.
     */
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_OAK = registerDeco(DecorationType.SHIPWRECK_STRIPPED_OAK);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_SPRUCE = registerDeco(DecorationType.SHIPWRECK_STRIPPED_SPRUCE);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_BIRCH = registerDeco(DecorationType.SHIPWRECK_STRIPPED_BIRCH);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_JUNGLE = registerDeco(DecorationType.SHIPWRECK_STRIPPED_JUNGLE);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_ACACIA = registerDeco(DecorationType.SHIPWRECK_STRIPPED_ACACIA);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_DARK_OAK = registerDeco(DecorationType.SHIPWRECK_STRIPPED_DARK_OAK);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_MANGROVE = registerDeco(DecorationType.SHIPWRECK_STRIPPED_MANGROVE);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_CHERRY = registerDeco(DecorationType.SHIPWRECK_STRIPPED_CHERRY);
    public static final DeferredItem<Item> DECO_SHIPWRECK_STRIPPED_BAMBOO = registerDeco(DecorationType.SHIPWRECK_STRIPPED_BAMBOO);
    /**
     * The two tower items end the decoration list.
     */
    public static final DeferredItem<Item> DECO_TOWER_STONE_BRICKS = registerDeco(DecorationType.TOWER_STONE_BRICKS);
    public static final DeferredItem<Item> DECO_TOWER_MOSSY_STONE_BRICKS = registerDeco(DecorationType.TOWER_MOSSY_STONE_BRICKS);

    /**
     * Registers into ITEMS an item with default properties and no custom class. It is used eight
     * times: for the empty container, the pellet mix and the six eggs.
     */
    private static DeferredItem<Item> registerItem(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Takes the DeferredBlock rather than a Block, so block.get() runs inside the supplier during
     * item registration; calling it while this class initialises would fail because the block is
     * not yet bound. durability sets the maximum damage and limits the stack to one, so a fresh
     * container starts at damage 0 out of 64.
     */
    private static DeferredItem<BlockItem> registerFoodContainer(String name, DeferredBlock<Block> block) {
        return ITEMS.register(name,
                () -> new BlockItem(block.get(), new Item.Properties().durability(FOOD_CONTAINER_USES)));
    }

    /**
     * Registers into DECORATION_ITEMS, not ITEMS, and takes the id from type.getSerializedName().
     * Two types sharing a serialized name would collide in the item registry.
     */
    private static DeferredItem<Item> registerDeco(DecorationType type) {
        return DECORATION_ITEMS.register(type.getSerializedName(), () -> new Item(new Item.Properties()));
    }

    /**
     * Both registers must be attached. Leaving out DECORATION_ITEMS would leave every decoration
     * field unbound while the other items still register.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        DECORATION_ITEMS.register(eventBus);
    }
}
