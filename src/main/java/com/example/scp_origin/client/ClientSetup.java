/*
 * Registers, on the client only, how four custom entity types are drawn: one handler links each
 * entity type to a renderer factory, and the other registers each model's part-tree builder under
 * that model's layer location. The two handlers are independent of each other, and each model's
 * layer location has to be registered here for anything that later looks a layer up by that key.
 */
package com.example.scp_origin.client;

import com.example.scp_origin.client.model.SCP096BEntityModel;
import com.example.scp_origin.client.model.SCP096EntityModel;
import com.example.scp_origin.client.model.SCP173EntityModel;
import com.example.scp_origin.client.model.SCP682EntityModel;
import com.example.scp_origin.client.renderer.SCP096BEntityRenderer;
import com.example.scp_origin.client.renderer.SCP096EntityRenderer;
import com.example.scp_origin.client.renderer.SCP173EntityRenderer;
import com.example.scp_origin.client.renderer.SCP682EntityRenderer;
import com.example.scp_origin.registry.ModEntityTypes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod bus, not the Forge bus, delivers both registration events, and Dist.CLIENT keeps these
 * handlers from being registered on a dedicated server.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "scp_origin", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientSetup {
	
	/**
	 * Only the static handlers are used; the class is never instantiated.
	 */
	private ClientSetup() { }
	
	@SubscribeEvent
	public static void onRegisterRenderers(final EntityRenderersEvent.RegisterRenderers event) {
		// Register all the renderers here
		event.registerEntityRenderer(ModEntityTypes.SCP_682.get(), SCP682EntityRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.SCP_173.get(), SCP173EntityRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.SCP_096.get(), SCP096EntityRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.SCP_096_B.get(), SCP096BEntityRenderer::new);
	}
	
	@SubscribeEvent
	public static void onRegisterLayerDefinitions(final EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Register all the entity model layers here
		event.registerLayerDefinition(SCP096EntityModel.LAYER_LOCATION, SCP096EntityModel::createBodyLayer);
		event.registerLayerDefinition(SCP096BEntityModel.LAYER_LOCATION, SCP096BEntityModel::createBodyLayer);
		event.registerLayerDefinition(SCP682EntityModel.LAYER_LOCATION, SCP682EntityModel::createBodyLayer);
		event.registerLayerDefinition(SCP173EntityModel.LAYER_LOCATION, SCP173EntityModel::createBodyLayer);
	}
}
