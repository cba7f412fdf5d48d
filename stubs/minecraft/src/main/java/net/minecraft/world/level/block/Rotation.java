// Stand-in for Minecraft's Rotation: a quarter-turn rotation of a structure.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    COUNTERCLOCKWISE_90
}
