// Stand-in for Minecraft's Level (1.20.1): entities, a plain block map, sounds heard, game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class Level {
    public final boolean f_46443_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Level.Sound> sounds = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_7967_(Entity entity) {
        return this.entities.add(entity);
    }

    public void tickEntities() {
        for (Entity entity : List.copyOf(this.entities)) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                entity.f_19859_ = entity.m_146908_();
                ++entity.f_19797_;
                entity.m_8119_();
                for (Entity passenger : entity.m_20197_()) {
                    ++passenger.f_19797_;
                    passenger.m_6083_();
                }
            }
        }
        this.entities.removeIf(Entity::m_213877_);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(this.entities);
    }

    public List<? extends Player> m_6907_() {
        return this.entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB area, Predicate<? super Entity> predicate) {
        return this.entities.stream().filter(e -> e != except && !e.m_213877_() && e.m_20191_().m_82381_(area) && predicate.test(e)).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return this.m_6249_(null, area, type::isInstance).stream().map(type::cast).toList();
    }

    @Nullable
    public Player m_45946_(TargetingConditions conditions, LivingEntity entity) {
        return this.m_45982_(this.m_6907_(), conditions, entity, entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
    }

    @Nullable
    public <T extends LivingEntity> T m_45982_(List<? extends T> candidates, TargetingConditions conditions, @Nullable LivingEntity entity, double x, double y, double z) {
        return candidates.stream().filter(c -> conditions.m_26885_(entity, c))
                .min(Comparator.comparingDouble(c -> c.m_20275_(x, y, z))).orElse(null);
    }

    public BlockState m_8055_(BlockPos pos) {
        return this.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Flags are ignored: no neighbour updates or client sync follow, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) {
            this.blocks.remove(pos);
        } else {
            this.blocks.put(pos, state);
        }
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
        // Drop flag and breaker are ignored, so no items or break effects appear, unlike
        // Minecraft.
        return !this.m_8055_(pos).m_60795_() && this.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean collides(AABB box) {
        for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_),
                (int) Math.floor(box.f_82291_ - 1.0E-7D), (int) Math.floor(box.f_82292_ - 1.0E-7D), (int) Math.floor(box.f_82293_ - 1.0E-7D))) {
            if (!this.m_8055_(pos).m_60795_()) {
                return true;
            }
        }
        return false;
    }

    public void m_7605_(Entity entity, byte event) {
        // Handled at once on the entity; Minecraft's server level sends it to watching clients
        // instead.
        entity.m_7822_(event);
    }

    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        explosion.m_46061_();
        explosion.m_46075_(interaction != Level.ExplosionInteraction.NONE);
        return explosion;
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only recorded for later reading, never played or sent to players as in Minecraft.
        this.sounds.add(new Level.Sound(sound, source, x, y, z, volume, pitch));
    }

    public List<Level.Sound> getSounds() {
        return this.sounds;
    }

    public DamageSources m_269111_() {
        return this.damageSources;
    }

    public GameRules m_46469_() {
        return this.gameRules;
    }

    @Nullable
    public MinecraftServer m_7654_() {
        // Always null, even server side, where Minecraft returns the server.
        return null;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // Fixed normal difficulty; Minecraft derives it from world time, inhabited time and moon
        // phase.
        return new DifficultyInstance(Difficulty.NORMAL, 0L, 0L, 0.0F);
    }

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
