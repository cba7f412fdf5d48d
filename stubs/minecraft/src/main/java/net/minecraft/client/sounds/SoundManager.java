// Stand-in for Minecraft's SoundManager: keeps the playing sound instances, ticks the tickable ones and drops stopped ones;
// a sound plays only if its event is in its namespace's sounds.json with an existing sound file (vanilla's are not checked).
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoundManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(SoundManager.class);
    private final List<SoundInstance> playing = new ArrayList<>();
    private final Map<String, Set<String>> knownEvents = new HashMap<>();

    public void play(SoundInstance sound) {
        ResourceLocation id = sound.getLocation();
        if (!isKnown(id)) {
            LOGGER.warn("Unable to play unknown soundEvent: {}", id);
        } else if (sound.getVolume() > 0.0F || sound.canStartSilent()) {
            if (!playing.contains(sound)) {
                playing.add(sound);
            }
        }
    }

    public void stop(SoundInstance sound) {
        playing.remove(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return playing.contains(sound);
    }

    public void tick(boolean isGamePaused) {
        if (isGamePaused) {
            return;
        }
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.tick();
                if (tickable.isStopped()) {
                    playing.remove(sound);
                }
            } else if (!sound.isLooping()) {
                playing.remove(sound);
            }
        }
    }

    // Stand-in extra for tests: the sounds playing now.
    public List<SoundInstance> getPlayingSounds() {
        return Collections.unmodifiableList(playing);
    }

    private boolean isKnown(ResourceLocation id) {
        // Any id in the minecraft namespace counts as known here, even one no sounds.json lists,
        // while Minecraft warns for every event missing from its loaded sound definitions.
        return id.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)
                || knownEvents.computeIfAbsent(id.getNamespace(), SoundManager::readSoundsJson).contains(id.getPath());
    }

    // Events of assets/<ns>/sounds.json that have at least one existing sound (files are sounds/<path>.ogg; vanilla files are not shipped and count as present).
    private static Set<String> readSoundsJson(String namespace) {
        Set<String> events = new HashSet<>();
        ClassLoader loader = SoundManager.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("assets/" + namespace + "/sounds.json")) {
            if (in == null) {
                return events;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> event : json.entrySet()) {
                for (JsonElement sound : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                    ResourceLocation name = ResourceLocation.parse(sound.getAsString());
                    if (name.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) || loader.getResource("assets/" + name.getNamespace() + "/sounds/" + name.getPath() + ".ogg") != null) {
                        events.add(event.getKey());
                    } else {
                        LOGGER.warn("File {} does not exist, cannot add it to event {}", name, event.getKey());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read sounds.json of " + namespace, e);
        }
        return events;
    }
}
