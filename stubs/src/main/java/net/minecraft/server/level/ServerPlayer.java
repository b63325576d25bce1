// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /**
     * Overlay is ignored, unlike Minecraft, which shows overlay messages above the hotbar.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        connection.send(message);
    }
}
