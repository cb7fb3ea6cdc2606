/*
 * Handles two mod-bus setup events: it supplies the attribute sets for the four entity types and
 * adds the mod's items to creative tabs. Both read RegistryObjects from ModEntityTypes and
 * ModItems with get(), which relies on registration having run before these events fire.
 */
package com.example.scp_origin.setup;

import com.example.scp_origin.entity.SCP096BEntity;
import com.example.scp_origin.entity.SCP096Entity;
import com.example.scp_origin.entity.SCP173Entity;
import com.example.scp_origin.entity.SCP682Entity;
import com.example.scp_origin.registry.ModEntityTypes;
import com.example.scp_origin.registry.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "scp_origin", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModSetup {
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Each entity class builds its own attribute builder, and m_22265_ turns it into the value
        // stored for that type; a new mob type added to ModEntityTypes needs its own put here.
        event.put(ModEntityTypes.SCP_682.get(), SCP682Entity.createAttributes().m_22265_());
        event.put(ModEntityTypes.SCP_173.get(), SCP173Entity.createAttributes().m_22265_());
        event.put(ModEntityTypes.SCP_096.get(), SCP096Entity.createAttributes().m_22265_());
        event.put(ModEntityTypes.SCP_096_B.get(), SCP096BEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onBuildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by identity against the CreativeModeTabs constants. The spawn eggs
        // go to f_256731_ in declaration order, the paper bag goes to f_256869_, and any other tab
        // gets nothing from this mod.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(ModItems.SCP682_SPAWN_EGG.get());
            event.m_246326_(ModItems.SCP173_SPAWN_EGG.get());
            event.m_246326_(ModItems.SCP096_SPAWN_EGG.get());
            event.m_246326_(ModItems.SCP096B_SPAWN_EGG.get());
        } else if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(ModItems.PAPER_BAG.get());
        }
    }

    private ModSetup() {
    }
}
