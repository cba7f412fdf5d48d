/*
 * Holds the mod's six particle types and registers them in two steps. register() puts each type
 * into the particle type registry under the mod's namespace. The client-only registerProviders()
 * binds each type to the factory that builds its particle. The type constants are built when the
 * class loads, and both methods use those same instances.
 */
package net.nortemex.immersivewind.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.nortemex.immersivewind.particle.custom.FogParticle;
import net.nortemex.immersivewind.particle.custom.RainParticle;
import net.nortemex.immersivewind.particle.custom.RippleParticle;
import net.nortemex.immersivewind.particle.custom.SnowFlakeParticle;
import net.nortemex.immersivewind.particle.windwisps.TrailParticle;
import net.nortemex.immersivewind.particle.windwisps.TrailParticleEffect;
import net.nortemex.immersivewind.wind.WindMod;

public class ParticleRegistry {
    public static final SimpleParticleType RAIN_PARTICLE = FabricParticleTypes.simple();
    public static final SimpleParticleType SNOW_FLAKE = FabricParticleTypes.simple();
    public static final SimpleParticleType IW_FOG = FabricParticleTypes.simple();
    public static final SimpleParticleType WATER_RIPPLE = FabricParticleTypes.simple();
    public static final SimpleParticleType GROUND_RIPPLE = FabricParticleTypes.simple();
    /**
     * Unlike the simple types, the trail type carries data. It needs both a codec and a stream
     * codec to move a TrailParticleEffect.
     */
    public static final ParticleType<TrailParticleEffect> TRAIL =
            FabricParticleTypes.complex(TrailParticleEffect.CODEC, TrailParticleEffect.STREAM_CODEC);

    public static void register() {
        register("rain", RAIN_PARTICLE);
        register("snow_flake", SNOW_FLAKE);
        register("fog", IW_FOG);
        register("water_ripple", WATER_RIPPLE);
        register("ground_ripple", GROUND_RIPPLE);
        register("trail", TRAIL);
    }

    private static void register(String name, ParticleType<?> type) {
        // Each id has WindMod.MOD_ID as namespace and the given name as path.
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.fromNamespaceAndPath(WindMod.MOD_ID, name), type);
    }

    @Environment(EnvType.CLIENT)
    public static void registerProviders() {
        ParticleFactoryRegistry registry = ParticleFactoryRegistry.getInstance();
        registry.register(RAIN_PARTICLE, RainParticle.Factory::new);
        registry.register(SNOW_FLAKE, SnowFlakeParticle.Factory::new);
        registry.register(IW_FOG, FogParticle.Factory::new);
        registry.register(WATER_RIPPLE, RippleParticle.Factory::new);
        // Water and ground ripples are separate types sharing one particle class. Each gets its
        // own sprite set through its own factory.
        registry.register(GROUND_RIPPLE, RippleParticle.Factory::new);
        registry.register(TRAIL, TrailParticle.Factory::new);
    }
}
