// Stand-in for Forge's ForgeEventFactory (47).
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Reads only the game rule, skipping Forge's event that listeners may override.
 */
public class ForgeEventFactory {
    public static boolean getMobGriefingEvent(Level level, @Nullable Entity entity) {
        return level.m_46469_().m_46207_(GameRules.f_46132_);
    }
}
