/*
 * Registers the mod's three custom payloads under one namespace and provides two helpers for
 * sending them: requests go to the server through sendToServer, and replies go to one player
 * through sendToPlayer. Each registered handler only forwards to the payload's own handle method,
 * so all receiving logic lives in the payload records.
 */
package net.fentevan.betterfishtanksmod.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModMessages {
    private static PayloadRegistrar registrar;
    
    public static void register(RegisterPayloadHandlersEvent event) {
        // This must run during the payload registration event, and every registration below goes
        // through this registrar.
        registrar = event.registrar("betterfishtanks");
        
        registrar.playBidirectional(
            PacketSetGuiType.TYPE,
            PacketSetGuiType.STREAM_CODEC,
            (payload, context) -> payload.handle(context)
        );
        
        registrar.playBidirectional(
            PacketChangeFishTankPage.TYPE,
            PacketChangeFishTankPage.STREAM_CODEC,
            (payload, context) -> payload.handle(context)
        );
        
        registrar.playBidirectional(
            PacketSyncFishTankPage.TYPE,
            PacketSyncFishTankPage.STREAM_CODEC,
            (payload, context) -> payload.handle(context)
        );
    }
    
    public static <MSG> void sendToServer(MSG message) {
        PacketDistributor.sendToServer((CustomPacketPayload) message);
    }
    
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, (CustomPacketPayload) message);
    }
}
