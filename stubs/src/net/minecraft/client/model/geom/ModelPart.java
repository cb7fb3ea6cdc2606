// Stand-in for Minecraft's ModelPart (1.20.1).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1.0F, f_233554_ = 1.0F, f_233555_ = 1.0F;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.m_171419_(0.0F, 0.0F, 0.0F);

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void m_233560_(PartPose pose) {
        initialPose = pose;
    }

    public void m_171322_(PartPose p) {
        f_104200_ = p.x();
        f_104201_ = p.y();
        f_104202_ = p.z();
        f_104203_ = p.xRot();
        f_104204_ = p.yRot();
        f_104205_ = p.zRot();
        f_233553_ = f_233554_ = f_233555_ = 1.0F;
    }

    public void m_233569_() {
        m_171322_(initialPose);
    }

    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void m_252854_(Vector3f v) {
        f_104200_ += v.x();
        f_104201_ += v.y();
        f_104202_ += v.z();
    }

    public void m_252899_(Vector3f v) {
        f_104203_ += v.x();
        f_104204_ += v.y();
        f_104205_ += v.z();
    }

    public void m_253072_(Vector3f v) {
        f_233553_ += v.x();
        f_233554_ += v.y();
        f_233555_ += v.z();
    }

    /**
     * Always draws; Minecraft's render skips parts that are not visible.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        Matrix4f m = poseStack.pose().translate(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F)
                .rotateZYX(f_104205_, f_104204_, f_104203_).scale(f_233553_, f_233554_, f_233555_);
        Vector3f v = new Vector3f();
        for (Cube c : cubes) {
            for (int i = 0; i < 24; i++) {
                int k = "013245760154237602641375".charAt(i) - '0';
                v.set((k & 1) == 0 ? c.x0 : c.x1, (k & 2) == 0 ? c.y0 : c.y1, (k & 4) == 0 ? c.z0 : c.z1).div(16.0F);
                m.transformPosition(v);
                // Each vertex gets UV 0,0 and an upward normal; Minecraft's cubes give each face
                // its own UVs and normal.
                buffer.m_5954_(v.x, v.y, v.z, red, green, blue, alpha, 0.0F, 0.0F, overlay, light, 0.0F, 1.0F, 0.0F);
            }
        }
        children.values().forEach(c -> c.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha));
        poseStack.m_85849_();
    }

    public record Cube(float x0, float y0, float z0, float x1, float y1, float z1) {
    }
}
