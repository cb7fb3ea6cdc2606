// Stand-in for Minecraft's SoundManager (1.20.1).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> active = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        active.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        active.remove(sound);
    }

    public boolean m_120403_(SoundInstance sound) {
        return active.contains(sound);
    }

    public void m_120389_(boolean paused) {
        if (paused) return;
        // Only tickable sounds ever leave this list; Minecraft's sound engine also drops sounds
        // whose playback has ended.
        for (SoundInstance sound : List.copyOf(active)) {
            if (sound instanceof TickableSoundInstance t) {
                if (!t.m_7801_()) t.m_7788_();
                if (t.m_7801_()) active.remove(t);
            }
        }
    }

    public List<SoundInstance> playing() {
        return List.copyOf(active);
    }
}
