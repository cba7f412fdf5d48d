// Stand-in for Minecraft's FloatTag: an NBT float.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private FloatTag(float data) {
        super(data, TAG_FLOAT);
    }

    public static FloatTag valueOf(float data) {
        return new FloatTag(data);
    }
}
