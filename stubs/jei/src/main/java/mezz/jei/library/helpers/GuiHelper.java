// Stand-in for JEI's GuiHelper (part of JEI's runtime): drawables for categories; a texture region blits its texture when drawn.
package mezz.jei.library.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiHelper implements IGuiHelper {
    @Override
    public IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        // Every drawable made here reports only a width; the texture region created below is
        // blitted at its u, v and size, but its height is not exposed through this class.
        return new Drawable(width) {
            @Override
            public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
                guiGraphics.blit(resourceLocation, xOffset, yOffset, u, v, width, height);
            }
        };
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return new Drawable(width);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new Drawable(16) {
            @Override
            public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
                // Only item stacks are drawn here; JEI renders any ingredient type through its
                // registered ingredient renderer, so other ingredients draw nothing in this stub.
                if (ingredient instanceof ItemStack stack) guiGraphics.renderItem(stack, xOffset, yOffset);
            }
        };
    }

    private static class Drawable implements IDrawable {
        private final int width;

        Drawable(int width) {
            this.width = width;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
        }
    }
}
