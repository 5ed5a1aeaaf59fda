package net.mcreator.themangonewadventmod.mobitem;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// Routes how mobs use held items from other mods.
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, IronsCastSession> IRONS_CASTS = new ConcurrentHashMap<>();
	private static final Map<UUID, ResourceLocation> LAST_ENTRY_ITEM = new ConcurrentHashMap<>();

	public interface Adapter {
		boolean supports(ItemStack stack);

		boolean tick(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack);
	}

	private static final List<Adapter> ADAPTERS = new CopyOnWriteArrayList<>();

	private record HandChoice(InteractionHand hand) {
	}

	public static void tickExternalMob(Mob mob) {
		if (mob == null || !mob.m_6084_() || mob.m_9236_().m_5776_()) {
			return;
		}
		if (!hasExternalActivity(mob)) {
			return;
		}

		sanitizeManagedSyntheticTarget(mob);

		CompoundTag data = mob.getPersistentData();
		if (data.m_128451_("MangoExternalNativeLastTick") == mob.f_19797_) {
			return;
		}
		data.m_128405_("MangoExternalNativeLastTick", mob.f_19797_);

		tickDown(data, "MangoExternalNativeCooldown");
		tickDown(data, "MangoTidalRightCooldown");
		tickDown(data, "MangoTidalLeftCooldown");
		tickDown(data, "MangoMutantShieldAttackCooldown");
		tickDown(data, "MangoTwilightUtilityCooldown");
		tickDown(data, "MangoCandyHookCooldown");
		tickDown(data, "MangoAtomModeCooldown");
		tickDown(data, "MangoDesolateDaggerCooldown");
		tickDown(data, "MangoAlexsCavesExtinctionReturnWatch");
		tickDown(data, "MangoAlexsCavesBurrowingArrowCooldown");
		tickDown(data, "MangoLegendarySoulParryTicks");
		tickDown(data, "MangoLegendaryProxyGap");
		tickDown(data, "MangoMowzieProxyGap");
		tickDown(data, "MangoMowzieBlowgunGuard");
		tickDown(data, "MangoMowzieEarthrendGap");
		tickDown(data, "MangoMowzieEarthrendPillarCooldown");
		tickDown(data, "MangoMowzieEarthrendNoFall");
		tickDown(data, "MangoMowzieNagaGap");
		tickDown(data, "MangoMowzieSunsGap");

		tickTwilightFortificationState(mob, data);
		syncTwilightLoyalZombieTargets(mob);
		tickItemCooldowns(mob);
		tickIronsSpellCooldowns(mob);
		cleanupThrownLifecycle(mob);
		cleanupTidalHook(mob);
		cleanupReturnedAlexsCavesExtinctionSpears(mob, data);
		trackAlexsCavesExtinctionSpiritOwner(mob);
		disableAlexsCavesCandyHookActive(mob, data);

		if (tickTidalClawsActive(mob, data))
			return;
		if (tickNativeRush(mob))
			return;
		if (tickLegendaryScytheDash(mob, data))
			return;
		if (tickLegendaryProxyUse(mob, data))
			return;
		if (tickMowzieAxeWindup(mob, data))
			return;
		if (tickMowzieEarthrendBoulder(mob, data))
			return;
		if (tickMowzieEarthrendTunnel(mob, data))
			return;
		if (tickMowzieEarthrendPillar(mob, data))
			return;
		if (tickMowzieNagaBackstab(mob, data))
			return;
		if (tickMowzieSunsSession(mob, data))
			return;
		if (tickMowzieNativeAbility(mob, data))
			return;
		if (tickMowzieProxyUse(mob, data))
			return;
		if (tickIronsActiveCast(mob, data))
			return;
		if (tickAlexsCavesGalenaSession(mob, data))
			return;
		if (tickActiveUse(mob, data))
			return;

		if (tryAlexsCavesBurrowingArrowBowAI(mob, data))
			return;

		// Sun's Blessing runs before the hand choice, so it works even when no held
		// item is bridge-managed.
		if (hasMowzieSunsBlessingEffect(mob)
				&& findMowzieSunsBlessingHand(mob) == null) {
			LivingEntity sunTarget = mob.m_5448_();
			if (isForbiddenSyntheticTarget(mob, sunTarget)) {
				mob.m_6710_(null);
				mob.m_21573_().m_26573_();
				sunTarget = null;
			}
			if (!isValidCombatTarget(mob, sunTarget)) {
				sunTarget = null;
			}
			ItemStack sunStack = createMowzieSunsBlessingAbilityStack();
			if (!sunStack.m_41619_()) {
				if (sunTarget != null) {
					faceTarget(mob, sunTarget);
				}
				double sunDistance = sunTarget == null
						? Double.POSITIVE_INFINITY
						: Math.sqrt(mob.m_20280_(sunTarget));
				tickMowzieSunsCombatAI(
						mob,
						sunTarget,
						InteractionHand.MAIN_HAND,
						sunStack,
						data,
						sunDistance);
				return;
			}
		}

		HandChoice choice = chooseHand(mob);
		if (choice == null) {
			stopNativeUse(mob, data);
			return;
		}

		InteractionHand hand = choice.hand();
		ItemStack stack = mob.m_21120_(hand);
		LivingEntity target = mob.m_5448_();
		if (isForbiddenSyntheticTarget(mob, target)) {
			mob.m_6710_(null);
			mob.m_21573_().m_26573_();
			target = null;
		}
		if (!isValidCombatTarget(mob, target)) {
			target = null;
		}

		if (target != null && target.m_6084_() && !target.m_213877_()) {
			faceTarget(mob, target);
		}

		ResourceLocation entryId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		ResourceLocation previousEntry = LAST_ENTRY_ITEM.put(mob.m_20148_(), entryId);
		if (!data.m_128471_("MangoExternalV32Seen") || (entryId != null && !entryId.equals(previousEntry))) {
			data.m_128379_("MangoExternalV32Seen", true);
			diagnostic("[MANGO-MOB-NATIVE-V33] ENTRY item=" + entryId
					+ " mob=" + mob.m_6095_()
					+ " shiftSensitive=" + isShiftSensitive(stack));
		}

		// The candy hook and primitive club only stop any ongoing item use here.
		if (isAlexsCavesCandyHook(stack)
				|| isAlexsCavesPrimitiveClub(stack)) {
			if (mob.m_6117_()) {
				mob.m_5810_();
			}
			return;
		}

		if (requiresCombatTarget(stack) && !isValidCombatTarget(mob, target)) {
			cancelTargetRequiredActivity(mob, data, stack, "no-valid-ai-target");
			return;
		}

		// Exact Legendary Monsters player-only proxies run before any generic activation.
		if (tryLegendaryExactPlayerProxyAI(mob, target, hand, stack, data)) {
			return;
		}
		// Mowzie player abilities stay off the generic item path.
		if (tryMowziePlayerAbilityAI(mob, target, hand, stack, data)) {
			return;
		}
		// Exact Alex's Caves held-item uses.
		if (tryAlexsCavesExactHeldUseAI(mob, target, hand, stack, data)) {
			return;
		}
		// Cataclysm Soul Render gets its own combat loop instead of the generic action.
		if (isCataclysmSoulRender(stack)) {
			tickCataclysmSoulRenderCombatAI(mob, target, hand, stack, data);
			return;
		}
		// Registered adapters get the first chance at the remaining items.
		for (Adapter adapter : ADAPTERS) {
			try {
				if (adapter.supports(stack) && adapter.tick(mob, target, hand, stack)) {
					return;
				}
			} catch (Throwable ignored) {
			}
		}

		if (isIronsSpellContainer(stack)) {
			if (target != null && target.m_6084_() && !target.m_213877_()
					&& data.m_128451_("MangoExternalNativeCooldown") <= 0
					&& tryStartIronsCast(mob, target, hand, stack, data)) {
				return;
			}
			if (IRONS_CASTS.containsKey(mob.m_20148_())) {
				return;
			}
			// Without an active cast the item falls through to the paths below.
		}

		if (tryLegendaryRequestedNative(mob, target, hand, stack, data)) {
			return;
		}

		if (isConsumable(stack)) {
			tickConsumable(mob, hand, stack, data);
			return;
		}

		if (tryTwilightForestUtility(mob, target, hand, stack, data)) {
			return;
		}

		if (isMutantMoreShulkerShield(stack)) {
			tickBlocking(mob, target, hand, stack, data);
			return;
		}

		if (isBlockingItem(stack)) {
			tickBlocking(mob, target, hand, stack, data);
			return;
		}
		data.m_128379_("MangoExternalNativeBlocking", false);

		if ((target == null || !target.m_6084_() || target.m_213877_())
				&& tryTargetlessGroundNative(mob, hand, stack, data)) {
			return;
		}

		if (target == null || !target.m_6084_() || target.m_213877_()) {
			resetGunsWithoutRosesUse(mob);
			return;
		}

		if (!mob.m_142582_(target) && !allowsAlexsCavesThroughWallUse(stack)) {
			resetGunsWithoutRosesUse(mob);
			return;
		}

		if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && !isItemOnCooldown(mob, stack)
				&& tryAirLeftClickNative(mob, target, hand, stack, data)) {
			return;
		}
		if (tryTargetedGroundNative(mob, target, hand, stack, data)) {
			return;
		}
		// Cataclysm Tidal Claws gets its own combat loop before generic melee handling.
		if (isTidalClaws(stack)) {
			tickTidalClawsCombatAI(mob, target, hand, stack, data);
			return;
		}
		if (tryMutantMoreCombatNative(mob, target, hand, stack, data)) {
			return;
		}
		if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && !isItemOnCooldown(mob, stack)
				&& tryKnownInstantMobNative(mob, target, hand, stack, data)) {
			return;
		}
		if (tryOccasionalAtomModeSwitch(mob, target, hand, stack, data)) {
			return;
		}
		if (data.m_128451_("MangoExternalNativeCooldown") <= 0 && !isItemOnCooldown(mob, stack)
				&& tryAirRightCompatibleNative(mob, target, hand, stack, data)) {
			return;
		}

		double distance = Math.sqrt(mob.m_20280_(target));
		double range = nativeRange(stack);
		if (distance > range) {
			resetGunsWithoutRosesUse(mob);
			mob.m_21573_().m_5624_(target, 1.05D);
			return;
		}

		faceTarget(mob, target);
		maintainCombatDistance(mob, target, stack, distance);
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack)) {
			return;
		}
		if (isBrontes(stack) && isThrownLifecycleActive(mob)) {
			return;
		}

		if (isGunsWithoutRosesGun(stack)) {
			if (!tickGunsWithoutRosesNative(mob, target, hand, stack)) {
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_NATIVE failed item="
						+ ForgeRegistries.ITEMS.getKey(stack.m_41720_())
						+ " class=" + stack.m_41720_().getClass().getName());
				data.m_128405_("MangoExternalNativeCooldown", 12);
			}
			return;
		}

		// Vanilla NBT interactives go before the generic LivingEntity path.
		if (tryVanillaNativeMobPress(mob, target, hand, stack, data)) {
			return;
		}

		boolean shifted = shouldUseShiftVariant(mob, target, stack, data);
		if (shifted && isInstantShiftPreferred(stack)
				&& tryInstantShiftAction(mob, target, hand, stack, data)) {
			return;
		}

		// Items with a real LivingEntity activation are tried first.
		if (canUseAsActualLivingEntity(stack) && startNativeUse(mob, target, hand, stack, shifted)) {
			return;
		}

		if (invokeMobCompatibleNamedAction(mob, target, hand, stack, false)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand,
					poseMode(stack, false), 10);
			applyUseCooldown(mob, stack, procedureCooldown(stack));
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		if (invokeLinkedNativeProcedure(mob, target, hand, stack)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, shifted), 10);
			applyUseCooldown(mob, stack, procedureCooldown(stack));
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		if (invokeBytecodeNativeEntityFallback(mob, target, stack,
				recommendedHoldTicks(mob, stack), shifted)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, shifted), 10);
			applyUseCooldown(mob, stack, procedureCooldown(stack));
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		if (invokeActualMobSwingHook(mob, target, hand, stack)) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			applyUseCooldown(mob, stack, 20);
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return;
		}

		// No usable entry point: log at most every 40 ticks and back off.
		long lastNoPath = data.m_128454_("MangoMobNativeV32NoPathTick");
		if (mob.f_19797_ - lastNoPath >= 40L || lastNoPath <= 0L) {
			data.m_128356_("MangoMobNativeV32NoPathTick", mob.f_19797_);
			diagnostic("[MANGO-MOB-NATIVE-V33] NO_NATIVE_PATH item=" + entryId
					+ " class=" + stack.m_41720_().getClass().getName()
					+ " mob=" + mob.m_6095_()
					+ " reason=player-only-or-no-livingentity-compatible-entrypoint");
		}
		data.m_128405_("MangoExternalNativeCooldown", 12);
	}
	static boolean runtimeShiftSensitive(ItemStack stack) {
		return isShiftSensitive(stack);
	}

	static int runtimeCooldownHint(ItemStack stack) {
		return Math.max(4, procedureCooldown(stack));
	}

	static ItemStack runtimeSyntheticAmmo(ItemStack stack) {
		return syntheticAmmoFor(stack);
	}

	static void sendRuntimeVisual(Mob mob, InteractionHand hand, ItemStack stack, int ticks) {
		ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack), Math.max(4, ticks));
	}

	static void sendRuntimeStop(Mob mob) {
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, InteractionHand.MAIN_HAND, 0, 1);
	}

	private static HandChoice chooseHand(Mob mob) {
		ItemStack main = mob.m_21205_();
		ItemStack off = mob.m_21206_();
		boolean mainManaged = isBridgeManagedItem(main);
		boolean offManaged = isBridgeManagedItem(off);
		if (!mainManaged && !offManaged) {
			return null;
		}
		if (!mainManaged) {
			return new HandChoice(InteractionHand.OFF_HAND);
		}
		if (!offManaged) {
			return new HandChoice(InteractionHand.MAIN_HAND);
		}
		CompoundTag data = mob.getPersistentData();
		LivingEntity target = mob.m_5448_();
		if (isPriorityOffhandUtility(off, mob, target) && !isItemOnCooldown(mob, off)) {
			return new HandChoice(InteractionHand.OFF_HAND);
		}
		boolean mainCooling = isItemOnCooldown(mob, main);
		boolean offCooling = isItemOnCooldown(mob, off);
		if (mainCooling != offCooling) {
			return new HandChoice(mainCooling ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
		}
		// Every 20 ticks the cycle advances; one step in three picks the offhand.
		int cycle = data.m_128451_("MangoExternalHandCycle");
		if (mob.f_19797_ % 20 == 0) {
			data.m_128405_("MangoExternalHandCycle", cycle + 1);
		}
		return new HandChoice(Math.floorMod(cycle, 3) == 2 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
	}

	private static boolean isPriorityOffhandUtility(ItemStack stack, Mob mob, LivingEntity target) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) {
			return false;
		}
		if ("twilightforest".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if (path.contains("fortification") || path.contains("zombie") || path.contains("undead")) {
				return mob.m_21223_() <= mob.m_21233_() * 0.50F;
			}
			if (path.contains("lifedrain")) {
				return target != null && mob.m_21223_() <= mob.m_21233_() * 0.80F;
			}
			if (path.contains("peacock") || path.contains("fan")) {
				return target != null;
			}
		}
		return false;
	}

	private static boolean requiresCombatTarget(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) {
			return false;
		}
		String ns = id.m_135827_();
		String path = id.m_135815_();
		if ("twilightforest".equals(ns)
				&& (path.contains("fortification") || path.contains("zombie_scepter") || path.contains("undead_scepter"))) {
			return false;
		}
		if ("fromtheshadows".equals(ns)
				&& (path.equals("thirst_for_blood") || path.equals("thirstforblood"))) {
			return true;
		}
		if ("legendary_monsters".equals(ns)
				&& (path.equals("atom_splitter") || path.equals("the_tesseract")
						|| path.equals("the_great_frost") || path.equals("monstrous_anchor")
						|| path.equals("mossy_hammer") || path.equals("withered_scythe")
						|| path.equals("wand_of_clouds") || path.equals("dinosaur_bone_club")
						|| path.equals("soul_great_sword") || path.equals("resurrected_javelin")
						|| path.equals("buckler_of_annihilation") || path.equals("chorus_cannon")
						|| path.equals("sand_cannon") || path.equals("knight_summoner")
						|| path.equals("guard_summoner") || path.equals("entity_warper"))) {
			return true;
		}
		if ("alexscaves".equals(ns)
				&& (path.equals("raygun") || path.equals("extinction_spear") || path.equals("dreadbow")
						|| path.equals("galena_gauntlet") || path.equals("depth_charge") || path.equals("shot_gum")
						|| path.equals("sea_staff") || path.equals("desolate_dagger") || path.equals("limestone_spear")
						|| path.equals("frostmint_spear") || path.equals("ink_bomb") || path.equals("glow_ink_bomb")
						|| path.equals("sugar_staff"))) {
			return true;
		}
		if ("cataclysm".equals(ns)
				&& (path.equals("soul_render") || path.equals("tidal_claws")
						|| path.equals("infernal_forge") || path.equals("void_forge") || path.equals("void_core")
						|| path.equals("ancient_spear") || path.equals("gauntlet_of_bulwark")
						|| path.equals("gauntlet_of_maelstrom") || path.equals("bulwark_of_the_flame")
						|| path.equals("coral_bardiche") || path.equals("void_assault_shoulder_weapon")
						|| path.equals("wither_assault_shoulder_weapon")
						|| path.contains("incinerator") || path.contains("immolator")
						|| path.contains("annihilator") || path.contains("ceraunus") || path.contains("brontes")
						|| path.contains("astrape") || path.contains("cursed_bow") || path.contains("wrath_of_the_desert"))) {
			return true;
		}
		if ("mowziesmobs".equals(ns)
				&& (path.contains("axe") || path.contains("gauntlet") || path.contains("crystal")
						|| path.contains("blowgun") || path.contains("staff") || path.contains("blessing"))) {
			return true;
		}
		if ("mutantmore".equals(ns)
				&& (path.contains("leafblower") || path.contains("jungle_zombie_arm"))) {
			return true;
		}
		if ("twilightforest".equals(ns)
				&& (path.contains("lifedrain") || path.contains("peacock") || path.contains("fan")
						|| path.contains("block_and_chain") || path.contains("ice_bomb"))) {
			return true;
		}
		if (stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem
				|| stack.m_41720_() instanceof TridentItem || stack.m_41720_() instanceof ProjectileWeaponItem) {
			return true;
		}
		UseAnim anim = stack.m_41780_();
		if (anim == UseAnim.BOW || anim == UseAnim.CROSSBOW || anim == UseAnim.SPEAR) {
			return true;
		}
		return path.contains("bow") || path.contains("gun") || path.contains("shotgun")
				|| path.contains("rifle") || path.contains("blaster") || path.contains("launcher")
				|| path.contains("spear") || path.contains("hook") || path.contains("dagger")
				|| path.contains("ceraunus") || path.contains("brontes") || path.contains("astrape")
				|| path.contains("immolator") || path.contains("annihilator")
				|| path.contains("leafblower") || path.contains("jungle_zombie_arm");
	}

	private static boolean isLivingChannelUse(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) {
			return false;
		}
		if ("alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_())) {
			return true;
		}
		return "twilightforest".equals(id.m_135827_())
				&& id.m_135815_().contains("lifedrain");
	}
}
