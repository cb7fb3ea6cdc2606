package com.example.scp_origin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * A loaded mod and a fresh server level with a stone floor at y 0 and one player standing at the
 * origin, facing north (away from positive z).
 */
public final class TestWorld {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = this.server.m_129783_();
    public final ServerPlayer player;

    public TestWorld() {
        ModLoader.load();
        for (BlockPos pos : BlockPos.m_121976_(-40, 0, -40, 40, 0, 40)) {
            this.level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        }
        this.player = this.addPlayer(0.5D, 0.5D);
    }

    public ServerPlayer addPlayer(double x, double z) {
        ServerPlayer added = new ServerPlayer(this.server, this.level);
        this.server.m_6846_().placeNewPlayer(added);
        added.m_7678_(x, 1.0D, z, 180.0F, 0.0F);
        return added;
    }

    /** The player uses the egg on the ground block at (x, 0, z), as in the game; returns what spawned. */
    public <T extends Entity> T spawn(Item egg, int x, int z, Class<T> type) {
        this.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg));
        this.player.m_21120_(InteractionHand.MAIN_HAND).m_41661_(new UseOnContext(this.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, new BlockPos(x, 0, z), false)));
        return this.level.getAllEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20183_().equals(new BlockPos(x, 1, z))).findFirst().orElseThrow();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.server.m_5705_(() -> true);
        }
    }

    /** Turns the viewer so that it looks from its eyes straight at the target's eyes. */
    public static void lookAt(LivingEntity viewer, Entity target) {
        double dx = target.m_20185_() - viewer.m_20185_();
        double dy = target.m_20188_() - viewer.m_20188_();
        double dz = target.m_20189_() - viewer.m_20189_();
        viewer.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        viewer.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    public long soundsOf(SoundEvent sound) {
        return this.level.getSounds().stream().filter(s -> s.sound() == sound).count();
    }
}
