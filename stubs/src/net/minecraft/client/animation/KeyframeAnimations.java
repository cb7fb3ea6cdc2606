// Stand-in for Minecraft's KeyframeAnimations (1.20.1).
package net.minecraft.client.animation;

import net.minecraft.client.model.HierarchicalModel;

import org.joml.Vector3f;

public class KeyframeAnimations {
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition animation, long millis, float scale, Vector3f cache) {
        float s = animation.looping() ? millis / 1000.0F % animation.lengthInSeconds() : millis / 1000.0F;
        animation.boneAnimations().forEach((bone, channels) -> model.m_233393_(bone).ifPresent(part -> channels.forEach(channel -> {
            Keyframe[] k = channel.keyframes();
            int a = 0;
            while (a < k.length - 1 && k[a + 1].timestamp() < s) a++;
            int b = Math.min(k.length - 1, a + 1);
            float delta = b == a ? 0.0F : Math.max(0.0F, Math.min(1.0F, (s - k[a].timestamp()) / (k[b].timestamp() - k[a].timestamp())));
            k[b].interpolation().apply(cache, delta, k, a, b, scale);
            channel.target().apply(part, cache);
        })));
    }

    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x, y, z).mul((float) (Math.PI / 180.0));
    }

    public static Vector3f m_253004_(double x, double y, double z) {
        return new Vector3f((float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0));
    }
}
