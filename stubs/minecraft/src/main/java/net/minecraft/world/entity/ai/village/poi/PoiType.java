// Stand-in for Minecraft's PoiType: a point of interest (e.g. a job site) made of the block states that count as it.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
    public static final Predicate<Holder<PoiType>> NONE = holder -> false;

    public boolean is(BlockState state) { return matchingStates.contains(state); }
}
