// Stand-in for Minecraft's ModelResourceLocation: a model id plus variant (a block state's properties, "inventory" or "standalone").
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant) {
    public static final String STANDALONE_VARIANT = "standalone";

    @Override
    public String toString() {
        return id + "#" + variant;
    }
}
