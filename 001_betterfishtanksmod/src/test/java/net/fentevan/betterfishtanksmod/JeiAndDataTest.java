/*
 * Checks what the mod shows players and what it writes as data: the contents of its two creative
 * tabs, the four JEI recipe categories with their recipe counts and slot layouts, and the item
 * models from a data-generation run. The helpers turn tabs, registers and JEI slots into plain
 * lists, so a whole tab or layout compares in one assertEquals. in and out build strings in the
 * same role-then-item-list format that layout produces.
 */
package net.fentevan.betterfishtanksmod;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.gui.RecipeLayout;
import mezz.jei.library.startup.JeiStarter;
import net.fentevan.betterfishtanksmod.item.ModCreativeModeTabs;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.jei.BetterFishtanksJEIPlugin;
import net.fentevan.betterfishtanksmod.recipe.AquaristTableRecipes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.fml.startup.Launcher;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JeiAndDataTest extends GameTest {
    /**
     * Contents are built with default feature flags and the level's registries before the display
     * items are read. Each item is cast to Object so the list can compare equal to the one from
     * entries.
     */
    private static List<Object> tabItems(CreativeModeTab tab) {
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS, false, level.registryAccess()));
        return tab.getDisplayItems().stream().map(s -> (Object) s.getItem()).toList();
    }

    /**
     * Resolves each deferred holder to its item in the order getEntries gives, so each tab is
     * expected to list its items in that same order.
     */
    private static List<Object> entries(DeferredRegister.Items register) {
        return register.getEntries().stream().map(h -> (Object) h.get()).toList();
    }

    @Test
    void creativeTabsListItemsAndDecorations() {
        assertEquals(entries(ModItems.ITEMS), tabItems(ModCreativeModeTabs.BETTERFISHTANKS_TAB.get()));
        List<Object> deco = tabItems(ModCreativeModeTabs.BETTERFISHTANKS_DECORATION_TAB.get());
        // There are 121 decoration items, the same count the data run below expects for generated
        // item models.
        assertEquals(121, deco.size());
        assertEquals(entries(ModItems.DECORATION_ITEMS), deco);
    }

    /** The one recipe's slots as JEI lays them out: role, then the items each slot shows. */
    private static <T> List<String> layout(JeiStarter jei, RecipeType<T> type, int index) {
        // Each slot becomes its role, a space, then the list of item names it shows, such as one
        // input slot with stone.
        RecipeLayout layout = jei.show(type, jei.getRecipes(type).get(index));
        return layout.getSlots().stream().map(s -> s.role() + " " + s.ingredients().stream()
                .map(i -> ((ItemStack) i).getItem().toString()).toList()).toList();
    }

    /**
     * All arguments describe a single input slot showing every one of them. Each call to in stands
     * for one slot.
     */
    private static String in(Object... items) {
        return RecipeIngredientRole.INPUT + " " + Stream.of(items).map(Object::toString).toList();
    }

    private static String out(Object item) {
        return RecipeIngredientRole.OUTPUT + " " + List.of(item.toString());
    }

    @Test
    void jeiRegistersFourCategoriesWithRecipesAndLayouts() {
        // The assertion fixes the order of the four categories as well as their set.
        JeiStarter jei = Launcher.jei();
        assertEquals(List.of("aquarist_deco_crafting", "aquarist_food_crafting", "aquarist_egg_crafting", "aquarist_egg_obtaining"),
                jei.getCategories().stream().map(c -> c.getRecipeType().getUid().getPath()).toList());
        // Deco recipes are counted against the deco list size, so adding one needs no change here.
        // Food, egg and egg-obtaining counts are fixed at 5, 3 and 6.
        assertEquals(AquaristTableRecipes.DECO_RECIPES.size(), jei.getRecipes(BetterFishtanksJEIPlugin.DECO_TYPE).size());
        assertEquals(5, jei.getRecipes(BetterFishtanksJEIPlugin.FOOD_TYPE).size());
        assertEquals(3, jei.getRecipes(BetterFishtanksJEIPlugin.EGG_TYPE).size());
        assertEquals(6, jei.getRecipes(BetterFishtanksJEIPlugin.EGG_OBTAINING_TYPE).size());

        assertEquals(List.of(in(Items.STONE), out(ModItems.DECO_STRUCTURE_CAVE_STONE_AMETHYST.get())),
                layout(jei, BetterFishtanksJEIPlugin.DECO_TYPE, 0));
        // Food recipe 4 has two input slots, pellet mix and the empty food container, and outputs
        // the pellets container.
        assertEquals(List.of(in(ModItems.PELLET_MIX.get()), in(ModItems.FOOD_CONTAINER.get()), out(ModItems.FOOD_PELLETS_CONTAINER.get())),
                layout(jei, BetterFishtanksJEIPlugin.FOOD_TYPE, 4));
        assertEquals(List.of(in(ModItems.COMMON_FISH_EGG.get()), out(Items.COD)), layout(jei, BetterFishtanksJEIPlugin.EGG_TYPE, 0));
        // Egg-obtaining recipe 5, the last of six, has only an output slot: the legendary egg.
        assertEquals(List.of(out(ModItems.LEGENDARY_FISH_EGG.get())), layout(jei, BetterFishtanksJEIPlugin.EGG_OBTAINING_TYPE, 5));
    }

    @Test
    void dataRunWritesTheDecoItemModels(@TempDir Path out) throws Exception {
        // Running the launcher with --data and a folder writes the generated assets under that
        // folder, which the rest of the test reads.
        Launcher.main(new String[] {"--data", out.toString()});
        Path models = out.resolve("assets/betterfishtanks/models/item");
        try (Stream<Path> files = Files.list(models)) {
            // One model file per decoration item gives 121 files.
            assertEquals(121, files.count());
        }
        // The branch and structure models both use the generated parent. Their layer0 points at
        // textures under item/deco/branch and item/deco/structures.
        JsonObject model = JsonParser.parseString(Files.readString(models.resolve("tiny_branch_oak_log.json"))).getAsJsonObject();
        assertEquals("minecraft:item/generated", model.get("parent").getAsString());
        assertEquals("betterfishtanks:item/deco/branch/tiny_branch_oak_log",
                model.getAsJsonObject("textures").get("layer0").getAsString());
        model = JsonParser.parseString(Files.readString(models.resolve("tower_stone_bricks.json"))).getAsJsonObject();
        assertEquals("betterfishtanks:item/deco/structures/tower_stone_bricks",
                model.getAsJsonObject("textures").get("layer0").getAsString());
    }
}
