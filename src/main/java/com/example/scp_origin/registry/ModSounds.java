/*
 * Registers the mod's sound events in a deferred register under scp_origin, each through one
 * helper so that an event's own location matches its registry id. Field names do not follow the
 * ids, for example SCREAM is shy_guy_scream and B_CRY is scp_096_b_cry. Code playing a sound goes
 * by the field, while the id string is what names the event in the registry.
 */
package com.example.scp_origin.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "scp_origin");

    public static final RegistryObject<SoundEvent> ROAR = register("scp_682_roar");
    public static final RegistryObject<SoundEvent> KILL = register("scp_173_kill");
    public static final RegistryObject<SoundEvent> SCREAM = register("shy_guy_scream");
    public static final RegistryObject<SoundEvent> CRY = register("scp_096_cry");
    public static final RegistryObject<SoundEvent> ANGRY = register("shy_guy_angry");
    public static final RegistryObject<SoundEvent> B_ANGRY = register("scp_096_b_angry");
    public static final RegistryObject<SoundEvent> B_SCREAM = register("scp_096_b_scream");
    public static final RegistryObject<SoundEvent> B_CRY = register("scp_096_b_cry");

    /**
     * Uses name twice, as the registry path and inside the event's ResourceLocation, which keeps
     * the two from drifting apart; the lambda captures name, so the event is created only when the
     * register fires.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("scp_origin", name)));
    }

    private ModSounds() {
    }
}
