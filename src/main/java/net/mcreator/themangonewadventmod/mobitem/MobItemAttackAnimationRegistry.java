/*
 * Maps a non-empty item stack to a fixed list of basic-attack clips, each holding an animation
 * name, a length in ticks and an impact tick. Items in the big_axe tag get a two-clip profile
 * first, and then items of this mod are matched by id path. The public methods look up the profile
 * again on every call and pick a clip by the combo counter. Any stack with no match gives null,
 * and the lookups return null or 0 for it.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Basic-attack animation data for MobItem weapons.
 *
 * This table accepts explicit entity animation names. Items without an entry
 * have no profile.
 */
public final class MobItemAttackAnimationRegistry {
	/**
	 * Tag checked before the id switch, so a tagged item uses the big-axe swings even if its path
	 * also has an entry below.
	 */
	private static final TagKey<Item> BIG_AXE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_axe"));

	private MobItemAttackAnimationRegistry() {
	}

	public static boolean hasBasicAttackAnimation(ItemStack stack) {
		return profile(stack) != null;
	}

	public static String animation(ItemStack stack, int combo) {
		Profile profile = profile(stack);
		if (profile == null || profile.clips().isEmpty())
			return null;
		// The combo wraps with floorMod, so it may be any int: with 3 clips, combo 5 gives index
		// 2, and with 2 clips, combo -1 gives index 1, not a negative index.
		return profile.clips().get(Math.floorMod(combo, profile.clips().size())).animation();
	}

	public static int animationLength(ItemStack stack, int combo) {
		Profile profile = profile(stack);
		if (profile == null || profile.clips().isEmpty())
			return 0;
		return profile.clips().get(Math.floorMod(combo, profile.clips().size())).lengthTicks();
	}

	/**
	 * Longest clip of the profile, e.g. 30 for the big axe and 10 for the gauntlet; 0 when there
	 * is no profile.
	 */
	public static int maxAnimationLength(ItemStack stack) {
		Profile profile = profile(stack);
		if (profile == null)
			return 0;
		int max = 0;
		for (Clip clip : profile.clips())
			max = Math.max(max, clip.lengthTicks());
		return max;
	}

	/**
	 * Tick within the clip at which the hit lands; in every entry here it is below that clip's
	 * length.
	 */
	public static int impactTick(ItemStack stack, int combo) {
		Profile profile = profile(stack);
		if (profile == null || profile.clips().isEmpty())
			return 0;
		return profile.clips().get(Math.floorMod(combo, profile.clips().size())).impactTick();
	}

	/**
	 * Builds a new Profile on each call rather than caching one; the first check returns null
	 * before any tag or id test.
	 */
	private static Profile profile(ItemStack stack) {
		if (stack.m_41619_())
			return null;

		if (stack.m_204117_(BIG_AXE_TAG))
			return sequence(new Clip("big_axe_swing", 30, 15), new Clip("big_axe_swing_mirrored", 30, 15));

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		// Only ids whose namespace equals this mod's id reach the switch; a missing registry key
		// also gives no profile.
		if (id == null || !"the_mango_new_advent_mod".equals(id.m_135827_()))
			return null;

		return switch (id.m_135815_()) {
			case "mango_hammer" -> one("mace_smash", 30, 9);
			case "dulquarium_hammer" -> one("mace_smash", 30, 9);
			case "the_aqua_hammer" -> one("mace_smash", 30, 9);
			case "ender_boxer_gauntlet" -> sequence(
					new Clip("ender_fist_left", 10, 4),
					new Clip("ender_fist_right", 10, 4),
					new Clip("ender_fist_end", 10, 4));
			case "flint_dagger" -> sequence(
					new Clip("flint_swing_1", 12, 5),
					new Clip("flint_swing_2", 12, 5));
			// One case label covers three item paths, which share the same clip.
			case "aqua_hammer", "steel_hammer", "mace" -> one("mace_smash_middle", 30, 9);
			case "mango_ingot_hammer" -> one("mace_smash_short", 30, 8);
			case "stone_wave_club" -> one("club_smash", 30, 9);
			case "old_boy_workshop_hammer" -> one("old_boy_workshop_hammer_swing", 20, 8);
			case "tuffed_amethyst_hammer" -> one("mace_smash", 30, 9);
			case "knight_mace" -> one("mace_smash", 30, 9);
			case "ranga_workshop_gauntlet" -> sequence(
					new Clip("the_black_silences_ranga_gauntlet_left", 18, 7),
					new Clip("the_black_silences_ranga_gauntlet_right", 18, 7),
					new Clip("the_black_silences_ranga_gauntlet_dagger_stab", 18, 8));
			case "zelkova_workshop_mace" -> sequence(
					new Clip("the_black_silences_zelkova_workshop_mace_swing", 19, 8),
					new Clip("the_black_silences_zelkova_workshop_axe_swing", 20, 9));
			default -> null;
		};
	}

	private static Profile one(String animation, int lengthTicks, int impactTick) {
		return new Profile(List.of(new Clip(animation, lengthTicks, impactTick)));
	}

	private static Profile sequence(Clip... clips) {
		return new Profile(List.of(clips));
	}

	/**
	 * Clips are in combo order; the list is immutable.
	 */
	private record Profile(List<Clip> clips) {
	}

	private record Clip(String animation, int lengthTicks, int impactTick) {
	}
}
