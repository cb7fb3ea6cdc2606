// Stand-in for Minecraft's MoverType (1.20.1).
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
