// Stand-in for Minecraft's InteractionResult (1.20.1).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;

    /**
     * This stub has no CONSUME_PARTIAL value, unlike the game.
     */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }
}
