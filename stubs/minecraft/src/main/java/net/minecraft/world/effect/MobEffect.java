// Stand-in for Minecraft's MobEffect: a status effect kind.
package net.minecraft.world.effect;

public class MobEffect {
    /**
     * Keeps neither argument, unlike Minecraft, which stores category and colour.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
