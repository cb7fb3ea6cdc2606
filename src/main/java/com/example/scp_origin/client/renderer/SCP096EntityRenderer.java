/*
 * Draws the client-only SCP096Entity with SCP096EntityModel and one fixed TEXTURE for every
 * entity. The constructor hands two extra layers to m_115326_: an EyesLayer built from
 * EYES_TEXTURE, then a ShyGuyBagLayer holding BAG_TEXTURE, which draws only while the entity
 * reports isBagged. m_7546_ multiplies the pose stack by 1.2 on every axis, the same factor
 * SCP096BEntityRenderer uses.
 */
package com.example.scp_origin.client.renderer;

import com.example.scp_origin.client.model.SCP096EntityModel;
import com.example.scp_origin.entity.SCP096Entity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SCP096EntityRenderer extends MobRenderer<SCP096Entity, SCP096EntityModel<SCP096Entity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("scp_origin", "textures/entities/scp_096.png");

    private static final ResourceLocation EYES_TEXTURE =
            new ResourceLocation("scp_origin", "textures/entities/scp_096_layer2.png");

    /**
     * Not drawn here directly; it is passed to ShyGuyBagLayer, which stores it and applies it only
     * while the entity is bagged.
     */
    private static final ResourceLocation BAG_TEXTURE =
            new ResourceLocation("scp_origin", "textures/entities/scp_096_bag_layer.png");

    public SCP096EntityRenderer(EntityRendererProvider.Context context) {
        super(context,
                new SCP096EntityModel<>(context.m_174023_(SCP096EntityModel.LAYER_LOCATION)),
                0.5F);

        this.m_115326_(new EyesLayer<>(this) {
            @Override
            public RenderType m_5708_() {
                return RenderType.m_110488_(EYES_TEXTURE);
            }
        });

        this.m_115326_(new ShyGuyBagLayer(this, BAG_TEXTURE));
    }

    @Override
    public ResourceLocation m_5478_(SCP096Entity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(SCP096Entity entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
    }

}
