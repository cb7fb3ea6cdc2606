// Stand-in for Minecraft's NearestAttackableTargetGoal (1.20.1).
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    @Nullable
    protected LivingEntity f_26050_;
    protected TargetingConditions f_26051_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * The random interval and must-reach flag are ignored, so each check searches, unlike
     * Minecraft's goal, which searches on random ticks.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.f_26051_ = TargetingConditions.m_148352_().m_26883_(this.m_7623_()).m_26888_(selector);
    }

    @Override
    public boolean m_8036_() {
        if (this.f_26048_ == Player.class) {
            this.f_26050_ = this.f_26135_.m_9236_().m_45946_(this.f_26051_, this.f_26135_);
        } else {
            this.f_26050_ = this.f_26135_.m_9236_().m_45982_(
                    this.f_26135_.m_9236_().m_45976_(this.f_26048_, this.m_7255_(this.m_7623_())),
                    this.f_26051_, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
        }
        return this.f_26050_ != null;
    }

    protected AABB m_7255_(double distance) {
        return this.f_26135_.m_20191_().m_82377_(distance, 4.0D, distance);
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26050_);
    }
}
