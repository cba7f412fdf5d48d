// Stand-in for Minecraft's ServerPlayer: the server's player; its menus open on, and are synchronised with, the client player of the same UUID.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;
    private int containerCounter;
    private final ContainerSynchronizer containerSynchronizer = new ContainerSynchronizer() {
        @Override
        public void sendInitialData(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried, int[] data) {
            for (int i = 0; i < items.size(); i++) sendSlotChange(menu, i, items.get(i));
            sendCarriedChange(menu, carried);
            for (int i = 0; i < data.length; i++) sendDataChange(menu, i, data[i]);
        }

        // Slots over a container the client shares with the server (block entities) already match and are skipped.
        @Override
        public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null && slot < client.slots.size() && !ItemStack.matches(client.getSlot(slot).getItem(), stack)) {
                client.setItem(slot, 0, stack);
            }
        }

        @Override
        public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) client.setCarried(stack);
        }

        @Override
        public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) client.setData(id, value);
        }
    };

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, ClientInformation clientInformation) {
        // Starts at the origin facing yaw 0, where the game places a new player at the level's
        // shared spawn position and angle.
        super(level, BlockPos.ZERO, 0.0F, gameProfile);
        this.gameMode = new ServerPlayerGameMode(this);
        initMenu(inventoryMenu);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    // The stand-in's players always play in survival.
    @Override
    public boolean isSpectator() {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
        if (!containerMenu.stillValid(this)) closeContainer();
    }

    // NeoForge's IPlayerExtension: the client's menu is made from a buffer holding the position.
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        return openMenu(provider, buf -> buf.writeBlockPos(pos));
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        Minecraft client = client();
        if (client != null) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level().registryAccess());
            if (extraDataWriter != null) extraDataWriter.accept(buf);
            openOnClient(client, menu.getType(), menu.containerId, provider.getDisplayName(), buf);
        }
        // No container-open event is posted here, whereas NeoForge posts PlayerContainerEvent.Open
        // when a menu opens.
        initMenu(menu);
        return OptionalInt.of(containerCounter);
    }

    // As the client does on the open-screen packet: a menu type without a registered screen opens nothing there.
    private static <T extends AbstractContainerMenu> void openOnClient(Minecraft client, MenuType<T> type, int id, Component title, RegistryFriendlyByteBuf buf) {
        MenuScreens.getScreenFactory(type, client, id, title).ifPresent(factory -> {
            T menu = type.create(id, client.player.getInventory(), buf);
            client.player.containerMenu = menu;
            client.setScreen(factory.create(menu, client.player.getInventory(), title));
        });
    }

    private void initMenu(AbstractContainerMenu menu) {
        menu.setSynchronizer(containerSynchronizer);
    }

    @Override
    public void closeContainer() {
        Minecraft client = client();
        if (client != null && client.player.containerMenu.containerId == containerMenu.containerId && containerMenu != inventoryMenu) {
            client.player.containerMenu = client.player.inventoryMenu;
            client.setScreen(null);
        }
        doCloseContainer();
    }

    public void doCloseContainer() {
        containerMenu.removed(this);
        // The game also copies the closed menu's remote state into the inventory menu through
        // transferState before switching; that step is left out here.
        containerMenu = inventoryMenu;
    }

    @Nullable
    private Minecraft client() {
        Minecraft client = Minecraft.getInstance();
        return client != null && client.player != null && client.player.getUUID().equals(getUUID()) ? client : null;
    }

    @Nullable
    private AbstractContainerMenu clientMenu(AbstractContainerMenu menu) {
        Minecraft client = client();
        return client != null && client.player.containerMenu.containerId == menu.containerId ? client.player.containerMenu : null;
    }
}
