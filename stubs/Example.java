// Stand-in host: loads the mod as Forge does, then plays a server session out with the players named.
import java.util.List;
import com.gartelio.friendly.ClientModEventSubscriber;
import com.gartelio.friendly.Friendly;
import com.gartelio.friendly.WorldEvents;
import com.gartelio.friendly.WorldVirusEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Example {

    /** Constructs the mod, registers each subscriber class on the bus it names and posts the mod bus events. */
    public static void load() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new Friendly();
        // Forge finds subscribers by their annotation and skips those for another Dist; here only
        // these three register, on every side.
        for (Class<?> subscriber : List.of(ClientModEventSubscriber.class, WorldEvents.class, WorldVirusEvents.class)) {
            boolean onModBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (onModBus ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** Starts a server with one level, named "world". */
    public static MinecraftServer start() {
        MinecraftServer server = new MinecraftServer("world");
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    public static void main(String[] args) {
        load();
        MinecraftServer server = start();
        for (String name : args.length > 0 ? args : new String[] { "Alex", "Steve" }) server.login(name);
        ServerLevel level = server.level;
        List<ServerPlayer> players = level.m_6907_();
        DamageSource byFirst = new DamageSource(players.get(0));

        // The level's entities: the shadow, then, from day 5, a boss a player.
        ((LivingEntity) level.entities.get(0)).m_6667_(byFirst);
        tick(level);
        players.forEach(p -> System.out.println(p.name + " after day 1: health " + p.getHealth() + ", effects " + p.effects));
        level.setDayTime(4 * 24000L);
        tick(level);
        ((LivingEntity) level.entities.get(1)).m_6667_(byFirst);
        players.get(players.size() - 1).m_6667_(level.m_269111_().m_269425_());
        level.m_8895_().save();
    }

    private static void tick(ServerLevel level) {
        for (int i = 0; i < 200; i++) level.tick();
    }
}
