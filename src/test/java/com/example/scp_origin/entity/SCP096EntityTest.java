/*
 * Tests SCP096Entity in a TestWorld by counting ticks after a player looks at it. A look starts a
 * five-tick trigger, then a 180-tick scream, and after that it is aggressive with speed 0.5. The
 * tests also cover the view cone and walls, and the grab, throw and slash cycle against a shielded
 * player. They check its damage scaling, cap, invulnerability gap and healing, the paper-bag
 * interaction, and how its hits harm players and other mobs. The helpers read speed and set a full
 * health pool.
 */
package com.example.scp_origin.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.scp_origin.TestWorld;
import com.example.scp_origin.registry.ModItems;
import com.example.scp_origin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SCP096EntityTest {
    /**
     * Every item placed and every interaction in these tests uses the main hand.
     */
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private static SCP096Entity spawn(TestWorld world, int x, int z) {
        return world.spawn(ModItems.SCP096_SPAWN_EGG.get(), x, z, SCP096Entity.class);
    }

    private static double speed(LivingEntity entity) {
        return entity.m_21051_(Attributes.f_22279_).m_22115_();
    }

    /**
     * Health is set right after the attribute so the entity starts full at the new maximum.
     */
    private static void setMaxHealth(LivingEntity entity, float health) {
        entity.m_21051_(Attributes.f_22276_).m_22100_(health);
        entity.m_21153_(health);
    }

    @Test
    void aLookMakesItScreamAfterTheDelayThenTurnAngry() {
        TestWorld world = new TestWorld();
        SCP096Entity shyGuy = spawn(world, 0, 5);
        TestWorld.lookAt(world.player, shyGuy);
        world.tick(4);
        assertFalse(shyGuy.isScreaming(), "only pending during the delay");
        world.tick(1);
        assertSame(world.player, shyGuy.m_5448_());
        assertTrue(shyGuy.isScreaming());
        assertTrue(shyGuy.screamAnimationState.m_216984_(), "event 4");
        assertEquals(1, world.soundsOf(ModSounds.SCREAM.get()));
        assertEquals(0.0D, speed(shyGuy));
        // The scream began on tick 5. It is still not aggressive 179 ticks later, and it turns
        // aggressive on the 180th.
        world.tick(179);
        assertFalse(shyGuy.m_21660_());
        world.tick(1);
        assertTrue(shyGuy.m_21660_());
        assertFalse(shyGuy.isScreaming());
        assertEquals(0.5D, speed(shyGuy));
    }

    @Test
    void onlyALookInsideTheConeNarrowingWithDistanceAndWithSightTriggersIt() {
        // Turning 4 degrees off centre still triggers it at z 5 but not at z 20, so the accepted
        // angle shrinks with distance.
        assertTrue(screamsWhenLookedAt(5, 4.0F, false));
        assertFalse(screamsWhenLookedAt(20, 4.0F, false), "the cone narrows with distance");
        assertFalse(screamsWhenLookedAt(5, 0.0F, true), "a wall in between");
    }

    /**
     * With wall true, stone fills z 3 from y 1 to 4. The player is aimed straight at it and then
     * turned yawOff degrees. The result is the scream state after five ticks.
     */
    private static boolean screamsWhenLookedAt(int z, float yawOff, boolean wall) {
        TestWorld world = new TestWorld();
        SCP096Entity shyGuy = spawn(world, 0, z);
        for (int y = 1; wall && y <= 4; y++) {
            world.level.m_7731_(new BlockPos(0, y, 3), Blocks.f_50069_.m_49966_(), 3);
        }
        TestWorld.lookAt(world.player, shyGuy);
        world.player.m_146922_(world.player.m_146908_() + yawOff);
        world.tick(5);
        return shyGuy.isScreaming();
    }

    @Test
    void onceAngryItThrowsThenSlashesWithinThreeBlocks() {
        TestWorld world = new TestWorld();
        SCP096Entity shyGuy = spawn(world, 0, 2);
        ServerPlayer player = world.player;
        // With 1000 max health the player lives through the whole cycle, so each loss can be read
        // exactly: 5% is 50.
        setMaxHealth(player, 1000.0F);
        Item shield = new ShieldItem(new Item.Properties());
        player.m_21008_(HAND, new ItemStack(shield));
        player.m_6672_(HAND);
        TestWorld.lookAt(player, shyGuy);
        // Running totals: grabbed at tick 185 and hurled at 216. The player loses 50 at 224, is
        // slashed by 244 and grabbed again at 325. The shield is checked at 474 and 494, which
        // brackets 300 ticks after the first grab.
        world.tick(184);
        assertNull(player.m_20202_(), "no attack while screaming");
        world.tick(1);
        assertSame(shyGuy, player.m_20202_(), "grabbed");
        // The grab lowers the raised shield and puts it on cooldown.
        assertFalse(player.m_21254_());
        assertTrue(player.m_36335_().m_41519_(shield));
        world.tick(30);
        assertSame(shyGuy, player.m_20202_());
        world.tick(1);
        assertNull(player.m_20202_(), "hurled at the 32nd tick");
        world.tick(7);
        assertEquals(1000.0F, player.m_21223_());
        world.tick(1);
        assertEquals(950.0F, player.m_21223_());
        world.tick(20);
        // 40 attack damage plus 5% of 1000 max health makes 90 in total.
        assertEquals(950.0F - 40.0F - 50.0F, player.m_21223_(), "a slash: attack damage + 5% of max health");
        world.tick(80);
        assertNull(player.m_20202_(), "throw cooldown");
        world.tick(1);
        assertSame(shyGuy, player.m_20202_(), "the next throw, 100 ticks after the last ended");
        world.tick(149);
        assertTrue(player.m_36335_().m_41519_(shield));
        world.tick(20);
        assertFalse(player.m_36335_().m_41519_(shield), "the shield is back after 300 ticks");
    }

    @Test
    void hitsAreScaledCappedAndSpacedUntilALethalOne() {
        TestWorld world = new TestWorld();
        SCP096Entity shyGuy = spawn(world, 0, 5);
        DamageSource generic = new DamageSource(DamageTypes.f_268433_, null, null);
        // 10 damage becomes 6 (60%), taking 1500 to 1494. The second hit on the same tick is
        // ignored.
        shyGuy.m_6469_(generic, 10.0F);
        assertEquals(1494.0F, shyGuy.m_21223_(), "60%");
        shyGuy.m_6469_(generic, 10.0F);
        assertEquals(1494.0F, shyGuy.m_21223_(), "invulnerable");
        // After 9 ticks healing has brought it back to the 1500 cap. The hit is still refused
        // because 10 ticks have not passed.
        world.tick(9); // it heals 1 a tick
        shyGuy.m_6469_(generic, 100.0F);
        assertEquals(1500.0F, shyGuy.m_21223_(), "still invulnerable");
        world.tick(1);
        // At tick 10, 100 damage scales to 60 and is capped at 30: 1500 becomes 1470.
        shyGuy.m_6469_(generic, 100.0F);
        assertEquals(1470.0F, shyGuy.m_21223_(), "at most 30 a hit");
        CompoundTag saved = shyGuy.m_20240_(new CompoundTag());
        // Health written into the save as 1000 comes back unchanged. The next 10-damage hit lands
        // at once (994), so loading starts no invulnerability gap.
        saved.m_128350_("Health", 1000.0F);
        SCP096Entity loaded = spawn(world, 3, 8);
        loaded.m_20258_(saved);
        assertEquals(1000.0F, loaded.m_21223_(), "saved health loads as it is");
        loaded.m_6469_(generic, 10.0F);
        assertEquals(994.0F, loaded.m_21223_(), "and loading is no hit");

        // Lowering max health to 20 also counts as a hit, which starts a new 10-tick gap.
        setMaxHealth(shyGuy, 20.0F);
        world.tick(10); // that was a hit too
        shyGuy.m_6469_(generic, 100.0F);
        assertEquals(0.0F, shyGuy.m_21223_());
        world.tick(20);
        // Twenty ticks after health reaches 0 it has been removed.
        assertTrue(shyGuy.m_213877_(), "dead and removed");
    }

    @Test
    void aPaperBagCoversItsFaceUntilAnythingElseTakesItOff() {
        TestWorld world = new TestWorld();
        SCP096Entity shyGuy = spawn(world, 0, 5);
        ServerPlayer player = world.player;
        // A stack of two bags is enough to show that only one is used.
        ItemStack bags = new ItemStack(ModItems.PAPER_BAG.get(), 2);
        player.m_21008_(HAND, bags);
        // The first click bags it and uses up one bag.
        player.m_36157_(shyGuy, HAND);
        assertTrue(shyGuy.isBagged());
        for (InteractionHand hand : InteractionHand.values()) { // a click goes on to the off hand unless used
            if (player.m_36157_(shyGuy, hand).m_19077_()) break;
        }
        assertTrue(shyGuy.isBagged(), "already bagged: the click is used up");
        assertEquals(1, bags.m_41613_());
        // One bagging sound has played so far. A second plays when the bag comes off.
        assertEquals(1, world.soundsOf(SoundEvents.f_11678_));
        TestWorld.lookAt(player, shyGuy);
        // Ten ticks is longer than the five-tick trigger, so a bagged face is really ignored.
        world.tick(10);
        assertFalse(shyGuy.isScreaming(), "a bagged face does not trigger it");

        SCP096Entity loaded = spawn(world, 3, 8);
        // The bagged state is written to the save and read back into a second entity.
        loaded.m_20258_(shyGuy.m_20240_(new CompoundTag()));
        assertTrue(loaded.isBagged(), "saved and loaded");

        // Clicking with an empty hand takes the bag off and puts one bag back in the player's
        // inventory.
        player.m_21008_(HAND, ItemStack.f_41583_);
        player.m_36157_(shyGuy, HAND);
        assertFalse(shyGuy.isBagged());
        assertEquals(1, player.m_150109_().m_18947_(ModItems.PAPER_BAG.get()));
        assertEquals(2, world.soundsOf(SoundEvents.f_11678_));
    }

    @Test
    void itsHitsDealItsAttackDamageToNonPlayersOnly() {
        TestWorld world = new TestWorld();
        SCP096Entity shyGuy = spawn(world, 0, 5);
        SCP173Entity statue = world.spawn(ModItems.SCP173_SPAWN_EGG.get(), 3, 5, SCP173Entity.class);
        shyGuy.m_21008_(HAND, new ItemStack(Blocks.f_50089_.m_5456_())); // the statue takes hits only then
        // The statue starts at 300 health, so 50 requested damage leaving 260 means the statue
        // took 40, this entity's attack damage. The player with 100 max health takes the full 50.
        DamageSource hit = shyGuy.m_269291_().m_269333_(shyGuy);
        statue.m_6469_(hit, 50.0F);
        assertEquals(260.0F, statue.m_21223_());
        setMaxHealth(world.player, 100.0F);
        world.player.m_6469_(hit, 50.0F);
        assertEquals(50.0F, world.player.m_21223_());
    }
}
