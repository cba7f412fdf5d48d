// Stand-in for Minecraft's ParticleEngine: makes particles through the providers registered per type, ticks them and drops the dead ones.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private static final int MAX_PARTICLES = 16384;
    private static final ResourceLocation PARTICLE_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");
    protected ClientLevel level;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final ArrayDeque<Particle> particles = new ArrayDeque<>();
    private final ArrayDeque<Particle> particlesToAdd = new ArrayDeque<>();

    public ParticleEngine(ClientLevel level, TextureManager textureManager) {
        this.level = level;
        // Only SMOKE gets a provider here, while the game registers a provider for each vanilla
        // particle type. createParticle gives null for any other type unless it is registered
        // first.
        register(ParticleTypes.SMOKE, SmokeParticle.Provider::new);
    }

    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
        particles.clear();
        particlesToAdd.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        if (id == null) {
            throw new IllegalStateException("Particle type is not registered: " + type);
        }
        // The sprites are read once, when the type is registered. The game fills each type's
        // sprite set from the particle atlas on every resource reload instead.
        providers.put(type, registration.create(loadSprites(id)));
    }

    @Nullable
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Particle particle = makeParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            add(particle);
        }
        return particle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        return provider == null || level == null ? null : provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void add(Particle particle) {
        particlesToAdd.add(particle);
    }

    public void tick() {
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle particle = it.next();
            if (particle.isAlive()) {
                tickParticle(particle);
            }
            if (!particle.isAlive()) {
                it.remove();
            }
        }
        while (!particlesToAdd.isEmpty()) {
            if (particles.size() >= MAX_PARTICLES) {
                // There is one queue here, capped at 16384 in all. The game keeps a separate queue
                // for each render type, and each of those has this cap.
                particles.poll();
            }
            particles.add(particlesToAdd.poll());
        }
    }

    // Stand-in for the game's render(LightTexture, Camera, float): hands every live particle the camera (drawing is a no-op).
    public void render(Camera camera, float partialTick) {
        VertexConsumer buffer = new VertexConsumer() {
        };
        for (Particle particle : particles) {
            particle.render(buffer, camera, partialTick);
        }
    }

    private void tickParticle(Particle particle) {
        // The game wraps this call in a crash report that names the particle, while here an
        // exception from tick propagates unchanged.
        particle.tick();
    }

    public String countParticles() {
        return String.valueOf(particles.size());
    }

    // Stand-in extra for tests: the live particles, oldest first.
    public Collection<Particle> getParticles() {
        return Collections.unmodifiableCollection(particles);
    }

    // Reads assets/<ns>/particles/<path>.json from the class path; vanilla's own definitions are not shipped, so a
    // minecraft particle without one gets a single sprite named after it.
    private static SpriteSet loadSprites(ResourceLocation id) {
        String file = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                if (!id.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)) {
                    throw new IllegalStateException("Missing particle definition " + file + " for " + id);
                }
                sprites.add(new TextureAtlasSprite(PARTICLE_ATLAS, id));
            } else {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement texture : json.getAsJsonArray("textures")) {
                    ResourceLocation name = ResourceLocation.parse(texture.getAsString());
                    String png = "assets/" + name.getNamespace() + "/textures/particle/" + name.getPath() + ".png";
                    if (!name.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) && ParticleEngine.class.getClassLoader().getResource(png) == null) {
                        throw new IllegalStateException("Missing particle texture " + png + " for " + id);
                    }
                    sprites.add(new TextureAtlasSprite(PARTICLE_ATLAS, name));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return new MutableSpriteSet(sprites);
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private record MutableSpriteSet(List<TextureAtlasSprite> sprites) implements SpriteSet {
        @Override
        public TextureAtlasSprite get(int age, int lifetime) {
            // The game divides by lifetime directly, so a lifetime of 0 throws there, while here
            // it is treated as 1. For example, with 8 sprites, age 10 and lifetime 20, the index
            // is 10 * 7 / 20 = 3.
            return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
        }

        @Override
        public TextureAtlasSprite get(RandomSource random) {
            return sprites.get(random.nextInt(sprites.size()));
        }
    }
}
