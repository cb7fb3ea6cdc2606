/*
 * Tests SCP682Entity through a TestWorld created for each test instance. Its size starts at 60 and
 * sets its scale, speed, attack and experience by fixed formulas: it shrinks by one per hit taken
 * and grows when its own strike lands. The tests follow hit capping and regeneration, five
 * revivals, the lightning charge and final death explosion, the roar, strike timing, damage
 * immunities, block breaking and saving. Helpers edit its saved tag, make the player a spectator
 * (no target) or give it 1000 health, and wait for the wind-up before a strike.
 */
package com.example.scp_origin.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.scp_origin.TestWorld;
import com.example.scp_origin.registry.ModEntityTypes;
import com.example.scp_origin.registry.ModItems;
import com.example.scp_origin.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SCP682EntityTest {
    /**
     * This source has neither an attacker nor a direct entity, so only its damage type matters.
     */
    private static final DamageSource GENERIC = new DamageSource(DamageTypes.f_268433_, null, null);
    /**
     * Under JUnit's default per-method lifecycle, each test method gets a new instance and so a
     * new world.
     */
    private final TestWorld world = new TestWorld();

    private SCP682Entity spawn(int z) {
        return world.spawn(ModItems.SCP682_SPAWN_EGG.get(), 0, z, SCP682Entity.class);
    }

    private static CompoundTag save(SCP682Entity boss) {
        return boss.m_20240_(new CompoundTag());
    }

    /** Reloads the boss's own save with other lives and flags set. */
    private static void load(SCP682Entity boss, int lives, String... flags) {
        // Starting from the boss's own save keeps every other key as it was, so only Lives and the
        // given flags change.
        CompoundTag tag = save(boss);
        tag.m_128405_("Lives", lives);
        for (String flag : flags) {
            tag.m_128379_(flag, true);
        }
        boss.m_20258_(tag);
    }

    private static double speed(SCP682Entity boss) {
        return boss.m_21133_(Attributes.f_22279_);
    }

    private static double attack(int size) {
        // At size 60 this is 60^0.65 × 1.3 + 3, about 21.6.
        return Math.pow(size, 0.65D) * 1.3D + 3.0D;
    }

    private static void assertSized(SCP682Entity boss, int size, int multiplier) throws ReflectiveOperationException {
        assertEquals(size, boss.getSize());
        // At size 60 the expected values are 2.4 for scale and width, about 3.32 for the
        // square-root formula, about 0.2975 for speed, and 315 experience.
        assertEquals(0.4D + size / 30.0D, boss.m_6134_(), 1.0E-4D);
        assertEquals(boss.m_6134_(), boss.m_20205_(), 1.0E-4D, "bounding box follows the scale");
        assertEquals(1.0D + Math.sqrt(size) * 0.3D, boss.m_274421_(), 1.0E-4D);
        assertEquals(0.22D + 0.01D * Math.sqrt(size), speed(boss), 1.0E-9D);
        assertEquals(attack(size) * multiplier, boss.m_21133_(Attributes.f_22281_), 1.0E-9D);
        // The experience value sits in a private Mob field, so it is read through reflection.
        var xp = Mob.class.getDeclaredField("f_21364_");
        xp.setAccessible(true);
        assertEquals(15 + 5 * size, xp.getInt(boss));
    }

    private void calm() {
        // A spectator player is not targeted, so the boss stays calm.
        world.player.m_143403_(GameType.SPECTATOR);
    }

    private void tough() {
        world.player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        world.player.m_21153_(1000.0F);
    }

    private void lowerMaxHealth(SCP682Entity boss) {
        // With a maximum of 20, a single hit capped at 20 is lethal.
        boss.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
        world.tick(10); // the regeneration at tick 10 clamps health to 20
    }

    private void swing(SCP682Entity boss) {
        // Ticks until speed reaches 0, which these tests take as the start of a strike's wind-up.
        // The limit is 20 ticks, after which the assertion fails.
        for (int i = 0; i < 20 && speed(boss) > 0.0D; i++) {
            world.tick(1);
        }
        assertEquals(0.0D, speed(boss), "it waits for its strike");
    }

    private void put(Block block, int x, int y, int z) {
        world.level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    private Block block(int x, int y, int z) {
        return world.level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void spawnsAtSize60WithFiveLivesAndShrinksWhenHit() throws ReflectiveOperationException {
        SCP682Entity boss = spawn(8);
        assertEquals(5, save(boss).m_128451_("Lives"));
        assertSized(boss, 60, 1);
        // A player's 5-damage hit shrinks it from 60 to 59.
        assertTrue(boss.m_6469_(boss.m_269291_().m_269075_(world.player), 5.0F));
        assertSized(boss, 59, 1);
    }

    @Test
    void capsEachHitAtTwentyThenGuardsTenTicksAndRegenerates() {
        calm();
        SCP682Entity boss = spawn(8);
        // 500 damage is capped at 20: 2000 becomes 1980.
        boss.m_6469_(GENERIC, 500.0F);
        assertEquals(1980.0F, boss.m_21223_());
        world.tick(9);
        boss.m_6469_(GENERIC, 500.0F);
        assertEquals(1980.0F, boss.m_21223_(), "invulnerable; no regeneration before tick 10");
        // At tick 10 it regenerates 5 and the guard ends, so the next 10 damage lands in full.
        world.tick(1);
        assertEquals(1985.0F, boss.m_21223_());
        boss.m_6469_(GENERIC, 10.0F);
        assertEquals(1975.0F, boss.m_21223_());
    }

    @Test
    void revivesFiveTimesThenIsChargedByLightningAndFinallyDies() {
        // A spectator 30 blocks away must still receive the death title.
        ServerPlayer other = world.addPlayer(30.5D, 0.5D);
        other.m_143403_(GameType.SPECTATOR);
        calm();
        SCP682Entity boss = spawn(8);
        lowerMaxHealth(boss);
        for (int lives = 5; lives > 0; lives--) {
            // Each lethal hit starts a revival: about 240 ticks to the roar, health back to 20 at
            // 319, then AI restored.
            boss.m_6469_(GENERIC, 20.0F);
            world.tick(2);
            assertTrue(boss.m_21525_(), "no AI while reviving");
            assertTrue(boss.reviveAnimationState.m_216984_());
            world.tick(238);
            long roars = world.soundsOf(ModSounds.ROAR.get());
            world.tick(1);
            assertEquals(roars + 1, world.soundsOf(ModSounds.ROAR.get()), "roar at revival tick 240");
            world.tick(78);
            assertEquals(0.0F, boss.m_21223_());
            world.tick(1);
            assertEquals(20.0F, boss.m_21223_(), "full health at revival tick 319");
            world.tick(2);
            assertFalse(boss.m_21525_());
            // The count of lightning bolts is checked on every loop, so lightning appears only on
            // the last revival.
            assertEquals(lives == 1, world.level.getAllEntities().stream().anyMatch(LightningBolt.class::isInstance),
                    "only the revival spending the last life calls lightning");
            assertFalse(boss.isPowered());
        }
        // One tick after the last revival the bolt has charged it, and the attribute read next is
        // 15.
        world.tick(1);
        assertTrue(boss.isPowered());
        assertEquals(15.0D, boss.m_21133_(Attributes.f_22284_));

        put(Blocks.f_50493_, 1, 1, 9);
        boss.m_6469_(GENERIC, 20.0F);
        // Six hits have shrunk it from 60 to 54, and the charge doubles the attack at that resize.
        assertEquals(attack(54) * 2, boss.m_21133_(Attributes.f_22281_), 1.0E-9D, "doubled at the next setSize");
        // The final explosion comes 21 ticks after the lethal hit, and with mob griefing on it
        // clears the dirt at (1, 1, 9).
        world.tick(20);
        assertFalse(boss.m_213877_());
        assertEquals(Blocks.f_50493_, block(1, 1, 9));
        world.tick(1);
        assertTrue(boss.m_213877_());
        assertEquals(Blocks.f_50016_, block(1, 1, 9), "the explosion breaks blocks with mob griefing on");
        for (ServerPlayer player : List.of(world.player, other)) {
            assertTrue(player.f_8906_.getSent().stream().anyMatch(p -> p instanceof ClientboundSetTitleTextPacket title
                    && title.text().getString().equals("682 FINALLY DIED")));
        }
    }

    @Test
    void roarsAfter200TicksWhenAggressiveAndShocksLivingWithin30Blocks() {
        // The far player stands 32.5 blocks from the boss at z 20, outside the 30-block reach of
        // the shock.
        ServerPlayer far = world.addPlayer(0.5D, 52.5D);
        SCP682Entity boss = spawn(20);
        boss.m_21051_(Attributes.f_22279_).m_22100_(0.0D); // it hunts the player but cannot reach it
        // The roar animation starts on tick 201 and its sound plays 8 ticks later, on tick 209.
        world.tick(200);
        assertFalse(boss.roarAnimationState.m_216984_());
        world.tick(1);
        assertTrue(boss.roarAnimationState.m_216984_());
        world.tick(7);
        assertEquals(0L, world.soundsOf(ModSounds.ROAR.get()));
        world.tick(1);
        assertEquals(1L, world.soundsOf(ModSounds.ROAR.get()));
        assertEquals(4, world.player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(world.player.m_21124_(MobEffects.f_19613_) != null);
        // The nearby player drops from 20 to 10 health and gets the two effects. The far player
        // keeps both unchanged.
        assertEquals(10.0F, world.player.m_21223_());
        assertTrue(far.m_21124_(MobEffects.f_19597_) == null);
        assertEquals(20.0F, far.m_21223_());
    }

    @Test
    void roarNeedsAggressionAndNoLandedHitFor200Ticks() {
        tough();
        SCP682Entity boss = spawn(3);
        // In the first 250 ticks its strikes land on the tough player and it grows past 60, which
        // delays the roar. Once the player is a spectator it has no target, so there is still no
        // roar after another 250 ticks.
        world.tick(250);
        assertTrue(boss.getSize() > 60, "its hits landed");
        world.player.m_143403_(GameType.SPECTATOR);
        world.tick(250);
        assertEquals(0L, world.soundsOf(ModSounds.ROAR.get()));
    }

    @Test
    void strikeLands14TicksLaterWithAttackPlusFiftiethOfMaxHealth() {
        tough();
        SCP682Entity boss = spawn(3);
        swing(boss);
        // The strike lands 14 ticks after the wind-up and grows it to 61.
        world.tick(13);
        assertEquals(1000.0F, world.player.m_21223_());
        world.tick(1);
        assertEquals(61, boss.getSize());
        assertTrue(boss.attackAnimationState.m_216984_());
        // The attack is read after growing to 61. Against 1000 max health the extra fiftieth is
        // 20.
        assertEquals(1000.0D - boss.m_21133_(Attributes.f_22281_) - 20.0D, world.player.m_21223_(), 1.0E-3D);
    }

    @Test
    void strikeMissesATargetThatLeftItsReach() {
        tough();
        SCP682Entity boss = spawn(3);
        swing(boss);
        world.player.m_6034_(0.5D, 1.0D, boss.m_20189_() - 13.0D); // reach is 12 at size 60
        world.tick(14);
        assertEquals(60, boss.getSize());
        assertEquals(1000.0F, world.player.m_21223_());
    }

    /**
     * Loading with 0 lives and FinalPhase. The 100-damage hit is capped at 20 (1980), and
     * regeneration adds 10 on tick 7.
     */
    @Test
    void finalPhaseRegeneratesTenEverySevenTicksAndGrowsByTwo() {
        tough();
        SCP682Entity boss = spawn(3);
        load(boss, 0, "FinalPhase");
        boss.m_6469_(GENERIC, 100.0F);
        world.tick(6);
        assertEquals(1980.0F, boss.m_21223_());
        world.tick(1);
        assertEquals(1990.0F, boss.m_21223_());
        // The hit shrank it to 59, and the landed strike adds 2 to reach 61.
        world.tick(13); // the strike made at tick 2 landed at tick 16
        assertEquals(59 + 2, boss.getSize());
    }

    @Test
    void refusesItsImmuneTypesAndWhileChargedArrowsAndSkulls() {
        calm();
        SCP682Entity boss = spawn(8);
        // None of these ten damage types gets through, so health stays at 2000.
        for (var type : List.of(DamageTypes.f_268631_, DamageTypes.f_268468_, DamageTypes.f_268546_, DamageTypes.f_268434_,
                DamageTypes.f_268612_, DamageTypes.f_268722_, DamageTypes.f_268585_, DamageTypes.f_268671_,
                DamageTypes.f_268469_, DamageTypes.f_268444_)) {
            assertFalse(boss.m_6469_(new DamageSource(type, null, null), 50.0F), type.toString());
        }
        assertEquals(2000.0F, boss.m_21223_());
        // Empty subclasses with null-factory entity types exist only to supply projectiles for
        // damage sources.
        AbstractArrow arrow = new AbstractArrow(EntityType.Builder.<AbstractArrow>m_20704_((t, l) -> null, MobCategory.MISC)
                .m_20712_("arrow"), world.level) { };
        WitherSkull skull = new WitherSkull(EntityType.Builder.<WitherSkull>m_20704_((t, l) -> null, MobCategory.MISC)
                .m_20712_("wither_skull"), world.level);
        DamageSource arrowHit = boss.m_269291_().m_269418_(arrow, world.player);
        DamageSource skullHit = boss.m_269291_().m_269383_(skull, world.player);
        // The arrow's 5 damage lands (1995). Waiting 10 ticks lets the guard pass before the
        // lightning.
        assertTrue(boss.m_6469_(arrowHit, 5.0F), "arrows land while uncharged");
        world.tick(10);
        strike(boss);
        assertFalse(boss.isPowered(), "lightning outside the final phase only hurts");
        assertEquals(1995.0F, boss.m_21223_());

        // In the final phase the same lightning charges it. Arrows and wither skulls then change
        // neither its size nor its health.
        load(boss, 0, "FinalPhase");
        world.tick(10);
        strike(boss);
        assertTrue(boss.isPowered());
        int size = boss.getSize();
        float health = boss.m_21223_();
        assertFalse(boss.m_6469_(arrowHit, 50.0F));
        assertFalse(boss.m_6469_(skullHit, 50.0F));
        assertEquals(size, boss.getSize());
        assertEquals(health, boss.m_21223_());
        assertTrue(boss.m_6469_(GENERIC, 5.0F), "other hits still land");
    }

    private void strike(SCP682Entity boss) {
        // The bolt is placed at the boss's position and added to the world. One tick lets it take
        // effect.
        LightningBolt bolt = EntityType.f_20465_.m_20615_(world.level);
        bolt.m_6027_(boss.m_20185_(), boss.m_20186_(), boss.m_20189_());
        world.level.m_7967_(bolt);
        world.tick(1);
    }

    @Test
    void breaksWeakBlocksAndFireItBumpsIntoAndJumpsWhenNothingBroke() {
        SCP682Entity boss = spawn(8); // walks north at the player
        // The three blocks at z 6 are in its path. After 2 ticks the two weaker ones are broken,
        // stone remains, and vertical speed is still 0.
        put(Blocks.f_50083_, -1, 1, 6);
        put(Blocks.f_50089_, 0, 1, 6);
        put(Blocks.f_50069_, 1, 1, 6);
        world.tick(2);
        assertEquals(Blocks.f_50016_, block(-1, 1, 6));
        assertEquals(Blocks.f_50016_, block(0, 1, 6), "resistance 3 breaks");
        assertEquals(Blocks.f_50069_, block(1, 1, 6));
        assertEquals(0.0D, boss.m_20184_().f_82480_);
        world.tick(1);
        // On the next tick nothing broke, so it jumps with 0.42 upward speed.
        assertEquals(0.42D, boss.m_20184_().f_82480_, 1.0E-9D, "only stone left: it jumps");
    }

    @Test
    void breaksNothingWithMobGriefingOff() {
        // Mob griefing is turned off before it spawns.
        world.level.m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, world.server);
        SCP682Entity boss = spawn(8);
        // Lives 0 means the coming lethal hit ends it for good.
        load(boss, 0);
        for (int x = -1; x <= 1; x++) {
            put(Blocks.f_50493_, x, 1, 6);
        }
        lowerMaxHealth(boss); // bumps into the dirt meanwhile
        assertEquals(Blocks.f_50493_, block(0, 1, 6));
        // 21 ticks later it has been removed, yet the dirt it bumped into and the explosion both
        // spared is still there.
        boss.m_6469_(GENERIC, 20.0F);
        world.tick(21);
        assertTrue(boss.m_213877_());
        assertEquals(Blocks.f_50493_, block(0, 1, 6), "the final explosion spares it too");
    }

    @Test
    void savesAndLoadsItsState() throws ReflectiveOperationException {
        CompoundTag tag = save(spawn(8));
        // Each key is set to something other than a fresh spawn's value, so the round trip shows
        // it was really read.
        tag.m_128379_("powered", true);
        tag.m_128405_("Size", 41);
        tag.m_128405_("Lives", 2);
        tag.m_128405_("BossAttackDamage", 2);
        tag.m_128405_("ReviveTimer", 100);
        tag.m_128350_("Health", 1500.0F);
        List<String> flags = List.of("Roaring", "Reviving", "Dying", "FinalPhase");
        flags.forEach(flag -> tag.m_128379_(flag, true));
        // The copy is created directly from its entity type and only then given the tag.
        SCP682Entity copy = ModEntityTypes.SCP_682.get().m_20615_(world.level);
        copy.m_20258_(tag);
        CompoundTag saved = save(copy);
        assertTrue(copy.isPowered());
        for (String key : List.of("Size", "Lives", "BossAttackDamage", "ReviveTimer")) {
            assertEquals(tag.m_128451_(key), saved.m_128451_(key), key);
        }
        flags.forEach(flag -> assertTrue(saved.m_128471_(flag), flag));
        // The copy must have the values for size 42 with doubled attack, while its own save still
        // writes Size 41 back.
        assertSized(copy, 42, 2);
        assertEquals(1500.0F, copy.m_21223_(), "saved health loads as it is");
        // Saved health 1500 loads unchanged, and the 10-damage hit lands in full, so loading
        // starts no guard.
        copy.m_6469_(GENERIC, 10.0F);
        assertEquals(1490.0F, copy.m_21223_(), "and loading is no hit");
    }
}
