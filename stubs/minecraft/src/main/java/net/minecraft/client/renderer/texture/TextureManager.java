// Stand-in for Minecraft's TextureManager: registered textures by id; others are read from the class path on first use
// (the vanilla "minecraft" textures are not shipped here, so they are not looked up).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void register(ResourceLocation path, AbstractTexture texture) {
        AbstractTexture old = byPath.put(path, texture);
        if (old != null && old != texture) old.close();
    }

    public AbstractTexture getTexture(ResourceLocation path) {
        AbstractTexture texture = byPath.get(path);
        if (texture == null && !ResourceLocation.DEFAULT_NAMESPACE.equals(path.getNamespace())) {
            texture = new SimpleTexture(path);
            byPath.put(path, texture);
        }
        return texture;
    }
}
