// Stand-in for Minecraft's LivingEntityRenderer (1.20.1).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    protected final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    public M m_7200_() {
        return f_115290_;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        m_7546_(entity, poseStack, partialTick);
        float age = entity.f_19797_ + partialTick;
        float headYaw = entity.f_20885_ - entity.f_20883_;
        float pitch = entity.m_146909_();
        float swingAmount = Math.min(1.0F, (float) Math.sqrt(entity.m_20184_().m_165925_()) * 4.0F);
        f_115290_.m_6973_(entity, age * swingAmount, swingAmount, age, headYaw, pitch);
        // Drawn with a fixed overlay and no flip; Minecraft's renderer first scales by -1, -1, 1,
        // shifts down 1.501 blocks and picks the overlay from hurt state.
        f_115290_.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffer, light, entity, age * swingAmount, swingAmount, partialTick, age, headYaw, pitch);
        }
        poseStack.m_85849_();
    }
}
