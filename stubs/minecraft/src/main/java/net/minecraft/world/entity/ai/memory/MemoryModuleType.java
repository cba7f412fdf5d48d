// Stand-in for Minecraft's MemoryModuleType: the key of one kind of brain memory (registered in its registry).
package net.minecraft.world.entity.ai.memory;

import com.mojang.serialization.Codec;
import java.util.Optional;

public class MemoryModuleType<U> {
    public MemoryModuleType(Optional<Codec<U>> codec) {}
}
