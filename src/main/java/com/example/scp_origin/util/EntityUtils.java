/*
 * Static helpers shared by other code: a bounding-box overlap test between two entities, a routine
 * that puts the item a player is using on cooldown, and a distance from an entity to a block
 * position.
 */
package com.example.scp_origin.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class EntityUtils {
    private EntityUtils() {
    }

    /**
     * Grows the caster's m_20191_ box by range through m_82400_ and tests it against the target's
     * box, so it checks for overlapping boxes rather than measuring the distance between the two
     * entities.
     */
    public static boolean isEntityInBox(LivingEntity target, LivingEntity caster, double range) {
        return caster.m_20191_().m_82400_(range).m_82381_(target.m_20191_());
    }

    public static void disableShield(LivingEntity livingEntity, int ticks) {
        // Only a player for whom m_21254_ is true is affected; any other entity returns unchanged.
        if (!(livingEntity instanceof Player player) || !player.m_21254_()) {
            return;
        }

        // The item is read from the hand m_7655_ reports before m_21253_ runs, and that item type,
        // not just this stack, gets the cooldown; ticks is passed through with no check for zero
        // or negative values.
        ItemStack useItem = player.m_21120_(player.m_7655_());
        player.m_36335_().m_41524_(useItem.m_41720_(), ticks);
        player.m_21253_();
        // entity event 30 plays the shield break effect on clients
        player.m_9236_().m_7605_(player, (byte) 30);
    }

    public static float distanceToBlockPos(Entity entity, BlockPos pos) {
        // Coordinates are subtracted as doubles and only the difference is narrowed to float,
        // which keeps precision far from the origin. The block's integer corner is used, not its
        // centre: an entity at (0.5, 64, 0.5) and pos (0, 64, 0) give dx 0.5, dy 0 and dz 0.5, so
        // 0.5 is passed to Mth.m_14116_.
        float dx = (float) (entity.m_20185_() - pos.m_123341_());
        float dy = (float) (entity.m_20186_() - pos.m_123342_());
        float dz = (float) (entity.m_20189_() - pos.m_123343_());
        return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
    }
}
