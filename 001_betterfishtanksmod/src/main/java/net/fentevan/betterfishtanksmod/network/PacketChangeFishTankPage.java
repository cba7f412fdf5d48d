/*
 * Carries a client's request to switch the page of the fish tank at a block position, and answers
 * it from the server. The handler changes the tank's page, then sends a PacketSyncFishTankPage
 * back to the same player so the open screen can redraw.
 */
package net.fentevan.betterfishtanksmod.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.screen.FishTankMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketChangeFishTankPage(BlockPos pos, int newPage) implements CustomPacketPayload {
    public static final Type<PacketChangeFishTankPage> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("betterfishtanks", "change_fishtank_page")
    );
    
    /**
     * The position is written first and the page second, as a variable-length int. This order is
     * the wire order and matches the constructor's parameter order.
     */
    public static final StreamCodec<FriendlyByteBuf, PacketChangeFishTankPage> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, PacketChangeFishTankPage::pos,
        ByteBufCodecs.VAR_INT, PacketChangeFishTankPage::newPage,
        PacketChangeFishTankPage::new
    );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public void handle(IPayloadContext context) {
        // enqueueWork moves the change onto the main game thread, where block entities may be read
        // and changed.
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            // only the tank whose menu the player has open
            if (player != null && player.containerMenu instanceof FishTankMenu menu && menu.blockEntity.getBlockPos().equals(pos)) {
                BlockEntity blockEntity = player.level().getBlockEntity(pos);
                if (blockEntity instanceof FishTankBlockEntity fishTank) {
                    // This handler does not range-check newPage.
                    fishTank.setCurrentPage(newPage);
                    // The reply carries the value read back from the tank, not newPage, so the
                    // client shows whatever the tank stored.
                    ModMessages.sendToPlayer(new PacketSyncFishTankPage(pos, fishTank.getCurrentPage()), player);
                }
            }
        });
    }
}
