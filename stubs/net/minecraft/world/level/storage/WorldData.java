// Minecraft stand-in.
package net.minecraft.world.level.storage;

public record WorldData(String levelName) {
    public String m_5462_() { return levelName; }
}
