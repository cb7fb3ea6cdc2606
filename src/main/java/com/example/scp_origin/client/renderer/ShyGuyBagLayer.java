/*
 * Draws the SCP096 bag as an extra render layer. When the entity reports isBagged, it renders the
 * parent renderer's model a second time using the bagTexture given at construction, in the pose
 * and light of the current frame. SCP096EntityRenderer creates it with BAG_TEXTURE.
 */
package com.example.scp_origin.client.renderer;

import com.example.scp_origin.client.model.SCP096EntityModel;
import com.example.scp_origin.entity.SCP096Entity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ShyGuyBagLayer extends RenderLayer<SCP096Entity, SCP096EntityModel<SCP096Entity>> {
    /**
     * Set once in the constructor and never changed; the layer keeps no per-entity state, so one
     * instance serves every SCP096Entity its renderer draws.
     */
    private final ResourceLocation bagTexture;

    public ShyGuyBagLayer(RenderLayerParent<SCP096Entity, SCP096EntityModel<SCP096Entity>> pRenderer, ResourceLocation pBagTexture) {
        super(pRenderer);
        this.bagTexture = pBagTexture;
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight,
                         SCP096Entity pLivingEntity, float pLimbSwing, float pLimbSwingAmount,
                         float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {

        // Рисуем только если на SCP-096 надет мешок
        if (!pLivingEntity.isBagged()) return;

        // The layer applies no transform of its own, so it draws with the pose stack exactly as
        // the parent left it.
        RenderType renderType = RenderType.m_110458_(this.bagTexture);
        // The draw below uses pPackedLight, so the bag is lit like the body under it.
        VertexConsumer vertexConsumer = pBuffer.m_6299_(renderType);

        // Рисуем модель мешка поверх основной
        this.m_117386_().m_7695_(pPoseStack, vertexConsumer, pPackedLight,
                OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }
}
