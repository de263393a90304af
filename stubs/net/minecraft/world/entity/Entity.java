// Minecraft stand-in: alive until discarded.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private double x, y, z;
    private boolean removed;

    /**
     * Ignores the type, unlike Minecraft, which keeps it and takes the entity's size from it.
     */
    public Entity(EntityType<?> type, Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public void m_6027_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    protected void m_8097_() {}
    public void m_7378_(CompoundTag tag) {}
    public void m_7380_(CompoundTag tag) {}
}
