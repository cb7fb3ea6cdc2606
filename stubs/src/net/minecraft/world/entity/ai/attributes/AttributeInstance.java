// Stand-in for Minecraft's AttributeInstance (1.20.1).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    public double m_22115_() {
        return this.baseValue;
    }

    /**
     * Returns the base value; Minecraft applies modifiers first.
     */
    public double m_22135_() {
        return this.baseValue;
    }
}
