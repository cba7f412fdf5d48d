// Stand-in for Minecraft's VoxelShape: a block-local shape kept as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    @Nullable
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        Vec3 best = null;
        AABB hitBox = null;
        for (AABB b : boxes) {
            AABB box = b.move(pos.getX(), pos.getY(), pos.getZ());
            Optional<Vec3> hit = box.clip(from, to);
            if (hit.isPresent() && (best == null || from.distanceToSqr(hit.get()) < from.distanceToSqr(best))) {
                best = hit.get();
                hitBox = box;
            }
        }
        if (best == null) return null;
        Vec3 d = to.subtract(from);
        if (best == from) return new BlockHitResult(best, Direction.getNearest(-d.x, -d.y, -d.z), pos, true);
        double eps = 1.0E-7;
        Direction face = Math.abs(best.x - hitBox.minX) < eps ? Direction.WEST : Math.abs(best.x - hitBox.maxX) < eps ? Direction.EAST
                : Math.abs(best.y - hitBox.minY) < eps ? Direction.DOWN : Math.abs(best.y - hitBox.maxY) < eps ? Direction.UP
                : Math.abs(best.z - hitBox.minZ) < eps ? Direction.NORTH : Direction.SOUTH;
        return new BlockHitResult(best, face, pos, false);
    }
}
