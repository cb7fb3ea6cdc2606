// Stand-in for Minecraft's DamageSources (1.20.1).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.WitherSkull;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
    /**
     * A new source is made on each call; Minecraft builds its fixed sources once and returns the
     * same object.
     */
    public DamageSource m_269548_() {
        return new DamageSource(DamageTypes.f_268450_, null, null);
    }

    public DamageSource m_269341_() {
        return new DamageSource(DamageTypes.f_268724_, null, null);
    }

    public DamageSource m_287172_() {
        return new DamageSource(DamageTypes.f_286979_, null, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.f_268566_, mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.f_268464_, player, player);
    }

    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) {
        return new DamageSource(DamageTypes.f_268739_, arrow, owner);
    }

    public DamageSource m_269383_(WitherSkull skull, Entity owner) {
        return new DamageSource(DamageTypes.f_268641_, skull, owner);
    }

    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(direct != null && causing != null ? DamageTypes.f_268448_ : DamageTypes.f_268565_, direct, causing);
    }
}
