// Stand-in for Minecraft's MutableComponent (1.20.1).
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        this.style.addAll(List.of(formats));
        return this;
    }

    public Set<ChatFormatting> getStyle() {
        return this.style;
    }

    @Override
    public String getString() {
        return this.text;
    }
}
