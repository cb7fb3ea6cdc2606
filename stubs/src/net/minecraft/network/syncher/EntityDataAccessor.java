// Stand-in for Minecraft's EntityDataAccessor (1.20.1).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
