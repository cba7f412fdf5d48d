// Stand-in for Minecraft's Style: the look of a text (only drawn, so not kept).
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }

    /**
     * Ignores the colour; Minecraft returns a new style with it.
     */
    public Style withColor(TextColor color) {
        return this;
    }
}
