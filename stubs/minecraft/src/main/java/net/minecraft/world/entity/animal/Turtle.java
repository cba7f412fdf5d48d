// Stand-in for Minecraft's Turtle: the vanilla sea turtle (an ageable animal).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Turtle extends Animal {
    public Turtle(EntityType<? extends Turtle> type, Level level) {
        super(type, level);
    }

    @Override
    public float getMaxHealth() { return 30.0F; }
}
