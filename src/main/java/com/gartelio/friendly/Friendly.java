/*
 * Registers two monster entity types through a DeferredRegister, supplies their attributes, and
 * holds two static flags that the event classes read and write. Killing a ShadowPlayerEntity turns
 * virusMode on, and WorldVirusEvents checks it on every level tick to run its staged events.
 * shadowSpawned is cleared on each server start and set by WorldEvents when a player joins on a
 * server level. The constructor hooks the register and the attribute listener onto the mod bus and
 * puts the game-event handlers on the Forge bus.
 */
package com.gartelio.friendly;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Friendly.MODID)
public class Friendly {

    public static final String MODID = "friendly";

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    /**
     * Both types use a 0.6 by 1.8 hitbox and the MONSTER category, and the string given to the
     * final builder call matches each registry name.
     */
    public static final RegistryObject<EntityType<ShadowPlayerEntity>> SHADOW_PLAYER =
            ENTITIES.register("shadow_player", () ->
                    EntityType.Builder.<ShadowPlayerEntity>m_20704_(ShadowPlayerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20712_("shadow_player"));

    public static final RegistryObject<EntityType<ShadowVirusBossEntity>> SHADOW_VIRUS_BOSS =
            ENTITIES.register("shadow_virus_boss", () ->
                    EntityType.Builder.<ShadowVirusBossEntity>m_20704_(ShadowVirusBossEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.8f)
                            .m_20712_("shadow_virus_boss"));

    /**
     * These flags are static and live in memory only. They start false in every new game session,
     * and shadowSpawned again at each server start.
     */
    private static boolean shadowSpawned = false;
    /**
     * Unlike shadowSpawned, virusMode is not cleared at server start. Within one game session it
     * carries over between worlds until WorldVirusEvents turns it off on day five.
     */
    private static boolean virusMode = false;

    public Friendly() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Регистрируем сущности
        ENTITIES.register(modEventBus);

        // Обработка атрибутов
        modEventBus.addListener(this::setupAttributes);

        // Подключаем обработчики Forge Events
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(WorldVirusEvents.class);
        MinecraftForge.EVENT_BUS.register(new WorldVirusEvents());
        MinecraftForge.EVENT_BUS.register(WorldEvents.class);
    }

    @SubscribeEvent
    public void setup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onServerStart(ServerStartingEvent event) {
        shadowSpawned = false;
        MinecraftForge.EVENT_BUS.register(new WorldEvents());
    }

    public static boolean isVirusMode() {
        return virusMode;
    }

    public static boolean isShadowSpawned() {
        return shadowSpawned;
    }

    public static void setVirusMode(boolean value) {
        virusMode = value;
    }

    public static void setShadowSpawned(boolean value) {
        shadowSpawned = value;
    }
    /**
     * Called through the mod-bus listener added in the constructor, which builds each type's
     * attributes from its own createAttributes builder.
     */
    @SubscribeEvent
    public void setupAttributes(EntityAttributeCreationEvent event) {
        event.put(SHADOW_PLAYER.get(), ShadowPlayerEntity.createAttributes().m_22265_());
        event.put(SHADOW_VIRUS_BOSS.get(), ShadowVirusBossEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public void onEntityDeath(LivingDeathEvent event) {
        // Any death of a shadow, whatever the cause, turns virusMode on. The message goes to every
        // player in the shadow's server level, because the predicate accepts all of them.
        if (event.getEntity() instanceof ShadowPlayerEntity) {
            virusMode = true;

            if (event.getEntity().m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8795_(p -> true).forEach(p ->
                        p.m_213846_(Component.m_237113_("Error: virus activated..."))
                );
            }
        }
    }
}
