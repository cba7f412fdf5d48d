/*
 * Defines a fish tank block that joins with neighbouring tanks of the same block into one group.
 * Its block state records which of the six sides touch another tank, plus a floor and a fluid
 * type. The collision shape is looked up in a precomputed table of wall slabs and merged with a
 * shape for the decoration stored in the block entity. Group data lives in a master
 * FishTankBlockEntity. Placing or removing a tank updates that master or passes its data on, and
 * player interactions, bucket fills and drains, and menus are all routed to the master's position.
 */
package net.fentevan.betterfishtanksmod.block.custom;

import com.google.common.collect.ImmutableMap;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.fentevan.betterfishtanksmod.block.custom.decor.DecorationType;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.ModBlockEntities;
import net.fentevan.betterfishtanksmod.fluid.ModFluids;
import net.fentevan.betterfishtanksmod.item.custom.FishBagItem;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Only the block-level rules live here; inventory, fluid amount and decoration are read from the
 * block entity, and each grouped tank reaches the shared data through getMasterPos.
 */
public class FishTankBlock extends BaseEntityBlock {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Built from the single Properties constructor; codec() returns it so the block can be
     * serialized by type.
     */
    public static final MapCodec<FishTankBlock> CODEC = simpleCodec(FishTankBlock::new);

    /**
     * The six connection flags are PipeBlock's own direction properties, so
     * PipeBlock.PROPERTY_BY_DIRECTION in updateShape resolves a Direction to the same flag objects
     * used here; true means the neighbour on that side is also this block.
     */
    public static final BooleanProperty NORTH = PipeBlock.NORTH;
    public static final BooleanProperty EAST = PipeBlock.EAST;
    public static final BooleanProperty SOUTH = PipeBlock.SOUTH;
    public static final BooleanProperty WEST = PipeBlock.WEST;
    public static final BooleanProperty UP = PipeBlock.UP;
    public static final BooleanProperty DOWN = PipeBlock.DOWN;
    /**
     * FLOOR and FLUID_TYPE never affect the cached shape; getShape resets both before its lookup.
     */
    public static final EnumProperty<FloorType> FLOOR = EnumProperty.create("floor", FloorType.class);
    public static final EnumProperty<FluidType> FLUID_TYPE = EnumProperty.create("fluid_type", FluidType.class);

    /**
     * Coordinates are in pixels from 0 to 16; each side wall is a one-pixel slab on its face,
     * while the floor slab is two pixels thick.
     */
    protected static final VoxelShape NORTH_WALL = Block.box(0, 0, 0, 16, 16, 1);
    protected static final VoxelShape EAST_WALL = Block.box(15, 0, 0, 16, 16, 16);
    protected static final VoxelShape SOUTH_WALL = Block.box(0, 0, 15, 16, 16, 16);
    protected static final VoxelShape WEST_WALL = Block.box(0, 0, 0, 1, 16, 16);
    protected static final VoxelShape UP_WALL = Block.box(0, 15, 0, 16, 16, 16);
    protected static final VoxelShape DOWN_WALL = Block.box(0, 0, 0, 16, 2, 16);
    /**
     * A 2x2 pixel column at the block centre (x and z from 7 to 9) running the full height.
     */
    protected static final VoxelShape DRIPSTONE_COLLISION_SHAPE = Block.box(7.0, 0.0, 7.0, 9.0, 16.0, 9.0);
    protected static final VoxelShape CAVE_PART_COLLISION_SHAPE = Shapes.block();
    protected static final VoxelShape BRANCH_PART_COLLISION_SHAPE = Shapes.block();

    /**
     * Holds one entry per combination of the six connection flags, 2^6 = 64 in all, each keyed by
     * a state whose FLOOR and FLUID_TYPE are the defaults.
     */
    private final Map<BlockState, VoxelShape> shapeCache;

