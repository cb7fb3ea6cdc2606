/*
 * Builds the SCP-682 mesh and drives it from the entity's seven animation states.
 * createBodyLayer() hangs the body and four legs from the "everything" root, and the head, jaw and
 * tail from the body; these are the part names SCP682Animations targets. Each frame every part is
 * passed to m_233569_ and the head's yaw follows netHeadYaw. After that, each animation state is
 * applied in a fixed order using the entity's age in ticks.
 */
package com.example.scp_origin.client.model;

import com.example.scp_origin.client.animation.SCP682Animations;
import com.example.scp_origin.entity.SCP682Entity;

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
 * Model for SCP682Entity: a reptile one block tall, scaled by the renderer with the entity's size.
 */
public class SCP682EntityModel<T extends SCP682Entity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("scp_origin", "scp_682"), "main");
    private final ModelPart root;
    private final ModelPart head;

    public SCP682EntityModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("everything").m_171324_("body").m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        CubeDeformation none = new CubeDeformation(0.0F);

        PartDefinition everything = partdefinition.m_171599_("everything", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // The body is 16 units long and centred on its pivot, so it spans z -8 to 8. The head is
        // pinned at its front face (z -8) and the tail at its back face (z 8).
        PartDefinition body = everything.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -4.0F, -8.0F, 10.0F, 8.0F, 16.0F, none), PartPose.m_171419_(0.0F, -10.0F, 0.0F));
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-3.5F, -3.0F, -8.0F, 7.0F, 5.0F, 8.0F, none), PartPose.m_171419_(0.0F, -1.0F, -8.0F));
        // The jaw hangs from the head's lower front, 2 units down, so rotating it in ATTACK and
        // ROAR opens the mouth below the head.
        head.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(30, 24).m_171488_(-3.0F, 0.0F, -7.0F, 6.0F, 2.0F, 7.0F, none), PartPose.m_171419_(0.0F, 2.0F, -1.0F));
        body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 37).m_171488_(-2.5F, -2.0F, 0.0F, 5.0F, 4.0F, 12.0F, none), PartPose.m_171419_(0.0F, -2.0F, 8.0F));

        // Legs are pinned at the four corners, x and z ±5, 6 units above the root. Their 6-unit
        // cubes run down to the root's level.
        everything.m_171599_("front_right_leg", CubeListBuilder.m_171558_().m_171514_(34, 37).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, none), PartPose.m_171419_(-5.0F, -6.0F, -5.0F));
        everything.m_171599_("front_left_leg", CubeListBuilder.m_171558_().m_171514_(48, 37).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, none), PartPose.m_171419_(5.0F, -6.0F, -5.0F));
        everything.m_171599_("back_right_leg", CubeListBuilder.m_171558_().m_171514_(34, 47).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, none), PartPose.m_171419_(-5.0F, -6.0F, 5.0F));
        everything.m_171599_("back_left_leg", CubeListBuilder.m_171558_().m_171514_(48, 47).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, none), PartPose.m_171419_(5.0F, -6.0F, 5.0F));

        // All texture offsets above, up to (48, 47) for the back left leg, fit this 64 by 64
        // texture.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // Uses the same degree-to-radian factor as SCP173EntityModel. The yaw is set before the
        // animation calls, which come later and can still act on the head.
        this.head.f_104204_ = netHeadYaw * 0.017453292F;

        // Each state changes the pose only while it is started, which ClientSideTest checks one
        // state at a time. When several run together, calls lower in this list act after those
        // above. That order matters for the head, which every animation except WALK touches, and
        // for "everything", which REVIVE, SLEEP and AWAKE all move.
        this.m_233381_(entity.idleAnimationState, SCP682Animations.IDLE, ageInTicks);
        this.m_233381_(entity.walkAnimationState, SCP682Animations.WALK, ageInTicks);
        this.m_233381_(entity.attackAnimationState, SCP682Animations.ATTACK, ageInTicks);
        this.m_233381_(entity.roarAnimationState, SCP682Animations.ROAR, ageInTicks);
        this.m_233381_(entity.reviveAnimationState, SCP682Animations.REVIVE, ageInTicks);
        this.m_233381_(entity.sleepAnimationState, SCP682Animations.SLEEP, ageInTicks);
        this.m_233381_(entity.awakeAnimationState, SCP682Animations.AWAKE, ageInTicks);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
