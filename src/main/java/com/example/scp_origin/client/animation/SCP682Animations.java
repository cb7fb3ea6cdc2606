/*
 * Defines the SCP-682 model's keyframed animations. Rotations are built with rot() and deg() from
 * SCP096Animations, and position channels from the local pos() move the "everything" root up and
 * down. Sleep, awake and revive share a body lowered to y -5: sleep holds it there, awake raises
 * it to 0 over 2 s, and revive keeps it low until 12 s and has it back at 0 by 16 s.
 * SCP682EntityModel plays each of these from one of its entity's seven animation states, so every
 * part name here must exist in that model.
 */
package com.example.scp_origin.client.animation;

import static com.example.scp_origin.client.animation.SCP096Animations.deg;
import static com.example.scp_origin.client.animation.SCP096Animations.rot;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animations for SCP682EntityModel. Lengths follow the entity's timings: the roar lasts 110 ticks
 * and the revival 321, with its roar at tick 240 (12 s).
 */
public final class SCP682Animations {
    /**
     * A 3 s cycle. The head dips 5 degrees at 1.5 s while the tail swings from -10 to 10 degrees
     * about y and back.
     */
    public static final AnimationDefinition IDLE = AnimationDefinition.Builder.m_232275_(3.0F).m_232274_()
            .m_232279_("head", rot(deg(0, 0, 0, 0), deg(1.5F, -5, 0, 0), deg(3, 0, 0, 0)))
            .m_232279_("tail", rot(deg(0, 0, -10, 0), deg(1.5F, 0, 10, 0), deg(3, 0, -10, 0)))
            .m_232282_();

    /**
     * A 1 s gait in which diagonal legs move together. Front right and back left start at 30
     * degrees, front left and back right start at -30, and the pairs swap at 0.5 s.
     */
    public static final AnimationDefinition WALK = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
            .m_232279_("front_right_leg", rot(deg(0, 30, 0, 0), deg(0.5F, -30, 0, 0), deg(1, 30, 0, 0)))
            .m_232279_("back_left_leg", rot(deg(0, 30, 0, 0), deg(0.5F, -30, 0, 0), deg(1, 30, 0, 0)))
            .m_232279_("front_left_leg", rot(deg(0, -30, 0, 0), deg(0.5F, 30, 0, 0), deg(1, -30, 0, 0)))
            .m_232279_("back_right_leg", rot(deg(0, -30, 0, 0), deg(0.5F, 30, 0, 0), deg(1, -30, 0, 0)))
            .m_232282_();

    /**
     * 14 ticks long. The jaw opens 40 degrees as the head rears back to -25 at 0.3 s, then closes
     * by 0.5 s as the head drops forward to 15.
     */
    public static final AnimationDefinition ATTACK = AnimationDefinition.Builder.m_232275_(0.7F)
            .m_232279_("head", rot(deg(0, 0, 0, 0), deg(0.3F, -25, 0, 0), deg(0.5F, 15, 0, 0), deg(0.7F, 0, 0, 0)))
            .m_232279_("jaw", rot(deg(0, 0, 0, 0), deg(0.3F, 40, 0, 0), deg(0.5F, 0, 0, 0)))
            .m_232282_();

    /**
     * 110 ticks long. The head is raised and the jaw opened within 0.5 s, both are held until 5 s,
     * and they close again by 5.5 s.
     */
    public static final AnimationDefinition ROAR = AnimationDefinition.Builder.m_232275_(5.5F)
            .m_232279_("head", rot(deg(0, 0, 0, 0), deg(0.5F, -40, 0, 0), deg(5, -40, 0, 0), deg(5.5F, 0, 0, 0)))
            .m_232279_("jaw", rot(deg(0, 0, 0, 0), deg(0.5F, 50, 0, 0), deg(5, 50, 0, 0), deg(5.5F, 0, 0, 0)))
            .m_232282_();

    /**
     * 16.05 s is 321 ticks, so the last keyframes at 16 s leave one tick held at rest. The head
     * stays tilted at 30 degrees until 12 s (tick 240), swings to -40 by 13 s and settles by 16 s.
     * Over the last 4 s the body rises from -5 to 0.
     */
    public static final AnimationDefinition REVIVE = AnimationDefinition.Builder.m_232275_(16.05F)
            .m_232279_("everything", new AnimationChannel(AnimationChannel.Targets.f_232250_, pos(0, -5), pos(12, -5), pos(16, 0)))
            .m_232279_("head", rot(deg(0, 30, 0, 0), deg(12, 30, 0, 0), deg(13, -40, 0, 0), deg(16, 0, 0, 0)))
            .m_232282_();

    /**
     * The position channel has a single keyframe, so the body stays 5 units low for the whole 4 s
     * while the head moves between 20 and 25 degrees.
     */
    public static final AnimationDefinition SLEEP = AnimationDefinition.Builder.m_232275_(4.0F).m_232274_()
            .m_232279_("everything", new AnimationChannel(AnimationChannel.Targets.f_232250_, pos(0, -5)))
            .m_232279_("head", rot(deg(0, 20, 0, 0), deg(2, 25, 0, 0), deg(4, 20, 0, 0)))
            .m_232282_();

    /**
     * Starts from the sleep pose, with the body at -5 and the head at 20 degrees, and brings both
     * to 0 over 2 s.
     */
    public static final AnimationDefinition AWAKE = AnimationDefinition.Builder.m_232275_(2.0F)
            .m_232279_("everything", new AnimationChannel(AnimationChannel.Targets.f_232250_, pos(0, -5), pos(2, 0)))
            .m_232279_("head", rot(deg(0, 20, 0, 0), deg(2, 0, 0, 0)))
            .m_232282_();

    private SCP682Animations() {
    }

    // A negative y lowers the whole body.
    private static Keyframe pos(float time, float y) {
        // Only y is set and x and z stay 0, so a channel built from these moves its part straight
        // up or down; pos(0, -5), for example, holds it 5 units lower.
        return new Keyframe(time, KeyframeAnimations.m_253126_(0, y, 0), AnimationChannel.Interpolations.f_232229_);
    }
}
