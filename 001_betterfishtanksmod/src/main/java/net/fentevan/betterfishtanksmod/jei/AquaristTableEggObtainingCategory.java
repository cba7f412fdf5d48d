/*
 * Shows in JEI how an egg item can be obtained, with no input. setRecipe places only the egg in an
 * output slot. On a blank 176 by 85 background, draw then writes a centered chance line read from
 * the wrapper's translation key, plus two fixed, smaller grey info lines. The background width
 * drives all horizontal centering in draw, so changing its size moves the text with it.
 */
package net.fentevan.betterfishtanksmod.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.fentevan.betterfishtanksmod.block.ModBlocks;

public class AquaristTableEggObtainingCategory implements IRecipeCategory<AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "aquarist_egg_obtaining");
    public static final RecipeType<EggObtainingRecipeWrapper> RECIPE_TYPE = new RecipeType<>(UID, EggObtainingRecipeWrapper.class);

    private final IDrawable background;
    private final IDrawable icon;

    public AquaristTableEggObtainingCategory(IGuiHelper helper) {
        // A blank drawable gives only a size and no picture, so everything visible besides the
        // slot comes from draw.
        background = helper.createBlankDrawable(176, 85);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.AQUARIST_TABLE.get()));
    }

    @Override
    public RecipeType<EggObtainingRecipeWrapper> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("betterfishtanks.jei.aquarist_table.egg_obtaining");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, EggObtainingRecipeWrapper recipe, IFocusGroup focuses) {
        // Center the output slot horizontally
        // Slot size is 18x18, center at x=79
        builder.addSlot(RecipeIngredientRole.OUTPUT, 79, 20)
                .addItemStack(recipe.getEggItem());
    }

    @Override
    public void draw(EggObtainingRecipeWrapper recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics,
                     double mouseX, double mouseY) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;

        // Get the chance translation key and display it
        Component chanceText = Component.translatable(recipe.getChanceTextKey());
        int chanceTextWidth = font.width(chanceText);
        int chanceTextX = (background.getWidth() - chanceTextWidth) / 2;
        int chanceTextY = 40; // Below the egg slot (y=20)
        // White text; the final true turns on the drop shadow, while the info lines below pass
        // false.
        guiGraphics.drawString(font, chanceText, chanceTextX, chanceTextY, 0xFFFFFF, true);

        // Draw info text below the chance text - two lines with smaller font
        float smallTextScale = 0.75f; // Make text 75% of normal size
        int centerX = background.getWidth() / 2;
        // The info lines start 12 pixels below the top of the chance line.
        int startY = chanceTextY + 12;

        // First line of info text
        Component infoTextLine1 = Component.translatable("betterfishtanks.jei.aquarist_table.egg_obtaining.info_line1");
        // font.width measures at full size, so it is scaled by the same 0.75 to center the
        // shrunken text: a width of 120 becomes 90 and starts at 88 - 45 = 43.
        float scaledWidth1 = font.width(infoTextLine1) * smallTextScale;
        float textX1 = centerX - scaledWidth1 / 2.0f;

        // Translating before scaling draws the text at the translated point at reduced size; the
        // push and pop keep this transform from affecting later drawing.
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(textX1, startY, 0.0f);
        guiGraphics.pose().scale(smallTextScale, smallTextScale, 1.0f);
        guiGraphics.drawString(font, infoTextLine1, 0, 0, 0xAAAAAA, false);
        guiGraphics.pose().popPose();

        // Second line of info text
        Component infoTextLine2 = Component.translatable("betterfishtanks.jei.aquarist_table.egg_obtaining.info_line2");
        float scaledWidth2 = font.width(infoTextLine2) * smallTextScale;
        float textX2 = centerX - scaledWidth2 / 2.0f;
        // The second line sits one scaled line height below the first plus a gap; with a line
        // height of 9 that is 52 + 6.75 + 2 = 60.75.
        float textY2 = startY + font.lineHeight * smallTextScale + 2.0f; // 2px spacing between lines

        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(textX2, textY2, 0.0f);
        guiGraphics.pose().scale(smallTextScale, smallTextScale, 1.0f);
        guiGraphics.drawString(font, infoTextLine2, 0, 0, 0xAAAAAA, false);
        guiGraphics.pose().popPose();
    }

    /**
     * Holds the egg to show and a translation key rather than finished text for the chance line;
     * draw resolves the key each time it renders.
     */
    public static class EggObtainingRecipeWrapper {
        private final ItemStack eggItem;
        private final String chanceTextKey;

        public EggObtainingRecipeWrapper(ItemStack eggItem, String chanceTextKey) {
            this.eggItem = eggItem;
            this.chanceTextKey = chanceTextKey;
        }

        public ItemStack getEggItem() { return eggItem; }
        public String getChanceTextKey() { return chanceTextKey; }
    }
}
