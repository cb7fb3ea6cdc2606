/*
 * Checks the mod's client side after loading it. It covers what each creature's renderer draws and
 * at what scale, whether model animations follow their entity's animation states, how the SCP-096
 * sound loops react to entity state, ambient volume and m_146870_(), and how camera shakes weaken
 * and expire. Rendering goes through one shared EntityRenderDispatcher, and results are read from
 * the buffer source each render fills, keyed by render type. Time is advanced by hand with level
 * ticks, m_120389_ calls and camera setups, so the number of each call is part of what the tests
 * check.
 */
package com.example.scp_origin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.scp_origin.client.sound.ShyGuyAngrySound;
import com.example.scp_origin.client.sound.ShyGuyCrySound;
import com.example.scp_origin.entity.SCP096BEntity;
import com.example.scp_origin.entity.SCP096Entity;
import com.example.scp_origin.entity.SCP682Entity;
import com.example.scp_origin.registry.ModEntityTypes;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientSideTest {
    /**
     * One client level shared by the rendering and animation checks. The sound test and the
     * screaming 096B use levels of their own, so ticking those leaves this one untouched.
     */
    private static final ClientLevel LEVEL = new ClientLevel();
    private static EntityRenderDispatcher dispatcher;

    @BeforeAll
    static void load() {
        ModLoader.load();
        dispatcher = new EntityRenderDispatcher();
    }

    private static MultiBufferSource.BufferSource render(LivingEntity entity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Draws at the origin with every offset and angle at 0, into a fresh buffer source, using
        // the light value that the bag check later expects back.
        dispatcher.m_114384_(entity, 0, 0, 0, 0, 0, new PoseStack(), buffers, 15728880);
        return buffers;
    }

    private static HierarchicalModel<?> model(LivingEntity entity) {
        // Works only for entities drawn by a LivingEntityRenderer whose model is a
        // HierarchicalModel; any other renderer makes a cast fail.
        return (HierarchicalModel<?>) ((LivingEntityRenderer<?, ?>) dispatcher.m_114382_(entity)).m_7200_();
    }

    private static RenderType type(String name, boolean eyes) {
        ResourceLocation texture = new ResourceLocation("scp_origin", "textures/entities/" + name);
        // Eye layers use m_110488_ and plain layers use m_110458_, both on a texture in the mod's
        // textures/entities/ folder. These are compared against the render types the renderers ask
        // the buffers for.
        return eyes ? RenderType.m_110488_(texture) : RenderType.m_110458_(texture);
    }

    // Rendered height over the height of the same model pose drawn unscaled.
    private static float scale(LivingEntity entity, RenderType body) {
        MultiBufferSource.Counter drawn = render(entity).received.get(body);
        MultiBufferSource.BufferSource alone = new MultiBufferSource.BufferSource();
        // The second draw reuses the pose the render just left in the model, with a bare pose
        // stack. Only the renderer's scaling therefore separates the two heights.
        model(entity).m_7695_(new PoseStack(), alone.m_6299_(body), 0, 0, 1, 1, 1, 1);
        MultiBufferSource.Counter unscaled = alone.received.get(body);
        return (drawn.maxY - drawn.minY) / (unscaled.maxY - unscaled.minY);
    }

    @Test
    void eachCreatureRendersItsTexturesLayersAndScale() {
        SCP096Entity shy = ModEntityTypes.SCP_096.get().m_20615_(LEVEL);
        RenderType body = type("scp_096.png", false), bag = type("scp_096_bag_layer.png", false);
        // Unbagged, the 096 draws just its body and one eye layer. setBagged(true) must add a bag
        // layer with vertices, drawn at the same light as the body.
        assertEquals(Set.of(body, type("scp_096_layer2.png", true)), render(shy).received.keySet());
        shy.setBagged(true);
        assertTrue(render(shy).received.get(bag).vertices > 0);
        assertEquals(15728880, render(shy).received.get(bag).light, "lit like the body");
        assertEquals(1.2F, scale(shy, body), 1e-4F);

        SCP096BEntity shyB = ModEntityTypes.SCP_096_B.get().m_20615_(LEVEL);
        RenderType bodyB = type("scp_096_b_texture.png", false);
        assertEquals(Set.of(bodyB, type("scp_096_layer.png", true)), render(shyB).received.keySet());
        assertEquals(1.2F, scale(shyB, bodyB), 1e-4F);

        // The 173 draws a single plain layer and no eye layer.
        assertEquals(Set.of(type("scp_173texture.png", false)), render(ModEntityTypes.SCP_173.get().m_20615_(LEVEL)).received.keySet());

        SCP682Entity lizard = ModEntityTypes.SCP_682.get().m_20615_(LEVEL);
        RenderType body682 = type("scp_682tex1.png", false);
        RenderType charged = RenderType.m_110436_(new ResourceLocation("textures/entity/wither/wither_armor.png"), 0, 0);
        // At size 30 the 682 draws only its body, scaled 0.999 × 1.3 = 1.2987, with a shadow
        // radius of 0.9.
        lizard.setSize(30, false);
        assertEquals(Set.of(body682), render(lizard).received.keySet());
        assertEquals(0.999F * 1.3F, scale(lizard, body682), 1e-4F);
        assertEquals(0.9F, dispatcher.shadowRadius(lizard), 1e-5F);
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("powered", true);
        tag.m_128405_("Size", 9);
        // Loading a tag with powered set to true and Size 9 must add the charged layer on the
        // wither armor texture and shrink the shadow to 0.3.
        lizard.m_7378_(tag);
        assertTrue(render(lizard).received.get(charged).vertices > 0);
        assertEquals(0.3F, dispatcher.shadowRadius(lizard), 1e-5F);
    }

    private static String pose(ModelPart root) {
        // Flattens nine values from every part in the tree into one string, so two poses compare
        // equal only if all parts match.
        return root.m_171331_().map(p -> List.of(p.f_104200_, p.f_104201_, p.f_104202_, p.f_104203_, p.f_104204_, p.f_104205_, p.f_233553_, p.f_233554_, p.f_233555_)).toList().toString();
    }

    private static void assertPlayedOnlyWhileStarted(LivingEntity entity, AnimationState... states) {
        ModelPart root = model(entity).m_142109_();
        // Records the rest pose first, then checks each state on its own. Starting the state at
        // the current f_19797_ and moving f_19797_ three ahead must change the rendered pose.
        // After m_216973_ the pose must equal the rest pose again, so no state carries into the
        // next one.
        render(entity);
        String rest = pose(root);
        for (AnimationState state : states) {
            state.m_216977_(entity.f_19797_);
            entity.f_19797_ += 3;
            render(entity);
            assertNotEquals(rest, pose(root));
            state.m_216973_();
            render(entity);
            assertEquals(rest, pose(root));
        }
    }

    @Test
    void modelsPlayTheirEntitysStartedAnimationStates() {
        SCP096Entity shy = ModEntityTypes.SCP_096.get().m_20615_(LEVEL);
        assertPlayedOnlyWhileStarted(shy, shy.screamAnimationState, shy.passiveIdleAnimationState, shy.attackAnimationState, shy.throwAnimationState);
        // The attack state is started at 0 and advanced with m_216974_(10, 1). Event byte 5 must
        // then bring its m_216981_() back to 0.
        shy.attackAnimationState.m_216977_(0);
        shy.attackAnimationState.m_216974_(10.0F, 1.0F);
        shy.m_7822_((byte) 5);
        assertEquals(0L, shy.attackAnimationState.m_216981_(), "a second slash restarts it");
        SCP096BEntity shyB = ModEntityTypes.SCP_096_B.get().m_20615_(LEVEL);
        assertPlayedOnlyWhileStarted(shyB, shyB.passiveIdleAnimationState, shyB.screamAnimationState);
        ClientLevel level = new ClientLevel();
        SCP096BEntity screaming = ModEntityTypes.SCP_096_B.get().m_20615_(level);
        level.m_7967_(screaming);
        screaming.setScreaming(true); // synced; the target is known to the server alone
        screaming.m_7822_((byte) 4);
        // The scream started by byte 4 must still be running after 601 level ticks and be stopped
        // by the 602nd. A new byte 4 then starts a fresh count, so the scream is running again one
        // tick later.
        for (int i = 0; i < 601; i++) level.tickEntities();
        assertTrue(screaming.screamAnimationState.m_216984_());
        level.tickEntities();
        assertFalse(screaming.screamAnimationState.m_216984_(), "the scream ends after 600 ticks");
        screaming.m_7822_((byte) 4);
        level.tickEntities();
        assertTrue(screaming.screamAnimationState.m_216984_(), "the next scream counts from 0");
        SCP682Entity lizard = ModEntityTypes.SCP_682.get().m_20615_(LEVEL);
        assertPlayedOnlyWhileStarted(lizard, lizard.idleAnimationState, lizard.walkAnimationState, lizard.attackAnimationState,
                lizard.roarAnimationState, lizard.reviveAnimationState, lizard.sleepAnimationState, lizard.awakeAnimationState);
    }

    private static long playing(Class<?> kind) {
        // Counts the playing sound instances of the given class.
        return Minecraft.m_91087_().m_91106_().playing().stream().filter(kind::isInstance).count();
    }

    @Test
    void shyGuyLoopsFollowItsStateVolumeAndNeighbours() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = new ClientLevel();
        // Two 096s ten blocks apart on x. One level tick must give a single cry loop shared
        // between them, not one each.
        SCP096Entity first = ModEntityTypes.SCP_096.get().m_20615_(level), second = ModEntityTypes.SCP_096.get().m_20615_(level);
        second.m_6027_(10, 0, 0);
        level.m_7967_(first);
        level.m_7967_(second);
        level.tickEntities();
        assertEquals(1, playing(ShyGuyCrySound.class));

        // m_91397_() is started twice. The first start is stopped by the next m_120389_ call,
        // while the second survives 99 calls and stops on the 100th.
        mc.m_91397_().startPlaying();
        mc.m_91106_().m_120389_(false);
        assertFalse(mc.m_91397_().isPlaying());
        mc.m_91397_().startPlaying();
        for (int i = 1; i < 100; i++) mc.m_91106_().m_120389_(false);
        assertTrue(mc.m_91397_().isPlaying());
        mc.m_91106_().m_120389_(false);
        assertFalse(mc.m_91397_().isPlaying());

        // Once the first 096 screams, the one cry left must sit at x 10, where the second, quiet
        // 096 stands.
        first.setScreaming(true);
        level.tickEntities();
        mc.m_91106_().m_120389_(false);
        List<SoundInstance> cries = mc.m_91106_().playing().stream().filter(ShyGuyCrySound.class::isInstance).toList();
        assertEquals(1, cries.size());
        assertEquals(10.0, cries.get(0).m_7772_());

        // m_21561_(true) on the second 096 brings in one angry loop within two level ticks. After
        // it is set back to false, two more level ticks and an m_120389_ call must remove the
        // loop.
        second.m_21561_(true);
        level.tickEntities();
        level.tickEntities();
        assertEquals(1, playing(ShyGuyAngrySound.class));
        second.m_21561_(false);
        level.tickEntities();
        level.tickEntities();
        mc.m_91106_().m_120389_(false);
        assertEquals(0, playing(ShyGuyAngrySound.class));

        // With the ambient volume at 0, a level tick must leave no cry; at volume 1, the next tick
        // brings the cry back.
        mc.f_91066_.setSoundSourceVolume(SoundSource.AMBIENT, 0.0F);
        level.tickEntities();
        assertEquals(0, playing(ShyGuyCrySound.class));
        mc.f_91066_.setSoundSourceVolume(SoundSource.AMBIENT, 1.0F);
        level.tickEntities();
        assertEquals(1, playing(ShyGuyCrySound.class));
        // After m_146870_() on the second 096, the only one not screaming, a single m_120389_ call
        // must leave no cry playing.
        second.m_146870_();
        mc.m_91106_().m_120389_(false);
        assertEquals(0, playing(ShyGuyCrySound.class));
    }

    @Test
    void shakesTurnTheCameraNearTheirOriginWeakenAndExpire() {
        FMLEnvironment.dist = Dist.CLIENT;
        SCP096Entity viewer = ModEntityTypes.SCP_096.get().m_20615_(LEVEL);
        viewer.m_6027_(-7000, 70, 9000);
        viewer.m_146922_(30.0F);
        Camera camera = new Camera();
        // The viewer stands on the shake's origin at yaw 30, and the test expects each camera
        // setup to use up one of the shake's 4 counts. With left counts remaining, strength is 0.2
        // × left / 4 × 25, giving 3.75, 2.5, 1.25 and 0. Pitch becomes strength·cos 2, yaw 30 +
        // strength·cos 1, and roll strength; at 3.75 these are about -1.56, 32.03 and 3.75.
        CameraShakeHandler.addShake(LEVEL, 4, 0.2F, new BlockPos(-7000, 70, 9000), 10);
        for (int left = 3; left >= 0; left--) {
            camera.setup(viewer, 0.0F);
            float strength = 0.2F * left / 4 * 25;
            assertEquals(strength * Math.cos(2), camera.m_90589_(), 1e-4);
            assertEquals(30 + strength * Math.cos(1), camera.m_90590_(), 1e-4);
            assertEquals(strength, camera.roll(), 1e-4);
        }

        // This 3-count shake lies 1000 blocks away along z, and the viewer is moved onto its
        // origin only before the fourth setup. All four readings must stay 0, 30 and 0: the
        // distant shake never turns the camera, and it has nothing left once the viewer arrives.
        CameraShakeHandler.addShake(LEVEL, 3, 0.2F, new BlockPos(-7000, 70, 8000), 10);
        for (int i = 0; i < 4; i++) {
            camera.setup(viewer, 0.0F);
            assertEquals(List.of(0.0F, 30.0F, 0.0F), List.of(camera.m_90589_(), camera.m_90590_(), camera.roll()));
            viewer.m_6027_(-7000, 70, i < 2 ? 9000 : 8000);
        }
    }
}
