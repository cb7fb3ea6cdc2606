// Plays the host for a short run: loads the mod as a dedicated server would, has one player use
// each spawn egg on the ground in front of it, runs the server and prints what happens.
import com.example.scp_origin.entity.SCP096BEntity;
import com.example.scp_origin.entity.SCP096Entity;
import com.example.scp_origin.entity.SCP173Entity;
import com.example.scp_origin.entity.SCP682Entity;
import com.example.scp_origin.registry.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Example {
    public static void main(String[] args) {
        // Set before ModLoader.load so that the mod loads as it would on a dedicated server.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        // The stone floor spans x and z from -30 to 30, 61 by 61 blocks at y 0, so every ground
        // position used below lies on it.
        for (BlockPos pos : BlockPos.m_121976_(-30, 0, -30, 30, 0, 30)) {
            level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
        }
        ServerPlayer player = new ServerPlayer(server, level);
        server.m_6846_().placeNewPlayer(player);
        // The player stands at (0.5, 1, 0.5) with yaw 0, which in Minecraft faces positive z. The
        // eggs used at z 6 and z 12 are straight ahead, the one at (8, 4) is off to the side, and
        // the one at z -14 is behind.
        player.m_7678_(0.5D, 1.0D, 0.5D, 0.0F, 0.0F);

        // Eggs and grounds are paired by index, so both lists must keep the same length and order.
        List<Item> eggs = List.of(ModItems.SCP173_SPAWN_EGG.get(), ModItems.SCP096_SPAWN_EGG.get(),
                ModItems.SCP096B_SPAWN_EGG.get(), ModItems.SCP682_SPAWN_EGG.get());
        List<BlockPos> grounds = List.of(new BlockPos(0, 0, 6), new BlockPos(0, 0, 12), new BlockPos(8, 0, 4), new BlockPos(0, 0, -14));
        for (int i = 0; i < eggs.size(); i++) {
            // Each pass puts a fresh single egg in the main hand and uses it on the top face of
            // its ground block, the way a player click would.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(eggs.get(i)));
            player.m_21120_(InteractionHand.MAIN_HAND).m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.f_82478_, Direction.UP, grounds.get(i), false)));
        }
        // Every living entity except the player is one of the spawned mobs; its starting health is
        // printed once.
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof LivingEntity living && living != player) {
                System.out.printf("spawned %s health %.0f%n", entity, living.m_21223_());
            }
        }
        // The player looks up at the SCP-096's face, past the SCP-173 standing in between.
        Entity shyGuy = level.getAllEntities().stream().filter(SCP096Entity.class::isInstance).findFirst().orElseThrow();
        // Negative pitch looks up. Only the z distance is used as the horizontal distance, which
        // works because this mob was spawned from ground at x 0, in the player's own column. Yaw
        // stays 0.
        player.m_146926_((float) -Math.toDegrees(Math.atan2(shyGuy.m_20188_() - player.m_20188_(), shyGuy.m_20189_() - player.m_20189_())));

        // Holds each entity's last description. put returns null the first time, so every entity
        // is printed on the first tick and afterwards only when its description changes.
        Map<Entity, String> states = new HashMap<>();
        // Counts the sounds already printed; the level's sound list only grows, so each tick
        // prints just the new entries.
        int heard = 0;
        // 400 ticks are 20 seconds of game time at 20 ticks per second.
        for (int tick = 1; tick <= 400; tick++) {
            server.m_5705_(() -> true);
            for (; heard < level.getSounds().size(); heard++) {
                Level.Sound sound = level.getSounds().get(heard);
                System.out.printf("tick %d: sound %s at (%.1f, %.1f, %.1f)%n", tick, sound.sound(), sound.x(), sound.y(), sound.z());
            }
            for (Entity entity : level.getAllEntities()) {
                String state = describe(entity);
                if (!state.equals(states.put(entity, state))) {
                    System.out.printf("tick %d: %s %s%n", tick, entity, state);
                }
            }
        }
        for (Entity entity : level.getAllEntities()) {
            // The cast needs every entity left in the level to be living, the player included.
            System.out.printf("after 400 ticks: %s health %.0f%n", entity, ((LivingEntity) entity).m_21223_());
        }
    }

    /**
     * One short state string per kind. SCP-173 reads frozen while its m_21525_ flag is set.
     * SCP-096 joins its flags, for example "screaming angry " when screaming and angry but not
     * bagged, and "" when none is set. SCP-682 reports its size, plus "charged" when powered.
     */
    private static String describe(Entity entity) {
        if (entity instanceof SCP173Entity scp173) {
            return scp173.m_21525_() ? "frozen" : "moving";
        } else if (entity instanceof SCP096Entity scp096) {
            return (scp096.isScreaming() ? "screaming " : "") + (scp096.m_21660_() ? "angry " : "") + (scp096.isBagged() ? "bagged" : "");
        } else if (entity instanceof SCP096BEntity scp096b) {
            return (scp096b.isScreaming() ? "screaming " : "") + (scp096b.m_21660_() ? "angry" : "");
        } else if (entity instanceof SCP682Entity scp682) {
            return "size " + scp682.getSize() + (scp682.isPowered() ? " charged" : "");
        }
        // Any other entity, the player included, is shown only as alive or dead.
        return entity.m_6084_() ? "alive" : "dead";
    }
}
