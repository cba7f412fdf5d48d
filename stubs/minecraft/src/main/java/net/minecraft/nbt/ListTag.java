// Stand-in for Minecraft's ListTag: an NBT list whose elements share one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public int getElementType() {
        return type;
    }

    private void check(Tag tag) {
        if (tag.getId() == TAG_END) throw new UnsupportedOperationException("Can't add an end tag");
        if (type == TAG_END || list.isEmpty()) {
            type = tag.getId();
        } else if (type != tag.getId()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        }
    }

    @Override
    public void add(int index, Tag tag) {
        check(tag);
        list.add(index, tag);
    }

    @Override
    public Tag set(int index, Tag tag) {
        // With at most one element, the new tag just takes over the element type, even an end tag,
        // whereas the game's set throws on a type mismatch.
        if (list.size() > 1) check(tag);
        else type = tag.getId();
        return list.set(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    private NumericTag number(int index) {
        // Any numeric element is converted here, so a float 2.5 read by getInt gives 2, whereas
        // the game's getInt, getFloat and getDouble give 0 unless the element has exactly that
        // type.
        return index >= 0 && index < size() && get(index) instanceof NumericTag n ? n : IntTag.valueOf(0);
    }

    public int getInt(int index) {
        return number(index).getAsInt();
    }

    public float getFloat(int index) {
        return number(index).getAsFloat();
    }

    public double getDouble(int index) {
        return number(index).getAsDouble();
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.add(t.copy()));
        return copy;
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
