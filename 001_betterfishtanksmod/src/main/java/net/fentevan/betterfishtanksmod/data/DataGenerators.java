/*
 * Hooks the data-generation event on the mod bus and adds two client-side providers to the
 * generator's pack output. One is an item model provider; the other is a texture data provider
 * given the "betterfishtanks" namespace.
 */
package net.fentevan.betterfishtanksmod.data;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "betterfishtanks", bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        // includeClient() is passed as the run flag, so neither provider runs when only server
        // data is generated.
        generator.addProvider(event.includeClient(), new ModItemModelProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeClient(), new MintLibTextureDataProvider(packOutput, "betterfishtanks"));
    }
}
