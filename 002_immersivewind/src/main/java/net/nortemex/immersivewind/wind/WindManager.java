package net.nortemex.immersivewind.wind;

import java.util.Random;

import net.nortemex.immersivewind.config.ModConfig;

/**
 * One global wind: a direction in degrees (0 = east, 90 = south) and a strength from 1 to 30.
 * tick() drifts both slowly towards targets that are picked anew every 30 to 120 seconds.
 * Read from the render, client and server threads.
 */
public class WindManager {
    private static final int MIN_STRENGTH = 1;
    private static final int MAX_STRENGTH = 30;
    private static final float DIRECTION_STEP = 0.1f; // degrees per tick
    private static final float STRENGTH_STEP = 0.02f; // strength per tick

    private static final Random RANDOM = new Random();
    private static float direction = RANDOM.nextInt(360);
    private static float strength = 5.0f;
    private static float targetDirection = direction;
    private static float targetStrength = strength;
    private static int ticksUntilChange = 0;

    private static volatile int windDirection = Math.round(direction);
    private static volatile int windStrength = Math.round(strength);

    public static synchronized void tick() {
        if (--ticksUntilChange <= 0) {
            targetDirection = direction + (RANDOM.nextFloat() - 0.5f) * 180.0f;
            targetStrength = MIN_STRENGTH + RANDOM.nextInt(MAX_STRENGTH);
            ticksUntilChange = 600 + RANDOM.nextInt(1800);
        }

        direction += Math.max(-DIRECTION_STEP, Math.min(DIRECTION_STEP, targetDirection - direction));
        strength += Math.max(-STRENGTH_STEP, Math.min(STRENGTH_STEP, targetStrength - strength));
        if (direction >= 360.0f || direction < 0.0f) {
            float turn = direction < 0.0f ? 360.0f : -360.0f;
            direction += turn;
            targetDirection += turn;
        }

        windDirection = Math.floorMod(Math.round(direction), 360);
        windStrength = Math.round(strength); // stays between the targets, all in 1 to 30
    }

    public static int getWindDirection() {
        if (ModConfig.getLockWindDirection()) {
            return Math.floorMod(ModConfig.getLockedWindDirection(), 360);
        }
        return windDirection;
    }

    public static int getWindStrength() {
        if (ModConfig.getLockWindStrength()) {
            return Math.max(MIN_STRENGTH, Math.min(MAX_STRENGTH, ModConfig.getLockedWindStrength()));
        }
        return windStrength;
    }
}
