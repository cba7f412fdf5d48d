// Stand-in for Minecraft's MenuType: builds a menu of one kind (with NeoForge's create taking the opening buffer).
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        // The required features are dropped here, while the game's MenuType keeps them.
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        return constructor.create(containerId, playerInventory, extraData);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory playerInventory);

        default T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
            return create(containerId, playerInventory);
        }
    }
}
