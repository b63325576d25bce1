// Stand-in for the server's play connection to one player: keeps what was sent to it, in order.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Object> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(Object packet) {
        // Only records the packet; nothing goes over the network.
        sent.add(packet);
    }
}
