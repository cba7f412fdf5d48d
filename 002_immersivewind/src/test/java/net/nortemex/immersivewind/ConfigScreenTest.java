/*
 * Drives the mod's Cloth Config screen by entry titles and saving, then checks the effect in the
 * game. It covers the wind sound starting, stopping and fading behind walls, values reaching the
 * JSON file and being read back, whitelisted smoke drifting until it is taken off the list, and
 * debug rays following both the screen toggles and F8. keep() snapshots the config file bytes and
 * both debug flags and moves the player to AT. restore() writes the bytes back, reloads the config
 * and removes placed stone, even after a failed assertion, so no test leaks settings into the
 * next.
 */
package net.nortemex.immersivewind;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Blocks;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.sounds.WindSoundInstance;
import net.nortemex.immersivewind.util.WindRaycastDebugRenderer;
import net.nortemex.immersivewind.wind.WindManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest extends GameTest {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("immersivewind.json");
    /**
     * x 2150 keeps this spot apart from the spots the other test classes use.
     */
    private static final BlockPos AT = new BlockPos(2150, 100, 50);
    /**
     * Every block place() sets, so restore() can clear them all.
     */
    private final List<BlockPos> placed = new ArrayList<>();
    private byte[] config;
    private boolean sound, particle;

    @BeforeEach
    void keep() throws IOException {
        config = Files.readAllBytes(CONFIG);
        sound = WindRaycastDebugRenderer.isSoundRaycastsEnabled();
        particle = WindRaycastDebugRenderer.isParticleRaycastsEnabled();
        // The client player and the server's player are both moved, so both sides have the player
        // at AT's centre column.
        mc.player.setPos(2150.5, 100, 50.5);
        level.players().get(0).setPos(2150.5, 100, 50.5);
    }

    @AfterEach
    void restore() throws IOException {
        placed.forEach(pos -> level.removeBlock(pos, false));
        Files.write(CONFIG, config);
        // Reloading after the write puts the in-memory settings back to what the file held;
        // writing the bytes alone would leave the test's values live.
        ModConfig.loadConfig();
        WindRaycastDebugRenderer.setSoundRaycastsEnabled(sound);
        WindRaycastDebugRenderer.setParticleRaycastsEnabled(particle);
    }

    @Test
    void windSoundToggleStartsAndStopsItVolumeFollowsWindAndWalls() {
        lockStrength(30);
        WindRaycastDebugRenderer.setSoundRaycastsEnabled(true);
        // save() goes through the screen's save action rather than calling the ModConfig setter,
        // so the toggle's own effect is what gets checked.
        save("Enable Wind Sound", false);
        assertNull(windSound());
        save("Enable Wind Sound", true);
        WindSoundInstance sound = windSound();
        assertNotNull(sound);
        tick(60);
        float open = sound.getVolume();
        assertTrue(open > 0.9f);
        // With nothing around, every colour entry of every sound ray is the same 0 1 0.
        assertEquals(List.of("0.0 1.0 0.0"), drawnRays().stream().distinct().toList());

        // Encloses the player with 73 stones: three layers of the 5 by 5 ring where the larger of
        // |dx| and |dz| is 2 (16 cells a layer), plus a full 5 by 5 roof at dy 3.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                for (int dy = 0; dy <= 3; dy++)
                    if (dy == 3 || Math.max(Math.abs(dx), Math.abs(dz)) == 2) place(AT.offset(dx, dy, dz));
        tick(60);
        float walled = sound.getVolume();
        assertTrue(walled < open / 2);
        List<String> rays = drawnRays();
        assertEquals(18, rays.size());
        // Walled in, every entry has red at 1.0, unlike the open case.
        assertTrue(rays.stream().allMatch(c -> c.startsWith("1.0 ")));
        // Dropping the locked strength from 30 to 5 with the walls still up must cut the volume by
        // more than three quarters.
        lockStrength(5);
        tick(60);
        assertTrue(sound.getVolume() < walled / 4);
    }

    @Test
    void screenSavesValuesToFileAndStartReadsThemBack() throws IOException {
        ClothConfigScreen screen = screen();
        assertEquals(List.of("General", "Weather", "Particles", "Advanced"),
                screen.getCategorizedEntries().keySet().stream().map(Component::getString).toList());
        set(screen, "Rain Spawn Height", 7);
        set(screen, "Lock Wind Direction", true);
        set(screen, "Wind Direction", 180);
        // saveAll(false) pushes the values into ModConfig and the file, and the checks below read
        // each of them.
        screen.saveAll(false);
        assertEquals(7f, ModConfig.getRainBoxHeight());
        // With the lock on, WindManager returns the locked value folded into 0 to 359, so 180
        // shows without any wind tick.
        assertEquals(180, WindManager.getWindDirection());
        var file = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals(7f, file.get("rainBoxHeight").getAsFloat());
        assertEquals(180, file.get("lockedWindDirection").getAsInt());

        // The live values are changed first so that loadConfig() can only pass by reading the
        // file.
        ModConfig.setRainBoxHeight(15);
        ModConfig.setLockWindDirection(false);
        ModConfig.loadConfig(); // as the main entrypoint does at a start
        assertEquals(7f, ModConfig.getRainBoxHeight());
        assertEquals(180, WindManager.getWindDirection());
    }

    @Test
    void whitelistedSmokeDriftsDownwindAndScreenTakesItOff() throws Exception {
        ModConfig.setLockWindDirection(true);
        // At 90 degrees cos gives about 0 for x and sin gives 1 for z, so the push is all along +z
        // and drifted() can read it from z alone.
        ModConfig.setLockedWindDirection(90);
        lockStrength(30);
        WindRaycastDebugRenderer.setParticleRaycastsEnabled(true);
        // Stone at x 2152, z 51. The blocked puff's ray hits it at the second 0.25 step, where z
        // is 51.0, right on the block's north face. That gives a distance of 0.5 and a push of
        // 0.004 × 30/30 × 0.5/2 = 0.001 a tick, a quarter of the clear puff's 0.004.
        place(AT.offset(2, 0, 1));
        Particle free = smoke(AT.getX() + 0.5);
        Particle blocked = smoke(AT.getX() + 2.5); // half a block before the stone downwind
        tick(6);
        assertTrue(drifted(free) > 0.04);
        assertTrue(drifted(blocked) < drifted(free) / 2);
        List<String> rays = drawnRays();
        // Each particle ray gives two colour entries. One pair is 0 0.5 1 and the next pair starts
        // with red 1 and green 0, so a clear ray and a blocked ray are drawn differently.
        assertEquals(List.of("0.0 0.5 1.0", "0.0 0.5 1.0"), rays.subList(0, 2));
        assertTrue(rays.subList(2, 4).stream().allMatch(c -> c.startsWith("1.0 0.0 ")));
        free.remove();
        blocked.remove();

        // Unticks the smoke entry on the screen and saves, taking minecraft:smoke off the
        // whitelist.
        save("Smoke", false);
        Particle still = smoke(AT.getX() + 0.5);
        tick(6);
        // Off the whitelist the puff gets no push at all: its z stays exactly at AT's centre and
        // no particle ray is drawn.
        assertEquals(0.0, drifted(still));
        assertEquals(List.of(), drawnRays());
        still.remove();
        // The list is read back as raw JSON text, so the quoted ids are matched: smoke is gone and
        // flame stays.
        String saved = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().get("particleWhitelist").toString();
        assertFalse(saved.contains("\"minecraft:smoke\""));
        assertTrue(saved.contains("\"minecraft:flame\""));
    }

    @Test
    void screenTogglesAndF8SwitchRaysWhichAreDrawnAndCleared() {
        ClothConfigScreen screen = screen();
        set(screen, "Show Sound Occlusion Raycasts", true);
        set(screen, "Show Particle Wind Raycasts", true);
        screen.saveAll(false);
        Particle smoke = smoke(AT.getX() + 0.5);
        tick(10);
        List<String> rays = drawnRays();
        smoke.remove();
        // With the puff there, 20 entries are drawn, against the 18 drawn at the end once it is
        // gone. That leaves 2 for its one particle ray, and both have colour 0 0.5 1.
        assertEquals(20, rays.size());
        assertEquals(2, rays.stream().filter("0.0 0.5 1.0"::equals).count());

        // 297 is GLFW's key code for F8.
        InputConstants.Key f8 = InputConstants.Type.KEYSYM.getOrCreate(297);
        // The first press turns every debug ray off and the second turns both kinds back on.
        KeyMapping.click(f8);
        tick(1);
        assertFalse(WindRaycastDebugRenderer.isEnabled());
        KeyMapping.click(f8);
        tick(1);
        assertTrue(WindRaycastDebugRenderer.isSoundRaycastsEnabled() && WindRaycastDebugRenderer.isParticleRaycastsEnabled());
        // Switching back on starts from an empty set, so nothing is drawn until ticks add rays
        // again.
        assertEquals(List.of(), drawnRays());
        tick(10);
        // With the smoke removed, all 18 entries come from the sound rays.
        assertEquals(18, drawnRays().size());
    }

    // Smoke as the client level's particle engine makes it, at the height and z of AT's centre.
    private static Particle smoke(double x) {
        // Zero speed, so any move the puff makes comes from the wind.
        return mc.particleEngine.createParticle(ParticleTypes.SMOKE, x, AT.getY() + 0.5, AT.getZ() + 0.5, 0, 0, 0);
    }

    // How far downwind (south) the particle has moved from AT's centre.
    private static double drifted(Particle particle) throws ReflectiveOperationException {
        // z is a protected field of Particle, so it is read through reflection.
        Field z = Particle.class.getDeclaredField("z");
        z.setAccessible(true);
        return z.getDouble(particle) - (AT.getZ() + 0.5);
    }

    private void place(BlockPos pos) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        placed.add(pos);
    }

    private static void lockStrength(int strength) {
        ModConfig.setLockWindStrength(true);
        ModConfig.setLockedWindStrength(strength);
    }

    private static WindSoundInstance windSound() {
        return (WindSoundInstance) mc.getSoundManager().getPlayingSounds().stream()
                .filter(s -> s instanceof WindSoundInstance).findFirst().orElse(null);
    }

    private static ClothConfigScreen screen() {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        return (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(ClothConfigScreen screen, String entry, T value) {
        ((AbstractConfigListEntry<T>) screen.findEntry(entry)).setValue(value);
    }

    private static <T> void save(String entry, T value) {
        ClothConfigScreen screen = screen();
        set(screen, entry, value);
        screen.saveAll(false);
    }

    // The colours ("r g b", one per box corner) that the world-render hook draws this frame.
    private static List<String> drawnRays() {
        List<String> colours = new ArrayList<>();
        // Only setColor is overridden: each call adds one "r g b" string, with alpha left out, and
        // the rest of the vertex data is dropped.
        VertexConsumer buffer = new VertexConsumer() {
            @Override
            public VertexConsumer setColor(float r, float g, float b, float a) {
                colours.add(r + " " + g + " " + b);
                return this;
            }
        };
        // Fires the before-debug-render hook directly with a minimal context: a fresh pose stack,
        // a buffer source that hands back the one recording buffer for every render type, and a
        // new camera.
        WorldRenderEvents.BEFORE_DEBUG_RENDER.invoker().beforeDebugRender(new WorldRenderContext() {
            public PoseStack matrixStack() {
                return new PoseStack();
            }

            public MultiBufferSource consumers() {
                return type -> buffer;
            }

            public Camera camera() {
                return new Camera();
            }
        });
        return colours;
    }
}
