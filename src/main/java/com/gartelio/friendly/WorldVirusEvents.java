/*
 * Drives the virus phase and the shadow timer from end-of-tick level events on the server. While
 * virusMode is on, each 200th counted tick checks the world day: days one to four trigger one
 * random scare for all players, and day five spawns a ShadowVirusBossEntity beside each player and
 * clears virusMode. Separately, when the stored shadow still passes its m_6084_ check an hour
 * after it was set, players in the ticking level are messaged and disconnected. Player deaths
 * outside virus mode also disconnect that player.
 */
package com.gartelio.friendly;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WorldVirusEvents {

    /**
     * Counters and the shadow reference are shared by every level that ticks, so the tick count
     * advances once per level with players per tick.
     */
    private static int tickCounter = 0;
    private static final Random random = new Random();
    /**
     * Taken from System.currentTimeMillis, so the one-hour limit follows real time, not game
     * ticks.
     */
    private static long shadowSpawnTime = 0;
    private static ShadowPlayerEntity shadowInstance = null;

    public static void setShadowInstance(ShadowPlayerEntity shadow) {
        shadowInstance = shadow;
        shadowSpawnTime = System.currentTimeMillis();
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_) return;

        Level world = event.level;
        // A level without players neither advances the shared counter nor uses up the shadow.
        if (world.m_6907_().isEmpty()) return;

        if (Friendly.isVirusMode()) {
            tickCounter++;

            // With one populated level this fires every 200 ticks. With two populated levels both
            // add to the counter, so it fires every 100 ticks, and only the level that reaches 200
            // runs the event.
            if (tickCounter >= 200) { // каждые 10 секунд
                tickCounter = 0;
                // For example, a value of 30000 gives 30000 / 24000 + 1 = 2, so day 2 triggers a
                // scare, while 96000 gives day 5.
                long currentDay = world.m_46468_() / 24000L + 1;

                if (currentDay >= 1 && currentDay <= 4) {
                    triggerRandomScaryEvent(world);
                }

                // virusMode is cleared right after the bosses spawn, so the boss wave runs once,
                // at the first count that reaches 200 on day five.
                if (currentDay == 5) {
                    // Спавним финального моба для всех игроков
                    if (world instanceof ServerLevel serverWorld) {
                        for (Player player : serverWorld.m_6907_()) {
                            ShadowVirusBossEntity boss = new ShadowVirusBossEntity(serverWorld);
                            boss.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                            serverWorld.m_7967_(boss);
                            player.m_213846_(Component.m_237113_(
                                    "The final step to finish what was started..."
                            ));
                        }
                    }

                    // Сброс режима вируса
                    Friendly.setVirusMode(false);
                }
            }
        }

        // Проверка таймера шэдоу-игрока и disconnect
        if (shadowInstance != null && shadowInstance.m_6084_()) {
            // 3_600_000 ms is 60 minutes. Only players in the level being ticked are disconnected,
            // and the shadow is removed and cleared so this block runs once.
            if (System.currentTimeMillis() - shadowSpawnTime >= 3_600_000L) { // 1 час
                for (Player player : world.m_6907_()) {
                    player.m_213846_(Component.m_237113_(
                            "Thank you for playing, I hope we meet again... And please remember me, remember me for centuries!"
                    ));

                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.f_8906_.m_9942_(Component.m_237113_("Connection closed by the Virus."));
                    }
                }
                shadowInstance.m_146870_();
                shadowInstance = null;
            }
        }
    }

    private static void triggerRandomScaryEvent(Level world) {
        if (!(world instanceof ServerLevel serverWorld)) return;

        // One outcome from 0 to 4 is drawn per trigger and applied to every player in the level,
        // so all of them get the same scare.
        int outcome = random.nextInt(5);

        for (Player player : serverWorld.m_6907_()) {
            switch (outcome) {
                case 0 -> player.m_213846_(Component.m_237113_("You are not alone..."));
                // Effect durations are counted in ticks: 60 here and 100 in case 3.
                case 1 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60));
                case 2 -> player.m_213846_(Component.m_237113_("Do you hear that? That's the sound of your life approaching its end..."));
                case 3 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100));
                case 4 -> {
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        player.m_6469_(serverLevel.m_269111_().m_269425_(), 1.0f);
                    }
                }
            }
        }

    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // The message and disconnect happen only while virusMode is off. Once the virus is
            // active, player deaths go through untouched.
            if (!Friendly.isVirusMode()) {
                serverPlayer.m_213846_(Component.m_237113_(
                        "This world — it's you and me, no place for boredom here. I've shaped it for you. Now, I RULE THE SYSTEM!!!!"));
                serverPlayer.f_8906_.m_9942_(Component.m_237113_("You have banned by the Virus."));
            }
        }
    }
}
