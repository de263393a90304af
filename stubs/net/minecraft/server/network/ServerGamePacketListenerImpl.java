// Minecraft stand-in: disconnect keeps and prints the reason.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    public String reason;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /**
     * Only records and prints the reason; the player stays in the level's player list.
     */
    public void m_9942_(Component reason) {
        this.reason = reason.toString();
        System.out.println(player.name + " disconnected: " + reason);
    }
}
