/*
 * Draws the SCP682Entity at a size that tracks entity.getSize(). m_7546_ scales the pose stack
 * from it, and m_7392_ rewrites f_114477_ from the same size before the MobRenderer pass runs.
 * SCP682ChargedLayer, added in the constructor, draws a 1.1-times larger copy of the model with a
 * scrolling CHARGED_TEXTURE, only while isPowered() is true.
 */
package com.example.scp_origin.client.renderer;

import com.example.scp_origin.client.model.SCP682EntityModel;
import com.example.scp_origin.entity.SCP682Entity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SCP682EntityRenderer extends MobRenderer<SCP682Entity, SCP682EntityModel<SCP682Entity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("scp_origin", "textures/entities/scp_682tex1.png");

    /**
     * Given without a namespace, so it resolves to the game's own wither armor texture rather than
     * a file under scp_origin.
     */
    private static final ResourceLocation CHARGED_TEXTURE =
            new ResourceLocation("textures/entity/wither/wither_armor.png");

    public SCP682EntityRenderer(EntityRendererProvider.Context context) {
        super(context,
                new SCP682EntityModel<>(context.m_174023_(SCP682EntityModel.LAYER_LOCATION)),
                0.35F);
        this.m_115326_(new SCP682ChargedLayer(this));
    }

    @Override
    protected void m_7546_(SCP682Entity entity, PoseStack poseStack, float partialTick) {
        // The two factors multiply: size 20 ends at 0.999 × 1.0 = 0.999, and size 0 at 0.999 × 0.4
        // ≈ 0.3996.
        poseStack.m_85841_(0.999F, 0.999F, 0.999F);

        // Model scale grows with the entity's size
        // Size 0 still gives 0.4, and each size step adds 0.03, so size 20 gives 1.0.
        float modelScale = 0.03F * entity.getSize() + 0.4F;
        poseStack.m_85841_(modelScale, modelScale, modelScale);
    }

    @Override
    public void m_7392_(SCP682Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Shadow radius follows the entity's size
        this.f_114477_ = 0.03F * entity.getSize();
        // f_114477_ is set before super.m_7392_ so this frame already uses it, which replaces the
        // 0.35 from the constructor; size 10 gives 0.3 and size 0 gives 0.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SCP682Entity entity) {
        return TEXTURE;
    }

    static class SCP682ChargedLayer extends RenderLayer<SCP682Entity, SCP682EntityModel<SCP682Entity>> {
        SCP682ChargedLayer(RenderLayerParent<SCP682Entity, SCP682EntityModel<SCP682Entity>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, SCP682Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // Faqat kuchlanish (powered) bo'lganda ko'rinadi
            if (!entity.isPowered()) {
                return;
            }

            // Paired with m_85849_ at the end so the 1.1 factor stays inside this layer; the early
            // return comes before it, so no unmatched call is left.
            poseStack.m_85836_();

            // Slightly enlarged shell around the model
            poseStack.m_85841_(1.1F, 1.1F, 1.1F);

            // offset rises by 0.01 per tick, and both texture offsets take it mod 1.0, so the
            // pattern wraps every 100 ticks; tick 150 with partial 0.5 gives 1.505, used as 0.505.
            float offset = (entity.f_19797_ + partialTicks) * 0.01F;
            VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110436_(CHARGED_TEXTURE, offset % 1.0F, offset % 1.0F));

            this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            poseStack.m_85849_();
        }
    }

}
