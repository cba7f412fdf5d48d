/*
 * Client-side handlers that feed decoration models and fluid rendering into the game's loading
 * steps. At model registration, each decoration type that renders a model from a non-vanilla
 * location has its identifier added to the set the game loads. Once baking completes, the baked
 * models are handed to the fish tank renderer, which keeps them for per-type lookup. A separate
 * handler attaches a render extension to the translucent lava fluid type.
 */
package net.fentevan.betterfishtanksmod.client;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.fentevan.betterfishtanksmod.block.custom.decor.DecorationType;
import net.fentevan.betterfishtanksmod.client.renderer.FishTankBlockEntityRenderer;
import net.fentevan.betterfishtanksmod.client.renderer.TranslucentLavaFluidTypeExtensions;
import net.fentevan.betterfishtanksmod.fluid.ModFluidTypes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public class ClientEvents {

    @SubscribeEvent
    public static void onModelsRegistered(ModelEvent.RegisterAdditional event) {
        for (DecorationType type : DecorationType.values()) {
            // Types flagged as vanilla models are not registered here, yet bakeModels still looks
            // them up, so they resolve only if the game loads them some other way; otherwise they
            // bake as the missing model and get logged.
            if (type.rendersModel() && !type.isVanillaModel()) {
                ModelResourceLocation mrl = type.getModelIdentifier();
                // Types without an identifier are skipped so register is never called with null.
                if (mrl != null) {
                    event.register(mrl);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onModelsBaked(ModelEvent.BakingCompleted event) {
        ModelManager modelManager = event.getModelManager();
        // Runs after every bake, including resource reloads, so the renderer's model map is
        // rebuilt from the fresh model manager each time.
        FishTankBlockEntityRenderer.bakeModels(modelManager);
    }

    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        // Register lava fluid extensions for the translucent lava type
        event.registerFluidType(
                new TranslucentLavaFluidTypeExtensions(
                        ModFluidTypes.LAVA_STILL_RL,
                        ModFluidTypes.LAVA_FLOWING_RL,
                        0xFFFF6000), // Default lava color (orange)
                ModFluidTypes.TRANSLUCENT_LAVA_FLUID_TYPE.get());
    }
}
