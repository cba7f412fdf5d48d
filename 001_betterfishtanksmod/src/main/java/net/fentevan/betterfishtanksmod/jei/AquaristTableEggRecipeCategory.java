/*
 * Presents in JEI egg recipes at the aquarist table, where one input leads to one of several
 * possible results. JEI reads the type, title, background and icon from the getters and calls
 * setRecipe for each wrapper. setRecipe stacks the input slot above an output slot that holds
 * every listed result, on a 176 by 85 texture region.
 */
package net.fentevan.betterfishtanksmod.jei;

import java.util.List;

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

public class AquaristTableEggRecipeCategory implements IRecipeCategory<AquaristTableEggRecipeCategory.EggRecipeWrapper> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "aquarist_egg_crafting");
    public static final RecipeType<EggRecipeWrapper> RECIPE_TYPE = new RecipeType<>(UID, EggRecipeWrapper.class);

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "textures/gui/aquarist_station/aquarist_station_gui_egg.png");

    private final IDrawable background;
    private final IDrawable icon;

    public AquaristTableEggRecipeCategory(IGuiHelper helper) {
        // Takes the 176 by 85 region at the texture's origin; both slots share x 113, with the
        // input at y 13 and the output at y 54.
        background = helper.createDrawable(TEXTURE, 0, 0, 176, 85);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.AQUARIST_TABLE.get()));
    }

    @Override
    public RecipeType<EggRecipeWrapper> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("betterfishtanks.jei.aquarist_table.egg");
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
    public void setRecipe(IRecipeLayoutBuilder builder, EggRecipeWrapper recipe, IFocusGroup focuses) {
        // The input slot matches the input stack's item through Ingredient.of.
        builder.addSlot(RecipeIngredientRole.INPUT, 113, 13)
                .addIngredients(Ingredient.of(recipe.getInput()));

        // The output slot cycles through all possible results
        builder.addSlot(RecipeIngredientRole.OUTPUT, 113, 54)
                .addIngredients(VanillaTypes.ITEM_STACK, recipe.getOutputs());
    }

    /**
     * Keeps the given input stack and output list references as they are, without copying.
     */
    public static class EggRecipeWrapper {
        private final ItemStack input;
        private final List<ItemStack> outputs;

        public EggRecipeWrapper(ItemStack input, List<ItemStack> outputs) {
            this.input = input;
            this.outputs = outputs;
        }

        public ItemStack getInput() { return input; }
        public List<ItemStack> getOutputs() { return outputs; }
    }
}
