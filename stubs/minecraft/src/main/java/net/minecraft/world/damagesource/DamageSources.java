// Stand-in for Minecraft's DamageSources: the level's ready-made damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;

public class DamageSources {
    private final DamageSource starve = new DamageSource(Holder.direct(new DamageType("starve", 0.0F)));
    private final DamageSource generic = new DamageSource(Holder.direct(new DamageType("generic", 0.0F)));

    public DamageSource starve() {
        return starve;
    }

}
