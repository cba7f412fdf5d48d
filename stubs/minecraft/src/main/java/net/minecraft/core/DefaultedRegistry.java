// Stand-in for Minecraft's DefaultedRegistry: a registry that answers a default entry on a miss.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
