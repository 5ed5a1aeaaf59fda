/*
 * Keeps mob equipment from dropping on death unless it passes an allow policy. When a mob dies on
 * the server, onLivingDeath checks every equipment slot through canDropEquippedItem. For each
 * refused stack it zeroes that slot's drop chance and stores a copy of the stack for the entity.
 * onLivingDrops must run after that for the same entity: it takes the stored copies and removes
 * matching item entities from the drop list, by count. The policy checks item tags first, then the
 * namespace. Vanilla equipment is judged by item class. This mod's items pass only when a recipe
 * makes them, they override none of the listed gameplay methods, and they are either at most iron
 * tier or armor named for a low-tier material. Recipe outputs are cached per server, and both
 * caches are cleared when the server stops.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = MobEquipmentDropHandler.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobEquipmentDropHandler {

	public static final String MOD_ID = "the_mango_new_advent_mod";

	/**
	 * Item tags that override the rest of the policy. The blocked tag is checked first, so an item
	 * carrying both tags is refused.
	 */
	private static final TagKey<Item> FORCE_ALLOW = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "mob_equipment_drop_allowed"));
	private static final TagKey<Item> FORCE_BLOCK = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(MOD_ID, "mob_equipment_drop_blocked"));

	/**
	 * Copies of refused stacks, keyed by the dying entity; they are filled at death and consumed
	 * by the drops event. The weak keys let an entry whose drops event never comes be collected
	 * along with its entity.
	 */
	private static final Map<LivingEntity, List<ItemStack>> BLOCKED_EQUIPMENT_SNAPSHOTS =
			Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * Set of items produced by any recipe. It is built per server on first lookup and reused until
	 * that server stops.
	 */
	private static final Map<MinecraftServer, Set<Item>> CRAFTABLE_OUTPUT_CACHE =
			Collections.synchronizedMap(new WeakHashMap<>());

	private MobEquipmentDropHandler() {
	}

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		LivingEntity living = event.getEntity();

		// Only mobs on the server side are handled; other living entities, players included, keep
		// their normal drops.
		if (!(living instanceof Mob mob) || mob.m_9236_().m_5776_()) {
			return;
		}

		List<ItemStack> blocked = new ArrayList<>();

		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = mob.m_6844_(slot);

			if (stack.m_41619_()) {
				continue;
			}

			// A refused stack is copied before its slot drop chance is set to zero, so the
			// snapshot keeps the original item and count for the drops pass.
			if (!canDropEquippedItem(mob, stack)) {
				blocked.add(stack.m_41777_());
				mob.m_21409_(slot, 0.0F);
			}
		}

		// An empty result also clears any stale snapshot left for this entity, so the drops pass
		// finds nothing to strip.
		if (blocked.isEmpty()) {
			BLOCKED_EQUIPMENT_SNAPSHOTS.remove(living);
		} else {
			BLOCKED_EQUIPMENT_SNAPSHOTS.put(living, blocked);
		}
	}

	@SubscribeEvent
	public static void onLivingDrops(LivingDropsEvent event) {
		LivingEntity living = event.getEntity();

		if (living.m_9236_().m_5776_()) {
			return;
		}

		// Removing the snapshot makes it single-use: a second drops event for the same entity
		// strips nothing.
		List<ItemStack> blocked = BLOCKED_EQUIPMENT_SNAPSHOTS.remove(living);
		if (blocked == null || blocked.isEmpty()) {
			return;
		}

		Collection<ItemEntity> drops = event.getDrops();

		// Each refused stack removes up to its own count across all matching drops. Example: a
		// snapshot count of 5 against matching drops of 3 and 4 removes the 3-stack whole, then
		// shrinks the 4-stack to 2.
		for (ItemStack forbidden : blocked) {
			int remaining = forbidden.m_41613_();

			Iterator<ItemEntity> iterator = drops.iterator();
			while (iterator.hasNext() && remaining > 0) {
				ItemEntity itemEntity = iterator.next();
				ItemStack dropped = itemEntity.m_32055_();

				if (!ItemStack.m_150942_(forbidden, dropped)) {
					continue;
				}

				int remove = Math.min(remaining, dropped.m_41613_());
				remaining -= remove;

				// A partly consumed drop is shrunk and set back on its entity, so the entity holds
				// the reduced stack.
				if (remove >= dropped.m_41613_()) {
					iterator.remove();
				} else {
					dropped.m_41774_(remove);
					itemEntity.m_32045_(dropped);
				}
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		// Both caches are cleared here so data tied to the stopping server does not carry over
		// into a later server in the same process.
		CRAFTABLE_OUTPUT_CACHE.remove(event.getServer());
		BLOCKED_EQUIPMENT_SNAPSHOTS.clear();
	}

	/**
	 * Decision order: the blocked tag refuses, then the allowed tag accepts. After that,
	 * unregistered items are refused, vanilla items go by class, other mods' items are refused,
	 * and this mod's items go through the low-tier checks.
	 */
	private static boolean canDropEquippedItem(Mob mob, ItemStack stack) {
		if (stack.m_204117_(FORCE_BLOCK)) {
			return false;
		}

		if (stack.m_204117_(FORCE_ALLOW)) {
			return true;
		}

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) {
			return false;
		}

		Item item = stack.m_41720_();

		if ("minecraft".equals(id.m_135827_())) {
			return isNormalVanillaEquipment(item);
		}

		if (!MOD_ID.equals(id.m_135827_())) {
			return false;
		}

		return isAllowedMangoLowTierEquipment(mob, stack, id);
	}

	/**
	 * Class test only: any tiered tool or weapon, armor, bow, crossbow, trident, shield, elytra,
	 * shears, rod or flint and steel counts, whatever its material.
	 */
	private static boolean isNormalVanillaEquipment(Item item) {
		return item instanceof TieredItem
				|| item instanceof ArmorItem
				|| item instanceof BowItem
				|| item instanceof CrossbowItem
				|| item instanceof TridentItem
				|| item instanceof ShieldItem
				|| item instanceof ElytraItem
				|| item instanceof ShearsItem
				|| item instanceof FishingRodItem
				|| item instanceof FlintAndSteelItem;
	}

	/**
	 * All three rules must hold: a recipe makes the item, it has no custom behavior overrides, and
	 * it is either a tiered item whose level is no higher than iron's or armor whose id path names
	 * a low-tier material. Anything else is refused.
	 */
	private static boolean isAllowedMangoLowTierEquipment(Mob mob, ItemStack stack, ResourceLocation id) {
		Item item = stack.m_41720_();

		if (!hasCraftingOrProcessingRecipe(mob, item)) {
			return false;
		}

		if (hasCustomGameplayHooks(item)) {
			return false;
		}

		if (item instanceof TieredItem tiered) {
			return tiered.m_43314_().m_6604_() <= Tiers.IRON.m_6604_();
		}

		if (item instanceof ArmorItem) {
			return hasLowTierArmorName(id.m_135815_());
		}

		return false;
	}

	private static boolean hasLowTierArmorName(String path) {
		return hasToken(path, "leather")
				|| hasToken(path, "wood")
				|| hasToken(path, "wooden")
				|| hasToken(path, "stone")
				|| hasToken(path, "flint")
				|| hasToken(path, "chain")
				|| hasToken(path, "chainmail")
				|| hasToken(path, "copper")
				|| hasToken(path, "bronze")
				|| hasToken(path, "gold")
				|| hasToken(path, "golden")
				|| hasToken(path, "iron");
	}

	/**
	 * Matches the token only as a whole underscore-separated word. For example, "iron_chestplate"
	 * matches "iron" by its prefix, while "ironwood_helmet" matches neither "iron" nor "wood".
	 */
	private static boolean hasToken(String path, String token) {
		return path.equals(token)
				|| path.startsWith(token + "_")
				|| path.endsWith("_" + token)
				|| path.contains("_" + token + "_");
	}

	/**
	 * Without a server the item counts as having no recipe, and so it is refused.
	 */
	private static boolean hasCraftingOrProcessingRecipe(Mob mob, Item item) {
		MinecraftServer server = mob.m_20194_();
		if (server == null) {
			return false;
		}

		Set<Item> craftable = CRAFTABLE_OUTPUT_CACHE.get(server);
		if (craftable == null) {
			craftable = buildCraftableOutputSet(server);
			CRAFTABLE_OUTPUT_CACHE.put(server, craftable);
		}

		return craftable.contains(item);
	}

	/**
	 * Collects the result item of every loaded recipe. A recipe whose result lookup throws is
	 * skipped, and empty results add nothing.
	 */
	private static Set<Item> buildCraftableOutputSet(MinecraftServer server) {
		Set<Item> result = new HashSet<>();

		for (Recipe<?> recipe : server.m_129894_().m_44051_()) {
			ItemStack output;

			try {
				output = recipe.m_8043_(server.m_206579_());
			} catch (Throwable ignored) {
				continue;
			}

			if (!output.m_41619_()) {
				result.add(output.m_41720_());
			}
		}

		return result;
	}

	/**
	 * Probes each listed method by name through reflection; a single custom override among them is
	 * enough to refuse the item.
	 */
	private static boolean hasCustomGameplayHooks(Item item) {
		Class<?> type = item.getClass();

		return customOverride(type, "use", Level.class, Player.class, InteractionHand.class)
				|| customOverride(type, "useOn", UseOnContext.class)
				|| customOverride(type, "releaseUsing", ItemStack.class, Level.class, LivingEntity.class, int.class)
				|| customOverride(type, "onUseTick", Level.class, LivingEntity.class, ItemStack.class, int.class)
				|| customOverride(type, "finishUsingItem", ItemStack.class, Level.class, LivingEntity.class)
				|| customOverride(type, "interactLivingEntity", ItemStack.class, Player.class, LivingEntity.class, InteractionHand.class)
				|| customOverride(type, "hurtEnemy", ItemStack.class, LivingEntity.class, LivingEntity.class)
				|| customOverride(type, "inventoryTick", ItemStack.class, Level.class, Entity.class, int.class, boolean.class);
	}

	/**
	 * getMethod finds public methods, inherited ones included, so the declaring class shows which
	 * implementation is in force. An owner in the vanilla item package or among the listed base
	 * classes counts as no override, and so does a missing method. Any other reflection failure is
	 * treated as an override, so the item is refused.
	 */
	private static boolean customOverride(Class<?> type, String methodName, Class<?>... parameterTypes) {
		try {
			Method method = type.getMethod(methodName, parameterTypes);
			Class<?> owner = method.getDeclaringClass();

			String ownerName = owner.getName();
			if (ownerName.startsWith("net.minecraft.world.item.")) {
				return false;
			}

			if (owner == Item.class
					|| owner == TieredItem.class
					|| owner == SwordItem.class
					|| owner == AxeItem.class
					|| owner == PickaxeItem.class
					|| owner == ShovelItem.class
					|| owner == HoeItem.class
					|| owner == ArmorItem.class
					|| owner == ProjectileWeaponItem.class
					|| owner == BowItem.class
					|| owner == CrossbowItem.class
					|| owner == TridentItem.class
					|| owner == ShieldItem.class) {
				return false;
			}

			return true;
		} catch (NoSuchMethodException ignored) {
			return false;
		} catch (Throwable ignored) {
			return true;
		}
	}
}
