// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their codec, handler and directions.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new NetworkRegistry.Registration<>(codec, handler, true, false));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new NetworkRegistry.Registration<>(codec, handler, false, true));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new NetworkRegistry.Registration<>(codec, handler, true, true));
    }

    private PayloadRegistrar add(CustomPacketPayload.Type<?> type, NetworkRegistry.Registration<?> registration) {
        if (NetworkRegistry.PAYLOADS.putIfAbsent(type.id(), registration) != null) {
            throw new IllegalArgumentException("Payload " + type.id() + " registered twice (version " + version + ")");
        }
        return this;
    }
}
