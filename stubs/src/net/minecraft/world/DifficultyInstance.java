// Stand-in for Minecraft's DifficultyInstance (1.20.1).
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
    }

    public Difficulty m_19048_() {
        return this.base;
    }
}
