// Stand-in for Minecraft's Blocks (1.20.1).
package net.minecraft.world.level.block;

/**
 * Only six blocks exist in this stub, unlike Minecraft's full set.
 */
public class Blocks {
    public static final Block f_50016_ = new Block(0.0F);
    public static final Block f_50069_ = new Block(6.0F);
    public static final Block f_50493_ = new Block(0.5F);
    public static final Block f_50089_ = new Block(3.0F);
    public static final Block f_50080_ = new Block(1200.0F);
    public static final Block f_50083_ = new FireBlock();
}
