// Minecraft stand-in: the world data folder, in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    public final Map<String, CompoundTag> stored;

    public DimensionDataStorage(Map<String, CompoundTag> stored) { this.stored = stored; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String key) {
        return (T) loaded.computeIfAbsent(key, k -> stored.containsKey(k) ? load.apply(stored.get(k)) : create.get());
    }

    /**
     * Keeps each dirty tag in the in-memory map instead of writing it to a file.
     */
    public void save() {
        loaded.forEach((key, data) -> {
            if (data.isDirty()) stored.put(key, data.m_7176_(new CompoundTag()));
            data.setDirty(false);
        });
    }
}
