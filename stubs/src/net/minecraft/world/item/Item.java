// Stand-in for Minecraft's Item (1.20.1).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Properties, including rarity, are ignored, unlike Minecraft's Item.
     */
    public Item(Item.Properties properties) {
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public static class Properties {
        public Item.Properties m_41497_(Rarity rarity) {
            return this;
        }
    }
}
