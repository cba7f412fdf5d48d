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
                                  float yaw, float pitch, float roll, float oldYaw, float oldPitch,
                                  Vec3 position, Vec3 oldPosition, int index) implements ParticleOptions {

    // Written as one list of numbers: red, green, blue, thickness, yaw, pitch, roll, oldYaw, oldPitch,
    // position x y z, oldPosition x y z, index
    public static final MapCodec<TrailParticleEffect> CODEC = Codec.DOUBLE.listOf().fieldOf("values")
            .xmap(TrailParticleEffect::fromList, TrailParticleEffect::toList);

    public static final StreamCodec<RegistryFriendlyByteBuf, TrailParticleEffect> STREAM_CODEC =
            StreamCodec.ofMember(TrailParticleEffect::write, TrailParticleEffect::read);

    public static TrailParticleEffect create(ParticleType<TrailParticleEffect> type,
                                             float red, float green, float blue, float thickness,
                                             float yaw, float pitch, float roll, float oldYaw, float oldPitch,
                                             Vec3 position, Vec3 oldPosition, int index) {
        return new TrailParticleEffect(type, red, green, blue, thickness, yaw, pitch, roll, oldYaw, oldPitch,
                position, oldPosition, index);
    }

    @Override
    public ParticleType<TrailParticleEffect> getType() {
        return type;
    }

    private static TrailParticleEffect fromList(List<Double> v) {
        return new TrailParticleEffect(ParticleRegistry.TRAIL,
                v.get(0).floatValue(), v.get(1).floatValue(), v.get(2).floatValue(), v.get(3).floatValue(),
                v.get(4).floatValue(), v.get(5).floatValue(), v.get(6).floatValue(), v.get(7).floatValue(),
                v.get(8).floatValue(), new Vec3(v.get(9), v.get(10), v.get(11)),
                new Vec3(v.get(12), v.get(13), v.get(14)), v.get(15).intValue());
    }

    private List<Double> toList() {
        return List.of((double) red, (double) green, (double) blue, (double) thickness,
                (double) yaw, (double) pitch, (double) roll, (double) oldYaw, (double) oldPitch,
                position.x, position.y, position.z, oldPosition.x, oldPosition.y, oldPosition.z, (double) index);
    }

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeFloat(red);
        buf.writeFloat(green);
        buf.writeFloat(blue);
        buf.writeFloat(thickness);
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);
        buf.writeFloat(roll);
        buf.writeFloat(oldYaw);
        buf.writeFloat(oldPitch);
        buf.writeDouble(position.x);
        buf.writeDouble(position.y);
        buf.writeDouble(position.z);
        buf.writeDouble(oldPosition.x);
        buf.writeDouble(oldPosition.y);
        buf.writeDouble(oldPosition.z);
        buf.writeInt(index);
    }

    private static TrailParticleEffect read(RegistryFriendlyByteBuf buf) {
        return new TrailParticleEffect(ParticleRegistry.TRAIL,
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(),
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                buf.readInt());
    }
}
