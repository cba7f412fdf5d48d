/*
 * Sets up the client: particle providers, the lantern block entity renderer and an F8 key binding
 * that toggles the wind ray debug view. At the start of each client tick, the debug particle rays
 * are cleared. At the end of each tick, the client advances the wind itself only when it has no
 * integrated server, then handles key presses. Once a player and level exist, it ticks leaf
 * sounds, spawns weather particles for the current rain level and plays the wind sound. Before
 * each frame's debug render pass, the rays are drawn while the view is on.
 */
package net.nortemex.immersivewind.wind;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.entityblocks.LanternBlockEntityRenderer;
import net.nortemex.immersivewind.particle.ParticleRegistry;
import net.nortemex.immersivewind.particle.spawners.WeatherParticleSpawner;
import net.nortemex.immersivewind.sounds.LeafSoundManager;
import net.nortemex.immersivewind.sounds.ModSounds;
import net.nortemex.immersivewind.util.WindRaycastDebugRenderer;

@Environment(EnvType.CLIENT)
public class WindModClient implements ClientModInitializer {
    /**
     * This is only the default binding; the player can rebind it in the controls screen.
     */
    private static final int KEY_F8 = 297; // GLFW key code

    private static KeyMapping debugRaysKey;

    @Override
    public void onInitializeClient() {
        ParticleRegistry.registerProviders();
        BlockEntityRenderers.register(WindMod.LANTERN_ENTITY, LanternBlockEntityRenderer::new);
        debugRaysKey = KeyBindingHelper.registerKeyBinding(
                new KeyMapping("key.immersivewind.debug_rays", KEY_F8, "key.categories.immersivewind"));

        // Particle rays are cast anew each tick
        ClientTickEvents.START_CLIENT_TICK.register(client -> WindRaycastDebugRenderer.clearParticleRays());
        ClientTickEvents.END_CLIENT_TICK.register(WindModClient::onClientTick);
        WorldRenderEvents.BEFORE_DEBUG_RENDER.register(WindModClient::onWorldRender);
    }

    private static void onClientTick(Minecraft client) {
        // With an integrated server the server ticks the wind
        if (!client.hasSingleplayerServer()) {
            WindManager.tick();
        }
        // consumeClick gives true once per queued press, so two presses within one tick toggle the
        // view on and then off again.
        while (debugRaysKey.consumeClick()) {
            WindRaycastDebugRenderer.toggle();
        }

        LocalPlayer player = client.player;
        ClientLevel level = client.level;
        // On the title screen or between worlds, player and level are null, but the wind tick and
        // key handling above have already run.
        if (player == null || level == null) return;

        LeafSoundManager.tick(player);
        // The argument is the partial tick; 1.0 gives this tick's rain strength, from 0 when clear
        // to 1 in full rain.
        WeatherParticleSpawner.spawnAtmosphericWeather(level, level.getRainLevel(1.0f));
        ModSounds.playWindSound(player);
    }

    private static void onWorldRender(WorldRenderContext context) {
        PoseStack matrices = context.matrixStack();
        MultiBufferSource consumers = context.consumers();
        if (!WindRaycastDebugRenderer.isEnabled() || matrices == null || consumers == null) return;
        Vec3 camera = context.camera().getPosition();
        WindRaycastDebugRenderer.render(matrices, consumers, camera.x, camera.y, camera.z);
    }
}
