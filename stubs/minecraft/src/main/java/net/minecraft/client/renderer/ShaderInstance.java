// Stand-in for Minecraft's ShaderInstance: a named shader program (not compiled: nothing is drawn).
package net.minecraft.client.renderer;

public class ShaderInstance {
    public ShaderInstance(String name) {
    }
}
