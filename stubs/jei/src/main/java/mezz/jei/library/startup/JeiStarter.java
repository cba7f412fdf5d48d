// Stand-in for JEI's JeiStarter (part of JEI's runtime): calls the plugins as JEI does at start (categories, then recipes),
// keeps the categories and recipes, and shows a recipe by laying it out and drawing it.
package mezz.jei.library.startup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.library.gui.RecipeLayout;
import mezz.jei.library.helpers.GuiHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public final class JeiStarter {
    private final List<IModPlugin> plugins;
    private final IGuiHelper guiHelper = new GuiHelper();
    private final IJeiHelpers jeiHelpers = () -> guiHelper;
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    public JeiStarter(List<IModPlugin> plugins) {
        this.plugins = plugins;
    }

    public void start() {
        IRecipeCategoryRegistration categoryRegistration = new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
                for (IRecipeCategory<?> category : recipeCategories) {
                    if (categories.putIfAbsent(category.getRecipeType(), category) != null) {
                        throw new IllegalArgumentException("Multiple recipe categories registered for " + category.getRecipeType());
                    }
                }
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return jeiHelpers;
            }
        };
        // Only the category phase and, below, the recipe phase run. JEI's start also calls the
        // plugins' other registration hooks, such as subtypes, ingredients, catalysts and GUI
        // handlers, and then onRuntimeAvailable. None of those are called in this stub, so a
        // plugin that relies on them sees no effect.
        plugins.forEach(plugin -> plugin.registerCategories(categoryRegistration));
        IRecipeRegistration recipeRegistration = new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
                if (!categories.containsKey(recipeType)) throw new IllegalStateException("No recipe category registered for " + recipeType);
                recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
            }
        };
        plugins.forEach(plugin -> plugin.registerRecipes(recipeRegistration));
    }

    public Collection<IRecipeCategory<?>> getCategories() {
        return categories.values();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }

    /** Shows one recipe as JEI does: its category lays out the slots, then the icon, the background and the category draw it. */
    @SuppressWarnings("unchecked")
    public <T> RecipeLayout show(RecipeType<T> recipeType, T recipe) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) categories.get(recipeType);
        RecipeLayout layout = new RecipeLayout();
        category.setRecipe(layout, recipe, () -> true);
        GuiGraphics guiGraphics = new GuiGraphics(Minecraft.getInstance(), renderType -> new VertexConsumer() {});
        for (IDrawable drawable : new IDrawable[] {category.getIcon(), category.getBackground()}) {
            if (drawable != null) drawable.draw(guiGraphics, 0, 0);
        }
        category.draw(recipe, layout, guiGraphics, 0, 0);
        return layout;
    }
}