    public FishTankBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.registerDefaultState(
                this.stateDefinition.any().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false)
                        .setValue(UP, false).setValue(DOWN, false)
                        .setValue(FLOOR, FloorType.NONE)
                        .setValue(FLUID_TYPE, FluidType.NONE)
        );
        // Must run after registerDefaultState, because makeShapes builds every key from
        // defaultBlockState.
        this.shapeCache = this.makeShapes();
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * Walks all 64 flag combinations and adds a wall slab for every side with no neighbouring
     * tank. For example, a tank whose only neighbour is to the east gets the floor, roof, north,
     * south and west slabs but no east slab.
     */
    private Map<BlockState, VoxelShape> makeShapes() {
        ImmutableMap.Builder<BlockState, VoxelShape> builder = ImmutableMap.builder();

        for (Boolean north : NORTH.getPossibleValues()) {
            for (Boolean east : EAST.getPossibleValues()) {
                for (Boolean south : SOUTH.getPossibleValues()) {
                    for (Boolean west : WEST.getPossibleValues()) {
                        for (Boolean up : UP.getPossibleValues()) {
                            for (Boolean down : DOWN.getPossibleValues()) {
                                BlockState state = this.defaultBlockState()
                                        .setValue(NORTH, north)
                                        .setValue(EAST, east)
                                        .setValue(SOUTH, south)
                                        .setValue(WEST, west)
                                        .setValue(UP, up)
                                        .setValue(DOWN, down);

                                Stream.Builder<VoxelShape> streamBuilder = Stream.builder();

                                if (!down)
                                    streamBuilder.add(DOWN_WALL);
                                if (!up)
                                    streamBuilder.add(UP_WALL);
                                if (!north)
                                    streamBuilder.add(NORTH_WALL);
                                if (!east)
                                    streamBuilder.add(EAST_WALL);
                                if (!south)
                                    streamBuilder.add(SOUTH_WALL);
                                if (!west)
                                    streamBuilder.add(WEST_WALL);

                                // The reduce starts from Shapes.empty(), so a tank with neighbours
                                // on all six sides maps to an empty shape rather than a missing
                                // entry.
                                VoxelShape combinedShape = streamBuilder.build().reduce(Shapes.empty(), Shapes::or);
                                builder.put(state, combinedShape);
                            }
                        }
                    }
                }
            }
        }

        return builder.build();
    }


    @Override
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The cache only holds states with FLOOR and FLUID_TYPE at NONE, so without this reset a
        // tank with sand or water would look up a key that is absent and get null.
        BlockState baseShapeKey = pState.setValue(FLOOR, FloorType.NONE).setValue(FLUID_TYPE, FluidType.NONE);
        VoxelShape combinedShape = this.shapeCache.get(baseShapeKey);

        if(pLevel.getBlockEntity(pPos) instanceof FishTankBlockEntity fishTankBlockEntity) {
            DecorationType decorationType = fishTankBlockEntity.getDecorationType();
            // Any decoration whose serialized name begins with "dripstone" adds the centre column,
            // so each dripstone variant shares one collision shape.
            if(decorationType.getSerializedName().startsWith("dripstone")) {
                combinedShape = Shapes.or(combinedShape, DRIPSTONE_COLLISION_SHAPE);
            } else if (decorationType == DecorationType.STRUCTURE_CAVE_PART) {
                combinedShape = Shapes.or(combinedShape, CAVE_PART_COLLISION_SHAPE);
            }
        }
        return combinedShape;
    }

    @Override
    public boolean shouldDisplayFluidOverlay(BlockState state, BlockAndTintGetter world, BlockPos pos,
                                             FluidState fluidstate) {
        // With only three fluid types, this shows the overlay whenever the tank holds any fluid.
        return state.getValue(FLUID_TYPE) == FluidType.WATER || state.getValue(FLUID_TYPE) == FluidType.TRANSLUCENT_LAVA;
    }



    @Override
    public void onPlace(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        super.onPlace(pState, pLevel, pPos, pOldState, pIsMoving);
        // Group bookkeeping runs on the server only, where the block entities hold the real master
        // positions.
        if (pLevel.isClientSide) return;
        // on place, try to join with neighboring block entity as branch, or create new master if none found
        if (pLevel.getBlockEntity(pPos) instanceof FishTankBlockEntity newBe) {
            BlockPos masterToJoin = null;
            // look in all 6 directions for adjacent fish tank block entities
            for (Direction dir : Direction.values()) {
                if (pLevel.getBlockEntity(pPos.relative(dir)) instanceof FishTankBlockEntity neighborBe) {
                    // The neighbour's master position is copied rather than the neighbour's own
                    // position, so every member points straight at the master.
                    masterToJoin = neighborBe.getMasterPos();
                    break;
                }
            }
            // if found a neighbor, join its master and mark self as branch
            if (masterToJoin != null) {
                newBe.setMasterPos(masterToJoin);

                if (pLevel.getBlockEntity(masterToJoin) instanceof FishTankBlockEntity masterBe) {
                    // The master rescans so that its group picks up the newly joined tank.
                    masterBe.requestScan();
                }
            } else {
                //No neighbors, become master
                newBe.requestScan();
            }
        }
    }

    @Override
    public void onRemove(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // The block-state check skips changes between two states of this same block, such as
        // connection flag updates, so group logic runs only when the tank is really replaced or
        // broken.
        if (pState.hasBlockEntity() && !pState.is(pNewState.getBlock())) {
            if (pLevel.getBlockEntity(pPos) instanceof FishTankBlockEntity be) {

                // a tank holding translucent lava leaves a lava block behind
                if(pState.getValue(FLUID_TYPE) == FluidType.TRANSLUCENT_LAVA) {
                    // Flag 3 combines neighbour updates with sending the change to clients.
                    pLevel.setBlock(pPos, Blocks.LAVA.defaultBlockState(), 3);
                }

                // Logic for promoting a branch to a master
                if (be.isMaster()) {
                    // The first neighbouring tank in Direction order inherits the master's data
                    // through copyMasterDataFrom and then rescans to rebuild the group around
                    // itself.
                    BlockPos newMasterPos = null;
                    // Find a neighbor's block entity to promote it with the data from the existing master
                    for (Direction dir : Direction.values()) {
                        BlockPos neighborPos = pPos.relative(dir);
                        if (pLevel.getBlockEntity(neighborPos) instanceof FishTankBlockEntity && !neighborPos.equals(pPos)) {
                            newMasterPos = neighborPos;
                            break;
                        }
                    }
                    if (newMasterPos != null && pLevel.getBlockEntity(newMasterPos) instanceof FishTankBlockEntity newMaster) {
                        newMaster.copyMasterDataFrom(be);
                        newMaster.requestScan();
                    }
                } else {
                    // If it's a branch, just update the master
                    if (pLevel.getBlockEntity(be.getMasterPos()) instanceof FishTankBlockEntity masterBe) {
                        masterBe.requestScan();
                    }
                }
            }
            // The block entity is removed only after the transfer above, because
            // copyMasterDataFrom still reads from it.
            pLevel.removeBlockEntity(pPos);
        }
        super.onRemove(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // Each flag is true when the block on that side is a tank; for example, a tank placed on
        // top of another starts with DOWN true, so its shape has no floor slab.
        return defaultBlockState()
                .setValue(NORTH, canConnectTo(level.getBlockState(pos.north())))
                .setValue(EAST, canConnectTo(level.getBlockState(pos.east())))
                .setValue(SOUTH, canConnectTo(level.getBlockState(pos.south())))
                .setValue(WEST, canConnectTo(level.getBlockState(pos.west())))
                .setValue(UP, canConnectTo(level.getBlockState(pos.above())))
                .setValue(DOWN, canConnectTo(level.getBlockState(pos.below())));
    }

    @Override
    public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor level,
                                  BlockPos currentPos, BlockPos facingPos) {


        // When the tank holds fluid, a neighbour change schedules a tick for that fluid, with the
        // delay the fluid reports through getTickDelay.
        if(state.getValue(FLUID_TYPE)!=FluidType.NONE) {
            level.scheduleTick(currentPos, state.getValue(FLUID_TYPE).getFluid(),
                    state.getValue(FLUID_TYPE).getFluid().getTickDelay(level));
        }

        // Only the flag facing the changed neighbour is recomputed; the other five keep their
        // values.
        return state.setValue(PipeBlock.PROPERTY_BY_DIRECTION.get(facing), canConnectTo(facingState));
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // The tank reports the default state of its stored fluid, so the world treats the block as
        // containing water or translucent lava.
        if(state.getValue(FLUID_TYPE) != FluidType.NONE) {
            return state.getValue(FLUID_TYPE).getFluid().defaultFluidState();
        } else {
            return Fluids.EMPTY.defaultFluidState();
        }
    }

    private boolean canConnectTo(BlockState state) {
        // Only another block of this exact block counts as a connection.
        return state.is(this);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // 64 flag combinations times 7 floors times 3 fluids gives 1344 block states.
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN, FLOOR, FLUID_TYPE);
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        // BaseEntityBlock defaults to an invisible render shape, so MODEL is needed for the block
        // model to render.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FishTankBlockEntity(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack pStack, BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // check if player is holding a fish bag first, if so, return pass to default block interaction unless sneaking
        if (pStack.getItem() instanceof FishBagItem && !pPlayer.isShiftKeyDown()) {
            // Without sneaking, a fish bag falls through to useWithoutItem, which itself passes
            // while a bag is held unsneaking.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        if (pLevel.isClientSide) {
            // The client only reports success; all changes happen on the server.
            return ItemInteractionResult.SUCCESS;
        }

        BlockEntity be = pLevel.getBlockEntity(pPos);
        if (be instanceof FishTankBlockEntity fishTank) {
            // Every action is applied to the master, since only the master holds the group's
            // stored contents.
            BlockEntity masterBe = pLevel.getBlockEntity(fishTank.getMasterPos());
            if (masterBe instanceof FishTankBlockEntity masterTank) {
                // handle fish bag interaction
                if (pStack.getItem() instanceof FishBagItem) {
                    if (masterTank.releaseFishFromBag(pPlayer, pHand)) {
                        return ItemInteractionResult.SUCCESS;
                    } else {
                        // fish bag was empty, or something went wrong, just consume the event
                        return ItemInteractionResult.CONSUME;
                    }
                } else {
                    // The fluid handler capability is queried at the master's position with no
                    // side.
                    IFluidHandler fluidHandler = pLevel.getCapability(Capabilities.FluidHandler.BLOCK, masterTank.getBlockPos(), null);
                    if (fluidHandler != null) {
                        if (pStack.is(Items.WATER_BUCKET)) {
                            // 1000 units is one bucket; any accepted amount above zero counts as
                            // success and empties the bucket.
                            int filled = fluidHandler.fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE);
                            if (filled > 0) {
                                // Players in instant-build mode keep their full bucket.
                                if (!pPlayer.getAbilities().instabuild) {
                                    pPlayer.setItemInHand(pHand, new ItemStack(Items.BUCKET));
                                }
                                return ItemInteractionResult.SUCCESS;
                            }
                        } else if (pStack.is(Items.LAVA_BUCKET)) {
                            // A vanilla lava bucket is stored as translucent lava, not as vanilla
                            // lava.
                            int filled = fluidHandler.fill(new FluidStack(ModFluids.SOURCE_TRANSLUCENT_LAVA.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
                            if (filled > 0) {
                                if (!pPlayer.getAbilities().instabuild) {
                                    pPlayer.setItemInHand(pHand, new ItemStack(Items.BUCKET));
                                }
                                return ItemInteractionResult.SUCCESS;
                            }
                        } else if (pStack.is(Items.BUCKET)) {
                            // Up to a bucket of whatever the tank holds is drained; the returned
                            // stack tells which fluid came out.
                            FluidStack drained = fluidHandler.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                            if (!drained.isEmpty()) {
                                if (!pPlayer.getAbilities().instabuild) {
                                    if (drained.getFluid() == Fluids.WATER) {
                                        pPlayer.getInventory().placeItemBackInInventory(new ItemStack(Items.WATER_BUCKET));
                                    } else if (drained.getFluid() == ModFluids.SOURCE_TRANSLUCENT_LAVA.get()) {
                                        // Translucent lava drained from the tank is handed back as
                                        // an ordinary lava bucket, matching the fill branch above.
                                        pPlayer.getInventory().placeItemBackInInventory(new ItemStack(Items.LAVA_BUCKET));
                                    }
                                    // One empty bucket is taken after the filled one is given, so
                                    // a stack of buckets is used one at a time.
                                    pStack.shrink(1);
                                }
                                return ItemInteractionResult.SUCCESS;
                            }
                        }
                    }

                    // Reached when the item is not a bucket, a fill or drain moved nothing, or no
                    // handler was found; the master's menu opens and its position is sent with the
                    // menu data.
                    if (pPlayer instanceof ServerPlayer serverPlayer) {
                        serverPlayer.openMenu(masterTank, masterTank.getBlockPos());
                    }
                    return ItemInteractionResult.CONSUME;
                }
            }
            // The recorded master has no tank block entity, so this tank rescans and the use
            // fails.
            fishTank.requestScan();
            return ItemInteractionResult.FAIL;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, BlockHitResult pHit) {
        // pass if the player holds a fish bag in either hand without sneaking, otherwise open menu
        if (!pPlayer.isShiftKeyDown() && (pPlayer.getMainHandItem().getItem() instanceof FishBagItem || pPlayer.getOffhandItem().getItem() instanceof FishBagItem)) {
            return InteractionResult.PASS;
        }

        // Same routing as useItemOn but without item handling: on the server the master's menu
        // opens, or a rescan runs if no master is found.
        if (pLevel.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        BlockEntity be = pLevel.getBlockEntity(pPos);
        if (be instanceof FishTankBlockEntity fishTank) {
            BlockEntity masterBe = pLevel.getBlockEntity(fishTank.getMasterPos());
            if (masterBe instanceof FishTankBlockEntity masterTank) {
                if (pPlayer instanceof ServerPlayer serverPlayer) {
                    serverPlayer.openMenu(masterTank, masterTank.getBlockPos());
                }
                return InteractionResult.CONSUME;
            }
            fishTank.requestScan();
            return InteractionResult.FAIL;
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean isRandomlyTicking(BlockState pState) {
        // Random ticks are turned off for every state of this block.
        return false;
    }

    @Override
    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Only run on the server side
        if (pLevel.isClientSide) {
            return;
        }
        // Check if the block itself has a fish tank block entity
        if (pLevel.getBlockEntity(pPos) instanceof FishTankBlockEntity fishTankBlockEntity) {
            DecorationType decoration = fishTankBlockEntity.getDecorationType();
            // Check if the current decoration is DRIPSTONE or DRIPSTONE_TOP
            if (decoration == DecorationType.DRIPSTONE || decoration == DecorationType.DRIPSTONE_TOP) {
                // Add a chance for the dripstone to grow
                if (pRandom.nextInt(4) == 0) {
                    BlockPos abovePos = pPos.above();
                    BlockState aboveState = pLevel.getBlockState(abovePos);
                    // Check if the block above is also a fish tank
                    if (aboveState.is(this) && pLevel.getBlockEntity(abovePos) instanceof FishTankBlockEntity aboveFishTankBE) {
                        DecorationType aboveDecoration = aboveFishTankBE.getDecorationType();
                        // Growth needs an undecorated tank above that holds more than zero fluid.
                        int aboveWaterLevel = aboveFishTankBE.getFluidAmount();
                        // If the block above has no decoration and holds fluid, it can grow
                        if (aboveDecoration == DecorationType.NONE && aboveWaterLevel > 0) {
                            // Tracing a column: DRIPSTONE becomes BOTTOM with TOP above; that TOP
                            // becomes MIDDLE with a new TOP above only if BOTTOM sits below it, so
                            // a TOP resting on MIDDLE stops and a column reaches at most three
                            // blocks.
                            if (decoration == DecorationType.DRIPSTONE) {
                                fishTankBlockEntity.setDecorationType(DecorationType.DRIPSTONE_BOTTOM);
                                aboveFishTankBE.setDecorationType(DecorationType.DRIPSTONE_TOP);
                            } else { // DRIPSTONE_TOP
                                // Check if the block below is already a DRIPSTONE_BOTTOM
                                BlockPos belowPos = pPos.below();
                                BlockState belowState = pLevel.getBlockState(belowPos);
                                if (pLevel.getBlockEntity(belowPos) instanceof FishTankBlockEntity belowFishTankBE) {
                                    DecorationType belowDecoration = belowFishTankBE.getDecorationType();
                                    if (belowState.is(this) && belowDecoration == DecorationType.DRIPSTONE_BOTTOM) {
                                        fishTankBlockEntity.setDecorationType(DecorationType.DRIPSTONE_MIDDLE);
                                        aboveFishTankBE.setDecorationType(DecorationType.DRIPSTONE_TOP);
                                    }
                                }
                            }
                            // Update the block entities' data
                            fishTankBlockEntity.setChanged();
                            aboveFishTankBE.setChanged();
                        }
                    }
                }
            }
        }
    }


    @Override
    @OnlyIn(Dist.CLIENT)
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // do not render particles for a filled tank that has no tank connected below
        if (state.getValue(FLUID_TYPE) != FluidType.NONE) {
            // DOWN false means no tank below, so this is the bottom block of a filled column.
            if (!state.getValue(DOWN)) {
                return;
            }
        }
        super.animateTick(state, level, pos, random);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns null unless the type is the fish tank entity type; the ticker
        // is created on both sides because the level is not checked.
        return createTickerHelper(type, ModBlockEntities.FISH_TANK_ENTITY.get(),
                (tickLevel, tickPos, tickState, tickBlockEntity) -> FishTankBlockEntity.tick(tickLevel, tickPos, tickState, tickBlockEntity));
    }

    /**
     * Serialized names become the values of the "floor" block state property; NONE is the default
     * state.
     */
    public enum FloorType implements StringRepresentable {
        NONE("none"), SAND("sand"), GRAVEL("gravel"), RED_SAND("red_sand"), NETHERRACK("netherrack"), SOUL_SAND("soul_sand"), SOUL_SOIL("soul_soil");

        private final String name;

        FloorType(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

    }

    /**
     * Pairs each block state value with the fluid that getFluidState, the scheduled ticks and the
     * overlay use; NONE maps to the empty fluid.
     */
    public enum FluidType implements StringRepresentable {
        NONE("none", Fluids.EMPTY),
        WATER("water", Fluids.WATER),
        /**
         * The get() call runs when this enum initializes, which happens while FishTankBlock's
         * static FLUID_TYPE property is being created, so the fluid holder must already resolve at
         * that point.
         */
        TRANSLUCENT_LAVA("translucent_lava", ModFluids.SOURCE_TRANSLUCENT_LAVA.get());

        private final String name;
        private final Fluid fluid;

        FluidType(String name, Fluid fluid) {
            this.name = name;
            this.fluid = fluid;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        public Fluid getFluid() {
            return fluid;
        }
    }
}
