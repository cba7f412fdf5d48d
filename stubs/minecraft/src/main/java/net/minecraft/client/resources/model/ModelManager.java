// Stand-in for Minecraft's ModelManager: bakes one model per requested standalone model and per block state of the
// registered blocks (variant "prop=value,..."); anything else is the missing model.
package net.minecraft.client.resources.model;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ModelManager {
    private final BakedModel missingModel = new Baked(new ModelResourceLocation(
            net.minecraft.resources.ResourceLocation.withDefaultNamespace("builtin/missing"), "missing"));
    private final Map<ModelResourceLocation, BakedModel> bakedRegistry = new ConcurrentHashMap<>();

    /** Bakes the standalone models named by mods (NeoForge's ModelEvent.RegisterAdditional). */
    public void bakeStandalone(Collection<ModelResourceLocation> standaloneModels) {
        standaloneModels.forEach(id -> bakedRegistry.computeIfAbsent(id, Baked::new));
    }

    public BakedModel getModel(ModelResourceLocation id) {
        BakedModel model = bakedRegistry.get(id);
        // The game bakes every model once on resource reload; here a block-state model is baked on
        // first request, only if its block is registered and the variant matches one of its
        // states, otherwise the missing model is returned.
        if (model == null && isBlockStateModel(id)) model = bakedRegistry.computeIfAbsent(id, Baked::new);
        return model == null ? missingModel : model;
    }

    public BakedModel getMissingModel() {
        return missingModel;
    }

    private static boolean isBlockStateModel(ModelResourceLocation id) {
        if (!BuiltInRegistries.BLOCK.containsKey(id.id())) return false;
        Block block = BuiltInRegistries.BLOCK.get(id.id());
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            if (variantOf(state).equals(id.variant())) return true;
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String variantOf(BlockState state) {
        return state.getValues().entrySet().stream()
                .sorted(Map.Entry.comparingByKey((a, b) -> a.getName().compareTo(b.getName())))
                .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName(e.getValue()))
                .collect(Collectors.joining(","));
    }

    private record Baked(ModelResourceLocation id) implements BakedModel {
    }
}
