/*
 * Defines the keyframed poses the two SCP-096 models play. Each one is built from a length in
 * seconds and one rotation channel per named part, so the part names here must match parts of
 * those models. Every channel comes from rot() over deg() keyframes, which take a time in seconds
 * and three angles in degrees. SCP682Animations imports both helpers, so changing their signatures
 * affects both files.
 */
package com.example.scp_origin.client.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animations for both 096 models, over parts they share. Angles are in degrees; lengths follow
 * the entity's timings (scream 180 ticks, slash 25, throw 40 with the hurl at 32).
 */
public final class SCP096Animations {
    /**
     * A 4 s cycle whose last keyframe repeats the first, so the sway returns to its start without
     * a jump. The head tips from 20 to 25 degrees and back, and the arms move between -60 and -65.
     */
    public static final AnimationDefinition PASSIVE_IDLE = AnimationDefinition.Builder.m_232275_(4.0F).m_232274_()
            .m_232279_("head", rot(deg(0, 20, 0, 0), deg(2, 25, 0, 5), deg(4, 20, 0, 0)))
            .m_232279_("right_arm", rot(deg(0, -60, 0, 10), deg(2, -65, 0, 10), deg(4, -60, 0, 10)))
            .m_232279_("left_arm", rot(deg(0, -60, 0, -10), deg(2, -65, 0, -10), deg(4, -60, 0, -10)))
            .m_232282_();

    /**
     * The pose is reached in 0.5 s (10 ticks) and held until 8.5 s. No keyframe brings it back to
     * 0 at 9 s, so the last half second keeps the held pose.
     */
    public static final AnimationDefinition SCREAM = AnimationDefinition.Builder.m_232275_(9.0F)
            .m_232279_("head", rot(deg(0, 0, 0, 0), deg(0.5F, -35, 0, 0), deg(8.5F, -35, 0, 0)))
            .m_232279_("right_arm", rot(deg(0, 0, 0, 0), deg(0.5F, -150, 0, 20), deg(8.5F, -150, 0, 20)))
            .m_232279_("left_arm", rot(deg(0, 0, 0, 0), deg(0.5F, -150, 0, -20), deg(8.5F, -150, 0, -20)))
            .m_232282_();

    /**
     * One 1 s stride in which each arm swings against the leg on its own side (right arm at 40
     * while the right leg is at -30). The body keeps a fixed 20 degree lean because its channel
     * has a single keyframe.
     */
    public static final AnimationDefinition DASH = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
            .m_232279_("body", rot(deg(0, 20, 0, 0)))
            .m_232279_("right_arm", rot(deg(0, 40, 0, 0), deg(0.5F, -40, 0, 0), deg(1, 40, 0, 0)))
            .m_232279_("left_arm", rot(deg(0, -40, 0, 0), deg(0.5F, 40, 0, 0), deg(1, -40, 0, 0)))
            .m_232279_("right_leg", rot(deg(0, -30, 0, 0), deg(0.5F, 30, 0, 0), deg(1, -30, 0, 0)))
            .m_232279_("left_leg", rot(deg(0, 30, 0, 0), deg(0.5F, -30, 0, 0), deg(1, 30, 0, 0)))
            .m_232282_();

    /**
     * 25 ticks long. The right arm is raised to -160 by 0.4 s (tick 8) and swung down to -20 by
     * 0.6 s (tick 12), while the body twists -20 and then 25 degrees about y. Both ease back to 0
     * at the end.
     */
    public static final AnimationDefinition ATTACK1 = AnimationDefinition.Builder.m_232275_(1.25F)
            .m_232279_("right_arm", rot(deg(0, 0, 0, 0), deg(0.4F, -160, 0, 0), deg(0.6F, -20, 0, 0), deg(1.25F, 0, 0, 0)))
            .m_232279_("body", rot(deg(0, 0, 0, 0), deg(0.4F, 0, -20, 0), deg(0.6F, 0, 25, 0), deg(1.25F, 0, 0, 0)))
            .m_232282_();

    /**
     * 40 ticks long. Both arms are drawn back to -150 by 1.5 s and swung forward to -60 by 1.7 s,
     * so the hurl falls between ticks 30 and 34, around tick 32.
     */
    public static final AnimationDefinition CATCH = AnimationDefinition.Builder.m_232275_(2.0F)
            .m_232279_("right_arm", rot(deg(0, 0, 0, 0), deg(0.3F, -90, 0, 0), deg(1.5F, -150, 0, 0), deg(1.7F, -60, 0, 0), deg(2, 0, 0, 0)))
            .m_232279_("left_arm", rot(deg(0, 0, 0, 0), deg(0.3F, -90, 0, 0), deg(1.5F, -150, 0, 0), deg(1.7F, -60, 0, 0), deg(2, 0, 0, 0)))
            .m_232279_("body", rot(deg(0, 0, 0, 0), deg(1.5F, -15, 0, 0), deg(1.7F, 20, 0, 0), deg(2, 0, 0, 0)))
            .m_232282_();

    private SCP096Animations() {
    }

    /**
     * Puts the keyframes into a single channel, using the target that every rotation in these
     * files shares. Keyframes keep the order they are passed in, and each call in these files
     * passes them in rising time.
     */
    static AnimationChannel rot(Keyframe... keyframes) {
        return new AnimationChannel(AnimationChannel.Targets.f_232251_, keyframes);
    }

    /**
     * Converts the three degree angles through KeyframeAnimations.m_253186_ and gives every
     * keyframe the same interpolation.
     */
    static Keyframe deg(float time, float x, float y, float z) {
        return new Keyframe(time, KeyframeAnimations.m_253186_(x, y, z), AnimationChannel.Interpolations.f_232229_);
    }
}
