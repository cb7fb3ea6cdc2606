/*
 * Declares the mod's four entity types in a deferred register under the scp_origin namespace. Each
 * entry gives the register a supplier, so its builder chain runs only when registration fires. The
 * returned RegistryObject is what ModItems and ModSetup read later. All four use MobCategory.MISC
 * and a tracking range of 300, and each ends by building with its full namespaced id string. They
 * differ only in entity class and in the two float arguments.
 */
package com.example.scp_origin.registry;

import com.example.scp_origin.entity.SCP096BEntity;
import com.example.scp_origin.entity.SCP096Entity;
import com.example.scp_origin.entity.SCP173Entity;
import com.example.scp_origin.entity.SCP682Entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntityTypes {
    /**
     * Created with the scp_origin namespace, so each register call below adds an entry whose id is
     * that namespace plus the given path, and those paths are the ids the rest of the mod refers
     * to.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "scp_origin");

    /**
     * The ResourceLocation at the end of the chain repeats the registry path, so renaming an entry
     * means changing both strings to keep them equal.
     */
    public static final RegistryObject<EntityType<SCP682Entity>> SCP_682 = ENTITY_TYPES.register("scp_682",
            () -> EntityType.Builder.<SCP682Entity>m_20704_(SCP682Entity::new, MobCategory.MISC)
                    .setTrackingRange(300)
                    .m_20698_()
                    .m_20699_(1.0F, 1.0F)
                    .m_20712_(new ResourceLocation("scp_origin", "scp_682").toString()));

    public static final RegistryObject<EntityType<SCP173Entity>> SCP_173 = ENTITY_TYPES.register("scp_173",
            () -> EntityType.Builder.<SCP173Entity>m_20704_(SCP173Entity::new, MobCategory.MISC)
                    .setTrackingRange(300)
                    .m_20698_()
                    .m_20699_(0.7F, 2.3F)
                    .m_20712_(new ResourceLocation("scp_origin", "scp_173").toString()));

    /**
     * SCP_096 and SCP_096_B pass identical builder arguments apart from the entity constructor.
     */
    public static final RegistryObject<EntityType<SCP096Entity>> SCP_096 = ENTITY_TYPES.register("scp_096",
            () -> EntityType.Builder.<SCP096Entity>m_20704_(SCP096Entity::new, MobCategory.MISC)
                    .setTrackingRange(300)
                    .m_20698_()
                    .m_20699_(0.7F, 2.75F)
                    .m_20712_(new ResourceLocation("scp_origin", "scp_096").toString()));

    public static final RegistryObject<EntityType<SCP096BEntity>> SCP_096_B = ENTITY_TYPES.register("scp_096_b",
            () -> EntityType.Builder.<SCP096BEntity>m_20704_(SCP096BEntity::new, MobCategory.MISC)
                    .setTrackingRange(300)
                    .m_20698_()
                    .m_20699_(0.7F, 2.75F)
                    .m_20712_(new ResourceLocation("scp_origin", "scp_096_b").toString()));

    private ModEntityTypes() {
    }
}
