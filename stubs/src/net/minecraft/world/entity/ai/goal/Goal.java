// Stand-in for Minecraft's Goal (1.20.1); the stand-in selector ticks every goal each tick.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean m_8045_() {
        return this.m_8036_();
    }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public void m_8037_() {
    }

    protected int m_183277_(int ticks) {
        return ticks;
    }
}
