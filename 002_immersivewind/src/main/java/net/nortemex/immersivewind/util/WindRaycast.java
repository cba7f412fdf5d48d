package net.nortemex.immersivewind.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Marches along a ray in small steps until it meets a block's collision shape.
 * Used by the wind sound (occlusion) and by wind-blown particles (obstacles ahead).
 */
public class WindRaycast {
    private static final double STEP = 0.25;

    /**
     * Distance from start along the unit vector (dx, dy, dz) to the first point inside a block's
     * collision shape, or -1 when the ray is clear for maxDistance.
     */
    public static double distanceToObstacle(Level level, Vec3 start, double dx, double dy, double dz, double maxDistance) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (double d = STEP; d <= maxDistance; d += STEP) {
            double px = start.x + dx * d;
            double py = start.y + dy * d;
            double pz = start.z + dz * d;
            pos.set((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz));
            BlockState state = level.getBlockState(pos);
            if (state.isAir()) continue;
            VoxelShape shape = state.getCollisionShape(level, pos);
            if (shape.isEmpty()) continue;
            for (AABB box : shape.toAabbs()) {
                if (box.contains(px - pos.getX(), py - pos.getY(), pz - pos.getZ())) {
                    return d;
                }
            }
        }
        return -1;
    }
}
