/*
 * Classifies a mob's held item stack for AI use by combining its registry namespace, item class
 * checks, use animation, reflective override detection and substring keywords taken from a
 * lower-cased registry path plus class name. classifyForAi picks a UseKind and visualKind picks a
 * pose family; the range, charge, cooldown and use-animation helpers build on both, so the order
 * of checks decides which overlapping keyword wins. Reflection results are cached per item class
 * in three concurrent maps shared across threads. Attack animation names, lengths and impact ticks
 * are delegated to MobItemAttackAnimationRegistry.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobItemClassifier {

	/**
	 * EXTERNAL covers items from other namespaces or matched by isExistingSystemItem, CONSUME
	 * edible or drinkable ones, CHARGED crossbows or items with a release override or release
	 * procedure, and INSTANT items with a use or useOn override or press procedure.
	 */
	public enum UseKind {
		NONE, EXTERNAL, CONSUME, CHARGED, INSTANT
	}

	/**
	 * Pose family from visualKind that drives useAnimation, useAnimationTick and the range and
	 * cooldown defaults.
	 */
	public enum VisualKind {
		NONE, DEFAULT, HEAVY, THROW, AIM, DRILL, SABER, BATTLE_AXE
	}

	/**
	 * Item tag under the mod namespace; isMangoGun tests membership, and isGunLike checks it
	 * before any keyword.
	 */
	private static final TagKey<Item> MANGO_GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
	/**
	 * Keyed by concrete item class, so computeIfAbsent runs each reflective lookup once per class
	 * and then reuses the result.
	 */
	private static final Map<Class<?>, Boolean> USE_OVERRIDE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Boolean> RELEASE_OVERRIDE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Boolean> USE_ON_OVERRIDE_CACHE = new ConcurrentHashMap<>();

	private MobItemClassifier() {
	}

	/**
	 * Order matters: a foreign namespace returns EXTERNAL before anything else, so another
	 * namespace's food is never CONSUME. A null registry id skips that test. Keyword exclusions
	 * then return NONE before the consume and charge checks.
	 */
	public static UseKind classifyForAi(ItemStack stack) {
		if (stack.m_41619_())
			return UseKind.NONE;
		ResourceLocation externalId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (externalId != null && !"minecraft".equals(externalId.m_135827_()) && !"the_mango_new_advent_mod".equals(externalId.m_135827_()))
			return UseKind.EXTERNAL;
		if (isExistingSystemItem(stack))
			return UseKind.EXTERNAL;
		UseAnim animation = stack.m_41780_();
		String key = normalizedKey(stack.m_41720_());
		if (key.contains("quarter_view") || key.contains("changer") || key.contains("mountaineer_axe") || key.contains("fishing_rod")
				|| key.contains("fishingrod") || key.contains("drill"))
			return UseKind.NONE;
		if (stack.m_41614_() || animation == UseAnim.EAT || animation == UseAnim.DRINK)
			return UseKind.CONSUME;
		if (stack.m_41720_() instanceof CrossbowItem || animation == UseAnim.CROSSBOW)
			return UseKind.CHARGED;
		// Checked before the use overrides, so an item that overrides both releaseUsing and use is
		// CHARGED, not INSTANT.
		if (overridesReleaseUsing(stack.m_41720_()) || MobItemUseHandler.hasReleaseProcedure(stack.m_41720_()))
			return UseKind.CHARGED;
		if (overridesUse(stack.m_41720_()) || overridesUseOn(stack.m_41720_()) || MobItemUseHandler.hasPressProcedure(stack.m_41720_()))
			return UseKind.INSTANT;
		return UseKind.NONE;
	}

	public static boolean isExistingSystemItem(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		UseAnim animation = stack.m_41780_();
		if (item instanceof BaseSpearItem)
			return true;
		if (item instanceof BowItem || animation == UseAnim.BOW)
			return true;
		if (item instanceof ShieldItem || animation == UseAnim.BLOCK)
			return true;
		String key = normalizedKey(item);
		// Both spellings are matched as plain substrings anywhere in the path or class name.
		return key.contains("boomerang") || key.contains("bommerang");
	}

	public static boolean isSpear(ItemStack stack) {
		return !stack.m_41619_() && stack.m_41720_() instanceof BaseSpearItem;
	}

	public static boolean isCombatUsable(ItemStack stack) {
		UseKind kind = classifyForAi(stack);
		return kind == UseKind.EXTERNAL || kind == UseKind.INSTANT || kind == UseKind.CHARGED;
	}

	/**
	 * CONSUME items always qualify. Otherwise the keywords are plain substrings, so "rag" matches
	 * any key containing those three letters, such as "dragon".
	 */
	public static boolean shouldUseWithoutTarget(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		if (classifyForAi(stack) == UseKind.CONSUME)
			return true;
		String key = normalizedKey(stack.m_41720_());
		return key.contains("heal") || key.contains("medic") || key.contains("flask") || key.contains("potion") || key.contains("bandage") || key.contains("rag");
	}

	public static double minRange(ItemStack stack) {
		VisualKind visual = visualKind(stack);
		if (visual == VisualKind.AIM)
			return 0.0D;
		if (visual == VisualKind.THROW)
			return 1.25D;
		if (classifyForAi(stack) == UseKind.CHARGED)
			return 0.0D;
		return 0.0D;
	}

	/**
	 * AIM is tested before CHARGED, so a crossbow, which visualKind marks as AIM, gets 30 rather
	 * than 22.
	 */
	public static double maxRange(ItemStack stack) {
		VisualKind visual = visualKind(stack);
		if (visual == VisualKind.AIM)
			return 30.0D;
		if (visual == VisualKind.THROW)
			return 18.0D;
		if (classifyForAi(stack) == UseKind.CHARGED)
			return 22.0D;
		return 12.0D;
	}

	/**
	 * Crossbows are checked first, then keywords in order, so "sniper" wins over any later match;
	 * anything unmatched gets 18.
	 */
	public static int chargeTicks(ItemStack stack) {
		if (stack.m_41619_())
			return 0;
		if (stack.m_41720_() instanceof CrossbowItem || stack.m_41780_() == UseAnim.CROSSBOW)
			return 25;
		String key = normalizedKey(stack.m_41720_());
		if (key.contains("sniper"))
			return 24;
		if (key.contains("catapult"))
			return 22;
		if (key.contains("dagger") || key.contains("kunai") || key.contains("shuriken"))
			return 10;
		if (key.contains("mace") || key.contains("bastard"))
			return 14;
		return 18;
	}

	public static int fallbackCooldown(ItemStack stack) {
		String key = normalizedKey(stack.m_41720_());
		// Hammer keywords return 180 at once, skipping the visual base and the animation-length
		// floor.
		if (key.contains("tuffed_amethyst_hammer") || key.contains("amethyst_hammer"))
			return 180;
		VisualKind visual = visualKind(stack);
		int base;
		if (visual == VisualKind.AIM)
			base = 12;
		else if (visual == VisualKind.THROW)
			base = 24;
		else if (visual == VisualKind.HEAVY || visual == VisualKind.BATTLE_AXE)
			base = 28;
		else if (classifyForAi(stack) == UseKind.CHARGED)
			base = 22;
		else
			base = 16;
		// For other kinds the swing animation can lengthen the cooldown: a HEAVY item with a
		// 35-tick animation gives 35, and one with 20 ticks keeps the base of 28.
		if (visual != VisualKind.AIM && visual != VisualKind.DRILL)
			base = Math.max(base, swingAnimationLength(stack));
		return base;
	}

	public static boolean shouldPreferDirectProcedure(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		String key = normalizedKey(stack.m_41720_());
		return !isGunLike(stack) && !key.contains("launcher") && !key.contains("cannon") && !key.contains("crossbow") && !key.contains("grapplinghook");
	}

	/**
	 * With a null target the distance is 0 and each distance rule is false, but the 0.30F
	 * comparison on the mob still returns true before them. Example threshold: maxRange 22 gives
	 * max(6, 14.3) = 14.3 blocks.
	 */
	public static boolean shouldUseSecondary(Mob mob, LivingEntity target, ItemStack stack, boolean shiftSensitive) {
		if (!shiftSensitive)
			return false;
		String key = normalizedKey(stack.m_41720_());
		// The squared distance is square-rooted so the thresholds below are in blocks.
		double distance = target == null ? 0.0D : Math.sqrt(mob.m_20280_(target));
		if (key.contains("gravity_glove"))
			return target != null && distance >= 7.0D;
		if (key.contains("grappling"))
			return target != null && distance >= 8.0D;
		if (mob.m_21223_() <= mob.m_21233_() * 0.30F)
			return true;
		return target != null && distance >= Math.max(6.0D, maxRange(stack) * 0.65D);
	}

	public static boolean isMangoGun(ItemStack stack) {
		return stack != null && !stack.m_41619_() && stack.m_204117_(MANGO_GUNS);
	}

	public static boolean isGunLike(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		if (isMangoGun(stack))
			return true;
		String key = normalizedKey(stack.m_41720_());
		// "gun" alone already matches shotgun and similar keys; the tag is checked first.
		return key.contains("gun") || key.contains("rifle") || key.contains("pistol") || key.contains("revolver") || key.contains("shotgun")
				|| key.contains("flintlock") || key.contains("musket") || key.contains("firearm");
	}

	/**
	 * Spears return false first, so the SPEAR-animation rule below only applies to items that are
	 * not BaseSpearItem.
	 */
	public static boolean isRangedWeapon(ItemStack stack) {
		if (stack.m_41619_() || isSpear(stack))
			return false;
		Item item = stack.m_41720_();
		UseAnim animation = stack.m_41780_();
		String key = normalizedKey(item);
		if (item instanceof BowItem || item instanceof CrossbowItem || animation == UseAnim.BOW || animation == UseAnim.CROSSBOW)
			return true;
		if (animation == UseAnim.SPEAR && overridesReleaseUsing(item))
			return true;
		if (isGunLike(stack))
			return true;
		return key.contains("launcher") || key.contains("cannon") || key.contains("boomerang") || key.contains("bommerang") || key.contains("shuriken")
				|| key.contains("kunai") || key.contains("throwing_axe") || key.contains("throwing_bone") || key.contains("throwing_dagger")
				|| key.contains("javelin") || key.contains("dart");
	}

	public static double preferredCombatRange(ItemStack stack) {
		if (!isRangedWeapon(stack))
			return 0.0D;
		String key = normalizedKey(stack.m_41720_());
		// "sniper" comes before "rifle", so a "sniper_rifle" key gives 14, not 10.
		if (key.contains("sniper"))
			return 14.0D;
		if (key.contains("rifle") || key.contains("musket"))
			return 10.0D;
		if (key.contains("launcher") || key.contains("cannon"))
			return 10.0D;
		if (stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem || stack.m_41780_() == UseAnim.BOW
				|| stack.m_41780_() == UseAnim.CROSSBOW)
			return 9.0D;
		if (key.contains("shotgun") || key.contains("sawed_off"))
			return 4.5D;
		// && binds tighter than ||, so the SPEAR animation with a release override is one
		// alternative among the keyword checks.
		if (stack.m_41780_() == UseAnim.SPEAR && overridesReleaseUsing(stack.m_41720_()) || key.contains("boomerang") || key.contains("bommerang")
				|| key.contains("shuriken") || key.contains("kunai") || key.contains("throwing_"))
			return 6.0D;
		return 7.0D;
	}

	/**
	 * Zero for non-ranged items; otherwise 72 percent of the preferred range with a 2.75 floor,
	 * e.g. a preferred 14 gives 10.08.
	 */
	public static double retreatTriggerRange(ItemStack stack) {
		double preferred = preferredCombatRange(stack);
		if (preferred <= 0.0D)
			return 0.0D;
		return Math.max(2.75D, preferred * 0.72D);
	}

	/**
	 * Order decides overlaps: "drill" beats "hammer", and "dagger" returns THROW before the AIM
	 * test, so a key holding both "gun" and "dagger" is THROW.
	 */
	public static VisualKind visualKind(ItemStack stack) {
		if (stack.m_41619_())
			return VisualKind.NONE;
		String key = normalizedKey(stack.m_41720_());
		if (key.contains("drill"))
			return VisualKind.DRILL;
		if (key.contains("hammer") || key.contains("mace") || key.contains("club"))
			return VisualKind.HEAVY;
		if (key.contains("boomerang") || key.contains("bommerang") || key.contains("dagger") || key.contains("kunai") || key.contains("shuriken")
				|| key.contains("throwing_bone"))
			return VisualKind.THROW;
		if (stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem || stack.m_41780_() == UseAnim.BOW
				|| stack.m_41780_() == UseAnim.CROSSBOW || isGunLike(stack) || key.contains("cannon") || key.contains("launcher"))
			return VisualKind.AIM;
		if (key.contains("saber") || key.contains("katana") || key.contains("nail"))
			return VisualKind.SABER;
		if (key.contains("battle_axe") || key.contains("battleaxe"))
			return VisualKind.BATTLE_AXE;
		return VisualKind.DEFAULT;
	}

	public static String swingAnimation(ItemStack stack) {
		return MobItemAttackAnimationRegistry.animation(stack, 0);
	}

	public static String swingAnimation(ItemStack stack, int combo) {
		return MobItemAttackAnimationRegistry.animation(stack, combo);
	}

	/**
	 * Without a combo index this takes the registry's maximum length over combos, which
	 * fallbackCooldown and meleeAttackInterval use.
	 */
	public static int swingAnimationLength(ItemStack stack) {
		return MobItemAttackAnimationRegistry.maxAnimationLength(stack);
	}

	public static int swingAnimationLength(ItemStack stack, int combo) {
		return MobItemAttackAnimationRegistry.animationLength(stack, combo);
	}

	public static boolean hasBasicAttackAnimation(ItemStack stack) {
		return MobItemAttackAnimationRegistry.hasBasicAttackAnimation(stack);
	}

	public static boolean canUseBasicAttackAnimation(LivingEntity entity, ItemStack stack) {
		if (!hasBasicAttackAnimation(stack))
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "the_mango_new_advent_mod".equals(id.m_135827_())) {
			String path = id.m_135815_();
			// The flint dagger animation is dual-wield only: it needs the same item in the off hand
			if ("flint_dagger".equals(path)) {
				return !entity.m_21206_().m_41619_() && entity.m_21206_().m_41720_() == stack.m_41720_();
			}
		}
		return true;
	}

	/**
	 * Spears, bows, shields, boomerangs and every ranged weapon are excluded, so only melee items
	 * with a registered basic attack animation are timed by animation.
	 */
	public static boolean usesAnimationTimedMelee(ItemStack stack) {
		if (stack.m_41619_() || isExistingSystemItem(stack) || isRangedWeapon(stack))
			return false;
		return hasBasicAttackAnimation(stack);
	}

	public static int meleeAttackInterval(ItemStack stack) {
		if (!usesAnimationTimedMelee(stack))
			return 0;
		// The floor of 1 keeps the interval at least one tick even if the registry reports 0.
		return Math.max(1, MobItemAttackAnimationRegistry.maxAnimationLength(stack));
	}

	public static int meleeAttackInterval(ItemStack stack, int combo) {
		if (!usesAnimationTimedMelee(stack))
			return 0;
		return Math.max(1, MobItemAttackAnimationRegistry.animationLength(stack, combo));
	}

	public static boolean usesImpactTimedHeavyMelee(ItemStack stack) {
		return usesAnimationTimedMelee(stack) && visualKind(stack) == VisualKind.HEAVY;
	}

	public static int meleeImpactTick(ItemStack stack) {
		return meleeImpactTick(stack, 0);
	}

	public static int meleeImpactTick(ItemStack stack, int combo) {
		if (!usesAnimationTimedMelee(stack))
			return 0;
		// Clamped to at least 1 like the interval, so the impact never lands on tick 0.
		return Math.max(1, MobItemAttackAnimationRegistry.impactTick(stack, combo));
	}

	public static String useAnimation(ItemStack stack, int usedTicks) {
		return switch (visualKind(stack)) {
		// The drill swaps from its start pose to the loop once 10 ticks have passed; NONE falls to
		// default and yields null.
		case DRILL -> usedTicks < 10 ? "drill_start" : "drill_loop";
		case HEAVY -> "hold_big_weapons";
		case BATTLE_AXE -> "hold_big_weapons";
		case THROW -> "thorw_daggers";
		case AIM -> "hold_big_weapons";
		case SABER -> "two_handed";
		case DEFAULT -> "two_handed";
		default -> null;
		};
	}

	public static float useAnimationTick(ItemStack stack, int usedTicks) {
		return switch (visualKind(stack)) {
		// During the first 10 ticks the tick counts 0 to 9, then it cycles 0 to 4, e.g. 13 used
		// ticks gives 3. The other kinds stop at their cap, such as 18 for THROW.
		case DRILL -> usedTicks < 10 ? Math.min(10, usedTicks) : usedTicks % 5;
		case SABER -> Math.min(30, usedTicks);
		case HEAVY -> Math.min(70, usedTicks);
		case BATTLE_AXE -> Math.min(70, usedTicks);
		case THROW -> Math.min(18, usedTicks);
		case AIM -> Math.min(70, usedTicks);
		case DEFAULT -> Math.min(30, usedTicks);
		default -> 0.0F;
		};
	}

	static boolean overridesUse(Item item) {
		return USE_OVERRIDE_CACHE.computeIfAbsent(item.getClass(), MobItemClassifier::findUseOverride);
	}

	static boolean overridesReleaseUsing(Item item) {
		return RELEASE_OVERRIDE_CACHE.computeIfAbsent(item.getClass(), MobItemClassifier::findReleaseOverride);
	}

	static boolean overridesUseOn(Item item) {
		return USE_ON_OVERRIDE_CACHE.computeIfAbsent(item.getClass(), MobItemClassifier::findUseOnOverride);
	}

	// An item class counts as overriding a method when its resolved declaration is not the base Item one
	private static boolean findUseOverride(Class<?> type) {
		try {
			Method method = type.getMethod("use", Level.class, Player.class, InteractionHand.class);
			return method.getDeclaringClass() != Item.class;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}

	private static boolean findReleaseOverride(Class<?> type) {
		try {
			Method method = type.getMethod("releaseUsing", ItemStack.class, Level.class, LivingEntity.class, int.class);
			return method.getDeclaringClass() != Item.class;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}

	private static boolean findUseOnOverride(Class<?> type) {
		try {
			Method method = type.getMethod("useOn", UseOnContext.class);
			return method.getDeclaringClass() != Item.class;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}

	// Lower-cased registry path plus class name, used for keyword matching
	static String normalizedKey(Item item) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		// A null id leaves an empty path, so the key is a space followed by the class name; an id
		// path "iron_sword" with class SwordItem gives "iron_sword sworditem".
		String path = id == null ? "" : id.m_135815_();
		String className = item.getClass().getSimpleName();
		return (path + " " + className).toLowerCase(Locale.ROOT);
	}
}
