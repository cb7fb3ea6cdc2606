// Stand-in for Minecraft's RandomSource (1.20.1).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        // Wraps java.util.Random, where the game returns its own legacy random source.
        Random random = new Random();
        return new RandomSource() {
            public float m_188501_() {
                return random.nextFloat();
            }

            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    float m_188501_();

    int m_188503_(int bound);
}
