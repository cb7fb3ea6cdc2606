// Stand-in for Minecraft's Item (1.20.1).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final Rarity rarity;

    public Item(Item.Properties properties) {
        this.rarity = properties.rarity;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public Rarity m_41460_(ItemStack stack) {
        return this.rarity;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;

        public Item.Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
