/*
 * Builds the mod's config spec once, in a static initializer, by letting the builder run the
 * Server constructor and return both the filled Server and the finished spec. The option handles
 * are static fields of Server, set as a side effect of that constructor, so they stay null until
 * ModConfig itself is initialized. Options fall under a "general" section and a "mob" section.
 */
package net.fentevan.betterfishtanksmod.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {
    public static final ModConfigSpec COMMON_CONFIG;
    public static final Server SERVER;

    public enum WaterUnit {
        PERCENT,
        BUCKETS,
        MILLIBUCKETS
    }

    static {
        // configure passes the builder to the Server constructor, then builds the spec from
        // everything that constructor defined.
        final Pair<Server, ModConfigSpec> specPair = new ModConfigSpec.Builder()
                .configure(Server::new);

        COMMON_CONFIG = specPair.getRight();
        // Server's fields are static, so this instance mainly triggers the constructor; options
        // are read as Server.NAME.
        SERVER = specPair.getLeft();
    }

    public static class Server {
        /**
         * Each handle returns the loaded value through get() once the config file has been read.
         */
        public static ModConfigSpec.BooleanValue REQUIRE_FOOD;
        public static ModConfigSpec.EnumValue<WaterUnit> waterDisplayUnit;
        public static ModConfigSpec.BooleanValue ALLOW_DROWNED_CAPTURE;
        public static ModConfigSpec.BooleanValue ALLOW_GUARDIAN_CAPTURE;
        public static ModConfigSpec.BooleanValue ALLOW_WHALE_CAPTURE;

        Server(final ModConfigSpec.Builder builder) {
            builder.comment("Better Fishtanks Mod Configuration")
                    .push("general");

            REQUIRE_FOOD = builder
                    .comment("Require food for fish survival")
                    .define("requireFood", true);

            waterDisplayUnit = builder
                    .comment("Defines how water is displayed in Fish Tank UI",
                            "PERCENT: Shows as percentage (0-100%)",
                            "BUCKETS: Shows as whole buckets (B)",
                            "MILLIBUCKETS: Shows as millibuckets (mB)")
                    .defineEnum("waterDisplayUnit", WaterUnit.PERCENT);

            // Closes "general" before opening "mob"; an unmatched push would nest "mob" inside it.
            builder.pop();
            builder.push("mob");

            ALLOW_DROWNED_CAPTURE = builder
                    .comment("Set to true to allow Drowned to be captured with the Fish Bag.")
                    .define("allowDrownedCapture", false);

            ALLOW_GUARDIAN_CAPTURE = builder
                    .comment("Set to true to allow Guardians and Elder Guardians to be captured with the Fish Bag.")
                    .define("allowGuardianCapture", false);

            // All three capture options default to false, so capturing these mobs is off until a
            // player enables it.
            ALLOW_WHALE_CAPTURE = builder
                    .comment("Set to true to allow whales to be captured with the Fish Bag.",
                            "WARNING: Large fish like whales may eat smaller fish in the same tank!")
                    .define("allowWhaleCapture", false);

            builder.pop();
        }
    }
}
