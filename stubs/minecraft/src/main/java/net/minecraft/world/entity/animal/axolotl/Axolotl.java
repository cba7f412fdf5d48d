// Stand-in for Minecraft's Axolotl: a bucketable animal with a colour variant saved as "Variant".
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.level.Level;

public class Axolotl extends Animal implements Bucketable {
    private Variant variant = Variant.LUCY;

    public Axolotl(EntityType<? extends Axolotl> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed here; Minecraft reads the max-health attribute.
     */
    @Override
    public float getMaxHealth() { return 14.0F; }

    public void setVariant(Variant variant) { this.variant = variant; }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Variant", variant.getId());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        int id = tag.getInt("Variant");
        variant = id >= 0 && id < Variant.values().length ? Variant.values()[id] : Variant.LUCY;
    }

    public enum Variant {
        LUCY, WILD, GOLD, CYAN, BLUE;

        public int getId() { return ordinal(); }
    }
}
