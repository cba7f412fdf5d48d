// Stand-in for Minecraft's DefaultedRegistry: a registry that answers a default entry on a miss.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> extends Registry<T> {
    ResourceLocation getDefaultKey();
}
