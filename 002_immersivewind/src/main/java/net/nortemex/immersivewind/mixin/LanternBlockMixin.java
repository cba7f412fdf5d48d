/*
 * Mixes into the vanilla LanternBlock so it also implements EntityBlock. It forwards block-entity
 * creation, ticker lookup and render shape to LanternBlockEntityHooks, where the per-state choice
 * is made.
 */
package net.nortemex.immersivewind.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.nortemex.immersivewind.entityblocks.LanternBlockEntityHooks;

import org.spongepowered.asm.mixin.Mixin;

// Makes vanilla lanterns entity blocks; the work is in LanternBlockEntityHooks
@Mixin(LanternBlock.class)
public abstract class LanternBlockMixin extends Block implements EntityBlock {

    /**
     * Only here so the class compiles as a subclass of Block; Mixin applies the methods below to
     * LanternBlock itself.
     */
    private LanternBlockMixin(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return LanternBlockEntityHooks.newBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return LanternBlockEntityHooks.getTicker(level, state, type);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // Replaces Block's shape for every lantern state, so lantern states draw no block model of
        // their own.
        return LanternBlockEntityHooks.getRenderShape(state);
    }
}
