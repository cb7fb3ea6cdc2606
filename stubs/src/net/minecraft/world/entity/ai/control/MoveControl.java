// Stand-in for Minecraft's MoveControl: moves straight at the wanted position (1.20.1).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob f_24974_;
    private double wantedX;
    private double wantedZ;
    private double speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speedModifier) {
        this.wantedX = x;
        this.wantedZ = z;
        this.speedModifier = speedModifier;
        this.hasWanted = true;
    }

    public void m_8126_() {
        if (!this.hasWanted) {
            return;
        }
        this.hasWanted = false;
        double dx = this.wantedX - this.f_24974_.m_20185_();
        double dz = this.wantedZ - this.f_24974_.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 1.0E-4D) {
            return;
        }
        double step = Math.min(distance, this.speedModifier * this.f_24974_.m_21133_(Attributes.f_22279_));
        // Velocity is set straight at the target with vertical speed kept; Minecraft's control
        // sets speed and forward input instead.
        this.f_24974_.m_20334_(dx / distance * step, this.f_24974_.m_20184_().f_82480_, dz / distance * step);
        this.f_24974_.m_146922_((float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F);
    }
}
