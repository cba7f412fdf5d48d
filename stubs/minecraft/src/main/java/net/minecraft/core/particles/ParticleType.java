// Stand-in for Minecraft's ParticleType: a registered kind of particle with the network codec of its options.
package net.minecraft.core.particles;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }

    public abstract StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();
}
