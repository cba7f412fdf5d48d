package net.fentevan.betterfishtanksmod;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.startup.Launcher;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeAll;

/** Boots the mod through the NeoForge stand-in's start once, then acts as the game would. */
abstract class GameTest {
    /**
     * Shared by every test class and set once in boot, so tests undo what they place in the level.
     */
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void boot() {
        Launcher.boot();
        server = ServerLifecycleHooks.getCurrentServer();
        level = server.overworld();
        player = level.players().get(0);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // One loop step is one game tick: the server first, then the client; the supplier
            // always reports time left.
            server.tickServer(() -> true);
            Minecraft.getInstance().tick();
        }
    }

    /** The player stands next to pos and uses the stack in its main hand on the top face of pos. */
    static void useOn(BlockPos pos, ItemStack stack) {
        // For pos (10, 1, 10) the player stands at (10.5, 2, 12.5) and the hit lands at (10.5, 2,
        // 10.5), the centre of the top face.
        player.setPos(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
    }
}
