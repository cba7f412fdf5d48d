// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle's colour and scale (scale kept in 0.01..4).
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    // Written as one list of numbers: red, green, blue, scale
    public static final MapCodec<DustParticleOptions> CODEC = Codec.FLOAT.listOf().fieldOf("values")
            .xmap(v -> new DustParticleOptions(new Vector3f(v.get(0), v.get(1), v.get(2)), v.get(3)),
                    o -> List.of(o.color.x, o.color.y, o.color.z, o.scale));
    public static final StreamCodec<RegistryFriendlyByteBuf, DustParticleOptions> STREAM_CODEC = StreamCodec.ofMember(DustParticleOptions::write,
            buf -> new DustParticleOptions(new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()), buf.readFloat()));
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeFloat(color.x);
        buf.writeFloat(color.y);
        buf.writeFloat(color.z);
        buf.writeFloat(scale);
    }

    @Override
    public ParticleType<DustParticleOptions> getType() {
        return ParticleTypes.DUST;
    }

    public Vector3f getColor() {
        return color;
    }

    public float getScale() {
        return scale;
    }
}
