package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Method;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static boolean invokeAlexsCavesCandyHookNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server))
			return false;
		try {
			CompoundTag tag = stack.m_41784_();
			if (tag.m_128403_("LastLaunchedHookUUID")) {
				Entity existing = server.m_8791_(tag.m_128342_("LastLaunchedHookUUID"));
				if (existing != null && existing.m_6084_()) {
					tag.m_128379_("Reeling", true);
					existing.getPersistentData().m_128379_("MangoCandyHookReeling", true);
					damageHeldItem(mob, hand, stack, 1);
					playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "CANDY_CANE_HOOK_REEL", 1.0F, 0.5F);
					applyUseCooldown(mob, stack, 18);
					mob.getPersistentData().m_128405_("MangoCandyHookCooldown", 18);
					diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook manual_reel owner="
							+ mob.m_20148_());
					return true;
				}
				tag.m_128473_("LastLaunchedHookUUID");
				tag.m_128473_("Reeling");
			}

			if (target == null || !target.m_6084_() || target.m_213877_()) {
				return false;
			}

			faceTarget(mob, target);
			int side = hand == InteractionHand.OFF_HAND ? -1 : 1;
			Vec3 aim = target.m_146892_().m_82546_(mob.m_146892_()).m_82541_();
			Vec3 armOffset = new Vec3(side * -0.36D, -0.10D, 0.22D)
					.m_82524_((float) -Math.toRadians(mob.m_146908_()));
			Vec3 start = new Vec3(
					mob.m_20185_() + aim.f_82479_ * 0.65D + armOffset.f_82479_,
					mob.m_20188_() + aim.f_82480_ * 0.20D + armOffset.f_82480_,
					mob.m_20189_() + aim.f_82481_ * 0.65D + armOffset.f_82481_);

			ItemStack visual = stack.m_41777_();
			visual.m_41764_(1);
			ItemEntity hook = new ItemEntity(server, start.f_82479_, start.f_82480_, start.f_82481_, visual);
			hook.m_20242_(true);
			hook.m_32010_(32767);
			hook.m_20256_(aim.m_82490_(1.45D + getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "FAR_FLUNG") * 0.15D));
			hook.getPersistentData().m_128379_("MangoCandyHookVisual", true);
			hook.getPersistentData().m_128379_("MangoCandyHookReeling", false);
			hook.getPersistentData().m_128405_("MangoCandyHookAge", 0);
			hook.getPersistentData().m_128362_("MangoCandyHookTarget", target.m_20148_());
			hook.getPersistentData().m_128359_("MangoCandyHookHand", hand == InteractionHand.OFF_HAND ? "off" : "main");
			markNativeAbility(hook, mob, stack);

			if (!server.m_7967_(hook))
				return false;

			tag.m_128362_("LastLaunchedHookUUID", hook.m_20148_());
			tag.m_128379_("Reeling", false);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "CANDY_CANE_HOOK_LAUNCH", 0.5F, 0.5F);
			applyUseCooldown(mob, stack, 34);
			mob.getPersistentData().m_128405_("MangoCandyHookCooldown", 34);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook visual_launch target="
					+ target.m_20148_() + " owner=" + mob.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook failed error=" + shortError(e));
			return false;
		}
	}

	/**
	 * Steers the visual hook item launched from a held candy cane hook: flies it toward
	 * its target, pulls on hit or block contact, then reels it back to the mob.
	 */
	private static boolean tickAlexsCavesCandyHookActive(Mob mob, CompoundTag mobData) {
		InteractionHand hand = null;
		ItemStack stack = ItemStack.f_41583_;
		for (InteractionHand candidate : InteractionHand.values()) {
			ItemStack current = mob.m_21120_(candidate);
			ResourceLocation id = current.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(current.m_41720_());
			if (id != null && "alexscaves".equals(id.m_135827_()) && "candy_cane_hook".equals(id.m_135815_())
					&& current.m_41782_() && current.m_41783_().m_128403_("LastLaunchedHookUUID")) {
				hand = candidate;
				stack = current;
				break;
			}
		}
		if (hand == null || stack.m_41619_() || !(mob.m_9236_() instanceof ServerLevel server))
			return false;

		CompoundTag stackTag = stack.m_41784_();
		UUID hookId = stackTag.m_128342_("LastLaunchedHookUUID");
		Entity entity = server.m_8791_(hookId);
		if (!(entity instanceof ItemEntity hook) || !entity.m_6084_()) {
			if (entity != null && entity.m_6084_() && entity.getPersistentData().m_128471_("MangoCandyHookVisual"))
				entity.m_146870_();
			stackTag.m_128473_("LastLaunchedHookUUID");
			stackTag.m_128473_("Reeling");
			return false;
		}

		LivingEntity currentTarget = mob.m_5448_();
		if (!isValidCombatTarget(mob, currentTarget)) {
			hook.m_146870_();
			stackTag.m_128473_("LastLaunchedHookUUID");
			stackTag.m_128473_("Reeling");
			mobData.m_128405_("MangoCandyHookCooldown", Math.max(mobData.m_128451_("MangoCandyHookCooldown"), 12));
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES candy_hook cancel reason=no-valid-ai-target owner="
					+ mob.m_20148_());
			return false;
		}

		CompoundTag hookData = hook.getPersistentData();
		if (!hookData.m_128471_("MangoCandyHookVisual")) {
			// Only hook items launched by this bridge are driven; anything else is dropped.
			hook.m_146870_();
			stackTag.m_128473_("LastLaunchedHookUUID");
			stackTag.m_128473_("Reeling");
			return false;
		}

		hook.m_20242_(true);
		hook.m_32010_(32767);
		int age = hookData.m_128451_("MangoCandyHookAge") + 1;
		hookData.m_128405_("MangoCandyHookAge", age);

		boolean reeling = stackTag.m_128471_("Reeling") || hookData.m_128471_("MangoCandyHookReeling");
		LivingEntity target = null;
		if (hookData.m_128403_("MangoCandyHookTarget")) {
			Entity targetEntity = server.m_8791_(hookData.m_128342_("MangoCandyHookTarget"));
			if (targetEntity instanceof LivingEntity living && living.m_6084_() && !living.m_213877_() && living != mob)
				target = living;
		}

		if (!reeling && target != null) {
			faceTarget(mob, target);
			Vec3 targetPoint = target.m_146892_().m_82520_(0.0D, -target.m_20206_() * 0.25D, 0.0D);
			Vec3 toward = targetPoint.m_82546_(hook.m_20182_());
			if (toward.m_82556_() > 1.0E-4D) {
				double speed = Math.max(1.25D, hook.m_20184_().m_82553_());
				Vec3 desired = toward.m_82541_().m_82490_(speed);
				hook.m_20256_(hook.m_20184_().m_82490_(0.35D).m_82549_(desired.m_82490_(0.65D)));
			}
			double hitRadius = 0.75D + target.m_20205_() * 0.55D;
			if (hook.m_20280_(target) <= hitRadius * hitRadius) {
				int sharp = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "SHARP_CANE");
				float damage = 2.0F + sharp * 3.0F;
				target.m_6469_(mob.m_269291_().m_269333_(mob), damage);
				Vec3 pull = mob.m_146892_().m_82546_(target.m_20182_());
				if (pull.m_82556_() > 1.0E-2D) {
					Vec3 motion = pull.m_82541_().m_82490_(0.70D);
					target.m_20256_(target.m_20184_().m_82490_(0.35D)
							.m_82520_(motion.f_82479_, Math.max(0.18D, motion.f_82480_ + 0.16D), motion.f_82481_));
					target.f_19864_ = true;
				}
				reeling = true;
				stackTag.m_128379_("Reeling", true);
				hookData.m_128379_("MangoCandyHookReeling", true);
				playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "CANDY_CANE_HOOK_REEL", 0.85F, 0.7F);
			}
		}

		if (!reeling) {
			Vec3 next = hook.m_20182_().m_82549_(hook.m_20184_());
			BlockPos nextPos = BlockPos.m_274446_(next);
			BlockState state = server.m_8055_(nextPos);
			if (!state.m_60812_(server, nextPos).m_83281_()) {
				Vec3 pull = hook.m_20182_().m_82546_(mob.m_20182_());
				if (pull.m_82556_() > 1.0D) {
					Vec3 motion = pull.m_82541_().m_82490_(0.78D);
					mob.m_20256_(mob.m_20184_().m_82490_(0.30D)
							.m_82520_(motion.f_82479_, Math.max(0.16D, motion.f_82480_ + 0.14D), motion.f_82481_));
					mob.f_19864_ = true;
				}
				reeling = true;
				stackTag.m_128379_("Reeling", true);
				hookData.m_128379_("MangoCandyHookReeling", true);
			}
		}

		double maxDistance = 28.0D + getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "FAR_FLUNG") * 6.0D;
		if (!reeling && (age > 28 || hook.m_20280_(mob) > maxDistance * maxDistance || target == null)) {
			reeling = true;
			stackTag.m_128379_("Reeling", true);
			hookData.m_128379_("MangoCandyHookReeling", true);
		}

		if (reeling) {
			Vec3 returnPoint = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.35D));
			Vec3 toOwner = returnPoint.m_82546_(hook.m_20182_());
			if (toOwner.m_82556_() < 1.35D * 1.35D || age > 60) {
				hook.m_146870_();
				stackTag.m_128473_("LastLaunchedHookUUID");
				stackTag.m_128473_("Reeling");
				mobData.m_128405_("MangoCandyHookCooldown", Math.max(mobData.m_128451_("MangoCandyHookCooldown"), 18));
				return false;
			}
			hook.m_20256_(toOwner.m_82541_().m_82490_(1.75D));
		}
		return true;
	}

	private static boolean invokeAlexsCavesDepthChargeNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel) || target == null || !target.m_6084_() || target.m_213877_())
			return false;
		try {
			Entity entity = constructExactEntity("com.github.alexmodguy.alexscaves.server.entity.item.DepthChargeEntity", mob.m_9236_(), mob);
			if (!(entity instanceof Projectile projectile))
				return false;
			faceTarget(mob, target);
			Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.65D));
			entity.m_6034_(start.f_82479_, start.f_82480_ - 0.18D, start.f_82481_);
			Vec3 aim = target.m_146892_().m_82546_(entity.m_20182_());
			double horizontal = Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_);
			projectile.m_6686_(aim.f_82479_, aim.f_82480_ + horizontal * 0.075D, aim.f_82481_, 0.95F, 1.5F);
			ItemStack copy = stack.m_41777_();
			copy.m_41764_(1);
			invokeEntitySetter(entity, new String[]{"setItem","setStack"}, copy);
			markNativeAbility(entity, mob, stack);
			if (!mob.m_9236_().m_7967_(entity))
				return false;
			mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20188_(), mob.m_20189_(), SoundEvents.f_12473_, SoundSource.HOSTILE, 0.8F, 0.85F);
			applyUseCooldown(mob, stack, 34);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES depth_charge throw target=" + target.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES depth_charge failed error=" + shortError(e));
			return false;
		}
	}

	private static boolean invokeAlexsCavesShotGumNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel) || target == null || !target.m_6084_() || target.m_213877_())
			return false;
		try {
			int ricochet = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "TARGETED_RICOCHET");
			int split = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "TRIPLE_SPLIT");
			int explosive = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "EXPLOSIVE_FLAVOR");
			int bounce = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "BOUNCY_BALL");
			int count = explosive > 0 ? 1 : 2;
			int added = 0;
			faceTarget(mob, target);
			for (int i = 0; i < count; i++) {
				Entity entity = constructExactEntity("com.github.alexmodguy.alexscaves.server.entity.item.GumballEntity", mob.m_9236_(), mob);
				if (!(entity instanceof Projectile projectile))
					continue;
				Vec3 right = new Vec3(-mob.m_20154_().f_82481_, 0D, mob.m_20154_().f_82479_).m_82541_();
				Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.60D))
						.m_82549_(right.m_82490_(((i == 0) ? 1.0D : -1.0D) * 0.12D));
				entity.m_6034_(start.f_82479_, start.f_82480_ - 0.25D, start.f_82481_);
				invokeEntitySetter(entity, new String[]{"setTargetsOnBounce"}, ricochet > 0);
				invokeEntitySetter(entity, new String[]{"setSplitsOnHit"}, split > 0);
				invokeEntitySetter(entity, new String[]{"setExplosive"}, explosive > 0);
				invokeEntitySetter(entity, new String[]{"setMaximumBounces"}, 4 + bounce * 2);
				invokeEntitySetter(entity, new String[]{"setDamage"}, 4.0F);
				shootProjectileAt(projectile, mob, target, explosive > 0 ? 0.65F : 1.50F, 5.0F);
				markNativeAbility(entity, mob, stack);
				if (mob.m_9236_().m_7967_(entity))
					added++;
			}
			if (added <= 0) return false;
			CompoundTag tag = stack.m_41784_();
			int oldShoot = tag.m_128451_("ShootTime");
			tag.m_128405_("PrevShootTime", oldShoot);
			tag.m_128405_("ShootTime", 5);
			tag.m_128379_("Shooting", false);
			float crank = tag.m_128457_("CrankAngle");
			tag.m_128350_("PrevCrankAngle", crank);
			tag.m_128350_("CrankAngle", crank + 225F);
			int left = tag.m_128441_("Gumballs") ? tag.m_128451_("Gumballs") : 4;
			left = Math.max(0, left - 1);
			boolean reload = left <= 0;
			tag.m_128405_("Gumballs", reload ? 4 : left);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "SHOTGUM_SHOOT", 1.0F, 1.0F);
			if (reload) playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "SHOTGUM_RELOAD", 0.8F, 1.0F);
			applyUseCooldown(mob, stack, reload ? 48 : 18);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES shot_gum fired=" + added + " reload="
					+ reload + " target=" + target.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES shot_gum failed error=" + shortError(e));
			return false;
		}
	}

	private static boolean invokeAlexsCavesExtinctionSpearNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target) || usedTicks < 10)
			return false;
		cleanupAlexsCavesExtinctionChargeSpirits(mob);
		try {
			Entity entity = constructExactEntity("com.github.alexmodguy.alexscaves.server.entity.item.ExtinctionSpearEntity", mob.m_9236_(), mob, stack);
			if (!(entity instanceof Projectile projectile))
				return false;
			faceTarget(mob, target);
			float power = alexsCavesSpearPower(usedTicks);
			projectile.m_37251_(mob, mob.m_146909_(), mob.m_146908_(), 0.0F, power * 3.50F, 1.0F);
			markNativeAbility(entity, mob, stack);
			setArrowPickup(entity, AbstractArrow.Pickup.DISALLOWED);
			if (!mob.m_9236_().m_7967_(entity))
				return false;
			mob.getPersistentData().m_128405_("MangoAlexsCavesExtinctionReturnWatch", 240);
			cleanupAlexsCavesExtinctionChargeSpirits(mob);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "EXTINCTION_SPEAR_THROW", 1.0F, 1.0F);
			damageHeldItem(mob, hand, stack, 1);
			applyUseCooldown(mob, stack, 34);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_spear throw target=" + target.m_20148_());
			return true;
		} catch (Throwable e) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_spear failed error=" + shortError(e));
			return false;
		}
	}

	/**
	 * Removes grottoceratops dinosaur spirits owned by this mob within 32 blocks,
	 * letting them fade out where possible.
	 */
	private static void cleanupAlexsCavesExtinctionChargeSpirits(Mob mob) {
		if (mob == null || mob.m_9236_().m_5776_())
			return;
		for (Entity entity : mob.m_9236_().m_6249_(mob, mob.m_20191_().m_82400_(32.0D), candidate ->
				((Object) candidate).getClass().getName().equals("com.github.alexmodguy.alexscaves.server.entity.item.DinosaurSpiritEntity"))) {
			try {
				Method ownerGetter = findCompatibleMethod(entity.getClass(), "getPlayerUUID");
				Method typeGetter = findCompatibleMethod(entity.getClass(), "getDinosaurType");
				if (ownerGetter == null || typeGetter == null)
					continue;
				ownerGetter.setAccessible(true);
				typeGetter.setAccessible(true);
				Object owner = ownerGetter.invoke(entity);
				if (!(owner instanceof UUID uuid) || !mob.m_20148_().equals(uuid))
					continue;
				Object dinosaurType = typeGetter.invoke(entity);
				if (dinosaurType == null || !dinosaurType.toString().toUpperCase().contains("GROTTOCERATOPS"))
					continue;
				Method setFading = findCompatibleMethod(entity.getClass(), "setFading", boolean.class);
				if (setFading != null) {
					setFading.setAccessible(true);
					setFading.invoke(entity, true);
				} else {
					// Last-resort deletion when the entity has no setFading method.
					entity.m_146870_();
				}
			} catch (Throwable ignored) {
			}
		}
	}


}
