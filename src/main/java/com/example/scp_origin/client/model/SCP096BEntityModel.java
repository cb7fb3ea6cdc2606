/*
 * Builds the part tree for the SCP096B entity's model and animates it each frame. createBodyLayer
 * describes every part, its pivot, rotation and boxes against a 64 by 64 texture. The constructor
 * then pulls the named parts out of the baked tree, following the same parent chains. On each
 * frame the animation hook resets every part, turns the head by the entity's yaw and runs two
 * keyframe animations driven by the entity's animation states. LAYER_LOCATION is the key that
 * ClientSetup registers createBodyLayer under.
 */
package com.example.scp_origin.client.model;

import com.example.scp_origin.client.animation.SCP096Animations;
import com.example.scp_origin.entity.SCP096BEntity;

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

public class SCP096BEntityModel<T extends SCP096BEntity> extends HierarchicalModel<T> {
	/**
	 * Key scp_origin:scp_096_b with layer "main"; ClientSetup pairs this exact key with
	 * createBodyLayer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("scp_origin", "scp_096_b"), "main");
	private final ModelPart root;
	private final ModelPart everything;
	private final ModelPart right_leg;
	private final ModelPart left_leg;
	private final ModelPart body;
	private final ModelPart chest;
	private final ModelPart right_arm;
	private final ModelPart right_arm_above;
	private final ModelPart right_arm_below;
	private final ModelPart right_hand;
	private final ModelPart left_arm;
	private final ModelPart left_arm_above;
	private final ModelPart left_arm_below;
	private final ModelPart left_hand;
	private final ModelPart head;
	private final ModelPart mouth;
	private final ModelPart waist;

	/**
	 * Each lookup starts from an already fetched parent, so names and nesting must match
	 * createBodyLayer exactly; right_hand, for example, is reached through everything, body,
	 * right_arm and right_arm_below.
	 */
	public SCP096BEntityModel(final ModelPart root) {
		this.root = root;
		this.everything = root.m_171324_("everything");
		this.right_leg = this.everything.m_171324_("right_leg");
		this.left_leg = this.everything.m_171324_("left_leg");
		this.body = this.everything.m_171324_("body");
		this.chest = this.body.m_171324_("chest");
		this.right_arm = this.body.m_171324_("right_arm");
		this.right_arm_above = this.right_arm.m_171324_("right_arm_above");
		this.right_arm_below = this.right_arm.m_171324_("right_arm_below");
		this.right_hand = this.right_arm_below.m_171324_("right_hand");
		this.left_arm = this.body.m_171324_("left_arm");
		this.left_arm_above = this.left_arm.m_171324_("left_arm_above");
		this.left_arm_below = this.left_arm.m_171324_("left_arm_below");
		this.left_hand = this.left_arm_below.m_171324_("left_hand");
		this.head = this.body.m_171324_("head");
		this.mouth = this.head.m_171324_("mouth");
		this.waist = this.body.m_171324_("waist");
	}

	@SuppressWarnings("Duplicates")
	public static LayerDefinition createBodyLayer() {
		final MeshDefinition meshdefinition = new MeshDefinition();
		final PartDefinition partdefinition = meshdefinition.m_171576_();

		// Model y grows downward, so the root pivot sits at y 24 and children use negative y to go
		// up; body at -18 puts its pivot at 24 - 18 = 6.
		final PartDefinition everything = partdefinition.m_171599_("everything", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Right leg yaws +0.3491 rad (about 20 degrees) and the left leg -0.3491, so the two legs
		// splay in mirror image.
		final PartDefinition right_leg = everything.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -18.0F, 0.0F, 0.0F, 0.3491F, 0.0F));

		final PartDefinition right_leg_below = right_leg.m_171599_("right_leg_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 8.3775F, -3.4113F));

		// The z offsets cancel (-3.4113 + 3.4113 = 0) and the y offsets sum to 8.3775 + 9.6225 =
		// 18, so this shin box pivots 18 below the leg pivot, back at the root's level.
		right_leg_below.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(16, 50).m_171488_(-5.0F, -11.0F, -2.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 9.6225F, 3.4113F, 0.3927F, 0.0F, 0.0F));

