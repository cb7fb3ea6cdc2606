// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket (1.20.1).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<Object> {
}
