/*
 * Draws the SCP096BEntity with SCP096BEntityModel baked from its LAYER_LOCATION and a 0.5 value
 * passed to MobRenderer. It adds one EyesLayer whose render type is built from EYES_TEXTURE.
 * m_5478_ returns the same TEXTURE for every entity, and m_7546_ multiplies the pose stack by 1.2
 * on all three axes each frame.
 */
package com.example.scp_origin.client.renderer;

import com.example.scp_origin.client.model.SCP096BEntityModel;
import com.example.scp_origin.entity.SCP096BEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class SCP096BEntityRenderer extends MobRenderer<SCP096BEntity, SCP096BEntityModel<SCP096BEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("scp_origin", "textures/entities/scp_096_b_texture.png");
    private static final ResourceLocation EYES_TEXTURE = new ResourceLocation("scp_origin", "textures/entities/scp_096_layer.png");

    public SCP096BEntityRenderer(EntityRendererProvider.Context context) {
        super(context, new SCP096BEntityModel<>(context.m_174023_(SCP096BEntityModel.LAYER_LOCATION)), 0.5F);

        // The anonymous EyesLayer overrides only m_5708_, so it draws the parent's model in the
        // parent's pose and differs from the body only in texture and render type.
        this.m_115326_(new EyesLayer<SCP096BEntity, SCP096BEntityModel<SCP096BEntity>>(this) {
            @NotNull
            @Override
            public RenderType m_5708_() {
                return RenderType.m_110488_(EYES_TEXTURE);
            }
        });
    }

    @Override
    public ResourceLocation m_5478_(SCP096BEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(SCP096BEntity entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
    }
}
