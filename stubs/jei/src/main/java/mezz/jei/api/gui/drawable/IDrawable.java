// Stand-in for JEI's IDrawable: something of a given width that JEI draws at an offset.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    int getWidth();

    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
