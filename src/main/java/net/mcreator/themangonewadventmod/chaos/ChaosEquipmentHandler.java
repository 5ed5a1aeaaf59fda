/*
 * Hands zombies, skeletons, piglins, illagers and witches random gear picked from every item in
 * the Forge item registry. Callers go through randomizeIfNeeded, or applyToAllLoaded to cover
 * every loaded entity. Both compare a generation number stored in the mob's persistent data with
 * the current activation, so each mob is re-rolled once per activation. The items come from two
 * pools, hand items and wearables. Each pool is built on first use, under a lock, and then cached
 * as an unmodifiable list that the shown code never rebuilds. Every slot it fills gets a low drop
 * chance.
 */
package net.mcreator.themangonewadventmod.chaos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.registries.ForgeRegistries;

public final class ChaosEquipmentHandler {
	/**
	 * Persistent-data key holding the generation the mob was last randomized for; a mob without it
	 * reads back 0.
	 */
	private static final String GENERATION_TAG = "MangoChaosEquipmentGeneration";
	/**
	 * Compared against a random float, so roughly 45 of every 100 randomized mobs also try to get
	 * an off-hand item.
	 */
	public static final float OFFHAND_CHANCE = 0.45F;
	/**
	 * Each of the four armor slots rolls on its own, so on average 4 × 0.55 = 2.2 slots are tried
	 * per mob.
	 */
	public static final float ARMOR_SLOT_CHANCE = 0.55F;
	public static final float GENERATED_EQUIPMENT_DROP_CHANCE = 0.085F;
	/**
	 * Upper bound on random draws when looking for an item that fits a slot. The wearable pool
	 * includes name-matched items that may fit no slot at all.
	 */
	public static final int ARMOR_SEARCH_ATTEMPTS = 256;

	/**
	 * Volatile so the unlocked fast-path read in the getters sees a list that was fully built
	 * inside the lock.
	 */
	private static volatile List<Item> handEquipmentItems;
	private static volatile List<Item> wearableItems;

	private ChaosEquipmentHandler() {
	}

	/**
	 * Uses instanceof checks, so subclasses of these mob types count as targets too.
	 */
	public static boolean isChaosTarget(Mob mob) {
		return mob instanceof Zombie || mob instanceof AbstractSkeleton || mob instanceof AbstractPiglin || mob instanceof AbstractIllager || mob instanceof Witch;
	}

	/**
	 * Covers mobs that already exist when chaos mode turns on; mobs spawned later are handled by
	 * the join event in ChaosForgeEvents.
	 */
	public static void applyToAllLoaded(MinecraftServer server, int activationGeneration) {
		for (ServerLevel level : server.m_129785_()) {
			for (Entity entity : level.m_8583_()) {
				if (entity instanceof Mob mob && isChaosTarget(mob)) {
					randomizeIfNeeded(mob, activationGeneration);
				}
			}
		}
	}

	/**
	 * The stamp is written only after randomizeEquipment returns. Example: the activation
	 * generation is 3 and a mob is stamped 2, so it is re-rolled and stamped 3; when it joins
	 * again under generation 3, it is skipped.
	 */
	public static void randomizeIfNeeded(Mob mob, int activationGeneration) {
		if (!isChaosTarget(mob)) {
			return;
		}
		// Each mob is randomized at most once per activation
		if (mob.getPersistentData().m_128451_(GENERATION_TAG) == activationGeneration) {
			return;
		}

		randomizeEquipment(mob);
		mob.getPersistentData().m_128405_(GENERATION_TAG, activationGeneration);
	}

	/**
	 * Uses the mob's own RandomSource. The main hand is replaced whenever an item is found. The
	 * off-hand and armor slots that don't win their roll keep whatever the mob already wore.
	 */
	private static void randomizeEquipment(Mob mob) {
		RandomSource random = mob.m_217043_();
		ItemStack mainHand = randomHandEquipment(random);
		if (!mainHand.m_41619_()) {
			equip(mob, EquipmentSlot.MAINHAND, mainHand);
		}

		if (random.m_188501_() < OFFHAND_CHANCE) {
			ItemStack offHand = randomHandEquipment(random);
			if (!offHand.m_41619_()) {
				equip(mob, EquipmentSlot.OFFHAND, offHand);
			}
		}

		tryArmorSlot(mob, EquipmentSlot.HEAD, random);
		tryArmorSlot(mob, EquipmentSlot.CHEST, random);
		tryArmorSlot(mob, EquipmentSlot.LEGS, random);
		tryArmorSlot(mob, EquipmentSlot.FEET, random);
	}

