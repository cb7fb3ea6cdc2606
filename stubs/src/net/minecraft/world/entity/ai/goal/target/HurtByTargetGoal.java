// Stand-in for Minecraft's HurtByTargetGoal (1.20.1).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_();
    private int timestamp;

    /**
     * The ignore classes are dropped, so any attacker counts, unlike Minecraft's goal.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
    }

    @Override
    public boolean m_8036_() {
        return this.f_26135_.m_21213_() != this.timestamp && this.m_26150_(this.f_26135_.m_21188_(), HURT_BY_TARGETING);
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
    }
}
