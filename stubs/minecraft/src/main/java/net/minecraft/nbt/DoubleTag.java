// Stand-in for Minecraft's DoubleTag: an NBT double.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private DoubleTag(double data) {
        super(data, TAG_DOUBLE);
    }

    public static DoubleTag valueOf(double data) {
        return new DoubleTag(data);
    }
}
