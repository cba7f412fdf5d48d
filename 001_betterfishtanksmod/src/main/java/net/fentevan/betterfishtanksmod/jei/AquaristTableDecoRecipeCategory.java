/*
 * Describes a JEI recipe category for decoration crafting at the aquarist table. JEI reads the
 * type, title, background and icon from the getters. It then calls setRecipe once per wrapper to
 * place one input slot and one output slot over a 176 by 85 texture. The nested wrapper only
 * carries the input and output stacks.
 */
package net.fentevan.betterfishtanksmod.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.fentevan.betterfishtanksmod.block.ModBlocks;

public class AquaristTableDecoRecipeCategory implements IRecipeCategory<AquaristTableDecoRecipeCategory.AquaristTableDecoRecipeWrapper> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "aquarist_deco_crafting");
    /**
     * Pairs the category id with the wrapper class, so recipes registered under this type are
     * passed to setRecipe as AquaristTableDecoRecipeWrapper.
     */
    public static final RecipeType<AquaristTableDecoRecipeWrapper> RECIPE_TYPE = new RecipeType<>(UID, AquaristTableDecoRecipeWrapper.class);

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "textures/gui/aquarist_station/aquarist_station_gui_deco.png");

    private final IDrawable background;
    private final IDrawable icon;

    public AquaristTableDecoRecipeCategory(IGuiHelper helper) {
        // Cuts the 176 by 85 region at the top-left corner of the texture; the slot coordinates in
        // setRecipe are relative to this area.
        background = helper.createDrawable(TEXTURE, 0, 0, 176, 85);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.AQUARIST_TABLE.get()));
    }

    @Override
    public RecipeType<AquaristTableDecoRecipeWrapper> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("betterfishtanks.jei.aquarist_table.deco");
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
    public void setRecipe(IRecipeLayoutBuilder builder, AquaristTableDecoRecipeWrapper recipe, IFocusGroup focuses) {
        // Ingredient.of lets the input slot match the stack's item, and the output is shown as a
        // copy so the slot gets a new stack instead of the wrapper's own.
        builder.addSlot(RecipeIngredientRole.INPUT, 68, 35)
                .addIngredients(Ingredient.of(recipe.getInput()));

        builder.addSlot(RecipeIngredientRole.OUTPUT, 150, 35)
                .addItemStack(recipe.getOutput().copy());
    }

    /**
     * Plain holder of one input and one output stack; it keeps the references it is given without
     * copying them.
     */
    public static class AquaristTableDecoRecipeWrapper {
        private final ItemStack input;
        private final ItemStack output;

        public AquaristTableDecoRecipeWrapper(ItemStack input, ItemStack output) {
            this.input = input;
            this.output = output;
        }

        public ItemStack getInput() { return input; }
        public ItemStack getOutput() { return output; }
    }
}
