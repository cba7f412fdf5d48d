/*
 * Client-side raindrop particle that falls with wind drift, samples its path for block and fluid
 * hits, and can cling to and slide down the vertical side of a block before dripping off and
 * splashing. The constructor picks a random size and an initial wind-driven velocity. Each tick
 * culls the drop by distance, height and lifetime, then hands control to either the falling or the
 * dripping handler, updates alpha and moves the drop by its velocity. Rendering tilts a quad along
 * the motion direction and spins it around the camera offset. The nested factory creates falling
 * drops and stores its sprite set in a static field that getStaticSpriteProvider returns.
 */
package net.nortemex.immersivewind.particle.custom;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.particle.ParticleRegistry;
import net.nortemex.immersivewind.wind.WindManager;

import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class RainParticle extends TextureSheetParticle {
    /**
     * Sprite set used to pick the first sprite and again every tick by setSpriteFromAge.
     */
    private final SpriteSet spriteProvider;
    /**
     * Written by every Factory constructor, so it holds the sprite set of the most recently built
     * factory.
     */
    private static SpriteSet staticSpriteProvider;
    /**
     * Wind velocity components from updateWindInfluence, copied into xd and zd when the drop
     * spawns and every 5 ticks while it falls.
     */
    private float windInfluenceX;
    private float windInfluenceZ;
    /**
     * Chooses between handleFalling and handleDripping in tick; it is set to true in the
     * constructor or startDripping and never reset to false.
     */
    private boolean isDripping = false;
    /**
     * Face of the block the drop clings to; null means a free-hanging drip that skips all wall
     * checks in handleDripping.
     */
    private Direction wallFace = null;
    /**
     * Horizontal position captured when dripping starts; while the drop is on a valid wall, the
     * coordinate running along the wall is snapped back to it each tick, so the small wiggle never
     * accumulates.
     */
    private double wallX;
    private double wallZ;
    /**
     * Random size between 0.035 and 0.065, scaled again by 0.8 to 1.2 when the drop starts
     * dripping.
     */
    private final float baseScale;
    /**
     * Tick at which the drop lost its wall or began hanging, used to time the hang delay; -1 means
     * the timer is not running.
     */
    private int leftWallAge = -1;
    /**
     * Ticks a drop hangs motionless after leaving a wall, between 10 and 30.
     */
    private int hangDelayTicks = 0;

    /**
     * A drop that spawns below the MOTION_BLOCKING heightmap is under cover and is removed at
     * once, unless it was created as a drip.
     */
    public RainParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteProvider, double xd, double yd, double zd, boolean startAsDripping) {
        super(world, x, y, z, xd, yd, zd);
        this.spriteProvider = spriteProvider;
        this.setSprite(this.spriteProvider.get(random));

        BlockPos spawnPos = BlockPos.containing(x, y, z);
        int heightmapY = world.getHeight(Heightmap.Types.MOTION_BLOCKING, spawnPos.getX(), spawnPos.getZ());
        boolean startedAboveHeightmap = y >= heightmapY;

        // For example, nextFloat 0.5 gives 0.035 + 0.015 = 0.05.
        this.baseScale = 0.035f + this.random.nextFloat() * 0.03f;
        this.quadSize = baseScale;
        this.lifetime = 100;
        // Starts invisible; calculateAlpha fades it in over the first five ticks.
        this.alpha = 0.0f;

        updateWindInfluence();
        this.xd = this.windInfluenceX;
        // Falls 0.5 to 0.6 blocks per tick.
        this.yd = -0.5f + this.random.nextFloat() * -0.1f;
        this.zd = this.windInfluenceZ;

        if (!startedAboveHeightmap && !startAsDripping) {
            this.lifetime = 0;
            this.remove();
        }

        // A drip created directly has no wall, so handleDripping uses its free-hanging branch;
        // leftWallAge is set to the current age so the hang timer starts at once, and alpha is set
        // to full so there is no fade-in.
        if (startAsDripping) {
            this.isDripping = true;
            this.leftWallAge = this.age;
            this.hangDelayTicks = 10 + this.random.nextInt(21);
            this.lifetime = this.age + 60;
            this.quadSize = baseScale * (0.8f + this.random.nextFloat() * 0.4f);
            this.xd = 0;
            this.yd = 0;
            this.zd = 0;
            this.wallX = x;
            this.wallZ = z;
            this.wallFace = null;
            this.alpha = ModConfig.getRainAlpha();
        }
    }

    /**
     * Converts the wind heading in degrees into X and Z components: X is cos(direction) and Z is
     * cos(direction - 90), which equals sin(direction), both scaled by strength / 36 * 0.4. For
     * example, heading 0 with strength 36 gives X 0.4 and Z 0; heading 90 with strength 18 gives X
     * 0 and Z 0.2.
     */
    private void updateWindInfluence() {
        float windDirection = WindManager.getWindDirection();
        float windStrength = WindManager.getWindStrength();
        float windAngleRadX = (float) Math.toRadians(windDirection);
        float windAngleRadZ = (float) Math.toRadians(windDirection - 90);
        this.windInfluenceX = Mth.cos(windAngleRadX) * (windStrength / 36.0f) * 0.4f;
        this.windInfluenceZ = Mth.cos(windAngleRadZ) * (windStrength / 36.0f) * 0.4f;
    }

    /**
     * Packs the same level into the sky light (bits from 20) and block light (bits from 4) fields,
     * so brightness follows alpha. For example, alpha 0.5 gives level 7 in both fields.
     */
    @Override
    public int getLightColor(float partialTick) {
        int scaledBlockLight = (int) (15 * alpha);
        int scaledSkyLight = (int) (15 * alpha);
        scaledBlockLight = Mth.clamp(scaledBlockLight, 0, 15);
        scaledSkyLight = Mth.clamp(scaledSkyLight, 0, 15);
        return scaledSkyLight << 20 | scaledBlockLight << 4;
    }

    @Override
    public void tick() {
        // Previous position is saved before any movement so render can interpolate between ticks.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        // Only falling drops follow the wind; dripping drops keep the velocities their handler
        // sets.
        if (!isDripping && this.age % 5 == 0) {
            updateWindInfluence();
            this.xd = this.windInfluenceX;
            this.zd = this.windInfluenceZ;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            double dx = this.x - player.getX();
            double dy = this.y - player.getY();
            double dz = this.z - player.getZ();
            double distSq = dx * dx + dy * dy + dz * dz;

            // 625 is 25 squared, so drops more than 25 blocks from the player are culled, as are
            // drops above y 192; both checks are skipped when there is no player.
            if (distSq > 625) {
                this.remove();
                return;
            }
            if (this.y > 192.0) {
                this.remove();
                return;
            }
        }

        if (this.age >= this.lifetime) {
            this.remove();
            return;
        }

        if (isDripping) {
            handleDripping();
        } else {
            handleFalling();
        }
        // Alpha is computed after the handler runs and before the move, using the age that has not
        // yet been incremented.
        this.alpha = calculateAlpha();
        this.x += this.xd;
        this.y += this.yd;
        this.z += this.zd;
        this.setSpriteFromAge(spriteProvider); // Always update sprite from age
        // Age is incremented last, so lifetime and alpha checks on the next tick see the new
        // value.
        this.age++;
    }

    private void handleFalling() {
        BlockPos currentPos = BlockPos.containing(this.x, this.y, this.z);
        Vec3 currentVec = new Vec3(this.x, this.y, this.z);
        Vec3 nextVec = currentVec.add(this.xd, this.yd, this.zd);

        // Samples the tick's movement every 0.1 blocks so a fast drop cannot skip a thin block;
        // for example, a step of length 0.55 gives ceil(5.5) = 6 samples, and zero motion still
        // gives one.
        int steps = Math.max(1, (int) Math.ceil(nextVec.subtract(currentVec).length() / 0.1));

        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            double checkX = Mth.lerp(t, this.x, nextVec.x);
            double checkY = Mth.lerp(t, this.y, nextVec.y);
            double checkZ = Mth.lerp(t, this.z, nextVec.z);
            BlockPos checkPos = BlockPos.containing(checkX, checkY, checkZ);

            // Any fluid at a sample ends the drop with a splash before block shapes are
            // considered.
            FluidState fluidState = this.level.getFluidState(checkPos);
            if (!fluidState.isEmpty()) {
                spawnSplashParticle(checkPos, checkX, checkZ);
                this.remove();
                return;
            }

            BlockState blockState = this.level.getBlockState(checkPos);
            if (!blockState.isAir()) {
                VoxelShape shape = blockState.getCollisionShape(this.level, checkPos);
                if (!shape.isEmpty()) {
                    double relX = checkX - checkPos.getX();
                    double relY = checkY - checkPos.getY();
                    double relZ = checkZ - checkPos.getZ();

                    // Point-in-box test in block-local coordinates, so partial shapes such as
                    // slabs only count where they are actually solid.
                    boolean hitShape = shape.toAabbs().stream().anyMatch(hitBox -> hitBox.contains(relX, relY, relZ));
                    if (hitShape) {
                        // Takes the top of the first box that contains the point, which decides
                        // whether the drop came from above.
                        double hitBoxMaxY = 0;
                        for (AABB box : shape.toAabbs()) {
                            if (box.contains(relX, relY, relZ)) {
                                hitBoxMaxY = box.maxY;
                                break;
                            }
                        }
                        double worldHitBoxTopY = checkPos.getY() + hitBoxMaxY;

                        Direction hitFace;
                        // If the drop was above that box top at the start of the tick, it landed
                        // on top; otherwise the face is inferred from which block boundary it
                        // crossed, and a null result falls through to the splash path.
                        if (this.y > worldHitBoxTopY + 0.001) {
                            hitFace = Direction.UP;
                        } else {
                            hitFace = determineHitFace(currentPos, checkPos);
                        }

                        // Side hits on leaves, dirt, saplings, flowers, crops or torches remove
                        // the drop silently; any other side hit starts clinging to the wall.
                        if (hitFace == Direction.NORTH || hitFace == Direction.SOUTH || hitFace == Direction.EAST || hitFace == Direction.WEST) {
                            if (blockState.is(BlockTags.LEAVES) || blockState.is(BlockTags.DIRT) ||
                                    blockState.is(BlockTags.SAPLINGS) || blockState.is(BlockTags.FLOWERS) ||
                                    blockState.is(BlockTags.CROPS) || blockState.is(Blocks.TORCH)) {
                                this.remove();
                                return;
                            }
                            startDripping(hitFace);
                            return;
                        }

                        // Top hits on plants and torches vanish without a splash.
                        if (blockState.is(BlockTags.SAPLINGS) || blockState.is(BlockTags.FLOWERS) ||
                                blockState.is(BlockTags.CROPS) || blockState.is(Blocks.TORCH)) {
                            this.remove();
                            return;
                        }

                        spawnSplashParticle(checkPos, checkX, checkZ);
                        this.remove();
                        return;
                    }
                }
            }
        }

        // Fallback when no sample hit anything but the base particle reports ground contact.
        if (this.onGround) {
            spawnSplashParticle(currentPos.below(), this.x, this.z);
            this.remove();
        }
    }

    /**
     * Compares block coordinates, with Y first, so any move that changes the block layer counts as
     * a top or bottom hit. Entering a lower block hits its UP face, and entering the block at +X
     * hits its WEST face. Returns null when both positions are in the same block.
     */
    private Direction determineHitFace(BlockPos from, BlockPos to) {
        if (to.getY() < from.getY()) return Direction.UP;
        if (to.getY() > from.getY()) return Direction.DOWN;
        if (to.getX() > from.getX()) return Direction.WEST;
        if (to.getX() < from.getX()) return Direction.EAST;
        if (to.getZ() > from.getZ()) return Direction.NORTH;
        if (to.getZ() < from.getZ()) return Direction.SOUTH;
        return null;
    }

    /**
     * Clinging lasts at most 60 more ticks from now, because lifetime is reset relative to the
     * current age.
     */
    private void startDripping(Direction face) {
        this.isDripping = true;
        this.wallFace = face;
        this.lifetime = this.age + 60;
        this.leftWallAge = -1;
        this.quadSize = baseScale * (0.8f + this.random.nextFloat() * 0.4f);
        this.hangDelayTicks = 10 + this.random.nextInt(21);
        this.wallX = this.x;
        this.wallZ = this.z;

        // Places the drop 0.01 outside the block boundary on the hit side; for example, a NORTH
        // hit at z 4.7 moves it to 4.99.
        double offset = 0.01;
        switch (face) {
            case NORTH -> this.z = Math.ceil(this.z) - offset;
            case SOUTH -> this.z = Math.floor(this.z) + offset;
            case EAST -> this.x = Math.floor(this.x) + offset;
            case WEST -> this.x = Math.ceil(this.x) - offset;
            default -> {
            }
        }

        this.xd = 0;
        // Slides down 0.1 to 0.15 blocks per tick, with a wiggle of up to 0.005 along the wall.
        this.yd = -0.1f - this.random.nextFloat() * 0.05f;
        this.zd = 0;
        double wiggle = (this.random.nextDouble() - 0.5) * 0.01;
        if (face == Direction.NORTH || face == Direction.SOUTH) {
            this.xd = wiggle;
        } else {
            this.zd = wiggle;
        }
    }

    private void handleDripping() {
        BlockPos currentPos = BlockPos.containing(this.x, this.y, this.z);
        // Collisions are tested at the block the drop will enter after this tick's move.
        BlockPos nextPos = BlockPos.containing(this.x + this.xd, this.y + this.yd, this.z + this.zd);

        // Free-hanging drip: holds still for hangDelayTicks, then falls faster by 0.03 each tick
        // up to 0.7 extra. For example, with a delay of 15 at 25 ticks, yd = -0.1 - 0.3 = -0.4.
        // Any non-air block with a collision shape ends the drip, without a box test.
        if (this.wallFace == null) {
            if (this.leftWallAge == -1) {
                this.leftWallAge = this.age;
            }
            int ticksSinceLeftWall = this.age - this.leftWallAge;
            if (ticksSinceLeftWall <= hangDelayTicks) {
                this.yd = 0.0;
                this.xd = 0.0;
                this.zd = 0.0;
            } else {
                float timeFactor = Math.min((ticksSinceLeftWall - hangDelayTicks) * 0.03f, 0.7f);
                this.yd = -0.1f - timeFactor;
                this.xd = 0.0;
                this.zd = 0.0;
            }

            FluidState fluidState = level.getFluidState(nextPos);
            if (!fluidState.isEmpty()) {
                spawnSplashParticle(nextPos, this.x, this.z);
                this.remove();
                return;
            }

            BlockState blockState = level.getBlockState(nextPos);
            if (!blockState.isAir() && !blockState.getCollisionShape(level, nextPos).isEmpty()) {
                spawnSplashParticle(nextPos, this.x, this.z);
                this.remove();
                return;
            }

            if (this.onGround) {
                spawnSplashParticle(currentPos.below(), this.x, this.z);
                this.remove();
            }
            return;
        }

        // The wall is the block one step opposite the clung face, for example the block to the
        // south for a NORTH face.
        BlockPos wallCheckPos = currentPos.relative(wallFace.getOpposite());
        BlockState wallState = level.getBlockState(wallCheckPos);
        boolean onValidWallSurface = false;

        if (!wallState.isAir()) {
            VoxelShape wallShape = wallState.getCollisionShape(level, wallCheckPos);
            if (!wallShape.isEmpty()) {
                double relX = this.x - wallCheckPos.getX();
                double relY = this.y - wallCheckPos.getY();
                double relZ = this.z - wallCheckPos.getZ();

                // The drop counts as on the wall when it lies within a box's extents, with 0.1 of
                // slack only on the side facing the drop, since the drop sits 0.01 outside the
                // box.
                onValidWallSurface = wallShape.toAabbs().stream().anyMatch(box -> {
                    return switch (wallFace) {
                        case NORTH -> relZ >= box.minZ - 0.1 && relZ <= box.maxZ && relX >= box.minX && relX <= box.maxX && relY >= box.minY && relY <= box.maxY;
                        case SOUTH -> relZ >= box.minZ && relZ <= box.maxZ + 0.1 && relX >= box.minX && relX <= box.maxX && relY >= box.minY && relY <= box.maxY;
                        case EAST -> relX >= box.minX && relX <= box.maxX + 0.1 && relZ >= box.minZ && relZ <= box.maxZ && relY >= box.minY && relY <= box.maxY;
                        case WEST -> relX >= box.minX - 0.1 && relX <= box.maxX && relZ >= box.minZ && relZ <= box.maxZ && relY >= box.minY && relY <= box.maxY;
                        default -> false;
                    };
                });
            }
        }

        // Off the wall, for example past its bottom edge or after the block is gone, the drop uses
        // the same hang-then-accelerate timing as a free drip; leftWallAge is recorded only once.
        if (!onValidWallSurface) {
            if (this.leftWallAge == -1) {
                this.leftWallAge = this.age;
            }
            int ticksSinceLeftWall = this.age - this.leftWallAge;
            if (ticksSinceLeftWall <= hangDelayTicks) {
                this.yd = 0.0;
                this.xd = 0.0;
                this.zd = 0.0;
            } else {
                float timeFactor = Math.min((ticksSinceLeftWall - hangDelayTicks) * 0.03f, 0.7f);
                this.yd = -0.1f - timeFactor;
                this.xd = 0.0;
                this.zd = 0.0;
            }
        } else {
            // Touching the wall again stops the hang timer.
            this.leftWallAge = -1;
            switch (wallFace) {
                case NORTH, SOUTH -> this.x = this.wallX;
                case EAST, WEST -> this.z = this.wallZ;
                default -> {
                }
            }
        }

        // Unlike the free branch, a solid block at the next position only ends the drop if the
        // exact next point lies inside one of its boxes.
        FluidState fluidState = level.getFluidState(nextPos);
        if (!fluidState.isEmpty()) {
            spawnSplashParticle(nextPos, this.x, this.z);
            this.remove();
            return;
        }

        BlockState blockState = level.getBlockState(nextPos);
        if (!blockState.isAir()) {
            VoxelShape shape = blockState.getCollisionShape(level, nextPos);
            if (!shape.isEmpty()) {
                double relX = this.x + this.xd - nextPos.getX();
                double relY = this.y + this.yd - nextPos.getY();
                double relZ = this.z + this.zd - nextPos.getZ();
                boolean hitShape = shape.toAabbs().stream().anyMatch(box -> box.contains(relX, relY, relZ));
                if (hitShape) {
                    spawnSplashParticle(nextPos, this.x, this.z);
                    this.remove();
                    return;
                }
            }
        }

        if (this.onGround) {
            spawnSplashParticle(currentPos.below(), this.x, this.z);
            this.remove();
        }
    }

    /**
     * Only one in three hits produces a splash, and none when hit particles are disabled in the
     * config.
     */
    private void spawnSplashParticle(BlockPos hitPos, double hitX, double hitZ) {
        if (!ModConfig.getEnableRainHitParticles()) return;
        if (this.random.nextInt(3) != 0) return;
        BlockState blockState = this.level.getBlockState(hitPos);
        FluidState fluidState = this.level.getFluidState(hitPos);
        ParticleOptions particleEffect;

        // Lava, magma and lit campfires give smoke, water gives a water ripple and anything else
        // gives a ground ripple.
        if (fluidState.is(FluidTags.LAVA) || blockState.is(Blocks.MAGMA_BLOCK) || CampfireBlock.isLitCampfire(blockState)) {
            particleEffect = ParticleTypes.SMOKE;
        } else if (fluidState.is(FluidTags.WATER)) {
            particleEffect = ParticleRegistry.WATER_RIPPLE;
        } else {
            particleEffect = ParticleRegistry.GROUND_RIPPLE;
        }

        // Clamped to 0.01 to 0.99 so the splash stays inside the hit block's column.
        double localX = Mth.clamp(hitX - hitPos.getX(), 0.01, 0.99);
        double localZ = Mth.clamp(hitZ - hitPos.getZ(), 0.01, 0.99);
        VoxelShape voxelShape = blockState.getCollisionShape(this.level, hitPos);
        double yOffset = 0.0;

        // Uses the highest top among collision boxes covering the splash column, or the fluid
        // height if that is higher; for example, a bottom slab gives an offset of 0.5.
        if (!voxelShape.isEmpty()) {
            for (AABB box : voxelShape.toAabbs()) {
                if (localX >= box.minX && localX <= box.maxX && localZ >= box.minZ && localZ <= box.maxZ) {
                    yOffset = Math.max(yOffset, box.maxY);
                }
            }
        }

        double fluidHeight = fluidState.getHeight(this.level, hitPos);
        double finalYOffset = Math.max(yOffset, fluidHeight);

        this.level.addParticle(
                particleEffect,
                hitPos.getX() + localX,
                hitPos.getY() + finalYOffset,
                hitPos.getZ() + localZ,
                0.0,
                0.0,
                0.0
        );
    }

    /**
     * With light-based alpha enabled, the configured alpha is replaced by 0.3 + blockLight / 15 *
     * 0.7, giving 0.3 in darkness and 1.0 at light 15. Falling drops fade in over the first 5
     * ticks and out over the last 5, so at age 2 alpha is 0.4 of the base; drips only fade out.
     */
    private float calculateAlpha() {
        float baseAlpha = ModConfig.getRainAlpha();
        if (ModConfig.getEnableRainBasedAlphaLighting()) {
            BlockPos particlePos = BlockPos.containing(this.x, this.y, this.z);
            int blockLight = this.level.getBrightness(LightLayer.BLOCK, particlePos);
            baseAlpha = 0.3F + (blockLight / 15.0F) * 0.7F;
        }

        if (isDripping) {
            if (this.age > this.lifetime - 5) {
                return baseAlpha * ((this.lifetime - this.age) / 5.0f);
            }
            return baseAlpha;
        } else {
            if (this.age < 5) {
                return baseAlpha * (this.age / 5.0f);
            } else if (this.age > this.lifetime - 5) {
                return baseAlpha * ((this.lifetime - this.age) / 5.0f);
            }
            return baseAlpha;
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void render(VertexConsumer vertexConsumer, Camera camera, float tickDelta) {
        // Interpolated position relative to the camera, which is where the vertices are placed.
        Vec3 camPos = camera.getPosition();
        float offsetX = (float) (Mth.lerp(tickDelta, this.xo, this.x) - camPos.x());
        float offsetY = (float) (Mth.lerp(tickDelta, this.yo, this.y) - camPos.y());
        float offsetZ = (float) (Mth.lerp(tickDelta, this.zo, this.z) - camPos.z());

        // A motionless drop is drawn pointing straight down.
        Vector3f deltaMotion = new Vector3f((float) this.xd, (float) this.yd, (float) this.zd);
        if (isDripping && deltaMotion.lengthSquared() < 0.0001f) {
            deltaMotion.set(0, -1, 0);
        } else if (deltaMotion.lengthSquared() < 0.0001f) {
            deltaMotion.set(0, -0.01f, 0);
        }
        deltaMotion.normalize();

        // Tilt angle between the motion and +Y, about a horizontal axis perpendicular to the
        // motion. For purely vertical motion that axis has zero length, so the quad is left
        // upright with angle 0.
        float angle = (float) Math.acos(Mth.clamp(deltaMotion.y, -1.0f, 1.0f));
        Vector3f axis = new Vector3f(-deltaMotion.z(), 0f, deltaMotion.x());
        float axisLengthSq = axis.lengthSquared();

        if (axisLengthSq > 0.0001f) {
            axis.normalize();
        } else {
            axis.set(1, 0, 0);
            angle = 0;
        }

        Quaternionf quaternion = new Quaternionf(new AxisAngle4f(-angle, axis));
        Vector3f transformedOffset = new Vector3f(offsetX, offsetY, offsetZ);
        // The camera offset is rotated into the tilted frame, and its heading gives an extra
        // rotation about Y, applied after the tilt.
        transformedOffset.rotateAxis(angle, axis.x, -axis.y, axis.z);
        quaternion.mul(new Quaternionf().rotateY((float) (Math.atan2(transformedOffset.x, transformedOffset.z) + Math.PI)));

        // A factor of 1 keeps the quad's height equal to its width.
        float stretchFactor = 1.0f;
        renderStretchedQuad(vertexConsumer, quaternion, offsetX, offsetY, offsetZ, tickDelta, stretchFactor);
    }

    /**
     * Corners go around the quad at (1,-s), (1,s), (-1,s) and (-1,-s), with v1 on the lower edge
     * so the sprite is not flipped.
     */
    private void renderStretchedQuad(VertexConsumer vertexConsumer, Quaternionf quaternion, float x, float y, float z, float tickDelta, float stretch) {
        float size = this.getQuadSize(tickDelta);
        float u0 = this.getU0();
        float u1 = this.getU1();
        float v0 = this.getV0();
        float v1 = this.getV1();
        int light = this.getLightColor(tickDelta);
        renderVertex(vertexConsumer, quaternion, x, y, z, 1.0f, -stretch, size, u1, v1, light);
        renderVertex(vertexConsumer, quaternion, x, y, z, 1.0f, stretch, size, u1, v0, light);
        renderVertex(vertexConsumer, quaternion, x, y, z, -1.0f, stretch, size, u0, v0, light);
        renderVertex(vertexConsumer, quaternion, x, y, z, -1.0f, -stretch, size, u0, v1, light);
    }

    /**
     * Each corner is rotated, scaled by quad size and moved to the camera-relative position;
     * colour uses the current alpha and the packed light.
     */
    private void renderVertex(VertexConsumer buffer, Quaternionf quaternion, float x, float y, float z, float xOffset, float yOffset, float size, float u, float v, int light) {
        Vector3f vec = new Vector3f(xOffset, yOffset, 0);
        vec.rotate(quaternion);
        vec.mul(size);
        vec.add(x, y, z);
        buffer.addVertex(vec.x(), vec.y(), vec.z())
                .setUv(u, v)
                .setColor(this.rCol, this.gCol, this.bCol, this.alpha)
                .setLight(light);
    }

    /**
     * The velocity arguments reach the superclass constructor, but the RainParticle constructor
     * then overwrites xd, yd and zd with its wind and fall values.
     */
    @Environment(EnvType.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet spriteSet) {
            this.sprites = spriteSet;
            staticSpriteProvider = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType particleType, ClientLevel world, double x, double y, double z, double dx, double dy, double dz) {
            return new RainParticle(world, x, y, z, this.sprites, dx, dy, dz, false);
        }
    }

    /**
     * Returns null until a Factory has been constructed.
     */
    public static SpriteSet getStaticSpriteProvider() {
        return staticSpriteProvider;
    }
}
