// Stand-in for Minecraft's FireBlock (1.20.1).
package net.minecraft.world.level.block;

public class FireBlock extends Block {
    public FireBlock() {
        super(0.0F);
    }
}
