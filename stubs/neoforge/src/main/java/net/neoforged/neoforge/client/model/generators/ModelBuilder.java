// Stand-in for NeoForge's ModelBuilder: a model file being generated (parent and textures), written as JSON.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelBuilder<T extends ModelBuilder<T>> {
    protected final ExistingFileHelper existingFileHelper;
    protected ResourceLocation parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();

    /**
     * The location argument is ignored in this stub, unlike NeoForge, where the builder is a
     * ModelFile that keeps its location.
     */
    protected ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T parent(ResourceLocation parent) {
        if (!existingFileHelper.exists(parent, ModelProvider.MODEL)) throw new IllegalStateException("Model " + parent + " does not exist in any known resource pack");
        this.parent = parent;
        return self();
    }

    public T texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, ModelProvider.TEXTURE)) throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        textures.put(key, texture.toString());
        return self();
    }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        if (parent != null) root.addProperty("parent", parent.toString());
        if (!textures.isEmpty()) {
            JsonObject textureObj = new JsonObject();
            textures.forEach(textureObj::addProperty);
            root.add("textures", textureObj);
        }
        return root;
    }
}
