// Stand-in for Minecraft's Minecraft: the client singleton (player, level, screen, font, game mode, particle engine,
// model/texture/sound managers), joined to the integrated server that the loader's start runs in the same process.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final ParticleEngine particleEngine;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    @Nullable
    public Screen screen;
    @Nullable
    public MultiPlayerGameMode gameMode;
    private final TextureManager textureManager = new TextureManager();
    private final ModelManager modelManager = new ModelManager();
    private final SoundManager soundManager = new SoundManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    @Nullable
    private MinecraftServer singleplayerServer;

    public Minecraft() {
        instance = this;
        particleEngine = new ParticleEngine(null, textureManager);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Stand-in for joining a single-player world: a player "Player" joins the server's overworld; the client gets a level
     *  over it and a local player twin. */
    public void joinIntegratedServer(MinecraftServer server) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        ServerPlayer serverPlayer = new ServerPlayer(server, server.overworld(), profile, ClientInformation.createDefault());
        server.overworld().addNewPlayer(serverPlayer);
        singleplayerServer = server;
        level = new ClientLevel(serverPlayer.serverLevel(), this);
        particleEngine.setLevel(level);
        gameMode = new MultiPlayerGameMode(this);
        player = new LocalPlayer(this, level, serverPlayer.getGameProfile(), serverPlayer.blockPosition());
        player.moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
    }

    @Nullable
    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        // The screen is always sized 427x240 here, while the game passes the window's GUI-scaled
        // width and height.
        if (screen != null) screen.init(this, 427, 240);
    }

    public boolean isPaused() {
        return screen != null && screen.isPauseScreen();
    }

    /** One client tick: the screen, the client level's block entities, particles and sounds. */
    public void tick() {
        // The game's tick also advances the game mode and the player and calls the level's
        // tickEntities. Here only the screen, ClientLevel.tick, the particles and the sounds are
        // ticked.
        if (screen != null) screen.tick();
        boolean paused = isPaused();
        if (!paused && level != null) {
            level.tick(() -> true);
            particleEngine.tick();
        }
        soundManager.tick(paused);
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }
}
