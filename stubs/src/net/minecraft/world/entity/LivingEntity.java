// Stand-in for Minecraft's LivingEntity (1.20.1).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final RandomSource random = RandomSource.m_216327_();
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    public float f_20883_;
    public float f_20885_;
    public int f_20919_;
    public boolean f_20911_;
    protected boolean f_20890_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.m_21153_(this.m_21233_());
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, this.m_21233_())));
    }

    public final float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (this.m_21223_() > 0.0F) {
            this.m_21153_(this.m_21223_() + amount);
        }
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return this.attributes.m_22146_(attribute).m_22135_();
    }

    /**
     * No invulnerability ticks, armor, shield blocking or attack and hurt events here; Minecraft's
     * hurt applies all of these before health drops.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_ || this.m_213877_() || this.m_21224_()) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            this.m_6703_(attacker);
        }
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getAmount() != 0.0F) {
            this.m_21153_(this.m_21223_() - event.getAmount());
        }
        SoundEvent hurtSound = this.m_7975_(source);
        if (hurtSound != null) {
            this.m_5496_(hurtSound, this.m_6121_(), 1.0F);
        }
        if (this.m_21224_()) {
            this.m_6667_(source);
        }
        return true;
    }

    /**
     * Only marks the entity dead and broadcasts; Minecraft's die also posts the death event and
     * drops loot.
     */
    public void m_6667_(DamageSource source) {
        if (!this.f_20890_) {
            this.f_20890_ = true;
            this.m_9236_().m_7605_(this, (byte) 3);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    @Override
    public void m_6074_() {
        this.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (this.m_21224_()) {
            this.m_6153_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_213877_()) {
            this.m_8107_();
        }
    }

    /**
     * Moves by the full velocity, then zeroes it, with none of Minecraft's gravity, friction or
     * travel.
     */
    public void m_8107_() {
        if (!this.m_21224_() && this.m_21515_()) {
            this.m_6140_();
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(Vec3.f_82478_);
    }

    public boolean m_21515_() {
        return !this.m_9236_().f_46443_;
    }

    protected void m_6140_() {
    }

    protected void m_6135_() {
        Vec3 motion = this.m_20184_();
        // Fixed at 0.42 here; Minecraft scales jump power by the block's jump factor and jump
        // boost.
        this.m_20334_(motion.f_82479_, 0.42D, motion.f_82481_);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(this.m_6134_());
    }

    public float m_6134_() {
        return 1.0F;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    public RandomSource m_217043_() {
        return this.random;
    }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !target.m_5833_();
    }

    @Nullable
    public LivingEntity m_21188_() {
        return this.lastHurtByMob;
    }

    public int m_21213_() {
        return this.lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return this.hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.hands[hand.ordinal()] = stack;
    }

    public ItemStack m_21205_() {
        return this.m_21120_(InteractionHand.MAIN_HAND);
    }

    public void m_6672_(InteractionHand hand) {
        this.useItem = this.m_21120_(hand);
        this.usedHand = hand;
    }

    public boolean m_6117_() {
        return !this.useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return this.usedHand;
    }

    /**
     * Clears the item without calling its release, as Minecraft does.
     */
    public void m_21253_() {
        this.m_5810_();
    }

    public void m_5810_() {
        this.useItem = ItemStack.f_41583_;
    }

    /**
     * No warm-up here, unlike Minecraft, where a raised shield blocks only after five ticks of
     * use.
     */
    public boolean m_21254_() {
        return this.m_6117_() && this.useItem.m_41720_() instanceof ShieldItem;
    }

    public void m_6674_(InteractionHand hand) {
        this.f_20911_ = true;
    }

    /**
     * Always stores and returns true; Minecraft checks whether the effect applies and merges it
     * with an active one.
     */
    public final boolean m_7292_(MobEffectInstance effect) {
        this.activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return this.activeEffects.get(effect);
    }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != this.m_9236_()) {
            return false;
        }
        Vec3 from = new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
        Vec3 to = new Vec3(other.m_20185_() - from.f_82479_, other.m_20188_() - from.f_82480_, other.m_20189_() - from.f_82481_);
        // Samples every tenth of a block and treats any non-air block as blocking, unlike
        // Minecraft's ray clip against collision shapes with a 128-block limit.
        int steps = (int) Math.ceil(to.m_82553_() * 10.0D);
        for (int i = 1; i < steps; i++) {
            Vec3 point = to.m_82490_((double) i / steps).m_82520_(from.f_82479_, from.f_82480_, from.f_82481_);
            if (!this.m_9236_().m_8055_(BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_)).m_60795_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", this.m_21223_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            this.m_21153_(tag.m_128457_("Health"));
        }
    }
}
