package com.example.scp_origin.client.sound;

import com.example.scp_origin.entity.SCP096Entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Base class for the SCP-096's looping ambient sounds (cry, angry).
 * The sound follows the entity and stops itself as soon as the entity
 * is removed or no longer alive.
 */
public abstract class ShyGuyAmbientSound extends AbstractTickableSoundInstance {
    protected final SCP096Entity entity;
    protected final float baseVolume;
    protected final float basePitch;

    /**
     * Counts calls to m_7788_. It starts at 0, so the check there fires on the very first tick.
     */
    private int ticksExisted;

    protected ShyGuyAmbientSound(SCP096Entity entity, SoundEvent sound,
                                 float baseVolume, float basePitch) {
        super(sound, SoundSource.AMBIENT, SoundInstance.m_235150_());
        this.entity = entity;
        this.baseVolume = baseVolume;
        this.basePitch = basePitch;
        this.f_119580_ = Attenuation.NONE; // 2D - see class javadoc in ShyGuySoundManager
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // Seeded from the same three entity getters that m_7788_ re-reads, so the position matches
        // the entity before any tick.
        this.f_119575_ = entity.m_20185_();
        this.f_119576_ = entity.m_20186_();
        this.f_119577_ = entity.m_20189_();
    }

    /**
     * Whether this sound should keep playing/looping right now.
     */
    protected boolean shouldContinue() {
        return !this.entity.m_213877_() && this.entity.m_6084_();
    }

    /**
     * Immediately stops this sound instance (and its loop) from the outside,
     * rather than waiting for it to notice shouldContinue() == false on its
     * own. Used by ShyGuySoundManager.handleEntityTick when the sound is no
     * longer wanted.
     */
    public void terminate() {
        // Does not touch the manager's maps; callers remove the entry themselves.
        this.m_119609_();
    }

    @Override
    public void m_7788_() {
        // Every 100 ticks, stop the background music
        if (this.ticksExisted % 100 == 0) {
            // Fires when ticksExisted is 0, 100, 200 and so on.
            Minecraft.m_91087_().m_91397_().m_120186_();
        }

        if (this.shouldContinue()) {
            this.f_119573_ = this.baseVolume;
            this.f_119574_ = this.basePitch;
            this.f_119575_ = this.entity.m_20185_();
            this.f_119576_ = this.entity.m_20186_();
            this.f_119577_ = this.entity.m_20189_();
        } else {
            // Besides stopping itself, the sound tells the manager, which drops the map entry for
            // this entity id so a new instance can be made later.
            this.m_119609_();
            ShyGuySoundManager.onAmbientSoundStopped(this.entity.m_19879_(), this);
        }
        // Still increments after the sound has stopped.
        ++this.ticksExisted;
    }

    /**
     * The squared distance avoids a square root; compare it against squared limits such as 400 ×
     * 400.
     */
    public double distanceToSqr(double pX, double pY, double pZ) {
        double dx = this.m_7772_() - pX;
        double dy = this.m_7780_() - pY;
        double dz = this.m_7778_() - pZ;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Returns true if no other active instance of this exact subclass is
     * currently playing within 400 blocks.
     */
    public boolean isNearestOfItsKind() {
        // 400 × 400 = 160000. A sound exactly 400 blocks away does not block, since the test is
        // strictly less-than.
        double maxDistSqr = 400.0 * 400.0;
        // allOf matches the exact class, so only registered sounds of the same subclass count, and
        // ones already ending are skipped.
        for (ShyGuyAmbientSound other : ShyGuySoundManager.allOf(this.getClass())) {
            if (other == this) continue;
            if (!other.shouldContinue()) continue;
            if (other.distanceToSqr(this.m_7772_(), this.m_7780_(), this.m_7778_()) < maxDistSqr) {
                return false;
            }
        }
        return true;
    }
}
