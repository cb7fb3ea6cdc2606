// Stand-in for Minecraft's CompoundTag (1.20.1).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128379_(String key, boolean value) {
        this.tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        this.tags.put(key, value);
    }

    public void m_128350_(String key, float value) {
        this.tags.put(key, value);
    }

    public int m_128451_(String key) {
        // Only a stored int counts here; Minecraft's getInt also converts any other number tag,
        // such as a float or boolean.
        return this.tags.get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return this.tags.get(key) instanceof Boolean value && value;
    }

    public float m_128457_(String key) {
        return this.tags.get(key) instanceof Float value ? value : 0.0F;
    }

    public boolean m_128441_(String key) {
        return this.tags.containsKey(key);
    }
}
