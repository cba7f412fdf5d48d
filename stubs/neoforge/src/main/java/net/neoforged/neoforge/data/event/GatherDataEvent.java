// Stand-in for NeoForge's GatherDataEvent: posted on each mod's bus in a data run, so that the mod adds its data providers
// to the run's generator.
package net.neoforged.neoforge.data.event;

import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GatherDataEvent extends Event {
    private final ModContainer modContainer;
    private final DataGenerator dataGenerator;
    private final DataGeneratorConfig config;
    private final ExistingFileHelper existingFileHelper;

    public GatherDataEvent(ModContainer mc, DataGenerator dataGenerator, DataGeneratorConfig dataGeneratorConfig, ExistingFileHelper existingFileHelper) {
        this.modContainer = mc;
        this.dataGenerator = dataGenerator;
        this.config = dataGeneratorConfig;
        this.existingFileHelper = existingFileHelper;
    }

    public ModContainer getModContainer() {
        return modContainer;
    }

    public DataGenerator getGenerator() {
        return dataGenerator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public boolean includeServer() {
        return config.server;
    }

    public boolean includeClient() {
        return config.client;
    }

    /** Which sides' data the run generates. */
    public static class DataGeneratorConfig {
        private final boolean server;
        private final boolean client;

        public DataGeneratorConfig(boolean server, boolean client) {
            this.server = server;
            this.client = client;
        }
    }
}
