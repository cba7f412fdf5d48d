// Stand-in for NeoForge's ExistingFileHelper: tells data providers whether a resource they refer to exists
// (looked up on the class path; vanilla "minecraft" resources are not shipped here and count as existing).
package net.neoforged.neoforge.common.data;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final boolean enable;

    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable, @Nullable String assetIndex, @Nullable File assetsDir) {
        this.enable = enable;
    }

    public boolean exists(ResourceLocation loc, ResourceType type) {
        if (!enable || ResourceLocation.DEFAULT_NAMESPACE.equals(loc.getNamespace())) return true;
        String path = "assets/" + loc.getNamespace() + "/" + type.prefix() + "/" + loc.getPath() + type.suffix();
        return ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }

    public record ResourceType(String suffix, String prefix) {
    }
}
