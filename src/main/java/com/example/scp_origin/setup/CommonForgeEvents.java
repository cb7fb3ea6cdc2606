/*
 * Listens on the Forge event bus for living damage and overrides the amount when the source's
 * m_7639_ entity is one of the 096 mobs. A 096B source sets the amount to the victim's m_21233_
 * value. A 096 source hitting a non-player sets it to that 096's f_22281_ attribute value, and
 * every other hit is left unchanged.
 */
package com.example.scp_origin.setup;

import com.example.scp_origin.entity.SCP096BEntity;
import com.example.scp_origin.entity.SCP096Entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "scp_origin", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommonForgeEvents {
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getSource().m_7639_() instanceof SCP096BEntity) {
            event.setAmount(event.getEntity().m_21233_());
            // Returning here stops the 096 branch from replacing the amount if a 096B source also
            // passes the SCP096Entity check.
            return;
        }

        // Players are excluded, so a 096 hitting a player keeps whatever amount the event already
        // carried.
        if (event.getSource().m_7639_() instanceof SCP096Entity scp096
                && !(event.getEntity() instanceof Player)) {
            event.setAmount((float) scp096.m_21133_(Attributes.f_22281_));
        }
    }

    private CommonForgeEvents() {
    }
}
