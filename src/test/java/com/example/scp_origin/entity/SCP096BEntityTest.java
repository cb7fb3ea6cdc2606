/*
 * Tests SCP096BEntity inside a TestWorld. Each test spawns one on the z axis, advances the world
 * tick by tick, and checks its scream state, target, sounds, speed and health at exact tick
 * counts. A look starts the scream after five ticks, and the scream lasts 620 ticks. After that
 * its speed depends on the distance to its target. screamsWhenWatched reuses one setup for several
 * kinds of viewer through a callback that runs before any tick.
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

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SCP096BEntityTest {
    /**
     * Spawns it from its spawn egg at x 0 and the given z, typed as SCP096BEntity.
     */
    private static SCP096BEntity spawn(TestWorld world, int z) {
        return world.spawn(ModItems.SCP096B_SPAWN_EGG.get(), 0, z, SCP096BEntity.class);
    }

    private static double speed(SCP096BEntity b) {
        return b.m_21051_(Attributes.f_22279_).m_22115_();
    }

    @Test
    void aLookMakesItScreamFor620TicksThenItsSpeedFollowsTheDistance() {
        TestWorld world = new TestWorld();
        SCP096BEntity b = spawn(world, 5);
        TestWorld.lookAt(world.player, b);
        // Four ticks leave the look pending. The fifth tick fires it, so the trigger delay is five
        // ticks.
        world.tick(4);
        assertFalse(b.isScreaming(), "only pending during the delay");
        world.tick(1);
        assertSame(world.player, b.m_5448_());
        assertTrue(b.isScreaming());
        assertTrue(b.screamAnimationState.m_216984_(), "event 4");
        assertEquals(1, world.soundsOf(ModSounds.B_SCREAM.get()));
        // The scream began on the fifth tick, so 619 more ticks still fall inside its 620 ticks.
        world.tick(619);
        assertTrue(b.isScreaming());
        assertEquals(0.0D, speed(b));
        // Speed is 0 while it screams, so it has not moved. The distance taken here still holds
        // one tick later, when the speed formula uses it: at distance 4.5 the speed is 0.2 + 0.035
        // × 4.5 = 0.3575.
        double distance = b.m_20270_(world.player);
        world.tick(1);
        assertTrue(b.m_21660_());
        assertFalse(b.isScreaming());
        assertEquals(0.2D + 0.035D * distance, speed(b), 1.0E-6D);
        b.m_21561_(false); // its melee goal stops, as at the end of a path
        world.tick(1);
        assertFalse(b.m_21660_());
        // Killing the player takes away the target. The next tick checks that this does not start
        // a new scream.
        world.player.m_6074_();
        world.tick(1);
        assertNull(b.m_5448_());
        assertFalse(b.isScreaming(), "losing its target starts no scream");
    }

    @Test
    void anyLivingViewerWithSightSetsItOff() {
        assertFalse(screamsWhenWatched((world, b) -> {
            for (int y = 1; y <= 4; y++) {
                // Stone at z 3, from y 1 to 4, stands between the player near the origin and the
                // entity at z 5, so the player has no line of sight.
                world.level.m_7731_(new BlockPos(0, y, 3), Blocks.f_50069_.m_49966_(), 3);
            }
            TestWorld.lookAt(world.player, b);
        }), "a wall in between");
        assertTrue(screamsWhenWatched((world, b) ->
                TestWorld.lookAt(world.spawn(ModItems.SCP096_SPAWN_EGG.get(), 0, 9, SCP096Entity.class), b)), "a mob");
        assertTrue(screamsWhenWatched((world, b) -> {
            // The player is raised to y 10 behind the origin and still sets it off by looking down
            // at it.
            world.player.m_7678_(0.5D, 10.0D, -3.5D, 0.0F, 0.0F);
            TestWorld.lookAt(world.player, b);
        }), "a player on a ledge 9 up and 9 away");
    }

    /**
     * The callback runs after the spawn and before any tick, so it can add blocks or viewers. The
     * helper then returns the scream state after exactly the five-tick delay.
     */
    private static boolean screamsWhenWatched(BiConsumer<TestWorld, SCP096BEntity> watch) {
        TestWorld world = new TestWorld();
        SCP096BEntity b = spawn(world, 5);
        watch.accept(world, b);
        world.tick(5);
        return b.isScreaming();
    }

    @Test
    void criesEvery700TicksAloneAndSoundsAngryEvery400WithATargetAfterTheScream() {
        TestWorld world = new TestWorld();
        SCP096BEntity b = spawn(world, 5);
        // A cry plays on the first tick. None plays in the next 699 ticks, and the second plays at
        // tick 700.
        world.tick(1);
        assertEquals(1, world.soundsOf(ModSounds.B_CRY.get()));
        world.tick(699);
        assertEquals(1, world.soundsOf(ModSounds.B_CRY.get()));
        world.tick(1);
        assertEquals(2, world.soundsOf(ModSounds.B_CRY.get()));
        // An SCP-096 survives its hits, so the target stays.
        b.m_6710_(world.spawn(ModItems.SCP096_SPAWN_EGG.get(), 0, 9, SCP096Entity.class));
        // Giving it a target starts the 620-tick scream, and no angry sound plays during it.
        world.tick(619);
        assertEquals(0, world.soundsOf(ModSounds.B_ANGRY.get()), "not while screaming");
        world.tick(1);
        assertEquals(1, world.soundsOf(ModSounds.B_ANGRY.get()));
        // Angry sounds repeat every 400 ticks. The cry count stays at 2 while it has a target.
        world.tick(399);
        assertEquals(1, world.soundsOf(ModSounds.B_ANGRY.get()));
        world.tick(1);
        assertEquals(2, world.soundsOf(ModSounds.B_ANGRY.get()));
        assertEquals(2, world.soundsOf(ModSounds.B_CRY.get()), "no cry with a target");
    }

    @Test
    void takesNoDamageNeverDiesAndNeverDespawns() {
        TestWorld world = new TestWorld();
        SCP096BEntity b = spawn(world, 5);
        // The player's 100-damage hit is refused. Health set to 1 reads back as 9800.
        assertFalse(b.m_6469_(b.m_269291_().m_269075_(world.player), 100.0F));
        b.m_21153_(1.0F);
        assertEquals(9800.0F, b.m_21223_(), "always full health");
        // A distance of 1000 from the nearest player still gives false, which is the no-despawn
        // rule the test checks.
        assertFalse(b.m_6785_(1000.0D));
        b.m_6074_();
        assertEquals(Entity.RemovalReason.DISCARDED, b.m_146911_(), "a kill discards it");
    }

    @Test
    void itsHitsDealTheTargetsMaxHealthPlayersIncluded() {
        TestWorld world = new TestWorld();
        SCP096BEntity b = spawn(world, 5);
        SCP173Entity statue = world.spawn(ModItems.SCP173_SPAWN_EGG.get(), 3, 5, SCP173Entity.class);
        b.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50089_.m_5456_())); // the statue takes hits only then
        // The same hit takes the 300-health statue from 1 requested damage to 0, and the player
        // with 100 max health to 0. The damage equals each target's max health, not the amount
        // asked for.
        DamageSource hit = b.m_269291_().m_269333_(b);
        statue.m_6469_(hit, 1.0F);
        assertEquals(0.0F, statue.m_21223_());
        // Raising the player's max health to 100 shows the damage is not a fixed number.
        world.player.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
        world.player.m_21153_(100.0F);
        world.player.m_6469_(hit, 1.0F);
        assertEquals(0.0F, world.player.m_21223_());
    }
}
