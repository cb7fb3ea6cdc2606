// Stand-in for Minecraft's Registry (1.20.1).
package net.minecraft.core;

public interface Registry<T> {
}
