// Stand-in for Minecraft's DefaultAttributes, filled by the attribute creation event (1.20.1).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /**
     * Only the player type starts registered here, while Minecraft's table covers every vanilla
     * living entity type.
     */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.f_20532_, Player.m_36340_().m_22265_()));

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        return supplier;
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (SUPPLIERS.putIfAbsent(type, supplier) != null) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
        }
    }
}
