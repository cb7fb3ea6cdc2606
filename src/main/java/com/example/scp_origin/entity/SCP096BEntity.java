/*
 * Runs a monster that moves from calm to screaming to angry, using two synced boolean flags. When
 * m_6710_ receives a new target while calm, it raises the screaming flag, sends event byte 4,
 * zeroes the f_22279_ base value and schedules the switch to angry. On the client, m_8119_ maps
 * the two flags onto four AnimationStates; on every side it times the cry and angry sounds from
 * tick counters. The nested goal hands over a target only after that entity has kept looking at
 * this one for a short delay. Damage, health loss and despawning are refused.
 */
package com.example.scp_origin.entity;

import com.example.scp_origin.registry.ModSounds;
import com.example.scp_origin.util.ServerScheduler;

import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SCP096BEntity extends Monster implements NeutralMob {
    /**
     * Both flags are registered against this class and given false defaults in m_8097_; every
     * getter and setter below goes through f_19804_, so clients see the same values.
     */
    private static final EntityDataAccessor<Boolean> DATA_SCREAMING = SynchedEntityData.m_135353_(SCP096BEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_ANGRY = SynchedEntityData.m_135353_(SCP096BEntity.class, EntityDataSerializers.f_135035_);
    /**
     * crySoundTime and angrySoundTime are compared with these intervals; each counter rises by one
     * per tick, so each sound plays at most once per interval.
     */
    private static final int CRY_INTERVAL_TICKS = 700;
    private static final int ANGRY_SOUND_INTERVAL_TICKS = 400;
    /**
     * The scheduled end of the scream, while the client's scream animation already stops once
     * screamElapsedTime passes 600, which is 20 ticks earlier.
     */
    private static final int SCREAM_DURATION_TICKS = 620;
    public final AnimationState passiveIdleAnimationState = new AnimationState();
    public final AnimationState aggressiveIdleAnimationState = new AnimationState();
    public final AnimationState runAnimationState = new AnimationState();
    public final AnimationState screamAnimationState = new AnimationState();
    /**
     * Tick counters shared by m_6518_, m_7822_ and m_8119_.
     */
    public int crySoundTime;
    public int angrySoundTime;
    public int screamElapsedTime;

    public SCP096BEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    // Disable anger
    @Override
    public int m_6784_() {
        return 0;
    }

    /**
     * These overrides keep no state and report none; the angry test used by this class reads
     * DATA_ANGRY through m_21660_ instead.
     */
    @Override
    public void m_7870_(int time) { }

    @Nullable
    @Override
    public UUID m_6120_() {
        return null;
    }

    @Override
    public void m_6925_(@Nullable UUID target) { }

    @Override
    public void m_21662_() { }

    @Override
    public void m_6825_() { }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_SCREAMING, false);
        f_19804_.m_135372_(DATA_ANGRY, false);
    }

    /**
     * Read by m_6710_ to block a second scream and by the client branch of m_8119_; m_8119_ clears
     * it on any tick where m_5912_() is false.
     */
    public boolean m_21660_() {
        return f_19804_.m_135370_(DATA_ANGRY);
    }

    public void setAngry(boolean angry) {
        f_19804_.m_135381_(DATA_ANGRY, angry);
    }

    public boolean isScreaming() {
        return f_19804_.m_135370_(DATA_SCREAMING);
    }

    public void setScreaming(boolean screaming) {
        this.f_19804_.m_135381_(DATA_SCREAMING, screaming);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        if (this.m_5448_() != target) {
            // A new target starts a scream only from the calm state; a cleared one starts none.
            // While screaming or angry, later target changes skip the scream and go straight to
            // the parent call.
            if (target != null && !this.isScreaming() && !this.m_21660_()) {
                this.setScreaming(true);
                // Event byte 4 is handled in m_7822_, which starts the scream animation and zeroes
                // screamElapsedTime on the receiving side.
                this.m_9236_().m_7605_(this, (byte) 4);
                this.m_5496_(ModSounds.B_SCREAM.get(), 3.0F, 1.0F);
                // Holds the f_22279_ base value at 0 for the scream; m_8119_ skips its own update
                // while screaming, so this zero is not overwritten.
                this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
                this.screamElapsedTime = 0;
                // The task checks nothing when it runs: 620 ticks later it ends the scream and
                // sets angry even if the target has been cleared by then.
                ServerScheduler.schedule(SCREAM_DURATION_TICKS, () -> {
                    this.setScreaming(false);
                    this.setAngry(true);
                    this.m_21051_(Attributes.f_22279_).m_22100_(0.9);
                });
            }
        }

        // Runs for every call, including a repeated target and null.
        super.m_6710_(target);
    }

    @Override
    protected void m_8099_() {
        // Priority 1 over the movement goal; the overridden m_6639_ returns a fixed 7.0 whatever
        // entity it is given.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.1, false) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                return 7.0;
            }
        });
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
        // Uses m_21674_ as the candidate predicate passed to the parent goal.
        this.f_21346_.m_25352_(1, new ShyGuyBLookForPlayerGoal(this, this::m_21674_));
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        SpawnGroupData data = super.m_6518_(level, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
        // Starting crySoundTime at its full interval makes the first cry play on the first tick
        // without a target: 700 meets the test, resets to 0, then becomes 1.
        this.crySoundTime = CRY_INTERVAL_TICKS;
        this.angrySoundTime = 0;
        this.screamElapsedTime = 0;
        return data;
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 4) {
            this.screamAnimationState.m_216977_(this.f_19797_);
            this.screamElapsedTime = 0;
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * Requires m_20096_(), a value of m_165925_ on m_20184_() above 1.0E-6, and m_20069_() false;
     * only the run animation uses it.
     */
    private boolean isMovingOnLand() {
        return this.m_20096_() && this.m_20184_().m_165925_() > 1.0E-6 && !this.m_20069_();
    }

    @Override
    public void m_8119_() {
        if (this.m_9236_().f_46443_) {
            // The target is known to the server alone; here the synced scream and anger flags
            // stand for holding one.
            if (this.m_20096_()) { // Idle
                // Later blocks can stop states started here, so the order matters: screaming stops
                // the passive idle again even when m_20096_() is false.
                if (this.isScreaming() || this.m_21660_()) {
                    this.passiveIdleAnimationState.m_216973_();
                    this.aggressiveIdleAnimationState.m_216982_(this.f_19797_);
                } else {
                    this.aggressiveIdleAnimationState.m_216973_();
                    this.passiveIdleAnimationState.m_216982_(this.f_19797_);
                }
            }

            if (this.m_21660_()) { // Run
                if (this.isMovingOnLand()) {
                    this.runAnimationState.m_216982_(this.f_19797_);
                } else {
                    this.runAnimationState.m_216973_();
                }
            }

            if (this.isScreaming()) { // Scream
                this.passiveIdleAnimationState.m_216973_();
            }

            // Anger overrides the scream: its animation is stopped on every angry tick, even if
            // the screaming flag is still set.
            if (this.m_21660_()) { // Angry
                this.passiveIdleAnimationState.m_216973_();
                this.screamAnimationState.m_216973_();
            }

            if (!this.isScreaming() && !this.m_21660_()) { // Stop run
                this.runAnimationState.m_216973_();
            }

            // screamElapsedTime is counted on this side too, because the increment further down
            // sits outside this branch.
            if (this.isScreaming() && this.screamElapsedTime > 600) { // End scream
                this.screamAnimationState.m_216973_();
            }
        }

        // With no target the cry timer is checked; with a target the angry timer is checked only
        // after the scream has ended.
        if (this.m_5448_() == null) {
            if (this.crySoundTime >= CRY_INTERVAL_TICKS) {
                this.m_5496_(ModSounds.B_CRY.get(), 2, 1F);
                this.crySoundTime = 0;
            }
        } else {
            if (!this.isScreaming()) {
                if (this.angrySoundTime >= ANGRY_SOUND_INTERVAL_TICKS) {
                    this.m_5496_(ModSounds.B_ANGRY.get(), 3, 1F);
                    this.angrySoundTime = 0;
                }
            }
        }

        // Both counters rise on every tick whichever branch ran, so after a long calm spell the
        // angry sound plays on the first tick it becomes eligible.
        ++this.crySoundTime;
        ++this.angrySoundTime;

        // Counts only while screaming. It is reset only when a new scream starts.
        if (this.isScreaming()) {
            ++this.screamElapsedTime;
        }

        if (!this.m_5912_()) {
            this.setAngry(false);
        }

        LivingEntity target = this.m_5448_();
        if (!this.isScreaming() && target != null) {
            // Replaces the 0.9 set by the scheduled task on every tick with a target, scaling with
            // m_20270_(target): a value of 20 gives 0.2 + 0.7 = 0.9, and 0 gives 0.2.
            this.m_21051_(Attributes.f_22279_).m_22100_(0.2 + this.m_20270_(target) * 0.035);
        }

        super.m_8119_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // Disable damage
        return false;
    }

    @Override
    public void m_6074_() { // Disable death
        this.m_146870_();
    }

    @Override
    public void m_21153_(float health) { // Ignore health changes
    }

    @Override
    public float m_21223_() { // Always report full health
        return this.m_21233_();
    }

    @Override
    protected void m_6153_() { // Disable death animation
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { // Disable despawn
        return false;
    }

    /**
     * The f_22279_ value of 0.9 equals the value the scheduled task restores after a scream.
     */
    public static AttributeSupplier.Builder createAttributes() { // Default attributes
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 9800)
                .m_22268_(Attributes.f_22279_, 0.9D)
                .m_22268_(Attributes.f_22278_, 1D)
                .m_22268_(Attributes.f_22277_, 100D)
                .m_22268_(Attributes.f_22281_, 40D);
    }

    /**
     * Compares the viewer's normalized look vector with the unit vector toward this entity. The
     * dot product must exceed 1 − 0.025/distance, and m_142582_ must also hold. At distance 5 the
     * threshold is 0.995, about 5.7 degrees; at distance 25 it is 0.999, about 2.6 degrees.
     * Farther viewers must therefore aim more exactly.
     */
    boolean isLookingAtMe(LivingEntity viewer) {
        Vec3 view = viewer.m_20252_(1.0F).m_82541_();
        Vec3 toMe = new Vec3(this.m_20185_() - viewer.m_20185_(), this.m_20188_() - viewer.m_20188_(), this.m_20189_() - viewer.m_20189_());
        double distance = toMe.m_82553_();
        toMe = toMe.m_82541_();
        double dot = view.m_82526_(toMe);
        return dot > 1.0D - 0.025D / distance && viewer.m_142582_(this);
    }

    /**
     * Works in two phases: pendingTarget holds an entity that is looking at this one, and after
     * aggroTime ticks it is promoted to f_26050_ and the parent start logic runs.
     */
    static class ShyGuyBLookForPlayerGoal extends NearestAttackableTargetGoal<LivingEntity> {
        private final SCP096BEntity shyGuy;
        @Nullable
        private LivingEntity pendingTarget;
        private int aggroTime;
        private final TargetingConditions startAggroTargetConditions;
        /**
         * Built without the look predicate, so a promoted target is kept without having to keep
         * looking.
         */
        private final TargetingConditions continueAggroTargetConditions = TargetingConditions.m_148352_().m_148355_();

        ShyGuyBLookForPlayerGoal(SCP096BEntity shyGuy, @Nullable Predicate<LivingEntity> targetPredicate) {
            super(shyGuy, LivingEntity.class, 10, false, false, targetPredicate);
            this.shyGuy = shyGuy;
            // Candidates must lie within m_7623_() and pass isLookingAtMe.
            this.startAggroTargetConditions = TargetingConditions.m_148352_().m_26883_(this.m_7623_()).m_26888_(shyGuy::isLookingAtMe);
        }

        public boolean m_8036_() {
            // Picks one entity from those in the box grown by m_7623_() that passes the start
            // conditions, measured from this entity's position.
            this.pendingTarget = this.shyGuy.m_9236_().m_45982_(
                    this.shyGuy.m_9236_().m_45976_(LivingEntity.class, this.shyGuy.m_20191_().m_82400_(this.m_7623_())),
                    this.startAggroTargetConditions, this.shyGuy, this.shyGuy.m_20185_(), this.shyGuy.m_20188_(), this.shyGuy.m_20189_());
            return this.pendingTarget != null;
        }

        public void m_8056_() {
            this.aggroTime = this.m_183277_(5);
        }

        public void m_8041_() {
            this.pendingTarget = null;
            super.m_8041_();
        }

        public boolean m_8045_() {
            if (this.pendingTarget != null) {
                // While the target is still pending, the goal continues only as long as the viewer
                // keeps looking, and it turns this entity toward the viewer each time the check
                // passes.
                if (!this.shyGuy.isLookingAtMe(this.pendingTarget)) {
                    return false;
                } else {
                    this.shyGuy.m_21391_(this.pendingTarget, 10.0F, 10.0F);
                    return true;
                }
            } else {
                return this.f_26050_ != null && this.continueAggroTargetConditions.m_26885_(this.shyGuy, this.f_26050_) || super.m_8045_();
            }
        }

        public void m_8037_() {
            // Drops the goal's own target once this entity has none, so continuation then depends
            // on the parent check.
            if (this.shyGuy.m_5448_() == null) {
                this.f_26050_ = null;
            }

            if (this.pendingTarget != null) {
                // If aggroTime starts at 5, the fifth call reaches 0 and promotes the pending
                // entity; a glance that breaks before then ends the goal through m_8045_, and
                // m_8041_ clears pendingTarget.
                if (--this.aggroTime <= 0) {
                    this.f_26050_ = this.pendingTarget;
                    this.pendingTarget = null;
                    super.m_8056_();
                }
            } else {
                super.m_8037_();
            }
        }
    }
}
