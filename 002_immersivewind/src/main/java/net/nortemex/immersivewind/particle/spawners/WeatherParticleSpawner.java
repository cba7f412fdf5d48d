/*
 * Spawns client-side rain, snow and fog particles around the player while it rains, scaled by the
 * rain gradient and pushed by the wind from WindManager. spawnAtmosphericWeather throttles and
 * filters calls, turns the wind into a rain spawn offset and a snow and fog velocity, then calls
 * the rain routine and spawnSnowAndFog, which runs two snow loops and two fog loops. Each loop
 * samples positions around the player, discards points under the MOTION_BLOCKING heightmap, and
 * picks the particle from the biome's precipitation at that point.
 */
package net.nortemex.immersivewind.particle.spawners;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.particle.ParticleRegistry;
import net.nortemex.immersivewind.particle.custom.FogParticle;
import net.nortemex.immersivewind.particle.custom.SnowFlakeParticle;
import net.nortemex.immersivewind.wind.WindManager;

public class WeatherParticleSpawner {
    /**
     * Every sampling attempt overwrites this one shared position, and the heightmap, block and
     * biome lookups read it right after, so it holds only within one iteration.
     */
    private static final BlockPos.MutableBlockPos MUTABLE_POS = new BlockPos.MutableBlockPos();

    /**
     * These static finals read ModConfig once, when the class is initialized, so later config
     * changes do not reach the snow and fog loops, while spawnRainParticles reads the config on
     * each call.
     */
    private static final double SPAWN_RADIUS = ModConfig.getRainBoxSize() + 2.0f;
    private static final double SPAWN_HEIGHT_ABOVE = ModConfig.getRainBoxHeight();
    private static final double SPAWN_HEIGHT_BELOW = 5.0;
    /**
     * Chance that a rain-biome fog attempt goes ahead; for example, a multiplier of 2 gives 0.1.
     */
    private static final float RAIN_FOG_SPAWN_CHANCE = 0.05f * ModConfig.getFogRainMultiplier();
    /**
     * Wall-clock milliseconds, not game ticks, so passes run at most once per 5 ms however often
     * this is called.
     */
    private static long lastSpawnTime = 0;
    private static final long SPAWN_INTERVAL = 5;

    public static void spawnAtmosphericWeather(ClientLevel world, float rainGradient) {
        Minecraft client = Minecraft.getInstance();
        if (client.isPaused()) return;

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSpawnTime < SPAWN_INTERVAL) return;
        lastSpawnTime = currentTime;

        Player player = client.player;
        if (player == null || rainGradient <= 0.01f) return;

        float windDirection = WindManager.getWindDirection();
        float windStrength = WindManager.getWindStrength();
        float windAngleRadX = (float) Math.toRadians(windDirection);
        float windAngleRadZ = (float) Math.toRadians(windDirection - 90);
        // cos(dir - 90°) equals sin(dir), so these form a wind vector of length strength / 36 *
        // 0.4; for example, strength 36 at direction 0 gives 0.4 on x and 0 on z.
        float windInfluenceX = Mth.cos(windAngleRadX) * (windStrength / 36.0f) * 0.4f;
        float windInfluenceZ = Mth.cos(windAngleRadZ) * (windStrength / 36.0f) * 0.4f;

        // A separate scaling for snow and fog of 0.01 per unit of strength, so strength 36 gives a
        // speed of 0.36 along the wind.
        double windVelX = Mth.cos((float) Math.toRadians(windDirection)) * 0.01f * windStrength;
        double windVelZ = Mth.sin((float) Math.toRadians(windDirection)) * 0.01f * windStrength;

