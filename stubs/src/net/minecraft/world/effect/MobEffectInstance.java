// Stand-in for Minecraft's MobEffectInstance (1.20.1).
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;

    /**
     * The duration is dropped here; Minecraft keeps it and counts it down.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() {
        return this.effect;
    }

    public int m_19564_() {
        return this.amplifier;
    }
}
