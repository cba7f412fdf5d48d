// Stand-in for Fabric Loader's FabricLoaderImpl: the game directory is the working directory (with its config folder);
// it keeps the entrypoint instances the start made.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    private FabricLoaderImpl() {
    }

    @Override
    public Path getGameDir() {
        return Path.of("").toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        try {
            return Files.createDirectories(getGameDir().resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }

    // Called by the start with each entrypoint instance it made, in mod order.
    public void addEntrypoint(String key, Object instance) {
        entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(instance);
    }
}
