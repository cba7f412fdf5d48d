/*
 * Villager sensor that periodically looks for the closest tank that is a master and below its
 * maximum food level. It stores that position, with the dimension, in the NEAREST_FISHTANK memory,
 * or erases the memory when no tank matches, so FindFishTankGoal does not keep aiming at a full or
 * removed tank.
 */
package net.fentevan.betterfishtanksmod.ai;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;

public class NearestFishTankSensor extends Sensor<Villager> {
    public NearestFishTankSensor() {
        // Scan interval in ticks: doTick runs about every 100 ticks, five seconds at 20 ticks per
        // second.
        super(100);
    }

    @Override
    protected void doTick(ServerLevel level, Villager villager) {
        BlockPos villagerPos = villager.blockPosition();
        int radius = 16;

        // Searches a box reaching 16 blocks out horizontally and vertically, visiting positions in
        // order of distance from the villager, so the first match is taken as the nearest tank.
        Optional<BlockPos> nearestTank = BlockPos.findClosestMatch(
                villagerPos,
                radius,
                radius,
                (pos) -> {
                    BlockEntity blockEntity = level.getBlockEntity(pos);
                    if (blockEntity instanceof FishTankBlockEntity tank) {
                        return tank.isMaster() && tank.getFoodLevel() < tank.getMaxFoodLevel();
                    }
                    return false;
                }
        );

        if (nearestTank.isPresent()) {
            villager.getBrain().setMemory(ModMemoryModuleTypes.NEAREST_FISHTANK.get(), GlobalPos.of(level.dimension(), nearestTank.get()));
        } else {
            villager.getBrain().eraseMemory(ModMemoryModuleTypes.NEAREST_FISHTANK.get());
        }
    }

    @Override
    public Set<MemoryModuleType<?>> requires() {
        // Declaring the memory lets the brain know this sensor writes NEAREST_FISHTANK.
        return Set.of(ModMemoryModuleTypes.NEAREST_FISHTANK.get());
    }
}
