// Stand-in for DFU's DynamicOps: converts between a format's values and the plain Java values
// (String, Number, Boolean, List, Map) that the stand-in codecs read and write.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T fromJava(Object value);

    Object toJava(T value);
}
