/*
 * Builds the container menu for the aquarist table: seven block-entity slots shared by three modes
 * (food, egg, deco), then 27 main-inventory slots and 9 hotbar slots, plus three synced data
 * values. Each table slot is active only while the block entity's GuiType matches its mode, and
 * its mayPlace limits what it accepts, with slots 2, 4 and 6 accepting nothing. In deco mode a
 * recipe chosen through clickMenuButton is stored in data slot 2 and on the block entity. That
 * choice is reset to -1 when the menu closes or the deco input empties. quickMoveStack routes
 * shift-clicks with the same item filters, and getScaledProgress turns data slots 0 and 1 into an
 * arrow height.
 */
package net.fentevan.betterfishtanksmod.screen;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.entity.AquaristTableBlockEntity;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.recipe.AquaristTableRecipes;
import net.fentevan.betterfishtanksmod.screen.guitype.GuiType;
import net.neoforged.neoforge.items.SlotItemHandler;

public class AquaristTableMenu extends AbstractContainerMenu {
    public final AquaristTableBlockEntity blockEntity;
    private final ContainerLevelAccess containerAccess;
    /**
     * Index 0 holds progress, index 1 max progress and index 2 the selected deco recipe, as read
     * by the getters at the end of the class.
     */
    private final ContainerData data;

    public AquaristTableMenu(int pContainerId, Inventory inventory, AquaristTableBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.AQUARIST_TABLE_MENU.get(), pContainerId);
        // Throws if the passed container has fewer than 7 slots.
        checkContainerSize(inventory, 7);
        this.blockEntity = blockEntity;
        // stillValid uses this level and position to close the menu once the table is gone or the
        // player is out of range.
        this.containerAccess = ContainerLevelAccess.create(blockEntity.getLevel(), blockEntity.getBlockPos());
        this.data = data;

