/*
 * Draws a short-lived, motionless ring lying flat where it spawns. It fades from 0.7 alpha to
 * nothing over 6 to 10 ticks while the sprite advances with age. The factory ignores the velocity
 * it is given. render builds its own horizontal quad instead of the camera-facing one the base
 * class draws.
 */
package net.nortemex.immersivewind.particle.custom;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;

/**
 * A short-lived flat ring where a rain drop lands: on water (water ripple) or on the ground (ground ripple).
 */
public class RippleParticle extends TextureSheetParticle {
    private final SpriteSet spriteProvider;

    protected RippleParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteProvider) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.spriteProvider = spriteProvider;
        // nextInt(5) gives 0 to 4, so lifetime is 6 to 10 ticks. The corners sit at plus and minus
        // quadSize, so the ring is 0.2 to 0.3 blocks across.
        this.lifetime = 6 + this.random.nextInt(5);
        this.quadSize = 0.1f + this.random.nextFloat() * 0.05f;
        this.alpha = 0.7f;
        this.setSpriteFromAge(spriteProvider);
    }

    @Override
    public void tick() {
        // It does not move
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        this.alpha = 0.7f * (1.0f - (float) this.age / this.lifetime);
        this.setSpriteFromAge(spriteProvider);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void render(VertexConsumer vertexConsumer, Camera camera, float tickDelta) {
        // Lies flat, just above the surface it landed on
        Vec3 cam = camera.getPosition();
        float x = (float) (this.x - cam.x());
        // The 0.01 lift keeps the quad from z-fighting with the surface it lies on.
        float y = (float) (this.y - cam.y()) + 0.01f;
        float z = (float) (this.z - cam.z());
        float size = this.getQuadSize(tickDelta);
        int light = this.getLightColor(tickDelta);
        float u0 = this.getU0();
        float u1 = this.getU1();
        float v0 = this.getV0();
        float v1 = this.getV1();
        // Seen from above, as the player mostly sees it
        vertex(vertexConsumer, x - size, y, z - size, u0, v0, light);
        vertex(vertexConsumer, x - size, y, z + size, u0, v1, light);
        vertex(vertexConsumer, x + size, y, z + size, u1, v1, light);
        vertex(vertexConsumer, x + size, y, z - size, u1, v0, light);
    }

    private void vertex(VertexConsumer buffer, float x, float y, float z, float u, float v, int light) {
        buffer.addVertex(x, y, z)
                .setUv(u, v)
                .setColor(this.rCol, this.gCol, this.bCol, this.alpha)
                .setLight(light);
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
            return new RippleParticle(world, x, y, z, this.sprites);
        }
    }
}
