// Stand-in for Minecraft's LocalPlayer: the client's player, a twin of its ServerPlayer (same profile) in the client level.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    protected final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile, BlockPos pos) {
        super(level, pos, 0.0F, profile);
        this.minecraft = minecraft;
    }

    @Override
    public boolean isSpectator() {
        ServerPlayer server = minecraft.gameMode.getServerPlayer();
        return server != null && server.isSpectator();
    }

    /** As the game does: tells the server to close the open menu, then closes it here and the screen. */
    @Override
    public void closeContainer() {
        ServerPlayer server = minecraft.gameMode.getServerPlayer();
        if (server != null) server.doCloseContainer();
        super.closeContainer();
        minecraft.setScreen(null);
    }
}
