// Stand-in for Minecraft's EntityDataSerializer (1.20.1).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
