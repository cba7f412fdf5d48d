/*
 * Boots the mod once through GameTest and checks in one pass that its start-up work has all
 * happened. It expects six particle types in the mod's namespace, working rain and ripple
 * providers, the lantern block entity type and its renderer, and the leaf sound. It also expects
 * the config file on disk, the debug-ray key, the wind sound started by the client tick hook, and
 * a config screen from the Mod Menu entrypoint.
 */
package net.nortemex.immersivewind;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.nortemex.immersivewind.entityblocks.LanternBlockEntityRenderer;
import net.nortemex.immersivewind.particle.ParticleRegistry;
import net.nortemex.immersivewind.particle.custom.RainParticle;
import net.nortemex.immersivewind.sounds.ModSounds;
import net.nortemex.immersivewind.sounds.WindSoundInstance;
import net.nortemex.immersivewind.wind.WindMod;
import org.junit.jupiter.api.Test;

class BootTest extends GameTest {
    @Test
    void entrypointsRegisterTypesProvidersRendererSoundsHooksAndScreen() {
        assertEquals(6, BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("immersivewind")).count());
        // Creating particles through the client's engine proves a provider is bound to each type,
        // and the rain provider must build a RainParticle.
        assertInstanceOf(RainParticle.class, mc.particleEngine.createParticle(ParticleRegistry.RAIN_PARTICLE, 0, 80, 0, 0, 0, 0));
        assertNotNull(mc.particleEngine.createParticle(ParticleRegistry.WATER_RIPPLE, 0, 80, 0, 0, 0, 0));
        // Looking the type up again by its own key shows it sits in the block entity registry
        // under that key.
        assertSame(WindMod.LANTERN_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.get(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(WindMod.LANTERN_ENTITY)));
        assertTrue(WindMod.LANTERN_ENTITY.isValid(Blocks.LANTERN.defaultBlockState()));
        assertTrue(WindMod.LANTERN_ENTITY.isValid(Blocks.SOUL_LANTERN.defaultBlockState()));
        // Builds the full renderer map the way the game does and picks the lantern type's entry
        // from it.
        assertInstanceOf(LanternBlockEntityRenderer.class, BlockEntityRenderers.createEntityRenderers(
                new BlockEntityRendererProvider.Context(mc.getBlockRenderer())).get(WindMod.LANTERN_ENTITY));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.LEAF_SOUND));
        // A relative path, so it resolves against the working directory the tests run in.
        assertTrue(Files.exists(Path.of("config", "immersivewind.json")));
        assertTrue(KeyBindingHelper.getKeyMappings().stream().anyMatch(k -> k.getName().equals("key.immersivewind.debug_rays")));

        // Two ticks are enough for the client tick hook to have started the sound.
        tick(2); // the client tick hook keeps the wind sound playing
        assertTrue(mc.getSoundManager().getPlayingSounds().stream().anyMatch(s -> s instanceof WindSoundInstance));
        ModMenuApi menu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // A null parent is enough for the factory to build the screen.
        assertNotNull(menu.getModConfigScreenFactory().create(null));
    }
}
