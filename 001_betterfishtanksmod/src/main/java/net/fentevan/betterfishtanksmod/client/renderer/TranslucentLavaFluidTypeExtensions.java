/*
 * Client fluid appearance that returns the still texture, flowing texture and tint colour fixed at
 * construction; none of them can change afterwards.
 */
package net.fentevan.betterfishtanksmod.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

public class TranslucentLavaFluidTypeExtensions implements IClientFluidTypeExtensions {
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    /**
     * Returned unchanged; the interface treats it as a packed ARGB colour, so its top byte is the
     * alpha.
     */
    private final int tintColor;

    public TranslucentLavaFluidTypeExtensions(ResourceLocation stillTexture, ResourceLocation flowingTexture, int tintColor) {
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.tintColor = tintColor;
    }

    @Override
    public ResourceLocation getStillTexture() {
        return stillTexture;
    }

    @Override
    public ResourceLocation getFlowingTexture() {
        return flowingTexture;
    }

    @Override
    public int getTintColor() {
        return tintColor;
    }
}
