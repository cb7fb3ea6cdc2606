// Stand-in for Minecraft's DamageSource (1.20.1).
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    @Nullable
    public Entity m_7639_() {
        return this.causingEntity;
    }

    @Nullable
    public Entity m_7640_() {
        return this.directEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        // Membership is read from the fixed DamageTypeTags.MEMBERS map, not from loaded tag data.
        return DamageTypeTags.MEMBERS.getOrDefault(tag, Set.of()).contains(this.type);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return this.type == key;
    }

    @Override
    public String toString() {
        // Prints the key's location; Minecraft prints the damage type's message id.
        return "DamageSource (" + this.type.m_135782_() + ")";
    }
}
