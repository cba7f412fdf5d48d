// Stand-in for Minecraft's Dolphin: the vanilla dolphin.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Dolphin extends WaterAnimal {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed here; Minecraft reads the max-health attribute.
     */
    @Override
    public float getMaxHealth() { return 10.0F; }
}
