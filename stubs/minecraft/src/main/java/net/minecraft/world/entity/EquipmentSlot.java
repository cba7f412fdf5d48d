// Stand-in for Minecraft's EquipmentSlot: the hand slots of a living entity (armour is not modelled).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND
}
