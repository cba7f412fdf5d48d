// Stand-in for Minecraft's MappedRegistry: an insertion-ordered map of holders; tags are read from
// data/<ns>/tags/<registry path>/<path>.json on the class path when first asked for.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Lifecycle;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Optional<HolderSet.Named<T>>> tags = new ConcurrentHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        this.key = key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        // No frozen check is made: Minecraft throws once a registry is frozen, while this stub
        // accepts entries at any time.
        if (byLocation.containsKey(entryKey.location())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        Holder.Reference<T> holder = new Holder.Reference<>(this, entryKey, value);
        byLocation.put(entryKey.location(), holder);
        byValue.put(value, holder);
        tags.clear();
        return holder;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    @Override
    public T get(ResourceLocation location) {
        Holder.Reference<T> h = location == null ? null : byLocation.get(location);
        return h == null ? null : h.value();
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return new LinkedHashSet<>(byLocation.keySet());
    }

    @Override
    public boolean containsKey(ResourceLocation location) {
        return byLocation.containsKey(location);
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation location) {
        return Optional.ofNullable(byLocation.get(location));
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    @Override
    public Stream<Holder.Reference<T>> holders() {
        return new ArrayList<>(byLocation.values()).stream();
    }

    @Override
    public Iterator<T> iterator() {
        return byLocation.values().stream().map(Holder.Reference::value).toList().iterator();
    }

    @Override
    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        // Tags are read lazily from the class path and cached until the next register call,
        // whereas Minecraft binds them from loaded data packs.
        Optional<HolderSet.Named<T>> cached = tags.get(tag);
        if (cached == null) {
            cached = loadTag(tag);
            tags.put(tag, cached);
        }
        return cached;
    }

    // Every file of the tag on the class path adds its values (ids of entries; "replace" drops those of earlier files).
    private Optional<HolderSet.Named<T>> loadTag(TagKey<T> tag) {
        ResourceLocation id = tag.location();
        String path = "data/" + id.getNamespace() + "/" + Registries.tagsDirPath(key) + "/" + id.getPath() + ".json";
        List<Holder<T>> contents = new ArrayList<>();
        boolean found = false;
        try {
            Enumeration<URL> urls = MappedRegistry.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                found = true;
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) contents.clear();
                    // Each value must be a plain id string: Minecraft's #tag references and
                    // objects with id and required are not handled, and ids absent from the
                    // registry are skipped instead of failing the tag.
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        Holder.Reference<T> h = byLocation.get(ResourceLocation.parse(e.getAsString()));
                        if (h != null && !contents.contains(h)) contents.add(h);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read tag " + path, e);
        }
        return found ? Optional.of(new HolderSet.Named<>(contents)) : Optional.empty();
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
