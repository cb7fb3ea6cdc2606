// Stand-in for Minecraft's EntityType (1.20.1).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = EntityType.Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<LightningBolt> f_20465_ = EntityType.Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20712_("lightning_bolt");
    public static final EntityType<Player> f_20532_ = EntityType.Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    private final EntityType.EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String name;

    private EntityType(EntityType.EntityFactory<T> factory, EntityDimensions dimensions, String name) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.name = name;
    }

    @Nullable
    public T m_20615_(Level level) {
        return this.factory.m_20721_(this, level);
    }

    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = this.m_20615_(level);
        if (entity == null) {
            return null;
        }
        // Yaw is always 0 here, while Minecraft gives the spawned entity a random yaw.
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(pos), spawnType, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    public EntityDimensions m_20680_() {
        return this.dimensions;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityType.EntityFactory<T> factory;
        private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F, false);

        /**
         * Drops the category, which Minecraft's builder keeps for the built type.
         */
        private Builder(EntityType.EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
        }

        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) {
            return new EntityType.Builder<>(factory, category);
        }

        public static <T extends Entity> EntityType.Builder<T> m_20710_(MobCategory category) {
            return new EntityType.Builder<>((type, level) -> null, category);
        }

        public EntityType.Builder<T> m_20698_() {
            return this;
        }

        public EntityType.Builder<T> m_20699_(float width, float height) {
            this.dimensions = new EntityDimensions(width, height, false);
            return this;
        }

        /**
         * Ignores the range, unlike Forge's builder, which stores it for the built type.
         */
        public EntityType.Builder<T> setTrackingRange(int range) {
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this.factory, this.dimensions, name);
        }
    }
}
