// Stand-in for Minecraft's ByteTag: an NBT byte.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private ByteTag(byte data) {
        super(data, TAG_BYTE);
    }

    public static ByteTag valueOf(boolean data) {
        return new ByteTag((byte) (data ? 1 : 0));
    }

    public static ByteTag valueOf(byte data) {
        // A new tag each call, unlike the game's, which reuses cached instances.
        return new ByteTag(data);
    }
}
