/*
 * Runs a large hostile mob whose synced size sets its scale, speed and attack value; size grows by
 * one or two for each landed hit and shrinks by one for each damage call it takes. Health lives in
 * a separate synced value, where each loss is capped at 20 and followed by a 10-tick window that
 * blocks further loss. When health reaches zero, m_8119_ spends one of five lives on a 321-tick
 * revival driven by reviveTimer, and the revival that spends the last life turns on the final
 * phase, with faster regeneration and a lightning bolt that can charge the mob. With no lives
 * left, zero health leads to an explosion 20 ticks later and a title packet sent to each listed
 * server player. Melee hits are deferred 14 ticks through ServerScheduler, roars come every 200
 * ticks with an area shockwave, and the state is written to and read from a CompoundTag.
 */
package com.example.scp_origin.entity;

import com.example.scp_origin.client.CameraShakeHandler;
import com.example.scp_origin.registry.ModSounds;
import com.example.scp_origin.util.EntityUtils;
import com.example.scp_origin.util.ServerScheduler;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

public class SCP682Entity extends Monster {
    /**
     * Synced values stored in f_19804_, with defaults set in m_8097_; m_21223_ and m_21153_ read
     * and write DATA_HEALTH instead of calling up to the parent.
     */
    private static final EntityDataAccessor<Float> DATA_HEALTH =
            SynchedEntityData.m_135353_(SCP682Entity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_SIZE =
            SynchedEntityData.m_135353_(SCP682Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_CHARGED =
            SynchedEntityData.m_135353_(SCP682Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_INVULNERABLE_TICKS =
            SynchedEntityData.m_135353_(SCP682Entity.class, EntityDataSerializers.f_135028_);

    /**
     * Largest drop that m_21153_ allows in one call.
     */
    private static final float MAX_DAMAGE_PER_HIT = 20.0F;
    private static final int REVIVE_DURATION_TICKS = 321;
    private static final int FINAL_PHASE_TICKS = 200;

    /**
     * Public animation states: m_8119_ drives idle and stops walk on the client, m_7822_ starts
     * attack, roar, revive and awake on event ids 4 to 7, and the scheduled hit in m_7327_ also
     * starts attack directly.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState walkAnimationState = new AnimationState();
    public final AnimationState roarAnimationState = new AnimationState();
    public final AnimationState reviveAnimationState = new AnimationState();
    public final AnimationState sleepAnimationState = new AnimationState();
    public final AnimationState awakeAnimationState = new AnimationState();

    /**
     * Revivals left: 5 at spawn, one spent as each revival starts; at 0, the next zero health ends
     * the mob instead.
     */
    private int lives;
    /**
     * 1 normally and 2 once charged in the final phase; it only reaches the attack value when
     * setSize runs next.
     */
    private int attackMultiplier = 1;
    /**
     * Counts up every tick; m_8119_ resets it to 0 when a revival starts, and tickRevival's steps
     * fire on its values 1 to 321.
     */
    private int reviveTimer;
    /**
     * Ticks since the last roar ended, hit landed or revival finished; a roar starts once it
     * reaches 200.
     */
    private int ambientTimer;
    /**
     * Ticks into the current roar; held at 0 while not roaring.
     */
    private int roarTimer;

    private boolean roaring;
    private boolean reviving;
    private boolean dying;
    private boolean finalPhase;
    /**
     * True from the start of m_7327_ until its scheduled hit runs 14 ticks later; it blocks new
     * attacks and changes what the melee goal's m_6639_ returns.
     */
    private boolean attackInFlight;

    public SCP682Entity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        // MeleeAttackGoal at priority 1 with an overridden m_6639_: it returns -1 while a hit is
        // pending, infinity when EntityUtils.isEntityInBox reports the target for margin 1.3, and
        // otherwise the sum of the squares of m_20205_ of f_25540_ and the target.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false) {
            @Override
            protected double m_6639_(LivingEntity target) {
                if (SCP682Entity.this.attackInFlight) {
                    return -1.0D;
                }
                if (EntityUtils.isEntityInBox(target, SCP682Entity.this, 1.3D)) {
                    return Double.POSITIVE_INFINITY;
                }
                // For values of m_20205_ of 3 and 0.6 this gives 9 + 0.36 = 9.36.
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + target.m_20205_() * target.m_20205_();
            }
        });

        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target selection: whoever hurt it comes first, then the nearest LivingEntity of any
        // kind, players and other mobs alike.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are uncharged, size 1, no invulnerability and 2000 health, matching the 2000
        // given to f_22276_ in createAttributes; m_6518_ then raises size to 60.
        this.f_19804_.m_135372_(DATA_CHARGED, false);
        this.f_19804_.m_135372_(DATA_SIZE, 1);
        this.f_19804_.m_135372_(DATA_INVULNERABLE_TICKS, 0);
        this.f_19804_.m_135372_(DATA_HEALTH, 2000.0F);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // setSize reads attackMultiplier before it is reset to 1 below.
        setSize(60, true);
        // Resets every counter and flag, so a fresh spawn starts with five lives, no roar, no
        // revival and no final phase.
        this.ambientTimer = 0;
        this.roarTimer = 0;
        this.lives = 5;
        this.reviveTimer = 0;
        this.attackMultiplier = 1;
        this.roaring = false;
        this.reviving = false;
        this.dying = false;
        this.finalPhase = false;
        return super.m_6518_(level, difficulty, reason, spawnData, tag);
    }

