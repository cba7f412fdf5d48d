// Stand-in for NeoForge's RegisterCapabilitiesEvent: mods attach capability providers to block entity types.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType,
                                                                 ICapabilityProvider<? super BE, C, T> provider) {
        // Stored per block entity type; NeoForge registers it per valid block.
        capability.providers.put(blockEntityType, (be, context) -> provider.getCapability((BE) be, context));
    }
}
