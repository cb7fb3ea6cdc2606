// Stand-in for Minecraft's ServerPlayer (1.20.1).
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
    }

    /**
     * Always returns true; Minecraft's setGameMode returns false when the player already has that
     * mode.
     */
    public boolean m_143403_(GameType gameMode) {
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean m_5833_() {
        return this.gameMode == GameType.SPECTATOR;
    }
}
