// Stand-in for Minecraft's ResourceManager: finds pack files by location; the server's reads data/<ns>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation location);

    static ResourceManager classPath(String packRoot) {
        return location -> {
            String path = packRoot + "/" + location.getNamespace() + "/" + location.getPath();
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URL url = (loader != null ? loader : ResourceManager.class.getClassLoader()).getResource(path);
            return url == null ? Optional.empty() : Optional.of(new Resource(url::openStream));
        };
    }
}
