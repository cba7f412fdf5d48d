// Stand-in for Minecraft's Particle: a client-side particle with position, motion, age and colour; moves with block collisions.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo, yo, zo;
    protected double x, y, z;
    protected double xd, yd, zd;
    private AABB bb;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected float bbWidth = 0.2F, bbHeight = 0.2F;
    protected final RandomSource random = RandomSource.create();
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F;
    protected float alpha = 1.0F;
    protected float roll, oRoll;
    protected float friction = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        // The game draws the lifetime as (int) (4 / (nextFloat * 0.9 + 0.1)), which gives 4 to 40
        // and leans toward short lives. Here it is uniform over 4 to 39.
        this.lifetime = 4 + random.nextInt(36);
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // The speeds are stored as given, while the game's constructor adds random jitter to them
        // and rescales the result.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
        if (onGround) {
            xd *= 0.7;
            zd *= 0.7;
        }
    }

    public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType getRenderType();

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = bbWidth / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + bbHeight, z + w);
    }

    /**
     * The game's move also stops for good once a vertical move of at least 1.0E-5 is blocked,
     * through its stoppedByCollision flag. This stub keeps moving the particle on every tick.
     */
    public void move(double dx, double dy, double dz) {
        double wantX = dx, wantY = dy, wantZ = dz;
        if (hasPhysics && (dx != 0 || dy != 0 || dz != 0) && dx * dx + dy * dy + dz * dz < 10000) {
            List<AABB> boxes = blockBoxes(dx, dy, dz);
            dy = clip(boxes, 1, dy, bb.minY, bb.maxY, bb.minX, bb.maxX, bb.minZ, bb.maxZ);
            // After y, this stub always clips x and then z. The game clips z before x when the z
            // move is larger in size, so results can differ at corners.
            dx = clip(boxes, 0, dx, bb.minX, bb.maxX, bb.minY + dy, bb.maxY + dy, bb.minZ, bb.maxZ);
            dz = clip(boxes, 2, dz, bb.minZ, bb.maxZ, bb.minX + dx, bb.maxX + dx, bb.minY + dy, bb.maxY + dy);
        }
        if (dx != 0 || dy != 0 || dz != 0) {
            bb = new AABB(bb.minX + dx, bb.minY + dy, bb.minZ + dz, bb.maxX + dx, bb.maxY + dy, bb.maxZ + dz);
            x = (bb.minX + bb.maxX) / 2.0;
            y = bb.minY;
            z = (bb.minZ + bb.maxZ) / 2.0;
        }
        onGround = wantY != dy && wantY < 0.0;
        if (wantX != dx) xd = 0.0;
        if (wantZ != dz) zd = 0.0;
    }

    // Collision boxes of the blocks the particle's box sweeps through.
    private List<AABB> blockBoxes(double dx, double dy, double dz) {
        List<AABB> boxes = new ArrayList<>();
        int x0 = (int) Math.floor(Math.min(bb.minX, bb.minX + dx)) - 1, x1 = (int) Math.floor(Math.max(bb.maxX, bb.maxX + dx)) + 1;
        int y0 = (int) Math.floor(Math.min(bb.minY, bb.minY + dy)) - 1, y1 = (int) Math.floor(Math.max(bb.maxY, bb.maxY + dy)) + 1;
        int z0 = (int) Math.floor(Math.min(bb.minZ, bb.minZ + dz)) - 1, z1 = (int) Math.floor(Math.max(bb.maxZ, bb.maxZ + dz)) + 1;
        for (int bx = x0; bx <= x1; bx++) {
            for (int by = y0; by <= y1; by++) {
                for (int bz = z0; bz <= z1; bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.getBlockState(pos);
                    if (state.isAir()) continue;
                    for (AABB box : state.getCollisionShape(level, pos).toAabbs()) {
                        boxes.add(new AABB(box.minX + bx, box.minY + by, box.minZ + bz, box.maxX + bx, box.maxY + by, box.maxZ + bz));
                    }
                }
            }
        }
        return boxes;
    }

    // Shortens a move along one axis (0 = x, 1 = y, 2 = z) so the box stops at the first block box in the way.
    private static double clip(List<AABB> boxes, int axis, double d, double min, double max, double aMin, double aMax, double bMin, double bMax) {
        for (AABB box : boxes) {
            double bxMin = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double bxMax = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            double oaMin = axis == 0 ? box.minY : box.minX, oaMax = axis == 0 ? box.maxY : box.maxX;
            double obMin = axis == 2 ? box.minY : box.minZ, obMax = axis == 2 ? box.maxY : box.maxZ;
            if (oaMax <= aMin || oaMin >= aMax || obMax <= bMin || obMin >= bMax) continue;
            if (d > 0 && bxMin >= max - 1.0E-7) d = Math.min(d, bxMin - max);
            else if (d < 0 && bxMax <= min + 1.0E-7) d = Math.max(d, bxMax - min);
        }
        return d;
    }

    protected int getLightColor(float partialTick) {
        BlockPos pos = BlockPos.containing(x, y, z);
        return level.getBrightness(LightLayer.SKY, pos) << 20 | level.getBrightness(LightLayer.BLOCK, pos) << 4;
    }
}
