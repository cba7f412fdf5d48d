/*
 * Defines the JEI category for filling food containers at the aquarist table, together with the
 * fixed list of such recipes. Each recipe combines a food item and an empty food container into a
 * filled container. setRecipe lays the two inputs and the output over a 176 by 85 texture region.
 * Unlike the other categories here, the recipe type is taken from
 * BetterFishtanksJEIPlugin.FOOD_TYPE instead of a constant built in this class.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.item.ModItems;

public class AquaristTableFoodRecipeCategory implements IRecipeCategory<AquaristTableFoodRecipeCategory.FoodRecipeWrapper> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "aquarist_food_crafting");

    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "textures/gui/aquarist_station/aquarist_station_gui_food.png");

    private final IDrawable background;
    private final IDrawable icon;

    public AquaristTableFoodRecipeCategory(IGuiHelper helper) {
        // Uses the 176 by 85 region at the texture's origin as the area the slot coordinates below
        // refer to.
        background = helper.createDrawable(TEXTURE, 0, 0, 176, 85);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.AQUARIST_TABLE.get()));
    }

    @Override
    public RecipeType<FoodRecipeWrapper> getRecipeType() {
        // Because the type comes from the plugin class, this category renders whatever recipes are
        // registered under FOOD_TYPE.
        return BetterFishtanksJEIPlugin.FOOD_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("betterfishtanks.jei.aquarist_table.food");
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
    public void setRecipe(IRecipeLayoutBuilder builder, FoodRecipeWrapper recipe, IFocusGroup focuses) {
        // Input 1 Slot (food)
        builder.addSlot(RecipeIngredientRole.INPUT, 113, 13)
                .addIngredients(Ingredient.of(recipe.getInput1()));

        // Input 2 Slot (container)
        builder.addSlot(RecipeIngredientRole.INPUT, 90, 22)
                .addIngredients(Ingredient.of(recipe.getInput2()));

        // Output Slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 113, 54)
                .addItemStack(recipe.getOutput());
    }

    /**
     * Holds the food, the container and the filled result; input1 is the food and input2 the
     * container, matching the slot order in setRecipe.
     */
    public static class FoodRecipeWrapper {
        private final ItemStack input1;
        private final ItemStack input2;
        private final ItemStack output;

        public FoodRecipeWrapper(ItemStack input1, ItemStack input2, ItemStack output) {
            this.input1 = input1;
            this.input2 = input2;
            this.output = output;
        }

        public ItemStack getInput1() { return input1; }
        public ItemStack getInput2() { return input2; }
        public ItemStack getOutput() { return output; }
    }

    /**
     * Creates all food recipes
     */
    public static List<FoodRecipeWrapper> getFoodRecipes() {
        // Builds new stacks on every call and returns an immutable list of five recipes. Every
        // recipe takes the same empty container. Both cooked cod and cooked salmon give the flakes
        // container, so that output appears in two recipes.
        return List.of(
            new FoodRecipeWrapper(
                    new ItemStack(Items.DRIED_KELP),
                    new ItemStack(ModItems.FOOD_CONTAINER.get()),
                    new ItemStack(ModItems.FOOD_DRIEDKELP_CONTAINER.get())
            ),
            new FoodRecipeWrapper(
                    new ItemStack(Items.COOKED_COD),
                    new ItemStack(ModItems.FOOD_CONTAINER.get()),
                    new ItemStack(ModItems.FOOD_FLAKES_CONTAINER.get())
            ),
            new FoodRecipeWrapper(
                    new ItemStack(Items.COOKED_SALMON),
                    new ItemStack(ModItems.FOOD_CONTAINER.get()),
                    new ItemStack(ModItems.FOOD_FLAKES_CONTAINER.get())
            ),
            new FoodRecipeWrapper(
                    new ItemStack(ModItems.MINI_SHRIMP_RAW.get()),
                    new ItemStack(ModItems.FOOD_CONTAINER.get()),
                    new ItemStack(ModItems.FOOD_MINISHRIMP_CONTAINER.get())
            ),
            new FoodRecipeWrapper(
                    new ItemStack(ModItems.PELLET_MIX.get()),
                    new ItemStack(ModItems.FOOD_CONTAINER.get()),
                    new ItemStack(ModItems.FOOD_PELLETS_CONTAINER.get())
            )
        );
    }
}
