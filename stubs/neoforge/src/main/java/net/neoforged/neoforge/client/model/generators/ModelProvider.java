// Stand-in for NeoForge's ModelProvider: a data provider that collects the models a mod builds in registerModels and
// writes each to assets/<ns>/models/<path>.json.
package net.neoforged.neoforge.client.model.generators;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    public static final ExistingFileHelper.ResourceType TEXTURE = new ExistingFileHelper.ResourceType(".png", "textures");
    public static final ExistingFileHelper.ResourceType MODEL = new ExistingFileHelper.ResourceType(".json", "models");

    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();
    private final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;

    protected ModelProvider(PackOutput output, String modid, String folder, BiFunction<ResourceLocation, ExistingFileHelper, T> factory,
                            ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    // The model <modid>:<folder>/<name>.
    public T getBuilder(String name) {
        // The name always goes under modid and folder here, whereas NeoForge's getBuilder also
        // takes a namespaced name with a colon, adds the folder only when the path has no slash,
        // and records the model as generated with the file helper.
        return generatedModels.computeIfAbsent(modLoc(folder + "/" + name), loc -> factory.apply(loc, existingFileHelper));
    }

    public T withExistingParent(String name, String parent) {
        return getBuilder(name).parent(mcLoc(parent));
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        Path root = output.getOutputFolder(PackOutput.Target.RESOURCE_PACK);
        return CompletableFuture.allOf(generatedModels.entrySet().stream()
                .map(e -> DataProvider.saveStable(cache, e.getValue().toJson(),
                        root.resolve(e.getKey().getNamespace()).resolve("models").resolve(e.getKey().getPath() + ".json")))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Models: " + modid;
    }
}
