// Stand-in for Minecraft's MoveToBlockGoal: walks the mob onto the nearest valid block around it, giving up after a while.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob mob;
    public final double speedModifier;
    protected int nextStartTick;
    protected int tryTicks;
    private int maxStayTicks;
    protected BlockPos blockPos = BlockPos.ZERO;
    private boolean reachedTarget;
    private final int searchRange;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        if (nextStartTick > 0) {
            nextStartTick--;
            return false;
        }
        nextStartTick = 100 + mob.getRandom().nextInt(100);
        return findNearestBlock();
    }

    @Override
    public boolean canContinueToUse() {
        return tryTicks >= -maxStayTicks && tryTicks <= 1200 && isValidTarget(mob.level(), blockPos);
    }

    @Override
    public void start() {
        moveMobToBlock();
        tryTicks = 0;
        maxStayTicks = 1200 + mob.getRandom().nextInt(1200);
    }

    protected void moveMobToBlock() {
        mob.getNavigation().moveTo(blockPos.getX() + 0.5, blockPos.getY() + 1, blockPos.getZ() + 0.5, speedModifier);
    }

    @Override
    public void tick() {
        Vec3 pos = mob.position();
        double dx = blockPos.getX() + 0.5 - pos.x, dy = blockPos.getY() + 1.5 - pos.y, dz = blockPos.getZ() + 0.5 - pos.z;
        if (dx * dx + dy * dy + dz * dz >= 1.0) {
            reachedTarget = false;
            if (++tryTicks % 40 == 0) moveMobToBlock();
        } else {
            reachedTarget = true;
            tryTicks--;
        }
    }

    protected boolean isReachedTarget() { return reachedTarget; }

    /**
     * Unlike Minecraft, candidates are not checked against the mob's home restriction, and the
     * vertical offsets are fixed at -1, 0 and -2.
     */
    protected boolean findNearestBlock() {
        BlockPos origin = mob.blockPosition();
        for (int dy : new int[]{-1, 0, -2}) {
            for (int ring = 0; ring <= searchRange; ring++) {
                for (int dx = -ring; dx <= ring; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                        BlockPos pos = origin.offset(dx, dy, dz);
                        if (isValidTarget(mob.level(), pos)) {
                            blockPos = pos;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    protected abstract boolean isValidTarget(LevelReader level, BlockPos pos);
}
