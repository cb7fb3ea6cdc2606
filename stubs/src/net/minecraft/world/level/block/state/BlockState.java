// Stand-in for Minecraft's BlockState (1.20.1).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /**
     * Holds no property values, unlike Minecraft's BlockState.
     */
    public BlockState(Block block) {
        super(block);
    }
}
