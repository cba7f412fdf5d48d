/*
 * Sends the GUI type a client picked for the aquarist table at a given position to the server,
 * which stores it on that table's block entity. The enum travels as its ordinal. The handler
 * applies it only when the sender's open menu belongs to that same table, and it sends nothing
 * back.
 */
package net.fentevan.betterfishtanksmod.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.fentevan.betterfishtanksmod.block.entity.AquaristTableBlockEntity;
import net.fentevan.betterfishtanksmod.screen.AquaristTableMenu;
import net.fentevan.betterfishtanksmod.screen.guitype.GuiType;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketSetGuiType(BlockPos pos, GuiType guiType) implements CustomPacketPayload {
    public static final Type<PacketSetGuiType> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("betterfishtanks", "set_gui_type")
    );
    
    /**
     * The enum is encoded by its ordinal. For example, the third constant is sent as 2 and decoded
     * as values()[2]. Both sides need the constants in the same order, and an index outside
     * values() throws during decoding.
     */
    public static final StreamCodec<ByteBuf, GuiType> GUI_TYPE_STREAM_CODEC = 
        ByteBufCodecs.VAR_INT.map(
            idx -> GuiType.values()[idx],
            GuiType::ordinal
        );
    
    public static final StreamCodec<FriendlyByteBuf, PacketSetGuiType> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, PacketSetGuiType::pos,
        GUI_TYPE_STREAM_CODEC, PacketSetGuiType::guiType,
        PacketSetGuiType::new
    );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public void handle(IPayloadContext context) {
        // This runs on the main thread. The block entity is looked up again from the world and
        // type-checked, not taken from the menu.
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            // only the table whose menu the player has open
            if (player != null && player.containerMenu instanceof AquaristTableMenu menu && menu.blockEntity.getBlockPos().equals(pos)) {
                BlockEntity blockEntity = player.level().getBlockEntity(pos);
                if (blockEntity instanceof AquaristTableBlockEntity aquaristTable) {
                    aquaristTable.setGuiType(guiType);
                }
            }
        });
    }
}
