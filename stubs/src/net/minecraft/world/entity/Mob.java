// Stand-in for Minecraft's Mob (1.20.1).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected final MoveControl f_21342_ = new MoveControl(this);
    protected int f_21364_;
    @Nullable
    private LivingEntity target;
    private boolean noAi;
    private boolean aggressive;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    @Nullable
    public LivingEntity m_5448_() {
        return this.target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean m_21525_() {
        return this.noAi;
    }

    public boolean m_5912_() {
        return this.aggressive;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public MoveControl m_21566_() {
        return this.f_21342_;
    }

    @Override
    public boolean m_21515_() {
        return super.m_21515_() && !this.noAi;
    }

    @Override
    protected final void m_6140_() {
        // Ticks both selectors fully every tick and runs only the move control; Minecraft also
        // ticks navigation, look and jump controls.
        this.f_21346_.m_25373_();
        this.f_21345_.m_25373_();
        this.m_8024_();
        this.f_21342_.m_8126_();
    }

    protected void m_8024_() {
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // Plays every 80 ticks here; Minecraft plays at a random time once the interval has
        // passed.
        if (this.m_6084_() && ++this.ambientSoundTime >= this.m_8100_()) {
            this.ambientSoundTime = 0;
            this.m_8032_();
        }
    }

    public int m_8100_() {
        return 80;
    }

    public void m_8032_() {
        SoundEvent sound = this.m_7515_();
        if (sound != null) {
            this.m_5496_(sound, this.m_6121_(), 1.0F);
        }
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        return this.m_6084_() ? this.m_6071_(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // Returns the data untouched; Minecraft also adds a random follow-range bonus and picks
        // handedness.
        return spawnData;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    protected boolean m_8028_() {
        return true;
    }

    public boolean m_7327_(Entity target) {
        // Deals only the attack damage attribute, without Minecraft's enchantment bonus, knockback
        // or fire.
        return target.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
    }

    public void m_21391_(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        double dx = entity.m_20185_() - this.m_20185_();
        double dz = entity.m_20189_() - this.m_20189_();
        float wanted = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        float change = Math.max(-maxYRotIncrease, Math.min(maxYRotIncrease, Mth.m_14177_(wanted - this.m_146908_())));
        // Turns only yaw; Minecraft's lookAt also pitches toward the target.
        this.m_146922_(this.m_146908_() + change);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", this.noAi);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.noAi = tag.m_128471_("NoAI");
    }
}
