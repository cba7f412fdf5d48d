// Stand-in for Minecraft's PathNavigation: moves its mob straight toward the target a step per tick (no path finding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private static final double BLOCKS_PER_TICK = 0.2;
    protected final Mob mob;
    @Nullable
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /**
     * Always returns true, while Minecraft returns false when no path can be found.
     */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    /**
     * Unlike Minecraft, blocks and terrain are ignored, so the mob passes straight through them.
     */
    public void tick() {
        if (target == null) return;
        Vec3 offset = target.subtract(mob.position());
        double distance = offset.length();
        double step = BLOCKS_PER_TICK * speedModifier;
        if (distance <= step) {
            mob.setPos(target.x, target.y, target.z);
            target = null;
        } else {
            Vec3 next = mob.position().add(offset.scale(step / distance));
            mob.setPos(next.x, next.y, next.z);
            mob.setYRot((float) Math.toDegrees(Math.atan2(-offset.x, offset.z)));
        }
    }
}
