// Stand-in for Minecraft's Inventory (1.20.1).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public boolean m_150079_(ItemStack stack) {
        for (ItemStack held : this.items) {
            if (!held.m_41619_() && held.m_41720_() == stack.m_41720_()) {
                // Merges without stack size or slot limits, unlike Minecraft's inventory.
                held.m_41764_(held.m_41613_() + stack.m_41613_());
                return true;
            }
        }
        return this.items.add(stack);
    }

    public int m_18947_(Item item) {
        return this.items.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }
}
