/*
 * Gives newly spawned Zombie, AbstractSkeleton, AbstractPiglin and AbstractIllager mobs a single
 * random roll for armor, a main-hand item and an offhand shield, and separately makes mobs of one
 * MobType react to silver gear on a tick timer. onEntityJoinLevel marks the mob, fills the static
 * item pools through buildPools on first use, then calls equipArmor, equipMainHand and equipHand
 * per slot. Armor is worn down by damageSpawnedArmor and gets a drop chance by defense.
 * onLivingTick relies on isSilver through hasSilverEquipment.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = HumanoidRandomEquipmentHandler.MOD_ID)
public class HumanoidRandomEquipmentHandler {
	/**
	 * Also the namespace of the four tags and one of the two namespaces buildPools accepts; the
	 * bow, shield, boomerang and hammer predicates fall back to use-animation or class-name checks
	 * only for items under it.
	 */
	static final String MOD_ID = "the_mango_new_advent_mod";

	private static final String VANILLA_ID = "minecraft";
	private static final String DATA_KEY = "MangoRandomEquipmentApplied";

	private static final float MOB_EQUIPMENT_CHANCE = 0.35F; // 전체 장비 장착 확률
	private static final float HEAD_CHANCE = 0.30F;
	private static final float CHEST_CHANCE = 0.30F;
	private static final float LEGS_CHANCE = 0.30F;
	private static final float FEET_CHANCE = 0.30F;
	private static final float MAIN_HAND_CHANCE = 0.55F;
	/**
	 * Share of main-hand rolls sent to the special pool when both pools hold items; if only one
	 * pool has entries, that pool is used every time.
	 */
	private static final float SPECIAL_MAIN_HAND_SHARE = 0.18F;
	private static final float SHIELD_CHANCE = 0.15F;

	// 드롭 밸런스: 강한 장비는 거의 드롭되지 않게 만듬.
	private static final float NORMAL_ARMOR_DROP_CHANCE = 0.04F;
	private static final float HIGH_ARMOR_DROP_CHANCE = 0.01F;
	private static final float NORMAL_WEAPON_DROP_CHANCE = 0.04F;
	private static final float SPECIAL_WEAPON_DROP_CHANCE = 0.01F;
	private static final float SHIELD_DROP_CHANCE = 0.015F;

	static final TagKey<Item> SILVER_EQUIPMENT = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "silver_equipment"));
	static final TagKey<Item> MOB_BOOMERANG = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "mob_boomerang"));
	static final TagKey<Item> MOB_HAMMER = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "mob_hammer"));
	static final TagKey<Item> MOB_EQUIPMENT_BLACKLIST = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "mob_equipment_blacklist"));

	/**
	 * Static pools shared by every mob; buildPools fills them once and the equip helpers pick from
	 * them by random index.
	 */
	private static final List<Item> HEAD_ITEMS = new ArrayList<>();
	private static final List<Item> CHEST_ITEMS = new ArrayList<>();
	private static final List<Item> LEGS_ITEMS = new ArrayList<>();
	private static final List<Item> FEET_ITEMS = new ArrayList<>();
	private static final List<Item> NORMAL_MAIN_HAND_ITEMS = new ArrayList<>();
	private static final List<Item> SPECIAL_MAIN_HAND_ITEMS = new ArrayList<>();
	private static final List<Item> SHIELD_ITEMS = new ArrayList<>();

	/**
	 * Set before the pools are filled and never cleared, so the registry is scanned at most once
	 * per class load.
	 */
	private static boolean poolsBuilt = false;

	@SubscribeEvent
	public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
		if (event.getLevel().m_5776_())
			return;

		// Entities loaded from disk are skipped, so only first joins are rolled, and DATA_KEY
		// stops a second roll for the same mob.
		if (event.loadedFromDisk())
			return;

		if (event.getEntity()instanceof Mob mob) {
			if (!isSupportedHumanoid(mob))
				return;

			if (mob.getPersistentData().m_128471_(DATA_KEY))
				return;

			// The flag is written before any draw, so a mob that fails the 0.35 gate below is
			// still marked and never rolled again.
			mob.getPersistentData().m_128379_(DATA_KEY, true);
			buildPools();

			RandomSource random = mob.m_217043_();

			// Slot rolls happen only past this gate; read as probabilities, a head roll passes at
			// 0.35 × 0.30 = 0.105 and a shield roll at 0.35 × 0.15 = 0.0525.
			if (random.m_188501_() >= MOB_EQUIPMENT_CHANCE)
				return;

			// Each slot draws its own value whether or not an earlier slot was filled, so a mob
			// can get any mix of pieces.
			if (random.m_188501_() < HEAD_CHANCE)
				equipArmor(mob, EquipmentSlot.HEAD, HEAD_ITEMS, random);

			if (random.m_188501_() < CHEST_CHANCE)
				equipArmor(mob, EquipmentSlot.CHEST, CHEST_ITEMS, random);

			if (random.m_188501_() < LEGS_CHANCE)
				equipArmor(mob, EquipmentSlot.LEGS, LEGS_ITEMS, random);

			if (random.m_188501_() < FEET_CHANCE)
				equipArmor(mob, EquipmentSlot.FEET, FEET_ITEMS, random);

			if (random.m_188501_() < MAIN_HAND_CHANCE)
				equipMainHand(mob, random);

			if (random.m_188501_() < SHIELD_CHANCE)
				equipHand(mob, EquipmentSlot.OFFHAND, SHIELD_ITEMS, random, SHIELD_DROP_CHANCE);
		}
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;

		if (event.getEntity()instanceof Mob mob) {
			if (mob.m_6336_() != MobType.f_21641_)
				return;

			// Runs on one pass in ten by the f_19797_ counter; only mobs whose m_6336_ equals
			// MobType.f_21641_ get here.
			if ((mob.f_19797_ % 10) != 0)
				return;

			if (!hasSilverEquipment(mob))
				return;

			mob.m_20254_(2);

			// Since only multiples of 10 reach this point, the extra % 20 test fires on every
			// second pass, and only when m_5825_ or m_20071_ also holds.
			if ((mob.m_5825_() || mob.m_20071_()) && (mob.f_19797_ % 20) == 0)
				mob.m_6469_(mob.m_269291_().m_269425_(), 1.0F);
		}
	}

	private static void buildPools() {
		if (poolsBuilt)
			return;

		poolsBuilt = true;

		HEAD_ITEMS.clear();
		CHEST_ITEMS.clear();
		LEGS_ITEMS.clear();
		FEET_ITEMS.clear();
		NORMAL_MAIN_HAND_ITEMS.clear();
		SPECIAL_MAIN_HAND_ITEMS.clear();
		SHIELD_ITEMS.clear();

		// Test order sets precedence: armor, then shield-like, then bow, boomerang or hammer, then
		// plain weapons, so each item lands in at most one pool.
		for (Item item : ForgeRegistries.ITEMS.getValues()) {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);

			if (id == null)
				continue;

			String namespace = id.m_135827_();

			if (!VANILLA_ID.equals(namespace) && !MOD_ID.equals(namespace))
				continue;

			ItemStack stack = new ItemStack(item);

			if (stack.m_204117_(MOB_EQUIPMENT_BLACKLIST))
				continue;

			if (item instanceof ArmorItem armor) {
				EquipmentSlot slot = armor.m_266204_().m_266308_();

				switch (slot) {
				case HEAD -> HEAD_ITEMS.add(item);
				case CHEST -> CHEST_ITEMS.add(item);
				case LEGS -> LEGS_ITEMS.add(item);
				case FEET -> FEET_ITEMS.add(item);
				default -> {
				}
				}

				// Armor never falls through to the weapon checks, even when its slot is none of
				// the four armor slots.
				continue;
			}

			if (isShieldLike(stack)) {
				SHIELD_ITEMS.add(item);
				continue;
			}

			if (isBowLike(stack) || isBoomerangLike(stack) || isHammerLike(stack)) {
				SPECIAL_MAIN_HAND_ITEMS.add(item);
				continue;
			}

			if (isAllowedNormalMainHand(item))
				NORMAL_MAIN_HAND_ITEMS.add(item);
		}
	}

	private static void equipMainHand(Mob mob, RandomSource random) {
		if (!mob.m_21205_().m_41619_())
			return;

		boolean normalAvailable = !NORMAL_MAIN_HAND_ITEMS.isEmpty();
		boolean specialAvailable = !SPECIAL_MAIN_HAND_ITEMS.isEmpty();

		if (!normalAvailable && !specialAvailable)
			return;

		// With both pools filled, a draw below 0.18 picks the special pool; combined with the 0.35
		// gate and 0.55 main-hand chance that is about 0.35 × 0.55 × 0.18 ≈ 0.035 per mob.
		if (specialAvailable && (!normalAvailable || random.m_188501_() < SPECIAL_MAIN_HAND_SHARE)) {
			equipHand(mob, EquipmentSlot.MAINHAND, SPECIAL_MAIN_HAND_ITEMS, random, SPECIAL_WEAPON_DROP_CHANCE);
			return;
		}

		equipHand(mob, EquipmentSlot.MAINHAND, NORMAL_MAIN_HAND_ITEMS, random, NORMAL_WEAPON_DROP_CHANCE);
	}

	private static boolean equipArmor(Mob mob, EquipmentSlot slot, List<Item> items, RandomSource random) {
		// Returns false before any draw when the slot's stack fails m_41619_, so no random value
		// is consumed for that slot.
		if (!mob.m_6844_(slot).m_41619_())
			return false;

		if (items.isEmpty())
			return false;

		Item item = items.get(random.m_188503_(items.size()));

		if (item instanceof ArmorItem armor) {
			ItemStack stack = new ItemStack(item);

			damageSpawnedArmor(armor, stack, random);
			mob.m_8061_(slot, stack);

			// High-defense pieces, per isHighDefenseArmor, drop at HIGH_ARMOR_DROP_CHANCE only
			// when the stack passes m_41763_, the same check damageSpawnedArmor needs; other
			// stacks drop at NORMAL_ARMOR_DROP_CHANCE.
			if (isHighDefenseArmor(armor)) {
				if (stack.m_41763_())
					mob.m_21409_(slot, HIGH_ARMOR_DROP_CHANCE);
				else
					mob.m_21409_(slot, 0.0F);
			} else {
				mob.m_21409_(slot, NORMAL_ARMOR_DROP_CHANCE);
			}

			return true;
		}

		return false;
	}

	private static boolean equipHand(Mob mob, EquipmentSlot slot, List<Item> items, RandomSource random, float dropChance) {
		if (!mob.m_6844_(slot).m_41619_())
			return false;

		if (items.isEmpty())
			return false;

		Item item = items.get(random.m_188503_(items.size()));
		ItemStack stack = new ItemStack(item);

		mob.m_8061_(slot, stack);
		mob.m_21409_(slot, dropChance);
		return true;
	}

	/**
	 * Chooses how much durability a fresh armor stack keeps and stores maxDamage - remaining
	 * through m_41721_; stronger armor keeps less.
	 */
	private static void damageSpawnedArmor(ArmorItem armor, ItemStack stack, RandomSource random) {
		if (!stack.m_41763_())
			return;

		int maxDamage = stack.m_41776_();

		if (maxDamage <= 1)
			return;

		int defense = armor.m_40404_();
		float toughness = armor.m_40405_();
		int remaining;

		// Bands go from strongest to weakest: defense ≥ 6 or toughness ≥ 3 keeps 1–3, defense ≥ 4
		// or any toughness keeps 1–5, defense 3 keeps 2–8, anything weaker keeps a share of
		// maxDamage.
		if (defense >= 6 || toughness >= 3.0F)
			remaining = 1 + random.m_188503_(3);
		else if (defense >= 4 || toughness > 0.0F)
			remaining = 1 + random.m_188503_(5);
		else if (defense >= 3)
			remaining = 2 + random.m_188503_(7);
		else {
			// Weak armor keeps 20%–55% of maxDamage: for maxDamage 65, minimum is 13 and maximum
			// 35, so remaining falls in 13–35.
			int minimum = Math.max(1, (int) (maxDamage * 0.20F));
			int maximum = Math.max(minimum, (int) (maxDamage * 0.55F));

			remaining = minimum + random.m_188503_(maximum - minimum + 1);
		}

		remaining = Math.max(1, Math.min(maxDamage, remaining));
		stack.m_41721_(maxDamage - remaining);
	}

	private static boolean isHighDefenseArmor(ArmorItem armor) {
		return armor.m_40404_() >= 3 || armor.m_40405_() > 0.0F;
	}

	static boolean isAllowedNormalMainHand(Item item) {
		if (!(item instanceof SwordItem) && !(item instanceof AxeItem) && !(item instanceof PickaxeItem))
			return false;

		// Tiered swords, axes and pickaxes pass only when their tier's m_6604_ is no higher than
		// that of Tiers.DIAMOND.
		if (item instanceof TieredItem tiered)
			return tiered.m_43314_().m_6604_() <= Tiers.DIAMOND.m_6604_();

		return false;
	}

	static boolean isBowLike(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		Item item = stack.m_41720_();

		if (item instanceof BowItem)
			return true;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);

		// Items that are not BowItem count as bows only under this mod's namespace, by a use
		// animation of UseAnim.BOW; isShieldLike does the same with UseAnim.BLOCK.
		if (id != null && MOD_ID.equals(id.m_135827_()))
			return item.m_6164_(stack) == UseAnim.BOW;

		return false;
	}

	static boolean isShieldLike(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		Item item = stack.m_41720_();

		if (item instanceof ShieldItem)
			return true;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);

		if (id != null && MOD_ID.equals(id.m_135827_()))
			return item.m_6164_(stack) == UseAnim.BLOCK;

		return false;
	}

	static boolean isBoomerangLike(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		if (stack.m_204117_(MOB_BOOMERANG))
			return true;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

		if (id != null && MOD_ID.equals(id.m_135827_())) {
			String className = stack.m_41720_().getClass().getSimpleName().toLowerCase(Locale.ROOT);

			// Without the tag, mod items are matched by the lowercase simple class name suffix,
			// and both spellings are accepted.
			return className.endsWith("boomerangitem") || className.endsWith("bommerangitem");
		}

		return false;
	}

	static boolean isHammerLike(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		if (stack.m_204117_(MOB_HAMMER))
			return true;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

		if (id != null && MOD_ID.equals(id.m_135827_())) {
			String className = stack.m_41720_().getClass().getSimpleName().toLowerCase(Locale.ROOT);

			return className.endsWith("hammeritem");
		}

		return false;
	}

	static boolean isSilver(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		if (stack.m_204117_(SILVER_EQUIPMENT))
			return true;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

		if (id == null)
			return false;

		String path = id.m_135815_().toLowerCase(Locale.ROOT);
		String className = stack.m_41720_().getClass().getSimpleName().toLowerCase(Locale.ROOT);

		// Unlike the other predicates, this fallback accepts any namespace: a registry path
		// starting with silver_ or a class name starting with silver.
		return path.startsWith("silver_") || className.startsWith("silver");
	}

	private static boolean hasSilverEquipment(Mob mob) {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = mob.m_6844_(slot);

			if (isSilver(stack))
				return true;
		}

		return false;
	}

	static boolean isSupportedHumanoid(Mob mob) {
		return mob instanceof Zombie || mob instanceof AbstractSkeleton || mob instanceof AbstractPiglin || mob instanceof AbstractIllager;
	}
}
