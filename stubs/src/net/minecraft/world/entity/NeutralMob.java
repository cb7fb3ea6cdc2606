// Stand-in for Minecraft's NeutralMob (1.20.1).
package net.minecraft.world.entity;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    @Nullable
    UUID m_6120_();

    void m_6925_(@Nullable UUID target);

    void m_6825_();

    @Nullable
    LivingEntity m_5448_();

    void m_6710_(@Nullable LivingEntity target);

    void m_6703_(@Nullable LivingEntity attacker);

    boolean m_6779_(LivingEntity target);

    default boolean m_21660_() {
        return this.m_6784_() > 0;
    }

    default boolean m_21674_(LivingEntity entity) {
        // Lacks Minecraft's universal-anger case, where any player counts once that rule is on.
        return this.m_6779_(entity) && entity.m_20148_().equals(this.m_6120_());
    }

    default void m_21662_() {
        this.m_6703_(null);
        this.m_6925_(null);
        this.m_6710_(null);
        this.m_7870_(0);
    }
}
