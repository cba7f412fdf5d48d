/*
 * Holds a shared pretty-printing Gson instance and a handler subscribed to the server stopping
 * event.
 */
package net.fentevan.betterfishtanksmod.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public class SaveFishPoolHandler {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        
    }
}
