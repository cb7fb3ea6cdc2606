/*
 * Builds the SCP-173 statue mesh and poses it each frame. createBodyLayer() lays out a part tree
 * rooted at "everything": the legs hang from that root, and the head and arms hang from the body.
 * The constructor looks up the head along the same everything, body, head path, so renaming a part
 * means changing both places. Each frame every part is first passed to m_233569_, and then only
 * the head's yaw is set, from netHeadYaw.
 */
package com.example.scp_origin.client.model;

import com.example.scp_origin.entity.SCP173Entity;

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
 * Model for SCP173Entity: a statue 37 units (2.3 blocks) tall. Only the head moves.
 */
public class SCP173EntityModel<T extends SCP173Entity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("scp_origin", "scp_173"), "main");
    private final ModelPart root;
    private final ModelPart head;

    public SCP173EntityModel(ModelPart root) {
        this.root = root;
        // The lookup path has to follow the nesting in createBodyLayer() exactly; the head is a
        // child of the body, not of the root.
        this.head = root.m_171324_("everything").m_171324_("body").m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        CubeDeformation none = new CubeDeformation(0.0F);

        // Children are placed relative to their parent and built upward with negative y. The body
        // starts at -12, on top of the 12-unit legs, and the head starts at -16, on top of the
        // 16-unit body.
        PartDefinition everything = partdefinition.m_171599_("everything", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        everything.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(34, 0).m_171488_(-3.5F, -12.0F, -2.0F, 3.0F, 12.0F, 4.0F, none), PartPose.m_171419_(0, 0, 0));
        everything.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(0.5F, -12.0F, -2.0F, 3.0F, 12.0F, 4.0F, none), PartPose.m_171419_(0, 0, 0));

        PartDefinition body = everything.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.5F, -16.0F, -2.5F, 9.0F, 16.0F, 5.0F, none), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
        body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(-4.0F, -9.0F, -4.5F, 8.0F, 9.0F, 9.0F, none), PartPose.m_171419_(0.0F, -16.0F, 0.0F));
        // Arms are pinned one unit below the top of the body at x ±4.5, which is half its 9-unit
        // width. Their cubes run from y 0 to 14, so they hang down the body's sides.
        body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-3.0F, 0.0F, -1.5F, 3.0F, 14.0F, 3.0F, none), PartPose.m_171419_(-4.5F, -15.0F, 0.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(12, 40).m_171488_(0.0F, 0.0F, -1.5F, 3.0F, 14.0F, 3.0F, none), PartPose.m_171419_(4.5F, -15.0F, 0.0F));

        // Every texture offset above, up to (48, 0) for the left leg and (0, 40) for the right
        // arm, is laid out on this 64 by 64 texture.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // 0.017453292 is pi/180, which turns the yaw from degrees to radians; 90 degrees becomes
        // about 1.5708.
        this.head.f_104204_ = netHeadYaw * 0.017453292F;
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
