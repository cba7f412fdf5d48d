/*
 * Keeps the wind, rain, fog and debug settings in one static Values object that the static getters
 * and setters read and write directly, and persists it as pretty-printed JSON through Gson.
 * loadConfig writes a default file when none exists. Otherwise it swaps in the parsed object and
 * pushes any stored whitelist into ParticleWhitelist. saveConfig does the reverse: it copies the
 * current whitelist into the values before writing. Setters change memory only; nothing reaches
 * disk until saveConfig runs. Load and save are synchronized on the class, but the getters and
 * setters are not.
 */
package net.nortemex.immersivewind.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.nortemex.immersivewind.wind.WindMod;

/**
 * The mod's settings, kept in config/immersivewind.json together with the particle whitelist.
 */
public class ModConfig {
    /**
     * Gson maps JSON keys to Values field names, so renaming a field makes an existing file's
     * entry for it be ignored and the default used instead.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "immersivewind.json";

    // The settings as written to the file; missing entries keep these defaults
    private static class Values {
        boolean enableWind = true;
        boolean enableWindWisps = true;
        boolean lockWindDirection = false;
        int lockedWindDirection = 0;
        boolean lockWindStrength = false;
        int lockedWindStrength = 5;
        float rainBoxSize = 10.0f;
        float rainBoxHeight = 15.0f;
        float rainParticleCount = 70.0f;
        boolean enableRainBasedAlphaLighting = false;
        float rainAlpha = 0.8f;
        float fogRainMultiplier = 0.2f;
        float fogThunderMultiplier = 0.5f;
        boolean enableRainHitParticles = true;
        boolean enableDripSplashParticles = true;
        boolean debugMode = false;
        boolean particleDebugMode = false;
        /**
         * This field has no default and stays null until saveConfig copies in ParticleWhitelist or
         * a file supplies it. A null or missing entry is skipped on load.
         */
        Set<String> particleWhitelist;
    }

    /**
     * Starts as all defaults. loadConfig replaces the whole object, so setter changes made before
     * a load are discarded.
     */
    private static Values values = new Values();

    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public static synchronized void loadConfig() {
        Path path = getConfigPath();
        // On first run the defaults are written out, together with the current whitelist, and
        // nothing is read.
        if (!Files.exists(path)) {
            saveConfig();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            Values loaded = GSON.fromJson(reader, Values.class);
            // Gson returns null for an empty file; the current values are then kept as they are.
            if (loaded == null) return;
            values = loaded;
            // The whitelist is pushed only when the file has one, so an absent entry leaves
            // ParticleWhitelist unchanged.
            if (loaded.particleWhitelist != null) {
                ParticleWhitelist.setWhitelist(loaded.particleWhitelist);
            }
        } catch (IOException | JsonParseException e) {
            // Reached on a read error or malformed JSON. The in-memory values and the whitelist
            // stay as they were, and the file is not rewritten.
            WindMod.LOGGER.error("Could not read config {}", path, e);
        }
    }

    public static synchronized void saveConfig() {
        // Refreshes the whitelist before writing, so the file mirrors ParticleWhitelist rather
        // than the set read at load time.
        values.particleWhitelist = ParticleWhitelist.getWhitelist();
        Path path = getConfigPath();
        try {
            // Creates the config directory if it is missing; nothing changes if it already exists.
            Files.createDirectories(path.getParent());
            // The writer truncates any existing file and replaces its whole content with the
            // current values.
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(values, writer);
            }
        } catch (IOException e) {
            WindMod.LOGGER.error("Could not write config {}", path, e);
        }
    }

    /**
     * None of these accessors checks ranges: values from the file or from callers are returned as
     * given, so a lockedWindDirection of -7 comes back as -7.
     */
    public static boolean getEnableWind() { return values.enableWind; }
    public static void setEnableWind(boolean value) { values.enableWind = value; }

    public static boolean getEnableWindWisps() { return values.enableWindWisps; }
    public static void setEnableWindWisps(boolean value) { values.enableWindWisps = value; }

    public static boolean getLockWindDirection() { return values.lockWindDirection; }
    public static void setLockWindDirection(boolean value) { values.lockWindDirection = value; }

    public static int getLockedWindDirection() { return values.lockedWindDirection; }
    public static void setLockedWindDirection(int value) { values.lockedWindDirection = value; }

    public static boolean getLockWindStrength() { return values.lockWindStrength; }
    public static void setLockWindStrength(boolean value) { values.lockWindStrength = value; }

    public static int getLockedWindStrength() { return values.lockedWindStrength; }
    public static void setLockedWindStrength(int value) { values.lockedWindStrength = value; }

    public static float getRainBoxSize() { return values.rainBoxSize; }
    public static void setRainBoxSize(float value) { values.rainBoxSize = value; }

    public static float getRainBoxHeight() { return values.rainBoxHeight; }
    public static void setRainBoxHeight(float value) { values.rainBoxHeight = value; }

    public static float getRainParticleCount() { return values.rainParticleCount; }
    public static void setRainParticleCount(float value) { values.rainParticleCount = value; }

    public static boolean getEnableRainBasedAlphaLighting() { return values.enableRainBasedAlphaLighting; }
    public static void setEnableRainBasedAlphaLighting(boolean value) { values.enableRainBasedAlphaLighting = value; }

    public static float getRainAlpha() { return values.rainAlpha; }
    public static void setRainAlpha(float value) { values.rainAlpha = value; }

    public static float getFogRainMultiplier() { return values.fogRainMultiplier; }
    public static void setFogRainMultiplier(float value) { values.fogRainMultiplier = value; }

    public static float getFogThunderMultiplier() { return values.fogThunderMultiplier; }
    public static void setFogThunderMultiplier(float value) { values.fogThunderMultiplier = value; }

    public static boolean getEnableRainHitParticles() { return values.enableRainHitParticles; }
    public static void setEnableRainHitParticles(boolean value) { values.enableRainHitParticles = value; }

    public static boolean getEnableDripSplashParticles() { return values.enableDripSplashParticles; }
    public static void setEnableDripSplashParticles(boolean value) { values.enableDripSplashParticles = value; }

    public static boolean getDebugMode() { return values.debugMode; }
    public static void setDebugMode(boolean value) { values.debugMode = value; }

    public static boolean getParticleDebugMode() { return values.particleDebugMode; }
    public static void setParticleDebugMode(boolean value) { values.particleDebugMode = value; }
}
