/*
 * Draws a button from a sprite sheet the caller supplies, moving the source row down by a multiple
 * of yDiffTex according to the button's state. Unlike GuiButton, the caller picks the texture, the
 * spacing between frames and which of two frame orders the sheet uses. The label is always empty.
 */
package net.fentevan.betterfishtanksmod.screen.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    private final ResourceLocation texture;
    private final int uOffset;
    private final int vOffset;
    /**
     * Vertical distance in texture pixels between state frames. It is separate from the button
     * height, so frames may have gaps between them or overlap.
     */
    private final int yDiffTex;
    private final boolean standardTextureOrder;

    public ImageButton(int x, int y, int width, int height, int uOffset, int vOffset, int yDiffTex, ResourceLocation texture, boolean standardTextureOrder, OnPress onPress) {
        super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        this.texture = texture;
        this.uOffset = uOffset;
        this.vOffset = vOffset;
        this.yDiffTex = yDiffTex;
        this.standardTextureOrder = standardTextureOrder;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        RenderSystem.setShaderTexture(0, texture);
        int v = vOffset;
        // Standard order puts hovered one step below normal and inactive two steps below. The
        // other order swaps them, so yDiffTex 18 and vOffset 0 give hovered 36 and inactive 18.
        // Both branches test inactive first.
        if (standardTextureOrder) {
            if (!active) {
                v += yDiffTex * 2;
            } else if (isHoveredOrFocused()) {
                v += yDiffTex;
            }
        } else {
            if (!active) {
                v += yDiffTex;
            } else if (isHoveredOrFocused()) {
                v += yDiffTex * 2;
            }
        }
        guiGraphics.blit(texture, getX(), getY(), uOffset, v, width, height);
    }
}
