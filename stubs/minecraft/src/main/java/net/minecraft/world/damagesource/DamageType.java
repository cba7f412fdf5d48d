// Stand-in for Minecraft's DamageType: what kind of damage it is (message id and hunger cost).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
