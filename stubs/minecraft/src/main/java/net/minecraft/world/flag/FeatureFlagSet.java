// Stand-in for Minecraft's FeatureFlagSet: a set of enabled experimental features (always the default set here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
