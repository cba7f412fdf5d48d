package net.nortemex.immersivewind;

import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.BeforeAll;

/** Boots the mod through the Fabric stand-in's start once, then acts as the game would. */
public abstract class GameTest {
    protected static Minecraft mc;
    protected static ServerLevel level;

    @BeforeAll
    static void boot() {
        // @BeforeAll runs this once per test class, and mc and level are shared by all its tests.
        Launcher.boot();
        mc = Minecraft.getInstance();
        // Tests write blocks into the server overworld and read block entities and particles from
        // the client side.
        level = mc.getSingleplayerServer().overworld();
    }

    protected static void tick(int ticks) {
        // Each call advances the game by exactly one tick.
        for (int i = 0; i < ticks; i++) Launcher.tick();
    }
}
