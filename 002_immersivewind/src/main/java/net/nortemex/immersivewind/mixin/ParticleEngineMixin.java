/*
 * Hooks the client particle engine at two points. After createParticle returns, it flags the new
 * particle when its type id is whitelisted. At the start of each tickParticle, it asks the
 * particle to apply wind, which ParticleMixin does only for flagged particles. A particle not
 * flagged at creation therefore never drifts.
 */
package net.nortemex.immersivewind.mixin;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.nortemex.immersivewind.particle.ParticleWindHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Marks particles of whitelisted types when they are made, and blows them before each tick
@Mixin(ParticleEngine.class)
public abstract class ParticleEngineMixin {

    @Inject(method = "createParticle", at = @At("RETURN"))
    private void immersivewind$markWindBlown(ParticleOptions options, double x, double y, double z,
                                             double xd, double yd, double zd, CallbackInfoReturnable<Particle> cir) {
        Particle particle = cir.getReturnValue();
        // The return value can be null, so it is checked first; the cast holds because
        // ParticleMixin makes every Particle implement WindBlownParticle.
        if (particle != null && ParticleWindHandler.isWindBlown(options.getType())) {
            ((ParticleWindHandler.WindBlownParticle) particle).immersivewind$setWindBlown(true);
        }
    }

    @Inject(method = "tickParticle", at = @At("HEAD"))
    private void immersivewind$blow(Particle particle, CallbackInfo ci) {
        ((ParticleWindHandler.WindBlownParticle) particle).immersivewind$applyWind();
    }
}
