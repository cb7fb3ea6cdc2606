/*
 * Defines the client-side model for SCP096Entity. createBodyLayer builds a nested tree of named
 * parts and cubes, the constructor takes a subset of those parts back by the same names, and
 * m_6973_ poses them each frame. Posing runs in a fixed order: every part under m_142109_ goes
 * through m_233569_, the head yaw is set from netHeadYaw, a dash animation runs while m_21660_
 * holds and the entity is not attacking, and then four animations from SCP096Animations are driven
 * by the entity's animation states. The only state held here is the set of ModelPart references,
 * fixed at construction.
 */
package com.example.scp_origin.client.model;

import com.example.scp_origin.client.animation.SCP096Animations;
import com.example.scp_origin.entity.SCP096Entity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * T is bounded by SCP096Entity so m_6973_ can read isAttacking and the four animation state fields
 * without a cast.
 */
public class SCP096EntityModel<T extends SCP096Entity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("scp_origin", "scp_096"), "main");
    /**
     * Kept only so m_142109_ can return it; m_6973_ walks the parts under it at the start of each
     * pose.
     */
    private final ModelPart root;
    private final ModelPart everything;
    private final ModelPart right_leg;
    private final ModelPart left_leg;
    /**
     * body and head are the only public parts; head is also rewritten every frame by
     * animateHeadLookTarget.
     */
    public final ModelPart body;
    private final ModelPart chest;
    private final ModelPart right_arm;
    private final ModelPart right_arm_above;
    private final ModelPart right_arm_below;
    private final ModelPart right_hand;
    private final ModelPart left_arm;
    private final ModelPart left_arm_above;
    private final ModelPart left_arm_below;
    private final ModelPart left_hand;
    public final ModelPart head;
    private final ModelPart mouth;
    private final ModelPart waist;

    /**
     * Each part is taken by name from the part above it, in the same nesting that createBodyLayer
     * builds, so renaming or moving a part in one place must be matched in the other. The leg
     * segments, fingers, bag and cube_rN children are built but not stored.
     */
    public SCP096EntityModel(ModelPart root) {
        this.root = root;
        this.everything = root.m_171324_("everything");
        this.right_leg = everything.m_171324_("right_leg");
        this.left_leg = everything.m_171324_("left_leg");
        this.body = everything.m_171324_("body");
        this.chest = body.m_171324_("chest");
        this.right_arm = body.m_171324_("right_arm");
        this.right_arm_above = right_arm.m_171324_("right_arm_above");
        this.right_arm_below = right_arm.m_171324_("right_arm_below");
        // right_hand is taken from right_arm_below, not right_arm, because that is where
        // createBodyLayer attaches it; left_hand follows the same rule.
        this.right_hand = right_arm_below.m_171324_("right_hand");
        this.left_arm = body.m_171324_("left_arm");
        this.left_arm_above = left_arm.m_171324_("left_arm_above");
        this.left_arm_below = left_arm.m_171324_("left_arm_below");
        this.left_hand = left_arm_below.m_171324_("left_hand");
        this.head = body.m_171324_("head");
        this.mouth = head.m_171324_("mouth");
        this.waist = body.m_171324_("waist");
    }

    /**
     * Most named parts get an empty CubeListBuilder.m_171558_() and carry their boxes in cube_rN
     * children with their own pose. A joint can then turn about its own pivot while each box keeps
     * its separate tilt. Only chest and waist hold a cube directly.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // everything sits 24 units down, and right_leg, left_leg and body sit at -18 under it, so
        // their pivots end up 6 units from the root origin (24 - 18 = 6).
        PartDefinition everything = partdefinition.m_171599_("everything", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // right_leg and left_leg share a position and differ only in the sign of the middle
        // rotation value (0.3491 here, -0.3491 for the left). Edits should keep the two mirrored.
        PartDefinition right_leg = everything.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -18.0F, 0.0F, 0.0F, 0.3491F, 0.0F));

        PartDefinition right_leg_below = right_leg.m_171599_("right_leg_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 8.3775F, -3.4113F));

        right_leg_below.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(16, 50).m_171488_(-5.0F, -11.0F, -2.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 9.6225F, 3.4113F, 0.3927F, 0.0F, 0.0F));

        right_leg_below.m_171599_("right_foot", CubeListBuilder.m_171558_().m_171514_(50, 22).m_171488_(-2.0F, 0.6158F, -6.6552F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 14).m_171488_(-2.0F, -0.3842F, -4.6552F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 8.1095F, 1.7592F));

        // The +18 here cancels right_leg's -18, which puts this pivot back at everything's height.
        // cube_r2 then uses -15.4676 to lift the thigh box up to the leg.
        PartDefinition right_leg_above = right_leg.m_171599_("right_leg_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.0F, 0.0F));
        right_leg_above.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 32).m_171488_(-9.5F, -3.5F, -2.5F, 3.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -15.4676F, -0.7495F, -0.5672F, 0.0F, 0.0F));

        PartDefinition left_leg = everything.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -18.0F, 0.0F, 0.0F, -0.3491F, 0.0F));
        PartDefinition left_leg_above = left_leg.m_171599_("left_leg_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.0F, 0.0F));
        left_leg_above.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(34, 0).m_171488_(-1.5F, -3.5F, -2.25F, 3.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -15.4676F, -0.7495F, -0.5672F, 0.0F, 0.0F));

        // The lower left leg mirrors the right one: its pivot x is 3.0 against -3.0, and cube_r4's
        // x is -4.0 against 4.0, so each box lands back near the centre line.
        PartDefinition left_leg_below = left_leg.m_171599_("left_leg_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 8.3775F, -3.4113F));

        left_leg_below.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(36, 47).m_171488_(3.0F, -11.0F, -2.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 9.6225F, 3.4113F, 0.3927F, 0.0F, 0.0F));

        left_leg_below.m_171599_("left_foot", CubeListBuilder.m_171558_().m_171514_(50, 19).m_171488_(-2.0F, 0.6158F, -6.6552F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 32).m_171488_(-2.0F, -0.3842F, -4.6552F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 8.1095F, 1.7592F));

        PartDefinition body = everything.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -18.0F, 0.0F));

        // chest's own rotation is inherited by cube_r5 and cube_r6, which each add their own x
        // rotation on top. cube_r6, for example, ends up tilted by 0.1745 + 0.1745.
        PartDefinition chest = body.m_171599_("chest", CubeListBuilder.m_171558_().m_171514_(24, 23).m_171488_(-3.0F, 0.0439F, -1.8227F, 6.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0439F, -0.4273F, 0.1745F, 0.0F, 0.0F));
        chest.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(45, 12).m_171488_(-1.5F, -3.75F, -4.5F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.4561F, 1.1773F, 0.5236F, 0.0F, 0.0F));
        chest.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -2.75F, -4.5F, 10.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.4561F, 0.4273F, 0.1745F, 0.0F, 0.0F));

        // The arms mirror each other: x offset -5.75 against 5.75 and last rotation value 0.0873
        // against -0.0873, with the same y, z and first rotation.
        PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(-5.75F, -13.6822F, -1.49F, -0.1309F, 0.0F, 0.0873F));

        PartDefinition right_arm_below = right_arm.m_171599_("right_arm_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 14.0531F, 0.4276F));
        right_arm_below.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(46, 0).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.0F, 0.0F, -0.1231F, -0.7816F, 0.0869F));

        // cube_r9's x and z pose values are the exact negatives of this pivot's (1.0018 and
        // -0.9496), and its rotation matches cube_r7's, so the hand box lines up with the forearm
        // box.
        PartDefinition right_hand = right_arm_below.m_171599_("right_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0018F, 9.5335F, -0.9496F));
        right_hand.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(49, 25).m_171488_(0.0F, 1.5F, -3.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.8266F, 1.1972F, -2.391F, 1.2271F, -0.8777F, -0.2043F));
        right_hand.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(36, 39).m_171488_(-1.0F, 5.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0018F, -4.5335F, 0.9496F, -0.1231F, -0.7816F, 0.0869F));

        PartDefinition right_finger = right_hand.m_171599_("right_finger", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.3007F, 5.6046F, 0.6789F));
        right_finger.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(44, 21).m_171488_(-0.25F, -1.75F, -2.0F, 1.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.3475F, 0.3528F, -0.2922F, 0.222F, -0.7639F, -0.4024F));

        // This offset cancels the translations of body and right_arm: x -5.75 + 5.75 = 0, y -18 -
        // 13.6822 + 31.6822 = 0, z -1.49 + 1.49 = 0. cube_r11 is therefore placed from
        // everything's origin, though still under right_arm's rotation.
        PartDefinition right_arm_above = right_arm.m_171599_("right_arm_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.75F, 31.6822F, 1.49F));
        right_arm_above.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-7.0F, -2.75F, -1.5F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.25F, -29.5F, -2.25F, 0.1745F, 0.0F, 0.0F));

        PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(5.75F, -13.6822F, -1.49F, -0.1309F, 0.0F, -0.0873F));

        PartDefinition left_arm_above = left_arm.m_171599_("left_arm_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.75F, 31.6822F, 1.49F));
        left_arm_above.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(8, 36).m_171488_(5.0F, -2.75F, -1.5F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.25F, -29.5F, -2.25F, 0.1745F, 0.0F, 0.0F));

        PartDefinition left_arm_below = left_arm.m_171599_("left_arm_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 14.0531F, 0.4276F));
        left_arm_below.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(28, 46).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.0F, 0.0F, -0.1231F, 0.7816F, -0.0869F));

        // The left hand's numbers are close to, but not exact negations of, the right hand's (for
        // example 0.9953 against 1.0018). Mirroring edits from one side cannot simply flip signs.
        PartDefinition left_hand = left_arm_below.m_171599_("left_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.9953F, 9.5398F, -0.9567F));
        left_hand.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(49, 31).m_171488_(-1.0F, 1.5F, -3.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.8331F, 1.1908F, -2.3839F, 1.2271F, 0.8777F, 0.2043F));
        left_hand.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-1.0F, 5.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9953F, -4.5398F, 0.9567F, -0.1231F, 0.7816F, -0.0869F));

        PartDefinition left_finger = left_hand.m_171599_("left_finger", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.3137F, 5.6173F, 0.6648F));
        left_finger.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(44, 43).m_171488_(-0.75F, -1.75F, -2.0F, 1.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.3281F, 0.3337F, -0.271F, 0.1807F, 0.7726F, 0.3429F));

        // head is a child of body, so any rotation applied to body carries the head and everything
        // under it, including mouth and bag.
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -13.4229F, -4.8445F, -0.1309F, 0.0F, 0.0F));
        head.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(5, 60).m_171488_(0.0F, -1.0F, -0.792F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(5, 60).m_171488_(4.0F, -1.0F, -0.792F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5F, -3.0771F, -3.6555F, 0.1745F, 0.0F, 0.0F));
        head.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(49, 54).m_171488_(0.0F, -0.75F, -0.75F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -2.477F, -3.988F, -0.3054F, 0.0F, 0.0F));
        head.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-3.0F, -10.75F, -5.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.273F, 1.762F, 0.1745F, 0.0F, 0.0F));

        // The mouth pivot (0, 3.273, 1.762) is the same point used as cube_r19's pose origin, so
        // mouth turns about the same point as the main head box.
        PartDefinition mouth = head.m_171599_("mouth", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 3.273F, 1.762F));
        mouth.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(50, 39).m_171488_(-2.0F, -3.0F, -0.5F, 4.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.4854F, -4.4893F, 0.1745F, 0.0F, 0.0F));

        // bag uses the same cancelling pattern as the upper arms. y -18 - 13.4229 + 31.4229 = 0
        // and z -4.8445 + 4.8445 = 0, so cube_r21's -37 and -9 are measured from everything's
        // origin while still following head rotation.
        PartDefinition bag = head.m_171599_("bag", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 31.4229F, 4.8445F));
        bag.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(44, 59).m_171488_(-4.0F, -2.0F, -3.0F, 8.0F, 11.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -37.0F, -9.0F, 0.1745F, 0.0F, 0.0F));

        // waist is placed at +18 to undo body's -18, so its box starts at -21 to reach back up
        // past the body pivot by 3 units (21 - 18).
        body.m_171599_("waist", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-5.0F, -21.0F, -2.25F, 10.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 18.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 80, 80);
    }

    /**
     * Called per frame with the entity's movement, age and look values. Only entity, limbSwing,
     * limbSwingAmount, ageInTicks and netHeadYaw are read; headPitch is ignored.
     */
    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Must stay first: every later step writes onto parts after m_233569_ has run on each of
        // them, and moving this line lower would run it over their results.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // The head yaw is written before the animation calls below, so any of them that touch head
        // run after it.
        this.animateHeadLookTarget(netHeadYaw);

        // The dash animation is skipped while isAttacking is true, even when m_21660_ holds, so it
        // does not run during an attack. The 1.75F and 3.5F are passed straight to m_267799_.
        if (entity.m_21660_() && !entity.isAttacking()) {
            this.m_267799_(SCP096Animations.DASH, limbSwing, limbSwingAmount, 1.75F, 3.5F);
        }

        // Each animation state on the entity is paired with one animation and advanced by
        // ageInTicks. They run in this fixed order after the dash step.
        this.m_233381_(entity.attackAnimationState, SCP096Animations.ATTACK1, ageInTicks);
        this.m_233381_(entity.throwAnimationState, SCP096Animations.CATCH, ageInTicks);
        this.m_233381_(entity.passiveIdleAnimationState, SCP096Animations.PASSIVE_IDLE, ageInTicks);
        this.m_233381_(entity.screamAnimationState, SCP096Animations.SCREAM, ageInTicks);
    }

    // Converts the head yaw from degrees to radians
    private void animateHeadLookTarget(float yRot) {
        // For example, a yaw of 90 becomes about 1.5708. The value is not clamped, so the head
        // turns as far as netHeadYaw asks.
        this.head.f_104204_ = yRot * 0.017453292F;
    }

    /**
     * Returns the same root passed to the constructor, which m_6973_ walks at the start of each
     * pose.
     */
    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
