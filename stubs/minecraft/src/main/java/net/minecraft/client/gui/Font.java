// Stand-in for Minecraft's Font: measures text (6 pixels per character, 9 per line); drawing is done by GuiGraphics (no-op).
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }
}
