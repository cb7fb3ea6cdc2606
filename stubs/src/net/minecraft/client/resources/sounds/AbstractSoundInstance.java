// Stand-in for Minecraft's AbstractSoundInstance (1.20.1).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_, f_119576_, f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;

    /**
     * The sound event, source and random are ignored here; Minecraft's AbstractSoundInstance keeps
     * them for the sound's location, category and variant choice.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
    }

    public double m_7772_() {
        return f_119575_;
    }

    public double m_7780_() {
        return f_119576_;
    }

    public double m_7778_() {
        return f_119577_;
    }
}
