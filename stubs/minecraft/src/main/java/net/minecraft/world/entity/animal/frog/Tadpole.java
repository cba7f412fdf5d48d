// Stand-in for Minecraft's Tadpole: the vanilla tadpole (a bucketable fish-like mob).
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.level.Level;

public class Tadpole extends AbstractFish {
    public Tadpole(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    @Override
    public float getMaxHealth() { return 6.0F; }
}
