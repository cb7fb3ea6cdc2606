// Stand-in for Minecraft's Projectile (1.20.1).
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    /**
     * Saves nothing, unlike Minecraft's Projectile, which writes its owner's UUID.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
