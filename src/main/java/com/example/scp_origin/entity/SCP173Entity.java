/*
 * A hostile mob whose damage intake, movement and sounds are customized. The tick counter rises on
 * every tick and limits how often damage of one tag can land after the first such hit, while the
 * primed flag marking that first hit is saved and loaded with the entity. On each AI step it scans
 * the level's players, and any living, non-spectating player within 64 blocks whose view points at
 * it turns its AI off until no player does.
 */
package com.example.scp_origin.entity;

import com.example.scp_origin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SCP173Entity extends Monster {
    /**
     * Counted in ticks, since the counter below rises once per tick.
     */
    private static final int BYPASS_DAMAGE_INTERVAL = 10;
    /**
     * Squared so it can be compared with squared distances without a root: 64 blocks, 4096.
     */
    private static final double OBSERVE_RANGE_SQR = 64 * 64;

    public int ticksSinceBypassDamage;
    private boolean bypassDamagePrimed;

    public SCP173Entity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // The override sets the squared attack reach to own width squared plus the target's width;
        // with both widths 0.6 that is 0.36 + 0.6 = 0.96.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                return (this.f_25540_.m_20205_() * this.f_25540_.m_20205_()) + entity.m_20205_();
            }
        });
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9, 32.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target goals: retaliation is tried before picking the nearest living entity of any kind.
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true));
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnReason,
            @Nullable SpawnGroupData spawnData,
            @Nullable CompoundTag dataTag) {
        // Each freshly spawned mob starts unprimed, so its first tagged hit always lands.
        this.bypassDamagePrimed = false;
        this.ticksSinceBypassDamage = 0;
        return super.m_6518_(level, difficulty, spawnReason, spawnData, dataTag);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        // Damage of the tagged kind lands once, then only every BYPASS_DAMAGE_INTERVAL ticks
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            if (this.bypassDamagePrimed) {
                // With a primed mob, a hit at counter 4 is refused, while one at 12 lands and
                // restarts the counter, so the next needs 10 more ticks.
                if (this.ticksSinceBypassDamage >= BYPASS_DAMAGE_INTERVAL) {
                    this.ticksSinceBypassDamage = 0;
                    return super.m_6469_(source, amount);
                }
                return false;
            }

            // The first tagged hit does not reset the counter, so a second can land as soon as the
            // counter is already at 10 or more.
            this.bypassDamagePrimed = true;
            return super.m_6469_(source, amount);
        }

        // Other attacks only hurt when the attacker holds the required block item
        if (attacker instanceof LivingEntity livingAttacker && !source.m_269533_(DamageTypeTags.f_268524_)) {
            ItemStack mainHand = livingAttacker.m_21205_();
            // Short-circuits: the superclass is never reached, and no damage is applied, unless
            // the main-hand item matches.
            return mainHand.m_150930_(Blocks.f_50089_.m_5456_()) && super.m_6469_(source, amount);
        }

        // Attackers that are not living entities, and sources carrying the second tag, are
        // refused.
        return false;
    }

    @Override
    public void m_8119_() {
        this.ticksSinceBypassDamage++;
        super.m_8119_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Freezes while any player is looking at it
        this.m_21557_(this.isObserved());
    }

    private boolean isObserved() {
        for (Player player : this.m_9236_().m_6907_()) {
            // Dead, spectating and out-of-range players are skipped, so they never hold the mob
            // still.
            if (!player.m_6084_() || player.m_5833_() || player.m_20280_(this) > OBSERVE_RANGE_SQR) {
                continue;
            }

            if (this.isPlayerFacing(player)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPlayerFacing(Player player) {
        Vec3 view = player.m_20252_(1.0F).m_82541_();
        Vec3 toMe = new Vec3(this.m_20185_() - player.m_20185_(), this.m_20188_() - player.m_20188_(), this.m_20189_() - player.m_20189_());
        double distance = toMe.m_82553_();
        toMe = toMe.m_82541_();

        // The required alignment gets stricter with distance
        double dot = view.m_82526_(toMe);
        // At distance 5 the dot product must exceed 0.995, at 25 it must exceed 0.999; the final
        // call on the player must pass as well.
        return dot > 1.0 - 0.025 / distance && player.m_142582_(this);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Plays at volume 2 before delegating, whether or not the attack then succeeds.
        this.m_5496_(ModSounds.KILL.get(), 2.0F, 1.0F);
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Answers false for every distance passed in.
        return false;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Replaces the default step sound with one fixed sound at volume 0.3.
        this.m_5496_(SoundEvents.f_11998_, 0.3F, 1.0F);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12446_;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12555_;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base monster attributes and overrides six of them.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 300.0D)
                .m_22268_(Attributes.f_22279_, 0.6D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22282_, 2.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22281_, 100.0D);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // The key must match the one read below. Only the flag is stored, so
        // `ticksSinceBypassDamage` restarts from 0 after loading.
        nbt.m_128379_("bypassDamagePrimed", this.bypassDamagePrimed);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // A tag saved without the key reads back as false, leaving the mob unprimed.
        this.bypassDamagePrimed = nbt.m_128471_("bypassDamagePrimed");
    }
}
