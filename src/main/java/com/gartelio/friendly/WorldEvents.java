/*
 * Spawns one ShadowPlayerEntity at the position of a player who logs in, guarded in two ways. The
 * static flag in Friendly stops repeat work within one server run, and ModSavedData stored in the
 * world limits it to one shadow across restarts. The spawn is queued on the server's executor, and
 * the new entity is handed to WorldVirusEvents, which starts its one-hour timer.
 */
package com.gartelio.friendly;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WorldEvents {

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        System.out.println("👤 Игрок вошёл! Проверка ShadowPlayer...");

        // The static flag is cleared at each server start; the world's saved data below keeps it to
        // one shadow per world.
        if (Friendly.isShadowSpawned()) return;

        Player player = event.getEntity();
        Level level = player.m_9236_();
        if (level.f_46443_) return;

        if (level instanceof ServerLevel serverLevel) {
            // The static flag is set before the saved data is read. Later joins in this run
            // therefore return early even when the saved data shows the shadow was already spawned
            // in an earlier run.
            Friendly.setShadowSpawned(true);

            // ✅ Получаем имя текущего мира
            String levelId = serverLevel.m_7654_().m_129910_().m_5462_();
            // The key includes the level id, so each world keeps its own entry.
            String saveKey = "friendly_shadow_data_" + levelId;

            ModSavedData data = serverLevel.m_8895_()
                    .m_164861_(ModSavedData::load, ModSavedData::new, saveKey);
            if (data.isShadowSpawned()) return;
            data.setShadowSpawned(true);

            // 🔒 Спавн моба строго на главном потоке
            serverLevel.m_7654_().execute(() -> {
                try {
                    ShadowPlayerEntity entity = new ShadowPlayerEntity(Friendly.SHADOW_PLAYER.get(), serverLevel);
                    entity.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                    serverLevel.m_7967_(entity);
                    WorldVirusEvents.setShadowInstance(entity);
                    System.out.println("✅ ShadowPlayer заспавнен!");
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("❌ Ошибка при создании ShadowPlayer");
                }
            });
        }
    }
}
