// Stand-in for Minecraft's MusicManager (1.20.1).
package net.minecraft.client.sounds;

public class MusicManager {
    private boolean playing;

    public void startPlaying() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void m_120186_() {
        playing = false;
    }
}