    public int getSize() {
        return this.f_19804_.m_135370_(DATA_SIZE);
    }

    /**
     * Size is kept between 1 and 1000, and the second argument has no effect. At size 60: scale 1
     * + 7.746 × 0.3 ≈ 3.32, speed ≈ 0.2975, attack (60^0.65 × 1.3 + 3) × attackMultiplier ≈ 21.6,
     * and f_21364_ = 315.
     */
    public void setSize(int size, boolean ignored) {
        // The clamp keeps Math.sqrt and Math.pow on values from 1 to 1000, so a size of 0 or below
        // reached by shrinking becomes 1.
        int clampedSize = Mth.m_14045_(size, 1, 1000);
        this.f_19804_.m_135381_(DATA_SIZE, clampedSize);
        this.m_20090_();
        this.m_6210_();
        this.m_274367_(1.0F + (float) (Math.sqrt(clampedSize) * 0.30D));
        this.m_21051_(Attributes.f_22279_).m_22100_(0.22D + 0.01D * Math.sqrt(clampedSize));
        this.m_21051_(Attributes.f_22281_).m_22100_(
                (Math.pow(clampedSize, 0.65D) * 1.3D + 3.0D) * this.attackMultiplier
        );
        // Size 1000 gives 15 + 5000 = 5015.
        this.f_21364_ = 15 + clampedSize * 5;
    }

    @Override
    public float m_6134_() {
        // Grows with size: 0.4 + 60 / 30 = 2.4 at size 60, and about 33.73 at size 1000.
        return 0.4F + this.getSize() / 30.0F;
    }

    @Override
    public float m_6121_() {
        // Adds size / 10 to the parent value, so 6.0 more at size 60.
        return super.m_6121_() + this.getSize() / 10.0F;
    }

    public boolean isPowered() {
        return this.f_19804_.m_135370_(DATA_CHARGED);
    }

