// Stand-in for Minecraft's Frog: the vanilla frog.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Frog extends Animal {
    public Frog(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed here; Minecraft reads the max-health attribute.
     */
    @Override
    public float getMaxHealth() { return 10.0F; }
}
