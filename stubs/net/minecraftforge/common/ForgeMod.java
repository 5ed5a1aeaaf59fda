// Stand-in for net.minecraftforge.common.ForgeMod: Forge's own attributes (swim speed, reach...).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The attributes are put in the attribute registry under "forge:" when this class is first used. */
public class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = attribute("swim_speed", new Attribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D));
    public static final RegistryObject<Attribute> NAMETAG_DISTANCE = attribute("nametag_distance", new Attribute("forge.name_tag_distance", 64.0D, 0.0D, 64.0D));
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = attribute("entity_gravity", new Attribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D));
    public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", new Attribute("forge.block_reach", 4.5D, 0.0D, 1024.0D));
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", new Attribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = attribute("step_height_addition", new Attribute("forge.step_height", 0.0D, -512.0D, 512.0D));

    /**
     * This stub registers at once when the class loads and skips an id already present, where
     * Forge registers these attributes through a deferred register during mod loading.
     */
    private static RegistryObject<Attribute> attribute(String name, Attribute value) {
        ResourceLocation id = new ResourceLocation("forge", name);
        if (!ForgeRegistries.ATTRIBUTES.containsKey(id)) ForgeRegistries.ATTRIBUTES.register(id, value);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
