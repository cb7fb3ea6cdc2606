// Stand-in for Minecraft's ServerLevel (1.20.1).
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return this.server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /**
     * Ignores hasTimeLeft and only ticks entities; Minecraft also advances time, weather, chunks
     * and block ticks.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        this.tickEntities();
    }
}
