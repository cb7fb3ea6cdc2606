/*
 * Draws the SCP173Entity with SCP173EntityModel baked from its LAYER_LOCATION and a 0.5 value
 * passed to MobRenderer, with no extra layers and no pose scaling. m_5478_ ignores its argument
 * and returns the same TEXTURE for every instance.
 */
package com.example.scp_origin.client.renderer;

import com.example.scp_origin.client.model.SCP173EntityModel;
import com.example.scp_origin.entity.SCP173Entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SCP173EntityRenderer extends MobRenderer<SCP173Entity, SCP173EntityModel<SCP173Entity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("scp_origin", "textures/entities/scp_173texture.png");

    public SCP173EntityRenderer(EntityRendererProvider.Context context) {
        super(context,
                new SCP173EntityModel<>(context.m_174023_(SCP173EntityModel.LAYER_LOCATION)),
                0.5F);
    }

    @Override
    public ResourceLocation m_5478_(SCP173Entity entity) {
        return TEXTURE;
    }

}
