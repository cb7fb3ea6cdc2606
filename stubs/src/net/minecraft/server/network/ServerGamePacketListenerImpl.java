// Stand-in for Minecraft's ServerGamePacketListenerImpl (1.20.1): keeps the packets sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    private final List<Packet<?>> sent = new ArrayList<>();

    public void m_9829_(Packet<?> packet) {
        this.sent.add(packet);
    }

    public List<Packet<?>> getSent() {
        return this.sent;
    }
}
