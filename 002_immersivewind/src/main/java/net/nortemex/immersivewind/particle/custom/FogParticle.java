/*
 * Client fog particles that fade in, drift with the wind read from WindManager, turn slowly, and
 * fade out before they are removed. The constructor stamps each particle with the game time and
 * adds it to a shared static set. Tick refreshes that stamp, and remove takes the particle out of
 * the set. The factory calls canSpawnMoreParticles before creating one; it first prunes entries
 * not seen since the previous game tick, then compares the count with the cap, so the cap counts
 * only particles still being ticked.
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

public class FogParticle extends TextureSheetParticle {
    private final SpriteSet spriteProvider;

    // The particles the engine still holds: it may clear or evict them without remove()
    private static final Set<FogParticle> activeParticles = new HashSet<>();
    /**
     * Game time of the last prune, so the set is scanned at most once per game tick however many
     * spawns are requested.
     */
    private static long prunedTime;
    /**
     * Once the pruned set holds this many particles, the factory stops creating new ones.
     */
    private static final int MAX_ACTIVE_PARTICLES = 6000;

    /**
     * Radians added to roll each tick; its sign is random and its magnitude is below 0.02.
     */
    private final float rotationSpeed;
    private long seenTime; // game time the particle was last made or ticked

    /**
     * Stays -1 until a fade starts; from then on it counts up once per tick until reaching
     * FADE_OUT_DURATION removes the particle.
     */
    private int fadeOutTicks = -1;
    private static final int FADE_OUT_DURATION = 40; // Number of ticks to fade out

    protected FogParticle(ClientLevel world, double x, double y, double z,
                          double xd, double yd, double zd,
                          SpriteSet spriteProvider) {
        super(world, x, y, z, xd, yd, zd);

        // Stamped and registered first, so a particle spawned this tick already counts against the
        // cap and survives the next prune.
        this.seenTime = world.getGameTime();
        addActiveParticle(this);

        this.spriteProvider = spriteProvider;
        this.setSprite(this.spriteProvider.get(this.random));
        // Fast-falling fog is drawn larger, 2.5 to 3.0; the rest is drawn at about 1.5.
        if (yd < -0.1) {
            this.quadSize = 2.5f + this.random.nextFloat() * 0.5f;
        } else {
            this.quadSize = 1.5f + this.random.nextFloat() * 0.01f;
        }

        // Lifetime is 30 to 49 ticks; alpha starts at 0 so calculateAlpha fades the particle in.
        this.lifetime = 30 + this.random.nextInt(20);
        this.alpha = 0.f;

        // Adds a horizontal jitter of under 0.01 in each direction; vertical speed is kept as
        // given.
        this.xd = xd + (this.random.nextFloat() * 2.0f - 1.0f) * 0.01f;
        this.yd = yd;
        this.zd = zd + (this.random.nextFloat() * 2.0f - 1.0f) * 0.01f;

        this.rotationSpeed = (this.random.nextBoolean() ? 0.1f : -0.1f) * this.random.nextFloat() * 0.2f;

        this.roll = this.random.nextFloat() * (float)(Math.PI * 2);
    }

    @Override
    public void tick() {
        this.seenTime = this.level.getGameTime();
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        this.oRoll = this.roll;
        this.roll += this.rotationSpeed;

        // On every fifth tick, starting at age 0 and only before a fade, velocity is damped by 0.9
        // and pushed by the wind; for example, direction 0 and strength 20 give windFactorX 0.001,
        // and repeated updates alone converge on xd 0.01.
        if (this.age % 5 == 0 && this.fadeOutTicks < 0) {
            float windDirection = WindManager.getWindDirection();
            int windStrength = WindManager.getWindStrength();

            float windFactorX = Mth.cos((float) Math.toRadians(windDirection)) * windStrength * 0.00005f;
            float windFactorZ = Mth.sin((float) Math.toRadians(windDirection)) * windStrength * 0.00005f;

            this.xd = this.xd * 0.9f + windFactorX;
            this.zd = this.zd * 0.9f + windFactorZ;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            double dx = this.x - player.getX();
            double dy = this.y - player.getY();
            double dz = this.z - player.getZ();
            double distSq = dx * dx + dy * dy + dz * dz;

            // Starts the fade when the particle is beyond about 22.4 blocks (sqrt 500), within
            // about 4.5 blocks (sqrt 20) but not at the exact same spot, or more than 10 blocks
            // below the player.
            if (distSq > 500 || (distSq > 0 && distSq < 20) || this.y < player.getY() - 10) {
                if (fadeOutTicks < 0) {
                    fadeOutTicks = 0;
                }
            }
        }

        BlockPos blockPos = BlockPos.containing(this.x, this.y, this.z);
        // Fluid, end of lifetime or landing also start the fade; the guard keeps a running fade
        // from restarting.
        if (!this.level.getFluidState(blockPos).isEmpty() ||
                this.age >= this.lifetime ||
                this.onGround) {
            if (fadeOutTicks < 0) {
                fadeOutTicks = 0;
            }
        }

        // The counter is raised before alpha is computed, so the first fading tick uses 1, and on
        // the 40th fading tick the particle is removed without moving again.
        if (fadeOutTicks >= 0) {
            fadeOutTicks++;

            if (fadeOutTicks >= FADE_OUT_DURATION) {
                this.remove();
                return;
            }
        }

        this.alpha = this.calculateAlpha();

        this.move(this.xd, this.yd, this.zd);

        this.setSpriteFromAge(this.spriteProvider);
        this.age++;
    }

    /**
     * Reads the previous alpha, so during a fade each factor (40-f)/(41-f) multiplies out to
     * (40-f)/40 of the starting value; 0.3 after 20 fading ticks gives 0.15.
     */
    private float calculateAlpha() {
        if (fadeOutTicks >= 0) {
            // Fade linearly to zero from the alpha the particle had when the fade began
            return this.alpha * (FADE_OUT_DURATION - fadeOutTicks) / (FADE_OUT_DURATION - fadeOutTicks + 1);
        } else if (this.age < 10) {
            // Fades in by 0.03 per tick, from 0 at age 0 to 0.27 at age 9.
            return 0.03f * this.age;
        } else if (this.age > this.lifetime - 10) {
            // Ramps down over the last 10 ticks of lifetime, giving 0.15 when 5 ticks remain.
            return 0.3f * (this.lifetime - this.age) / 10f;
        }
        return 0.3f; // Maximum opacity
    }

    @Override
    public void remove() {
        // Unregistering here frees the slot at once instead of waiting for a prune.
        super.remove();
        removeActiveParticle(this);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /**
     * Every use of the shared set is in a static synchronized method, so they all share the class
     * lock.
     */
    private static synchronized void addActiveParticle(FogParticle particle) {
        activeParticles.add(particle);
    }

    private static synchronized void removeActiveParticle(FogParticle particle) {
        activeParticles.remove(particle);
    }

    public static synchronized boolean canSpawnMoreParticles() {
        // The engine ticks what it holds every game tick (a new particle after one tick in its queue):
        // forget the particles neither made nor ticked since the last game tick, which it cleared or evicted
        long time = Minecraft.getInstance().level.getGameTime();
        // Keeps particles made or ticked at the current or previous game time; at time 100, one
        // last seen at 99 stays and one last seen at 98 is dropped.
        if (time != prunedTime) {
            prunedTime = time;
            activeParticles.removeIf(particle -> particle.seenTime < time - 1);
        }
        return activeParticles.size() < MAX_ACTIVE_PARTICLES;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType particleType, ClientLevel world,
                                       double x, double y, double z,
                                       double dx, double dy, double dz) {
            // Returns null instead of a particle while the cap is reached.
            if (!FogParticle.canSpawnMoreParticles()) {
                return null;
            }

            return new FogParticle(world, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
