/*
 * Exercises the fish tank end to end in a running game. It covers blocks joining into one tank and
 * another block taking over as master, fluid moved by buckets and pipes, menu paging, decorations,
 * flooring, feeding, egg laying, rendering and configuration. The helpers build a tank by filling
 * a box with tank blocks and ticking once, open the menu with an empty hand, and shift-click from
 * hotbar slot 0. Each test builds at its own x position. Tests that spawn fish remove them at the
 * end, and config changes are undone in finally blocks.
 */
package net.fentevan.betterfishtanksmod;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.custom.FishTankBlock;
import net.fentevan.betterfishtanksmod.block.custom.FishTankBlock.FloorType;
import net.fentevan.betterfishtanksmod.block.custom.FishTankBlock.FluidType;
import net.fentevan.betterfishtanksmod.block.custom.decor.DecorationType;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.ModBlockEntities;
import net.fentevan.betterfishtanksmod.config.ModConfig;
import net.fentevan.betterfishtanksmod.fluid.ModFluids;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.network.ModMessages;
import net.fentevan.betterfishtanksmod.network.PacketChangeFishTankPage;
import net.fentevan.betterfishtanksmod.screen.FishTankMenu;
import net.fentevan.betterfishtanksmod.screen.FishTankScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class FishTankTest extends GameTest {
    /**
     * Menu index of hotbar slot 0: the tank slots, then the 27 main inventory slots, matching
     * HOTBAR_START_INDEX in FishTankMenu.
     */
    private static final int HOTBAR_0 = FishTankBlockEntity.TOTAL_SLOTS + 27;

    private static FishTankBlockEntity be(BlockPos pos) {
        return (FishTankBlockEntity) level.getBlockEntity(pos);
    }

    private static FishTankBlockEntity tank(BlockPos from, BlockPos to) {
        for (BlockPos p : BlockPos.betweenClosed(from, to)) level.setBlock(p, ModBlocks.FISH_TANK_BLOCK.get().defaultBlockState(), 3);
        // One tick passes after placing and before the block entity is read; the first test
        // likewise checks joins and master positions only after a tick.
        tick(1);
        return be(from);
    }

    private static FishTankMenu open(BlockPos pos) {
        useOn(pos, ItemStack.EMPTY);
        return (FishTankMenu) player.containerMenu;
    }

    /** Puts the stack in the first hotbar slot and shift-clicks it into the tank. */
    private static void shiftIn(FishTankMenu menu, ItemStack stack) {
        player.getInventory().setItem(0, stack);
        menu.clicked(HOTBAR_0, 0, ClickType.QUICK_MOVE, player);
    }

    private static FluidType fluidType(BlockPos pos) {
        return level.getBlockState(pos).getValue(FishTankBlock.FLUID_TYPE);
    }

    /** A one-block tank with fish in it, counted as the menu opens. */
    private static List<Cod> fishTank(BlockPos pos, int count) {
        tank(pos, pos);
        List<Cod> fish = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Cod cod = EntityType.COD.create(level);
            // Each cod is placed at the centre of the block, 0.3 above its bottom.
            cod.moveTo(pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, 0, 0);
            level.addFreshEntity(cod);
            fish.add(cod);
        }
        open(pos);
        player.closeContainer();
        return fish;
    }

    private static boolean holds(Item item) {
        // Searches only the main item list, so armour and offhand slots are not counted.
        return player.getInventory().items.stream().anyMatch(stack -> stack.is(item));
    }

    private static double health(List<Cod> fish) {
        // Sums current health: 24 unhurt cod with 3 each give 72.
        return fish.stream().mapToDouble(Cod::getHealth).sum();
    }

    @Test
    void tanksPlacedSideBySideJoinAndANeighbourTakesOverFromTheMaster() {
        BlockPos stone = new BlockPos(100, 1, 0);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        // Sneaking makes each use place a new tank against the previous block instead of using
        // that block.
        player.setShiftKeyDown(true);
        try {
            for (int i = 0; i < 3; i++) {
                BlockPos against = stone.offset(i, 0, 0);
                ItemStack item = new ItemStack(ModItems.FISH_TANK.get());
                player.setItemInHand(InteractionHand.MAIN_HAND, item);
                // Each hit is on the east face of the block placed in the round before, so the
                // tanks line up eastward from the stone.
                player.gameMode.useItemOn(player, level, item, InteractionHand.MAIN_HAND,
                        new BlockHitResult(new Vec3(against.getX() + 1, 1.5, 0.5), Direction.EAST, against, false));
            }
        } finally {
            player.setShiftKeyDown(false);
        }
        BlockPos a = stone.east(), b = a.east(), c = b.east();
        tick(1);
        BlockState middle = level.getBlockState(b);
        // The middle block connects west and east but not up. The first block has no west
        // connection because stone is there.
        assertTrue(middle.getValue(FishTankBlock.WEST) && middle.getValue(FishTankBlock.EAST) && !middle.getValue(FishTankBlock.UP));
        assertFalse(level.getBlockState(a).getValue(FishTankBlock.WEST));
        // The westmost block, placed first, is the master of all three.
        for (BlockPos p : List.of(a, b, c)) assertEquals(a, be(p).getMasterPos());
        // Capacity covers the whole joined tank, 1000 per block, and reads 3000 from any member.
        assertEquals(3000, be(c).getCapacity());
        useOn(c, new ItemStack(Items.WATER_BUCKET));
        useOn(b, new ItemStack(Items.WATER_BUCKET));
        // Buckets used on other blocks all count toward the master: two buckets give 2000.
        assertEquals(2000, be(a).getFluidAmount());

        player.gameMode.destroyBlock(a);
        // With the master broken, b leads the remaining pair, capacity drops to 2000, and all 2000
        // stored stays.
        tick(101);
        assertTrue(be(b).isMaster());
        assertEquals(b, be(c).getMasterPos());
        assertEquals(2000, be(c).getCapacity());
        assertEquals(2000, be(c).getFluidAmount());
        // 2000 in two blocks fills both, so the far block c also shows water.
        assertEquals(FluidType.WATER, fluidType(c));

        BlockPos m = new BlockPos(190, 1, 0), south = m.south();
        // A 2 by 2 tank of four blocks takes three buckets, 3000.
        tank(m, m.offset(1, 0, 1));
        for (int i = 0; i < 3; i++) useOn(m, new ItemStack(Items.WATER_BUCKET));
        player.gameMode.destroyBlock(m);
        tick(1);
        assertTrue(be(south).isMaster());
        assertEquals(south, be(m.east()).getMasterPos());
        // Breaking the corner leaves three blocks, 3000 of capacity, so all 3000 stays and the
        // south neighbour becomes master.
        assertEquals(3000, be(south).getFluidAmount());
    }

    @Test
    void bucketsAndPipesFillAndDrainTheTankAndItsStateFollowsTheFluid() {
        BlockPos p = new BlockPos(110, 1, 0);
        // A two-block column: one bucket fills only the bottom block, so only that block reports
        // WATER.
        FishTankBlockEntity tank = tank(p, p.above());
        useOn(p, new ItemStack(Items.WATER_BUCKET));
        assertEquals(1000, tank.getFluidAmount());
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        assertEquals(FluidType.WATER, fluidType(p));
        assertEquals(FluidType.NONE, fluidType(p.above()));
        assertTrue(level.getFluidState(p).is(Fluids.WATER));
        // An empty bucket used on the top block drains the whole tank and gives back a water
        // bucket.
        useOn(p.above(), new ItemStack(Items.BUCKET));
        assertEquals(0, tank.getFluidAmount());
        assertEquals(FluidType.NONE, fluidType(p));
        assertTrue(holds(Items.WATER_BUCKET));

        useOn(p, new ItemStack(Items.LAVA_BUCKET));
        assertEquals(FluidType.TRANSLUCENT_LAVA, fluidType(p));
        assertSame(ModFluids.SOURCE_TRANSLUCENT_LAVA.get(), level.getFluidState(p).getType());
        IFluidHandler pipe = level.getCapability(Capabilities.FluidHandler.BLOCK, p.above(), Direction.UP);
        // A pipe from above returns 0 for water while the tank holds lava. Of 5000 lava it takes
        // only 1000, the room left in 2000.
        assertEquals(0, pipe.fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE));
        assertEquals(1000, pipe.fill(new FluidStack(ModFluids.SOURCE_TRANSLUCENT_LAVA.get(), 5000), IFluidHandler.FluidAction.EXECUTE));
        assertEquals(FluidType.TRANSLUCENT_LAVA, fluidType(p.above()));
        assertEquals(2000, pipe.getFluidInTank(0).getAmount());
        // Draining 500 leaves 1500, less than two blocks' worth, so the top block goes back to
        // NONE.
        FluidStack drained = pipe.drain(500, IFluidHandler.FluidAction.EXECUTE);
        assertSame(ModFluids.SOURCE_TRANSLUCENT_LAVA.get(), drained.getFluid());
        assertEquals(1500, tank.getFluidAmount());
        assertEquals(FluidType.NONE, fluidType(p.above()));

        player.gameMode.destroyBlock(p);
        // Breaking the filled bottom block leaves a vanilla lava block in its place.
        assertTrue(level.getBlockState(p).is(Blocks.LAVA));
    }

    @Test
    void pageButtonsChangeThePageOnTheServerAndTheClientShowsIt() {
        BlockPos from = new BlockPos(120, 1, 0);
        // A flat 5 by 2 tank of ten blocks.
        FishTankBlockEntity tank = tank(from, from.offset(4, 0, 1));
        FishTankMenu menu = open(from);
        // The tank slots plus the 36 player slots.
        assertEquals(FishTankBlockEntity.TOTAL_SLOTS + 36, menu.slots.size());
        // The sand goes into the flooring slot. After the wait the tank allows ten deco slots,
        // which is two pages at five a page.
        shiftIn(menu, new ItemStack(Items.SAND));
        tick(100);
        assertEquals(10, tank.getMaxDecoSlots());

        FishTankScreen screen = assertInstanceOf(FishTankScreen.class, Minecraft.getInstance().screen);
        FishTankMenu shown = screen.getMenu();
        Button previous = (Button) screen.children().get(0), next = (Button) screen.children().get(1);
        List<ResourceLocation> blits = new ArrayList<>();
        // A GuiGraphics whose blit only records the texture, drawing into a vertex consumer that
        // does nothing, so the screen can render without real drawing.
        screen.render(new GuiGraphics(Minecraft.getInstance(), type -> new VertexConsumer() {}) {
            @Override
            public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
                blits.add(texture);
            }
        }, 0, 0, 0);
        assertEquals(3, blits.size()); // the background once, and the two page buttons
        // On page 0, slot 1 (deco index 0) is shown and slot 6 (index 5, on page 1) is hidden, and
        // previous is off.
        assertTrue(shown.getSlot(1).isActive() && !shown.getSlot(6).isActive());
        assertFalse(previous.active);
        assertTrue(screen.mouseClicked(next.getX() + 1, next.getY() + 1, 0));
        // The click reaches the server as a packet, and the new page appears both in the tank and
        // in the screen's menu.
        assertEquals(1, tank.getCurrentPage());
        assertEquals(1, shown.getCurrentPage());
        // Page 1 hides slot 5 and shows slots 6 to 10, and next is off because this is the last
        // page.
        assertTrue(!shown.getSlot(5).isActive() && shown.getSlot(6).isActive() && shown.getSlot(10).isActive());
        assertTrue(previous.active && !next.active);

        // Page 7 lies past the two pages, so the tank stays on page 1.
        ModMessages.sendToServer(new PacketChangeFishTankPage(from, 7));
        assertEquals(1, tank.getCurrentPage());
        assertEquals(1, shown.getCurrentPage());
        player.closeContainer();
        // With the menu closed, even a valid page request leaves the tank on page 1.
        ModMessages.sendToServer(new PacketChangeFishTankPage(from, 0));
        assertEquals(1, tank.getCurrentPage());
    }

    @Test
    void aDecoItemDecoratesAFloorBlockThroughSaveAndLoadUntilItIsTakenOut() {
        BlockPos a = new BlockPos(130, 1, 0);
        List<BlockPos> blocks = List.of(a, a.east());
        tank(a, a.east());
        // Finds whichever of the two blocks took the decoration instead of assuming one.
        shiftIn(open(a), new ItemStack(ModItems.DECO_TOWER_STONE_BRICKS.get()));
        BlockPos decorated = blocks.stream().filter(p -> be(p).getDecorationType() == DecorationType.TOWER_STONE_BRICKS)
                .findFirst().orElseThrow();

        for (BlockPos p : blocks) {
            // Each block entity is rebuilt from its own saved data and put back, so the decoration
            // has to survive save and load.
            FishTankBlockEntity loaded = ModBlockEntities.FISH_TANK_ENTITY.get().create(p, level.getBlockState(p));
            loaded.loadWithComponents(be(p).saveWithoutMetadata(level.registryAccess()), level.registryAccess());
            level.setBlockEntity(loaded);
        }
        assertEquals(DecorationType.TOWER_STONE_BRICKS, be(decorated).getDecorationType());
        FishTankMenu menu = open(a);
        assertTrue(menu.getSlot(1).getItem().is(ModItems.DECO_TOWER_STONE_BRICKS.get()));
        // Shift-clicking the item out goes through the tank slot's onTake path, which must also
        // clear the block's decoration.
        menu.clicked(1, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        assertEquals(DecorationType.NONE, be(decorated).getDecorationType());
        assertTrue(holds(ModItems.DECO_TOWER_STONE_BRICKS.get()));
        player.closeContainer();

        BlockPos k = new BlockPos(135, 1, 0);
        // A tank two blocks wide and four high.
        FishTankBlockEntity kelpTank = tank(k, k.offset(1, 3, 0));
        List<BlockPos> column = new ArrayList<>();
        BlockPos.betweenClosed(k, k.offset(1, 3, 0)).forEach(p -> column.add(p.immutable()));
        menu = open(k);
        // Reinserts kelp into deco slot 1 until some block shows KELP_BOTTOM, so the test does not
        // rely on one particular placement.
        do {
            kelpTank.setItem(1, ItemStack.EMPTY);
            kelpTank.setItem(1, new ItemStack(Items.KELP));
        } while (column.stream().noneMatch(p -> be(p).getDecorationType() == DecorationType.KELP_BOTTOM));
        List<DecorationType> grown = column.stream().map(p -> be(p).getDecorationType()).toList();
        // Once grown, the kelp layout must stay the same for ten ticks.
        for (int i = 0; i < 10; i++) {
            tick(1);
            assertEquals(grown, column.stream().map(p -> be(p).getDecorationType()).toList());
        }
        player.closeContainer();
    }

    @Test
    void sandInTheFloorSlotSetsTheFloorOfTheBottomLayer() {
        BlockPos p = new BlockPos(140, 1, 0);
        tank(p, p.above());
        FishTankMenu menu = open(p);
        // The flooring slot refuses stone.
        assertFalse(menu.getSlot(FishTankBlockEntity.FLOORING_SLOT).mayPlace(new ItemStack(Items.STONE)));
        shiftIn(menu, new ItemStack(Items.SAND));
        // Sand floors only the bottom block; the block above stays NONE.
        assertEquals(FloorType.SAND, level.getBlockState(p).getValue(FishTankBlock.FLOOR));
        assertEquals(FloorType.NONE, level.getBlockState(p.above()).getValue(FishTankBlock.FLOOR));
        player.closeContainer();
    }

    @Test
    void hungryFishAreHurtUntilAFoodContainerFillsTheFoodLevelAndWearsOut() {
        BlockPos p = new BlockPos(150, 1, 0);
        List<Cod> fish = fishTank(p, 24);
        FishTankBlockEntity tank = be(p);
        assertEquals(24, tank.getFishCount());
        tick(101);
        // With no food, 101 ticks must bring the 24 cod below their combined 72 health.
        assertTrue(health(fish) < 72);

        shiftIn(open(p), new ItemStack(ModItems.FOOD_DRIEDKELP_CONTAINER.get()));
        player.closeContainer();
        // One dried kelp container fills the food level to its maximum and takes one point of
        // damage.
        assertEquals(tank.getMaxFoodLevel(), tank.getFoodLevel());
        assertEquals(1, tank.getItem(FishTankBlockEntity.FOOD_SLOT).getDamageValue());
        double before = health(fish);
        tick(101);
        // Fed fish lose no health over the next 101 ticks, while the food level drops below its
        // maximum.
        assertEquals(before, health(fish));
        assertTrue(tank.getFoodLevel() < tank.getMaxFoodLevel());
        // Removes the spawned fish so later tests don't see them.
        fish.forEach(cod -> cod.remove(Entity.RemovalReason.KILLED));
    }

    @Test
    void fishLayAnEggTheTopFaceTakesFoodAndTheBottomFaceGivesTheEgg() {
        BlockPos p = new BlockPos(160, 1, 0);
        List<Cod> fish = fishTank(p, 60);
        FishTankBlockEntity tank = be(p);
        // Only the food slot is reachable from the top face.
        int[] top = tank.getSlotsForFace(Direction.UP);
        ItemStack kelp = new ItemStack(Items.DRIED_KELP);
        assertArrayEquals(new int[] {FishTankBlockEntity.FOOD_SLOT}, top);
        assertTrue(tank.canPlaceItemThroughFace(top[0], kelp, Direction.UP));
        assertFalse(tank.canPlaceItemThroughFace(top[0], new ItemStack(Items.STONE), Direction.UP));
        tank.setItem(top[0], kelp); // as a hopper above pushes one item
        assertEquals(tank.getMaxFoodLevel(), tank.getFoodLevel());
        IItemHandler pipe = level.getCapability(Capabilities.ItemHandler.BLOCK, p, Direction.DOWN);
        // The handler from below inserts all three dried kelp through slot 0 into the food slot,
        // and nothing can be pulled back out of that slot.
        assertTrue(pipe.insertItem(0, new ItemStack(Items.DRIED_KELP, 3), false).isEmpty());
        assertEquals(3, tank.getItem(FishTankBlockEntity.FOOD_SLOT).getCount());
        assertTrue(pipe.extractItem(0, 1, false).isEmpty());

        // After 201 ticks with 60 fed fish, the egg slot holds an item whose id ends in _fish_egg.
        tick(201);
        ItemStack egg = tank.getItem(FishTankBlockEntity.EGG_SLOT);
        assertTrue(BuiltInRegistries.ITEM.getKey(egg.getItem()).getPath().endsWith("_fish_egg"));
        int[] bottom = tank.getSlotsForFace(Direction.DOWN);
        // Eggs leave only through the bottom face; the north face exposes no slots at all.
        assertTrue(tank.canTakeItemThroughFace(bottom[0], egg, Direction.DOWN));
        assertFalse(tank.canTakeItemThroughFace(bottom[0], egg, Direction.UP));
        assertEquals(0, tank.getSlotsForFace(Direction.NORTH).length);
        Item eggItem = egg.getItem();
        // A simulated extract returns the egg without removing it; the real extract then empties
        // the slot.
        assertTrue(pipe.extractItem(1, 64, true).is(eggItem));
        assertFalse(tank.getItem(FishTankBlockEntity.EGG_SLOT).isEmpty());
        assertTrue(pipe.extractItem(1, 64, false).is(eggItem));
        assertTrue(tank.getItem(FishTankBlockEntity.EGG_SLOT).isEmpty());

        tank.setItem(FishTankBlockEntity.FOOD_SLOT, ItemStack.EMPTY);
        ItemStack container = new ItemStack(ModItems.FOOD_DRIEDKELP_CONTAINER.get());
        assertTrue(pipe.insertItem(0, container.copy(), false).isEmpty());
        // The food slot takes one container, and a second one comes back whole with a count of 1.
        assertEquals(1, pipe.insertItem(0, container.copy(), false).getCount());

        // each egg cycle that ends adds an egg, whatever its last roll
        tank.setItem(FishTankBlockEntity.FOOD_SLOT, new ItemStack(Items.DRIED_KELP, 64));
        tank.setItem(FishTankBlockEntity.EGG_SLOT, new ItemStack(ModItems.RARE_FISH_EGG.get()));
        FishTankMenu menu = open(p);
        int started = 0;
        // started counts the ticks on which the menu's egg percent is higher than on the tick
        // before.
        for (int i = 0, before = menu.getEggPercent(); i < 1000; i++) {
            tick(1);
            if (menu.getEggPercent() > before) started++;
            before = menu.getEggPercent();
        }
        player.closeContainer();
        assertTrue(started > 1);
        assertTrue(tank.getItem(FishTankBlockEntity.EGG_SLOT).getCount() >= started); // the last cycle may still run
        fish.forEach(cod -> cod.remove(Entity.RemovalReason.KILLED));
    }

    @Test
    @SuppressWarnings("unchecked")
    void theRendererDrawsTheDecorationsOfATank() {
        BlockPos p = new BlockPos(170, 1, 0);
        // A two-block tank; each frame renders both blocks.
        FishTankBlockEntity tank = tank(p, p.east());
        BlockEntityRenderer<FishTankBlockEntity> renderer = (BlockEntityRenderer<FishTankBlockEntity>) BlockEntityRenderers.createEntityRenderers(
                new BlockEntityRendererProvider.Context(Minecraft.getInstance().getBlockRenderer())).get(ModBlockEntities.FISH_TANK_ENTITY.get());
        List<RenderType> asked = new ArrayList<>();
        // The buffer source records every render type requested and returns a consumer that draws
        // nothing. 0xF000F0 is the packed light value.
        Runnable frame = () -> List.of(p, p.east()).forEach(pos -> renderer.render(be(pos), 0, new PoseStack(),
                type -> { asked.add(type); return new VertexConsumer() {}; }, 0xF000F0, 0));
        frame.run();
        // An undecorated tank requests no render types.
        assertTrue(asked.isEmpty());
        tank.setItem(1, new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_AMETHYST.get()));
        tank.setItem(2, new ItemStack(Items.SEA_PICKLE));
        frame.run();
        // A decoration structure in slot 1 and a sea pickle in slot 2 lead to two cutout requests
        // in one frame.
        assertEquals(List.of(RenderType.cutout(), RenderType.cutout()), asked);
        assertEquals("betterfishtanks:block/fishtank/deco/stone/fish_tank_stone_tiny_stone",
                DecorationType.TINY_STONE_STONE.getModelIdentifier().id().toString());
    }

    @Test
    void theConfigFileHoldsTheDefaultsAndChangedValuesChangeTheTank() throws Exception {
        // Parses the config file itself, so the defaults written to disk are checked, not just the
        // values in memory.
        Config file = new TomlParser().parse(Files.readString(Path.of("config", "betterfishtanks-common.toml")));
        assertEquals(true, file.get("general.requireFood"));
        assertEquals("PERCENT", file.get("general.waterDisplayUnit"));
        assertEquals(false, file.get("mob.allowDrownedCapture"));

        BlockPos p = new BlockPos(180, 1, 0);
        List<Cod> fish = fishTank(p, 24);
        FishTankBlockEntity tank = be(p);
        useOn(p, new ItemStack(Items.WATER_BUCKET));
        // One bucket fills a one-block tank, shown as 100% with the default unit.
        assertEquals("100%", tank.getFormattedWaterLevel());
        try {
            ModConfig.Server.waterDisplayUnit.set(ModConfig.WaterUnit.MILLIBUCKETS);
            ModConfig.Server.REQUIRE_FOOD.set(false);
            // The same tank shows 1000mB once the unit changes, with no reopening needed.
            assertEquals("1000mB", tank.getFormattedWaterLevel());
            tick(101);
            // With food not required, the unfed cod keep their full 72 health.
            assertEquals(72, health(fish));
        } finally {
            // Restores the defaults so later tests see the config as the file holds it.
            ModConfig.Server.waterDisplayUnit.set(ModConfig.WaterUnit.PERCENT);
            ModConfig.Server.REQUIRE_FOOD.set(true);
            fish.forEach(cod -> cod.remove(Entity.RemovalReason.KILLED));
        }
    }
}
