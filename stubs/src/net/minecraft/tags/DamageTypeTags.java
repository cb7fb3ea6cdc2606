// Stand-in for Minecraft's DamageTypeTags, with the members the game's data gives them (1.20.1).
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public interface DamageTypeTags {
    TagKey<DamageType> f_268738_ = TagKey.m_203882_(DamageTypes.REGISTRY, new ResourceLocation("bypasses_invulnerability"));
    TagKey<DamageType> f_268524_ = TagKey.m_203882_(DamageTypes.REGISTRY, new ResourceLocation("is_projectile"));
    /**
     * Only two projectile types are listed; the game's data also tags tridents, fireballs and
     * other projectiles.
     */
    Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> MEMBERS = Map.of(
            f_268738_, Set.of(DamageTypes.f_268724_, DamageTypes.f_286979_),
            f_268524_, Set.of(DamageTypes.f_268739_, DamageTypes.f_268641_));
}
