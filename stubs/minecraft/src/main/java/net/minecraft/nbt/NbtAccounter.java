// Stand-in for Minecraft's NbtAccounter: the size budget of an NBT read (not limited here).
package net.minecraft.nbt;

public final class NbtAccounter {
    private static final NbtAccounter UNLIMITED = new NbtAccounter();

    private NbtAccounter() {
    }

    /**
     * Minecraft's unlimited accounter still caps nesting depth; this stub limits nothing.
     */
    public static NbtAccounter unlimitedHeap() {
        return UNLIMITED;
    }
}
