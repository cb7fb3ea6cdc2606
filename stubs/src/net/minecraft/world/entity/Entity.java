// Stand-in for Minecraft's Entity (1.20.1).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public float f_19859_;
    public boolean f_19862_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean onGround;
    private boolean shiftKeyDown;
    private float maxUpStep;
    private float walkDist;
    private int nextStep = 1;
    @Nullable
    private Entity vehicle;
    @Nullable
    private Entity.RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public int m_19879_() {
        return this.id;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public Level m_9236_() {
        return this.level;
    }

    public DamageSources m_269291_() {
        return this.level.m_269111_();
    }

    public final double m_20185_() {
        return this.x;
    }

    public final double m_20186_() {
        return this.y;
    }

    public final double m_20189_() {
        return this.z;
    }

    public final double m_20188_() {
        return this.y + this.dimensions.f_20378_ * 0.85F;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = this.dimensions.m_20393_(x, y, z);
    }

    public void m_6027_(double x, double y, double z) {
        this.m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = yRot;
        this.m_6034_(x, y, z);
    }

    protected void m_20090_() {
        this.m_6034_(this.x, this.y, this.z);
    }

    public float m_146908_() {
        return this.yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public final AABB m_20191_() {
        return this.bb;
    }

    public final float m_20205_() {
        return this.dimensions.f_20377_;
    }

    public final float m_20206_() {
        return this.dimensions.f_20378_;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return this.type.m_20680_();
    }

    public void m_6210_() {
        this.dimensions = this.m_6972_(Pose.STANDING);
        this.m_20090_();
    }

    /**
     * partialTick is ignored and the current rotation used; Minecraft interpolates from the
     * previous tick's rotation.
     */
    public final Vec3 m_20252_(float partialTick) {
        double pitch = this.xRot * (Math.PI / 180.0D);
        double yaw = -this.yRot * (Math.PI / 180.0D);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() {
        return this.m_20252_(1.0F);
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public boolean m_20096_() {
        return this.onGround;
    }

    /**
     * Always false in this stub; Minecraft reports whether the entity was touching water at its
     * last update.
     */
    public boolean m_20069_() {
        return false;
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    public float m_274421_() {
        return this.maxUpStep;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return this.m_20275_(other.x, other.y, other.z);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Collision is simplified here: any horizontal hit cancels both x and z, downward motion snaps
     * onto the top of the block below, upward motion is never blocked and the step height goes
     * unused; Minecraft resolves each axis against block shapes and steps up ledges.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        AABB moved = this.bb.m_82386_(motion.f_82479_, 0.0D, motion.f_82481_);
        this.f_19862_ = (motion.f_82479_ != 0.0D || motion.f_82481_ != 0.0D) && this.level.collides(moved);
        double dx = this.f_19862_ ? 0.0D : motion.f_82479_;
        double dz = this.f_19862_ ? 0.0D : motion.f_82481_;
        double dy = motion.f_82480_;
        if (dy < 0.0D && this.level.collides(this.bb.m_82386_(dx, dy, dz))) {
            dy = Math.floor(this.y + dy) + 1.0D - this.y;
        }
        this.m_6034_(this.x + dx, this.y + dy, this.z + dz);
        this.onGround = this.level.collides(this.bb.m_82386_(0.0D, -0.01D, 0.0D));
        this.walkDist += (float) Math.sqrt(dx * dx + dz * dz);
        if (this.onGround && this.walkDist > this.nextStep) {
            this.nextStep = (int) this.walkDist + 1;
            BlockPos below = BlockPos.m_274561_(this.x, this.y - 0.2D, this.z);
            this.m_7355_(below, this.level.m_8055_(below));
        }
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.level.m_6263_(null, this.x, this.y, this.z, sound, this.m_5720_(), volume, pitch);
    }

    public void m_8119_() {
        this.m_6075_();
    }

    /**
     * Empty here; Minecraft's baseTick updates fire, water, portal and other per-tick state.
     */
    public void m_6075_() {
    }

    public void m_6083_() {
        this.m_20256_(Vec3.f_82478_);
        this.m_8119_();
        if (this.vehicle != null) {
            this.vehicle.m_7332_(this);
        }
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_6074_() {
        this.m_142687_(Entity.RemovalReason.KILLED);
    }

    /**
     * Only deals the 5 lightning damage; Minecraft also sets the entity on fire.
     */
    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        this.m_6469_(this.m_269291_().m_269548_(), 5.0F);
    }

    public void m_7822_(byte id) {
    }

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6144_() {
        return this.shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Only the current vehicle and the entity itself are refused, and force is unused; Minecraft
     * also checks ride loops, canRide and the vehicle's room.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        this.m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (this.vehicle != null) {
            this.vehicle.passengers.remove(this);
            this.vehicle = null;
        }
    }

    @Nullable
    public Entity m_20202_() {
        return this.vehicle;
    }

    public boolean m_20159_() {
        return this.vehicle != null;
    }

    public List<Entity> m_20197_() {
        return List.copyOf(this.passengers);
    }

    public boolean m_20363_(Entity passenger) {
        return this.passengers.contains(passenger);
    }

    public void m_7332_(Entity passenger) {
        this.m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if (this.m_20363_(passenger)) {
            callback.m_20372_(passenger, this.x, this.y + this.dimensions.f_20378_ * 0.75D, this.z);
        }
    }

    public void m_142687_(Entity.RemovalReason reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
        this.m_8127_();
        this.m_20197_().forEach(Entity::m_8127_);
    }

    public final void m_146870_() {
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    public final boolean m_213877_() {
        return this.removalReason != null;
    }

    @Nullable
    public Entity.RemovalReason m_146911_() {
        return this.removalReason;
    }

    /**
     * Writes only the subclass's own data; Minecraft's saveWithoutId also stores position, motion,
     * rotation, UUID and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        this.m_7380_(tag);
        return tag;
    }

    /**
     * Reads only the subclass's own data; Minecraft's load also restores the common entity fields.
     */
    public void m_20258_(CompoundTag tag) {
        this.m_7378_(tag);
    }

    @Override
    public String toString() {
        return String.format("%s#%d(%.1f, %.1f, %.1f)", this.type, this.id, this.x, this.y, this.z);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
