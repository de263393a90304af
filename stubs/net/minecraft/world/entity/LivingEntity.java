// Minecraft stand-in: dying posts Forge's death event.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private float health = 20;
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6084_() && (health -= amount) <= 0) m_6667_(source);
        return true;
    }

    /**
     * Zeroes health and posts a death event that cannot be canceled, unlike Forge, where a
     * canceled event stops the death.
     */
    public void m_6667_(DamageSource source) {
        health = 0;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }
}
