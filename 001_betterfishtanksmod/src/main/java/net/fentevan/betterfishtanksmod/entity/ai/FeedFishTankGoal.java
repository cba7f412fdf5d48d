/*
 * Drives an aquarist villager to a nearby fish tank that is short of food and, on arrival, tries
 * to put one food stack from the villager's inventory into the tank's slot 0. canUse first
 * requires the villager to carry one of five food items, then lets MoveToBlockGoal search for a
 * block that passes isValidTarget. start clears the fed flag and tick sets it on reaching the
 * target, after which canContinueToUse returns false and the goal stops until it is chosen again.
 */
package net.fentevan.betterfishtanksmod.entity.ai;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.neoforged.neoforge.items.IItemHandler;

public class FeedFishTankGoal extends MoveToBlockGoal {
    private final Villager villager;
    /**
     * Cleared in start and set in tick on arrival, so one run of the goal makes at most one
     * feeding attempt.
     */
    private boolean fed;

    public FeedFishTankGoal(Villager villager, double speedModifier) {
        // 16 is the search range MoveToBlockGoal uses to look for a target block.
        super(villager, speedModifier, 16);
        this.villager = villager;
    }

    @Override
    public boolean canUse() {
        boolean hasFood = this.villager.getInventory().hasAnyOf(
                Set.of(ModItems.FOOD_FLAKES_CONTAINER.get(),
                        ModItems.FOOD_DRIEDKELP_CONTAINER.get(),
                        ModItems.FOOD_MINISHRIMP_CONTAINER.get(),
                        ModItems.FOOD_PELLETS_CONTAINER.get(), 
                        Items.DRIED_KELP));

        // Checking the inventory first avoids the block search when the villager has nothing to
        // give.
        if (!hasFood) return false;

        return super.canUse();
    }

    @Override
    public void start() {
        super.start();
        this.fed = false;
    }

    // the selector ends the goal after one visit to the tank
    @Override
    public boolean canContinueToUse() {
        return !this.fed && super.canContinueToUse();
    }

    @Override
    protected boolean isValidTarget(LevelReader level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);

        if (be instanceof FishTankBlockEntity tank) {
            // A tank at its max food level is rejected, as is any position without a
            // FishTankBlockEntity.
            return tank.getFoodLevel() < tank.getMaxFoodLevel();
        }

        return false;
    }

    @Override
    public void tick() {
        super.tick();

        if (this.isReachedTarget()) {
            BlockEntity be = this.villager.level().getBlockEntity(this.blockPos);

            if (be instanceof FishTankBlockEntity tank) {
                IItemHandler tankInventory = tank.itemHandler;

                if (tankInventory != null) {
                    ItemStack foodStack = getFoodFromInventory();

                    if (!foodStack.isEmpty()) {
                        // The simulated insert runs first, and the real one follows only if the
                        // whole stack fits, so a stack of 10 with room for 6 inserts nothing.
                        ItemStack remainder = tankInventory.insertItem(0, foodStack.copy(), true);

                        if (remainder.isEmpty()) {
                            tankInventory.insertItem(0, foodStack.copy(), false);

                            // Setting the found stack's count to zero takes the inserted food away
                            // from the villager.
                            foodStack.setCount(0);
                        }
                    }
                }
            }

            // Set on arrival whether or not food went in (no handler, no food or no room), so a
            // full or blocked tank still ends this run.
            this.fed = true;
        }
    }

    /**
     * Scans slots from 0 upward and returns the first stack of any of the five foods canUse
     * checks, or ItemStack.EMPTY if none; dried kelp in slot 1 is picked before pellets in slot 4.
     */
    private ItemStack getFoodFromInventory() {
        for (int i = 0; i < this.villager.getInventory().getContainerSize(); i++) {
            ItemStack stack = this.villager.getInventory().getItem(i);

            if (stack.is(ModItems.FOOD_FLAKES_CONTAINER.get()) ||
                stack.is(ModItems.FOOD_DRIEDKELP_CONTAINER.get()) ||
                stack.is(ModItems.FOOD_MINISHRIMP_CONTAINER.get()) ||
                stack.is(ModItems.FOOD_PELLETS_CONTAINER.get()) ||
                stack.is(Items.DRIED_KELP)) {
                return stack;
            }
        }
        
        return ItemStack.EMPTY;
    }
}
