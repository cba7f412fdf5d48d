/*
 * Draws one straight ribbon between the two points carried in a TrailParticleEffect. It is tinted
 * with the effect's color and fades linearly from 0.6 alpha over 20 ticks. The particle never
 * moves. Each render recomputes the ribbon relative to the camera and turns it across the line of
 * sight, so the segment stays visible from any side.
 */
package net.nortemex.immersivewind.particle.windwisps;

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
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * A fading ribbon segment of a wind wisp's trail, drawn from the effect's oldPosition to its position.
 */
public class TrailParticle extends TextureSheetParticle {
    private static final float MIN_WIDTH = 0.03f;
    /**
     * Passed as the light of every vertex instead of the light at the particle's position.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final Vec3 from;
    private final Vec3 to;
    private final float width;

    protected TrailParticle(ClientLevel world, TrailParticleEffect effect, SpriteSet spriteProvider) {
        super(world, effect.position().x, effect.position().y, effect.position().z, 0.0, 0.0, 0.0);
        this.setSprite(spriteProvider.get(this.random));
        this.from = effect.oldPosition();
        this.to = effect.position();
        // The first segments of a wisp grow in, so a trail starts thin
        this.width = Math.max(MIN_WIDTH, effect.thickness()) * Math.min(1.0f, (effect.index() + 1) / 10.0f);
        this.rCol = effect.red();
        this.gCol = effect.green();
        this.bCol = effect.blue();
        this.alpha = 0.6f;
        this.lifetime = 20;
    }

    @Override
    public void tick() {
        // It does not move: it is drawn from the effect's two positions
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        this.alpha = 0.6f * (1.0f - (float) this.age / this.lifetime);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void render(VertexConsumer vertexConsumer, Camera camera, float tickDelta) {
        Vec3 cam = camera.getPosition();
        Vector3f a = new Vector3f((float) (from.x - cam.x), (float) (from.y - cam.y), (float) (from.z - cam.z));
        Vector3f b = new Vector3f((float) (to.x - cam.x), (float) (to.y - cam.y), (float) (to.z - cam.z));

        // Widen the segment sideways, across the line of sight
        Vector3f side = new Vector3f(b).sub(a).cross(new Vector3f(a).add(b));
        // A zero-length segment, or one lying along the view ray, gives a zero cross product.
        // Nothing is drawn that frame instead of normalizing a zero vector.
        if (side.lengthSquared() < 1.0E-8f) return;
        // Half the width goes to each side of the center line.
        side.normalize().mul(width * 0.5f);

        float u0 = this.getU0();
        float u1 = this.getU1();
        float v0 = this.getV0();
        float v1 = this.getV1();
        // Wound to face the camera, as vanilla particle quads are
        vertex(vertexConsumer, new Vector3f(a).sub(side), u0, v0);
        vertex(vertexConsumer, new Vector3f(b).sub(side), u1, v0);
        vertex(vertexConsumer, new Vector3f(b).add(side), u1, v1);
        vertex(vertexConsumer, new Vector3f(a).add(side), u0, v1);
    }

    private void vertex(VertexConsumer buffer, Vector3f pos, float u, float v) {
        buffer.addVertex(pos.x(), pos.y(), pos.z())
                .setUv(u, v)
                .setColor(this.rCol, this.gCol, this.bCol, this.alpha)
                .setLight(FULL_BRIGHT);
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements ParticleProvider<TrailParticleEffect> {
        private final SpriteSet sprites;

        public Factory(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle createParticle(TrailParticleEffect effect, ClientLevel world,
                                       double x, double y, double z, double xd, double yd, double zd) {
            return new TrailParticle(world, effect, this.sprites);
        }
    }
}
