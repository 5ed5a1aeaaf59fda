// Stand-in for net.minecraft.core.particles.ParticleTypes: members the mod calls, written from its calls.
package net.minecraft.core.particles;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** Vanilla particle types, registered in the particle registry. Fields known only by SRG name get the id "minecraft:&lt;srg name&gt;". */
public class ParticleTypes {
    private static <T extends ParticleType<?>> T register(String id, T type) {
        MappedRegistry.of(Registries.PARTICLE_TYPE).register(new ResourceLocation(id), type);
        return type;
    }
    /**
     * Every type made here gets overrideLimiter false, unlike vanilla, where some simple types,
     * such as campfire cosy smoke, are registered with true.
     */
    private static SimpleParticleType simple(String id) { return register(id, new SimpleParticleType(false)); }

    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false));
    public static final ParticleType<BlockParticleOption> BLOCK = f_123794_;
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<>(false));
    public static final ParticleType<ItemParticleOption> ITEM = f_123752_;
    public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<>(false));
    public static final ParticleType<DustColorTransitionOptions> DUST_COLOR_TRANSITION = register("dust_color_transition", new ParticleType<>(false));
    public static final ParticleType<ShriekParticleOption> SHRIEK = register("shriek", new ParticleType<>(false));
    public static final SimpleParticleType BUBBLE = simple("bubble");
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = simple("campfire_cosy_smoke");
    public static final SimpleParticleType CLOUD = simple("cloud");
    public static final SimpleParticleType SPLASH = simple("splash");
    public static final SimpleParticleType f_123744_ = simple("f_123744_");
    public static final SimpleParticleType f_123745_ = simple("f_123745_");
    public static final SimpleParticleType f_123746_ = simple("f_123746_");
    public static final SimpleParticleType f_123747_ = simple("f_123747_");
    public static final SimpleParticleType f_123748_ = simple("f_123748_");
    public static final SimpleParticleType f_123750_ = simple("f_123750_");
    public static final SimpleParticleType f_123755_ = simple("f_123755_");
    public static final SimpleParticleType f_123756_ = simple("f_123756_");
    public static final SimpleParticleType f_123758_ = simple("f_123758_");
    public static final SimpleParticleType f_123759_ = simple("f_123759_");
    public static final SimpleParticleType f_123760_ = simple("f_123760_");
    public static final SimpleParticleType f_123762_ = simple("f_123762_");
    public static final SimpleParticleType f_123767_ = simple("f_123767_");
    public static final SimpleParticleType f_123769_ = simple("f_123769_");
    public static final SimpleParticleType f_123771_ = simple("f_123771_");
    public static final SimpleParticleType f_123777_ = simple("f_123777_");
    public static final SimpleParticleType f_123778_ = simple("f_123778_");
    public static final SimpleParticleType f_123789_ = simple("f_123789_");
    public static final SimpleParticleType f_123795_ = simple("f_123795_");
    public static final SimpleParticleType f_123796_ = simple("f_123796_");
    public static final SimpleParticleType f_123797_ = simple("f_123797_");
    public static final SimpleParticleType f_123799_ = simple("f_123799_");
    public static final SimpleParticleType f_123804_ = simple("f_123804_");
    public static final SimpleParticleType f_123808_ = simple("f_123808_");
    public static final SimpleParticleType f_123809_ = simple("f_123809_");
    public static final SimpleParticleType f_123810_ = simple("f_123810_");
    public static final SimpleParticleType f_123812_ = simple("f_123812_");
    public static final SimpleParticleType f_123813_ = simple("f_123813_");
    public static final SimpleParticleType f_175821_ = simple("f_175821_");
    public static final SimpleParticleType f_175827_ = simple("f_175827_");
    public static final SimpleParticleType f_175828_ = simple("f_175828_");
    public static final SimpleParticleType f_175829_ = simple("f_175829_");
    public static final SimpleParticleType f_175830_ = simple("f_175830_");
    public static final SimpleParticleType f_175831_ = simple("f_175831_");
    public static final SimpleParticleType f_235898_ = simple("f_235898_");
    public static final SimpleParticleType f_235900_ = simple("f_235900_");
}
