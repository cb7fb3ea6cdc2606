// Stand-in for Minecraft's MoveTowardsTargetGoal (1.20.1).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final float within;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.within = within;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_() && target.m_20280_(this.mob) <= this.within * this.within;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        // Steers straight at the target; Minecraft's goal paths to a point near it.
        this.mob.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), this.speedModifier);
    }
}
