// Minecraft stand-in: a tick posts the level tick events.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage(new HashMap<>());
    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) { return players.stream().filter(filter).toList(); }
    @Override public List<ServerPlayer> m_6907_() { return players; }

    /**
     * Posts the start and end events back to back and leaves day time unchanged; in Minecraft,
     * time and entities advance between them.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
