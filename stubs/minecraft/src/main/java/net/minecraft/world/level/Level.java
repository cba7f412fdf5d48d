// Stand-in for Minecraft's Level: one world's blocks, block entities, entities, time, weather and biomes, shared by its server and client views.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    // Loader seam: the loader's start sets this to post its "entity joins level" event; false cancels the join.
    public static BiPredicate<Entity, Level> onEntityJoin = (entity, level) -> true;
    private static final int MIN_BUILD_HEIGHT = -64;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final Contents contents;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        this.contents = new Contents(registryAccess.registryOrThrow(Registries.BIOME).getHolderOrThrow(Biomes.PLAINS));
        contents.views.add(this);
    }

    // A second view (a client's) over the contents of an existing level.
    protected Level(Level shared, boolean isClientSide) {
        this.dimension = shared.dimension;
        this.registryAccess = shared.registryAccess;
        this.isClientSide = isClientSide;
        // Both views read and write this one Contents, so a change made on either side shows at
        // once on the other; in the game the client keeps its own copy, updated by packets from
        // the server.
        this.contents = shared.contents;
        contents.views.add(this);
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        TreeMap<Integer, BlockState> column = contents.columns.get(columnKey(pos.getX(), pos.getZ()));
        BlockState state = column == null ? null : column.get(pos.getY());
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    // Flags as in the game: 1 neighbour updates, 16 skip neighbour shape updates, 32 no drops, 64 moved by a piston.
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // Any height is stored here, where the game's setBlock returns false outside the build
        // height and its getBlockState gives void air there.
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        store(pos, state);
        boolean moved = (flags & 64) != 0;
        if (!isClientSide) old.onRemove(this, pos, state, moved);
        BlockEntity stale = contents.blockEntities.get(pos);
        if (stale != null && !stale.getType().isValid(state)) removeBlockEntity(pos);
        if (getBlockState(pos) != state) return false;
        if (state.hasBlockEntity()) {
            BlockEntity be = contents.blockEntities.get(pos);
            if (be == null) {
                be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        if (!isClientSide) state.onPlace(this, pos, old, moved);
        if ((flags & 1) != 0) {
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = pos.relative(dir);
                getBlockState(neighbor).handleNeighborChanged(this, neighbor, old.getBlock(), pos, false);
            }
        }
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = pos.relative(dir);
                BlockState neighborState = getBlockState(neighbor);
                BlockState updated = neighborState.updateShape(dir.getOpposite(), getBlockState(pos), this, neighbor, pos);
                if (updated == neighborState) continue;
                // A neighbour whose shape update gives air is simply set to air here; the game
                // destroys such a block instead, with drops unless flag 32 is set.
                setBlock(neighbor, updated, flags & ~33, recursionLeft - 1);
            }
        }
        return true;
    }

    private void store(BlockPos pos, BlockState state) {
        long key = columnKey(pos.getX(), pos.getZ());
        if (state.isAir()) {
            TreeMap<Integer, BlockState> column = contents.columns.get(key);
            if (column != null) column.remove(pos.getY());
        } else {
            contents.columns.computeIfAbsent(key, k -> new TreeMap<>()).put(pos.getY(), state);
        }
        if (state.getLightEmission() > 0) contents.lightSources.add(pos);
        else contents.lightSources.remove(pos);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3 | (isMoving ? 64 : 0));
    }

    // The client view shares these contents, so there is nothing to send.
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        TreeMap<Integer, BlockState> column = contents.columns.get(columnKey(x, z));
        if (column != null) {
            for (Map.Entry<Integer, BlockState> e : column.descendingMap().entrySet()) {
                if (type.isOpaque().test(e.getValue())) return e.getKey() + 1;
            }
        }
        return MIN_BUILD_HEIGHT;
    }

    // Block light spreads from each light-emitting state, one level less per block (Manhattan distance, no occlusion);
    // sky light is full at and above the MOTION_BLOCKING height and none below.
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) ? 15 : 0;
        int light = 0;
        for (BlockPos source : contents.lightSources) {
            light = Math.max(light, getBlockState(source).getLightEmission() - source.distManhattan(pos));
        }
        return light;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // Biomes here are kept per column and ignore y, while the game stores them per 4×4×4 cell.
        return contents.biomes.getOrDefault(columnKey(pos.getX(), pos.getZ()), contents.defaultBiome);
    }

    // Stand-in setter (no real counterpart): the biome of the column at pos.
    public void setBiome(BlockPos pos, Holder<Biome> biome) {
        contents.biomes.put(columnKey(pos.getX(), pos.getZ()), biome);
    }

    // ---- block entities ----

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = contents.blockEntities.get(pos);
        return be == null || be.isRemoved() ? null : be;
    }

    // Kept only when the block there is an entity block.
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = contents.blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = contents.blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(contents.blockEntities.values())) {
            if (!be.isRemoved()) tickBlockEntity(be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = getBlockState(be.getBlockPos());
        BlockEntityTicker<T> ticker = state.getTicker(this, (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        return capability.getCapability(this, pos, null, null, context);
    }

    // ---- ticks, time, weather ----

    // The stand-in's fluids do not spread, so a scheduled fluid tick has nothing to do.
    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
    }

    // Each randomly ticking block gets a random tick at the game's default odds (3 per 4096 blocks per tick).
    protected void randomTickBlocks() {
        List<BlockPos> picked = new ArrayList<>();
        contents.columns.forEach((key, column) -> column.forEach((y, state) -> {
            if (state.isRandomlyTicking() && random.nextInt(4096) < 3) picked.add(new BlockPos((int) (key >> 32), y, key.intValue()));
        }));
        for (BlockPos pos : picked) {
            BlockState state = getBlockState(pos);
            if (state.isRandomlyTicking()) state.randomTick((ServerLevel) this, pos, random);
        }
    }

    public long getGameTime() {
        return contents.gameTime;
    }

    protected void advanceGameTime() {
        contents.gameTime++;
    }

    public float getRainLevel(float partialTick) {
        return Mth.lerp(partialTick, contents.oRainLevel, contents.rainLevel);
    }

    public void setRainLevel(float strength) {
        float level = Mth.clamp(strength, 0.0F, 1.0F);
        contents.oRainLevel = level;
        contents.rainLevel = level;
    }

    public float getThunderLevel(float partialTick) {
        return Mth.lerp(partialTick, contents.oThunderLevel, contents.thunderLevel) * getRainLevel(partialTick);
    }

    // Moves rain and thunder levels 0.01 per tick towards the weather the server wants.
    protected void advanceWeather(boolean raining, boolean thundering) {
        contents.oRainLevel = contents.rainLevel;
        contents.rainLevel = Mth.clamp(contents.rainLevel + (raining ? 0.01F : -0.01F), 0.0F, 1.0F);
        contents.oThunderLevel = contents.thunderLevel;
        contents.thunderLevel = Mth.clamp(contents.thunderLevel + (thundering ? 0.01F : -0.01F), 0.0F, 1.0F);
    }

    public boolean isRaining() {
        return getRainLevel(1.0F) > 0.2;
    }

    public boolean isThundering() {
        // The game also returns false in a dimension without sky light or with a ceiling; this
        // stub checks only the thunder level.
        return getThunderLevel(1.0F) > 0.9;
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved()) return false;
        for (Entity e : contents.entities) {
            if (!e.isRemoved() && e.getUUID().equals(entity.getUUID())) return false; // a removed entity has left the level
        }
        if (!onEntityJoin.test(entity, this)) return false;
        contents.entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> entityClass, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(contents.entities)) {
            if (entityClass.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area)) {
                T t = entityClass.cast(e);
                if (filter.test(t)) found.add(t);
            }
        }
        return found;
    }

    protected void tickEntities() {
        for (Entity e : new ArrayList<>(contents.entities)) {
            // Passengers tick here like any other entity, where the game's server skips them at
            // top level and ticks them through their vehicle.
            if (!e.isRemoved()) e.tick();
        }
        contents.entities.removeIf(Entity::isRemoved);
    }

    // ---- effects (drawn and heard on the client only) ----

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    /**
     * Nothing is played in this stub, where the game's server level sends the sound to nearby
     * players other than the given one.
     */
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    protected List<Level> views() {
        return contents.views;
    }

    private static long columnKey(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    // What the server and client views share.
    protected static final class Contents {
        final Map<Long, TreeMap<Integer, BlockState>> columns = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        final List<Entity> entities = new ArrayList<>();
        final Map<Long, Holder<Biome>> biomes = new HashMap<>();
        final Set<BlockPos> lightSources = new HashSet<>();
        final List<Level> views = new ArrayList<>();
        final Holder<Biome> defaultBiome;
        long gameTime;
        float oRainLevel;
        float rainLevel;
        float oThunderLevel;
        float thunderLevel;

        Contents(Holder<Biome> defaultBiome) {
            this.defaultBiome = defaultBiome;
        }
    }
}
