// Stand-in for Minecraft's PlayerList (1.20.1).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public void placeNewPlayer(ServerPlayer player) {
        this.players.add(player);
        // Skips the game's login work: the player is only listed and added to its level.
        player.m_9236_().m_7967_(player);
    }

    public List<ServerPlayer> m_11314_() {
        return this.players;
    }
}
