/*
 * Runs a seven-slot workstation with three modes chosen by guiType: FOOD turns an ingredient and
 * an empty food container into a filled container, EGG hatches a fish egg into a fish item looked
 * up by the egg's class, and DECO shows in slot 6 the output of the deco recipe picked by
 * selectedRecipeIndex. The server-side tick drives all of it: in FOOD and EGG it counts progress
 * while hasRecipe holds and calls craftItem at maxProgress, and in DECO it refreshes the preview.
 * The menu reads and writes progress, maxProgress and the recipe index through the shared data
 * object. Hoppers reach the same item handler through the WorldlyContainer methods, which open
 * only the active mode's input and output slots. Slot layout: 0 ingredient, 1 container, 2 food
 * output, 3 egg, 4 fish output, 5 deco input, 6 deco output.
 */
package net.fentevan.betterfishtanksmod.block.entity;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.loot.FishClassLootManager;
import net.fentevan.betterfishtanksmod.recipe.AquaristTableRecipes;
import net.fentevan.betterfishtanksmod.screen.AquaristTableMenu;
import net.fentevan.betterfishtanksmod.screen.guitype.GuiType;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AquaristTableBlockEntity extends BlockEntity implements MenuProvider, WorldlyContainer {
    private GuiType guiType = GuiType.DECO;

    /**
     * onContentsChanged fires for inserts, extracts and setStackInSlot alike, so any change made
     * through this handler marks the block entity for saving.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(7) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    protected final ContainerData data;
    private int progress = 0;
    /**
     * Not saved; tick overwrites it with 300 in FOOD or 2400 in EGG whenever a recipe is present.
     */
    private int maxProgress = 300;
    /**
     * Index into the filtered list of deco recipes whose input matches slot 5, not into the full
     * recipe list.
     */
    private int selectedRecipeIndex = -1; // -1 = no recipe selected
    private final Random random = new Random();

    public AquaristTableBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.AQUARIST_TABLE_BE.get(), pos, blockState);
        // Indices 0 to 2 map to progress, maxProgress and selectedRecipeIndex, and getCount of 3
        // tells the menu how many values to sync. Writes to index 2 go through setRecipeIndex so
        // the deco preview updates at once; unknown indices read as 0 and ignore writes.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> progress;
                    case 1 -> maxProgress;
                    case 2 -> selectedRecipeIndex;
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> progress = value;
                    case 1 -> maxProgress = value;
                    case 2 -> setRecipeIndex(value);
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
    }

    /**
     * Maps each of the six egg items to the class key passed to FishClassLootManager, or null for
     * any other item, which hasRecipe, craftItem and the slot checks treat as not an egg.
     */
    private String getFishClassForEgg(Item eggItem) {
        if (eggItem == ModItems.COMMON_FISH_EGG.get()) return "common";
        if (eggItem == ModItems.UNCOMMON_FISH_EGG.get()) return "uncommon";
        if (eggItem == ModItems.RARE_FISH_EGG.get()) return "rare";
        if (eggItem == ModItems.EPIC_FISH_EGG.get()) return "epic";
        if (eggItem == ModItems.EXOTIC_FISH_EGG.get()) return "exotic";
        if (eggItem == ModItems.LEGENDARY_FISH_EGG.get()) return "legendary";
        return null;
    }

    public GuiType getGuiType() {
        return guiType;
    }

    /**
     * Only stores the mode; progress is not cleared, so switching between FOOD and EGG keeps the
     * current count if the new mode also has a recipe, and tick resets it otherwise.
     */
    public void setGuiType(GuiType guiType) {
        this.guiType = guiType;
        setChanged();
    }

    public void setRecipeIndex(int index) {
        // Values below -1 collapse to -1, meaning none; values past the end of the matching list
        // are kept and give an empty preview in updateDecoOutput.
        this.selectedRecipeIndex = index < -1 ? -1 : index;
        if (guiType == GuiType.DECO) {
            updateDecoOutput();
        }
        setChanged();
    }

    public int getRecipeIndex() {
        return selectedRecipeIndex;
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag nbt, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(nbt, registries);
        nbt.put("inventory", itemHandler.serializeNBT(registries));
        // The mode is stored as its enum ordinal, so loading depends on the order of the GuiType
        // constants.
        nbt.putInt("aquarist_table.gui_type", guiType.ordinal());
        nbt.putInt("aquarist_table.progress", progress);
        nbt.putInt("aquarist_table.selected_recipe", selectedRecipeIndex);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag nbt, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(nbt, registries);
        itemHandler.deserializeNBT(registries, nbt.getCompound("inventory"));
        if (nbt.contains("aquarist_table.gui_type")) {
            guiType = GuiType.values()[nbt.getInt("aquarist_table.gui_type")];
        }
        // maxProgress is not read back; a missing progress key gives 0 and a missing recipe key
        // falls back to -1.
        progress = nbt.getInt("aquarist_table.progress");
        selectedRecipeIndex = nbt.contains("aquarist_table.selected_recipe") ?
                nbt.getInt("aquarist_table.selected_recipe") : -1;
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        // Only the mode is added to the sync tag, so the client-side copy of this block entity
        // learns the current mode through getGuiType.
        CompoundTag nbt = super.getUpdateTag(registries);
        nbt.putInt("aquarist_table.gui_type", guiType.ordinal());
        return nbt;
    }

    @Override
    public void handleUpdateTag(@NotNull CompoundTag nbt, HolderLookup.@NotNull Provider registries) {
        super.handleUpdateTag(nbt, registries);
        if (nbt.contains("aquarist_table.gui_type")) {
            guiType = GuiType.values()[nbt.getInt("aquarist_table.gui_type")];
        }
    }

    public void drops() {
        // Copies every slot, both output slots included, into a temporary container so the vanilla
        // helper can scatter them at the block position; the handler itself is not emptied here.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }
        Containers.dropContents(level, worldPosition, inventory);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // All crafting and preview updates happen on the server only.
        if (level.isClientSide()) return;

        if (guiType == GuiType.FOOD || guiType == GuiType.EGG) {
            if (hasRecipe()) {
                // Duration is chosen per mode: 300 ticks per food craft, 2400 ticks per egg hatch.
                maxProgress = (guiType == GuiType.EGG) ? 2400 : 300;
                progress++;
                setChanged();
                // Example: an egg with room in slot 4 reaches progress 2400 after 2400 ticks, then
                // craftItem runs and progress returns to 0 for the next egg.
                if (progress >= maxProgress) {
                    craftItem();
                    resetProgress();
                }
            } else {
                // Losing the recipe partway, such as removed input or a full output, discards all
                // progress instead of pausing it.
                resetProgress();
            }
        } else if (guiType == GuiType.DECO) {
            updateDecoOutput();
        }
    }

    private void resetProgress() {
        progress = 0;
        setChanged();
    }

    /**
     * Returns a new one-item result only when slot 1 holds a food container; cooked cod and cooked
     * salmon both give flakes. These ingredients must stay in step with the slot 0 list in
     * isItemValidForSlot, or setItem and hoppers would reject valid inputs.
     */
    private ItemStack getFoodCraftingResult() {
        ItemStack inputItem = itemHandler.getStackInSlot(0);
        ItemStack inputContainer = itemHandler.getStackInSlot(1);
        if (!inputContainer.is(ModItems.FOOD_CONTAINER.get())) return ItemStack.EMPTY;
        if (inputItem.is(Items.DRIED_KELP)) return new ItemStack(ModItems.FOOD_DRIEDKELP_CONTAINER.get());
        if (inputItem.is(Items.COOKED_COD) || inputItem.is(Items.COOKED_SALMON))
            return new ItemStack(ModItems.FOOD_FLAKES_CONTAINER.get());
        if (inputItem.is(ModItems.MINI_SHRIMP_RAW.get()))
            return new ItemStack(ModItems.FOOD_MINISHRIMP_CONTAINER.get());
        if (inputItem.is(ModItems.PELLET_MIX.get()))
            return new ItemStack(ModItems.FOOD_PELLETS_CONTAINER.get());
        return ItemStack.EMPTY;
    }

    private void craftItem() {
        if (guiType == GuiType.FOOD) {
            ItemStack result = getFoodCraftingResult();
            // Recomputed instead of cached, so an input changed in the final tick cannot yield the
            // old result.
            if (result.isEmpty()) return;
            // Consumes one ingredient and one container per craft; hasRecipe has already checked
            // that the output slot has room for the single result.
            itemHandler.extractItem(0, 1, false);
            itemHandler.extractItem(1, 1, false);
            itemHandler.insertItem(2, result, false);
        } else if (guiType == GuiType.EGG) {
            ItemStack inputEgg = itemHandler.getStackInSlot(3);
            // Without a ServerLevel the egg stays, and tick then resets progress.
            if (inputEgg.isEmpty() || !(level instanceof ServerLevel)) return;

            String fishClass = getFishClassForEgg(inputEgg.getItem());
            if (fishClass == null) return;

            // The loot manager is asked again instead of reusing hasRecipe's lookup, so the fish
            // produced is whatever it returns at this moment.
            String outputItemRegistryName = FishClassLootManager.getInstance().getFishItem(fishClass);
            if (outputItemRegistryName == null) return;

            BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(outputItemRegistryName)).ifPresent(outputItem -> {
                if (outputItem == Items.AIR) return;
                ItemStack output = new ItemStack(outputItem);
                // Keep the egg if the output slot holds a different fish
                if (!itemHandler.insertItem(4, output.copy(), true).isEmpty()) return;
                // The simulated insert also fails when slot 4 holds a full stack, so the egg is
                // taken only once the fish is sure to fit; a failed craft still lets tick reset
                // progress and start the full 2400 ticks again.
                itemHandler.extractItem(3, 1, false);
                itemHandler.insertItem(4, output.copy(), false);
            });
        }
    }

    /**
     * Decides whether tick may advance progress, so it must agree with what craftItem will accept:
     * a true here that craftItem then rejects costs a full cycle with no output.
     */
    private boolean hasRecipe() {
        if (guiType == GuiType.FOOD) {
            ItemStack result = getFoodCraftingResult();
            // Example: a food output slot holding 63 of a 64-stack item passes the count check (63
            // + 1 = 64) but fails it at 64; a different item in slot 2 fails the type check.
            return !result.isEmpty() &&
                    canInsertAmountIntoOutputSlot(2, result.getCount()) &&
                    canInsertItemIntoOutputSlot(2, result.getItem());
        } else if (guiType == GuiType.EGG) {
            ItemStack inputEgg = itemHandler.getStackInSlot(3);
            if (inputEgg.isEmpty()) return false;

            String fishClass = getFishClassForEgg(inputEgg.getItem());
            if (fishClass == null) return false;

            String outputItemRegistryName = FishClassLootManager.getInstance().getFishItem(fishClass);
            if (outputItemRegistryName == null) return false;

            Item outputItem = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(outputItemRegistryName)).orElse(Items.AIR);
            if (outputItem == Items.AIR) return false;

            // Only the count in slot 4 is checked here, not which fish it holds; a different fish
            // is caught by the simulated insert in craftItem.
            ItemStack outputSlot = itemHandler.getStackInSlot(4);
            return outputSlot.getCount() < outputSlot.getMaxStackSize();
        }
        return false;
    }

    /**
     * Keeps the deco recipes whose input matches slot 5, in list order, and picks the one at
     * selectedRecipeIndex; getAvailableDecoRecipes uses the same order, so the index and this list
     * line up. Example: with three matching recipes, index 2 shows the third output, while index 3
     * or -1 shows nothing.
     */
    public void updateDecoOutput() {
        if (guiType != GuiType.DECO) return;
        ItemStack currentOutputStack = itemHandler.getStackInSlot(6);
        ItemStack newOutputStack = ItemStack.EMPTY;
        List<AquaristTableRecipes.DecoRecipe> availableRecipes = AquaristTableRecipes.DECO_RECIPES.stream()
                .filter(recipe -> itemHandler.getStackInSlot(5).is(recipe.getInput()))
                .collect(Collectors.toList());
        if (selectedRecipeIndex >= 0 && selectedRecipeIndex < availableRecipes.size()) {
            AquaristTableRecipes.DecoRecipe recipe = availableRecipes.get(selectedRecipeIndex);
            if (itemHandler.getStackInSlot(5).is(recipe.getInput())) {
                newOutputStack = recipe.getOutput().copy();
            }
        }
        // Writing only on change matters because this runs every tick and each setStackInSlot
        // triggers setChanged.
        if (!ItemStack.matches(currentOutputStack, newOutputStack)) {
            itemHandler.setStackInSlot(6, newOutputStack);
        }
    }

    private boolean canInsertItemIntoOutputSlot(int slot, Item item) {
        ItemStack outputStack = itemHandler.getStackInSlot(slot);
        // Passes when the slot is empty or holds the same item; stack components are not compared.
        return outputStack.isEmpty() || outputStack.is(item);
    }

    private boolean canInsertAmountIntoOutputSlot(int slot, int count) {
        ItemStack outputStack = itemHandler.getStackInSlot(slot);
        return outputStack.getCount() + count <= outputStack.getMaxStackSize();
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.translatable("block.betterfishtanks.aquarist_table");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        return new AquaristTableMenu(containerId, playerInventory, this, data);
    }

    public IItemHandler getInventory() {
        return itemHandler;
    }

    /**
     * Returns the outputs of all deco recipes matching slot 5 in DECO_RECIPES order, or an empty
     * list when slot 5 is empty; list positions are the values selectedRecipeIndex expects.
     */
    public List<ItemStack> getAvailableDecoRecipes() {
        ItemStack inputStack = itemHandler.getStackInSlot(5);
        if (inputStack.isEmpty()) {
            return List.of();
        }
        return AquaristTableRecipes.DECO_RECIPES.stream()
                .filter(recipe -> inputStack.is(recipe.getInput()))
                .map(AquaristTableRecipes.DecoRecipe::getOutput)
                .collect(Collectors.toList());
    }

    @Override
    public int getContainerSize() {
        return itemHandler.getSlots();
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).isEmpty()) return false;
        }
        return true;
    }

    @Override
    public @NotNull ItemStack getItem(int slot) {
        return itemHandler.getStackInSlot(slot);
    }

    @Override
    public @NotNull ItemStack removeItem(int slot, int amount) {
        // Extraction through the handler already marks the block changed via onContentsChanged;
        // this extra call runs only when something was taken.
        ItemStack stack = itemHandler.extractItem(slot, amount, false);
        if (!stack.isEmpty()) {
            setChanged();
        }
        return stack;
    }

    @Override
    public @NotNull ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        itemHandler.setStackInSlot(slot, ItemStack.EMPTY);
        if (!stack.isEmpty()) {
            setChanged();
        }
        return stack;
    }

    @Override
    public void setItem(int slot, @NotNull ItemStack stack) {
        // Stacks that fail isItemValidForSlot are ignored, so this writes only slots 0 and 1 in
        // FOOD mode and slot 3 in EGG mode; output and deco slots cannot be set this way.
        if (isItemValidForSlot(slot, stack)) {
            itemHandler.setStackInSlot(slot, stack);
            setChanged();
        }
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // 64 is a squared distance, so the player must be within 8 blocks of the block's centre.
        return level.getBlockEntity(worldPosition) == this &&
                player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            itemHandler.setStackInSlot(i, ItemStack.EMPTY);
        }
        setChanged();
    }

    @Override
    public int[] getSlotsForFace(Direction direction) {
        // Top faces feed the active mode's inputs, bottom faces drain its output, and side faces
        // expose nothing.
        if (guiType == GuiType.DECO) {
            return new int[0]; // No automation for decoration mode
        }
        if (direction == Direction.UP) {
            return switch (guiType) {
                case FOOD -> new int[]{0, 1};
                case EGG -> new int[]{3};
                default -> new int[0];
            };
        } else if (direction == Direction.DOWN) {
            return switch (guiType) {
                case FOOD -> new int[]{2};
                case EGG -> new int[]{4};
                default -> new int[0];
            };
        }
        return new int[0];
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, @NotNull ItemStack stack, @Nullable Direction direction) {
        if (guiType == GuiType.DECO) return false;
        if (direction == Direction.UP) {
            return switch (guiType) {
                case FOOD -> (slot == 0 || slot == 1) && isItemValidForSlot(slot, stack);
                // Egg placement checks only that the item is one of the six eggs, the same test
                // isItemValidForSlot applies to slot 3.
                case EGG -> slot == 3 && getFishClassForEgg(stack.getItem()) != null;
                default -> false;
            };
        }
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, @NotNull ItemStack stack, @NotNull Direction direction) {
        if (guiType == GuiType.DECO) return false;
        if (direction == Direction.DOWN) {
            return switch (guiType) {
                case FOOD -> slot == 2;
                case EGG -> slot == 4;
                default -> false;
            };
        }
        return false;
    }

    @Override
    public boolean canPlaceItem(int slot, @NotNull ItemStack stack) {
        return isItemValidForSlot(slot, stack);
    }

    /**
     * Only slots 0 and 1 in FOOD mode and slot 3 in EGG mode ever accept items; every other slot
     * and mode returns false.
     */
    private boolean isItemValidForSlot(int slot, ItemStack stack) {
        if (guiType == GuiType.FOOD) {
            if (slot == 0) {
                return stack.is(Items.DRIED_KELP) ||
                        stack.is(Items.COOKED_COD) ||
                        stack.is(Items.COOKED_SALMON) ||
                        stack.is(ModItems.MINI_SHRIMP_RAW.get()) ||
                        stack.is(ModItems.PELLET_MIX.get());
            } else if (slot == 1) {
                return stack.is(ModItems.FOOD_CONTAINER.get());
            }
        } else if (guiType == GuiType.EGG && slot == 3) {
            return getFishClassForEgg(stack.getItem()) != null;
        }
        return false;
    }
}