    @Override
    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH);
    }

    // Health loss is capped per hit and followed by a short window of invulnerability.
    @Override
    public void m_21153_(float newHealth) {
        // Any value lower than the current one counts as damage; equal or higher values, such as
        // the full reset at revival tick 319, pass through uncapped even while invulnerable.
        boolean tookDamage = newHealth < this.m_21223_();
        if (tookDamage && this.getInvulnerableTicks() > 0) {
            return;
        }

        // Worked example: at 2000 health a request for 1900 becomes max(1900, 1980) = 1980;
        // increases are untouched because the max only raises values. The result is then kept
        // between 0 and m_21233_().
        newHealth = Math.max(newHealth, this.m_21223_() - MAX_DAMAGE_PER_HIT);
        this.f_19804_.m_135381_(DATA_HEALTH, Mth.m_14036_(newHealth, 0.0F, this.m_21233_()));
        if (tookDamage) {
            // Each accepted loss restarts the 10-tick window, which m_8119_ counts down by one per
            // tick.
            this.setInvulnerableTicks(10);
        }
    }

    private int getInvulnerableTicks() {
        return this.f_19804_.m_135370_(DATA_INVULNERABLE_TICKS);
    }

    private void setInvulnerableTicks(int invulnerableTicks) {
        this.f_19804_.m_135381_(DATA_INVULNERABLE_TICKS, invulnerableTicks);
    }

    @Override
    public boolean m_21224_() {
        // Returns false in every state, including zero health.
        return false;
    }

    @Override
    protected void m_6153_() {
        // Clears lives and health before the parent runs, so any later m_8119_ takes the
        // final-death branch rather than a revival.
        this.lives = 0;
        this.f_19804_.m_135381_(DATA_HEALTH, 0.0F);
        super.m_6153_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While charged, hits whose direct entity from m_7640_ is an arrow or wither skull are
        // refused before any other check, so they do not shrink the mob.
        if (this.isPowered()) {
            Entity direct = source.m_7640_();
            if (direct instanceof AbstractArrow || direct instanceof WitherSkull) {
                return false;
            }
        }

        // Every call reaching here shrinks size by one, even when the damage type below is refused
        // or the health loss is blocked by invulnerability; 60 becomes 59 and speed and attack
        // fall with it.
        this.setSize(this.getSize() - 1, false);
        // Immune to these damage types.
        if (source.m_276093_(DamageTypes.f_268631_)
                || source.m_276093_(DamageTypes.f_268468_)
                || source.m_276093_(DamageTypes.f_268546_)
                || source.m_276093_(DamageTypes.f_268434_)
                || source.m_276093_(DamageTypes.f_268612_)
                || source.m_276093_(DamageTypes.f_268722_)
                || source.m_276093_(DamageTypes.f_268585_)
                || source.m_276093_(DamageTypes.f_268671_)
                || source.m_276093_(DamageTypes.f_268469_)
                || source.m_276093_(DamageTypes.f_268444_)) {
            return false;
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7822_(byte id) {
        // Event ids 4 to 7 start an animation state at the current f_19797_; other ids go to the
        // parent.
        switch (id) {
            case 4 -> this.attackAnimationState.m_216977_(this.f_19797_);
            case 5 -> this.roarAnimationState.m_216977_(this.f_19797_);
            case 6 -> this.reviveAnimationState.m_216977_(this.f_19797_);
            case 7 -> this.awakeAnimationState.m_216977_(this.f_19797_);
            default -> super.m_7822_(id);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Runs only when m_6084_ and f_19862_ are both true, and only if the Forge mob griefing
        // event allows it.
        if (this.m_6084_() && this.f_19862_) {
            if (!ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
                return;
            }

            boolean brokeBlock = false;
            // Scans every block position whose floored coordinates fall in the bounding box grown
            // by 0.2 on each side.
            AABB box = this.m_20191_().m_82400_(0.2D);
            for (BlockPos pos : BlockPos.m_121976_(
                    Mth.m_14107_(box.f_82288_),
                    Mth.m_14107_(box.f_82289_),
                    Mth.m_14107_(box.f_82290_),
                    Mth.m_14107_(box.f_82291_),
                    Mth.m_14107_(box.f_82292_),
                    Mth.m_14107_(box.f_82293_))) {
                var state = this.m_9236_().m_8055_(pos);
                var block = state.m_60734_();
                if (block instanceof FireBlock) {
                    // The call sits left of || so the block is always destroyed; with brokeBlock
                    // first, short-circuiting would skip it after the first success.
                    brokeBlock = this.m_9236_().m_46953_(pos, true, this) || brokeBlock;
                }
                // Any block, fire included, whose m_7325_ value is 3.0 or less is destroyed too.
                if (block.m_7325_() <= 3.0F) {
                    brokeBlock = this.m_9236_().m_46953_(pos, true, this) || brokeBlock;
                }
            }

            // When nothing gave way and m_20096_ is true, it calls m_6135_ instead.
            if (!brokeBlock && this.m_20096_()) {
                this.m_6135_();
            }
        }
    }

    @Override
    public void m_8119_() {
        boolean clientSide = this.m_9236_().f_46443_;

        // Client only: idle plays when m_20096_ is true and walk has not started, and stops
        // otherwise; during revival neither branch runs.
        if (!this.reviving && clientSide) {
            if (this.m_20096_() && !this.walkAnimationState.m_216984_()) {
                this.idleAnimationState.m_216982_(this.f_19797_);
            } else {
                this.idleAnimationState.m_216973_();
            }
        }

        // Roars are run on the server and paused during revival.
        if (!clientSide && !this.reviving) {
            this.tickRoar();
        }

        if (clientSide && this.reviving) {
            this.walkAnimationState.m_216973_();
        }

        // Server-side regeneration: 5.0F every 10 ticks normally and 10.0F every 7 ticks in the
        // final phase, from 0.5 to about 1.43 per tick.
        if (!clientSide) {
            if (!this.finalPhase) {
                if (this.f_19797_ % 10 == 0) {
                    this.m_5634_(5.0F);
                }
            } else if (this.f_19797_ % 7 == 0) {
                this.m_5634_(10.0F);
            }
        }

        // Both timers advance on both sides after the roar logic, so a roar started this tick ends
        // the tick with roarTimer 1.
        this.ambientTimer++;
        if (this.roaring) {
            this.roarTimer++;
        } else {
            this.roarTimer = 0;
        }

        // reviveTimer keeps counting outside revivals; it only matters once a revival resets it.
        this.reviveTimer++;
        if (!this.reviving) {
            // Zero health while not reviving starts a revival, spending a life if any remain; with
            // none left it also sets dying and sends event 6 at once.
            if (this.lives > 0) {
                if (this.m_21223_() == 0.0F) {
                    this.reviving = true;
                    this.reviveTimer = 0;
                    this.lives--;
                }
            } else if (this.m_21223_() == 0.0F) {
                this.reviving = true;
                this.dying = true;
                this.reviveTimer = 0;
                this.m_9236_().m_7605_(this, (byte) 6);
            }
        }

        // 20 ticks after the final death starts, the explosion runs and the mob is ended.
        if (this.dying && this.reviveTimer == 20) {
            this.explodeFinalDeath();
        }

        // Runs after the reset above, so tickRevival first sees reviveTimer 0 and its first step
        // fires on the next tick.
        if (this.reviving) {
            this.tickRevival();
        }

        // Decremented every tick with no floor, so it goes below zero; m_21153_ only blocks loss
        // while it is above zero.
        this.setInvulnerableTicks(this.getInvulnerableTicks() - 1);
        super.m_8119_();
    }

    private void tickRoar() {
        // Roars only while m_5912_ returns true.
        if (!this.m_5912_()) {
            return;
        }

        // Starts a roar after 200 idle ticks and sends event 5 so clients start the roar
        // animation.
        if (!this.roaring && this.ambientTimer >= 200) {
            this.ambientTimer = 0;
            this.roarTimer = 0;
            this.roaring = true;
            this.m_9236_().m_7605_(this, (byte) 5);
        }

        // The shake, shockwave and sound fire 8 ticks into the roar; at size 60 the shake's float
        // is 0.008 + 0.006 = 0.014 and its int is 30.
        if (this.roaring && this.roarTimer == 8) {
            CameraShakeHandler.addShake(this.m_9236_(), 250, (float) (0.008F + this.getSize() * 0.0001D), this.m_20183_(), (int) (30.0F + this.getSize() * 0.01F));
            this.shockwave();
            this.m_5496_(ModSounds.ROAR.get(), 3.0F, 1.0F);
        }

        // The roar ends at 110 ticks and the idle count restarts from 0, so with no landed hit in
        // between, roars start about 310 ticks apart.
        if (this.roaring && this.roarTimer >= 110) {
            this.roaring = false;
            this.roarTimer = 0;
            this.ambientTimer = 0;
        }
    }

    private void shockwave() {
        // Hits every LivingEntity other than itself within 30 of its bounding box, players
        // included: two effects for 100 ticks at amplifiers 4 and 2, then 10 damage from a source
        // built by m_269333_(this).
        for (Entity entity : this.m_9236_().m_6249_(this, this.m_20191_().m_82400_(30.0D), candidate -> candidate != this && candidate instanceof LivingEntity)) {
            LivingEntity living = (LivingEntity) entity;
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 4));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 2));
            living.m_6469_(this.m_269291_().m_269333_(this), 10.0F);
        }
    }

    private void tickRevival() {
        // One step per reviveTimer value: 1 sets m_21557_ true and sends event 6, 3 and 240 shake
        // the camera, 240 also roars, 319 restores health, 320 sets m_21557_ false and 321 ends
        // the revival.
        if (this.reviveTimer == 1) {
            this.m_21557_(true);
            this.m_9236_().m_7605_(this, (byte) 6);
            // Set on the revival that spends the last life, where lives has just dropped to 0.
            this.finalPhase = this.lives == 0;
        }

        if (this.reviveTimer == 3) {
            CameraShakeHandler.addShake(this.m_9236_(), 100, (float) (0.002F + this.getSize() * 0.0001D), this.m_20183_(), (int) (10.0F + this.getSize() * 0.01F));
        }

        if (this.reviveTimer == 240) {
            CameraShakeHandler.addShake(this.m_9236_(), 280, (float) (0.008F + this.getSize() * 0.0001D), this.m_20183_(), (int) (30.0F + this.getSize() * 0.01F));
            this.m_5496_(ModSounds.ROAR.get(), 3.0F, 1.0F);
        }

        if (this.reviveTimer == 319) {
            // Asks for m_21233_(); as a rise in health, it skips the per-hit cap and the
            // invulnerability window.
            this.m_21153_(this.m_21233_());
        }

        if (this.reviveTimer == 320) {
            this.m_21557_(false);
        }

        if (this.reviveTimer == REVIVE_DURATION_TICKS) {
            // A final-phase revival ends with a bolt at the mob's own position, which m_8038_ can
            // use to charge it; a dying mob gets none.
            if (this.finalPhase && !this.dying) {
                this.summonLightning();
            }
            this.reviveTimer = 0;
            this.ambientTimer = 0;
            this.reviving = false;
        }
    }

    private void explodeFinalDeath() {
        // Server only: an explosion of power 2.0 that breaks blocks only when mob griefing is
        // allowed, a shake, m_146870_, and a bold italic title to each player in
        // m_7654_().m_6846_().m_11314_().
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            Level.ExplosionInteraction interaction = ForgeEventFactory.getMobGriefingEvent(serverLevel, this)
                    ? Level.ExplosionInteraction.BLOCK
                    : Level.ExplosionInteraction.NONE;
            serverLevel.m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.0F, interaction);
            CameraShakeHandler.addShake(this.m_9236_(), 100, (float) (0.01F + this.getSize() * 0.0001D), this.m_20183_(), (int) (30.0F + this.getSize() * 0.01F));
            this.m_146870_();
            MutableComponent component = Component.m_237113_("682 FINALLY DIED").m_130944_(ChatFormatting.BOLD, ChatFormatting.ITALIC);
            for (ServerPlayer player : serverLevel.m_7654_().m_6846_().m_11314_()) {
                // The timing packet goes first so the title fades in over 10 ticks, stays 70 and
                // fades out over 20.
                player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 70, 20));
                player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(component));
            }
        }
    }

    private void summonLightning() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // m_20615_ may return null, in which case no bolt is spawned.
            LightningBolt bolt = EntityType.f_20465_.m_20615_(serverLevel);
            if (bolt != null) {
                bolt.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                serverLevel.m_7967_(bolt);
            }
        }
    }

    // The hit lands after a delay, and only if the target is still in reach.
    @Override
    public boolean m_7327_(Entity target) {
        // Refused while roaring or while an earlier hit is pending; the method always returns
        // false, and any damage comes later from meleeAttack.
        if (this.roaring || this.attackInFlight) {
            return false;
        }

        this.attackInFlight = true;
        // Speed base drops to 0 so the mob stands still during the 14-tick windup.
        this.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        ServerScheduler.schedule(14, () -> {
            this.attackInFlight = false;
            // Speed is restored to the size-based value that setSize sets, hit or miss.
            this.m_21051_(Attributes.f_22279_).m_22100_(0.22D + 0.01D * Math.sqrt(this.getSize()));
            // Reach is size × 0.2 (4 × size × 0.05), compared with m_20270_: 12 at size 60, 200 at
            // size 1000. A target failing either check ends the attack with no growth or damage.
            if (target.m_6084_() && this.m_20270_(target) < 4 * this.getSize() * 0.05F) {
                if (this.finalPhase) {
                    this.setSize(this.getSize() + 2, false);
                } else {
                    // A normal hit grows size by 1 (60 to 61). In the final phase it grows by 2.
                    this.setSize(this.getSize() + 1, false);
                }
                // The server starts its own attack state and sends event 4 so clients do the same;
                // resetting ambientTimer puts the next roar off by 200 ticks.
                this.attackAnimationState.m_216982_(this.f_19797_);
                this.m_9236_().m_7605_(this, (byte) 4);
                this.ambientTimer = 0;
                // Damage comes after growth, so it uses the attack value recomputed by setSize
                // above.
                this.meleeAttack(target);
            }
        });
        return false;
    }

    private void meleeAttack(Entity target) {
        if (target instanceof LivingEntity livingTarget && this.m_6084_()) {
            // The current attack attribute plus the target's m_21233_() over 50: at size 61 with
            // multiplier 1, about 21.8 + 20 / 50 = 22.2.
            float damage = (float) this.m_21133_(Attributes.f_22281_) + livingTarget.m_21233_() / 50.0F;
            target.m_6469_(this.m_269291_().m_269333_(this), damage);
        }
    }

    @Override
    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        // Once charged, further bolts do nothing.
        if (this.isPowered()) {
            return;
        }

        // Only in the final phase does a bolt charge the mob; the doubled attack applies from the
        // next setSize, so size 60 to 61 gives about 21.8 × 2 = 43.6. Outside it, the parent's
        // m_8038_ handles the bolt.
        if (this.finalPhase) {
            this.m_21051_(Attributes.f_22284_).m_22100_(15.0D);
            this.attackMultiplier = 2;
            this.f_19804_.m_135381_(DATA_CHARGED, true);
        } else {
            super.m_8038_(level, lightning);
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // powered is written only when true.
        if (this.isPowered()) {
            tag.m_128379_("powered", true);
        }
        // Size is stored one lower and m_7378_ adds one back, so 60 is saved as 59 and loads as
        // 60.
        tag.m_128405_("Size", this.getSize() - 1);
        tag.m_128405_("Lives", this.lives);
        // The attack multiplier is saved under the BossAttackDamage key.
        tag.m_128405_("BossAttackDamage", this.attackMultiplier);
        tag.m_128405_("ReviveTimer", this.reviveTimer);
        tag.m_128379_("Roaring", this.roaring);
        tag.m_128379_("Reviving", this.reviving);
        tag.m_128379_("Dying", this.dying);
        tag.m_128379_("FinalPhase", this.finalPhase);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The parent restores health through m_21153_, which would take it as a capped hit; the
        // saved value is set again here as it is, with no invulnerability.
        if (tag.m_128441_("Health")) {
            this.f_19804_.m_135381_(DATA_HEALTH, tag.m_128457_("Health"));
            this.setInvulnerableTicks(0);
        }
        this.f_19804_.m_135381_(DATA_CHARGED, tag.m_128471_("powered"));
        // setSize runs after BossAttackDamage is loaded, so the attack value uses the loaded
        // multiplier. ambientTimer, roarTimer and attackInFlight are not saved.
        this.lives = tag.m_128451_("Lives");
        this.attackMultiplier = tag.m_128451_("BossAttackDamage");
        this.setSize(tag.m_128451_("Size") + 1, false);
        // Revival, dying and phase state come back with reviveTimer, so a revival in progress
        // resumes at the step it had reached; a roar restored as running restarts its count from
        // 0, so its shake and shockwave fire again.
        this.reviveTimer = tag.m_128451_("ReviveTimer");
        this.roaring = tag.m_128471_("Roaring");
        this.reviving = tag.m_128471_("Reviving");
        this.dying = tag.m_128471_("Dying");
        this.finalPhase = tag.m_128471_("FinalPhase");
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starting attribute bases; setSize overwrites those of f_22279_ and f_22281_ at spawn,
        // load and each size change, so 0.005 and 300 only hold until then.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 2000.0D)
                .m_22268_(Attributes.f_22279_, 0.005D)
                .m_22268_(Attributes.f_22277_, 300.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22281_, 300.0D);
    }
}
