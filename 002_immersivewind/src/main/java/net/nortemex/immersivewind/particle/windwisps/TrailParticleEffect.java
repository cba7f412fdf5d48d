/*
 * Carries one trail segment's color, thickness, end points and index as particle options, with two
 * encodings. A map codec stores them as one flat list of doubles. A stream codec writes them as
 * floats, doubles and an int. The type itself is not encoded; both decoders set it to
 * ParticleRegistry.TRAIL.
 */
package net.nortemex.immersivewind.particle.windwisps;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.particle.ParticleRegistry;

/**
 * One segment of a wind wisp's trail, from oldPosition to position, sent from the server to the client.
 */
public record TrailParticleEffect(ParticleType<TrailParticleEffect> type,
                                  float red, float green, float blue, float thickness,
                                  Vec3 position, Vec3 oldPosition, int index) implements ParticleOptions {

    // Written as one list of numbers: red, green, blue, thickness, position x y z, oldPosition x y z, index
    public static final MapCodec<TrailParticleEffect> CODEC = Codec.DOUBLE.listOf().fieldOf("values")
            .xmap(TrailParticleEffect::fromList, TrailParticleEffect::toList);

    /**
     * Encodes with the instance's write and decodes with read, so the two must list fields in the
     * same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TrailParticleEffect> STREAM_CODEC =
            StreamCodec.ofMember(TrailParticleEffect::write, TrailParticleEffect::read);

    // The wisp's rotation is not needed to draw its trail
    public static TrailParticleEffect create(ParticleType<TrailParticleEffect> type,
                                             float red, float green, float blue, float thickness,
                                             float yaw, float pitch, float roll, float oldYaw, float oldPitch,
                                             Vec3 position, Vec3 oldPosition, int index) {
        return new TrailParticleEffect(type, red, green, blue, thickness, position, oldPosition, index);
    }

    @Override
    public ParticleType<TrailParticleEffect> getType() {
        return type;
    }

    /**
     * Indices follow toList's order, and a list shorter than 11 values throws here. Colors and
     * thickness narrow back to float, and index is truncated from its double.
     */
    private static TrailParticleEffect fromList(List<Double> v) {
        return new TrailParticleEffect(ParticleRegistry.TRAIL,
                v.get(0).floatValue(), v.get(1).floatValue(), v.get(2).floatValue(), v.get(3).floatValue(),
                new Vec3(v.get(4), v.get(5), v.get(6)), new Vec3(v.get(7), v.get(8), v.get(9)), v.get(10).intValue());
    }

    private List<Double> toList() {
        return List.of((double) red, (double) green, (double) blue, (double) thickness,
                position.x, position.y, position.z, oldPosition.x, oldPosition.y, oldPosition.z, (double) index);
    }

    /**
     * Four floats, six doubles and one int make 4*4 + 6*8 + 4 = 68 bytes, which read must consume
     * in this exact order.
     */
    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeFloat(red);
        buf.writeFloat(green);
        buf.writeFloat(blue);
        buf.writeFloat(thickness);
        buf.writeDouble(position.x);
        buf.writeDouble(position.y);
        buf.writeDouble(position.z);
        buf.writeDouble(oldPosition.x);
        buf.writeDouble(oldPosition.y);
        buf.writeDouble(oldPosition.z);
        buf.writeInt(index);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads come out in the order write
     * put them in.
     */
    private static TrailParticleEffect read(RegistryFriendlyByteBuf buf) {
        return new TrailParticleEffect(ParticleRegistry.TRAIL,
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                buf.readInt());
    }
}
