// Stand-in for Minecraft's MobEffectInstance: an effect with its duration (effects are not applied in the stand-in).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
    }
}
