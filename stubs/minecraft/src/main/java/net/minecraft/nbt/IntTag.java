// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int data) {
        super(data, TAG_INT);
    }

    public static IntTag valueOf(int data) {
        return new IntTag(data);
    }
}
