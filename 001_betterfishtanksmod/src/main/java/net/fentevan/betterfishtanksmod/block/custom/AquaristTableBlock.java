/*
 * Aquarist table block that owns an AquaristTableBlockEntity. It creates that entity and has it
 * ticked. When a player uses the block with an empty hand, it opens the entity's menu on the
 * server. It calls the entity's drops method when the block is swapped for a different block.
 */
package net.fentevan.betterfishtanksmod.block.custom;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.fentevan.betterfishtanksmod.block.entity.AquaristTableBlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class AquaristTableBlock extends BaseEntityBlock {

    /**
     * simpleCodec rebuilds the block from its properties alone, matching the one-argument
     * constructor; codec() hands this instance back.
     */
    public static final MapCodec<AquaristTableBlock> CODEC = simpleCodec(AquaristTableBlock::new);

    public AquaristTableBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        // BaseEntityBlock renders as INVISIBLE by default, so without MODEL the table would draw
        // nothing.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AquaristTableBlockEntity(pos, state);
    }

    @Override
    public void onRemove(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // onRemove also runs when only the block state changes. Comparing blocks means contents
        // drop only when the table is really replaced, for example by air, and not on a state
        // update.
        if (!pState.is(pNewState.getBlock())) {
            if (pLevel.getBlockEntity(pPos) instanceof AquaristTableBlockEntity aquaristTable) {
                aquaristTable.drops();
            }
        }
        super.onRemove(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, BlockHitResult pHit) {
        // The client only reports SUCCESS so the hand swings; the menu itself is opened by the
        // server alone.
        if (pLevel.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        if (pLevel.getBlockEntity(pPos) instanceof AquaristTableBlockEntity aquaristTable && pPlayer instanceof ServerPlayer serverPlayer) {
            // This overload writes pPos into the menu's extra data, which reaches the client-side
            // menu constructor.
            serverPlayer.openMenu(aquaristTable, pPos);
        }
        return InteractionResult.CONSUME;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns null unless type is AQUARIST_TABLE_BE, so the lambda only
        // ever gets this table's entity. There is no side check, so tick runs on both client and
        // server.
        return createTickerHelper(type, ModBlockEntities.AQUARIST_TABLE_BE.get(),
                (tickLevel, tickPos, tickState, tickBlockEntity) -> tickBlockEntity.tick(tickLevel, tickPos, tickState));
    }
}
