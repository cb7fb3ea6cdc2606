// Stand-in for Minecraft's Block (1.20.1): a block with its explosion resistance.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Items from m_5456_ are fresh bare items made on first call, unlike Minecraft, which returns the
 * block's registered item.
 */
public class Block extends BlockBehaviour implements ItemLike {
    private final float explosionResistance;
    private final BlockState defaultState = new BlockState(this);
    private Item item;

    public Block(float explosionResistance) {
        this.explosionResistance = explosionResistance;
    }

    public float m_7325_() {
        return this.explosionResistance;
    }

    public BlockState m_49966_() {
        return this.defaultState;
    }

    public boolean isAir() {
        return this == Blocks.f_50016_;
    }

    @Override
    public Item m_5456_() {
        if (this.item == null) {
            this.item = new Item(new Item.Properties());
        }
        return this.item;
    }
}
