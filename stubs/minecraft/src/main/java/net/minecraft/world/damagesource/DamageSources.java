// Stand-in for Minecraft's DamageSources: the level's ready-made damage sources.
package net.minecraft.world.damagesource;


public class DamageSources {
    private final DamageSource starve = new DamageSource();

    public DamageSource starve() {
        return starve;
    }
}
