// Stand-in for Minecraft's NbtOps: turns the plain Java values of codecs into NBT tags and back.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag fromJava(Object value) {
        if (value instanceof Tag tag) return tag;
        if (value instanceof String s) return StringTag.valueOf(s);
        if (value instanceof Byte b) return ByteTag.valueOf(b);
        if (value instanceof Integer i) return IntTag.valueOf(i);
        if (value instanceof Float f) return FloatTag.valueOf(f);
        if (value instanceof Double d) return DoubleTag.valueOf(d);
        if (value instanceof int[] a) return new IntArrayTag(a);
        if (value instanceof List<?> list) {
            ListTag tag = new ListTag();
            list.forEach(e -> tag.add(fromJava(e)));
            return tag;
        }
        if (value instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((k, v) -> tag.put((String) k, fromJava(v)));
            return tag;
        }
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    @Override
    public Object toJava(Tag tag) {
        if (tag instanceof StringTag) return tag.getAsString();
        if (tag instanceof NumericTag n) return n.getAsNumber();
        if (tag instanceof ListTag list) {
            List<Object> out = new ArrayList<>();
            list.forEach(e -> out.add(toJava(e)));
            return out;
        }
        if (tag instanceof CompoundTag c) {
            Map<String, Object> out = new LinkedHashMap<>();
            c.getAllKeys().forEach(k -> out.put(k, toJava(c.get(k))));
            return out;
        }
        if (tag instanceof IntArrayTag a) return a.getAsIntArray();
        return tag;
    }
}
