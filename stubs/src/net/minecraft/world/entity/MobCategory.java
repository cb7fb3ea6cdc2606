// Stand-in for Minecraft's MobCategory (1.20.1).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, MISC
}
