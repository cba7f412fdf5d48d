/*
 * Builds the container menu for a fish tank. The first constructor lays out the tank's slots, then
 * the 27 main inventory slots and the 9 hotbar slots. The constructor that takes a FriendlyByteBuf
 * finds the tank from a block position in the buffer and backs the synced values with an
 * eight-entry SimpleContainerData. Of the eight synced ints, this menu reads egg progress and its
 * maximum (0, 1), fish count (2), food and its maximum (3, 4), the deco slot limit (6) and the
 * current page (7). Decoration slots share one row of screen positions and are switched by page,
 * so quickMoveStack and TankSlot.isActive both go through isDecoSlotShown. The constructor calls
 * startOpen on the tank and removed calls stopOpen, so the two stay paired.
 */
package net.fentevan.betterfishtanksmod.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;

public class FishTankMenu extends AbstractContainerMenu {
    public final FishTankBlockEntity blockEntity;
    private final ContainerLevelAccess containerAccess;
    private final ContainerData data;

    /**
     * Tank slots take menu indices 0 to TOTAL_SLOTS-1, so the player inventory starts right after
     * them. HOTBAR_END_INDEX is exclusive, as moveItemStackTo expects.
     */
    private static final int TE_INVENTORY_SLOT_COUNT = FishTankBlockEntity.TOTAL_SLOTS;
    private static final int PLAYER_INVENTORY_START_INDEX = TE_INVENTORY_SLOT_COUNT;
    private static final int HOTBAR_START_INDEX = PLAYER_INVENTORY_START_INDEX + 27;
    private static final int HOTBAR_END_INDEX = HOTBAR_START_INDEX + 9;

