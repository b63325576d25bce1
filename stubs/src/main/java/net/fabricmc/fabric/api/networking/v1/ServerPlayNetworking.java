// Stand-in for Fabric's server networking: encodes the payload with its registered codec, records
// the decoded copy on the player's connection and hands it to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(ServerPlayer player, T payload) {
        StreamCodec<ByteBuf, T> codec = PayloadTypeRegistry.playS2C().codec((CustomPacketPayload.Type<T>) payload.type());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type not registered: " + payload.type().id());
        }
        ByteBuf buffer = Unpooled.buffer();
        codec.encode(buffer, payload);
        T received = codec.decode(buffer);
        player.connection.send(received);
        ClientPlayNetworking.receive(received);
    }
}
