// Stand-in for Minecraft's RenderType: a named way of drawing (solid, cutout, translucent, entity cutout of a texture).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private static final RenderType DEBUG_FILLED_BOX = new RenderType("debug_filled_box");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }

    public static RenderType debugFilledBox() {
        return DEBUG_FILLED_BOX;
    }

    /**
     * A new object is built on every call, so two calls for one texture are not equal; Minecraft
     * caches one per texture.
     */
    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout[" + texture + "]");
    }

    @Override
    public String toString() {
        return name;
    }
}
