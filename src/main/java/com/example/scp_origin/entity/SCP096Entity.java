/*
 * Hostile mob that stays passive until a player who can see it looks straight at it, then screams
 * while standing still and afterwards hunts with slashes and a grab-and-throw move.
 * ShyGuyLookForPlayerGoal picks the looking player, counts down a short delay and then runs its
 * parent's m_8056_ with that player. When m_6710_ receives its first new target, it freezes the
 * look vector, sets speed to 0 and schedules the end of the scream on ServerScheduler. m_8119_
 * runs each tick, matching animation states to the synced flags, starting an attack within 3
 * blocks and counting down the throw and invulnerability timers. Health lives in its own synced
 * float with a per-hit cap and a short invulnerability window, and a paper bag fitted by
 * interaction blocks the look trigger.
 */
package com.example.scp_origin.entity;

import com.example.scp_origin.client.CameraShakeHandler;
import com.example.scp_origin.client.sound.ShyGuySoundManager;
import com.example.scp_origin.registry.ModItems;
import com.example.scp_origin.registry.ModSounds;
import com.example.scp_origin.util.EntityUtils;
import com.example.scp_origin.util.ServerScheduler;

import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SCP096Entity extends Monster implements NeutralMob{
    /**
     * Synced flags read and written by the getters and setters below; m_8097_ gives each one its
     * starting value, so a new accessor needs an entry there too.
     */
    private static final EntityDataAccessor<Boolean> DATA_SCREAMING = SynchedEntityData.m_135353_(SCP096Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_ANGRY = SynchedEntityData.m_135353_(SCP096Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_ATTACKING = SynchedEntityData.m_135353_(SCP096Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_THROWING = SynchedEntityData.m_135353_(SCP096Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_BAGGED = SynchedEntityData.m_135353_(SCP096Entity.class, EntityDataSerializers.f_135035_);
    /**
     * Health is stored here instead of by the parent, because m_21223_ and m_21153_ read and write
     * this value; it starts at 1500, the same as the f_22276_ attribute in createAttributes.
     */
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(SCP096Entity.class, EntityDataSerializers.f_135029_);
    /**
     * Lowered by one every tick in m_8119_ with no floor, but it is only tested with "> 0", so
     * values below zero act like zero.
     */
    private static final EntityDataAccessor<Integer> DATA_INVULNERABLE_TICKS = SynchedEntityData.m_135353_(SCP096Entity.class, EntityDataSerializers.f_135028_);
    /**
     * The entity can't lose more than this amount of health per hit.
     **/
    private static final float MAX_DAMAGE_PER_HIT = 30F;
    /**
     * Delay from the start of the scream until the entity turns angry and gets speed 0.5 back.
     */
    private static final int SCREAM_DURATION_TICKS = 180;
    /**
     * Ticks until a throw ends; m_19956_ also uses it to pick the release tick, 40 + 5 - 13 = 32.
     */
    private static final int THROW_ANIMATION_TICKS = 40;
    /**
     * Set only when a throw ends and lowered by one per tick, so the next throw can start 100
     * ticks after the last one finishes.
     */
    private static final int THROW_COOLDOWN_TICKS = 100;

    /**
     * Public so client-side animation code can read them; they are started in m_7822_ and stopped
     * in m_8119_ and the attack methods.
     */
    public final AnimationState passiveIdleAnimationState = new AnimationState();
    public final AnimationState screamAnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState throwAnimationState = new AnimationState();
    /**
     * Counts ticks while m_5448_() is non-null; reset when a scream starts and in m_6518_, and
     * above 192 the scream animation is stopped.
     */
    public int screamElapsedTime;

    /**
     * Captured just before a scream starts and returned by m_20154_ for as long as the scream
     * lasts.
     */
    private Vec3 savedLookAngle = Vec3.f_82478_;
    /**
     * Zero when a throw may start; it starts at 0, so the first attack in range is a throw.
     */
    private int throwCooldown;
    /**
     * Reset to 0 in beginThrow and raised every tick, so it measures how long the current
     * passenger has been held.
     */
    private int throwTimer;

    public SCP096Entity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * The NeutralMob methods here keep no state: the int getter returns 0, the UUID getter returns
     * null and the setters do nothing. Anger is held only in DATA_ANGRY through m_21660_ and
     * setAngry.
     */
    public int m_6784_() {
        return 0;
    }

    public void m_7870_(int time) {
    }

    @Nullable
    public UUID m_6120_() {
        return null;
    }

    public void m_6925_(@Nullable UUID target) {
    }

    public void m_21662_() {
    }

    public void m_6825_() {
    }

    @Override
    public Vec3 m_20154_() {
        // While screaming, the look vector stays the one saved when the scream began.
        return isScreaming() ? savedLookAngle : super.m_20154_();
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Nothing changes state when the same target is passed again; it only reaches the parent
        // call at the end.
        if (target != m_5448_()) {
            // While screaming and not yet angry, a new target leaves the flags alone. Once angry,
            // a new target keeps anger on and clears the screaming flag.
            if (isScreaming() || m_21660_()) {
                if (m_21660_()) {
                    setAngry(true);
                    setScreaming(false);
                    super.m_6710_(target);
                }
            } else {
                // Neither screaming nor angry: the first target starts the scream. The look vector
                // is saved before the flag is set so that m_20154_ returns the direction from
                // before the scream.
                savedLookAngle = super.m_20154_();
                setScreaming(true);
                // Byte 4 is the id that m_7822_ turns into the start of screamAnimationState.
                m_9236_().m_7605_(this, (byte)4);
                m_5496_(ModSounds.SCREAM.get(), 2.0F, 1F);
                // Stands still during the scream
                m_21051_(Attributes.f_22279_).m_22100_(0);
                screamElapsedTime = 0;
                // The callback does not check the target; after 180 ticks it ends the scream, sets
                // anger and restores the 0.5 base speed from createAttributes.
                ServerScheduler.schedule(SCREAM_DURATION_TICKS,  ()-> {
                    setScreaming(false);
                    setAngry(true);
                    m_21051_(Attributes.f_22279_).m_22100_(0.5);
                });
            }
        }
        // Reached on every path, so the parent stores each target given to this method, including
        // one that did not start a scream.
        super.m_6710_(target);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BAGGED, false);
        this.f_19804_.m_135372_(DATA_ATTACKING, false);
        this.f_19804_.m_135372_(DATA_SCREAMING, false);
        this.f_19804_.m_135372_(DATA_ANGRY, false);
        this.f_19804_.m_135372_(DATA_INVULNERABLE_TICKS, 0);
        // Matches the f_22276_ value of 1500 in createAttributes, so a fresh entity reads as full
        // health.
        this.f_19804_.m_135372_(DATA_HEALTH, 1500F);
        this.f_19804_.m_135372_(DATA_THROWING, false);
    }

    /**
     * Float at priority 0, then melee chase at speed 1.1. The only target goal is the look goal,
     * which gets m_21674_ as its predicate.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.1D, false){

            @Override
            protected double m_6639_(LivingEntity entity) {
                // Returns 7 for every entity, whatever its size.
                return 7F;
            }
        });
        this.f_21346_.m_25352_(1, new ShyGuyLookForPlayerGoal(this, this::m_21674_));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // A freshly spawned entity starts with no scream time counted.
        SpawnGroupData spawnGroupData = super.m_6518_(level, difficulty, spawnReason, spawnData, dataTag);
        screamElapsedTime=0;
        return spawnGroupData;
    }

    @Override
    public void m_7822_(byte id) {
        // Ids 4, 5 and 6 match the bytes sent in m_6710_, beginSlash and beginThrow; any other id
        // goes to the parent.
        switch(id){
            case 4:
                screamAnimationState.m_216977_(this.f_19797_);
            break;
            case 5:
                attackAnimationState.m_216977_(this.f_19797_);
                break;
            case 6:
                throwAnimationState.m_216977_(this.f_19797_);
                break;
            default:
                super.m_7822_(id);
        }
    }

    /**
     * Read from synced data, so both sides see the same anger state.
     */
    public boolean m_21660_() {
        return this.f_19804_.m_135370_(DATA_ANGRY);
    }

    public void setAngry(boolean value) {
        this.f_19804_.m_135381_(DATA_ANGRY, value);
    }
    public boolean isScreaming() {
        return this.f_19804_.m_135370_(DATA_SCREAMING);
    }

    public void setScreaming(boolean value) {
        this.f_19804_.m_135381_(DATA_SCREAMING, value);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(DATA_ATTACKING);
    }

    public void setAttacking(boolean value) {
        this.f_19804_.m_135381_(DATA_ATTACKING, value);
    }


    public boolean isBagged() {
        return this.f_19804_.m_135370_(DATA_BAGGED);
    }

    public void setBagged(boolean value) {
        this.f_19804_.m_135381_(DATA_BAGGED, value);
    }

    public boolean isThrowing() {
        return this.f_19804_.m_135370_(DATA_THROWING);
    }

    public void setThrowing(boolean value) {
        this.f_19804_.m_135381_(DATA_THROWING, value);
    }

    public int getInvulnerableTicks() {
        return this.f_19804_.m_135370_(DATA_INVULNERABLE_TICKS);
    }

    private void setInvulnerableTicks(int value) {
        this.f_19804_.m_135381_(DATA_INVULNERABLE_TICKS, value);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Bagging works only when unbagged and consumes one bag. On a bagged face a paper bag does
        // nothing but uses up the click, so the other hand is not tried. Holding any other item, or
        // none, removes a fitted bag and returns one bag to the inventory; with a full inventory
        // the player drops it.
        if (stack.m_150930_(ModItems.PAPER_BAG.get())) {
            if (!isBagged()) {
                this.setBagged(true);
                stack.m_41774_(1);
                // Pitch is 0.8 plus 0.1 times the float from the random source of m_217043_().
                this.m_5496_(SoundEvents.f_11678_, 1.5F, 0.8f + this.m_217043_().m_188501_() * 0.1f);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }
        if (this.isBagged()) {
            player.m_6674_(hand);
            this.setBagged(false);
            ItemStack bag = new ItemStack(ModItems.PAPER_BAG.get());
            if (!player.m_150109_().m_150079_(bag)) {
                player.m_36176_(bag, false);
            }
            this.m_5496_(SoundEvents.f_11678_, 1.5F, 0.8f + this.m_217043_().m_188501_() * 0.1f);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
     public void m_8119_() {
        // When f_46443_ is set, the idle animation stops while there is a target, starts again
        // when there is no target and no scream, and ShyGuySoundManager is given the tick.
        if (this.m_9236_().f_46443_) {
            if (this.m_5448_() != null) {
                this.passiveIdleAnimationState.m_216973_();
            }
            else if(!isScreaming()) {
                this.passiveIdleAnimationState.m_216982_(this.f_19797_);
            }
            ShyGuySoundManager.handleEntityTick(this);
        }
        // No idle animation while screaming
        if (isScreaming()) this.passiveIdleAnimationState.m_216973_();
         // Stop the scream and idle animations once angry
        if (m_21660_()) this.screamAnimationState.m_216973_();
         if (m_21660_()) this.passiveIdleAnimationState.m_216973_();
        // Calm down once no longer aggressive
        if (!m_5912_()) this.setAngry(false);

        // The isAttacking check stops a second attack until the scheduled reset in beginThrow or
        // beginSlash clears DATA_ATTACKING.
        if (this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 3F && !this.isAttacking() && m_21660_()) performAttack();
         // When not angry, attack and throw animations are stopped so none is left running after
         // calming down.
         if (!m_21660_()) {
             attackAnimationState.m_216973_();
             throwAnimationState.m_216973_();
         }
        m_5634_(1F);

         if (this.m_5448_() != null) {
             screamElapsedTime++;
         }
         if (this.m_5448_() != null || this.m_5912_()) {
             if (!isScreaming()) {this.setAngry(true);}
             // 192 is above the 180-tick scream, so the scream animation stops once more ticks
             // than that have passed with a target.
             if (screamElapsedTime>192) {
                 this.screamAnimationState.m_216973_();
             }
         }
         throwTimer++;
         // Floored at 0 so performAttack's "<= 0" test stays true until the next throw sets it
         // again.
         throwCooldown = Math.max(throwCooldown - 1, 0);
         // No floor here; see DATA_INVULNERABLE_TICKS.
         setInvulnerableTicks(getInvulnerableTicks() - 1);
        super.m_8119_();
    }

    /**
     * A throw takes priority when the cooldown is spent; otherwise a slash starts unless a throw
     * is still running.
     */
    private void performAttack() {
        if (throwCooldown <= 0) {
            beginThrow();
        }else if (!isThrowing()) {
            beginSlash();
        }
    }

    /**
     * Speed drops to 0, byte 6 starts the throw animation on the other side, and the target is
     * grabbed if within 7 with shieldBreakTicks 300. throwTimer restarts at 0 so m_19956_ times
     * the hold from here.
     */
    private void beginThrow() {
        throwTimer = 0;
        setAttacking(true);
        m_21051_(Attributes.f_22279_).m_22100_(0);
        setThrowing(true);
        m_9236_().m_7605_(this, (byte) 6);
        attackAnimationState.m_216973_();
        grabTarget(7F, 300);
        // Release target + end
        ServerScheduler.schedule(THROW_ANIMATION_TICKS, ()-> {
            // The cooldown starts only when the throw ends, so the 100 ticks count from the
            // release, not from the grab.
            throwCooldown = THROW_COOLDOWN_TICKS;
            setAttacking(false);
            setThrowing(false);
            throwAnimationState.m_216973_();
            m_21051_(Attributes.f_22279_).m_22100_(0.5);
        });
    }

    /**
     * The target is taken now, but the hit at tick 10 only checks that the current m_5448_() is
     * within 7 before it damages the entity taken here. Attack state and speed come back at tick
     * 25, and the animation stops at tick 26.
     */
    private void beginSlash() {
        LivingEntity target = m_5448_();
        throwAnimationState.m_216973_();
        setAttacking(true);
        m_9236_().m_7605_(this, (byte) 5);
        m_21051_(Attributes.f_22279_).m_22100_(0);
        ServerScheduler.schedule(10,  ()->{
            if (m_5448_() != null && this.m_20270_(m_5448_()) < 7F) dealSlashDamage(target);});
        ServerScheduler.schedule(25,  ()-> {
            setAttacking(false);
            m_21051_(Attributes.f_22279_).m_22100_(0.5);
        });
        ServerScheduler.schedule(26, ()->attackAnimationState.m_216973_());
    }

    /**
     * Returns early with no target or when the target is farther than range. For a Player with
     * m_21254_() true, EntityUtils.disableShield is called for shieldBreakTicks ticks, then a
     * target for which m_6084_() is true has m_6144_ cleared and is passed to m_7998_ with this
     * entity.
     */
    private void grabTarget(float range, int shieldBreakTicks) {
        LivingEntity target = m_5448_();
        if (target == null) return;
        if (this.m_20270_(target) <= range) {
            if (target instanceof Player player && player.m_21254_() && shieldBreakTicks > 0) {
                EntityUtils.disableShield(player, shieldBreakTicks);
            }
            if (target.m_6084_()) {
                if (target.m_6144_()) {
                    target.m_20260_(false);
                }
                target.m_7998_(this, true);
            }
        }
    }

    /**
     * Damage is the f_22281_ attribute (40 from createAttributes) plus 5% of the target's
     * m_21233_(); for a target at 20 that is 40 + 1 = 41. Nothing happens if the target is not a
     * LivingEntity or m_6084_() is false.
     */
    private void dealSlashDamage(@Nullable Entity target) {
        if (target instanceof LivingEntity livingTarget && this.m_6084_()) {
            float damage =
                    (float) this.m_21133_(Attributes.f_22281_) + livingTarget.m_21233_() * 0.05F;
                    CameraShakeHandler.addShake(m_9236_(),20,0.005F,m_20183_(),10);
                    target.m_6469_(this.m_269291_().m_269333_(this), damage);
        }
    }

    @Override
    public void m_19956_(Entity passenger, MoveFunction callback) {
        super.m_19956_(passenger, callback);
        if (!m_20363_(passenger)) {
            return;
        }
        // Outside a throw the hold time is fixed at 5, which is below 8, so the passenger gets no
        // extra height.
        int holdTicks = isThrowing() ? throwTimer : 5;
        // Release happens on exactly one tick, 40 + 5 - 13 = 32, while the throw is still running;
        // the throw's own end comes at 40.
        if (isThrowing() && (holdTicks == THROW_ANIMATION_TICKS + 5 - 13)) {
            hurlPassenger(passenger);
        }
        if (isThrowing()) {
            // While throwing, the rotation is fed f_19859_ and both f_20883_ and f_20885_ copy
            // m_146908_(), so the angle used for the offset below stays fixed.
            m_146922_(f_19859_);
            f_20883_ = m_146908_();
            f_20885_ = m_146908_();
        }
        // The passenger sits 1.09 away horizontally, in the direction given by f_20883_ turned to
        // radians.
        float radius = 1.09f;
        float angle = ((float) Math.PI / 180F) * f_20883_;
        double extraX = radius * Mth.m_14031_((float) (Math.PI + angle));
        double extraZ = radius * Mth.m_14089_(angle);
        // Height rises 0.2 per tick after tick 10 and stops at 15 steps: at holdTicks 20 it is 0.2
        // * 10 = 2.0, and from 25 onward it is 3.0.
        double extraY = holdTicks < 8 ? 0 : 0.2F *  Mth.m_14045_(holdTicks - 10, 0, 15);
        callback.m_20372_(passenger, this.m_20185_() + extraX, this.m_20186_() + extraY, this.m_20189_() + extraZ);
    }

    /**
     * Pushes the passenger horizontally away from this entity at 0.6 and downward at 1.2. With dx
     * 3 and dz 4 the distance is 5, giving (0.36, -1.2, 0.48). At a horizontal distance of 1.0E-4
     * or less the horizontal parts are 0, which avoids dividing by almost zero.
     */
    private void hurlPassenger(Entity passenger) {
        double dx = passenger.m_20185_() - m_20185_();
        double dz = passenger.m_20189_() - m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        passenger.m_8127_();
        passenger.m_20334_(dist > 1.0E-4 ? dx / dist * 0.6 : 0, -1.2, dist > 1.0E-4 ? dz / dist * 0.6 : 0);
        // The 50 damage comes 8 ticks after the release and uses the same source as the slash.
        ServerScheduler.schedule(8, ()-> passenger.m_6469_(this.m_269291_().m_269333_(this), 50F));
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Returns only the anger flag; damage to targets comes from dealSlashDamage and
        // hurlPassenger.
        return m_21660_();
    }

    @Override
    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH);
    }

    @Override
    public void m_21153_(float health) {
        boolean damagingTheEntity = health < m_21223_();
        // Can't be damaged while invulnerable
        if (damagingTheEntity && this.getInvulnerableTicks() > 0) return;

        // Each hit can deal at most a certain amount of damage
        health = Math.max(health, m_21223_() - MAX_DAMAGE_PER_HIT);
        // Example: at 1500 with no invulnerability, a call with 1450 becomes max(1450, 1470) =
        // 1470, and calls that lower health in the next 10 ticks are ignored. Raising health is
        // never blocked.
        this.f_19804_.m_135381_(DATA_HEALTH, Mth.m_14036_(health, 0.0F, this.m_21233_()));

        if (damagingTheEntity) {
            // Grants around 0.5s of invulnerability
            this.setInvulnerableTicks(10);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Every incoming amount is scaled by 0.6 before the parent sees it, so 40 becomes 24.
        return super.m_6469_(source, amount * 0.6F);
    }

    @Override
    protected void m_6153_() {
        // Written straight to the synced value, so the invulnerability check in m_21153_ cannot
        // keep health above 0 here.
        this.f_19804_.m_135381_(DATA_HEALTH, 0.0F);
        super.m_6153_();
    }

    /**
     * Returns false for any distance.
     */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Only the bag flag is added; anger, scream and throw flags are not written.
        pCompound.m_128379_("isBagged", this.isBagged());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The parent restores health through m_21153_, which would take it as a capped hit; the
        // saved value is set again here as it is, with no invulnerability.
        if (pCompound.m_128441_("Health")) {
            this.f_19804_.m_135381_(DATA_HEALTH, pCompound.m_128457_("Health"));
            this.setInvulnerableTicks(0);
        }
        this.setBagged(pCompound.m_128471_("isBagged"));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // f_22276_ matches the DATA_HEALTH start of 1500, f_22279_ 0.5 is the speed that the
        // scream and attack callbacks restore, and f_22281_ 40 is the base of dealSlashDamage.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1500)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22278_, 1D)
                .m_22268_(Attributes.f_22277_, 1000)
                .m_22268_(Attributes.f_22281_, 40);
    }

    // Whether the viewer faces this entity within a small tolerance and has line of sight to it
    boolean isLookingAtMe(LivingEntity viewer) {
        Vec3 view = viewer.m_20252_(1.0F).m_82541_();
        Vec3 toMe = new Vec3(this.m_20185_() - viewer.m_20185_(), this.m_20188_() - viewer.m_20188_(), this.m_20189_() - viewer.m_20189_());
        double distance = toMe.m_82553_();
        toMe = toMe.m_82541_();
        double dot = view.m_82526_(toMe);
        // The allowed angle narrows with distance: the dot product must exceed 0.975 at distance 1
        // but 0.995 at distance 5, and line of sight must also hold.
        return dot > 1.0D - 0.025D / distance && viewer.m_142582_(this);
    }

    /**
     * Target goal that waits for a player to look at the entity, keeps that player as pending
     * while it keeps looking, and after a countdown makes it the goal's chosen target.
     */
    static class ShyGuyLookForPlayerGoal extends NearestAttackableTargetGoal<Player> {
        private final SCP096Entity shyGuy;
        @Nullable
        private Player pendingTarget;
        private int aggroTime;
        private final TargetingConditions startAggroTargetConditions;
        private final TargetingConditions continueAggroTargetConditions = TargetingConditions.m_148352_().m_148355_();

        ShyGuyLookForPlayerGoal(SCP096Entity shyGuy, @Nullable Predicate<LivingEntity> targetPredicate) {
            // Checks every 10 ticks, is limited to Player and uses the predicate passed in from
            // m_8099_.
            super(shyGuy, Player.class, 10, false, false, targetPredicate);
            this.shyGuy = shyGuy;
            // A player can only begin the chase within m_7623_(), while looking at the entity and
            // while it is not bagged.
            this.startAggroTargetConditions =
                    TargetingConditions.m_148352_()
                            .m_26883_(this.m_7623_())
                            .m_26888_(
                                            player ->
                                                    shyGuy.isLookingAtMe(player)
                                                            && !shyGuy.isBagged()
                            );
        }

        @Override
        public boolean m_8036_() {
            // The goal can start only when the nearest player meeting the start conditions exists;
            // that player is kept as pending.
            this.pendingTarget = this.shyGuy.m_9236_().m_45946_(this.startAggroTargetConditions, this.shyGuy);
            return this.pendingTarget != null;
        }

        @Override
        public void m_8056_() {
            // The countdown from m_183277_(5) is lowered in m_8037_ while a player is pending.
            this.aggroTime = this.m_183277_(5);
        }

        @Override
        public void m_8041_() {
            // Clears the pending player so a later start does not pick up a stale one.
            this.pendingTarget = null;
            super.m_8041_();
        }

        @Override
        public boolean m_8045_() {
            // While pending, the goal keeps running only if that player still looks, and turns
            // toward them each check. Once promoted, f_26050_ is kept while the continue
            // conditions hold, and otherwise the parent decides.
            if (this.pendingTarget != null) {
                if (!this.shyGuy.isLookingAtMe(this.pendingTarget)) {
                    return false;
                } else {
                    this.shyGuy.m_21391_(this.pendingTarget, 10.0F, 10.0F);
                    return true;
                }
            } else {
                return this.f_26050_ != null && this.continueAggroTargetConditions.m_26885_(this.shyGuy, this.f_26050_)
                        ? true
                        : super.m_8045_();
            }
        }

        @Override
        public void m_8037_() {
            // Without a current target, the chosen player is dropped and anger is cleared on each
            // tick of this goal.
            if (shyGuy.m_5448_() == null) {
                this.f_26050_ = null;
                shyGuy.setAngry(false);
            }
            if (this.pendingTarget != null) {
                // When the countdown reaches zero, the pending player becomes f_26050_ and the
                // parent's m_8056_ runs with it; until then the parent's tick is skipped.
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
