/*
 * Decides, per block state, whether a lantern block gets a LanternBlockEntity, a client-only
 * ticker and an invisible model. LanternBlockMixin forwards the three LanternBlock methods here.
 * Only plain and soul lanterns pass the state test.
 */
package net.nortemex.immersivewind.entityblocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.nortemex.immersivewind.wind.WindMod;

/**
 * What LanternBlockMixin gives vanilla lanterns and soul lanterns: a LanternBlockEntity, its client ticker,
 * and an invisible block model, since LanternBlockEntityRenderer draws them.
 */
public class LanternBlockEntityHooks {

    private static boolean isLantern(BlockState state) {
        return state.is(Blocks.LANTERN) || state.is(Blocks.SOUL_LANTERN);
    }

    public static BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Returning null leaves states that are not lanterns without a block entity.
        return isLantern(state) ? new LanternBlockEntity(pos, state) : null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // A null ticker means that entity is not ticked, so ticking happens only on the client and
        // only for the lantern entity type.
        if (!level.isClientSide || type != WindMod.LANTERN_ENTITY) {
            return null;
        }
        BlockEntityTicker<LanternBlockEntity> ticker = LanternBlockEntity::tick;
        // The unchecked cast holds because type was just checked to be LANTERN_ENTITY.
        return (BlockEntityTicker<T>) ticker;
    }

    public static RenderShape getRenderShape(BlockState state) {
        return isLantern(state) ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }
}
