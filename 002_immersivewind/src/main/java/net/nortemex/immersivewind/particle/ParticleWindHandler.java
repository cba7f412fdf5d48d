package net.nortemex.immersivewind.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.config.ParticleWhitelist;
import net.nortemex.immersivewind.util.WindRaycast;
import net.nortemex.immersivewind.util.WindRaycastDebugRenderer;
import net.nortemex.immersivewind.wind.WindManager;

/**
 * Blows whitelisted particles (vanilla smoke, flames, ...) with the wind.
 * ParticleEngineMixin marks a particle when it is created from a whitelisted type, and before each of its
 * ticks ParticleMixin adds drift(...) to its velocity.
 */
public class ParticleWindHandler {
    private static final double ACCELERATION = 0.004; // blocks/tick² at full strength
    private static final double RAY_LENGTH = 2.0;

    // Implemented on every particle by ParticleMixin
    public interface WindBlownParticle {
        void immersivewind$setWindBlown(boolean windBlown);

        void immersivewind$applyWind();
    }

    public static boolean isWindBlown(ParticleType<?> type) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        return id != null && ParticleWhitelist.isWhitelisted(id.toString());
    }

    /**
     * The velocity change of one tick for a wind-blown particle at (x, y, z): along the wind, scaled by its
     * strength, and fading out as a block ahead (a short ray downwind) comes near.
     */
    public static Vec3 drift(Level level, double x, double y, double z) {
        double angle = Math.toRadians(WindManager.getWindDirection());
        double dx = Math.cos(angle);
        double dz = Math.sin(angle);
        Vec3 start = new Vec3(x, y, z);

        double hitDistance = WindRaycast.distanceToObstacle(level, start, dx, 0.0, dz, RAY_LENGTH);
        boolean hit = hitDistance >= 0;
        double distance = hit ? hitDistance : RAY_LENGTH;
        WindRaycastDebugRenderer.add(start, start.add(dx * distance, 0.0, dz * distance), hit, distance, RAY_LENGTH);

        double push = ACCELERATION * WindManager.getWindStrength() / 30.0 * (distance / RAY_LENGTH);
        return new Vec3(dx * push, 0.0, dz * push);
    }
}
