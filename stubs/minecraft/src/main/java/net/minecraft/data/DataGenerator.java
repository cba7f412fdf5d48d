// Stand-in for Minecraft's DataGenerator: the providers of a data run, run one after another into one folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataGenerator {
    private final PackOutput vanillaPackOutput;
    private final boolean alwaysGenerate;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    public DataGenerator(Path rootOutputFolder, boolean alwaysGenerate) {
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
        this.alwaysGenerate = alwaysGenerate;
    }

    public PackOutput getPackOutput() {
        return vanillaPackOutput;
    }

    public <T extends DataProvider> T addProvider(boolean toRun, T provider) {
        if (toRun || alwaysGenerate) {
            if (providersToRun.putIfAbsent(provider.getName(), provider) != null) {
                throw new IllegalStateException("Duplicate provider: " + provider.getName());
            }
        }
        return provider;
    }

    public void run() throws IOException {
        for (DataProvider provider : providersToRun.values()) {
            try {
                // Writes go straight through CachedOutput.NO_CACHE, unlike the game's run, which
                // keeps a hash cache and skips files that have not changed.
                provider.run(CachedOutput.NO_CACHE).join();
            } catch (RuntimeException e) {
                throw new IOException("Provider " + provider.getName() + " failed", e);
            }
        }
    }
}
