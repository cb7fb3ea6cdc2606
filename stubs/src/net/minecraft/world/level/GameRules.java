// Stand-in for Minecraft's GameRules (1.20.1): boolean rules only.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = new GameRules.Key<>("mobGriefing");
    private final Map<GameRules.Key<GameRules.BooleanValue>, GameRules.BooleanValue> rules = new HashMap<>();

    public GameRules.BooleanValue m_46170_(GameRules.Key<GameRules.BooleanValue> key) {
        return this.rules.computeIfAbsent(key, k -> new GameRules.BooleanValue());
    }

    public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) {
        return this.m_46170_(key).m_46223_();
    }

    public record Key<T>(String id) {
    }

    public static class BooleanValue {
        private boolean value = true;

        public boolean m_46223_() {
            return this.value;
        }

        /**
         * The server is ignored, so no change callback runs, unlike Minecraft's rules.
         */
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
