// Stand-in for NeoForge's IPayloadContext: who a payload came from and a way to run work on the main thread.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The server player for a payload sent to the server; the client's local player for one sent to a client. */
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
