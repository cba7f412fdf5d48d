/*
 * Server-side wind wisps are kept in one static map that is not keyed by level; each is a point
 * spawned at random near a player, then moved along a wavy path and drawn with trail particles.
 * The spawn pass checks config, rolls a chance per player, picks a spot in a ring around the eye,
 * rejects spots in fluid or under the surface, and stores a WispData. The update pass removes
 * expired wisps by game time. It steers the rest around a base yaw taken from the wind direction,
 * at a speed scaled by wind strength, and sends a trail particle carrying both the current and the
 * previous pose.
 */
package net.nortemex.immersivewind.particle.spawners;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.particle.ParticleRegistry;
import net.nortemex.immersivewind.particle.windwisps.TrailParticleEffect;
import net.nortemex.immersivewind.wind.WindManager;

public class WindWispSpawner {

    /**
     * One shared generator feeds every roll: spawn chance, position, wave settings, lifespan and
     * amplitude drift.
     */
    private static final Random random = new Random();
    
    // Configuration constants
    private static final double SPAWN_RADIUS_MIN = 4.0;
    private static final double SPAWN_RADIUS_MAX = 15.0;
    /**
     * This is the full span, so the offset runs from -8 to +8 blocks around eye height.
     */
    private static final double SPAWN_HEIGHT_OFFSET = 16.0;
    
    // Active wisps keyed by their id
    private static final Map<UUID, WispData> activeWisps = new HashMap<>();
    
    /**
     * Only advances and expires existing wisps, so it can run while spawning is disabled in
     * config.
     */
    public static void updateWispsForWorld(ServerLevel world) {
        updateWisps(world);
    }
    
    public static void spawnWispsInWorld(ServerLevel world) {
        spawnWispsAroundPlayers(world);
    }
    
    /**
     * The config gate covers only spawning; wisps already in the map keep updating until their
     * lifespan ends.
     */
    private static void spawnWispsAroundPlayers(ServerLevel world) {
        if (!ModConfig.getEnableWindWisps()) {
            return;
        }
        
        for (Player player : world.players()) {
            if (shouldSpawnWisp()) {
                spawnWispNearPlayer(world, player);
            }
        }
    }
    
    private static boolean shouldSpawnWisp() {
        return random.nextFloat() < 0.3f; // 30% chance per player to spawn a new wisp
    }
    
    private static void spawnWispNearPlayer(ServerLevel world, Player player) {
        // Generate random position around the player
        double angle = random.nextDouble() * Math.PI * 2;
        // Distance is uniform between 4 and 15 blocks; for example, a roll of 0.5 gives 9.5
        // blocks.
        double distance = Mth.lerp(random.nextDouble(), SPAWN_RADIUS_MIN, SPAWN_RADIUS_MAX);
        double heightOffset = (random.nextDouble() - 0.5) * SPAWN_HEIGHT_OFFSET;
        
        Vec3 playerPos = player.getEyePosition();
        double spawnX = playerPos.x + Math.cos(angle) * distance;
        double spawnY = playerPos.y + heightOffset;
        double spawnZ = playerPos.z + Math.sin(angle) * distance;
        
        // Floor rather than a cast keeps negative coordinates in the right block: -0.3 becomes -1,
        // not 0.
        int x = (int) Math.floor(spawnX);
        int y = (int) Math.floor(spawnY);
        int z = (int) Math.floor(spawnZ);
        
        // Don't spawn wisps in fluids
        BlockPos pos = new BlockPos(x, y, z);
        if (!world.getFluidState(pos).isEmpty()) {
            return;
        }
        
        // The MOTION_BLOCKING height is the first y above the top blocking block, so any y below
        // it is inside or under terrain.
        int topY = world.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        if (y < topY) {
            return; // Don't spawn below the surface
        }
        
        // Create a unique identifier for this wisp
        UUID wispId = UUID.randomUUID();
        
        // Base yaw is the wind direction plus 270, mod 360; a direction of 100 gives 10. Amplitude
        // falls in 15 to 25 degrees, frequency in 0.05 to 0.09 per tick, and lifespan in 100 to
        // 299 ticks.
        WispData wispData = new WispData(
            new Vec3(spawnX, spawnY, spawnZ),
            (WindManager.getWindDirection() + 270) % 360, // Base yaw from wind direction
            15.0f + random.nextFloat() * 10.0f, // Randomize wave amplitude
            0.05f + random.nextFloat() * 0.04f,
            world.getGameTime(), // Current time as spawn time
            100 + random.nextInt(200) // Random lifespan
        );
        
        activeWisps.put(wispId, wispData);

        // Zero-size white dust particle at the spawn position
        DustParticleOptions invisibleDust = new DustParticleOptions(new Vec3(1.0, 1.0, 1.0).toVector3f(), 0.0f);
        // One particle with zero spread and zero speed, so it stays exactly at the spawn point.
        world.sendParticles(invisibleDust, spawnX, spawnY, spawnZ, 1, 0.0, 0.0, 0.0, 0.0);
    }
    
