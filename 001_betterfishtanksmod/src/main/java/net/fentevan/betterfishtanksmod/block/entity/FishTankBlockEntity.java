/*
 * Holds the state of a multiblock fish tank. The master block, whose position equals its
 * masterPos, owns the fluid, the 23-slot inventory, food, egg production and decoration
 * bookkeeping, and other blocks forward many calls to it. Each server tick the master rescans the
 * structure by flood fill when flagged, drains food over an in-game day and counts down egg
 * cycles. While a menu is open, it also matches placed decorations to the decoration slots. Member
 * blocks keep only their own decoration type and facings, which the master writes into them and
 * block updates send to clients. Capabilities expose food input, egg output and one shared tank.
 */
package net.fentevan.betterfishtanksmod.block.entity;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.custom.FishTankBlock;
import net.fentevan.betterfishtanksmod.block.custom.decor.DecorationType;
import net.fentevan.betterfishtanksmod.config.ModConfig;
import net.fentevan.betterfishtanksmod.datagen.custom.FishClassifier;
import net.fentevan.betterfishtanksmod.fluid.ModFluids;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.item.custom.FishBagItem;
import net.fentevan.betterfishtanksmod.screen.FishTankMenu;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Either the master of its tank or a member. isMaster decides which by comparing worldPosition
 * with masterPos, so changing masterPos is what moves a block between the two roles.
 */
public class FishTankBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {

    private static final Logger LOGGER = LogUtils.getLogger();

    // --- Stato e Configurazione del Serbatoio ---
    private Direction playerFacing = Direction.NORTH;
    /**
     * Points at the block that owns the shared state. The constructor sets it to the block's own
     * position, so a fresh block acts as its own master until a neighbouring master's scan claims
     * it. loadAdditional falls back to the own position when the tag lacks it.
     */
    private BlockPos masterPos;
    /**
     * Fluid held, in the same units as FluidStack amounts, with 1000 per tank block as set in
     * scanStructure. addWater, removeWater and the post-scan clamp keep it between 0 and capacity.
     */
    private int fluidAmount = 0;
    /**
     * The tank holds one fluid at a time. fill adopts the offered fluid only when the tank is
     * empty and refuses any other fluid, and removeWater resets this to EMPTY when the amount
     * reaches zero.
     */
    private Fluid fluid = Fluids.EMPTY;
    /**
     * scanStructure recomputes this as 1000 per block. 1000 is just the single-block value used
     * before the first scan.
     */
    private int capacity = 1000;
    /**
     * Positions reached by the last flood fill from the master. It is not written to NBT, so after
     * loading it stays empty until the next scan. getTankBounds, floor counting, block-state
     * updates and decoration placement all read it.
     */
    private final Set<BlockPos> structureBlocks = new HashSet<>();
    /**
     * Starts true, so a master rebuilds structureBlocks on its first server tick or when its menu
     * is first created. becomeMaster and requestScan set it again.
     */
    private boolean needsScan = true;
    /**
     * Lowest and highest Y of the structure, holding -1 only until the first scan or load.
     * structureMinY picks the layer that shows the flooring. structureMaxY picks the layer left
     * dry in a tank that is not full.
     */
    private int structureMinY = -1;
    private int structureMaxY = -1;

    // --- Stato dei Pesci e del Cibo ---
    private final Map<Integer, BlockPos> decorationPositions = new HashMap<>();
    /**
     * decorationPositions, above, maps a decoration slot to the base block of its decoration. This
     * map lists every block a decoration covers, with an id of the form <type name>_<base position
     * short string>. All segments of one kelp share an id, which is how removeDecorationForSlot
     * finds them together.
     */
    private final Map<BlockPos, String> decorationOccupancy = new HashMap<>();
    /**
     * Counts non-spectator players with the menu open, through startOpen and stopOpen. tick
     * resynchronises decorations only while this is above zero.
     */
    private int viewers = 0;
    /**
     * Internal food reserve in 0..maxFoodLevel. handleHunger consumes it and refillFoodAndFillUp
     * resets it to maxFoodLevel.
     */
    private int foodLevel = 0;
    private final int maxFoodLevel = 1000;
    /**
     * Ticks since the last hunger day rollover. At DAY_IN_TICKS it wraps to zero and the fish
     * count is refreshed. It is not saved, so a reload restarts the day.
     */
    private long dayTickCounter = 0;
    /**
     * Food units eaten per day. updateFishCount sets it to 2% of maxFoodLevel per fish, e.g. 3
     * fish × 20 = 60. It is not saved and is recomputed whenever updateFishCount runs.
     */
    private int dailyFoodRequirement = 0;
    /**
     * Fractional food owed between ticks. handleHunger adds one tick's share and consumes only its
     * whole part, keeping the remainder for later ticks.
     */
    private float foodConsumptionBuffer = 0.0f;
    private static final int DAY_IN_TICKS = 24000;

    // --- Stato della Decorazione ---
    private DecorationType decorationType = DecorationType.NONE;
    /**
     * decorationType, above, and these facings describe this block's own decoration, not the
     * tank's. Every block stores them. addSingleBlockDecoration picks which facing to randomise
     * from the decoration's name prefix.
     */
    private Direction caveFacing = Direction.NORTH;
    private Direction towerFacing = Direction.NORTH;
    private Direction branchFacing = Direction.NORTH; // Orientamento dei rami

    // --- Logica Pagina Decorazioni ---
    public static final int MAX_DECO_SLOTS_PER_PAGE = 5;
    /**
     * Equals the number of decoration slots, DECO_SLOT_START..DECO_SLOT_END, i.e. four pages of
     * MAX_DECO_SLOTS_PER_PAGE.
     */
    public static final int MAX_DECO_SLOTS_POSSIBLE = 20;
    /**
     * Tank blocks whose FLOOR property is not NONE, refreshed every 100 ticks. It decides how many
     * decoration slots are unlocked.
     */
    private int floorBlockCount = 0;
    /**
     * Unlocked decoration slots, a multiple of 5 from 5 to 20 as computed by updateMaxDecoSlots.
     * setCurrentPage and the page clamp derive the last page from it.
     */
    private int maxDecoSlots = MAX_DECO_SLOTS_PER_PAGE;
    /**
     * Zero-based page of the decoration slot view in the menu. setCurrentPage and
     * updateMaxDecoSlots keep it within the unlocked pages.
     */
    private int currentPage = 0;

    // --- Slot Vari ---
    public static final int FOOD_SLOT = 0;
    /**
     * Inventory layout: 0 food, 1 to 20 decorations, 21 eggs, 22 flooring. TOTAL_SLOTS sizes
     * items, so it must stay one past the highest index.
     */
    public static final int DECO_SLOT_START = 1;
    public static final int DECO_SLOT_END = 20;
    public static final int EGG_SLOT = 21;
    public static final int FLOORING_SLOT = 22;
    public static final int TOTAL_SLOTS = 23;

