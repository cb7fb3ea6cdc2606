// Stand-in for Minecraft's Explosion (1.20.1): hurts living entities in range, breaks weak blocks when told to.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    public void m_46061_() {
        double reach = this.radius * 2.0D;
        for (Entity entity : this.level.m_6249_(this.source, new AABB(x, y, z, x, y, z).m_82400_(reach), e -> e instanceof LivingEntity)) {
            double impact = 1.0D - Math.sqrt(entity.m_20275_(x, y, z)) / reach;
            if (impact > 0.0D) {
                // Damage skips Minecraft's exposure factor and whole-number rounding, and no
                // knockback is applied.
                float damage = (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D);
                entity.m_6469_(this.level.m_269111_().m_269036_(this.source, this.source), damage);
            }
        }
    }

    public void m_46075_(boolean breakBlocks) {
        if (!breakBlocks) {
            return;
        }
        int r = (int) Math.ceil(this.radius);
        BlockPos centre = BlockPos.m_274561_(x, y, z);
        for (BlockPos pos : BlockPos.m_121976_(centre.m_123341_() - r, centre.m_123342_() - r, centre.m_123343_() - r, centre.m_123341_() + r, centre.m_123342_() + r, centre.m_123343_() + r)) {
            double dx = pos.m_123341_() + 0.5D - x;
            double dy = pos.m_123342_() + 0.5D - y;
            double dz = pos.m_123343_() + 0.5D - z;
            // A plain sphere of blocks with resistance below the radius replaces Minecraft's
            // randomised rays, and nothing drops.
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) <= this.radius && this.level.m_8055_(pos).m_60734_().m_7325_() < this.radius) {
                this.level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }
}
