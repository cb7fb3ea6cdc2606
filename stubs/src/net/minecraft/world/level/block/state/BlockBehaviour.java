// Stand-in for Minecraft's BlockBehaviour (1.20.1).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/**
 * States keep only their block here, unlike Minecraft's, which also hold properties.
 */
public abstract class BlockBehaviour {
    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        public Block m_60734_() {
            return this.block;
        }

        public boolean m_60795_() {
            return this.block.isAir();
        }
    }
}
