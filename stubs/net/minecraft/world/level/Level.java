// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean f_46443_;
    private long dayTime;
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    public List<? extends Player> m_6907_() { return List.of(); }
    public DamageSources m_269111_() { return damageSources; }
}
