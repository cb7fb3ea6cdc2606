package com.example.scp_origin;

import com.example.scp_origin.registry.ModEntityTypes;
import com.example.scp_origin.registry.ModItems;
import com.example.scp_origin.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: hands the three deferred registers to the mod event bus. The
 * EventBusSubscriber classes are found and registered by the loader.
 */
@Mod("scp_origin")
public final class ScpOrigin {
    public ScpOrigin() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntityTypes.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
    }
}
