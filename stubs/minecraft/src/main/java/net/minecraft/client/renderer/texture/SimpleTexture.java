// Stand-in for Minecraft's SimpleTexture: a texture read from assets/<namespace>/<path> on the class path; missing files throw.
package net.minecraft.client.renderer.texture;

import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

import net.minecraft.resources.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    public SimpleTexture(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        // Missing files throw when this is constructed; Minecraft's SimpleTexture reads the file
        // only when it is loaded.
        if (SimpleTexture.class.getClassLoader().getResource(path) == null) {
            throw new UncheckedIOException(new FileNotFoundException("Missing texture " + location + " (" + path + ")"));
        }
    }
}
