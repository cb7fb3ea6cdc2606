// Stand-in for Minecraft's SoundEvents (1.20.1).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11998_ = register("block.grindstone.use");
    public static final SoundEvent f_12446_ = register("block.stone.hit");
    public static final SoundEvent f_12555_ = register("entity.wither.break_block");

    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