        spawnRainParticles(world, player, rainGradient, windInfluenceX, windInfluenceZ);
        spawnSnowAndFog(world, player, rainGradient, windVelX, windVelZ);
    }

    private static void spawnRainParticles(ClientLevel world, Player player, float rainGradient,
                                           float windInfluenceX, float windInfluenceZ) {
        float horizontalRadius = ModConfig.getRainBoxSize();
        float verticalRange = ModConfig.getRainBoxHeight();
        RandomSource random = RandomSource.create();

        float spawnVolume = (float) Math.PI * horizontalRadius * horizontalRadius * verticalRange;
        // Both volumes are built from the same config values, so for a nonzero box the scale is 1
        // and the attempt count depends only on the configured count and the gradient.
        float volumeScale = spawnVolume / ((float) Math.PI * ModConfig.getRainBoxSize() * ModConfig.getRainBoxSize() * ModConfig.getRainBoxHeight());

        // The gradient is squared, so half-strength rain gets a quarter of the attempts; for
        // example, count 200 at gradient 0.5 gives 50, and at gradient 1 it gives 200, clamped to
        // 150.
        int spawnAttempts = (int) (ModConfig.getRainParticleCount() * volumeScale * rainGradient * rainGradient);
        spawnAttempts = Mth.clamp(spawnAttempts, 5, 150);

        for (int i = 0; i < spawnAttempts; i++) {
            // theta, a phi from acos(2u - 1) and a cube-root distance pick a point uniformly in a
            // ball of the box radius. Only its x and z are kept, so offsets crowd toward the
            // player, while the height is uniform from eye level up to the box height.
            float theta = random.nextFloat() * (float) Math.PI * 2.0f;
            float phi = (float) Math.acos(2.0f * random.nextFloat() - 1.0f);
            float distance = (float) Math.pow(random.nextFloat(), 1.0 / 3.0) * horizontalRadius;

            float offsetX = distance * Mth.sin(phi) * Mth.cos(theta);
            float offsetZ = distance * Mth.sin(phi) * Mth.sin(theta);
            float offsetY = random.nextFloat() * verticalRange;

            double spawnX = player.getX() + offsetX;
            double spawnY = player.getEyeY() + offsetY;
            double spawnZ = player.getZ() + offsetZ;

            double fallDistance = spawnY - player.getEyeY();
            double fallVelocity = -0.5;
            // Time for a drop falling at 0.5 per tick to reach eye level; for example, 4 blocks up
            // gives 8 ticks, and a wind influence of 0.4 then moves the spawn point 3.2 blocks.
            double fallTime = fallDistance / Math.abs(fallVelocity);

            // Shift the spawn point upwind so drops drift into view while falling
            spawnX -= windInfluenceX * fallTime;
            spawnZ -= windInfluenceZ * fallTime;

            BlockPos spawnPos = BlockPos.containing(spawnX, spawnY, spawnZ);
            // The biome is sampled at the shifted point, so a drop appears only where that point
            // has rain precipitation; snow points get nothing here.
            Biome biome = world.getBiome(spawnPos).value();

            if (biome.getPrecipitationAt(spawnPos) == Biome.Precipitation.RAIN) {
                // Jitter of up to 0.15 either way, plus a sideways speed below 0.01, keeps the
                // drops from lining up.
                spawnX += (random.nextDouble() - 0.5D) * 0.3D;
                spawnZ += (random.nextDouble() - 0.5D) * 0.3D;

                world.addParticle(
                        ParticleRegistry.RAIN_PARTICLE,
                        spawnX, spawnY, spawnZ,
                        (random.nextDouble() - 0.5D) * 0.02D,
                        fallVelocity,
                        (random.nextDouble() - 0.5D) * 0.02D
                );
            }
        }
    }

    private static void spawnSnowAndFog(ClientLevel world, Player player, float rainGradient,
                                        double windVelX, double windVelZ) {
        // Truncating to int means a gradient below 1/15 gives no snow or fog. Thunder multiplies
        // snow by 60 and plain rain by 30; for example, gradient 1 in a thunderstorm gives 900
        // snow attempts for the sphere loop.
        int snowParticlesToSpawn = (int) (15 * rainGradient);
        int fogParticlesToSpawn = (int) (15 * rainGradient);

        if (world.isThundering()) {
            snowParticlesToSpawn *= 60;
            fogParticlesToSpawn *= ModConfig.getFogThunderMultiplier();
        } else if (world.isRaining()) {
            snowParticlesToSpawn *= 30;
            fogParticlesToSpawn *= ModConfig.getFogRainMultiplier();
        }

        // Both caps are checked once per pass, not per particle; snowflakes are still capped one
        // at a time by their factory.
        boolean canSpawnSnow = SnowFlakeParticle.canSpawnMoreParticles();
        boolean canSpawnFog = FogParticle.canSpawnMoreParticles();

        // Rain fog falls at 0.45 per tick, while snow fog has no vertical speed.
        double rainFogVelY = -0.45;
        double snowFogVelY = 0.0;

        if (canSpawnSnow) {
            spawnSnowInSphere(world, player, snowParticlesToSpawn, windVelX, windVelZ);
        }

        if (canSpawnFog) {
            spawnFogInSphere(world, player, fogParticlesToSpawn, windVelX, windVelZ, rainFogVelY, snowFogVelY);
        }

        if (canSpawnSnow) {
            // The directional loops run after the sphere loops with 1.5 times the count,
            // truncated; for example, 900 becomes 1350.
            spawnSnowWindDirectional(world, player, (int) (snowParticlesToSpawn * 1.5), windVelX, windVelZ);
        }

        if (canSpawnFog) {
            spawnFogWindDirectional(world, player, (int) (fogParticlesToSpawn * 1.5), windVelX, windVelZ, rainFogVelY, snowFogVelY);
        }
    }

    private static void spawnSnowInSphere(ClientLevel world, Player player, int count,
                                          double windVelX, double windVelZ) {
        for (int i = 0; i < count; i++) {
            double spawnAngle = world.random.nextFloat() * Math.PI * 2;
            // The square root of a uniform value spreads points evenly over the disc area of
            // SPAWN_RADIUS; height spans from 5 below the feet up to SPAWN_HEIGHT_ABOVE above
            // them.
            double spawnDist = Math.sqrt(world.random.nextDouble()) * SPAWN_RADIUS;

            double spawnX = player.getX() + Math.cos(spawnAngle) * spawnDist;
            double spawnZ = player.getZ() + Math.sin(spawnAngle) * spawnDist;
            double ySpawnRange = SPAWN_HEIGHT_ABOVE + SPAWN_HEIGHT_BELOW;
            double spawnY = player.getY() + world.random.nextDouble() * ySpawnRange - SPAWN_HEIGHT_BELOW;

            MUTABLE_POS.set(Mth.floor(spawnX), Mth.floor(spawnY), Mth.floor(spawnZ));
            // Points below the MOTION_BLOCKING surface are skipped, so nothing spawns under roofs,
            // leaves or other cover.
            int groundY = world.getHeight(Heightmap.Types.MOTION_BLOCKING, MUTABLE_POS.getX(), MUTABLE_POS.getZ());

            if (spawnY < groundY) continue;

            Biome biome = world.getBiome(MUTABLE_POS).value();
            if (biome.getPrecipitationAt(MUTABLE_POS) == Biome.Precipitation.SNOW) {
                // The snowflake is created through the particle engine with zero vertical speed,
                // which its factory replaces with -0.03.
                Minecraft.getInstance().particleEngine.createParticle(
                        ParticleRegistry.SNOW_FLAKE,
                        spawnX, spawnY, spawnZ,
                        windVelX, 0.0, windVelZ
                );
            }
        }
    }

    private static void spawnFogInSphere(ClientLevel world, Player player, int count,
                                         double windVelX, double windVelZ,
                                         double rainFogVelY, double snowFogVelY) {
        for (int i = 0; i < count; i++) {
            double spawnAngle = world.random.nextFloat() * Math.PI * 2;
            double spawnDist = Math.sqrt(world.random.nextDouble()) * SPAWN_RADIUS;

            double spawnX = player.getX() + Math.cos(spawnAngle) * spawnDist;
            double spawnZ = player.getZ() + Math.sin(spawnAngle) * spawnDist;
            double spawnY = player.getY() + world.random.nextDouble() * (SPAWN_HEIGHT_ABOVE + SPAWN_HEIGHT_BELOW) - SPAWN_HEIGHT_BELOW;

            MUTABLE_POS.set(Mth.floor(spawnX), Mth.floor(spawnY), Mth.floor(spawnZ));
            int groundY = world.getHeight(Heightmap.Types.MOTION_BLOCKING, MUTABLE_POS.getX(), MUTABLE_POS.getZ());

            if (spawnY < groundY) continue;

            Biome biome = world.getBiome(MUTABLE_POS).value();
            Biome.Precipitation precipitation = biome.getPrecipitationAt(MUTABLE_POS);

            if (precipitation == Biome.Precipitation.RAIN) {
                // Rain fog goes ahead only when the roll is at most RAIN_FOG_SPAWN_CHANCE. During
                // rain the count was already multiplied by the same config multiplier, so that
                // setting changes both how many tries run and how many pass.
                if (world.random.nextFloat() > RAIN_FOG_SPAWN_CHANCE) continue;
                Minecraft.getInstance().particleEngine.createParticle(
                        ParticleRegistry.IW_FOG,
                        spawnX, spawnY, spawnZ,
                        windVelX, rainFogVelY, windVelZ
                );
            } else if (precipitation == Biome.Precipitation.SNOW) {
                Minecraft.getInstance().particleEngine.createParticle(
                        ParticleRegistry.IW_FOG,
                        spawnX, spawnY, spawnZ,
                        windVelX, snowFogVelY, windVelZ
                );
            }
        }
    }

    private static void spawnSnowWindDirectional(ClientLevel world, Player player, int count,
                                                 double windVelX, double windVelZ) {
        for (int i = 0; i < count; i++) {
            double sectorAngle = world.random.nextFloat() * Math.PI * 2;
            // Distance is uniform between 0.3 and 1.0 times SPAWN_RADIUS, which leaves an empty
            // ring of 0.3 radius around the player; the angle still covers the full circle.
            double spawnDist = (0.3 + 0.7 * world.random.nextDouble()) * SPAWN_RADIUS;

            double spawnX = player.getX() + Math.cos(sectorAngle) * spawnDist;
            double spawnZ = player.getZ() + Math.sin(sectorAngle) * spawnDist;
            double spawnY = player.getY() + world.random.nextDouble() * (SPAWN_HEIGHT_ABOVE + SPAWN_HEIGHT_BELOW) - SPAWN_HEIGHT_BELOW;

            MUTABLE_POS.set(Mth.floor(spawnX), Mth.floor(spawnY), Mth.floor(spawnZ));
            int groundY = world.getHeight(Heightmap.Types.MOTION_BLOCKING, MUTABLE_POS.getX(), MUTABLE_POS.getZ());

            if (spawnY < groundY) continue;

            BlockState blockState = world.getBlockState(MUTABLE_POS);
            // On top of the heightmap test, the cell itself must hold neither a
            // redstone-conducting block nor any fluid.
            if (!blockState.isRedstoneConductor(world, MUTABLE_POS) && blockState.getFluidState().isEmpty()) {
                Biome biome = world.getBiome(MUTABLE_POS).value();
                if (biome.getPrecipitationAt(MUTABLE_POS) == Biome.Precipitation.SNOW) {
                    Minecraft.getInstance().particleEngine.createParticle(
                            ParticleRegistry.SNOW_FLAKE,
                            spawnX, spawnY, spawnZ,
                            windVelX, 0.0, windVelZ
                    );
                }
            }
        }
    }

    private static void spawnFogWindDirectional(ClientLevel world, Player player, int count,
                                                double windVelX, double windVelZ,
                                                double rainFogVelY, double snowFogVelY) {
        for (int i = 0; i < count; i++) {
            double sectorAngle = world.random.nextFloat() * Math.PI * 2;
            double spawnDist = (0.3 + 0.7 * world.random.nextDouble()) * SPAWN_RADIUS;

            double spawnX = player.getX() + Math.cos(sectorAngle) * spawnDist;
            double spawnZ = player.getZ() + Math.sin(sectorAngle) * spawnDist;
            double spawnY = player.getY() + world.random.nextDouble() * (SPAWN_HEIGHT_ABOVE + SPAWN_HEIGHT_BELOW) - SPAWN_HEIGHT_BELOW;

            MUTABLE_POS.set(Mth.floor(spawnX), Mth.floor(spawnY), Mth.floor(spawnZ));
            int groundY = world.getHeight(Heightmap.Types.MOTION_BLOCKING, MUTABLE_POS.getX(), MUTABLE_POS.getZ());

            if (spawnY < groundY) continue;

            BlockState blockState = world.getBlockState(MUTABLE_POS);
            // Same cell test as in spawnSnowWindDirectional; the rain and snow branches below
            // match spawnFogInSphere.
            if (!blockState.isRedstoneConductor(world, MUTABLE_POS) && blockState.getFluidState().isEmpty()) {
                Biome biome = world.getBiome(MUTABLE_POS).value();
                Biome.Precipitation precipitation = biome.getPrecipitationAt(MUTABLE_POS);

                if (precipitation == Biome.Precipitation.RAIN) {
                    if (world.random.nextFloat() > RAIN_FOG_SPAWN_CHANCE) continue;
                    Minecraft.getInstance().particleEngine.createParticle(
                            ParticleRegistry.IW_FOG,
                            spawnX, spawnY, spawnZ,
                            windVelX, rainFogVelY, windVelZ
                    );
                } else if (precipitation == Biome.Precipitation.SNOW) {
                    Minecraft.getInstance().particleEngine.createParticle(
                            ParticleRegistry.IW_FOG,
                            spawnX, spawnY, spawnZ,
                            windVelX, snowFogVelY, windVelZ
                    );
                }
            }
        }
    }
}
