/*
 * Client-side snowflake particle that drifts with the shared wind, fades in and out, and removes
 * itself at the end of its life, on landing, in fluid, or far from the player. A static set counts
 * the live flakes so that the nested factory and the weather spawner can refuse new ones once 3000
 * are held. Each flake adds itself to the set in its constructor and leaves it in remove().
 * canSpawnMoreParticles first drops any flake whose seenTime shows it is no longer being ticked.
 */
package net.nortemex.immersivewind.particle.custom;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.nortemex.immersivewind.wind.WindManager;

public class SnowFlakeParticle extends TextureSheetParticle {
    private final SpriteSet spriteProvider;
    // The particles the engine still holds: it may clear or evict them without remove()
    private static final Set<SnowFlakeParticle> activeParticles = new HashSet<>();
    /**
     * Game time of the last prune, so the set is swept at most once per game tick, however many
     * spawn checks run in that tick.
     */
    private static long prunedTime;
    private static final int MAX_ACTIVE_PARTICLES = 3000;
    private final float rotationSpeed;
    private long seenTime; // game time the particle was last made or ticked

    protected SnowFlakeParticle(ClientLevel world, double x, double y, double z,
                                double xd, double yd, double zd, SpriteSet spriteProvider) {
        super(world, x, y, z, xd, yd, zd);
        this.seenTime = world.getGameTime();
        // The flake is registered before the engine queues it, so it counts toward the cap from
        // creation; seenTime, set just above, keeps the next prune from dropping it.
        addActiveParticle(this);

        this.spriteProvider = spriteProvider;
        this.setSprite(this.spriteProvider.get(this.random));
        this.quadSize = 0.07F + this.random.nextFloat() * 0.01F;
        this.lifetime = 30 + this.random.nextInt(20);
        this.alpha = 0.0f;
        // Adds up to 0.01 of random sideways drift per axis; vertical speed is kept as passed, and
        // the factory always passes -0.03.
        this.xd = xd + (this.random.nextFloat() * 2 - 1) * 0.01F;
        this.yd = yd;
        this.zd = zd + (this.random.nextFloat() * 2 - 1) * 0.01F;

        this.rotationSpeed = (this.random.nextBoolean() ? 0.1F : -0.1F) * this.random.nextFloat() * 0.2F;
        this.roll = this.random.nextFloat() * ((float)Math.PI * 2F);
    }

    @Override
    public void tick() {
        this.seenTime = this.level.getGameTime();
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        this.oRoll = this.roll;
        this.roll += this.rotationSpeed;

        // Every fifth tick the speed keeps 90% and gains a wind push p, so it tends toward 10p;
        // for example, strength 20 at direction 0 gives p = 0.001 on x and a limit of 0.01.
        if (this.age % 5 == 0) {
            float windDirection = WindManager.getWindDirection();
            int windStrength = WindManager.getWindStrength();
            float windFactorX = Mth.cos((float) Math.toRadians(windDirection)) * windStrength * 0.00005f;
            float windFactorZ = Mth.sin((float) Math.toRadians(windDirection)) * windStrength * 0.00005f;
            this.xd = (this.xd * 0.9f) + windFactorX;
            this.zd = (this.zd * 0.9f) + windFactorZ;
        }

        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player != null) {
            double dx = this.x - player.getX();
            double dy = this.y - player.getY();
            double dz = this.z - player.getZ();
            double distSq = dx * dx + dy * dy + dz * dz;

            // 400 is 20 squared, so a flake more than 20 blocks from the player, or more than 10
            // below the player's feet, is dropped.
            if (distSq > 400.0 || this.y < player.getY() - 10.0) {
                this.remove();
                return;
            }
        }

        BlockPos blockPos = BlockPos.containing(this.x, this.y, this.z);
        if (!this.level.getFluidState(blockPos).isEmpty()) {
            this.remove();
            return;
        }

        if (this.age >= this.lifetime || this.onGround) {
            this.remove();
            return;
        }

        this.alpha = calculateAlpha();

        // tick never calls super.tick, so this is the only motion step and yd is never changed
        // here; move() sets onGround, which ends the flake on the next tick.
        this.move(this.xd, this.yd, this.zd);

        setSpriteFromAge(spriteProvider);
        this.age++;
    }

    /**
     * Ramps up by 0.03 per tick to 0.27 at age 9, holds at 0.3, then falls linearly over the last
     * 10 ticks; for example, lifetime 40 at age 35 gives 0.3 * 5 / 10 = 0.15.
     */
    private float calculateAlpha() {
        if (this.age < 10) {
            return this.age * 0.03f;
        } else if (this.age > this.lifetime - 10) {
            return 0.3f * (this.lifetime - this.age) / 10f;
        }
        return 0.3f;
    }

    @Override
    public void remove() {
        super.remove();
        removeActiveParticle(this);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    private static synchronized void addActiveParticle(SnowFlakeParticle particle) {
        activeParticles.add(particle);
    }

    private static synchronized void removeActiveParticle(SnowFlakeParticle particle) {
        activeParticles.remove(particle);
    }

    public static synchronized boolean canSpawnMoreParticles() {
        // The engine ticks what it holds every game tick (a new particle after one tick in its queue):
        // forget the particles neither made nor ticked since the last game tick, which it cleared or evicted
        long time = Minecraft.getInstance().level.getGameTime();
        if (time != prunedTime) {
            prunedTime = time;
            activeParticles.removeIf(particle -> particle.seenTime < time - 1);
        }
        return activeParticles.size() < MAX_ACTIVE_PARTICLES;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType particleType, ClientLevel world,
                                       double x, double y, double z, double xd, double yd, double zd) {
            // At the cap the factory returns null, and the particle engine adds nothing for a null
            // result.
            if (!SnowFlakeParticle.canSpawnMoreParticles()) {
                return null;
            }

            // The vertical speed argument is ignored: every flake starts falling at 0.03 per tick.
            return new SnowFlakeParticle(world, x, y, z, xd, -0.03, zd, this.sprites);
        }
    }
}
