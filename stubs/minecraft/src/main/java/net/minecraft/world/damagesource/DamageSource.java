// Stand-in for Minecraft's DamageSource: one occurrence of damage (its type is not modelled).
package net.minecraft.world.damagesource;

public class DamageSource {
}
