// Stand-in for NeoForge's RegisterCapabilitiesEvent: mods attach capability providers to block entity types.
package net.neoforged.neoforge.capabilities;

import java.util.function.BiFunction;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    /** Several providers may serve one type: the first non-null answer wins, in registration order. */
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType,
                                                                 ICapabilityProvider<? super BE, C, T> provider) {
        BiFunction<BlockEntity, C, T> added = (be, context) -> provider.getCapability((BE) be, context);
        capability.providers.merge(blockEntityType, added, (first, next) -> (be, context) -> {
            T answer = first.apply(be, context);
            return answer != null ? answer : next.apply(be, context);
        });
    }
}
