/*
 * Declares the mod's custom particle types as lazily created registry entries under the
 * the_mango_new_advent_mod namespace. REGISTRY collects one supplier per name, and the particle
 * objects only come into being once that register is attached to the mod event bus and Forge runs
 * registration. Until then each RegistryObject field is an unresolved handle. The client-side
 * particle class in the same package resolves these handles by calling get(). Each name here needs
 * a matching sprite-set registration there for the particle to show on screen.
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static members, and touching the class runs every field initializer below; that is
 * what queues the registrations with REGISTRY.
 */
public class TheMangoNewAdventModModParticleTypes {
	/**
	 * Tied to the vanilla particle-type registry, with the string as the namespace, so each name
	 * below becomes an id such as the_mango_new_advent_mod:sand. Names must be unique within this
	 * register, since registering the same name twice is rejected. They must also be lowercase to
	 * form valid resource locations.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "the_mango_new_advent_mod");
	/**
	 * The supplier defers construction until registration time. The false argument leaves the
	 * client's distance and particle-setting limits in force, so a spawn far from the camera or
	 * under reduced particle settings may be skipped; every entry below passes the same value. The
	 * id also decides where the client looks for the texture list, here
	 * assets/the_mango_new_advent_mod/particles/sand.json.
	 */
	public static final RegistryObject<SimpleParticleType> SAND = REGISTRY.register("sand", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PARRY_SPARK = REGISTRY.register("parry_spark", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> LIGHTNING_BOLT_PARTICLE = REGISTRY.register("lightning_bolt_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> LIGHTNINGS = REGISTRY.register("lightnings", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FRYINGPAN_STRIKE = REGISTRY.register("fryingpan_strike", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SMITHING_PARTICLE = REGISTRY.register("smithing_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TEENASTARPARTICLE = REGISTRY.register("teenastarparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DASH_BASE = REGISTRY.register("dash_base", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> VOID_BUBBLE = REGISTRY.register("void_bubble", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HOLLOW_DOUBLE_JUMP = REGISTRY.register("hollow_double_jump", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEART_PARTICLE = REGISTRY.register("heart_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HOOK_PARTICLE = REGISTRY.register("hook_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GNOME_PARTICLE = REGISTRY.register("gnome_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GNOME_HEAL_PARTICLE = REGISTRY.register("gnome_heal_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> MANGO_CULT_PARTICLE = REGISTRY.register("mango_cult_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SPECIAL_MANGO_CULT_PARTICLE = REGISTRY.register("special_mango_cult_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PULSEEXPLOSION = REGISTRY.register("pulseexplosion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEAD_SHOOT_TARGET_PARTICLES = REGISTRY.register("head_shoot_target_particles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> STRONG_ARMOR_PARTICLE = REGISTRY.register("strong_armor_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TRIAL_SPAWNER_DETECTION = REGISTRY.register("trial_spawner_detection", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GUST = REGISTRY.register("gust", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PARRY_TRAIL = REGISTRY.register("parry_trail", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CIRCULAR_SHOCK_WAVE = REGISTRY.register("circular_shock_wave", () -> new SimpleParticleType(false));
	/**
	 * The name is used exactly as spelled here, so the texture-list file and any code or command
	 * that spawns it by id must use the same spelling.
	 */
	public static final RegistryObject<SimpleParticleType> MIDLE_CIRCULAR_SHOCK_WAVE = REGISTRY.register("midle_circular_shock_wave", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RUIN_RANGE_EFFECT_PARTICLE = REGISTRY.register("ruin_range_effect_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TWINK_POWDER = REGISTRY.register("twink_powder", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WALL_SPLAT_TEST_PARTICLE = REGISTRY.register("wall_splat_test_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> EYEBLOSSOM_OPEN = REGISTRY.register("eyeblossom_open", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> EYEBLOSSOM_CLOSE = REGISTRY.register("eyeblossom_close", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PALE_OAK_LEAVES_PARTICLE = REGISTRY.register("pale_oak_leaves_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOCK_POINT = REGISTRY.register("block_point", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DROP_OF_BLOOD = REGISTRY.register("drop_of_blood", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOOD_POOL = REGISTRY.register("blood_pool", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GOLD_SPARKLE = REGISTRY.register("gold_sparkle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GOLD_SHINE = REGISTRY.register("gold_shine", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GOLD_CIRCULAR = REGISTRY.register("gold_circular", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SOULS = REGISTRY.register("souls", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SCREEN_DISTORTION = REGISTRY.register("screen_distortion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GLASS_FRAGMENT = REGISTRY.register("glass_fragment", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GUN_FIRE = REGISTRY.register("gun_fire", () -> new SimpleParticleType(false));
	/**
	 * Adding a type means a new field here plus a matching registerSpriteSet line in the client
	 * particle class. Without that line the client has no factory for the type, and spawning it
	 * draws nothing.
	 */
	public static final RegistryObject<SimpleParticleType> SHELL_CASING_PARTICLE = REGISTRY.register("shell_casing_particle", () -> new SimpleParticleType(false));
}
