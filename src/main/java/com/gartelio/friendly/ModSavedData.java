/*
 * Keeps a per-world flag recording whether the shadow has been spawned, stored under the tag key
 * shadow_spawned. WorldEvents gets or creates it through the level's data storage, so the flag
 * outlasts a server restart where the static flag in Friendly does not.
 */
package com.gartelio.friendly;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class ModSavedData extends SavedData {

    private boolean shadowSpawned = false;

    public boolean isShadowSpawned() {
        return shadowSpawned;
    }

    public void setShadowSpawned(boolean value) {
        shadowSpawned = value;
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("shadow_spawned", shadowSpawned);
        return tag;
    }

    public static ModSavedData load(CompoundTag tag) {
        ModSavedData data = new ModSavedData();
        data.shadowSpawned = tag.m_128471_("shadow_spawned");
        return data;
    }
}
