// Stand-in for Minecraft's AnimationChannel (1.20.1).
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        Vector3f apply(Vector3f dest, float delta, Keyframe[] keyframes, int current, int next, float scale);
    }

    public static class Targets {
        public static final Target f_232250_ = ModelPart::m_252854_;
        public static final Target f_232251_ = ModelPart::m_252899_;
        public static final Target f_232252_ = ModelPart::m_253072_;
    }

    public static class Interpolations {
        public static final Interpolation f_232229_ = (dest, delta, k, a, b, scale) -> k[a].target().lerp(k[b].target(), delta, dest).mul(scale);
        /**
         * The second interpolation reuses the linear one here; Minecraft's follows a Catmull-Rom
         * spline.
         */
        public static final Interpolation f_232230_ = f_232229_;
    }
}
