// Stand-in for Minecraft's Camera (1.20.1).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class Camera {
    private Entity entity;
    private float xRot, yRot, roll;

    public void setup(Entity entity, float partialTick) {
        this.entity = entity;
        // Posts the angle event itself; in Minecraft the game renderer posts it.
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(this, partialTick, entity.m_146908_(), entity.m_146909_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(event);
        yRot = event.getYaw();
        xRot = event.getPitch();
        roll = event.getRoll();
    }

    public Entity m_90592_() {
        return entity;
    }

    public float m_90589_() {
        return xRot;
    }

    public float m_90590_() {
        return yRot;
    }

    public float roll() {
        return roll;
    }
}
