// Stand-in for Minecraft's MutableComponent (1.20.1).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    /**
     * Formats are ignored here; Minecraft applies them to the component's style.
     */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getString() {
        return this.text;
    }
}
