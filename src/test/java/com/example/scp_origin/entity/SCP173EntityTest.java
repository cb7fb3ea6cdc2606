/*
 * Tests SCP173Entity, spawned at z 8. It is frozen while a living, non-spectator player in range
 * with clear sight watches it, and it hunts when nobody looks. Other tests cover which hits it
 * accepts, a primed state after a bypassing hit that lasts ten ticks and is kept in saves, and its
 * kill, step, ambient and hurt sounds. frozenWhenWatched adds a second player at the origin, lets
 * a callback change it, then aims it at the statue and ticks once.
 */
package com.example.scp_origin.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.scp_origin.TestWorld;
import com.example.scp_origin.registry.ModItems;
import com.example.scp_origin.registry.ModSounds;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SCP173EntityTest {
    private static SCP173Entity spawn(TestWorld world) {
        return world.spawn(ModItems.SCP173_SPAWN_EGG.get(), 0, 8, SCP173Entity.class);
    }

    @Test
    void freezesWhileWatchedAndHuntsWhenNobodyLooks() {
        TestWorld world = new TestWorld();
        SCP173Entity statue = spawn(world);
        TestWorld.lookAt(world.player, statue);
        world.tick(1);
        // One tick after the look it is frozen. Its z and the player's 20 health stay the same for
        // 20 ticks.
        assertTrue(statue.m_21525_(), "frozen while watched");
        double z = statue.m_20189_();
        world.tick(20);
        assertEquals(z, statue.m_20189_());
        assertEquals(20.0F, world.player.m_21223_());

        // Turning the player to yaw 180 faces it away, so nobody watches any more.
        world.player.m_146922_(180.0F);
        world.tick(20);
        assertFalse(statue.m_21525_());
        assertTrue(statue.m_20189_() < z, "it came for the player");
        assertFalse(world.player.m_6084_(), "and killed it");
    }

    @Test
    void onlyALivingNonSpectatorPlayerInRangeWithSightFreezesIt() {
        // Each case breaks one condition: a spectator, a player moved to z -60, stone at z 4
        // between them, or a dead player. Only the untouched watcher freezes it.
        assertFalse(frozenWhenWatched((world, watcher) -> watcher.m_143403_(GameType.SPECTATOR)));
        assertFalse(frozenWhenWatched((world, watcher) -> watcher.m_7678_(0.5D, 1.0D, -60.0D, 0.0F, 0.0F)));
        assertFalse(frozenWhenWatched((world, watcher) -> {
            for (int y = 1; y <= 4; y++) {
                world.level.m_7731_(new BlockPos(0, y, 4), Blocks.f_50069_.m_49966_(), 3);
            }
        }));
        assertFalse(frozenWhenWatched((world, watcher) -> watcher.m_6074_()));
        assertTrue(frozenWhenWatched((world, watcher) -> { }));
    }

    private static boolean frozenWhenWatched(BiConsumer<TestWorld, ServerPlayer> setup) {
        TestWorld world = new TestWorld();
        SCP173Entity statue = spawn(world);
        // The watcher is a separate player at x 0.5, z 0.5, so the callback can change it without
        // touching world.player.
        ServerPlayer watcher = world.addPlayer(0.5D, 0.5D);
        setup.accept(world, watcher);
        TestWorld.lookAt(watcher, statue);
        world.tick(1);
        return statue.m_21525_();
    }

    @Test
    void hurtRulesAndThePrimedFlagSurvivingASave() {
        TestWorld world = new TestWorld();
        SCP173Entity statue = spawn(world);
        // The first bypassing hit lands and primes it. Hits are refused until 10 ticks pass, and
        // then one lands again.
        DamageSource bypass = statue.m_269291_().m_269341_();
        assertTrue(statue.m_6469_(bypass, 5.0F), "the first bypassing hit lands");
        assertFalse(statue.m_6469_(bypass, 5.0F), "then it waits");
        world.tick(10);
        assertTrue(statue.m_6469_(bypass, 5.0F));
        assertFalse(statue.m_6469_(bypass, 5.0F));

        DamageSource byPlayer = statue.m_269291_().m_269075_(world.player);
        // A player's hit lands only while the player holds diamond ore. Projectiles and a source
        // with no attacker are refused.
        assertFalse(statue.m_6469_(byPlayer, 5.0F), "empty hand");
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50089_.m_5456_()));
        assertTrue(statue.m_6469_(byPlayer, 5.0F), "diamond ore in hand");
        // The arrow type uses a null factory because it only needs to exist to build an arrow for
        // a damage source. AbstractArrow is abstract, so an empty subclass is made.
        EntityType<AbstractArrow> arrowType = EntityType.Builder.<AbstractArrow>m_20704_((t, l) -> null, MobCategory.MISC).m_20712_("arrow");
        AbstractArrow arrow = new AbstractArrow(arrowType, world.level) { };
        assertFalse(statue.m_6469_(statue.m_269291_().m_269418_(arrow, world.player), 5.0F), "projectiles never");
        assertFalse(statue.m_6469_(new DamageSource(DamageTypes.f_268433_, null, null), 5.0F), "no attacker");
        // Three 5-damage hits landed: 300 − 15 = 285.
        assertEquals(285.0F, statue.m_21223_());

        SCP173Entity loaded = world.spawn(ModItems.SCP173_SPAWN_EGG.get(), 3, 8, SCP173Entity.class);
        loaded.m_20258_(statue.m_20240_(new CompoundTag()));
        // The loaded copy still carries the primed state and refuses the hit, while a newly
        // spawned one accepts it.
        assertFalse(loaded.m_6469_(bypass, 5.0F), "still primed after loading");
        assertTrue(world.spawn(ModItems.SCP173_SPAWN_EGG.get(), 6, 8, SCP173Entity.class).m_6469_(bypass, 5.0F), "a fresh one is not");
    }

    @Test
    void attacksWithItsKillSoundAndMakesItsOwnSounds() {
        TestWorld world = new TestWorld();
        SCP173Entity statue = spawn(world);
        // In 80 ticks the unwatched statue reaches the player and kills it. The kill sound and
        // step sounds play, and exactly one ambient sound plays.
        world.tick(80);
        assertTrue(world.soundsOf(ModSounds.KILL.get()) >= 1);
        assertFalse(world.player.m_6084_());
        assertTrue(world.soundsOf(SoundEvents.f_11998_) >= 1, "steps");
        assertEquals(1, world.soundsOf(SoundEvents.f_12555_), "ambient");
        // A second player at z -5, holding diamond ore, lands a hit that plays exactly one hurt
        // sound.
        ServerPlayer hitter = world.addPlayer(0.5D, -5.0D);
        hitter.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50089_.m_5456_()));
        statue.m_6469_(statue.m_269291_().m_269075_(hitter), 1.0F);
        assertEquals(1, world.soundsOf(SoundEvents.f_12446_), "hurt");
    }
}
