// Stand-in for Minecraft's EntityDimensions (1.20.1).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
    }

    /**
     * Unlike Minecraft, this scales even fixed dimensions, since the fixed flag is dropped.
     */
    public EntityDimensions m_20388_(float factor) {
        return new EntityDimensions(this.f_20377_ * factor, this.f_20378_ * factor, false);
    }

    public AABB m_20393_(double x, double y, double z) {
        double half = this.f_20377_ / 2.0F;
        return new AABB(x - half, y, z - half, x + half, y + this.f_20378_, z + half);
    }
}
