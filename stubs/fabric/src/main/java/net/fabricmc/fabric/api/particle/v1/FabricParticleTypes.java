// Stand-in for Fabric API's FabricParticleTypes: makes particle types for mods to register.
package net.fabricmc.fabric.api.particle.v1;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class FabricParticleTypes {
    private FabricParticleTypes() {
    }

    public static SimpleParticleType simple() {
        return new SimpleParticleType(false) {
        };
    }

    public static <T extends ParticleOptions> ParticleType<T> complex(MapCodec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> packetCodec) {
        // The map codec argument is not kept here, unlike Fabric API, whose type returns it from
        // codec().
        return new ParticleType<T>(false) {
            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
                return packetCodec;
            }
        };
    }
}
