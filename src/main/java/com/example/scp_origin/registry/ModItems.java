/*
 * Registers the mod's items in a deferred register under scp_origin: one spawn egg for each entity
 * type from ModEntityTypes, plus a plain paper bag item. Each egg receives its entity's
 * RegistryObject rather than the resolved type, and all five items use COMMON rarity. ModSetup
 * later places these items in creative tabs through their get() calls.
 */
package com.example.scp_origin.registry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "scp_origin");

    /**
     * ForgeSpawnEggItem takes a supplier of the entity type, so passing the RegistryObject puts
     * off the lookup until the egg needs it rather than when this item is built. The two ints are
     * its background and highlight colours. The item id 682_spawn_egg differs from the field name,
     * and the id is what the item is registered under.
     */
    public static final RegistryObject<ForgeSpawnEggItem> SCP682_SPAWN_EGG = ITEMS.register("682_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.SCP_682, 13221033, 8930373,
                    new Item.Properties().m_41497_(Rarity.COMMON)));

    public static final RegistryObject<ForgeSpawnEggItem> SCP173_SPAWN_EGG = ITEMS.register("173_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.SCP_173, 10263184, 4342075,
                    new Item.Properties().m_41497_(Rarity.COMMON)));

    public static final RegistryObject<ForgeSpawnEggItem> SCP096_SPAWN_EGG = ITEMS.register("096_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.SCP_096, 15658734, 9781307,
                    new Item.Properties().m_41497_(Rarity.COMMON)));

    public static final RegistryObject<ForgeSpawnEggItem> SCP096B_SPAWN_EGG = ITEMS.register("096_b_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.SCP_096_B, 14540253, 8224125,
                    new Item.Properties().m_41497_(Rarity.COMMON)));

    /**
     * A bare Item with no behaviour of its own here; only its id and rarity are set.
     */
    public static final RegistryObject<Item> PAPER_BAG = ITEMS.register("paper_bag",
            () -> new Item(new Item.Properties().m_41497_(Rarity.COMMON)));

    private ModItems() {
    }
}
