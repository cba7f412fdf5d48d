// Stand-in for Minecraft's ServerLevel: the server's view of a level; it runs the tick and sends particles to the client views.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import io.netty.buffer.Unpooled;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    private boolean raining;
    private boolean thundering;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, server.registryAccess(), false);
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        addFreshEntity(player);
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean isRaining, boolean isThundering) {
        this.raining = isRaining;
        this.thundering = isThundering;
    }

    // The game's order: weather, time, random ticks, entities, block entities.
    public void tick(BooleanSupplier hasTimeLeft) {
        advanceWeather(raining, thundering);
        advanceGameTime();
        randomTickBlocks();
        tickEntities();
        players.removeIf(ServerPlayer::isRemoved);
        tickBlockEntities();
    }

    // As the particle packet does: sent when a player is within 32 blocks, the options crossing through their type's
    // stream codec, then each client view spawns count particles spread by a gaussian of (dx, dy, dz) (or one moving
    // by speed * (dx, dy, dz) when count is 0).
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        int reached = 0;
        for (ServerPlayer player : players) {
            if (player.distanceToSqr(x, y, z) < 32.0 * 32.0) reached++;
        }
        if (reached == 0) return 0;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
        @SuppressWarnings("unchecked")
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = ((ParticleType<T>) options.getType()).streamCodec();
        codec.encode(buf, options);
        T type = codec.decode(buf);
        for (Level view : views()) {
            if (!view.isClientSide) continue;
            if (count == 0) {
                view.addParticle(type, x, y, z, speed * xDist, speed * yDist, speed * zDist);
                continue;
            }
            for (int i = 0; i < count; i++) {
                view.addParticle(type, x + random.nextGaussian() * xDist, y + random.nextGaussian() * yDist, z + random.nextGaussian() * zDist,
                        random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
            }
        }
        return reached;
    }
}
