// Minecraft stand-in: one level; tasks run at once; logs players in.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final WorldData worldData;
    public final ServerLevel level = new ServerLevel(this);

    public MinecraftServer(String levelName) { worldData = new WorldData(levelName); }

    public WorldData m_129910_() { return worldData; }
    public void execute(Runnable task) { task.run(); }

    /**
     * Only adds the player to the level and posts the login event; Minecraft's player list also
     * loads player data and sends join packets.
     */
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        level.m_6907_().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
