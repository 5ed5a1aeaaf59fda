package net.mcreator.themangonewadventmod.mobitem;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Routes mob item use to items from external mods.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, NativeUseSession> ACTIVE_USES = new ConcurrentHashMap<>();

	private enum NativeUseMode {
		RELEASE, FINISH, CHANNEL
	}

	private record NativeUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, int goalTicks,
			NativeUseMode mode, boolean shifted) {
	}

	private static boolean isLobbedShoulderMode(ItemStack stack, boolean shifted) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"cataclysm".equals(id.m_135827_()))
			return false;
		if ("void_assault_shoulder_weapon".equals(id.m_135815_()))
			return true;
		return shifted && "wither_assault_shoulder_weapon".equals(id.m_135815_());
	}

	private static double nativeRange(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0.0;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if ("raygun".equals(path))
				return 25.0;
			if ("dreadbow".equals(path))
				return 48.0;
			if ("extinction_spear".equals(path))
				return 30.0;
			if ("limestone_spear".equals(path) || "frostmint_spear".equals(path))
				return 26.0;
			if ("galena_gauntlet".equals(path))
				return 30.0;
			if ("depth_charge".equals(path) || "shot_gum".equals(path))
				return 24.0;
			if ("ink_bomb".equals(path) || "glow_ink_bomb".equals(path))
				return 22.0;
			if ("sugar_staff".equals(path))
				return 28.0;
			if ("candy_cane_hook".equals(path))
				return 0.0;
		}
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			if ("ceraunus".equals(id.m_135815_()))
				return 38.0;
			if ("brontes".equals(id.m_135815_()) || "astrape".equals(id.m_135815_()))
				return 26.0;
		}
		Item item = stack.m_41720_();
		if (item == Items.f_42521_ || item == Items.f_42452_ || item == Items.f_42584_ || item == Items.f_42612_
				|| item == Items.f_42736_ || item == Items.f_42739_)
			return 24.0;
		if (isContinuousMeleeUse(stack))
			return 3.25;
		if (isLikelyRangedWeapon(stack))
			return 32.0;
		return 8.0;
	}

	private static void maintainCombatDistance(Mob mob, LivingEntity target, ItemStack stack, double distance) {
		if (mob == null || target == null || stack == null || stack.m_41619_())
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_()) && "sugar_staff".equals(id.m_135815_()))
			return;
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			if (isContinuousMeleeUse(stack)) {
				if (distance > 1.65D) {
					mob.m_21573_().m_5624_(target, 1.18D);
				} else if (distance < 0.95D) {
					Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D,
							mob.m_20189_() - target.m_20189_());
					if (away.m_82556_() > 1.0E-5D) {
						away = away.m_82541_().m_82490_(0.75D);
						mob.m_21573_().m_26519_(mob.m_20185_() + away.f_82479_, mob.m_20186_(),
								mob.m_20189_() + away.f_82481_, 0.85D);
					}
				} else {
					holdCombatPosition(mob);
				}
				return;
			}
			double catRange = nativeRange(stack);
			if (catRange >= 20.0D) {
				final double preferredMin = "ceraunus".equals(id.m_135815_()) ? 12.0D : 5.5D;
				final double preferredMax = "ceraunus".equals(id.m_135815_()) ? 34.0D
						: "brontes".equals(id.m_135815_()) || "astrape".equals(id.m_135815_()) ? 23.0D : 18.0D;
				if (distance < preferredMin) {
					Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D,
							mob.m_20189_() - target.m_20189_());
					if (away.m_82556_() > 1.0E-5D) {
						away = away.m_82541_().m_82490_(3.0D);
						mob.m_21573_().m_26519_(mob.m_20185_() + away.f_82479_, mob.m_20186_(),
								mob.m_20189_() + away.f_82481_, 1.05D);
					}
				} else if (distance > preferredMax) {
					mob.m_21573_().m_5624_(target, 1.0D);
				} else {
					holdCombatPosition(mob);
				}
			} else if (distance > 3.0D) {
				mob.m_21573_().m_5624_(target, 1.1D);
			} else {
				holdCombatPosition(mob);
			}
			return;
		}
		if (!isLikelyRangedWeapon(stack))
			return;
		double range = nativeRange(stack);
		if (range < 20.0D)
			return;
		final double preferredMin = 5.5D;
		final double preferredMax = 18.0D;
		if (distance < preferredMin) {
			Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D, mob.m_20189_() - target.m_20189_());
			if (away.m_82556_() > 1.0E-5D) {
				away = away.m_82541_().m_82490_(3.0D);
				mob.m_21573_().m_26519_(mob.m_20185_() + away.f_82479_, mob.m_20186_(),
						mob.m_20189_() + away.f_82481_, 1.05D);
			}
		} else if (distance > preferredMax) {
			mob.m_21573_().m_5624_(target, 1.0D);
		} else {
			holdCombatPosition(mob);
		}
	}

	private static void holdCombatPosition(Mob mob) {
		if (!mob.m_21573_().m_26571_())
			mob.m_21573_().m_26573_();
	}

	private static void faceTarget(Mob mob, LivingEntity target) {
		if (target == null || !target.m_6084_() || target.m_213877_())
			return;
		Vec3 from = mob.m_146892_();
		Vec3 to = target.m_146892_();
		Vec3 d = to.m_82546_(from);
		double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
		if (d.m_82556_() <= 1.0E-8D)
			return;
		float yaw = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * (180D / Math.PI)) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(d.f_82480_, horizontal) * (180D / Math.PI));
		try {
			mob.m_21563_().m_24960_(target, 360.0F, 360.0F);
		} catch (Throwable ignored) {
		}
		mob.m_146922_(yaw);
		mob.m_146926_(pitch);
		mob.m_5616_(yaw);
		mob.m_5618_(yaw);
		mob.f_20884_ = yaw;
	}

	private static boolean tryAlexsCavesExactHeldUseAI(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		boolean spear = "extinction_spear".equals(path) || "limestone_spear".equals(path)
				|| "frostmint_spear".equals(path);
		boolean raygun = "raygun".equals(path);
		boolean galena = "galena_gauntlet".equals(path);
		if (!spear && !raygun && !galena)
			return false;
		if (!isValidCombatTarget(mob, target))
			return true;
		if (galena) {
			if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
				return true;
			return invokeAlexsCavesGalenaGauntletNative(mob, target, hand, stack);
		}
		double distance = Math.sqrt(mob.m_20280_(target));
		if ("extinction_spear".equals(path) && distance <= 3.25)
			return true;
		boolean throughWall = raygun && allowsAlexsCavesThroughWallUse(stack);
		if (!throughWall && !mob.m_142582_(target)) {
			mob.m_21573_().m_5624_(target, 1.05D);
			return true;
		}
		double range = nativeRange(stack);
		if (distance > range) {
			mob.m_21573_().m_5624_(target, 1.05D);
			return true;
		}
		faceTarget(mob, target);
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
			return true;
		if (spear)
			return startAlexsCavesSpearUse(mob, target, hand, stack, distance);
		return startNativeUse(mob, target, hand, stack, false);
	}

	private static boolean startAlexsCavesSpearUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			double distance) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()) || !isValidCombatTarget(mob, target))
			return false;
		int distanceHold = Mth.m_14045_((int) Math.round(Math.max(0.0D, distance - 4.0D) * 1.25D), 0, 18);
		int goal = 24 + distanceHold + mob.m_217043_().m_188503_(25);
		goal = Mth.m_14045_(goal, 24, 64);
		ACTIVE_USES.put(mob.m_20148_(), new NativeUseSession(hand, id, mob.f_19797_, goal, NativeUseMode.RELEASE, false));
		mob.m_20260_(false);
		faceTarget(mob, target);
		if (!mob.m_6117_() || mob.m_7655_() != hand)
			mob.m_6672_(hand);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 4, goal + 10);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 0, 0);
		diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES spear_hold_start item=" + id + " goal=" + goal + " target="
				+ target.m_20148_());
		return true;
	}

	private static float alexsCavesSpearPower(int usedTicks) {
		float power = Math.max(0, usedTicks) / 20.0F;
		power = (power * power + power * 2.0F) / 3.0F;
		return Math.min(1.0F, power);
	}

	private static boolean allowsAlexsCavesThroughWallUse(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()))
			return false;
		return "raygun".equals(id.m_135815_())
				&& getExternalEnchantmentLevel(stack,
						"com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "X_RAY") > 0;
	}

	private static boolean tickAlexsCavesRaygunChannel(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, int usedTicks) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_()) || !"raygun".equals(id.m_135815_()))
			return false;
		boolean xRay = getExternalEnchantmentLevel(stack,
				"com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "X_RAY") > 0;
		if (!isValidCombatTarget(mob, target) || (!xRay && !mob.m_142582_(target)))
			return false;
		faceTarget(mob, target);
		if (!mob.m_6117_() || mob.m_7655_() != hand)
			mob.m_6672_(hand);

		if (usedTicks == 1) {
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
					"RAYGUN_START", 1.0F, 1.0F);
		}

		CompoundTag tag = stack.m_41784_();
		int chargeUsed = Math.max(0, tag.m_128451_("ChargeUsed"));
		if (chargeUsed >= 1000) {
			if (mob.m_6117_())
				mob.m_5810_();
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
					"RAYGUN_EMPTY", 1.0F, 1.0F);
			return true;
		}

		try {
			// Runs the item's own use tick once for this mob.
			int remaining = Math.max(1, stack.m_41779_() - Math.max(1, usedTicks));
			stack.m_41720_().m_5929_(mob.m_9236_(), mob, stack, remaining);
		} catch (Throwable t) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES raygun explicit_onUseTick failed error="
					+ shortError(t));
			return false;
		}

		int efficiency = getExternalEnchantmentLevel(stack,
				"com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "ENERGY_EFFICIENCY");
		int divisor = 2 + (int) Math.floor(Math.max(0, efficiency) * 1.5F);
		if (usedTicks >= 15 && usedTicks % Math.max(2, divisor) == 0) {
			chargeUsed = Math.min(1000, chargeUsed + 1);
			tag.m_128405_("ChargeUsed", chargeUsed);
		}
		if (usedTicks == 1 || usedTicks % 20 == 0) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES raygun native_single_tick used=" + usedTicks
					+ " charge=" + chargeUsed + " xray=" + xRay + " target=" + target.m_20148_() + " owner="
					+ mob.m_20148_());
		}
		return true;
	}

	private static boolean tryKnownInstantMobNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		boolean success = false;

		if ("legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_())
				&& stack.m_41776_() > 0 && stack.m_41773_() >= stack.m_41776_() - 1) {
			stack.m_41721_(0);
			setExactItemCooldown(mob, stack, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER virtual_reload mob="
					+ mob.m_6095_());
			success = true;
		} else if ("legendary_monsters".equals(id.m_135827_()) && "axe_of_lightning".equals(id.m_135815_())) {
			double distance = Math.sqrt(mob.m_20280_(target));
			int cycle = data.m_128451_("MangoExternalShiftCycle");
			data.m_128405_("MangoExternalShiftCycle", cycle + 1);
			boolean useShockwave = distance <= 6.0D && Math.floorMod(cycle, 3) == 2;
			success = useShockwave
					? invokeLegendaryAxeOfLightningShockwaveNative(mob, target, hand, stack)
					: invokeLegendaryAxeOfLightningNative(mob, target, stack);
		} else if ("legendary_monsters".equals(id.m_135827_()) && "fiery_jaw".equals(id.m_135815_())) {
			Map<MobEffect, MobEffectInstance> beforeCasterEffects = snapshotLegendaryCasterHarmfulEffects(mob);
			int fireBefore = mob.m_20094_();
			success = invokeReferencedExternalHelper(mob, target, hand, stack, 20);
			if (!success)
				success = invokeLegendaryExactOriginalMobMethod(mob, target, hand, stack,
						"net.miauczel.legendary_monsters.item.custom.FieryJawRightClicked", "execute");
			// Undo harmful effects and extra burning the item's use put on the caster.
			restoreLegendaryCasterHarmfulEffects(mob, beforeCasterEffects);
			if (mob.m_20094_() > fireBefore)
				mob.m_7311_(fireBefore);
			if (success) {
				spawnLegendaryFieryJawBreath(mob, target, stack);
				sendLegendaryFieryJawClientPresentation(mob);
			}
		} else if ("legendary_monsters".equals(id.m_135827_()) && "mossy_hammer".equals(id.m_135815_())) {
			success = invokeLegendaryKnownProcedureNative(mob, target, hand, stack,
					"net.miauczel.legendary_monsters.item.custom.MossyHammerRightClicked");
		} else if ("alexscaves".equals(id.m_135827_()) && "sea_staff".equals(id.m_135815_())) {
			success = invokeAlexsCavesSeaStaffNative(mob, target, hand, stack);
		} else if ("alexscaves".equals(id.m_135827_()) && "candy_cane_hook".equals(id.m_135815_())) {
			data.m_128405_("MangoExternalNativeCooldown", 40);
			return true;
		} else if ("alexscaves".equals(id.m_135827_()) && ("ink_bomb".equals(id.m_135815_())
				|| "glow_ink_bomb".equals(id.m_135815_()))) {
			success = invokeAlexsCavesInkBombNative(mob, target, hand, stack,
					"glow_ink_bomb".equals(id.m_135815_()));
		} else if ("alexscaves".equals(id.m_135827_()) && "sugar_staff".equals(id.m_135815_())) {
			success = invokeAlexsCavesSugarStaffNative(mob, target, hand, stack, data);
		} else if ("alexscaves".equals(id.m_135827_()) && "depth_charge".equals(id.m_135815_())) {
			success = invokeAlexsCavesDepthChargeNative(mob, target, hand, stack);
		} else if ("alexscaves".equals(id.m_135827_()) && "shot_gum".equals(id.m_135815_())) {
			success = invokeAlexsCavesShotGumNative(mob, target, hand, stack);
		} else if ("alexscaves".equals(id.m_135827_()) && "galena_gauntlet".equals(id.m_135815_())) {
			success = invokeAlexsCavesGalenaGauntletNative(mob, target, hand, stack);
		} else if ("mowziesmobs".equals(id.m_135827_())) {
			success = invokeMowzieMobNative(mob, target, hand, stack);
		} else if ("legendary_monsters".equals(id.m_135827_())) {
			success = invokeLegendaryCompanionProcedureNative(mob, target, hand, stack);
		} else if ("cataclysm".equals(id.m_135827_()) && "void_core".equals(id.m_135815_())) {
			success = invokeCataclysmVoidCoreNative(mob, stack);
		} else if ("cataclysm".equals(id.m_135827_()) && "tidal_claws".equals(id.m_135815_())) {
			success = invokeCataclysmTidalClawsNative(mob, target, hand, stack);
		} else if ("fromtheshadows".equals(id.m_135827_()) && ("thirst_for_blood".equals(id.m_135815_())
				|| "thirstforblood".equals(id.m_135815_()))) {
			success = invokeFromShadowsThirstNative(mob, target, hand, stack);
		}
		if (!success)
			return false;
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack), 10);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 0, 0);
		data.m_128405_("MangoExternalNativeCooldown", 4);
		return true;
	}

}
