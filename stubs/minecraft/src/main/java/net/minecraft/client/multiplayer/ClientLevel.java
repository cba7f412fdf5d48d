// Stand-in for Minecraft's ClientLevel: the client's view of a server level, sharing its contents (blocks, block
// entities, entities, time, weather); its tick runs only the client tickers of block entities (the server ticks the rest).
package net.minecraft.client.multiplayer;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Level serverLevel, Minecraft minecraft) {
        super(serverLevel, true);
        this.minecraft = minecraft;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        tickBlockEntities();
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // No distance or particle-setting culling, unlike Minecraft.
        minecraft.particleEngine.createParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
