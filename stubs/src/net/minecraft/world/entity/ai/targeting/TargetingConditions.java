// Stand-in for Minecraft's TargetingConditions (1.20.1).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target.m_5833_() || (this.selector != null && !this.selector.test(target))) {
            return false;
        }
        if (attacker == null) {
            return true;
        }
        // Minecraft also rejects allied targets and disallowed attack types here.
        if (this.isCombat && !attacker.m_6779_(target)) {
            return false;
        }
        // Range is not scaled by the target's visibility, as Minecraft does for invisibility or
        // worn mob heads.
        if (this.range > 0.0D && attacker.m_20280_(target) > this.range * this.range) {
            return false;
        }
        return !this.checkLineOfSight || !(attacker instanceof Mob mob) || mob.m_142582_(target);
    }
}
