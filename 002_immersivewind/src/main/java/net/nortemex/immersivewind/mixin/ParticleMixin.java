/*
 * Adds a wind flag to every Particle and, when the flag is set, adds ParticleWindHandler's drift
 * to the horizontal velocity. ParticleEngineMixin sets the flag at creation and calls applyWind
 * before each tick, so the drift builds up in xd and zd tick by tick.
 */
package net.nortemex.immersivewind.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.particle.ParticleWindHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

// Lets a particle remember that it is wind-blown and take the drift that ParticleWindHandler gives
@Mixin(Particle.class)
public abstract class ParticleMixin implements ParticleWindHandler.WindBlownParticle {
    @Shadow @Final protected ClientLevel level;
    @Shadow protected double x;
    @Shadow protected double y;
    @Shadow protected double z;
    @Shadow protected double xd;
    @Shadow protected double zd;

    @Unique
    private boolean immersivewind$windBlown;

    @Override
    public void immersivewind$setWindBlown(boolean windBlown) {
        this.immersivewind$windBlown = windBlown;
    }

    @Override
    public void immersivewind$applyWind() {
        // Unflagged particles return here and skip the raycast inside drift.
        if (!this.immersivewind$windBlown) return;
        Vec3 drift = ParticleWindHandler.drift(this.level, this.x, this.y, this.z);
        this.xd += drift.x;
        this.zd += drift.z;
    }
}
