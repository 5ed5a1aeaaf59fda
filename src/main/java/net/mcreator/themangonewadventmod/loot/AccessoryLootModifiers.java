/*
 * Registers AccessoryChestLootModifier's codec as accessory_chest_loot in Forge's loot modifier
 * serializer registry under the mod's namespace.
 */
package net.mcreator.themangonewadventmod.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AccessoryLootModifiers {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "the_mango_new_advent_mod");

    public static final RegistryObject<Codec<AccessoryChestLootModifier>> ACCESSORY_CHEST_LOOT =
            REGISTRY.register("accessory_chest_loot",
                    () -> AccessoryChestLootModifier.CODEC);

    /**
     * Attaches the deferred register to the given bus, so the entry is added when Forge fills its
     * registries.
     */
    public static void register(IEventBus eventBus) {
        REGISTRY.register(eventBus);
    }
}
