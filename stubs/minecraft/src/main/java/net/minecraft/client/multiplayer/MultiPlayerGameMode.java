// Stand-in for Minecraft's MultiPlayerGameMode: the client's actions on menus, carried out on the server player's open menu
// (the integrated server runs in this process, so the "packet" is a direct call).
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The server's twin of the client's player (same UUID), or null when no integrated server runs. */
    @Nullable
    public ServerPlayer getServerPlayer() {
        MinecraftServer server = minecraft.getSingleplayerServer();
        if (server == null || minecraft.player == null) return null;
        for (ServerLevel level : server.getAllLevels()) {
            for (ServerPlayer player : level.players()) {
                if (player.getUUID().equals(minecraft.player.getUUID())) return player;
            }
        }
        return null;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = getServerPlayer();
        if (player == null) return;
        AbstractContainerMenu menu = player.containerMenu;
        if (menu.containerId == containerId && !player.isSpectator() && menu.stillValid(player) && menu.clickMenuButton(player, buttonId)) {
            menu.broadcastChanges();
        }
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
        ServerPlayer serverPlayer = getServerPlayer();
        if (serverPlayer == null) return;
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu.containerId == containerId && menu.stillValid(serverPlayer)) {
            menu.clicked(slotId, mouseButton, clickType, serverPlayer);
            menu.broadcastChanges();
        }
    }
}
