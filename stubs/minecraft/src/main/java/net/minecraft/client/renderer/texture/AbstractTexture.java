// Stand-in for Minecraft's AbstractTexture: a texture known to the texture manager (not uploaded anywhere).
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    @Override
    public void close() {
    }
}
