/*
 * Defines the boss that WorldVirusEvents spawns beside each player on day five. It is a monster
 * whose first two base attributes are 200 and 0.3, against 20 and 0.25 for ShadowPlayerEntity,
 * plus two more set to 10 and 32. When it dies, it taunts a player who caused the death.
 */
package com.gartelio.friendly;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ShadowVirusBossEntity extends Monster {

    public ShadowVirusBossEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * WorldVirusEvents uses this constructor. It takes the type from Friendly, so the registry
     * must be filled before it is called.
     */
    public ShadowVirusBossEntity(ServerLevel serverWorld) {
        super(Friendly.SHADOW_VIRUS_BOSS.get(), serverWorld);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);

        // The message is sent only when m_5776_ is false for the boss's level and the cause's
        // m_7639_ result is a Player. Any other cause ends with no message.
        if (!m_9236_().m_5776_()) {
            if (cause.m_7639_() instanceof Player player) {
                player.m_213846_(Component.m_237113_("No... Stop... PLEASE, NO!!!!!"));
            }
        }
    }

    /**
     * These three overrides only delegate to the superclass, so the boss adds no state of its own
     * here.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
    }
}
