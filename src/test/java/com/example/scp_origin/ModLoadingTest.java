/*
 * Checks what ModLoader.load() puts into the game registries and creative tabs, and how one spawn
 * egg behaves. ownEntries() counts only registry values whose key's m_135827_() is scp_origin, so
 * entries outside the mod do not affect the totals. The other two tests build a TestWorld, which
 * loads the mod itself, and inspect fresh entities or an egg used by that world's player.
 */
package com.example.scp_origin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.scp_origin.entity.SCP682Entity;
import com.example.scp_origin.registry.ModEntityTypes;
import com.example.scp_origin.registry.ModItems;
import com.example.scp_origin.registry.ModSounds;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    private static long ownEntries(IForgeRegistry<?> registry) {
        return registry.getValues().stream().filter(v -> "scp_origin".equals(keyOf(registry, v).m_135827_())).count();
    }

    /**
     * The wildcard registry in ownEntries() cannot name V, so the value is cast to it here. The
     * cast is unchecked and only lets getKey accept the value.
     */
    @SuppressWarnings("unchecked")
    private static <V> ResourceLocation keyOf(IForgeRegistry<V> registry, Object value) {
        return registry.getKey((V) value);
    }

    @Test
    void loadingRegistersEveryTypeItemAndSoundUnderTheModsIds() {
        ModLoader.load();
        // Expects four entity types, five items (the four eggs and the paper bag seen in the tab
        // test) and eight sounds.
        assertEquals(4, ownEntries(ForgeRegistries.ENTITY_TYPES));
        assertEquals(5, ownEntries(ForgeRegistries.ITEMS));
        assertEquals(8, ownEntries(ForgeRegistries.SOUND_EVENTS));
        assertSame(ModEntityTypes.SCP_096_B.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("scp_origin:scp_096_b")));
        // The egg's id is 682_spawn_egg, without the scp prefix that its field name carries.
        assertSame(ModItems.SCP682_SPAWN_EGG.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("scp_origin:682_spawn_egg")));
        assertEquals(new ResourceLocation("scp_origin", "shy_guy_scream"), ModSounds.SCREAM.get().m_11660_());
    }

    @Test
    void everyTypeGetsAttributesAndTheItemsLandInTheirTabs() {
        TestWorld world = new TestWorld();
        for (EntityType<?> type : List.of(ModEntityTypes.SCP_682.get(), ModEntityTypes.SCP_173.get(),
                ModEntityTypes.SCP_096.get(), ModEntityTypes.SCP_096_B.get())) {
            // Each of the four types, created fresh in the world's level, must report an
            // m_21233_() of at least 300. The type's name labels any failure.
            assertTrue(((LivingEntity) type.m_20615_(world.level)).m_21233_() >= 300.0F, type.toString());
        }
        List<Item> eggs = ModLoader.tabContents(CreativeModeTabs.f_256731_).stream().map(ItemStack::m_41720_).toList();
        // Order is checked too: the eggs must appear exactly as 682, 173, 096, 096B.
        assertEquals(List.of(ModItems.SCP682_SPAWN_EGG.get(), ModItems.SCP173_SPAWN_EGG.get(),
                ModItems.SCP096_SPAWN_EGG.get(), ModItems.SCP096B_SPAWN_EGG.get()), eggs);
        List<Item> tools = ModLoader.tabContents(CreativeModeTabs.f_256869_).stream().map(ItemStack::m_41720_).toList();
        // The paper bag is the only item in this tab, and the third tab checked must hold none of
        // the mod's items.
        assertEquals(List.of(ModItems.PAPER_BAG.get()), tools);
        assertTrue(ModLoader.tabContents(CreativeModeTabs.f_256797_).isEmpty());
    }

    @Test
    void aSpawnEggUsedOnTheGroundSpawnsItsCreatureAboveItAndIsUsedUp() {
        TestWorld world = new TestWorld();
        SCP682Entity spawned = world.spawn(ModItems.SCP682_SPAWN_EGG.get(), 3, 7, SCP682Entity.class);
        // The egg was used on ground block (3, 0, 7), so x 3.5 and y 1.0 mean the creature stands
        // centred on top of that block.
        assertEquals(3.5D, spawned.m_20185_());
        assertEquals(1.0D, spawned.m_20186_());
        // A size of 60 is taken as proof that finalizeSpawn ran during the spawn.
        assertEquals(60, spawned.getSize(), "finalizeSpawn ran");
        // The hand ends up empty because the single egg was consumed.
        assertTrue(world.player.m_21205_().m_41619_(), "the egg was used up");
    }
}
