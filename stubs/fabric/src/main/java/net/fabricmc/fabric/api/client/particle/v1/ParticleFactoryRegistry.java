// Stand-in for Fabric API's ParticleFactoryRegistry: registers a mod's particle providers with the client's particle engine
// (sprite-based ones get the sprite set of assets/<ns>/particles/<id>.json).
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> constructor) {
        // Registers with the particle engine at once, so the Minecraft client must already exist,
        // unlike Fabric API, which holds the factory until the engine is set up.
        Minecraft.getInstance().particleEngine.register(type, sprites -> constructor.create(new FabricSpriteProvider() {
            @Override
            public TextureAtlasSprite get(int age, int lifetime) {
                return sprites.get(age, lifetime);
            }

            @Override
            public TextureAtlasSprite get(RandomSource random) {
                return sprites.get(random);
            }
        }));
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(FabricSpriteProvider provider);
    }
}