    private static void updateWisps(ServerLevel world) {
        Iterator<Map.Entry<UUID, WispData>> iterator = activeWisps.entrySet().iterator();
        
        while (iterator.hasNext()) {
            Map.Entry<UUID, WispData> entry = iterator.next();
            WispData wisp = entry.getValue();
            
            // Check if wisp should be removed
            long currentTime = world.getGameTime();
            // Lifespan is counted in game ticks; a wisp spawned at 1000 with lifespan 150 is
            // dropped on the first update at tick 1150 or later. Removing through the iterator
            // avoids a ConcurrentModificationException.
            if (currentTime - wisp.spawnTime >= wisp.lifespan) {
                iterator.remove();
                continue;
            }
            
            // Update wisp motion and render
            Vec3 oldPos = wisp.position;
            // Store previous transform for trail calculation
            float oldYaw = wisp.yaw;
            // The pose is captured before moving so the trail particle receives both ends of this
            // step.
            float oldPitch = wisp.pitch;
            
            // Update wisp movement
            updateWispMovement(wisp, currentTime);
            
            // Update previous position for trail calculations
            wisp.previousPosition = oldPos;

            // Send trail particle to client using TrailParticleEffect
            world.sendParticles(
                TrailParticleEffect.create(
                    ParticleRegistry.TRAIL,
                    1.0f, 1.0f, 1.0f, // White color
                    0.0f, // thickness
                    wisp.yaw,
                    wisp.pitch,
                    0.0f, // roll
                    oldYaw,
                    oldPitch,
                    wisp.position,
                    oldPos,
                    wisp.particleIndex++
                ),
                wisp.position.x, wisp.position.y, wisp.position.z,
                1, 0.0, 0.0, 0.0, 0.0
            );
        }
    }
    
    private static void updateWispMovement(WispData wisp, long currentTime) {
        // Elapsed ticks since spawn drive both sine waves, so each wisp's wobble starts at phase
        // zero.
        float time = currentTime - wisp.spawnTime;
        float waveOffset = Mth.sin(time * wisp.waveFrequency) * wisp.waveAmplitude;
        
        // Randomly adjust wave amplitude
        if (random.nextFloat() < 0.05f) { // 5% chance per update
            // A random walk of up to one degree per step, kept between 10 and 30 degrees.
            wisp.waveAmplitude = Mth.clamp(
                wisp.waveAmplitude + (random.nextFloat() - 0.5f) * 2.0f,
                10.0f, 30.0f
            );
        }
        
        // Calculate new direction
        wisp.yaw = wisp.baseYaw + waveOffset;
        // Pitch swings by plus or minus 5 degrees at half the yaw frequency.
        wisp.pitch = Mth.sin(time * wisp.waveFrequency * 0.5f) * 5.0f;
        
        // Get wind strength for movement speed
        float windStrength = WindManager.getWindStrength();
        // Speed is 0.1 blocks per update in still air and rises linearly; a wind strength of 35
        // gives 0.25.
        float speed = 0.1f + (windStrength / 35.0f) * 0.15f;
        
        // Calculate movement vector (degrees to radians)
        float yawRad = wisp.yaw * 0.017453292f;
        float pitchRad = wisp.pitch * 0.017453292f;
        
        // Minecraft yaw convention: yaw 0 moves toward +Z and yaw 90 toward -X, while positive
        // pitch moves downward.
        double xMotion = -Mth.sin(yawRad) * Mth.cos(pitchRad) * speed;
        double yMotion = -Mth.sin(pitchRad) * speed;
        double zMotion = Mth.cos(yawRad) * Mth.cos(pitchRad) * speed;
        
        // Update position
        wisp.position = wisp.position.add(xMotion, yMotion, zMotion);
    }
    
    /**
     * Mutable state for a single wisp, owned by the static map and changed only on update.
     */
    private static class WispData {
        public Vec3 position;
        /**
         * Written each update, but the trail particle uses the local copy of the old position
         * instead.
         */
        public Vec3 previousPosition;
        public final float baseYaw;
        public float waveAmplitude;
        public final float waveFrequency;
        public final long spawnTime;
        public final int lifespan;
        public float yaw;
        public float pitch;
        /**
         * Incremented once for every trail particle sent, giving each particle in a wisp's trail
         * its own index.
         */
        public int particleIndex;
        
        public WispData(Vec3 position, float baseYaw, float waveAmplitude, 
                       float waveFrequency, long spawnTime, int lifespan) {
            this.position = position;
            this.previousPosition = position;  // Initialize same as position
            this.baseYaw = baseYaw;
            this.waveAmplitude = waveAmplitude;
            this.waveFrequency = waveFrequency;
            this.spawnTime = spawnTime;
            this.lifespan = lifespan;
            this.yaw = baseYaw;
            this.pitch = 0.0f;
            this.particleIndex = 0;
        }
    }
}
