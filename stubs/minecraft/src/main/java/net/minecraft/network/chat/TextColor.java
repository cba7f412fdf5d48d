// Stand-in for Minecraft's TextColor: an RGB text colour (only drawn, so not kept).
package net.minecraft.network.chat;

public final class TextColor {
    private TextColor() {
    }

    /**
     * Ignores rgb, unlike Minecraft, which keeps the value.
     */
    public static TextColor fromRgb(int rgb) {
        return new TextColor();
    }
}
