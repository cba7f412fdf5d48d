/*
 * Draws a button from one fixed sprite sheet instead of the default button look. The constructor
 * records where the button's normal frame sits on the sheet, and each render picks a row below it
 * by state. The label is always empty, so everything visible comes from the texture.
 */
package net.fentevan.betterfishtanksmod.screen.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiButton extends Button {
    private final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "textures/gui/aquarist_station/aquarist_station_gui_deco.png");
    private final int u;
    private final int v;

    public GuiButton(int pX, int pY, int pWidth, int pHeight, int u, int v, OnPress pOnPress) {
        super(pX, pY, pWidth, pHeight, Component.empty(), pOnPress, DEFAULT_NARRATION);
        this.u = u;
        this.v = v;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        RenderSystem.setShaderTexture(0, texture);
        // Frames are stacked one button height apart: normal at v, hovered at v plus height,
        // inactive at v plus twice the height. For example, height 20 and v 0 give rows 0, 20 and
        // 40. Inactive is checked first, so a disabled button never shows its hover frame.
        int vOffset = v;
        if (!active) {
            vOffset += height * 2;
        } else if (isHoveredOrFocused()) {
            vOffset += height;
        }
        guiGraphics.blit(texture, getX(), getY(), u, vOffset, width, height);
    }
}
