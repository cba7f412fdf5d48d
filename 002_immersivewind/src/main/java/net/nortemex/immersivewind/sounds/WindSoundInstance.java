/*
 * Plays the wind loop at the listener with no distance falloff and retunes its volume each tick.
 * Wind strength sets the level. Openness around the player's eyes, sampled every RAY_INTERVAL
 * ticks with nine raycasts, scales it between 15% and 100%. It stops itself when the player is
 * removed or wind is disabled.
 */
package net.nortemex.immersivewind.sounds;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.util.WindRaycast;
import net.nortemex.immersivewind.util.WindRaycastDebugRenderer;
import net.nortemex.immersivewind.wind.WindManager;

/**
 * The looping ambient wind around the player: louder with stronger wind, quieter when blocks close the
 * player in (rays cast around the player every RAY_INTERVAL ticks).
 */
public class WindSoundInstance extends AbstractTickableSoundInstance {
    private static final int RAY_INTERVAL = 10;
    private static final double RAY_LENGTH = 20.0;
    private static final int HORIZONTAL_RAYS = 8;
    private static final float MIN_OPENNESS_VOLUME = 0.15f;
    private static final float INTERP_SPEED = 0.1f;

    final LocalPlayer player;
    /**
     * Starts at 1 but is remeasured on the very first tick, since ticks starts at 0.
     */
    private float openness = 1.0f;
    private int ticks = 0;

    public WindSoundInstance(LocalPlayer player, SoundEvent soundEvent) {
        super(soundEvent, SoundSource.AMBIENT, RandomSource.create());
        this.player = player;
        this.looping = true;
        this.volume = 0.0f;
        this.relative = true;
        this.attenuation = SoundInstance.Attenuation.NONE;
    }

    @Override
    public void tick() {
        if (player.isRemoved() || !ModConfig.getEnableWind()) {
            this.stop();
            return;
        }

        // Rays are cast on ticks 0, 10, 20 and so on; in between, the last openness is reused.
        if (ticks++ % RAY_INTERVAL == 0) {
            openness = measureOpenness(player.level(), player.getEyePosition());
        }

        // Maps strength 1..30 to 0..1, so strength 1 is silent. With strength 16 (0.517) and
        // openness 0.5, the target is 0.517 * (0.15 + 0.85 * 0.5) ≈ 0.297.
        float strength = (WindManager.getWindStrength() - 1) / 29.0f;
        float targetVolume = strength * (MIN_OPENNESS_VOLUME + (1.0f - MIN_OPENNESS_VOLUME) * openness);
        // Closes 10% of the gap per tick. From 0 toward 0.3, volume is 0.03 after one tick and
        // about 0.19 after ten.
        this.volume += (targetVolume - this.volume) * INTERP_SPEED;
    }

    /**
     * How open the space around a point is, from 0 (walled in) to 1 (nothing within RAY_LENGTH):
     * the mean free length of rays cast around it and straight up. Each ray goes to the debug renderer.
     */
    private static float measureOpenness(Level level, Vec3 start) {
        WindRaycastDebugRenderer.clearSoundRays();
        double total = 0.0;
        // i runs 0 to 8. The first eight are horizontal rays every 45 degrees; the last keeps the
        // straight-up default.
        for (int i = 0; i <= HORIZONTAL_RAYS; i++) {
            double dx = 0.0;
            double dy = 1.0;
            double dz = 0.0;
            if (i < HORIZONTAL_RAYS) {
                double angle = Math.PI * 2.0 * i / HORIZONTAL_RAYS;
                dx = Math.cos(angle);
                dy = 0.0;
                dz = Math.sin(angle);
            }
            double hitDistance = WindRaycast.distanceToObstacle(level, start, dx, dy, dz, RAY_LENGTH);
            boolean hit = hitDistance >= 0;
            double distance = hit ? hitDistance : RAY_LENGTH;
            Vec3 end = start.add(dx * distance, dy * distance, dz * distance);
            WindRaycastDebugRenderer.add(start, end, hit, distance);
            total += distance / RAY_LENGTH;
        }
        return (float) (total / (HORIZONTAL_RAYS + 1));
    }

    @Override
    public boolean canStartSilent() {
        return true;
    }
}
