// Stand-in for Minecraft's NumericTag: a number tag readable as any primitive.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number data;
    private final byte id;

    NumericTag(Number data, byte id) {
        this.data = data;
        this.id = id;
    }

    public Number getAsNumber() {
        return data;
    }

    @Override
    public byte getId() {
        return id;
    }

    public byte getAsByte() {
        return data.byteValue();
    }

    public int getAsInt() {
        return data.intValue();
    }

    public float getAsFloat() {
        return data.floatValue();
    }

    public double getAsDouble() {
        return data.doubleValue();
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && data.equals(((NumericTag) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        // Prints the bare number, unlike the game, whose tags print SNBT with a type suffix such
        // as 1b or 2.5f.
        return data.toString();
    }
}
