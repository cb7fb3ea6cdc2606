// Stand-in for Minecraft's TargetGoal (1.20.1).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jetbrains.annotations.Nullable;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    @Nullable
    protected LivingEntity f_26137_;

    /**
     * The must-see flag is ignored, so a target out of sight is never dropped, unlike in
     * Minecraft's TargetGoal.
     */
    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_() != null ? this.f_26135_.m_5448_() : this.f_26137_;
        if (target == null || !this.f_26135_.m_6779_(target) || this.f_26135_.m_20280_(target) > this.m_7623_() * this.m_7623_()) {
            return false;
        }
        this.f_26135_.m_6710_(target);
        return true;
    }

    protected double m_7623_() {
        return this.f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }

    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(this.f_26135_, target);
    }
}
