// Stand-in for net.minecraft.core.registries.BuiltInRegistries: members the mod calls, written from its calls.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** The game's registries; each is the shared store of its key (ForgeRegistries reads the same ones). */
public class BuiltInRegistries {
    private static <T> Registry<T> defaulted(MappedRegistry<T> r, String defaultId) {
        r.setDefaultId(new ResourceLocation(defaultId));
        return r;
    }

    public static final Registry<net.minecraft.world.level.block.Block> f_256975_ = defaulted(MappedRegistry.of(Registries.BLOCK), "air");
    public static final Registry<net.minecraft.world.level.block.Block> BLOCK = f_256975_;
    public static final Registry<net.minecraft.world.item.Item> f_257033_ = defaulted(MappedRegistry.of(Registries.ITEM), "air");
    public static final Registry<net.minecraft.world.item.Item> ITEM = f_257033_;
    /**
     * No default id is set here, unlike vanilla, whose entity type registry is defaulted to pig.
     */
    public static final Registry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPE = MappedRegistry.of(Registries.ENTITY_TYPE);
    public static final Registry<net.minecraft.sounds.SoundEvent> SOUND_EVENT = MappedRegistry.of(Registries.SOUND_EVENT);
    public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = MappedRegistry.of(Registries.PARTICLE_TYPE);
    public static final Registry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = MappedRegistry.of(Registries.MOB_EFFECT);
    public static final Registry<net.minecraft.world.item.enchantment.Enchantment> ENCHANTMENT = MappedRegistry.of(Registries.ENCHANTMENT);
    public static final Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPE = MappedRegistry.of(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<net.minecraft.world.inventory.MenuType<?>> MENU = MappedRegistry.of(Registries.MENU);
    public static final Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>> RECIPE_SERIALIZER = MappedRegistry.of(Registries.RECIPE_SERIALIZER);
    public static final Registry<net.minecraft.world.item.crafting.RecipeType<?>> RECIPE_TYPE = MappedRegistry.of(Registries.RECIPE_TYPE);
    public static final Registry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTE = MappedRegistry.of(Registries.ATTRIBUTE);
    public static final Registry<net.minecraft.world.item.CreativeModeTab> CREATIVE_MODE_TAB = MappedRegistry.of(Registries.CREATIVE_MODE_TAB);
}