    // --- Variabili Menu & Sincronizzazione ---
    private int fishCount = 0;
    /**
     * fishCount, above, is the number of catchable entities found in the tank bounds. progress
     * counts down the ticks of the current egg cycle, and 0 means no cycle is running.
     */
    private int progress = 0;
    /**
     * Ticks per egg cycle, derived from the fish count by updateFishCount. 6000 holds only until
     * that first runs.
     */
    private int maxProgress = 6000;
    protected final NonNullList<ItemStack> items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);
    /**
     * Index-based view of eight values for the menu. The constructor holds the index mapping.
     */
    protected final ContainerData data;

    // --- Interazione Trasporto Automatico e Handlers ---
    private static final int[] HOPPER_SLOTS_FOR_UP = {FOOD_SLOT};
    /**
     * Hopper faces: the top face may insert only into FOOD_SLOT, the bottom face may extract only
     * from EGG_SLOT, and the sides see no slots.
     */
    private static final int[] HOPPER_SLOTS_FOR_DOWN = {EGG_SLOT};
    private static final int[] HOPPER_SLOTS_FOR_SIDES = new int[]{};
    /**
     * These handlers read this entity's state when called rather than when created, so each
     * block's handlers follow its current role.
     */
    public final IItemHandler itemHandler = createItemHandler();
    public final IFluidHandler fluidHandler = createFluidHandler();

    // --- Costanti ---
    private static final Map<Item, DecorationType> ITEM_TO_DECO_MAP = new HashMap<>();

    static {
        // ITEM_TO_DECO_MAP links each item allowed in a decoration slot to the decoration it
        // places. Items absent from it resolve to NONE, which canPlaceItem rejects for decoration
        // slots. The ModItems .get() calls run when this class is first loaded, so those items
        // must be registered by then. Sea pickle and amethyst shard map to their _1 variants.
        ITEM_TO_DECO_MAP.put(Items.SEAGRASS, DecorationType.SEAGRASS);
        ITEM_TO_DECO_MAP.put(Items.KELP, DecorationType.KELP);
        ITEM_TO_DECO_MAP.put(Items.SEA_PICKLE, DecorationType.SEA_PICKLE_1);

        ITEM_TO_DECO_MAP.put(Items.AMETHYST_SHARD, DecorationType.AMETHYST_1);
        ITEM_TO_DECO_MAP.put(Items.POINTED_DRIPSTONE, DecorationType.DRIPSTONE);

        ITEM_TO_DECO_MAP.put(Items.BRAIN_CORAL, DecorationType.CORAL_BRAIN);
        ITEM_TO_DECO_MAP.put(Items.BUBBLE_CORAL, DecorationType.CORAL_BUBBLE);
        ITEM_TO_DECO_MAP.put(Items.FIRE_CORAL, DecorationType.CORAL_FIRE);
        ITEM_TO_DECO_MAP.put(Items.HORN_CORAL, DecorationType.CORAL_HORN);
        ITEM_TO_DECO_MAP.put(Items.TUBE_CORAL, DecorationType.CORAL_TUBE);

        // Cave structures: one item for each pairing of eight stone kinds with five ores, forty
        // entries, each mapped to the type of the same name. Placed types whose serialized name
        // starts with structure_cave receive a random caveFacing.
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_STONE_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_STONE_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_STONE_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_STONE_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_STONE_EMERALD.get(), DecorationType.STRUCTURE_CAVE_STONE_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_STONE_LAPIS.get(), DecorationType.STRUCTURE_CAVE_STONE_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_STONE_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_STONE_REDSTONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_GRANITE_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_GRANITE_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_GRANITE_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_GRANITE_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_GRANITE_EMERALD.get(), DecorationType.STRUCTURE_CAVE_GRANITE_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_GRANITE_LAPIS.get(), DecorationType.STRUCTURE_CAVE_GRANITE_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_GRANITE_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_GRANITE_REDSTONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DIORITE_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_DIORITE_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DIORITE_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_DIORITE_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DIORITE_EMERALD.get(), DecorationType.STRUCTURE_CAVE_DIORITE_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DIORITE_LAPIS.get(), DecorationType.STRUCTURE_CAVE_DIORITE_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DIORITE_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_DIORITE_REDSTONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_ANDESITE_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_ANDESITE_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_EMERALD.get(), DecorationType.STRUCTURE_CAVE_ANDESITE_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_LAPIS.get(), DecorationType.STRUCTURE_CAVE_ANDESITE_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_ANDESITE_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_ANDESITE_REDSTONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_DEEPSLATE_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_DEEPSLATE_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_EMERALD.get(), DecorationType.STRUCTURE_CAVE_DEEPSLATE_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_LAPIS.get(), DecorationType.STRUCTURE_CAVE_DEEPSLATE_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DEEPSLATE_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_DEEPSLATE_REDSTONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_TUFF_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_TUFF_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_TUFF_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_TUFF_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_TUFF_EMERALD.get(), DecorationType.STRUCTURE_CAVE_TUFF_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_TUFF_LAPIS.get(), DecorationType.STRUCTURE_CAVE_TUFF_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_TUFF_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_TUFF_REDSTONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_CALCITE_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_CALCITE_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_CALCITE_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_CALCITE_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_CALCITE_EMERALD.get(), DecorationType.STRUCTURE_CAVE_CALCITE_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_CALCITE_LAPIS.get(), DecorationType.STRUCTURE_CAVE_CALCITE_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_CALCITE_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_CALCITE_REDSTONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_AMETHYST.get(), DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_AMETHYST);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_DIAMOND.get(), DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_DIAMOND);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_EMERALD.get(), DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_EMERALD);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_LAPIS.get(), DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_LAPIS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_STRUCTURE_CAVE_DRIPSTONE_BLOCK_REDSTONE.get(), DecorationType.STRUCTURE_CAVE_DRIPSTONE_BLOCK_REDSTONE);

        // Stones in two sizes for the same eight stone kinds.
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_STONE.get(), DecorationType.TINY_STONE_STONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_GRANITE.get(), DecorationType.TINY_STONE_GRANITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_DIORITE.get(), DecorationType.TINY_STONE_DIORITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_ANDESITE.get(), DecorationType.TINY_STONE_ANDESITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_DEEPSLATE.get(), DecorationType.TINY_STONE_DEEPSLATE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_TUFF.get(), DecorationType.TINY_STONE_TUFF);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_CALCITE.get(), DecorationType.TINY_STONE_CALCITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_STONE_DRIPSTONE_BLOCK.get(), DecorationType.TINY_STONE_DRIPSTONE_BLOCK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_STONE.get(), DecorationType.SMALL_STONE_STONE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_GRANITE.get(), DecorationType.SMALL_STONE_GRANITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_DIORITE.get(), DecorationType.SMALL_STONE_DIORITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_ANDESITE.get(), DecorationType.SMALL_STONE_ANDESITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_DEEPSLATE.get(), DecorationType.SMALL_STONE_DEEPSLATE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_TUFF.get(), DecorationType.SMALL_STONE_TUFF);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_CALCITE.get(), DecorationType.SMALL_STONE_CALCITE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_STONE_DRIPSTONE_BLOCK.get(), DecorationType.SMALL_STONE_DRIPSTONE_BLOCK);

        // Branches in three sizes for nine wood kinds, each plain and stripped. Any of these whose
        // serialized name starts with medium_branch receives a random branchFacing when placed.
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_OAK.get(), DecorationType.TINY_BRANCH_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_SPRUCE.get(), DecorationType.TINY_BRANCH_SPRUCE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_BIRCH.get(), DecorationType.TINY_BRANCH_BIRCH);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_JUNGLE.get(), DecorationType.TINY_BRANCH_JUNGLE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_ACACIA.get(), DecorationType.TINY_BRANCH_ACACIA);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_DARK_OAK.get(), DecorationType.TINY_BRANCH_DARK_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_MANGROVE.get(), DecorationType.TINY_BRANCH_MANGROVE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_CHERRY.get(), DecorationType.TINY_BRANCH_CHERRY);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_BAMBOO.get(), DecorationType.TINY_BRANCH_BAMBOO);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_OAK.get(), DecorationType.TINY_BRANCH_STRIPPED_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_SPRUCE.get(), DecorationType.TINY_BRANCH_STRIPPED_SPRUCE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_BIRCH.get(), DecorationType.TINY_BRANCH_STRIPPED_BIRCH);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_JUNGLE.get(), DecorationType.TINY_BRANCH_STRIPPED_JUNGLE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_ACACIA.get(), DecorationType.TINY_BRANCH_STRIPPED_ACACIA);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_DARK_OAK.get(), DecorationType.TINY_BRANCH_STRIPPED_DARK_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_MANGROVE.get(), DecorationType.TINY_BRANCH_STRIPPED_MANGROVE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_CHERRY.get(), DecorationType.TINY_BRANCH_STRIPPED_CHERRY);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TINY_BRANCH_STRIPPED_BAMBOO.get(), DecorationType.TINY_BRANCH_STRIPPED_BAMBOO);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_OAK.get(), DecorationType.SMALL_BRANCH_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_SPRUCE.get(), DecorationType.SMALL_BRANCH_SPRUCE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_BIRCH.get(), DecorationType.SMALL_BRANCH_BIRCH);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_JUNGLE.get(), DecorationType.SMALL_BRANCH_JUNGLE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_ACACIA.get(), DecorationType.SMALL_BRANCH_ACACIA);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_DARK_OAK.get(), DecorationType.SMALL_BRANCH_DARK_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_MANGROVE.get(), DecorationType.SMALL_BRANCH_MANGROVE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_CHERRY.get(), DecorationType.SMALL_BRANCH_CHERRY);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_BAMBOO.get(), DecorationType.SMALL_BRANCH_BAMBOO);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_OAK.get(), DecorationType.SMALL_BRANCH_STRIPPED_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_SPRUCE.get(), DecorationType.SMALL_BRANCH_STRIPPED_SPRUCE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_BIRCH.get(), DecorationType.SMALL_BRANCH_STRIPPED_BIRCH);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_JUNGLE.get(), DecorationType.SMALL_BRANCH_STRIPPED_JUNGLE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_ACACIA.get(), DecorationType.SMALL_BRANCH_STRIPPED_ACACIA);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_DARK_OAK.get(), DecorationType.SMALL_BRANCH_STRIPPED_DARK_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_MANGROVE.get(), DecorationType.SMALL_BRANCH_STRIPPED_MANGROVE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_CHERRY.get(), DecorationType.SMALL_BRANCH_STRIPPED_CHERRY);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SMALL_BRANCH_STRIPPED_BAMBOO.get(), DecorationType.SMALL_BRANCH_STRIPPED_BAMBOO);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_OAK.get(), DecorationType.MEDIUM_BRANCH_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_SPRUCE.get(), DecorationType.MEDIUM_BRANCH_SPRUCE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_BIRCH.get(), DecorationType.MEDIUM_BRANCH_BIRCH);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_JUNGLE.get(), DecorationType.MEDIUM_BRANCH_JUNGLE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_ACACIA.get(), DecorationType.MEDIUM_BRANCH_ACACIA);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_DARK_OAK.get(), DecorationType.MEDIUM_BRANCH_DARK_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_MANGROVE.get(), DecorationType.MEDIUM_BRANCH_MANGROVE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_CHERRY.get(), DecorationType.MEDIUM_BRANCH_CHERRY);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_BAMBOO.get(), DecorationType.MEDIUM_BRANCH_BAMBOO);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_OAK.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_SPRUCE.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_SPRUCE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_BIRCH.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_BIRCH);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_JUNGLE.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_JUNGLE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_ACACIA.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_ACACIA);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_DARK_OAK.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_DARK_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_MANGROVE.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_MANGROVE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_CHERRY.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_CHERRY);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_MEDIUM_BRANCH_STRIPPED_BAMBOO.get(), DecorationType.MEDIUM_BRANCH_STRIPPED_BAMBOO);

        // Shipwrecks for the nine stripped wood kinds.
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_OAK.get(), DecorationType.SHIPWRECK_STRIPPED_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_SPRUCE.get(), DecorationType.SHIPWRECK_STRIPPED_SPRUCE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_BIRCH.get(), DecorationType.SHIPWRECK_STRIPPED_BIRCH);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_JUNGLE.get(), DecorationType.SHIPWRECK_STRIPPED_JUNGLE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_ACACIA.get(), DecorationType.SHIPWRECK_STRIPPED_ACACIA);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_DARK_OAK.get(), DecorationType.SHIPWRECK_STRIPPED_DARK_OAK);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_MANGROVE.get(), DecorationType.SHIPWRECK_STRIPPED_MANGROVE);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_CHERRY.get(), DecorationType.SHIPWRECK_STRIPPED_CHERRY);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_SHIPWRECK_STRIPPED_BAMBOO.get(), DecorationType.SHIPWRECK_STRIPPED_BAMBOO);

        // Towers. Placed types whose serialized name starts with tower receive a random
        // towerFacing.
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TOWER_STONE_BRICKS.get(), DecorationType.TOWER_STONE_BRICKS);
        ITEM_TO_DECO_MAP.put(ModItems.DECO_TOWER_MOSSY_STONE_BRICKS.get(), DecorationType.TOWER_MOSSY_STONE_BRICKS);
    }

    /**
     * Starts each block as its own master. data reads and writes the fields directly, so the menu
     * sees current values rather than copies.
     */
    public FishTankBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FISH_TANK_ENTITY.get(), pos, state);
        this.masterPos = pos;
        // Indices 0 to 7 are progress, maxProgress, fishCount, foodLevel, maxFoodLevel,
        // floorBlockCount, maxDecoSlots and currentPage. getCount must match this switch, readers
        // depend on the order, and unknown indices read as 0.
        this.data = new ContainerData() {
            @Override public int get(int index) {
                return switch (index) {
                    case 0 -> progress;
                    case 1 -> maxProgress;
                    case 2 -> fishCount;
                    case 3 -> foodLevel;
                    case 4 -> maxFoodLevel;
                    case 5 -> floorBlockCount;
                    case 6 -> maxDecoSlots;
                    case 7 -> currentPage;
                    default -> 0;
                };
            }
            // Writes arrive as the menu synchronises values. Index 4 is ignored because
            // maxFoodLevel is final, and indices outside the switch are dropped.
            @Override public void set(int index, int value) {
                switch (index) {
                    case 0 -> FishTankBlockEntity.this.progress = value;
                    case 1 -> FishTankBlockEntity.this.maxProgress = value;
                    case 2 -> FishTankBlockEntity.this.fishCount = value;
                    case 3 -> FishTankBlockEntity.this.foodLevel = value;
                    case 5 -> FishTankBlockEntity.this.floorBlockCount = value;
                    case 6 -> FishTankBlockEntity.this.maxDecoSlots = value;
                    case 7 -> FishTankBlockEntity.this.currentPage = value;
                }
            }
            @Override public int getCount() { return 8; }
        };
    }

    /**
     * Exposes two slots. Handler slot 0 is FOOD_SLOT and accepts insertions only. Handler slot 1
     * is EGG_SLOT and allows extraction only.
     */
    private IItemHandler createItemHandler() {
        return new IItemHandler() {
            @Override public int getSlots() { return 2; }
            @Override @NotNull public ItemStack getStackInSlot(int slot) {
                // A member block answers with the master's handler. If the block at masterPos is
                // not a tank entity, it reports an empty slot.
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.itemHandler.getStackInSlot(slot);
                    }
                    return ItemStack.EMPTY;
                }
                if (slot == 0) return items.get(FOOD_SLOT);
                if (slot == 1) return items.get(EGG_SLOT);
                return ItemStack.EMPTY;
            }
            @Override @NotNull public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.itemHandler.insertItem(slot, stack, simulate);
                    }
                    return stack;
                }
                // Only handler slot 0 accepts, and only items canPlaceItem allows in the food
                // slot. Any other input comes back unchanged as the rejected remainder, as does a
                // different item than the one stored.
                if (slot != 0 || !canPlaceItem(FOOD_SLOT, stack)) return stack;
                ItemStack existing = items.get(FOOD_SLOT);
                // Room left is the smaller of 64 and the item's own stack size, minus what is
                // already stored. Example: with 40 dried kelp stored and 30 offered, limit is 64 −
                // 40 = 24, so 24 are added and a copy of 6 is returned.
                int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
                if (!existing.isEmpty()) {
                    if (!ItemStack.isSameItemSameComponents(stack, existing)) return stack;
                    limit -= existing.getCount();
                }
                if (limit <= 0) return stack;
                boolean reachedLimit = stack.getCount() > limit;
                // Simulation computes the same remainder without touching the slot or marking the
                // entity changed.
                if (!simulate) {
                    if (existing.isEmpty()) {
                        items.set(FOOD_SLOT, reachedLimit ? stack.copyWithCount(limit) : stack);
                    } else {
                        existing.grow(reachedLimit ? limit : stack.getCount());
                    }
                    setChanged();
                }
                return reachedLimit ? stack.copyWithCount(stack.getCount() - limit) : ItemStack.EMPTY;
            }
            @Override @NotNull public ItemStack extractItem(int slot, int amount, boolean simulate) {
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.itemHandler.extractItem(slot, amount, simulate);
                    }
                    return ItemStack.EMPTY;
                }
                // Only the egg slot can be extracted. A simulated extraction returns a copy capped
                // at the stored count. A real one goes through removeItem, emptying the slot the
                // same way the menu does.
                if (slot != 1) return ItemStack.EMPTY;
                if (simulate) return items.get(EGG_SLOT).copyWithCount(Math.min(amount, items.get(EGG_SLOT).getCount()));
                return removeItem(EGG_SLOT, amount);
            }
            @Override public int getSlotLimit(int slot) { return 64; }
            @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                return slot == 0 && canPlaceItem(FOOD_SLOT, stack);
            }
        };
    }

    /**
     * One tank, shared by the whole structure. Every call except isFluidValid and getTanks is
     * forwarded from member blocks to the master.
     */
    private IFluidHandler createFluidHandler() {
        return new IFluidHandler() {
            @Override public int getTanks() { return 1; }
            @Override @NotNull public FluidStack getFluidInTank(int tank) {
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.fluidHandler.getFluidInTank(tank);
                    }
                    return FluidStack.EMPTY;
                }
                if (tank != 0) return FluidStack.EMPTY;
                return new FluidStack(getFluid(), getFluidAmount());
            }
            @Override public int getTankCapacity(int tank) {
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.fluidHandler.getTankCapacity(tank);
                    }
                    return 0;
                }
                if (tank != 0) return 0;
                return getCapacity();
            }
            @Override public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
                // Accepted fluids are plain water and the mod's translucent lava source. This
                // check needs no master state, so it is answered locally.
                return tank == 0 && (stack.getFluid() == Fluids.WATER || stack.getFluid() == ModFluids.SOURCE_TRANSLUCENT_LAVA.get());
            }
            @Override public int fill(FluidStack resource, FluidAction action) {
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.fluidHandler.fill(resource, action);
                    }
                    return 0;
                }
                // Rejects empty or unsupported fluid, and any fluid differing from the one already
                // stored while the tank holds some.
                if (resource.isEmpty() || !isFluidValid(0, resource)) return 0;
                if (fluidAmount > 0 && !fluid.isSame(resource.getFluid())) return 0;
                // Example: a tank of capacity 4000 holding 3500 is offered 1000. space is 500, so
                // 500 is accepted. A simulated call returns 500 too but stores nothing.
                int space = capacity - fluidAmount;
                int toFill = Math.min(resource.getAmount(), space);
                if (action.execute() && toFill > 0) {
                    // The fluid is set before addWater, so the block-state pass inside it already
                    // sees the new fluid type.
                    if (fluidAmount == 0) fluid = resource.getFluid();
                    FishTankBlockEntity.this.addWater(toFill);
                }
                return toFill;
            }
            @Override @NotNull public FluidStack drain(FluidStack resource, FluidAction action) {
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.fluidHandler.drain(resource, action);
                    }
                    return FluidStack.EMPTY;
                }
                // Draining by type only succeeds when the requested fluid matches the stored one.
                // The amount then follows the count-based drain below.
                if (resource.isEmpty() || !resource.getFluid().isSame(fluid)) return FluidStack.EMPTY;
                return drain(resource.getAmount(), action);
            }
            @Override @NotNull public FluidStack drain(int maxDrain, FluidAction action) {
                if (!isMaster()) {
                    if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                        return master.fluidHandler.drain(maxDrain, action);
                    }
                    return FluidStack.EMPTY;
                }
                // The returned stack is built before removeWater, because removeWater resets fluid
                // to EMPTY at zero. Draining the last 500 still reports 500 of the old fluid.
                int drainedAmount = Math.min(maxDrain, fluidAmount);
                FluidStack drained = new FluidStack(fluid, drainedAmount);
                if (action.execute() && drainedAmount > 0) {
                    FishTankBlockEntity.this.removeWater(drainedAmount);
                }
                return drained;
            }
        };
    }

    /**
     * Server side only. On the master, the scan runs first so the later steps use fresh structure
     * data. Floor blocks and decoration slots are recounted every 100 game ticks,
     * calculateFloorBlocks first because updateMaxDecoSlots reads its result.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FishTankBlockEntity be) {
        if (level.isClientSide()) return;
        if (be.isMaster()) {
            if (be.needsScan) {
                be.scanStructure();
                be.needsScan = false;
            }
            // Decoration matching runs only while someone has the menu open.
            if (be.viewers > 0) be.synchronizeDecorations();
            // With the server's hunger option off, handleEggGeneration consumes food per egg cycle
            // instead.
            if (ModConfig.Server.REQUIRE_FOOD.get()) {
                be.handleHunger();
            }
            // These three run every master tick, and each entity search uses the current tank
            // bounds.
            handleEggGeneration(be);
            be.preventFishDespawning();
            be.handleTurtleGrowth();
            if (level.getGameTime() % 100 == 0) {
                be.calculateFloorBlocks();
                be.updateMaxDecoSlots();
            }
        } else { // Logica Self-healing se un blocco non-master non trova il master
            // Every 100 ticks, a member checks whether masterPos still holds a tank entity. If
            // not, it promotes itself and schedules its own scan, which claims the blocks still
            // connected to it.
            if (level.getGameTime() % 100 == 0 && (level.getBlockEntity(be.masterPos) == null || !(level.getBlockEntity(be.masterPos) instanceof FishTankBlockEntity))) {
                be.becomeMaster();
            }
        }
    }

    /**
     * Every block saves its own decoration type and facings. Only the master writes the tank-wide
     * fields, items and decoration maps. masterPos is written for all blocks and read first on
     * load, since the load branch depends on it.
     */
    @Override
    protected void saveAdditional(@NotNull CompoundTag nbt, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(nbt, registries);
        nbt.putString("decorationType", this.decorationType.getSerializedName());
        nbt.putString("caveFacing", this.caveFacing.getName());
        nbt.putString("towerFacing", this.towerFacing.getName());
        nbt.putString("branchFacing", this.branchFacing.getName()); // SALVATAGGIO STATO RAMO

        if (isMaster()) {
            nbt.putInt("fluidAmount", fluidAmount);
            // Stored as the registry id string. If no key is found the entry is left out, and load
            // then sets EMPTY.
            ResourceLocation fluidKey = BuiltInRegistries.FLUID.getKey(this.fluid);
            if (fluidKey != null) {
                nbt.putString("fluid", fluidKey.toString());
            }
            nbt.putInt("capacity", capacity);
            nbt.putInt("structureMinY", structureMinY);
            nbt.putInt("structureMaxY", structureMaxY);
            nbt.putInt("fishCount", fishCount);
            nbt.putInt("progress", progress);
            nbt.putInt("foodLevel", foodLevel);
            nbt.putInt("floorBlockCount", floorBlockCount);
            nbt.putInt("maxDecoSlots", maxDecoSlots);
            nbt.putInt("currentPage", currentPage);
            ContainerHelper.saveAllItems(nbt, this.items, registries);

            // Decoration slots become string keys, which loadAdditional turns back into numbers
            // with Integer.parseInt.
            CompoundTag decoTag = new CompoundTag();
            decorationPositions.forEach((slot, pos) -> {
                decoTag.put(String.valueOf(slot), NbtUtils.writeBlockPos(pos));
            });
            nbt.put("Decorations", decoTag);

            // Occupancy is saved as a list of position and id pairs, because several positions can
            // share one id.
            ListTag occupancyList = new ListTag();
            decorationOccupancy.forEach((pos, id) -> {
                CompoundTag entry = new CompoundTag();
                entry.put("Pos", NbtUtils.writeBlockPos(pos));
                entry.putString("Id", id);
                occupancyList.add(entry);
            });
            nbt.put("DecorationOccupancy", occupancyList);
        }
        nbt.put("masterPos", NbtUtils.writeBlockPos(this.masterPos));
    }

    /**
     * masterPos is restored first, because isMaster decides whether the tank-wide fields are read
     * at all. Without a stored value the block becomes its own master.
     */
    @Override
    protected void loadAdditional(@NotNull CompoundTag nbt, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(nbt, registries);
        this.masterPos = NbtUtils.readBlockPos(nbt, "masterPos").orElse(this.worldPosition);

        // A null lookup result falls back to NONE or NORTH through Optional.ofNullable.
        this.decorationType = Optional.ofNullable(DecorationType.byName(nbt.getString("decorationType"))).orElse(DecorationType.NONE);
        this.caveFacing = Optional.ofNullable(Direction.byName(nbt.getString("caveFacing"))).orElse(Direction.NORTH);
        this.towerFacing = Optional.ofNullable(Direction.byName(nbt.getString("towerFacing"))).orElse(Direction.NORTH);
        this.branchFacing = Optional.ofNullable(Direction.byName(nbt.getString("branchFacing"))).orElse(Direction.NORTH); // LETTURA STATO RAMO

        if (isMaster()) {
            this.fluidAmount = nbt.getInt("fluidAmount");
            // Without a saved fluid id the fluid type is EMPTY, even if an amount was read.
            if (nbt.contains("fluid", Tag.TAG_STRING)) {
                this.fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse(nbt.getString("fluid")));
            } else {
                this.fluid = Fluids.EMPTY;
            }
            // A missing key reads as 0. Capacity and the Y bounds are recomputed anyway by the
            // scan that needsScan, true on every newly constructed entity, schedules.
            this.capacity = nbt.getInt("capacity");
            this.structureMinY = nbt.getInt("structureMinY");
            this.structureMaxY = nbt.getInt("structureMaxY");
            this.fishCount = nbt.getInt("fishCount");
            this.progress = nbt.getInt("progress");
            this.foodLevel = nbt.getInt("foodLevel");
            this.floorBlockCount = nbt.getInt("floorBlockCount");
            this.maxDecoSlots = nbt.getInt("maxDecoSlots");
            this.currentPage = nbt.getInt("currentPage");

            ContainerHelper.loadAllItems(nbt, this.items, registries);

            // Both maps are cleared before reading, so entries absent from the tag do not survive
            // a reload onto an existing entity.
            this.decorationPositions.clear();
            if (nbt.contains("Decorations")) {
                CompoundTag decoTag = nbt.getCompound("Decorations");
                for (String key : decoTag.getAllKeys()) {
                    NbtUtils.readBlockPos(decoTag, key).ifPresent(pos -> this.decorationPositions.put(Integer.parseInt(key), pos));
                }
            }
            
            this.decorationOccupancy.clear();
            if (nbt.contains("DecorationOccupancy", Tag.TAG_LIST)) {
                ListTag occupancyList = nbt.getList("DecorationOccupancy", Tag.TAG_COMPOUND);
                for (int i = 0; i < occupancyList.size(); i++) {
                    CompoundTag entry = occupancyList.getCompound(i);
                    NbtUtils.readBlockPos(entry, "Pos").ifPresent(pos -> {
                        String id = entry.getString("Id");
                        this.decorationOccupancy.put(pos, id);
                    });
                }
            }
        }
    }

    /**
     * Clients receive the full saved data, including this block's decoration type and facings, so
     * they can render it.
     */
    @Override
    @NotNull
    public CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        return this.saveWithoutMetadata(registries);
    }

    /**
     * Sent to tracking clients when sendBlockUpdated is called for this position. Its payload
     * comes from getUpdateTag.
     */
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * The received tag is applied through handleUpdateTag, which ends in loadAdditional on the
     * client copy.
     */
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        super.onDataPacket(connection, pkt, registries);
        if (pkt.getTag() != null) {
            this.handleUpdateTag(pkt.getTag(), registries);
        }
    }

    // --- Menu e Interfaccia Utente ---

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        // The menu is bound to the master, so every block of a tank opens the same inventory and
        // values. If the master entity cannot be found, this block is used.
        FishTankBlockEntity master = this;
        if (!isMaster() && level != null && level.getBlockEntity(this.masterPos) instanceof FishTankBlockEntity masterEntity) {
            master = masterEntity;
        }
        // The player's facing is stored on the master.
        master.playerFacing = player.getDirection();
        // On the server, the structure and fish count are refreshed before the menu is built, so
        // capacity, cycle length and food demand are current when it opens.
        if (master.level != null && !master.level.isClientSide()) {
            if (master.needsScan) {
                master.scanStructure();
                master.needsScan = false;
            }
            master.updateFishCount();
        }
        return new FishTankMenu(containerId, playerInventory, master, master.data);
    }

    @NotNull
    @Override
    public Component getDisplayName() {
        // Menu title, resolved as a translation key.
        return Component.translatable("container.betterfishtanks.fish_tank");
    }

    // --- Metodi Core e Logica ---

    public boolean isMaster() {
        // A block is master exactly when masterPos points at itself.
        return this.worldPosition.equals(this.masterPos);
    }

    public BlockPos getMasterPos() { return masterPos; }
    /**
     * Marks the block changed only when the master actually changes, so repeated scans over an
     * unchanged tank save nothing new.
     */
    public void setMasterPos(BlockPos pos) { if (!this.masterPos.equals(pos)) { this.masterPos = pos; this.setChanged(); } }

    /**
     * Claims the master role and schedules a scan, which on the next tick re-points every
     * connected tank entity at this one.
     */
    private void becomeMaster() {
        this.masterPos = this.worldPosition;
        this.needsScan = true;
        this.setChanged();
    }

    /**
     * Only the server flags a rescan. The master's tick or createMenu acts on the flag, so calling
     * this on a member has no effect until it becomes master.
     */
    public void requestScan() { if (this.level != null && !this.level.isClientSide()) { this.needsScan = true; } }

    /**
     * Breadth-first search from the master across the six face neighbours, following blocks of
     * this entity's block type, and re-pointing each reached tank entity at this master. Example:
     * a 2×2×3 tank gives 12 blocks, capacity 12000, and min and max Y of its bottom and top
     * layers.
     */
    private void scanStructure() {
        if (!isMaster() || level == null) {
            return;
        }
        this.structureBlocks.clear();
        Set<BlockPos> scanned = new HashSet<>();
        Queue<BlockPos> toScan = new LinkedList<>();

        toScan.add(worldPosition);
        // The start is marked seen before the loop, and neighbours are marked when queued rather
        // than when polled, so no position enters the queue twice.
        scanned.add(worldPosition);

        while (!toScan.isEmpty()) {
            BlockPos currentPos = toScan.poll();
            structureBlocks.add(currentPos);

            // A block without a tank entity still counts toward the structure; only tank entities
            // get their masterPos rewritten.
            if (level.getBlockEntity(currentPos) instanceof FishTankBlockEntity currentBe) {
                currentBe.setMasterPos(this.worldPosition);
            }

            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = currentPos.relative(dir);
                if (!scanned.contains(neighborPos) && level.getBlockState(neighborPos).is(this.getBlockState().getBlock())) {
                    toScan.add(neighborPos);
                    scanned.add(neighborPos);
                }
            }
        }

        this.capacity = this.structureBlocks.size() * 1000;
        this.structureMinY = this.structureBlocks.stream().mapToInt(Vec3i::getY).min().orElse(this.worldPosition.getY());
        this.structureMaxY = this.structureBlocks.stream().mapToInt(Vec3i::getY).max().orElse(this.worldPosition.getY());
        // Shrinking the tank discards fluid beyond the new capacity.
        if (this.fluidAmount > this.capacity) this.fluidAmount = this.capacity;

        // Block states are refreshed only after capacity and Y bounds are final, since the fill
        // calculation reads them.
        updateAllBlockStates();

        setChanged();
        if (level != null && !level.isClientSide()) {
            // Notifies clients so the master's new data reaches them.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Sets each tank block's FLOOR and FLUID_TYPE properties from the master's flooring slot and
     * fluid amount. Only the bottom layer shows the flooring, and items other than the listed ones
     * give NONE.
     */
    private void updateAllBlockStates() {
        if (this.level == null || level.isClientSide() || !isMaster()) return;

        ItemStack floorStack = getItem(FLOORING_SLOT);
        FishTankBlock.FloorType floorType = FishTankBlock.FloorType.NONE;
        if (floorStack.is(Items.SAND)) floorType = FishTankBlock.FloorType.SAND;
        else if (floorStack.is(Items.GRAVEL)) floorType = FishTankBlock.FloorType.GRAVEL;
        else if (floorStack.is(Items.RED_SAND)) floorType = FishTankBlock.FloorType.RED_SAND;
        else if (floorStack.is(Items.NETHERRACK)) floorType = FishTankBlock.FloorType.NETHERRACK;
        else if (floorStack.is(Items.SOUL_SAND)) floorType = FishTankBlock.FloorType.SOUL_SAND;
        else if (floorStack.is(Items.SOUL_SOIL)) floorType = FishTankBlock.FloorType.SOUL_SOIL;

        int currentFluidAmount = this.fluidAmount;
        // Starts below the structure, so an empty tank waterlogs nothing.
        int fluidHeightY = this.structureMinY - 1;

        // Layers fill bottom-up, each holding 1000 per block in it, and a partly filled layer
        // counts as reached. Example: three layers of 4 blocks with 5000 stored. Layer one takes
        // 4000 and 1000 remains. Layer two becomes the surface with −3000 left, and the loop stops
        // at layer three.
        List<Integer> sortedYLevels = structureBlocks.stream()
                .map(Vec3i::getY)
                .distinct()
                .sorted()
                .collect(Collectors.toList());

        // Nothing to update before the first scan has filled structureBlocks.
        if (sortedYLevels.isEmpty()) return;

        for (Integer yLevel : sortedYLevels) {
            long blocksAtThisY = structureBlocks.stream().filter(pos -> pos.getY() == yLevel).count();
            int volumeAtThisY = (int) blocksAtThisY * 1000;
            if (currentFluidAmount > 0) {
                fluidHeightY = yLevel;
                currentFluidAmount -= volumeAtThisY;
            } else {
                break;
            }
        }

        for (BlockPos pos : structureBlocks) {
            FishTankBlock.FloorType currentBlockFloorType = (pos.getY() == this.structureMinY) ? floorType : FishTankBlock.FloorType.NONE;
            boolean isWaterlogged;
            // A completely full tank waterlogs every block, the top layer included. Otherwise the
            // top layer stays dry and layers up to the surface get fluid, so in the example above
            // the two lower layers are waterlogged and the top one is not.
            if (fluidAmount == capacity) {
                isWaterlogged = this.fluidAmount > 0;
            } else {
                if (pos.getY() == structureMaxY) {
                    isWaterlogged = false;
                } else {
                    isWaterlogged = pos.getY() <= fluidHeightY && this.fluidAmount > 0;
                }
            }
            updateBlockProperties(pos, currentBlockFloorType, isWaterlogged);
        }
    }

    /**
     * Writes only when a property actually changes and the position still holds this entity's
     * block type, so untouched blocks cause no block updates.
     */
    private void updateBlockProperties(BlockPos pos, FishTankBlock.FloorType floorType, boolean isWaterlogged) {
        if (level == null) return;
        BlockState currentState = level.getBlockState(pos);
        if(!currentState.is(this.getBlockState().getBlock())) return;

        // A waterlogged block shows the master's fluid, water or translucent lava. Any other
        // fluid, or a dry block, gets NONE.
        FishTankBlock.FluidType fluidType = (isWaterlogged && (this.fluid == Fluids.WATER || this.fluid == ModFluids.SOURCE_TRANSLUCENT_LAVA.get())) ? (this.fluid == Fluids.WATER ? FishTankBlock.FluidType.WATER : FishTankBlock.FluidType.TRANSLUCENT_LAVA) : FishTankBlock.FluidType.NONE;

        BlockState newState = currentState.setValue(FishTankBlock.FLOOR, floorType).setValue(FishTankBlock.FLUID_TYPE, fluidType);
        if (!newState.equals(currentState)) {
            level.setBlock(pos, newState, 3);
        }
    }

    /**
     * Forwards to the master and returns how much was added, capped by the free space: with 3500
     * of 4000 stored, a request for 1000 adds 500. Block states and clients are updated only when
     * the result is positive. A member whose master is missing adds 0.
     */
    public int addWater(int amount) {
        if (!isMaster()) {
            if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                return master.addWater(amount);
            }
            return 0;
        }
        int amountToAdd = Math.min(amount, capacity - fluidAmount);
        if (amountToAdd > 0) {
            fluidAmount += amountToAdd;
            updateAllBlockStates();
            setChanged();
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            }
        }
        return amountToAdd;
    }

    /**
     * Removes up to the stored amount and returns it. Reaching zero clears the fluid type, so a
     * different fluid can be filled next.
     */
    public int removeWater(int amount) {
        if (!isMaster()) {
            if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                return master.removeWater(amount);
            }
            return 0;
        }
        int amountToRemove = Math.min(amount, fluidAmount);
        if (amountToRemove > 0) {
            fluidAmount -= amountToRemove;
            if (fluidAmount == 0) fluid = Fluids.EMPTY;
            updateAllBlockStates();
            setChanged();
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            }
        }
        return amountToRemove;
    }

    /**
     * Counts the entities FishClassifier treats as catchable inside the tank bounds and derives
     * food demand and cycle length from that count. Example: 3 fish give 60 food per day and a
     * cycle of max(20, 12000 / 3) = 4000 ticks. 700 fish would give 17, raised to 20. Without
     * bounds nothing is updated.
     */
    public void updateFishCount() {
        if (!isMaster() || level == null) return;
        getTankBounds().ifPresent(boundingBox -> {
            this.fishCount = level.getEntitiesOfClass(Entity.class, boundingBox, this::isAquaticEntity).size();
            if (fishCount > 0) {
                this.dailyFoodRequirement = (int)(fishCount * (0.02f * this.maxFoodLevel));
                this.maxProgress = Math.max(20, 12000 / fishCount);
            } else {
                this.dailyFoodRequirement = 0;
                // With no fish the cycle length is 0. handleEggGeneration starts no cycles then,
                // because it requires a fish count above zero.
                this.maxProgress = 0;
            }
            setChanged();
        });
    }

    private boolean isAquaticEntity(Entity entity) {
        return FishClassifier.isCatchable(entity);
    }

    /**
     * Covers whole blocks by adding 1 to the maximum coordinates, so blocks at x 10 to 12 give a
     * box from 10 to 13. For an irregular tank the box is the smallest cuboid around all its
     * blocks.
     */
    private Optional<AABB> getTankBounds() {
        if (structureBlocks.isEmpty()) return Optional.empty();
        return Optional.of(new AABB(
                structureBlocks.stream().mapToInt(Vec3i::getX).min().orElse(0),
                structureBlocks.stream().mapToInt(Vec3i::getY).min().orElse(0),
                structureBlocks.stream().mapToInt(Vec3i::getZ).min().orElse(0),
                structureBlocks.stream().mapToInt(Vec3i::getX).max().orElse(0) + 1,
                structureBlocks.stream().mapToInt(Vec3i::getY).max().orElse(0) + 1,
                structureBlocks.stream().mapToInt(Vec3i::getZ).max().orElse(0) + 1
        ));
    }

    /**
     * Starts a cycle when none is running, fish are present and a freshly rolled egg could go into
     * the egg slot. That means the slot is empty, or holds that egg item below its stack limit.
     * Otherwise the check runs again next tick with a new roll, so a slot holding one kind waits
     * until the roll matches it.
     */
    private static void handleEggGeneration(FishTankBlockEntity be) {
        if (be.progress == 0 && be.getFishCount() > 0) {
            ItemStack eggSlot = be.getItem(EGG_SLOT);
            ItemStack newEgg = be.getRandomFishEgg();

            if (newEgg.isEmpty() || (!eggSlot.isEmpty() && (!eggSlot.is(newEgg.getItem()) || eggSlot.getCount() >= eggSlot.getMaxStackSize()))) {
                return;
            }

            boolean canGenerateEggs = false;

            // With hunger on, any food in the reserve is enough and nothing is consumed here. With
            // hunger off, each cycle takes food straight from the slot.
            if (ModConfig.Server.REQUIRE_FOOD.get()) {
                // Con la fame attiva basta il livello di cibo interno.
                if (be.foodLevel > 0) {
                    canGenerateEggs = true;
                }
            } else {
                // Senza fame, ogni ciclo consuma direttamente il cibo nello slot.
                ItemStack foodStack = be.getItem(FOOD_SLOT);
                // A bowl is what an exhausted container becomes, so it never starts a cycle.
                if (!foodStack.isEmpty() && !foodStack.is(Items.BOWL)) {
                    if (isFoodContainer(foodStack)) {
                        // Containers spend one point of durability per use and turn into a bowl at
                        // full damage. Other food, such as dried kelp, loses one item.
                        foodStack.setDamageValue(foodStack.getDamageValue() + 1);
                        if (foodStack.getDamageValue() >= foodStack.getMaxDamage()) {
                            be.setItem(FOOD_SLOT, new ItemStack(Items.BOWL));
                        }
                    } else {
                        foodStack.shrink(1);
                    }
                    canGenerateEggs = true;
                }
            }

            if (canGenerateEggs) {
                // The cycle starts at maxProgress, and the countdown below already runs in this
                // tick. With maxProgress 4000, the egg is produced on the 4000th tick counting
                // this one.
                be.progress = be.maxProgress;
                be.setChanged();
            }
        }

        // Counts down every tick. The step that reaches zero produces the egg and leaves the
        // entity idle for the next start check.
        if (be.progress > 0) {
            be.progress--;
            if(be.progress == 0) {
                craftItem(be);
            }
            be.setChanged();
        }
    }

    /**
     * Rolls again at the end of the cycle. An empty slot takes the newly rolled egg, a slot with
     * room grows by one, and a full slot gets nothing.
     */
    private static void craftItem(FishTankBlockEntity be) {
        ItemStack newEgg = be.getRandomFishEgg();
        if (newEgg.isEmpty()) return;
        ItemStack eggSlot = be.getItem(EGG_SLOT);
        if (eggSlot.isEmpty()) {
            be.setItem(EGG_SLOT, newEgg);
        } else if (eggSlot.getCount() < eggSlot.getMaxStackSize()) {
            // the cycle started only because its roll matched the eggs already in the slot
            eggSlot.grow(1);
        }
    }

    /**
     * Cumulative thresholds on one uniform roll give 50% common, 25% uncommon, 15% rare, 7% epic,
     * 2% legendary and 1% exotic. Without a level nothing is produced.
     */
    private ItemStack getRandomFishEgg() {
        if (level == null) return ItemStack.EMPTY;
        RandomSource random = level.random;
        double rand = random.nextDouble();
        if (rand < 0.50) return new ItemStack(ModItems.COMMON_FISH_EGG.get());
        if (rand < 0.75) return new ItemStack(ModItems.UNCOMMON_FISH_EGG.get());
        if (rand < 0.90) return new ItemStack(ModItems.RARE_FISH_EGG.get());
        if (rand < 0.97) return new ItemStack(ModItems.EPIC_FISH_EGG.get());
        if (rand < 0.99) return new ItemStack(ModItems.LEGENDARY_FISH_EGG.get());
        return new ItemStack(ModItems.EXOTIC_FISH_EGG.get());
    }

    /**
     * Runs every master tick while hunger is enabled. Each tick adds dailyFoodRequirement / 24000
     * to the buffer; at 60 per day that is 0.0025, so one unit is eaten every 400 ticks. The day
     * rollover refreshes the fish count and drops the fractional buffer.
     */
    private void handleHunger() {
        if (level == null) return;
        this.dayTickCounter++;
        if (this.dayTickCounter >= DAY_IN_TICKS) {
            this.dayTickCounter = 0;
            updateFishCount();
            this.foodConsumptionBuffer = 0;
        }
        if (dailyFoodRequirement <= 0) return;
        this.foodConsumptionBuffer += (float)dailyFoodRequirement / DAY_IN_TICKS;
        int amountToConsume = (int)this.foodConsumptionBuffer;
        // Food is taken from the reserve first, then from one refill out of the food slot.
        // Whatever is still owed starves one random fish.
        if(amountToConsume > 0) {
            this.foodConsumptionBuffer -= amountToConsume;
            int foodLeftToConsume = amountToConsume;
            int canConsumeNow = Math.min(foodLeftToConsume, this.foodLevel);
            this.foodLevel -= canConsumeNow;
            foodLeftToConsume -= canConsumeNow;
            if (foodLeftToConsume > 0) {
                if (refillFoodAndFillUp()) {
                    int canConsumeAfterRefill = Math.min(foodLeftToConsume, this.foodLevel);
                    this.foodLevel -= canConsumeAfterRefill;
                    foodLeftToConsume -= canConsumeAfterRefill;
                }
            }
            if (foodLeftToConsume > 0) {
                starveRandomFish();
            }
            setChanged();
        }
    }

    /**
     * Uses one portion of the food slot to reset the reserve to maxFoodLevel, whatever remained
     * before. A container loses one durability point and becomes a bowl at full damage. Dried kelp
     * loses one item. Any other item, a bowl included, refills nothing and returns false. setItem
     * also calls this when the food slot's item changes.
     */
    private boolean refillFoodAndFillUp() {
        ItemStack foodStack = getItem(FOOD_SLOT);
        if (foodStack.isEmpty()) return false;

        boolean consumed = false;
        if (isFoodContainer(foodStack)) {
            // A container already at full damage is not used.
            if (foodStack.getDamageValue() < foodStack.getMaxDamage()) {
                foodStack.setDamageValue(foodStack.getDamageValue() + 1);
                if (foodStack.getDamageValue() >= foodStack.getMaxDamage()) {
                    setItem(FOOD_SLOT, new ItemStack(Items.BOWL));
                }
                consumed = true;
            }
        } else if (foodStack.is(Items.DRIED_KELP)) {
            foodStack.shrink(1);
            consumed = true;
        }

        if (consumed) {
            this.foodLevel = this.maxFoodLevel;
            return true;
        }
        return false;
    }

    /**
     * Deals 1.0 starvation damage to one randomly chosen catchable entity in the tank. A
     * non-living pick takes no damage, and an empty tank is left alone.
     */
    private void starveRandomFish() {
        if (level == null) return;
        getTankBounds().ifPresent(boundingBox -> {
            List<Entity> aquaticEntities = level.getEntitiesOfClass(Entity.class, boundingBox, this::isAquaticEntity);
            if (!aquaticEntities.isEmpty()) {
                Entity fishToStarve = aquaticEntities.get(level.random.nextInt(aquaticEntities.size()));
                if (fishToStarve instanceof LivingEntity livingFish) {
                    livingFish.hurt(level.damageSources().starve(), 1.0f);
                }
            }
        });
    }

    /**
     * Marks every mob in the tank as persistent each tick, so the game's despawn rules leave it in
     * place.
     */
    private void preventFishDespawning() {
        if (level == null || !isMaster()) return;
        getTankBounds().ifPresent(boundingBox -> {
            List<Entity> aquaticEntities = level.getEntitiesOfClass(Entity.class, boundingBox, this::isAquaticEntity);
            for (Entity entity : aquaticEntities) {
                if (entity instanceof Mob mobEntity) {
                    mobEntity.setPersistenceRequired();
                }
            }
        });
    }

    private void handleTurtleGrowth() {
        if (level == null || !isMaster()) return;
        getTankBounds().ifPresent(boundingBox -> {
            List<Turtle> babyTurtles = level.getEntitiesOfClass(Turtle.class, boundingBox, AgeableMob::isBaby);
            if (babyTurtles.isEmpty()) return;
            final int MAX_ADULT_TURTLES_ALLOWED = 2;
            long adultTurtleCount = level.getEntitiesOfClass(Turtle.class, boundingBox, turtle -> !turtle.isBaby()).size();

            for (Turtle babyTurtle : babyTurtles) {
                if (adultTurtleCount < MAX_ADULT_TURTLES_ALLOWED) {
                    adultTurtleCount++;
                }
            }
        });
    }

    /**
     * Counts structure blocks whose FLOOR property is not NONE. updateAllBlockStates sets flooring
     * only on the bottom layer, so a floored tank counts its bottom blocks. The entity is marked
     * changed only when the count differs.
     */
    private void calculateFloorBlocks() {
        if (level == null || !isMaster()) return;
        int count = 0;
        for(BlockPos pos : structureBlocks) {
            BlockState blockState = level.getBlockState(pos);
            if(blockState.hasProperty(FishTankBlock.FLOOR) && blockState.getValue(FishTankBlock.FLOOR) != FishTankBlock.FloorType.NONE) {
                count++;
            }
        }
        if (this.floorBlockCount != count) {
            this.floorBlockCount = count;
            setChanged();
        }
    }

    /**
     * Unlocks five slots plus five per ten floor blocks, capped at twenty: 23 floor blocks give 5
     * × (1 + 2) = 15. When slots shrink past the current page, the page moves to the last valid
     * one, so page 3 with 10 slots becomes (10 − 1) / 5 = 1.
     */
    private void updateMaxDecoSlots() {
        int newMaxDecoSlots = MAX_DECO_SLOTS_PER_PAGE * (1 + (this.floorBlockCount / 10));
        newMaxDecoSlots = Math.min(newMaxDecoSlots, MAX_DECO_SLOTS_POSSIBLE);

        if (this.maxDecoSlots != newMaxDecoSlots) {
            this.maxDecoSlots = newMaxDecoSlots;
            if (this.currentPage * MAX_DECO_SLOTS_PER_PAGE >= this.maxDecoSlots) {
                this.currentPage = Math.max(0, (this.maxDecoSlots - 1) / MAX_DECO_SLOTS_PER_PAGE);
            }
            setChanged();
        }
    }

    /**
     * Brings the world in line with the decoration slots in two passes. First, a registered slot
     * whose stack is empty loses its decoration, and one whose block no longer shows its item's
     * decoration is removed and placed again. Then each decoration slot without a registration is
     * placed, which also retries slots that earlier found no free floor.
     */
    public void synchronizeDecorations() {
        if (this.level == null || !isMaster() || this.level.isClientSide) return;

        // Keys are copied, because removing and re-adding changes decorationPositions during the
        // loop.
        List<Integer> slotsToProcess = new ArrayList<>(this.decorationPositions.keySet());

        for (Integer slot : slotsToProcess) {
            BlockPos registeredPos = this.decorationPositions.get(slot);
            ItemStack stackInSlot = getItem(slot);

            if (stackInSlot.isEmpty()) {
                removeDecorationForSlot(slot);
                continue;
            }

            DecorationType currentRegisteredType = DecorationType.NONE;
            // If the registered block is gone or no longer a tank entity, the type reads as NONE,
            // which forces a re-placement below.
            if (level.getBlockEntity(registeredPos) instanceof FishTankBlockEntity be) {
                currentRegisteredType = be.getDecorationType();
            }

            DecorationType itemDecorationType = getDecorationTypeFromItemStack(stackInSlot);

            // a kelp taller than one block holds its bottom segment (kelp_bottom) at the registered position
            if (!currentRegisteredType.getSerializedName().startsWith(itemDecorationType.getSerializedName())) {
                removeDecorationForSlot(slot);
                if (itemDecorationType != DecorationType.NONE) {
                    addDecorationForSlot(slot, stackInSlot);
                }
            }
        }

        for (int i = DECO_SLOT_START; i <= DECO_SLOT_END; i++) {
            if (!decorationPositions.containsKey(i)) {
                ItemStack stackInSlot = getItem(i);
                if (getDecorationTypeFromItemStack(stackInSlot) != DecorationType.NONE) {
                    addDecorationForSlot(i, stackInSlot);
                }
            }
        }
    }

    /**
     * Places the decoration for one slot on a random free floor block: a column for the three kelp
     * kinds, and one block otherwise. It does not clear an earlier placement for the slot, so
     * setItem and synchronizeDecorations remove the old one first. Nothing is placed if no floor
     * position is free.
     */
    public void addDecorationForSlot(int slot, ItemStack stack) {
        if (level == null || !isMaster()) return;
        DecorationType type = getDecorationTypeFromItemStack(stack);
        if (type == DecorationType.NONE) {
            return;
        }

        if (type == DecorationType.KELP) {
            addKelpDecoration(slot, DecorationType.KELP, DecorationType.KELP_BOTTOM, DecorationType.KELP_MIDDLE, DecorationType.KELP_TOP);
        } else if (type == DecorationType.CRIMSON_KELP) {
            addKelpDecoration(slot, DecorationType.CRIMSON_KELP, DecorationType.CRIMSON_KELP_BOTTOM, DecorationType.CRIMSON_KELP_MIDDLE, DecorationType.CRIMSON_KELP_TOP);
        } else if (type == DecorationType.WARPED_KELP) {
            addKelpDecoration(slot, DecorationType.WARPED_KELP, DecorationType.WARPED_KELP_BOTTOM, DecorationType.WARPED_KELP_MIDDLE, DecorationType.WARPED_KELP_TOP);
        } else {
            addSingleBlockDecoration(slot, type);
        }
        setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Picks a random free floor block and gives it the decoration type, plus a random cave, tower
     * or branch facing chosen by name prefix. It then records the slot and a one-block occupancy
     * entry.
     */
    private void addSingleBlockDecoration(int slot, DecorationType type) {
        if (level == null || !isMaster()) return;
        List<BlockPos> floorPositions = getValidFloorPositions();
        if (floorPositions.isEmpty()) return;

        BlockPos basePos = floorPositions.get(level.random.nextInt(floorPositions.size()));

        if (level.getBlockEntity(basePos) instanceof FishTankBlockEntity be) {
            be.setDecorationType(type);
            // Orientamento casuale per caverne, torri e rami medi
            if (type.getSerializedName().startsWith("structure_cave")) {
                // nextInt(4) * 90 gives 0, 90, 180 or 270 degrees, which fromYRot turns into one
                // of the four horizontal directions.
                be.setCaveFacing(Direction.fromYRot(level.random.nextInt(4) * 90));
            } else if (type.getSerializedName().startsWith("tower")) {
                be.setTowerFacing(Direction.fromYRot(level.random.nextInt(4) * 90));
            } else if (type.getSerializedName().startsWith("medium_branch")) {
                be.setBranchFacing(Direction.fromYRot(level.random.nextInt(4) * 90));
            }
            // The slot is registered only when the chosen position holds a tank entity. Otherwise
            // it stays unregistered, and the next synchronisation tries again.
            decorationPositions.put(slot, basePos);
            decorationOccupancy.put(basePos, type.getSerializedName() + "_" + basePos.toShortString());
        }
    }

    /**
     * Grows kelp upward from a random free floor block. The usable height is the run of structure
     * blocks from the base upward that no decoration covers. With four such blocks there is a 45%
     * chance of height 4, a 15% chance of height 1, and a 40% chance of 2 + nextInt(3), i.e. 2 to
     * 4. Every segment shares one occupancy id, so removal takes the whole column.
     */
    private void addKelpDecoration(int slot, DecorationType baseType, DecorationType bottomType, DecorationType middleType, DecorationType topType) {
        if (level == null || !isMaster()) return;
        List<BlockPos> floorPositions = getValidFloorPositions();
        if (floorPositions.isEmpty()) return;

        BlockPos basePos = floorPositions.get(level.random.nextInt(floorPositions.size()));
        String decorationId = baseType.getSerializedName() + "_" + basePos.toShortString();

        int maxHeight = 0;
        BlockPos checkPos = basePos;
        // Stops at the first block outside the structure or already covered by another decoration.
        while (structureBlocks.contains(checkPos) && !decorationOccupancy.containsKey(checkPos)) {
            maxHeight++;
            checkPos = checkPos.above();
        }

        int kelpHeight = 1;
        if (maxHeight >= 2) {
            float rand = level.random.nextFloat();
            if (rand < 0.45f) {
                kelpHeight = maxHeight;
            } else if (rand < 0.60f) {
                kelpHeight = 1;
            } else {
                kelpHeight = 2 + level.random.nextInt(maxHeight - 1);
            }
        }

        // Only the base is registered for the slot. The upper segments are reached through the
        // shared id.
        decorationPositions.put(slot, basePos);

        BlockPos currentPos = basePos;
        // A single segment uses the plain kelp type. Taller columns get a bottom segment, middle
        // segments and a top segment.
        for (int i = 0; i < kelpHeight; i++) {
            decorationOccupancy.put(currentPos, decorationId);
            if (level.getBlockEntity(currentPos) instanceof FishTankBlockEntity be) {
                if (kelpHeight == 1) be.setDecorationType(baseType);
                else if (i == 0) be.setDecorationType(bottomType);
                else if (i == kelpHeight - 1) be.setDecorationType(topType);
                else be.setDecorationType(middleType);
            }
            currentPos = currentPos.above();
        }
    }

    /**
     * Free floor blocks are structure blocks that are the mod's fish tank block, have DOWN set to
     * false and carry no decoration type.
     */
    private List<BlockPos> getValidFloorPositions() {
        if (level == null || !isMaster()) return Collections.emptyList();
        return structureBlocks.stream()
                .filter(p -> {
                    if (level.getBlockEntity(p) instanceof FishTankBlockEntity be) {
                        return level.getBlockState(p).is(ModBlocks.FISH_TANK_BLOCK.get()) &&
                                !level.getBlockState(p).getValue(FishTankBlock.DOWN) &&
                                be.getDecorationType() == DecorationType.NONE;
                    }
                    return false;
                })
                .collect(Collectors.toList());
    }

    /**
     * Unregisters the slot and clears every block sharing the base block's occupancy id, resetting
     * type and facings, so a kelp column disappears completely. The master is marked changed and
     * clients notified even when the slot held nothing.
     */
    public void removeDecorationForSlot(int slot) {
        if (level == null || !isMaster()) return;
        BlockPos basePos = decorationPositions.remove(slot);
        if (basePos != null) {
            String decorationId = decorationOccupancy.get(basePos);
            if (decorationId != null) {
                List<BlockPos> positionsToRemove = decorationOccupancy.entrySet().stream()
                        .filter(entry -> decorationId.equals(entry.getValue()))
                        .map(Map.Entry::getKey).collect(Collectors.toList());

                for (BlockPos pos : positionsToRemove) {
                    decorationOccupancy.remove(pos);
                    if (level.getBlockEntity(pos) instanceof FishTankBlockEntity targetBe) {
                        targetBe.setDecorationType(DecorationType.NONE);
                        targetBe.setCaveFacing(Direction.NORTH);
                        targetBe.setTowerFacing(Direction.NORTH);
                        targetBe.setBranchFacing(Direction.NORTH); // RESET DEL FACING DEL RAMO
                    }
                }
            }
        }
        setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Looked up by item alone, so components on the stack do not affect the decoration chosen.
     */
    public DecorationType getDecorationTypeFromItemStack(ItemStack stack) {
        return ITEM_TO_DECO_MAP.getOrDefault(stack.getItem(), DecorationType.NONE);
    }

    /**
     * Spawns the fish stored in a held bag at the centre of the tank bounds, forwarding from
     * members to the master. On success the fish is removed from the bag, and an empty bag stack
     * is cleared from the hand. The fish count is refreshed at once, so cycles and food demand
     * include the new fish. Returns false when the item is not a bag, holds no data, the tank has
     * no bounds yet, or the entity cannot be added.
     */
    public boolean releaseFishFromBag(Player player, InteractionHand hand) {
        if (level == null || !isMaster()) {
            // Se non sono il master, passo la richiesta al master
            if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                return master.releaseFishFromBag(player, hand);
            }
            return false;
        }

        ItemStack fishBag = player.getItemInHand(hand);
        if (!(fishBag.getItem() instanceof FishBagItem)) {
            return false;
        }

        CompoundTag fishData = FishBagItem.getFishData(fishBag);
        if (fishData == null || fishData.isEmpty()) {
            return false;
        }

        Optional<AABB> boundingBoxOpt = getTankBounds();
        if (boundingBoxOpt.isEmpty()) {
            return false;
        }
        AABB bounds = boundingBoxOpt.get();

        double centerX = bounds.getCenter().x;
        double centerY = bounds.getCenter().y;
        double centerZ = bounds.getCenter().z;

        // The entity, with any passengers, is rebuilt from the bag's saved data and moved to the
        // centre before being added.
        Entity entity = EntityType.loadEntityRecursive(fishData, level, e -> {
            e.moveTo(centerX, centerY, centerZ, e.getYRot(), e.getXRot());
            return e;
        });

        // If the level refuses the entity, the bag keeps the fish.
        if (entity != null && level.addFreshEntity(entity)) {
            FishBagItem.removeFish(fishBag);
            if (fishBag.isEmpty()) {
                player.setItemInHand(hand, ItemStack.EMPTY);
            }
            updateFishCount();
            setChanged();
            return true;
        }

        return false;
    }

    /**
     * Lets this block take over the tank from a previous master. It claims the master role and
     * copies the same fields the master saves to NBT, including items and both decoration maps. It
     * then scans at once, so connected blocks point here and capacity matches the structure this
     * block can reach.
     */
    public void copyMasterDataFrom(FishTankBlockEntity oldMaster) {
        this.becomeMaster();
        this.fluidAmount = oldMaster.fluidAmount;
        this.fluid = oldMaster.fluid;
        this.capacity = oldMaster.capacity;
        this.structureMinY = oldMaster.structureMinY;
        this.structureMaxY = oldMaster.structureMaxY;
        this.fishCount = oldMaster.fishCount;
        this.progress = oldMaster.progress;
        this.foodLevel = oldMaster.foodLevel;
        this.floorBlockCount = oldMaster.floorBlockCount;
        this.maxDecoSlots = oldMaster.maxDecoSlots;
        this.currentPage = oldMaster.currentPage;

        // Item stacks are copied one by one, so the two entities do not share mutable stacks.
        this.items.clear();
        for (int i = 0; i < oldMaster.items.size(); i++) {
            this.items.set(i, oldMaster.items.get(i).copy());
        }

        this.decorationPositions.clear();
        this.decorationPositions.putAll(oldMaster.decorationPositions);

        this.decorationOccupancy.clear();
        this.decorationOccupancy.putAll(oldMaster.decorationOccupancy);
        // Scanning after the copy lets the clamp in scanStructure cut the fluid down if the
        // reachable structure is smaller.
        this.scanStructure();

        this.setChanged();
    }

    // --- Logica WorldlyContainer e Item Handling ---

    private static boolean isFoodContainer(ItemStack stack) {
        // The four container foods, which are used up by durability rather than by count.
        return stack.is(ModItems.FOOD_DRIEDKELP_CONTAINER.get()) ||
                stack.is(ModItems.FOOD_FLAKES_CONTAINER.get()) ||
                stack.is(ModItems.FOOD_MINISHRIMP_CONTAINER.get()) ||
                stack.is(ModItems.FOOD_PELLETS_CONTAINER.get());
    }

    /**
     * Adds to the reserve through the master, capped at maxFoodLevel: 900 plus 300 gives 1000.
     */
    public void addFood(int amount) {
        if (!isMaster()) {
            if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                master.addFood(amount);
            }
            return;
        }

        this.foodLevel = Math.min(this.foodLevel + amount, this.maxFoodLevel);
        this.setChanged();
    }

    /**
     * These getters answer from the master. When the master entity cannot be found, they return
     * this block's own field.
     */
    public int getFluidAmount() {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            return master.getFluidAmount();
        }
        return this.fluidAmount;
    }
    public Fluid getFluid() {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            return master.getFluid();
        }
        return this.fluid;
    }
    public int getCapacity() {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            return master.getCapacity();
        }
        return this.capacity;
    }
    public int getFishCount() {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            return master.getFishCount();
        }
        return this.fishCount;
    }
    public int getFoodLevel() {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            return master.getFoodLevel();
        }
        return this.foodLevel;
    }

    /**
     * Fixed at 1000 for every block, so it needs no forwarding.
     */
    public int getMaxFoodLevel() {
        return this.maxFoodLevel;
    }
    public int getMaxDecoSlots() {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            return master.getMaxDecoSlots();
        }
        return this.maxDecoSlots;
    }

    public int getCurrentPage() {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            return master.getCurrentPage();
        }
        return this.currentPage;
    }

    /**
     * Clamps to the unlocked pages. With 15 slots the last page is (15 − 1) / 5 = 2, so a request
     * for 5 becomes 2 and −1 becomes 0.
     */
    public void setCurrentPage(int page) {
        if (!isMaster() && level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
            master.setCurrentPage(page);
            return;
        }
        int maxPage = maxDecoSlots > 0 ? (maxDecoSlots - 1) / MAX_DECO_SLOTS_PER_PAGE : 0;
        this.currentPage = Math.max(0, Math.min(page, maxPage));
        this.setChanged();
    }

    public DecorationType getDecorationType() {
        return this.decorationType;
    }

    /**
     * Per-block setter used by the master when placing or clearing decorations. It marks this
     * block changed and sends a block update only on an actual change, which makes clients
     * re-render it.
     */
    public void setDecorationType(DecorationType type) {
        if (this.decorationType != type) {
            this.decorationType = type;
            this.setChanged();
            if (this.level != null && !this.level.isClientSide()) {
                this.level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            }
        }
    }

    public Direction getCaveFacing() { return this.caveFacing; }
    /**
     * Facing setters mark the block changed but send no block update of their own.
     */
    public void setCaveFacing(Direction facing) { this.caveFacing = facing; this.setChanged();}
    public Direction getTowerFacing() { return this.towerFacing; }
    public void setTowerFacing(Direction facing) { this.towerFacing = facing; this.setChanged();}
    public Direction getBranchFacing() { return this.branchFacing; } // GETTER
    public void setBranchFacing(Direction facing) { this.branchFacing = facing; this.setChanged();} // SETTER

    /**
     * The top face reaches only the food slot, the bottom face only the egg slot, and the sides
     * nothing.
     */
    @Override public int[] getSlotsForFace(@NotNull Direction side) { if (side == Direction.UP) return HOPPER_SLOTS_FOR_UP; else if (side == Direction.DOWN) return HOPPER_SLOTS_FOR_DOWN; else return HOPPER_SLOTS_FOR_SIDES; }
    /**
     * The face is ignored, since getSlotsForFace already restricts which slot each face reaches
     * and canPlaceItem checks the item.
     */
    @Override public boolean canPlaceItemThroughFace(int index, @NotNull ItemStack itemStack, @Nullable Direction direction) { return canPlaceItem(index, itemStack); }
    /**
     * Only the egg slot can be emptied, and only from below.
     */
    @Override public boolean canTakeItemThroughFace(int index, @NotNull ItemStack stack, @NotNull Direction direction) { return direction == Direction.DOWN && index == EGG_SLOT; }
    @Override public int getContainerSize() { return items.size(); }
    /**
     * Checks this block's own list without forwarding to the master.
     */
    @Override public boolean isEmpty() { for (ItemStack itemstack : items) if (!itemstack.isEmpty()) return false; return true; }
    /**
     * A member returns the master's stack for the index.
     */
    @Override @NotNull public ItemStack getItem(int index) { if (!isMaster() && this.level != null && this.level.getBlockEntity(this.masterPos) instanceof FishTankBlockEntity master) return master.getItem(index); return items.get(index); }
    /**
     * Forwards to the master. Taking anything from a decoration slot removes its placed
     * decoration, and a later synchronisation places it again if items remain in the slot.
     */
    @Override @NotNull public ItemStack removeItem(int index, int count) { if (!isMaster() && this.level != null && this.level.getBlockEntity(this.masterPos) instanceof FishTankBlockEntity master) return master.removeItem(index, count); ItemStack stack = ContainerHelper.removeItem(this.items, index, count); if (!stack.isEmpty()) { this.setChanged(); if ((index >= DECO_SLOT_START && index <= DECO_SLOT_END)) { removeDecorationForSlot(index); } } return stack; }
    /**
     * Takes the whole stack without marking the entity changed or touching decorations.
     */
    @Override @NotNull public ItemStack removeItemNoUpdate(int index) { if (!isMaster() && this.level != null && this.level.getBlockEntity(this.masterPos) instanceof FishTankBlockEntity master) return master.removeItemNoUpdate(index); return ContainerHelper.takeItem(this.items, index); }
    /**
     * Stores the stack, capping its count at the container's stack limit, then reacts on the
     * server. A different item in the food slot triggers an immediate refill, and any flooring
     * change refreshes block states. A different item in a decoration slot replaces the placed
     * decoration. Replacing with the same item, for example a count change, leaves food and
     * decorations alone.
     */
    @Override public void setItem(int index, @NotNull ItemStack stack) { if (!isMaster()) { if (this.level != null && this.level.getBlockEntity(this.masterPos) instanceof FishTankBlockEntity master) master.setItem(index, stack); return; } ItemStack oldStack = items.get(index).copy(); items.set(index, stack); if (stack.getCount() > this.getMaxStackSize()) { stack.setCount(this.getMaxStackSize()); } this.setChanged(); if (level != null && !level.isClientSide()) { if (index == FOOD_SLOT) { if (!ItemStack.isSameItem(oldStack, stack)) { refillFoodAndFillUp(); } } else if (index == FLOORING_SLOT) { updateAllBlockStates(); } else if (index >= DECO_SLOT_START && index <= DECO_SLOT_END) { if (!ItemStack.isSameItem(oldStack, stack)) { if (!oldStack.isEmpty()) { removeDecorationForSlot(index); } if (!stack.isEmpty()) { addDecorationForSlot(index, stack); } } } } }
    /**
     * The menu closes once this entity is replaced, or once the player is more than 8 blocks (64 =
     * 8²) from this block's centre.
     */
    @Override public boolean stillValid(@NotNull Player player) { return this.level != null && this.level.getBlockEntity(this.worldPosition) == this && player.distanceToSqr(this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0; }
    /**
     * Empties the master's inventory and clears the decorations of slots that held items. It then
     * refreshes block states, which removes the flooring now that its slot is empty.
     */
    @Override public void clearContent() { if (!isMaster() && this.level != null && this.level.getBlockEntity(this.masterPos) instanceof FishTankBlockEntity master) { master.clearContent(); return; } List<Integer> decoSlots = new ArrayList<>(); for (int i = DECO_SLOT_START; i <= DECO_SLOT_END; i++) { if (!items.get(i).isEmpty()) { decoSlots.add(i); } } items.clear(); for (int slot : decoSlots) { removeDecorationForSlot(slot); } updateAllBlockStates(); this.setChanged(); }
    /**
     * Flooring and decoration slots take an item only when empty. Flooring accepts sand, gravel or
     * red sand, a decoration slot any mapped item, and the food slot the four containers or dried
     * kelp. The egg slot accepts nothing from outside.
     */
    public boolean canPlaceItem(int slot, @NotNull ItemStack stack) { if (!isMaster() && this.level != null && this.level.getBlockEntity(this.masterPos) instanceof FishTankBlockEntity master) { return master.canPlaceItem(slot, stack); } if ((slot == FLOORING_SLOT || (slot >= DECO_SLOT_START && slot <= DECO_SLOT_END)) && !getItem(slot).isEmpty()) { return false; } if (slot == FLOORING_SLOT) { return stack.is(Items.SAND) || stack.is(Items.GRAVEL) || stack.is(Items.RED_SAND); } else if (slot >= DECO_SLOT_START && slot <= DECO_SLOT_END) { return getDecorationTypeFromItemStack(stack) != DecorationType.NONE; } else if (slot == FOOD_SLOT) { return isFoodContainer(stack) || stack.is(Items.DRIED_KELP); } else if (slot == EGG_SLOT) { return false; } return false; }
    /**
     * Spectators are not counted as viewers.
     */
    public void startOpen(Player player) { if (!player.isSpectator()) viewers++; }
    public void stopOpen(Player player) { if (!player.isSpectator()) viewers--; }

    /**
     * Formats the master's fluid in the configured unit. 2500 of 4000 shows as 2.5B, 2500mB or
     * 63%, the last rounded to a whole percent. A member without a master shows 0%.
     */
    public String getFormattedWaterLevel() {
        if (!isMaster()) {
            if (level != null && level.getBlockEntity(masterPos) instanceof FishTankBlockEntity master) {
                return master.getFormattedWaterLevel();
            }
            return "0%";
        }
        return switch (ModConfig.Server.waterDisplayUnit.get()) {
            case BUCKETS -> String.format("%.1fB", fluidAmount / 1000.0);
            case MILLIBUCKETS -> String.format("%dmB", fluidAmount);
            default -> String.format("%.0f%%", capacity > 0 ? ((float)fluidAmount / capacity) * 100f : 0f);
        };
    }
}
