/*
 * Keeps the set of particle registry ids that are whitelisted as static state, seeded from a fixed
 * default set when the class loads. Callers query or edit the set through static methods. Edits
 * are logged when particle debug mode is on.
 */
package net.nortemex.immersivewind.config;

import java.util.HashSet;
import java.util.Set;

import net.nortemex.immersivewind.wind.WindMod;

public class ParticleWhitelist {
    private static final Set<String> WHITELIST = new HashSet<>();
    /**
     * Built-in ids, filled through an anonymous HashSet subclass initializer. Nothing here
     * modifies the set afterwards, and getDefaultWhitelist hands out copies.
     */
    private static final Set<String> DEFAULT_WHITELIST = new HashSet<>() {{
        add("minecraft:smoke");
        add("minecraft:poof");
        add("minecraft:large_smoke");
        add("minecraft:campfire_cosy_smoke");
        add("minecraft:campfire_signal_smoke");
        add("minecraft:white_smoke");

        add("minecraft:gust");
        add("minecraft:gust_emitter");
        add("minecraft:gust_emitter_large");
        add("minecraft:gust_emitter_small");

        add("minecraft:small_gust");
        add("minecraft:gust_dust");

        add("minecraft:small_flame");
        add("minecraft:flame");
        add("minecraft:soul_fire_flame");

        add("minecraft:dust_plume");
        add("minecraft:dust_pillar");
    }};

    static {
        WHITELIST.addAll(DEFAULT_WHITELIST);
    }

    // --- API ---
    public static boolean isWhitelisted(String registryId) {
        // In particle debug mode each failed lookup is logged, so repeated checks of an unlisted
        // id log a line every time; hits are not logged.
        boolean result = WHITELIST.contains(registryId);
        if (ModConfig.getParticleDebugMode() && !result) {
            WindMod.LOGGER.info("[ParticleWhitelist] Particle registryId not in whitelist: {}", registryId);
        }
        return result;
    }

    public static void addWhitelist(String registryId) {
        WHITELIST.add(registryId);
        if (ModConfig.getParticleDebugMode()) {
            WindMod.LOGGER.info("[ParticleWhitelist] Added to whitelist: {}", registryId);
        }
    }

    public static void removeWhitelist(String registryId) {
        WHITELIST.remove(registryId);
        if (ModConfig.getParticleDebugMode()) {
            WindMod.LOGGER.info("[ParticleWhitelist] Removed from whitelist: {}", registryId);
        }
    }

    /**
     * Replaces the entire contents rather than merging; an empty set leaves nothing whitelisted.
     */
    public static void setWhitelist(Set<String> whitelist) {
        WHITELIST.clear();
        WHITELIST.addAll(whitelist);
        if (ModConfig.getParticleDebugMode()) {
            WindMod.LOGGER.info("[ParticleWhitelist] Set whitelist to: {}", whitelist);
        }
    }

    /**
     * Returns a copy, so changing the result does not change the live set.
     */
    public static Set<String> getWhitelist() {
        return new HashSet<>(WHITELIST);
    }

    public static Set<String> getDefaultWhitelist() {
        return new HashSet<>(DEFAULT_WHITELIST);
    }
}
