/*
 * Registers four Aquarist Table categories with JEI and then fills each with entries. Deco entries
 * come from AquaristTableRecipes.DECO_RECIPES, food entries from the food category itself, and
 * egg-obtaining entries are fixed pairs of an egg and a key string. Egg loot entries map each of
 * the six eggs to a class name, ask FishClassLootManager for an item name, and resolve that name
 * through the item registry. The RecipeType constants are what tie each recipe list to the
 * category that draws it.
 */
package net.fentevan.betterfishtanksmod.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.loot.FishClassLootManager;
import net.fentevan.betterfishtanksmod.recipe.AquaristTableRecipes;

@JeiPlugin
public class BetterFishtanksJEIPlugin implements IModPlugin {
    /**
     * Deco, egg and egg-obtaining types reuse the constant their category declares, while the food
     * type is built here from the category's UID and wrapper class, so it must keep matching
     * whatever that category reports as its type.
     */
    public static final RecipeType<AquaristTableDecoRecipeCategory.AquaristTableDecoRecipeWrapper> DECO_TYPE =
            AquaristTableDecoRecipeCategory.RECIPE_TYPE;
    public static final RecipeType<AquaristTableFoodRecipeCategory.FoodRecipeWrapper> FOOD_TYPE =
            new RecipeType<>(AquaristTableFoodRecipeCategory.UID, AquaristTableFoodRecipeCategory.FoodRecipeWrapper.class);
    public static final RecipeType<AquaristTableEggRecipeCategory.EggRecipeWrapper> EGG_TYPE =
            AquaristTableEggRecipeCategory.RECIPE_TYPE;
    public static final RecipeType<AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper> EGG_OBTAINING_TYPE =
            AquaristTableEggObtainingCategory.RECIPE_TYPE;

