/*
 * Villager goal that walks to a fish tank remembered by NearestFishTankSensor and, on arrival,
 * drops one dried kelp into the tank's food slot. canUse requires that memory to be in the
 * villager's dimension and kelp in the inventory, the inherited movement logic finds the path, and
 * the fed flag ends the goal after the first tick at the target.
 */
package net.fentevan.betterfishtanksmod.ai;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;

public class FindFishTankGoal extends MoveToBlockGoal {
    private final Villager villager;
    private boolean fed;
    public FindFishTankGoal(Villager villager, double speedModifier, int searchRange) {
        super(villager, speedModifier, searchRange);
        this.villager = villager;
    }

    @Override
    public boolean canUse() {
        Optional<GlobalPos> tankPos = villager.getBrain().getMemory(ModMemoryModuleTypes.NEAREST_FISHTANK.get());
        // A remembered tank in another dimension is ignored, and super.canUse() must still agree,
        // with its own block search using isValidTarget below.
        if (tankPos.isPresent() && tankPos.get().dimension() == villager.level().dimension()) {
            this.blockPos = tankPos.get().pos();
            return (hasFood() && super.canUse());
        }
        return false;
    }

    @Override
    public void start() {
        super.start();
        // fed is cleared on each start, so the villager can feed again on a later run of the goal.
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
            return tank.isMaster() && tank.getFoodLevel() < tank.getMaxFoodLevel();
        }
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        // fed is set even when feedTank placed nothing, for example because the food slot already
        // held an item, so the goal stops either way.
        if (this.isReachedTarget()) {
            this.feedTank();
            this.fed = true;
        }
    }

    private void feedTank() {
        if (villager.level().getBlockEntity(this.blockPos) instanceof FishTankBlockEntity tank) {
            ItemStack foodStack = getFoodStack();
            if (!foodStack.isEmpty() && tank.getItem(FishTankBlockEntity.FOOD_SLOT).isEmpty()) {
                // split(1) takes one kelp out of the villager's own stack in place, so a stack of
                // 5 leaves 4 in the inventory and puts 1 in the tank.
                tank.setItem(FishTankBlockEntity.FOOD_SLOT, foodStack.split(1));
                villager.getInventory().setChanged();
            }
        }
    }

    private boolean hasFood() {
        return villager.getInventory().hasAnyOf(Set.of(Items.DRIED_KELP));
    }

    private ItemStack getFoodStack() {
        for (int i = 0; i < villager.getInventory().getContainerSize(); i++) {
            ItemStack stack = villager.getInventory().getItem(i);
            if (stack.is(Items.DRIED_KELP)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }
}