		// Each foot is two boxes taken from different texture offsets, a thin toe strip in front
		// of a thicker sole.
		right_leg_below.m_171599_("right_foot", CubeListBuilder.m_171558_().m_171514_(50, 22).m_171488_(-2.0F, 0.6158F, -6.6552F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(32, 14).m_171488_(-2.0F, -0.3842F, -4.6552F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 8.1095F, 1.7592F));

		// The +18 offset undoes the leg's -18, so cube_r2's pivot at -15.4676 is measured from the
		// root's level.
		final PartDefinition right_leg_above = right_leg.m_171599_("right_leg_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.0F, 0.0F));

		right_leg_above.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 32).m_171488_(-9.5F, -3.5F, -2.5F, 3.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -15.4676F, -0.7495F, -0.5672F, 0.0F, 0.0F));

		final PartDefinition left_leg = everything.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -18.0F, 0.0F, 0.0F, -0.3491F, 0.0F));

		final PartDefinition left_leg_above = left_leg.m_171599_("left_leg_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.0F, 0.0F));

		left_leg_above.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(34, 0).m_171488_(-1.5F, -3.5F, -2.25F, 3.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -15.4676F, -0.7495F, -0.5672F, 0.0F, 0.0F));

		final PartDefinition left_leg_below = left_leg.m_171599_("left_leg_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 8.3775F, -3.4113F));

		left_leg_below.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(36, 47).m_171488_(3.0F, -11.0F, -2.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, 9.6225F, 3.4113F, 0.3927F, 0.0F, 0.0F));

		left_leg_below.m_171599_("left_foot", CubeListBuilder.m_171558_().m_171514_(50, 19).m_171488_(-2.0F, 0.6158F, -6.6552F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(36, 32).m_171488_(-2.0F, -0.3842F, -4.6552F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 8.1095F, 1.7592F));

		final PartDefinition body = everything.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -18.0F, 0.0F));

		// Tilts the chest about 10 degrees (0.1745 rad) about x; cube_r5 and cube_r6 are children
		// and inherit that tilt on top of their own.
		final PartDefinition chest = body.m_171599_("chest", CubeListBuilder.m_171558_().m_171514_(24, 23).m_171488_(-3.0F, 0.0439F, -1.8227F, 6.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0439F, -0.4273F, 0.1745F, 0.0F, 0.0F));

		chest.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(45, 12).m_171488_(-1.5F, -3.75F, -4.5F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.4561F, 1.1773F, 0.5236F, 0.0F, 0.0F));

		chest.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -2.75F, -4.5F, 10.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.4561F, 0.4273F, 0.1745F, 0.0F, 0.0F));

		// Arms mirror each other: x at -5.75 and +5.75, roll at +0.0873 and -0.0873 rad (about 5
		// degrees).
		final PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(-5.75F, -13.6822F, -1.49F, -0.1309F, 0.0F, 0.0873F));

		final PartDefinition right_arm_below = right_arm.m_171599_("right_arm_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 14.0531F, 0.4276F));

		right_arm_below.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(46, 0).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.0F, 0.0F, -0.1231F, -0.7816F, 0.0869F));

		final PartDefinition right_hand = right_arm_below.m_171599_("right_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0018F, 9.5335F, -0.9496F));

		right_hand.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(44, 21).m_171488_(-0.25F, -1.75F, -2.0F, 1.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.6482F, 5.9574F, 0.3867F, 0.222F, -0.7639F, -0.4024F));

		right_hand.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(49, 25).m_171488_(0.0F, 1.5F, -3.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.8266F, 1.1972F, -2.391F, 1.2271F, -0.8777F, -0.2043F));

		right_hand.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(36, 39).m_171488_(-1.0F, 5.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0018F, -4.5335F, 0.9496F, -0.1231F, -0.7816F, 0.0869F));

		// The offset (5.75, 31.6822, 1.49) exactly undoes right_arm's pivot plus body's -18
		// (-13.6822 - 18 = -31.6822), so the upper-arm box is placed in root-level coordinates.
		final PartDefinition right_arm_above = right_arm.m_171599_("right_arm_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.75F, 31.6822F, 1.49F));

		right_arm_above.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-7.0F, -2.75F, -1.5F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.25F, -29.5F, -2.25F, 0.1745F, 0.0F, 0.0F));

		final PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(5.75F, -13.6822F, -1.49F, -0.1309F, 0.0F, -0.0873F));

		final PartDefinition left_arm_above = left_arm.m_171599_("left_arm_above", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.75F, 31.6822F, 1.49F));

		left_arm_above.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(8, 36).m_171488_(5.0F, -2.75F, -1.5F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.25F, -29.5F, -2.25F, 0.1745F, 0.0F, 0.0F));

		final PartDefinition left_arm_below = left_arm.m_171599_("left_arm_below", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 14.0531F, 0.4276F));

		left_arm_below.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(28, 46).m_171488_(-1.0F, -5.0F, -1.0F, 2.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.0F, 0.0F, -0.1231F, 0.7816F, -0.0869F));

		final PartDefinition left_hand = left_arm_below.m_171599_("left_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.9953F, 9.5398F, -0.9567F));

		left_hand.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(49, 31).m_171488_(-1.0F, 1.5F, -3.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.8331F, 1.1908F, -2.3839F, 1.2271F, 0.8777F, 0.2043F));

		left_hand.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(44, 43).m_171488_(-0.75F, -1.75F, -2.0F, 1.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.6418F, 5.951F, 0.3938F, 0.1807F, 0.7726F, 0.3429F));

		left_hand.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-1.0F, 5.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9953F, -4.5398F, 0.9567F, -0.1231F, 0.7816F, -0.0869F));

		// The -0.1309 rad pitch (about 7.5 degrees) is the head's rest pose, restored by each
		// reset; only yaw is set per frame.
		final PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -13.4229F, -4.8445F, -0.1309F, 0.0F, 0.0F));

		head.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(52, 56).m_171488_(0.0F, -0.75F, -0.75F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -2.477F, -3.988F, -0.3054F, 0.0F, 0.0F));

		head.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-3.0F, -10.75F, -5.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.273F, 1.762F, 0.1745F, 0.0F, 0.0F));

		// The mouth is its own part sharing cube_r18's pivot, so it can be moved apart from the
		// head boxes while starting from the same point.
		final PartDefinition mouth = head.m_171599_("mouth", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 3.273F, 1.762F));

		mouth.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(50, 39).m_171488_(-2.0F, -4.75F, -4.75F, 4.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, 0.0F, 0.0F));

		// Waist pivot at body(-18) + 18 = 0, so its box spans y -21 to -18, just above the legs'
		// pivot height.
		body.m_171599_("waist", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-5.0F, -21.0F, -2.25F, 10.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 18.0F, 0.0F));

		// Every texture offset must fit this 64 by 64 sheet; cube_r17 at (52, 56) sized 1x2x2
		// needs 2*(1+2) = 6 wide and 2+2 = 4 high, ending at (58, 60).
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Runs once per rendered frame; ageInTicks is the time base for both keyframe animations.
	 */
	@Override
	public void m_6973_(@NotNull final T entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch) {
		// Resetting every part first keeps the previous frame's animation offsets from carrying
		// over into this one.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
		// Set after the reset, otherwise the reset would wipe the head yaw.
		this.animateHeadLookTarget(netHeadYaw);
		// Both animations are applied every frame; each animation state decides whether its
		// animation is running and how far in it is.
		this.m_233381_(entity.passiveIdleAnimationState, SCP096Animations.PASSIVE_IDLE, ageInTicks);
		this.m_233381_(entity.screamAnimationState, SCP096Animations.SCREAM, ageInTicks);
	}

	// Turns the head sideways; yRot is in degrees
	private void animateHeadLookTarget(final float yRot) { this.head.f_104204_ = yRot * ((float) Math.PI / 180F); }

	/**
	 * The root handed in at construction; the reset walks every part below it.
	 */
	@Override
	public @NotNull ModelPart m_142109_() { return this.root; }
}