    @Override
    public ResourceLocation getPluginUid() {
        // JEI identifies plugins by this id, so it has to stay unique among loaded plugins.
        return ResourceLocation.fromNamespaceAndPath("betterfishtanks", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // JEI calls this before registerRecipes, so each category exists before recipes of its
        // type are added; each one receives the shared GUI helper for drawing.
        registration.addRecipeCategories(
                new AquaristTableDecoRecipeCategory(registration.getJeiHelpers().getGuiHelper()),
                new AquaristTableFoodRecipeCategory(registration.getJeiHelpers().getGuiHelper()),
                new AquaristTableEggRecipeCategory(registration.getJeiHelpers().getGuiHelper()),
                new AquaristTableEggObtainingCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Deco recipes
        List<AquaristTableDecoRecipeCategory.AquaristTableDecoRecipeWrapper> decoRecipes =
                AquaristTableRecipes.DECO_RECIPES.stream()
                        .map(recipe -> new AquaristTableDecoRecipeCategory.AquaristTableDecoRecipeWrapper(
                                recipe.getInput().getDefaultInstance(),
                                recipe.getOutput()
                        ))
                        .collect(Collectors.toList());

        // Each deco entry shows the input item's default stack against the recipe's output.
        registration.addRecipes(DECO_TYPE, decoRecipes);

        // Food recipes
        List<AquaristTableFoodRecipeCategory.FoodRecipeWrapper> foodRecipes =
                AquaristTableFoodRecipeCategory.getFoodRecipes();

        registration.addRecipes(FOOD_TYPE, foodRecipes);

        // Egg loot recipes, resolved through FishClassLootManager
        List<AquaristTableEggRecipeCategory.EggRecipeWrapper> eggLootRecipes = new ArrayList<>();

        // Call order sets the order of the egg entries, from common to legendary; an egg whose
        // output cannot be resolved is left out, so the list may hold fewer than six.
        addEggLootRecipe(eggLootRecipes, ModItems.COMMON_FISH_EGG.get());
        addEggLootRecipe(eggLootRecipes, ModItems.UNCOMMON_FISH_EGG.get());
        addEggLootRecipe(eggLootRecipes, ModItems.RARE_FISH_EGG.get());
        addEggLootRecipe(eggLootRecipes, ModItems.EPIC_FISH_EGG.get());
        addEggLootRecipe(eggLootRecipes, ModItems.EXOTIC_FISH_EGG.get());
        addEggLootRecipe(eggLootRecipes, ModItems.LEGENDARY_FISH_EGG.get());

        registration.addRecipes(EGG_TYPE, eggLootRecipes);

        // Egg obtaining recipes
        List<AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper> eggObtainingRecipes = new ArrayList<>();

        // Key strings follow betterfishtanks.jei.aquarist_table.egg_obtaining.<class>, using the
        // same class names getFishClassForEggItem returns.
        eggObtainingRecipes.add(new AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper(
                new ItemStack(ModItems.COMMON_FISH_EGG.get()),
                "betterfishtanks.jei.aquarist_table.egg_obtaining.common"
        ));

        eggObtainingRecipes.add(new AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper(
                new ItemStack(ModItems.UNCOMMON_FISH_EGG.get()),
                "betterfishtanks.jei.aquarist_table.egg_obtaining.uncommon"
        ));

        eggObtainingRecipes.add(new AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper(
                new ItemStack(ModItems.RARE_FISH_EGG.get()),
                "betterfishtanks.jei.aquarist_table.egg_obtaining.rare"
        ));

        eggObtainingRecipes.add(new AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper(
                new ItemStack(ModItems.EPIC_FISH_EGG.get()),
                "betterfishtanks.jei.aquarist_table.egg_obtaining.epic"
        ));

        eggObtainingRecipes.add(new AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper(
                new ItemStack(ModItems.EXOTIC_FISH_EGG.get()),
                "betterfishtanks.jei.aquarist_table.egg_obtaining.exotic"
        ));

        eggObtainingRecipes.add(new AquaristTableEggObtainingCategory.EggObtainingRecipeWrapper(
                new ItemStack(ModItems.LEGENDARY_FISH_EGG.get()),
                "betterfishtanks.jei.aquarist_table.egg_obtaining.legendary"
        ));

        registration.addRecipes(EGG_OBTAINING_TYPE, eggObtainingRecipes);
    }

    /**
     * Adds a single egg-to-loot recipe entry for the given egg item by looking up
     * the fish class of the egg and resolving the output item from
     * FishClassLootManager. Entries with no resolvable output are silently skipped.
     */
    private void addEggLootRecipe(List<AquaristTableEggRecipeCategory.EggRecipeWrapper> recipeList,
                                  Item eggItem) {
        // The item is wrapped in a stack only to reuse the stack-based lookup; any item other than
        // the six eggs yields null.
        String fishClass = getFishClassForEggItem(new ItemStack(eggItem));
        if (fishClass == null) return;

        // getFishItem reads the table filled by FishClassLootManager.generateLoot and then the map
        // filled by its load method, and neither is run from here. If neither has run before JEI
        // registers recipes, this returns null and the egg gets no entry.
        String outputItemRegistryName =
                FishClassLootManager
                        .getInstance()
                        .getFishItem(fishClass);

        if (outputItemRegistryName == null) return;

        // ResourceLocation.parse treats a name without a colon as the minecraft namespace, so
        // "cod" becomes minecraft:cod. Item registry lookup of an unknown key gives the default
        // entry, air, which the next check filters out.
        Item outputItem = net.minecraft.core.registries.BuiltInRegistries.ITEM
                .get(ResourceLocation.parse(outputItemRegistryName));
        if (outputItem == net.minecraft.world.item.Items.AIR) return;

        List<ItemStack> outputs = List.of(new ItemStack(outputItem));
        if (!outputs.isEmpty()) {
            recipeList.add(new AquaristTableEggRecipeCategory.EggRecipeWrapper(
                    new ItemStack(eggItem),
                    outputs
            ));
        }
    }

    private String getFishClassForEggItem(ItemStack eggItem) {
        // Matching is by item identity against the registered egg instances, so stack count and
        // components do not affect the result.
        if (eggItem.getItem() == ModItems.COMMON_FISH_EGG.get()) return "common";
        else if (eggItem.getItem() == ModItems.UNCOMMON_FISH_EGG.get()) return "uncommon";
        else if (eggItem.getItem() == ModItems.RARE_FISH_EGG.get()) return "rare";
        else if (eggItem.getItem() == ModItems.EPIC_FISH_EGG.get()) return "epic";
        else if (eggItem.getItem() == ModItems.EXOTIC_FISH_EGG.get()) return "exotic";
        else if (eggItem.getItem() == ModItems.LEGENDARY_FISH_EGG.get()) return "legendary";
        return null;
    }

    private ItemStack getEggItemForClass(String fishClass) {
        ItemStack stack;

        switch (fishClass) {
            case "common" -> stack = new ItemStack(ModItems.COMMON_FISH_EGG.get());
            case "uncommon" -> stack = new ItemStack(ModItems.UNCOMMON_FISH_EGG.get());
            case "rare" -> stack = new ItemStack(ModItems.RARE_FISH_EGG.get());
            case "epic" -> stack = new ItemStack(ModItems.EPIC_FISH_EGG.get());
            case "exotic" -> stack = new ItemStack(ModItems.EXOTIC_FISH_EGG.get());
            case "legendary" -> stack = new ItemStack(ModItems.LEGENDARY_FISH_EGG.get());
            default -> stack = ItemStack.EMPTY;
        }

        return stack;
    }
}
