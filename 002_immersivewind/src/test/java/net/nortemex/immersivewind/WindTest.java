/*
 * Runs the wind and weather particles in an area of their own, x 1000 to 1199 and z 0 to 199,
 * reading particle state through reflection. Each test locks the wind to a known direction and
 * strength, sets up the rain, biomes or blocks it needs, ticks the game and checks drops, ripples,
 * smoke, snowflakes, fog or wisp trails against that wind. Config changes and rain go through
 * set() or rain(), which queue an undo. restore() runs the undos newest first and then lets the
 * particles die out, so each later test starts from the earlier settings.
 */
package net.nortemex.immersivewind;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SmokeParticle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.particle.ParticleRegistry;
import net.nortemex.immersivewind.particle.custom.FogParticle;
import net.nortemex.immersivewind.particle.custom.RainParticle;
import net.nortemex.immersivewind.particle.custom.RippleParticle;
import net.nortemex.immersivewind.particle.custom.SnowFlakeParticle;
import net.nortemex.immersivewind.particle.windwisps.TrailParticle;
import net.nortemex.immersivewind.wind.WindManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WindTest extends GameTest {
    /**
     * Reflected fields cached by name and shared by every test; a field found once is used for
     * every object after.
     */
    private static final Map<String, Field> FIELDS = new HashMap<>();
    /**
     * Undo steps, kept newest first.
     */
    private final List<Runnable> undo = new ArrayList<>();

    @AfterEach
    void restore() {
        undo.forEach(Runnable::run);
        // 100 ticks let this test's particles die out so that live() in the next test sees none of
        // them.
        tick(100); // this test's particles die out
    }

    @Test
    void windChangesByItselfInRangeAndHoldsLockedValues() {
        Set<Integer> directions = new HashSet<>(), strengths = new HashSet<>();
        // 10000 ticks cover at least four target changes, since WindManager picks new targets
        // every 600 to 2399 ticks while unlocked.
        for (int i = 0; i < 10000; i++) {
            tick(1);
            int d = WindManager.getWindDirection(), s = WindManager.getWindStrength();
            assertTrue(d >= 0 && d < 360 && s >= 1 && s <= 30, d + " " + s);
            directions.add(d);
            strengths.add(s);
        }
        // More than one value each shows the wind moved by itself.
        assertTrue(directions.size() > 1 && strengths.size() > 1);
        lockWind(200, 17);
        tick(5);
        assertEquals(200, WindManager.getWindDirection());
        assertEquals(17, WindManager.getWindStrength());
    }

    @Test
    void rainFallsAroundThePlayerDriftingWithTheWindAtTheConfiguredAlpha() {
        moveTo(1050.5, 100, 50.5);
        lockWind(90, 18); // south, 0.2 blocks a tick
        set(ModConfig::setRainAlpha, ModConfig::getRainAlpha, 0.5F);
        // A torch three blocks above the player's block gives block light to the drops passing
        // near it, for the lighting check below.
        level.setBlock(new BlockPos(1050, 103, 50), Blocks.TORCH.defaultBlockState(), 3);
        rain();
        run(30);
        List<RainParticle> drops = live(RainParticle.class);
        assertFalse(drops.isEmpty());
        for (RainParticle p : drops) {
            // Only drops aged 6 to 89 are checked.
            if (!young(p)) continue;
            // Current minus previous-tick position is one tick's move.
            Vec3 move = at(p, "").subtract(at(p, "o"));
            assertEquals(0.0, move.x, 1e-6);
            assertEquals(0.2, move.z, 1e-6);
            assertTrue(move.y < -0.4 && at(p, "").distanceTo(mc.player.position()) < 26);
            assertEquals(0.5F, (float) get(p, "alpha"));
        }
        set(ModConfig::setEnableRainBasedAlphaLighting, ModConfig::getEnableRainBasedAlphaLighting, true);
        run(2);
        int lit = 0;
        for (RainParticle p : live(RainParticle.class)) {
            if (!young(p)) continue;
            int light = level.getBrightness(LightLayer.BLOCK, BlockPos.containing(at(p, "o")));
            lit += light;
            // Alpha runs from 0.3 at light 0 to 1.0 at light 15; at light 7 it is 0.3 + 7/15 × 0.7
            // ≈ 0.627.
            assertEquals(0.3F + light / 15.0F * 0.7F, (float) get(p, "alpha"), 1e-6);
        }
        // At least one drop had block light, so the formula was checked above zero too.
        assertTrue(lit > 0);
    }

    @Test
    void dropsRippleWaterAndGroundSmokeOnLavaAndRunDownWalls() {
        moveTo(1100.5, 65, 100.5);
        lockWind(0, 30); // east, a third of a block a tick
        // A stone floor at y 63 and 64. Above it lie a water pool for x up to 1099 and a lava pool
        // from x 1101 over the north part (z 88 to 99), both level with the floor top at y 64.
        fill(1087, 63, 87, 1113, 64, 113, Blocks.STONE);
        fill(1088, 64, 88, 1099, 64, 112, Blocks.WATER);
        fill(1101, 64, 88, 1112, 64, 99, Blocks.LAVA);
        // A row of stone at x 1106 along z 101 to 112, so east-blowing drops meet its west face.
        fill(1106, 68, 101, 1106, 68, 112, Blocks.STONE); // a wall three blocks above the floor
        rain();
        boolean[] seen = new boolean[6]; // water ripple, ground ripple, smoke, down the wall, hanging, dripping
        run(60, () -> {
            for (RippleParticle p : live(RippleParticle.class)) {
                // The fluid just under the ripple, 0.01 below its y, decides what kind it must be.
                FluidState below = level.getFluidState(BlockPos.containing(at(p, "").subtract(0, 0.01, 0)));
                boolean water = below.is(FluidTags.WATER);
                assertFalse(below.is(FluidTags.LAVA));
                // A ripple shows the water sprite only over water; over stone it uses the other
                // sprite.
                assertEquals(water, get(p, "sprite").toString().contains("water_ripple"));
                seen[water ? 0 : 1] = true;
            }
            for (SmokeParticle p : live(SmokeParticle.class)) {
                // Only smoke in its first tick is checked, while it still sits where it spawned.
                if ((int) get(p, "age") > 0) continue;
                assertTrue(level.getFluidState(BlockPos.containing(at(p, "").subtract(0, 0.01, 0))).is(FluidTags.LAVA));
                seen[2] = true;
            }
            for (RainParticle p : live(RainParticle.class)) {
                Vec3 v = at(p, ""), o = at(p, "o");
                // Drops pinned at x 1105.99, 0.01 short of the wall's west face, whose x did not
                // change this tick, are the ones the wall stopped.
                if (Math.abs(v.x - 1105.99) > 1e-9 || v.x != o.x) continue;
                // At y 68 or above a drop is running down the wall's face; below it, an unchanged
                // y means hanging under the wall and a changed y means dripping from it.
                seen[v.y >= 68 ? 3 : v.y == o.y ? 4 : 5] = true;
            }
        });
        for (int i = 0; i < 6; i++) assertTrue(seen[i], "seen " + i);
        set(ModConfig::setEnableRainHitParticles, ModConfig::getEnableRainHitParticles, false);
        run(40);
        // With hit particles off for 40 ticks, none are left in the area while rain goes on.
        assertTrue(live(RippleParticle.class).isEmpty() && live(SmokeParticle.class).isEmpty());
        assertFalse(live(RainParticle.class).isEmpty());
    }

    @Test
    void snowBiomesGetSnowflakesDriftingWithTheWindAtMost3000() {
        snowScene();
        // count() spans the whole engine, so the 3000 cap is checked over every flake.
        run(8, () -> assertTrue(count(SnowFlakeParticle.class) <= 3000));
        List<SnowFlakeParticle> flakes = live(SnowFlakeParticle.class);
        assertTrue(flakes.size() > 1000);
        for (SnowFlakeParticle p : flakes) {
            Vec3 v = at(p, ""), move = v.subtract(at(p, "o"));
            // Every flake is over the snowy columns, with 0.4 of a block of slack north of z 150.
            assertTrue(v.z > 149.6);
            // Past their first tick, flakes move east more than sideways and fall.
            if ((int) get(p, "age") > 0) assertTrue(move.x > Math.abs(move.z) && move.y < 0);
        }
        // Rain still falls over the rainy columns north of z 150.
        assertFalse(live(RainParticle.class).isEmpty());
        // With the area full of flakes, the engine returns null here, the same result the cap loop
        // in the fade test stops on.
        assertNull(mc.particleEngine.createParticle(ParticleRegistry.SNOW_FLAKE, 1150, 100, 160, 0, 0, 0));
    }

    @Test
    void rainAndSnowBringFogScaledByTheSettingAtMost6000() {
        snowScene();
        int[] young = new int[3];
        float[] settings = {1.0F, 0.2F, 0.0F};
        for (int i = 0; i < 3; i++) {
            set(ModConfig::setFogRainMultiplier, ModConfig::getFogRainMultiplier, settings[i]);
            run(10);
            // An age under 9 after a 10-tick phase counts only fog born in this phase.
            young[i] = (int) live(FogParticle.class).stream().filter(p -> (int) get(p, "age") < 9).count(); // spawned in this phase
        }
        // More fog at 1.0 than at 0.2, some at 0.2 and none at 0, so the setting scales spawning
        // and 0 turns it off.
        assertTrue(young[0] > young[1] && young[1] > 0 && young[2] == 0, young[0] + " " + young[1] + " " + young[2]);
        set(ModConfig::setFogRainMultiplier, ModConfig::getFogRainMultiplier, 5.0F);
        boolean[] seen = new boolean[2]; // falling rain fog, hovering snow fog
        run(80, () -> {
            // At multiplier 5 the total fog across the whole engine must stay within 6000 on every
            // tick.
            assertTrue(count(FogParticle.class) <= 6000);
            for (FogParticle p : live(FogParticle.class)) {
                // yo minus y is how far a puff fell in its last tick.
                double fall = d(p, "yo") - d(p, "y");
                // Fog falling exactly 0.45 a tick is rain fog and must show up over the rainy
                // columns.
                if (Math.abs(fall - 0.45) < 1e-9) seen[0] |= d(p, "z") < 150;
                // Fog that stays level after its first tick is snow fog over the snowy columns.
                if (fall == 0 && (int) get(p, "age") > 0) seen[1] |= d(p, "z") > 149.6;
            }
        });
        assertTrue(seen[0] && seen[1]);
        assertNull(mc.particleEngine.createParticle(ParticleRegistry.IW_FOG, 1150, 100, 160, 0, 0, 0));
    }

    @Test
    void fogFadesWithoutPoppingAndDroppedSnowAndFogLeaveRoomForNew() {
        moveTo(1150.5, 100, 50.5);
        lockWind(0, 1);
        // a puff beside the player fades at once, one in the open at the end of its life
        List<Particle> puffs = List.of(mc.particleEngine.createParticle(ParticleRegistry.IW_FOG, 1151.5, 100, 50.5, 0, 0, 0),
                mc.particleEngine.createParticle(ParticleRegistry.IW_FOG, 1160.5, 100, 50.5, 0, 0, 0));
        // last starts at 0, so a puff's first alpha may be at most 0.03 and each tick may raise it
        // by at most 0.03 more; falling is free, jumping in is not.
        float[] last = new float[2];
        for (int t = 0; t < 100; t++) {
            tick(1);
            for (int i = 0; i < 2; i++) {
                float alpha = (float) get(puffs.get(i), "alpha");
                assertTrue(alpha <= last[i] + 0.03F + 1e-6F, "puff " + i + " tick " + t + ": " + last[i] + " -> " + alpha);
                last[i] = alpha;
            }
        }
        // Flakes and fog that the engine drops without remove() leave room for new ones
        List<Runnable> drops = List.of(() -> mc.particleEngine.setLevel(mc.level), // as on a world change
                () -> { for (int i = 0; i < 16384; i++) mc.particleEngine.createParticle(ParticleTypes.SMOKE, 0, 200, 0, 0, 0, 0); });
        for (Runnable drop : drops) {
            for (var type : List.of(ParticleRegistry.SNOW_FLAKE, ParticleRegistry.IW_FOG)) {
                // Fills each type until createParticle returns null.
                while (mc.particleEngine.createParticle(type, 1152, 101, 52, 0, 0, 0) != null) { } // up to the cap
            }
            drop.run();
            tick(2);
            // After the drop and two ticks, both types can be created again, so the dropped flakes
            // and fog no longer count against the cap.
            assertNotNull(mc.particleEngine.createParticle(ParticleRegistry.SNOW_FLAKE, 1152, 101, 52, 0, 0, 0));
            assertNotNull(mc.particleEngine.createParticle(ParticleRegistry.IW_FOG, 1152, 101, 52, 0, 0, 0));
        }
    }

    @Test
    void wispsRideTheWindAndSendTrailsToTheClient() {
        moveTo(1190.5, 100, 20.5);
        lockWind(180, 30); // west
        set(ModConfig::setEnableWindWisps, ModConfig::getEnableWindWisps, false);
        tick(330); // the wisps of earlier tests, on other winds, die out
        ModConfig.setEnableWindWisps(true);
        Map<Vec3, Vec3> segments = new HashMap<>(); // sent this tick: from -> to
        // Age 0 picks out trails made this tick, each a segment from one wisp position to its
        // next.
        run(300, () -> live(TrailParticle.class).stream().filter(p -> (int) get(p, "age") == 0)
                .forEach(p -> segments.put((Vec3) get(p, "from"), (Vec3) get(p, "to"))));
        assertFalse(segments.isEmpty());
        segments.forEach((from, to) -> {
            Vec3 move = to.subtract(from);
            // At strength 30 every segment is 0.1 + 30/35 × 0.15 ≈ 0.2286 blocks long.
            assertEquals(0.1 + 30 / 35.0 * 0.15, move.length(), 1e-3);
            // The westward part, the negative x move, outweighs any z move.
            assertTrue(-move.x > Math.abs(move.z));
        });
        assertTrue(segments.values().stream().anyMatch(segments::containsKey)); // a wisp's next segment starts where its last ended
        set(ModConfig::setEnableWindWisps, ModConfig::getEnableWindWisps, false);
        // 330 ticks with wisps off let every trail in the area die out.
        tick(330);
        assertTrue(live(TrailParticle.class).isEmpty());
    }

    // Snowy columns south of z = 150, rainy ones north of it, and the wind blowing east
    private void snowScene() {
        moveTo(1150.5, 100, 150.5);
        for (int x = 1130; x < 1170; x++) {
            for (int z = 150; z < 175; z++) {
                level.setBiome(new BlockPos(x, 0, z), level.registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(Biomes.SNOWY_PLAINS));
            }
        }
        lockWind(0, 30);
        rain();
    }

    private <T> void set(Consumer<T> setter, Supplier<T> getter, T value) {
        T old = getter.get();
        // Added at the front so undo runs the latest change first, and a setting changed twice
        // ends on its oldest value.
        undo.add(0, () -> setter.accept(old));
        setter.accept(value);
    }

    private void lockWind(int direction, int strength) {
        set(ModConfig::setLockWindDirection, ModConfig::getLockWindDirection, true);
        set(ModConfig::setLockedWindDirection, ModConfig::getLockedWindDirection, direction);
        set(ModConfig::setLockWindStrength, ModConfig::getLockWindStrength, true);
        set(ModConfig::setLockedWindStrength, ModConfig::getLockedWindStrength, strength);
    }

    private void rain() {
        float old = level.getRainLevel(1.0F);
        // Undo clears the weather with zero clear and rain durations and puts back the raining
        // flag and the rain level seen before.
        undo.add(0, () -> {
            level.setWeatherParameters(0, 0, old > 0, false);
            level.setRainLevel(old);
        });
        // Rain for 6000 ticks with no thunder, at full level from the start.
        level.setWeatherParameters(0, 6000, true, false);
        level.setRainLevel(1.0F);
    }

    private static void moveTo(double x, double y, double z) {
        mc.player.setPos(x, y, z);
        level.players().get(0).setPos(x, y, z);
    }

    private static void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        // Both corners are included.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) level.setBlock(pos, block.defaultBlockState(), 3);
    }

    // Game ticks at least 5 ms apart, as the weather spawner's throttle wants
    private static void run(int ticks, Runnable each) {
        for (int i = 0; i < ticks; i++) {
            try {
                // 6 ms gives 1 ms of slack over the 5 ms the spawner wants.
                Thread.sleep(6);
            } catch (InterruptedException e) {
                // An interruption fails the test with an unchecked exception.
                throw new IllegalStateException(e);
            }
            tick(1);
            each.run();
        }
    }

    private static void run(int ticks) {
        run(ticks, () -> { });
    }

    private static long count(Class<? extends Particle> type) {
        // Counts over the whole engine, unlike live(), for checking the caps.
        return mc.particleEngine.getParticles().stream().filter(type::isInstance).count();
    }

    // Live particles of a type in this test class's area (x 1000-1199, z 0-199)
    private static <T> List<T> live(Class<T> type) {
        return mc.particleEngine.getParticles().stream().filter(type::isInstance)
                .filter(p -> d(p, "x") >= 1000 && d(p, "x") < 1200 && d(p, "z") >= 0 && d(p, "z") < 200).map(type::cast).toList();
    }

    private static boolean young(Particle p) {
        int age = (int) get(p, "age");
        // Skips drops in their first five ticks and from age 90 on, so only mid-life ticks are
        // checked.
        return age > 5 && age < 90;
    }

    private static Vec3 at(Object p, String suffix) {
        // Suffix "" gives the current position and "o" the previous tick's, from xo, yo and zo.
        return new Vec3(d(p, "x" + suffix), d(p, "y" + suffix), d(p, "z" + suffix));
    }

    private static double d(Object o, String field) {
        // Goes through Number, so int and float fields such as age or alpha read as doubles too.
        return ((Number) get(o, field)).doubleValue();
    }

    // The particles keep their state in protected fields, as in the game
    private static Object get(Object o, String name) {
        // Searches Particle, then TextureSheetParticle, then TrailParticle. A name in none of them
        // throws IllegalArgumentException, and computeIfAbsent then caches nothing.
        Field f = FIELDS.computeIfAbsent(name, n -> {
            for (Class<?> c : List.of(Particle.class, TextureSheetParticle.class, TrailParticle.class)) {
                for (Field g : c.getDeclaredFields()) {
                    if (g.getName().equals(n)) {
                        g.setAccessible(true);
                        return g;
                    }
                }
            }
            throw new IllegalArgumentException(n);
        });
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
