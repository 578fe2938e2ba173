/** Stand-in for Minecraft's CompoundTag: named flags. */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only boolean flags in this stub; Minecraft's tag holds any tag type.
 */
public class CompoundTag {
    private final Map<String, Boolean> flags = new HashMap<>();

    public boolean getBoolean(String key) {
        return flags.getOrDefault(key, false);
    }

    public void putBoolean(String key, boolean value) {
        flags.put(key, value);
    }
}