    public FishTankMenu(int pContainerId, Inventory inventory, FishTankBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.FISH_TANK_MENU.get(), pContainerId);
        this.blockEntity = blockEntity;
        // Captured once, so stillValid can later check the block at this position and the player's
        // distance from it.
        this.containerAccess = ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos());
        this.data = data;
        blockEntity.startOpen(inventory.player);

        // menu slot index == tank slot index: food 0, deco 1-20 (5 a page, one row), egg 21, floor 22
        addSlot(new TankSlot(FishTankBlockEntity.FOOD_SLOT, 8, 17));
        for (int i = FishTankBlockEntity.DECO_SLOT_START; i <= FishTankBlockEntity.DECO_SLOT_END; i++) {
            // The column restarts on every page, so deco slots on different pages share the same
            // x. With five a page, slot 8 has deco index 7, column 2 and x = 44 + 36 = 80, the
            // same x as slot 3.
            int column = (i - FishTankBlockEntity.DECO_SLOT_START) % FishTankBlockEntity.MAX_DECO_SLOTS_PER_PAGE;
            addSlot(new TankSlot(i, 44 + column * 18, 17));
        }
        addSlot(new TankSlot(FishTankBlockEntity.EGG_SLOT, 152, 17));
        addSlot(new TankSlot(FishTankBlockEntity.FLOORING_SLOT, 152, 39));

        addPlayerInventory(inventory);
        addPlayerHotbar(inventory);

        addDataSlots(data);
    }

    public FishTankMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
        // The values stay zero until the data slots sync into them. Eight entries cover index 7,
        // the highest one read below.
        this(pContainerId, inventory, getBlockEntity(inventory, extraData), new SimpleContainerData(8));
    }

    /**
     * Consumes one block position from the buffer, so whoever fills the buffer must write it
     * first. Anything other than a tank at that position throws instead of building a menu on a
     * wrong container.
     */
    private static FishTankBlockEntity getBlockEntity(Inventory inventory, FriendlyByteBuf extraData) {
        BlockEntity be = inventory.player.level().getBlockEntity(extraData.readBlockPos());
        if (be instanceof FishTankBlockEntity) {
            return (FishTankBlockEntity) be;
        }
        throw new IllegalStateException("Incorrect block entity at position!");
    }

    /**
     * Uses the tank itself as the container, at the same index as the tank slot. Placement rules
     * therefore come from the tank's canPlaceItem.
     */
    private class TankSlot extends Slot {
        TankSlot(int index, int x, int y) {
            super(blockEntity, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return blockEntity.canPlaceItem(getContainerSlot(), stack);
        }

        @Override
        public int getMaxStackSize() {
            // one item is one decoration
            return isDecoSlot(getContainerSlot()) ? 1 : super.getMaxStackSize();
        }

        @Override
        public boolean isActive() {
            // Non-deco slots are always active. A deco slot is active only while isDecoSlotShown
            // holds for it.
            return !isDecoSlot(getContainerSlot()) || isDecoSlotShown(getContainerSlot());
        }
    }

    private static boolean isDecoSlot(int slot) {
        return slot >= FishTankBlockEntity.DECO_SLOT_START && slot <= FishTankBlockEntity.DECO_SLOT_END;
    }

    private boolean isDecoSlotShown(int slot) {
        // With five a page, a limit of 10 and page 1: slot 8 gives index 7, and since 7 < 10 and 7
        // / 5 = 1 it is shown. Slot 11 gives index 10, which is not below the limit, so it is
        // hidden.
        int decoIndex = slot - FishTankBlockEntity.DECO_SLOT_START;
        return decoIndex < getMaxDecoSlots() && decoIndex / FishTankBlockEntity.MAX_DECO_SLOTS_PER_PAGE == getCurrentPage();
    }

    private int getMaxDecoSlots() {
        return data.get(6);
    }

    public int getCurrentPage() {
        return data.get(7);
    }

    public int getPageCount() {
        // Ceiling division with a floor of one page. A limit of 10 gives (10 + 4) / 5 = 2 and 11
        // gives 3. A limit of 0 still gives 1, so the screen never shows zero pages.
        return Math.max(1, (getMaxDecoSlots() + FishTankBlockEntity.MAX_DECO_SLOTS_PER_PAGE - 1) / FishTankBlockEntity.MAX_DECO_SLOTS_PER_PAGE);
    }

    public void setCurrentPage(int page) {
        // Writes only this menu's data. FishTankScreen changes the page by sending
        // PacketChangeFishTankPage rather than calling this.
        this.data.set(7, page);
    }

    public int getFishCount() {
        return data.get(2);
    }

    public int getFoodPercent() {
        int maxFood = data.get(4);
        // Gives a truncated integer percent: 30 food of a 120 maximum gives 25. A zero maximum
        // returns 0 instead of dividing by zero.
        return maxFood > 0 ? data.get(3) * 100 / maxFood : 0;
    }

    public int getEggPercent() {
        int maxProgress = data.get(1);
        // Uses the same truncation as the food percent: progress 50 of 200 gives 25.
        return maxProgress > 0 ? data.get(0) * 100 / maxProgress : 0;
    }

    @Override
    public void removed(Player pPlayer) {
        super.removed(pPlayer);
        blockEntity.stopOpen(pPlayer);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        Slot sourceSlot = slots.get(index);
        if (sourceSlot == null || !sourceSlot.hasItem()) return ItemStack.EMPTY;
        ItemStack sourceStack = sourceSlot.getItem();
        ItemStack copyOfSourceStack = sourceStack.copy();

        // From a tank slot, the item goes into the whole player range, filled from its end, so the
        // hotbar is tried before the main inventory.
        if (index < TE_INVENTORY_SLOT_COUNT) {
            // The copy absorbs the move, so the tank's own stack stays untouched until the slot
            // removes exactly the count that fit.
            ItemStack movedStack = sourceStack.copy();
            if (!moveItemStackTo(movedStack, PLAYER_INVENTORY_START_INDEX, HOTBAR_END_INDEX, true)) {
                return ItemStack.EMPTY;
            }
            // take it out through the tank, so that a decoration goes away with its item
            sourceSlot.onTake(playerIn, sourceSlot.remove(sourceStack.getCount() - movedStack.getCount()));
            // Returns here, before the shared tail below, because the slot has already been
            // emptied and onTake already called. Example: for 5 items with 2 left in the copy, 3
            // were removed.
            return copyOfSourceStack;
        } else {
            boolean movedToTe = false;
            // Going into the tank, the item is tried on the food slot first, then flooring, then
            // deco. canPlaceItem decides, so the item goes to the first kind of slot that accepts
            // it.
            if (blockEntity.canPlaceItem(FishTankBlockEntity.FOOD_SLOT, sourceStack)) {
                movedToTe = moveItemStackTo(sourceStack, FishTankBlockEntity.FOOD_SLOT, FishTankBlockEntity.FOOD_SLOT + 1, false);
            } else if (blockEntity.canPlaceItem(FishTankBlockEntity.FLOORING_SLOT, sourceStack)) {
                movedToTe = moveItemStackTo(sourceStack, FishTankBlockEntity.FLOORING_SLOT, FishTankBlockEntity.FLOORING_SLOT + 1, false);
            } else {
                // Tries only deco slots that are on the current page and under the limit, and
                // stops at the first one that takes anything. Deco slots hold one item each, so
                // one shift-click places one decoration.
                for (int i = FishTankBlockEntity.DECO_SLOT_START; i <= FishTankBlockEntity.DECO_SLOT_END && !movedToTe; i++) {
                    if (isDecoSlotShown(i)) {
                        movedToTe = moveItemStackTo(sourceStack, i, i + 1, false);
                    }
                }
            }

            // An item the tank refuses, or one with no room in the tank, moves between the main
            // inventory and the hotbar instead.
            if (!movedToTe) {
                if (index < HOTBAR_START_INDEX) {
                    if (!moveItemStackTo(sourceStack, HOTBAR_START_INDEX, HOTBAR_END_INDEX, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (!moveItemStackTo(sourceStack, PLAYER_INVENTORY_START_INDEX, HOTBAR_START_INDEX, false)) {
                    return ItemStack.EMPTY;
                }
            }
        }

        // Reached only from the player-inventory branch. A stack that moved completely leaves its
        // slot explicitly emptied; a partly moved one marks the slot changed.
        if (sourceStack.getCount() == 0) sourceSlot.set(ItemStack.EMPTY);
        else sourceSlot.setChanged();
        sourceSlot.onTake(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    @Override
    public boolean stillValid(Player pPlayer) {
        // Passes only while the block at the tank's position is still the fish tank block and the
        // player is within reach.
        return stillValid(containerAccess, pPlayer, ModBlocks.FISH_TANK_BLOCK.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Container index l + i*9 + 9 skips hotbar indices 0-8. The rows sit 18 pixels
                // apart, starting at y 84.
                this.addSlot(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
