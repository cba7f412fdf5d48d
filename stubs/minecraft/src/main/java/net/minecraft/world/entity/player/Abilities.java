// Stand-in for Minecraft's Abilities: what a player may do (creative building: never, as players play in survival).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
