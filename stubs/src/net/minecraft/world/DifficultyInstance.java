// Stand-in for Minecraft's DifficultyInstance (1.20.1).
package net.minecraft.world;

public class DifficultyInstance {
    /**
     * All arguments are ignored; Minecraft computes the effective difficulty from them.
     */
    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
    }
}
