// Stand-in for Minecraft's CubeListBuilder (1.20.1).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /**
     * Texture offsets are ignored here; Minecraft uses them for cube UVs.
     */
    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation g) {
        float e = g.grow();
        cubes.add(new ModelPart.Cube(x - e, y - e, z - e, x + w + e, y + h + e, z + d + e));
        return this;
    }
}