        // Slot 0 shares its screen position with slot 3, and slot 2 with slot 4; isActive shows
        // only the one that belongs to the current mode.
        addSlot(new SlotItemHandler(blockEntity.getInventory(), 0, 113, 13) {
            @Override
            public boolean isActive() {
                return blockEntity.getGuiType() == GuiType.FOOD;
            }
            @Override
            public boolean mayPlace(ItemStack stack) {
                // This food list must stay in step with the shift-click check in quickMoveStack.
                return stack.is(Items.DRIED_KELP) || stack.is(Items.COOKED_COD) || stack.is(Items.COOKED_SALMON) ||
                        stack.is(ModItems.MINI_SHRIMP_RAW.get()) || stack.is(ModItems.PELLET_MIX.get());
            }
        });
        addSlot(new SlotItemHandler(blockEntity.getInventory(), 1, 90, 22) {
            @Override
            public boolean isActive() {
                return blockEntity.getGuiType() == GuiType.FOOD;
            }
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModItems.FOOD_CONTAINER.get());
            }
        });
        // Food output: mayPlace is false, so through this menu players can only take items out.
        addSlot(new SlotItemHandler(blockEntity.getInventory(), 2, 113, 54) {
            @Override
            public boolean isActive() {
                return blockEntity.getGuiType() == GuiType.FOOD;
            }
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        addSlot(new SlotItemHandler(blockEntity.getInventory(), 3, 113, 13) {
            @Override
            public boolean isActive() {
                return blockEntity.getGuiType() == GuiType.EGG;
            }
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Same six eggs as the shift-click check in quickMoveStack.
                return stack.is(ModItems.COMMON_FISH_EGG.get()) ||
                        stack.is(ModItems.UNCOMMON_FISH_EGG.get()) ||
                        stack.is(ModItems.RARE_FISH_EGG.get()) ||
                        stack.is(ModItems.EPIC_FISH_EGG.get()) ||
                        stack.is(ModItems.EXOTIC_FISH_EGG.get()) ||
                        stack.is(ModItems.LEGENDARY_FISH_EGG.get());
            }
        });
        addSlot(new SlotItemHandler(blockEntity.getInventory(), 4, 113, 54) {
            @Override
            public boolean isActive() {
                return blockEntity.getGuiType() == GuiType.EGG;
            }

            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        addSlot(new SlotItemHandler(blockEntity.getInventory(), 5, 68, 35) {
            @Override
            public boolean isActive() {
                return blockEntity.getGuiType() == GuiType.DECO;
            }
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Accepts a stack only if it is the input of at least one deco recipe; with an
                // empty recipe list nothing fits.
                for (AquaristTableRecipes.DecoRecipe recipe : AquaristTableRecipes.DECO_RECIPES) {
                    if (stack.is(recipe.getInput())) return true;
                }
                return false;
            }
        });
        addSlot(new SlotItemHandler(blockEntity.getInventory(), 6, 150, 35) {
            @Override
            public boolean isActive() {
                return blockEntity.getGuiType() == GuiType.DECO;
            }
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
            @Override
            public void onTake(Player pPlayer, ItemStack pStack) {
                // Taking the result consumes one input item
                blockEntity.getInventory().extractItem(5, 1, false);
                super.onTake(pPlayer, pStack);
            }
        });

        addPlayerInventory(inventory);
        addPlayerHotbar(inventory);

        addDataSlots(data);
    }

    public AquaristTableMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
        // Client-side constructor: the table position comes from the open packet, and the fresh
        // SimpleContainerData is filled by the server's data sync through addDataSlots.
        this(pContainerId, inventory, getBlockEntity(inventory, extraData), new SimpleContainerData(3));
    }

    private static AquaristTableBlockEntity getBlockEntity(Inventory inventory, FriendlyByteBuf extraData) {
        BlockEntity be = inventory.player.level().getBlockEntity(extraData.readBlockPos());
        if (be instanceof AquaristTableBlockEntity) {
            return (AquaristTableBlockEntity) be;
        }
        // Reached when the block entity at the received position is missing or of another type.
        throw new IllegalStateException("Incorrect block entity at position!");
    }

    @Override
    public void removed(Player pPlayer) {
        super.removed(pPlayer);
        // Clears the block entity's deco selection so the table holds no chosen recipe after the
        // menu closes.
        if (blockEntity.getGuiType() == GuiType.DECO) {
            blockEntity.setRecipeIndex(-1);
        }
    }

    @Override
    public void slotsChanged(Container pContainer) {
        super.slotsChanged(pContainer);
        // Menu slot 5 is the deco input because the seven table slots were added first, in handler
        // order 0 to 6.
        if (blockEntity.getGuiType() == GuiType.DECO && slots.get(5).getItem().isEmpty()) {
            blockEntity.setRecipeIndex(-1);
        }
    }

    @Override
    public boolean clickMenuButton(Player pPlayer, int pId) {
        if (blockEntity.getGuiType() == GuiType.DECO) {
            // Id -1 means deselect; the client also clears the slot 6 preview right away rather
            // than waiting for a sync.
            if (pId == -1) {
                setSelectedRecipeIndex(-1);
                if (pPlayer.level().isClientSide) {
                    slots.get(6).set(ItemStack.EMPTY);
                }
                return true;
            }
            // pId indexes this filtered list, not DECO_RECIPES; for example, with recipes A
            // (kelp), B (sand) and C (kelp) and kelp in the input, the list is [A, C] and pId 1
            // picks C.
            List<AquaristTableRecipes.DecoRecipe> availableRecipes = AquaristTableRecipes.DECO_RECIPES.stream()
                    .filter(recipe -> this.slots.get(5).getItem().is(recipe.getInput()))
                    .toList();
            if (pId >= 0 && pId < availableRecipes.size()) {
                AquaristTableRecipes.DecoRecipe clickedRecipe = availableRecipes.get(pId);
                int globalIndex = AquaristTableRecipes.DECO_RECIPES.indexOf(clickedRecipe);
                // globalIndex serves only as a check here; both data slot 2 and the block entity
                // receive pId, the filtered index.
                if (globalIndex != -1) {
                    setSelectedRecipeIndex(pId);
                    if (pPlayer.level().isClientSide) {
                        // A copy goes into the preview so later changes to slot 6 cannot alter the
                        // recipe's own output stack.
                        this.slots.get(6).set(clickedRecipe.getOutput().copy());
                    }
                    blockEntity.setRecipeIndex(pId);
                    return true;
                }
            }
        }
        // Other modes and out-of-range ids fall through to the default handling.
        return super.clickMenuButton(pPlayer, pId);
    }

    /**
     * Returns a copy of the stack as it was before the move, or ItemStack.EMPTY when nothing could
     * move.
     */
    public ItemStack quickMoveStack(Player playerIn, int index) {
        Slot sourceSlot = slots.get(index);
        if (sourceSlot == null || !sourceSlot.hasItem()) return ItemStack.EMPTY;
        ItemStack sourceStack = sourceSlot.getItem();
        ItemStack copyOfSourceStack = sourceStack.copy();

        // Menu index layout follows the constructor's addSlot order: 0–6 table, 7–33 main
        // inventory, 34–42 hotbar.
        final int TE_INVENTORY_SLOT_COUNT = 7;
        final int PLAYER_INVENTORY_START_INDEX = TE_INVENTORY_SLOT_COUNT;
        final int PLAYER_INVENTORY_END_INDEX = PLAYER_INVENTORY_START_INDEX + 27;
        final int HOTBAR_START_INDEX = PLAYER_INVENTORY_END_INDEX;
        final int HOTBAR_END_INDEX = HOTBAR_START_INDEX + 9;

        if (index < TE_INVENTORY_SLOT_COUNT) {
            // With reverse set to true, moveItemStackTo fills from the last slot backwards, so the
            // hotbar is tried before the main inventory.
            if (!moveItemStackTo(sourceStack, PLAYER_INVENTORY_START_INDEX, HOTBAR_END_INDEX, true)) {
                return ItemStack.EMPTY;
            }
        } else if (index >= PLAYER_INVENTORY_START_INDEX) {
            boolean movedToTe = false;
            // Only the input slot of the current mode is targeted; items matching no mode filter
            // go on to the inventory swap below.
            if (blockEntity.getGuiType() == GuiType.FOOD) {
                if (sourceStack.is(Items.DRIED_KELP) || sourceStack.is(Items.COOKED_COD) || sourceStack.is(Items.COOKED_SALMON) ||
                        sourceStack.is(ModItems.MINI_SHRIMP_RAW.get()) || sourceStack.is(ModItems.PELLET_MIX.get())) {
                    movedToTe = moveItemStackTo(sourceStack, 0, 1, false);
                } else if (sourceStack.is(ModItems.FOOD_CONTAINER.get())) {
                    movedToTe = moveItemStackTo(sourceStack, 1, 2, false);
                }
            } else if (blockEntity.getGuiType() == GuiType.EGG) {
                if (sourceStack.is(ModItems.COMMON_FISH_EGG.get()) ||
                        sourceStack.is(ModItems.UNCOMMON_FISH_EGG.get()) ||
                        sourceStack.is(ModItems.RARE_FISH_EGG.get()) ||
                        sourceStack.is(ModItems.EPIC_FISH_EGG.get()) ||
                        sourceStack.is(ModItems.EXOTIC_FISH_EGG.get()) ||
                        sourceStack.is(ModItems.LEGENDARY_FISH_EGG.get())) {
                    movedToTe = moveItemStackTo(sourceStack, 3, 4, false);
                }
            } else if (blockEntity.getGuiType() == GuiType.DECO) {
                for (AquaristTableRecipes.DecoRecipe recipe : AquaristTableRecipes.DECO_RECIPES) {
                    if (sourceStack.is(recipe.getInput())) {
                        movedToTe = moveItemStackTo(sourceStack, 5, 6, false);
                        break;
                    }
                }
            }

            if (!movedToTe) {
                // Fallback: main inventory items go to the hotbar and hotbar items go to the main
                // inventory.
                if (index < HOTBAR_START_INDEX) {
                    if (!moveItemStackTo(sourceStack, HOTBAR_START_INDEX, HOTBAR_END_INDEX, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (index < HOTBAR_END_INDEX) {
                    if (!moveItemStackTo(sourceStack, PLAYER_INVENTORY_START_INDEX, HOTBAR_START_INDEX, false)) {
                        return ItemStack.EMPTY;
                    }
                }
            }
        }

        // moveItemStackTo shrinks sourceStack in place, so a count of 0 means the whole stack
        // moved.
        if (sourceStack.getCount() == 0) sourceSlot.set(ItemStack.EMPTY);
        else sourceSlot.setChanged();
        // For slot 6 this runs the overridden onTake, so a shift-click on the deco result also
        // consumes one input.
        sourceSlot.onTake(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    @Override
    public boolean stillValid(Player pPlayer) {
        return stillValid(containerAccess, pPlayer, ModBlocks.AQUARIST_TABLE.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Adding 9 skips the hotbar indices 0–8; for example, row 1, column 2 maps to
                // inventory index 20, drawn at (44, 102).
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar slots use inventory indices 0–8 in one row at y=142.
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    public int getScaledProgress() {
        int progress = this.data.get(0);
        int maxProgress = this.data.get(1);
        int progressArrowSize = 29;

        // Gives 0 when either value is 0; otherwise, for example, progress 10 with max 20 gives 11
        // * 29 / 20 = 15 pixels.
        return maxProgress != 0 && progress != 0 ? (progress + 1) * progressArrowSize / maxProgress : 0;
    }

    /**
     * On the client this value comes from the server's data sync and is also set locally by
     * clickMenuButton.
     */
    public int getSelectedRecipeIndex() { return this.data.get(2); }

    public void setSelectedRecipeIndex(int index) { this.data.set(2, index); }
}
