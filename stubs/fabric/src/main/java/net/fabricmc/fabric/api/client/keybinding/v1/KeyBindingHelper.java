// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key mapping to the game's key mappings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static KeyMapping registerKeyBinding(KeyMapping keyBinding) {
        for (KeyMapping existing : KEY_MAPPINGS) {
            if (existing.getName().equals(keyBinding.getName())) {
                throw new IllegalArgumentException("Attempted to register two key bindings with equal ID: " + keyBinding.getName() + "!");
            }
        }
        KEY_MAPPINGS.add(keyBinding);
        return keyBinding;
    }

    // Stand-in extra for tests and the start: the key mappings mods registered.
    public static List<KeyMapping> getKeyMappings() {
        return List.copyOf(KEY_MAPPINGS);
    }
}
