// Stand-in for Mojang's InputConstants: input keys, one shared Key per type and code.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    /**
     * Keeps neither the type nor the code here, unlike Minecraft's Key, which keeps both.
     */
    public static final class Key {
        private Key() {
        }
    }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int keyCode) {
            return keys.computeIfAbsent(keyCode, code -> new Key());
        }
    }
}
