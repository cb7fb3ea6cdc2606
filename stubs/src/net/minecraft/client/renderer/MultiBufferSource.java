// Stand-in for Minecraft's MultiBufferSource (1.20.1).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, Counter> received = new LinkedHashMap<>();

        public VertexConsumer m_6299_(RenderType type) {
            ResourceLocation t = type.texture();
            // Throws when the texture file is absent from the classpath; Minecraft's buffer source
            // does not look at textures.
            if (BufferSource.class.getClassLoader().getResource("assets/" + t.m_135827_() + "/" + t.m_135815_()) == null) {
                throw new IllegalStateException("Missing texture " + t);
            }
            return received.computeIfAbsent(type, k -> new Counter());
        }
    }

    class Counter implements VertexConsumer {
        public int vertices;
        public int light;
        public float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;

        public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
            vertices++;
            this.light = light;
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
    }
}
