// Stand-in for NeoForge's GatherDataEvent: posted on each mod's bus in a data run, so that the mod adds its data providers
// to the run's generator.
package net.neoforged.neoforge.data.event;

import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GatherDataEvent extends Event {
    private final DataGenerator dataGenerator;
    private final boolean includeClient;
    private final ExistingFileHelper existingFileHelper;

    public GatherDataEvent(DataGenerator dataGenerator, boolean includeClient, ExistingFileHelper existingFileHelper) {
        this.dataGenerator = dataGenerator;
        this.includeClient = includeClient;
        this.existingFileHelper = existingFileHelper;
    }

    public DataGenerator getGenerator() {
        return dataGenerator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public boolean includeClient() {
        return includeClient;
    }
}