	/**
	 * The slot is left as it was when the roll fails, the pool is empty, or none of the 256 draws
	 * passes canEquip for this slot and mob. An exception from building the stack or from canEquip
	 * counts as one failed draw.
	 */
	private static void tryArmorSlot(Mob mob, EquipmentSlot slot, RandomSource random) {
		if (random.m_188501_() >= ARMOR_SLOT_CHANCE) {
			return;
		}
		List<Item> pool = getWearableItems();
		if (pool.isEmpty()) {
			return;
		}
		for (int i = 0; i < ARMOR_SEARCH_ATTEMPTS; i++) {
			Item item = pool.get(random.m_188503_(pool.size()));
			ItemStack stack = new ItemStack(item);
			try {
				if (stack.m_41619_() || !stack.canEquip(slot, mob)) {
					continue;
				}
				equip(mob, slot, stack);
				return;
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * The pool is already filtered, so a draw only fails on an empty stack or an exception. After
	 * 32 failed draws, or when the pool is empty, it returns the shared empty stack, which callers
	 * test for before equipping.
	 */
	private static ItemStack randomHandEquipment(RandomSource random) {
		List<Item> pool = getHandEquipmentItems();
		if (pool.isEmpty()) {
			return ItemStack.f_41583_;
		}

		for (int i = 0; i < 32; i++) {
			Item item = pool.get(random.m_188503_(pool.size()));
			try {
				ItemStack stack = new ItemStack(item);
				if (stack.m_41619_()) {
					continue;
				}
				stack.m_41764_(1);
				return stack;
			} catch (Throwable ignored) {
			}
		}
		return ItemStack.f_41583_;
	}

	/**
	 * The count is forced to 1, and the drop chance is set per slot, so generated gear drops only
	 * about 8.5% of the time.
	 */
	private static void equip(Mob mob, EquipmentSlot slot, ItemStack stack) {
		stack.m_41764_(1);
		mob.m_8061_(slot, stack);
		mob.m_21409_(slot, GENERATED_EQUIPMENT_DROP_CHANCE);
	}

	/**
	 * Double-checked locking: the volatile field is read once without the lock, and the registry
	 * is scanned only when it is still null inside the lock. This way two threads never both build
	 * the pool.
	 */
	private static List<Item> getHandEquipmentItems() {
		List<Item> cached = handEquipmentItems;
		if (cached != null) {
			return cached;
		}
		synchronized (ChaosEquipmentHandler.class) {
			if (handEquipmentItems == null) {
				List<Item> result = new ArrayList<>();
				for (Item item : ForgeRegistries.ITEMS.getValues()) {
					// Skips null entries and Items.f_41852_ before any stack is built.
					if (item == null || item == Items.f_41852_) {
						continue;
					}
					// Any item whose stack creation or checks throw is left out, so one item can't
					// abort the whole scan.
					try {
						ItemStack stack = new ItemStack(item);
						if (isHandEquipmentCandidate(item, stack)) {
							result.add(item);
						}
					} catch (Throwable ignored) {
					}
				}
				handEquipmentItems = Collections.unmodifiableList(result);
			}
			return handEquipmentItems;
		}
	}

	/**
	 * Same lazy pattern as the hand pool. Items pass if they aren't excluded by
	 * isObviouslyNonEquipment and either extend ArmorItem or match a name word. The slot fit is
	 * checked later, in tryArmorSlot.
	 */
	private static List<Item> getWearableItems() {
		List<Item> cached = wearableItems;
		if (cached != null) {
			return cached;
		}
		synchronized (ChaosEquipmentHandler.class) {
			if (wearableItems == null) {
				List<Item> result = new ArrayList<>();
				for (Item item : ForgeRegistries.ITEMS.getValues()) {
					if (item == null || item == Items.f_41852_) {
						continue;
					}
					try {
						ItemStack stack = new ItemStack(item);
						if (isObviouslyNonEquipment(item, stack)) {
							continue;
						}
						if (isPotentialWearable(item)) {
							result.add(item);
						}
					} catch (Throwable ignored) {
					}
				}
				wearableItems = Collections.unmodifiableList(result);
			}
			return wearableItems;
		}
	}

	/**
	 * Tests run in order and the first decisive one wins. Exclusions and ArmorItem reject the
	 * item. Known weapon and tool classes, a positive m_41776_, a non-empty m_41638_ result for
	 * either hand, or a BLOCK, BOW, CROSSBOW or SPEAR use animation accept it. Last comes a
	 * substring match on the registry path. Example: a path "frost_wand" that fails every earlier
	 * test is accepted through "wand".
	 */
	private static boolean isHandEquipmentCandidate(Item item, ItemStack stack) {
		if (isObviouslyNonEquipment(item, stack)) {
			return false;
		}
		if (item instanceof ArmorItem) {
			return false;
		}
		if (item instanceof SwordItem || item instanceof DiggerItem || item instanceof ProjectileWeaponItem || item instanceof TridentItem || item instanceof ShieldItem || item instanceof FishingRodItem || item instanceof ShearsItem) {
			return true;
		}

		if (stack.m_41776_() > 0) {
			return true;
		}

		// Each lookup has its own try, so a throwing lookup only skips that test and falls through
		// to the next.
		try {
			if (!stack.m_41638_(EquipmentSlot.MAINHAND).isEmpty() || !stack.m_41638_(EquipmentSlot.OFFHAND).isEmpty()) {
				return true;
			}
		} catch (Throwable ignored) {
		}

		try {
			UseAnim animation = stack.m_41780_();
			if (animation == UseAnim.BLOCK || animation == UseAnim.BOW || animation == UseAnim.CROSSBOW || animation == UseAnim.SPEAR) {
				return true;
			}
		} catch (Throwable ignored) {
		}

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		if (id != null) {
			// Lowercasing with Locale.ROOT keeps the matching independent of the JVM's default
			// locale.
			String path = id.m_135815_().toLowerCase(Locale.ROOT);
			for (String hint : HAND_EQUIPMENT_NAME_HINTS) {
				if (path.contains(hint)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Accepts any ArmorItem, or a registry path containing one of the listed words. It does no
	 * slot check.
	 */
	private static boolean isPotentialWearable(Item item) {
		if (item instanceof ArmorItem) {
			return true;
		}
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		if (id == null) {
			return false;
		}
		String path = id.m_135815_().toLowerCase(Locale.ROOT);
		return path.contains("helmet") || path.contains("chestplate") || path.contains("leggings") || path.contains("boots") || path.contains("armor") || path.contains("armour") || path.contains("robe") || path.contains("crown") || path.contains("mask") || path.contains("hood");
	}

	/**
	 * Block items, spawn eggs, potions, a true m_41614_, and the EAT or DRINK use animations are
	 * excluded. If m_41614_ throws, the animation test still runs. If the animation lookup throws,
	 * the item is not excluded.
	 */
	private static boolean isObviouslyNonEquipment(Item item, ItemStack stack) {
		if (item instanceof BlockItem || item instanceof SpawnEggItem || item instanceof PotionItem) {
			return true;
		}
		try {
			if (stack.m_41614_()) {
				return true;
			}
		} catch (Throwable ignored) {
		}
		try {
			UseAnim animation = stack.m_41780_();
			return animation == UseAnim.EAT || animation == UseAnim.DRINK;
		} catch (Throwable ignored) {
			return false;
		}
	}

	/**
	 * Matched as substrings of the lowercased registry path. The order does not matter, because
	 * any hit returns true.
	 */
	private static final String[] HAND_EQUIPMENT_NAME_HINTS = {"sword", "blade", "dagger", "knife", "katana", "saber", "rapier", "axe", "hatchet", "pickaxe", "pick", "shovel", "spade", "hoe", "bow", "crossbow", "longbow", "shortbow", "trident", "spear", "lance", "javelin", "halberd", "glaive", "polearm", "hammer", "maul", "mace", "club", "flail", "scythe", "sickle", "claw", "fist", "gauntlet", "staff", "wand", "scepter", "sceptre", "rod", "tome", "grimoire", "gun", "rifle", "pistol", "shotgun", "cannon", "launcher", "blaster", "shield", "buckler", "forge", "render"};
}
