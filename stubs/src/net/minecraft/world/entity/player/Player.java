// Stand-in for Minecraft's Player (1.20.1).
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public static AttributeSupplier.Builder m_36340_() {
        // Attack speed and luck are left out; Minecraft's player attributes include both.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    public ItemCooldowns m_36335_() {
        return this.cooldowns;
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // Even an empty stack is dropped, with no throw speed or pickup delay; Minecraft returns
        // null for an empty stack.
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3D, this.m_20189_(), stack);
        this.m_9236_().m_7967_(item);
        return item;
    }

    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        return entity instanceof Mob mob ? mob.m_6096_(this, hand) : InteractionResult.PASS;
    }

    @Override
    public abstract boolean m_5833_();

    @Override
    public void m_8119_() {
        this.cooldowns.m_41518_();
        super.m_8119_();
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }
}
