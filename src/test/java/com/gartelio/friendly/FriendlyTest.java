/*
 * Tests the friendly mod end to end with JUnit: entity, attribute and renderer registration on the
 * mod bus, the shadow that the first login spawns, and the virus mode that killing the shadow
 * turns on and that day ticks act on. Each test gets a fresh server from the Example host by
 * reflection and logs players in. It then drives the server by posting events, calling death
 * methods or ticking the level. It checks what the players recorded: messages, effects, health and
 * disconnect reasons. Virus mode is a static flag on Friendly, so reset clears it before every
 * test.
 */
package com.gartelio.friendly;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

/** The mod is loaded once, by the example host. A test that ticks in virus mode ticks until its outcome. */
class FriendlyTest {

    /**
     * Loads the mod once for the whole class through Example.load, which registers the subscriber
     * classes on the static buses that every test then posts to.
     */
    @BeforeAll
    static void load() {
        host("load");
    }

    @BeforeEach
    void reset() {
        // Without this, a test that turns virus mode on would leave later tests ticking in virus
        // mode.
        Friendly.setVirusMode(false);
    }

    /**
     * Calls the named public static no-argument method of Example by reflection, because a class
     * in the default package cannot be imported from a named package; any reflective failure
     * becomes an AssertionError and fails the test.
     */
    private static Object host(String step) {
        try {
            return Class.forName("Example").getMethod(step).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A started server's level with the named players logged in. */
    private static ServerLevel level(String... names) {
        // Each call starts a new server and so gives the test its own level; logging in through
        // the server posts PlayerLoggedInEvent for each name.
        MinecraftServer server = (MinecraftServer) host("start");
        for (String name : names) server.login(name);
        return server.level;
    }

    private static <T> List<T> all(ServerLevel level, Class<T> type) {
        // Filters by runtime class and keeps insertion order, so get(0) is the first entity of
        // that type added to the level.
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    @Test
    void registersBothEntityTypes() {
        // EntityType is compared as a record, so category, size and id must all match: a monster
        // 0.6 wide and 1.8 high under the friendly namespace.
        for (String name : List.of("shadow_player", "shadow_virus_boss")) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.entries.get(new ResourceLocation("friendly", name));
            assertEquals(new EntityType<>(MobCategory.MONSTER, 0.6f, 1.8f, name), type);
        }
    }

    @Test
    void createsAttributesOnTheModBus() {
        EntityAttributeCreationEvent event = new EntityAttributeCreationEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        // Map equality ignores order but fails on any extra or missing attribute: 20 health, 16
        // follow range and 0.25 speed for the shadow; 200, 32, 0.3 and 10 attack damage for the
        // boss.
        assertEquals(Map.of(f_22276_, 20.0, f_22277_, 16.0, f_22279_, 0.25), event.attributes.get(Friendly.SHADOW_PLAYER.get()).values());
        assertEquals(Map.of(f_22276_, 200.0, f_22277_, 32.0, f_22279_, 0.3, f_22281_, 10.0), event.attributes.get(Friendly.SHADOW_VIRUS_BOSS.get()).values());
    }

    @Test
    void registersRenderersWhoseTexturesExist() {
        RegisterRenderers event = new RegisterRenderers();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        // The texture path is built from the type's id, so each renderer must return
        // textures/entity/<id>.png and that file must be on the test classpath under
        // assets/friendly.
        Map.of(Friendly.SHADOW_PLAYER.get(), 0.5f, Friendly.SHADOW_VIRUS_BOSS.get(), 0.7f).forEach((type, shadowRadius) -> {
            MobRenderer<?, ?> renderer = event.renderers.get(type).create(new EntityRendererProvider.Context());
            String texture = "textures/entity/" + type.id() + ".png";
            // Null is passed as the entity, so the texture lookup must not read the entity.
            assertEquals(new ResourceLocation("friendly", texture), renderer.m_5478_(null));
            assertEquals(shadowRadius, renderer.shadowRadius);
            assertInstanceOf(HumanoidModel.class, renderer.model);
            assertNotNull(getClass().getResource("/assets/friendly/" + texture));
        });
    }

    @Test
    void onlyTheFirstLoginSpawnsTheShadowAtThePlayer() {
        // Nobody is logged in yet; Alex is added to the player list by hand and placed at 3, 64,
        // -7 before his login event is posted, so the shadow's position can be compared with his.
        ServerLevel level = level();
        ServerPlayer alex = new ServerPlayer(level, "Alex");
        alex.m_6027_(3, 64, -7);
        level.m_6907_().add(alex);
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(alex));
        // A second login on the same server must not add another shadow.
        level.m_7654_().login("Steve");
        List<ShadowPlayerEntity> shadows = all(level, ShadowPlayerEntity.class);
        assertEquals(List.of(1, 3.0, 64.0, -7.0), List.of(shadows.size(), shadows.get(0).m_20185_(), shadows.get(0).m_20186_(), shadows.get(0).m_20189_()));
        // A new server must spawn exactly one shadow again at its own first login.
        assertEquals(1, all(level("Alex"), ShadowPlayerEntity.class).size());
    }

    @Test
    void theShadowLooksFollowsAndStrolls() {
        // The shadow is built directly rather than spawned, so only the goals that its constructor
        // registers are checked.
        ShadowPlayerEntity shadow = new ShadowPlayerEntity(Friendly.SHADOW_PLAYER.get(), level());
        // Goals are records mapped to their priority, so this compares every argument: look within
        // 8 at priority 1, follow at speed 1 stopping at 10 with area 2 at priority 2, stroll at
        // speed 1 at priority 3.
        assertEquals(Map.of(new LookAtPlayerGoal(shadow, Player.class, 8f), 1, new FollowMobGoal(shadow, 1, 10f, 2f), 2,
                new RandomStrollGoal(shadow, 1), 3), shadow.f_21345_.goals);
    }

    @Test
    void killingTheShadowActivatesTheVirusForEveryPlayer() {
        ServerLevel level = level("Alex", "Steve");
        // The shadow is killed by a damage source whose entity is Alex, the first player to log
        // in.
        all(level, ShadowPlayerEntity.class).get(0).m_6667_(new DamageSource(level.m_6907_().get(0)));
        assertTrue(Friendly.isVirusMode());
        // Every player, not just the killer, must get exactly the activation message.
        level.m_6907_().forEach(player -> assertEquals(List.of("Error: virus activated..."), player.messages));
    }

    private static String state(Player player) {
        // Messages, effects and health are joined into one string, so a change to any of them
        // shows as a difference.
        return player.messages + " " + player.effects + " " + player.getHealth();
    }

    @Test
    void everyTwoHundredTicksOfDaysOneToFourBringOneOutcomeToAll() {
        ServerLevel level = level("Alex", "Steve");
        String before = state(level.m_6907_().get(0));
        Friendly.setVirusMode(true);
        // At 24000 ticks a day, 72000 puts the level at the start of day four; level ticks do not
        // move day time, so the level stays there.
        level.setDayTime(3 * 24000L);
        // After 199 ticks nothing may change; the 200th must bring an outcome, and both players
        // must then match, so one shared outcome reaches all of them.
        tick(level, 199);
        assertEquals(before, state(level.m_6907_().get(0)));
        level.tick();
        assertNotEquals(before, state(level.m_6907_().get(0)));
        assertEquals(state(level.m_6907_().get(0)), state(level.m_6907_().get(1)));
        // Unlike day five, days one to four leave virus mode on.
        assertTrue(Friendly.isVirusMode());
    }

    @Test
    void dayFiveSpawnsABossAtEachPlayerAndEndsTheVirus() {
        // empty has no players and is ticked in step with level; the test fails if any of its
        // ticks throws.
        ServerLevel level = level("Alex", "Steve"), empty = level();
        // Steve moves to x 10 while Alex stays at 0, so the bosses' x values show that one boss
        // spawned at each player, in player order.
        level.m_6907_().get(1).m_6027_(10, 70, 10);
        Friendly.setVirusMode(true);
        // 4 * 24000 = 96000, the start of day five.
        level.setDayTime(4 * 24000L);
        empty.setDayTime(4 * 24000L);
        for (int i = 0; i < 200; i++) { level.tick(); empty.tick(); }
        List<ShadowVirusBossEntity> bosses = all(level, ShadowVirusBossEntity.class);
        assertEquals(List.of(0.0, 10.0), List.of(bosses.get(0).m_20185_(), bosses.get(1).m_20185_()));
        level.m_6907_().forEach(player -> assertEquals(List.of("The final step to finish what was started..."), player.messages));
        assertFalse(Friendly.isVirusMode());
    }

    @Test
    void aBossTauntsOnlyThePlayerWhoKilledIt() {
        ServerLevel level = level("Alex");
        // The first boss is killed by Alex and the second by a generic source with no entity; a
        // single taunt shows that a death without a killing player sends nothing.
        new ShadowVirusBossEntity(level).m_6667_(new DamageSource(level.m_6907_().get(0)));
        new ShadowVirusBossEntity(level).m_6667_(level.m_269111_().m_269425_());
        assertEquals(List.of("No... Stop... PLEASE, NO!!!!!"), level.m_6907_().get(0).messages);
    }

    @Test
    void aShadowAliveAnHourAfterItsSpawnClosesEveryConnectionOnce() throws Exception {
        ServerLevel level = level("Alex", "Steve");
        // A tick before the hour has passed must leave every connection open.
        level.tick();
        assertNull(level.m_6907_().get(0).f_8906_.reason);
        // The recorded spawn time is moved back an hour instead of waiting an hour.
        anHourPasses();
        // A new server with nobody logged in is ticked first; level's players must still be
        // disconnected on level's own ticks.
        level().tick();
        // Two ticks must give each player the farewell exactly once.
        tick(level, 2);
        for (ServerPlayer player : level.m_6907_()) {
            assertEquals(List.of("Thank you for playing, I hope we meet again... And please remember me, remember me for centuries!"), player.messages);
            assertEquals("Connection closed by the Virus.", player.f_8906_.reason);
        }
        // The shadow is no longer alive after the connections close.
        assertFalse(all(level, ShadowPlayerEntity.class).get(0).m_6084_());

        // On a second server the shadow dies before the hour passes, and the tick afterwards must
        // leave the connection open.
        ServerLevel died = level("Alex");
        all(died, ShadowPlayerEntity.class).get(0).m_6667_(died.m_269111_().m_269425_());
        // Killing the shadow turns virus mode on, as shown above, so it is switched off to test
        // the hour alone.
        Friendly.setVirusMode(false);
        anHourPasses();
        died.tick();
        assertNull(died.m_6907_().get(0).f_8906_.reason);
    }

    private static void anHourPasses() throws ReflectiveOperationException {
        // The field must be a private static long on WorldVirusEvents; subtracting 3,600,000
        // milliseconds rewinds it by one hour.
        Field spawnTime = WorldVirusEvents.class.getDeclaredField("shadowSpawnTime");
        spawnTime.setAccessible(true);
        spawnTime.setLong(null, spawnTime.getLong(null) - 3_600_000L);
    }

    @Test
    void aPlayerDeathBansOnlyWhileTheVirusIsOff() {
        ServerLevel level = level("Alex", "Steve");
        ServerPlayer alex = level.m_6907_().get(0), steve = level.m_6907_().get(1);
        // Steve dies with the virus on and must keep his connection.
        Friendly.setVirusMode(true);
        steve.m_6667_(level.m_269111_().m_269425_());
        assertNull(steve.f_8906_.reason);
        Friendly.setVirusMode(false);
        // Alex dies with the virus off and must get a message ending in the rule line, then be
        // disconnected with the ban reason.
        alex.m_6667_(level.m_269111_().m_269425_());
        assertTrue(alex.messages.get(0).endsWith("Now, I RULE THE SYSTEM!!!!"));
        assertEquals("You have banned by the Virus.", alex.f_8906_.reason);
    }

    @Test
    void theSpawnIsSavedWithTheWorldAndReadBack() {
        ServerLevel level = level("Alex");
        // save writes only data marked dirty, so a tag under this key shows that the first login
        // marked the spawn.
        level.m_8895_().save();
        String key = "friendly_shadow_data_world";
        CompoundTag tag = level.m_8895_().stored.get(key);
        assertTrue(tag.m_128471_("shadow_spawned"));
        // The saved tag is placed in a fresh server's storage before anyone logs in, so the first
        // load reads it and Alex's login must spawn nothing.
        ServerLevel restarted = level();
        restarted.m_8895_().stored.put(key, tag);
        restarted.m_7654_().login("Alex");
        assertEquals(List.of(), all(restarted, ShadowPlayerEntity.class));
        // An empty tag reads as not spawned, because a missing boolean reads false.
        assertFalse(ModSavedData.load(new CompoundTag()).isShadowSpawned());
    }

    @Test
    void clientSideLoginsAndTicksAndStartPhaseTicksDoNothing() {
        // Cleared first, so the assertion shows that the client-side login did not set it.
        Friendly.setShadowSpawned(false);
        // Level(true) is client side; its login is posted directly because only a server logs
        // players in.
        Level client = new Level(true);
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(new Player(client, "Alex")));
        assertFalse(Friendly.isShadowSpawned());

        ServerLevel level = level("Alex");
        Friendly.setVirusMode(true);
        client.setDayTime(4 * 24000L);
        level.setDayTime(4 * 24000L);
        // The same 200 ticks at day five spawn bosses in the test above; here only client END and
        // server START events are posted, and neither may count.
        for (int i = 0; i < 200; i++) {
            MinecraftForge.EVENT_BUS.post(new LevelTickEvent(Phase.END, client));
            MinecraftForge.EVENT_BUS.post(new LevelTickEvent(Phase.START, level));
        }
        assertTrue(Friendly.isVirusMode());
        assertEquals(List.of(), all(level, ShadowVirusBossEntity.class));
    }
}
