/*
 * Drives the aquarist table through a real player, its menu and its screen: opening it, switching
 * mode by button and by PacketSetGuiType, crafting, and timing each mode's processing. Each test
 * places its own table at a separate position. The AfterEach hook closes the menu and clears the
 * inventory, so items from one test don't carry into the next. Food mode must turn an input and an
 * empty container into a filled container after exactly 300 ticks. Egg mode must turn a common egg
 * into a cod after exactly 2400 ticks.
 */
package net.fentevan.betterfishtanksmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.entity.AquaristTableBlockEntity;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.loot.FishClassLootManager;
import net.fentevan.betterfishtanksmod.network.ModMessages;
import net.fentevan.betterfishtanksmod.network.PacketSetGuiType;
import net.fentevan.betterfishtanksmod.screen.AquaristTableMenu;
import net.fentevan.betterfishtanksmod.screen.AquaristTableScreen;
import net.fentevan.betterfishtanksmod.screen.guitype.GuiType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AquaristTableTest extends GameTest {
    @AfterEach
    void closeAndEmpty() {
        player.closeContainer();
        player.getInventory().clearContent();
    }

    /**
     * Using an empty hand on the table must open its menu; the cast fails if any other menu
     * opened.
     */
    private static AquaristTableMenu open(BlockPos pos) {
        useOn(pos, ItemStack.EMPTY);
        return (AquaristTableMenu) player.containerMenu;
    }

    /**
     * The mode packet is sent while the menu is open; the first test shows that a packet sent
     * after closing does not apply.
     */
    private static AquaristTableMenu table(BlockPos pos, GuiType type) {
        level.setBlock(pos, ModBlocks.AQUARIST_TABLE.get().defaultBlockState(), 3);
        AquaristTableMenu menu = open(pos);
        ModMessages.sendToServer(new PacketSetGuiType(pos, type));
        return menu;
    }

    /** Shift-clicks the stack from hotbar slot 0 into the table. */
    private static void shiftIn(AquaristTableMenu menu, ItemLike item, int count) {
        player.getInventory().setItem(0, new ItemStack(item, count));
        menu.clicked(34, 0, ClickType.QUICK_MOVE, player);
    }

    private static Item slot(AquaristTableMenu menu, int slot) {
        // Reads the block entity's item handler instead of the menu's slots.
        return menu.blockEntity.getInventory().getStackInSlot(slot).getItem();
    }

    @Test
    void tableOpensSwitchesModesDropsContentsAndServesItemCapability() {
        BlockPos floor = new BlockPos(350, 1, 10);
        BlockPos pos = floor.above();
        level.setBlock(floor, Blocks.STONE.defaultBlockState(), 3);
        // The table is placed by using its item on the stone below, so the block entity must
        // appear one block up.
        useOn(floor, new ItemStack(ModItems.AQUARIST_TABLE.get()));
        assertInstanceOf(AquaristTableBlockEntity.class, level.getBlockEntity(pos));
        AquaristTableMenu menu = open(pos);
        assertSame(level.getBlockEntity(pos), menu.blockEntity);
        AquaristTableScreen screen = assertInstanceOf(AquaristTableScreen.class, Minecraft.getInstance().screen);
        assertEquals(GuiType.DECO, menu.blockEntity.getGuiType());

        // Child 1 of the screen is taken as the food mode button. Clicking one pixel inside its
        // corner goes through the screen's own click handling.
        Button food = (Button) screen.children().get(1);
        screen.mouseClicked(food.getX() + 1, food.getY() + 1, 0);
        assertEquals(GuiType.FOOD, menu.blockEntity.getGuiType());

        IItemHandler items = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        // The block item capability must accept all five dried kelp, returning an empty remainder.
        assertTrue(items.insertItem(0, new ItemStack(Items.DRIED_KELP, 5), false).isEmpty());
        shiftIn(menu, ModItems.FOOD_CONTAINER.get(), 2);
        player.closeContainer();
        // Sent after the menu is closed, this change is not applied, so the mode stays FOOD.
        ModMessages.sendToServer(new PacketSetGuiType(pos, GuiType.EGG));
        assertEquals(GuiType.FOOD, menu.blockEntity.getGuiType());
        player.gameMode.destroyBlock(pos);
        assertNull(level.getBlockEntity(pos));
        // Breaking the block must drop its contents as item entities within a block of it: the
        // five kelp, then the two containers.
        List<String> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1), e -> true).stream()
                .map(e -> e.getItem().getItem() + "x" + e.getItem().getCount()).toList();
        assertEquals(List.of(Items.DRIED_KELP + "x5", ModItems.FOOD_CONTAINER.get() + "x2"), drops);
    }

    @Test
    void decoModeListsChoosesAndCraftsDecorations() {
        AquaristTableMenu menu = table(new BlockPos(352, 1, 10), GuiType.DECO);
        AquaristTableScreen screen = (AquaristTableScreen) Minecraft.getInstance().screen;
        shiftIn(menu, Items.STONE, 3);
        List<ItemStack> recipes = menu.blockEntity.getAvailableDecoRecipes();
        assertEquals(List.of(ModItems.DECO_STRUCTURE_CAVE_STONE_AMETHYST.get(), ModItems.DECO_STRUCTURE_CAVE_STONE_DIAMOND.get()),
                recipes.subList(0, 2).stream().map(ItemStack::getItem).toList());
        // Clicks one pixel inside the second recipe button, at offset 90 + 15, 16 from the corner
        // of the centred 176 by 166 background.
        screen.mouseClicked((screen.width - 176) / 2 + 90 + 15 + 1, (screen.height - 166) / 2 + 16 + 1, 0);
        assertEquals(1, menu.getSelectedRecipeIndex());
        // Selecting a recipe puts its result in slot 6 before anything is crafted.
        assertSame(recipes.get(1).getItem(), slot(menu, 6));

        // Picking up the result crafts it, taking one stone from slot 5 and leaving 2 of the 3.
        menu.clicked(6, 0, ClickType.PICKUP, player);
        assertSame(recipes.get(1).getItem(), menu.getCarried().getItem());
        assertEquals(2, menu.blockEntity.getInventory().getStackInSlot(5).getCount());
        // Drops the crafted item held on the cursor before the test ends.
        menu.setCarried(ItemStack.EMPTY);
    }

    @Test
    void foodModeFillsContainersAfter300Ticks() {
        AquaristTableMenu menu = table(new BlockPos(354, 1, 10), GuiType.FOOD);
        // Each row pairs a raw input with the filled container it should become.
        ItemLike[][] recipes = {{Items.DRIED_KELP, ModItems.FOOD_DRIEDKELP_CONTAINER.get()},
                {Items.COOKED_COD, ModItems.FOOD_FLAKES_CONTAINER.get()},
                {ModItems.MINI_SHRIMP_RAW.get(), ModItems.FOOD_MINISHRIMP_CONTAINER.get()},
                {ModItems.PELLET_MIX.get(), ModItems.FOOD_PELLETS_CONTAINER.get()}};
        for (ItemLike[] recipe : recipes) {
            shiftIn(menu, recipe[0], 1);
            shiftIn(menu, ModItems.FOOD_CONTAINER.get(), 1);
            // At 299 ticks the output slot is still empty and one more tick fills it, which pins
            // the time at exactly 300.
            tick(299);
            assertSame(Items.AIR, slot(menu, 2), recipe[0].toString());
            tick(1);
            assertSame(recipe[1].asItem(), slot(menu, 2), recipe[0].toString());
            assertSame(Items.AIR, slot(menu, 0));
            assertSame(Items.AIR, slot(menu, 1));
            // Shift-clicking the output out frees slot 2 for the next recipe.
            menu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        }
    }

    @Test
    void eggModeHatchesACommonEggAfter2400Ticks() {
        AquaristTableMenu menu = table(new BlockPos(356, 1, 10), GuiType.EGG);
        shiftIn(menu, ModItems.COMMON_FISH_EGG.get(), 1);
        // Pins the time the same way at 2400: slot 4 is empty at 2399, and one tick later it holds
        // a cod and slot 3 has lost the egg.
        tick(2399);
        assertSame(Items.AIR, slot(menu, 4));
        tick(1);
        assertSame(Items.COD, slot(menu, 4));
        assertSame(Items.AIR, slot(menu, 3));
        // Checks the loot manager's fish item for the rare class directly.
        assertEquals("minecraft:axolotl_bucket", FishClassLootManager.getInstance().getFishItem("rare"));
    }
}
