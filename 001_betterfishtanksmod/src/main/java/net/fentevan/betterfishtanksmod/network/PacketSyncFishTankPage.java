/*
 * Carries the fish tank page the server settled on back to the client, which applies it to the
 * open tank screen. PacketChangeFishTankPage's handler sends it, and here the client updates the
 * menu's page and asks the screen to refresh.
 */
package net.fentevan.betterfishtanksmod.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.fentevan.betterfishtanksmod.screen.FishTankMenu;
import net.fentevan.betterfishtanksmod.screen.FishTankScreen;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketSyncFishTankPage(BlockPos pos, int currentPage) implements CustomPacketPayload {
    public static final Type<PacketSyncFishTankPage> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("betterfishtanks", "sync_fishtank_page")
    );
    
    public static final StreamCodec<FriendlyByteBuf, PacketSyncFishTankPage> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, PacketSyncFishTankPage::pos,
        ByteBufCodecs.VAR_INT, PacketSyncFishTankPage::currentPage,
        PacketSyncFishTankPage::new
    );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public void handle(IPayloadContext context) {
        context.enqueueWork(() -> {
            // Client classes are named in full here, and the payload is dropped if no fish tank
            // screen is open.
            net.minecraft.client.gui.screens.Screen currentScreen = 
                net.minecraft.client.Minecraft.getInstance().screen;
            if (currentScreen instanceof FishTankScreen fishTankScreen) {
                // A reply for a different tank is ignored, for example when the player has opened
                // another tank in the meantime.
                if (fishTankScreen.blockEntity.getBlockPos().equals(pos)) {
                    FishTankMenu menu = fishTankScreen.getMenu();
                    // The menu must hold the new page before onPageChanged runs, so the screen
                    // redraws from the updated value.
                    menu.setCurrentPage(currentPage);
                    fishTankScreen.onPageChanged();
                }
            }
        });
    }
}
