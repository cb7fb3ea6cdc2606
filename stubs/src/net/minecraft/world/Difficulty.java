// Stand-in for Minecraft's Difficulty (1.20.1).
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
