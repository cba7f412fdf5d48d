// Stand-in for NeoForge's PacketDistributor: sends payloads between the client and the integrated server in this process
// (each payload is encoded, decoded and handled on the other side with that side's player).
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft minecraft = Minecraft.getInstance();
        ServerPlayer receiver = minecraft == null || minecraft.gameMode == null ? null : minecraft.gameMode.getServerPlayer();
        if (receiver == null) throw new IllegalStateException("Cannot send " + payload.type().id() + " to the server: not connected");
        NetworkRegistry.deliver(payload, receiver, receiver.level().registryAccess());
        for (CustomPacketPayload p : payloads) NetworkRegistry.deliver(p, receiver, receiver.level().registryAccess());
    }

    /** Reaches the client only when the player is the twin of the client's local player (the only connected client). */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.player == null || !minecraft.player.getUUID().equals(player.getUUID())) return;
        NetworkRegistry.deliver(payload, minecraft.player, player.level().registryAccess());
        for (CustomPacketPayload p : payloads) NetworkRegistry.deliver(p, minecraft.player, player.level().registryAccess());
    }
}
