// Stand-in for Minecraft's WitherSkull (1.20.1).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends Projectile directly, while Minecraft's WitherSkull extends AbstractHurtingProjectile.
 */
public class WitherSkull extends Projectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }
}
