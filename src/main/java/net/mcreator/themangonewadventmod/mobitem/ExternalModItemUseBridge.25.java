package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

	private static final Map<Class<?>, EntityType<?>> ENTITY_TYPE_BY_CLASS = new ConcurrentHashMap<>();

	private static boolean isAlexsCavesPlayerGateItem(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"alexscaves".equals(id.m_135827_())) return false;
		String path = id.m_135815_();
		return "raygun".equals(path)
				|| "dreadbow".equals(path)
				|| "extinction_spear".equals(path)
				|| "limestone_spear".equals(path)
				|| "frostmint_spear".equals(path)
				|| "galena_gauntlet".equals(path);
	}

	private static boolean isKnownPlayerGateItem(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) return false;
		if ("legendary_monsters".equals(id.m_135827_())
				&& ("atom_splitter".equals(id.m_135815_()) || "the_tesseract".equals(id.m_135815_()))) {
			return true;
		}
		if ("fromtheshadows".equals(id.m_135827_())
				&& ("thirst_for_blood".equals(id.m_135815_()) || "thirstforblood".equals(id.m_135815_()))) {
			return true;
		}
		if (isAlexsCavesPlayerGateItem(stack)) return true;
		if (!"cataclysm".equals(id.m_135827_())) return false;
		String path = id.m_135815_();
		return "soul_render".equals(path)
				|| path.contains("incinerator")
				|| path.contains("immolator")
				|| path.contains("annihilator")
				|| "cursed_bow".equals(path)
				|| "wrath_of_the_desert".equals(path)
				|| "ceraunus".equals(path)
				|| "brontes".equals(path)
				|| "astrape".equals(path)
				|| "void_assault_shoulder_weapon".equals(path)
				|| "wither_assault_shoulder_weapon".equals(path)
				|| "bulwark_of_the_flame".equals(path)
				|| "coral_bardiche".equals(path)
				|| "gauntlet_of_bulwark".equals(path)
				|| "gauntlet_of_maelstrom".equals(path);
	}

	private static boolean invokeKnownPlayerGateNativeCompat(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted, Throwable releaseError) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) return false;
		if ("legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_())) {
			return invokeLegendaryAtomSplitterNative(mob, target, hand, stack, usedTicks, shifted);
		}
		if ("legendary_monsters".equals(id.m_135827_()) && "the_tesseract".equals(id.m_135815_())) {
			return invokeLegendaryTesseractNative(mob, stack, usedTicks);
		}
		if ("fromtheshadows".equals(id.m_135827_())
				&& ("thirst_for_blood".equals(id.m_135815_()) || "thirstforblood".equals(id.m_135815_()))) {
			return invokeFromShadowsThirstNative(mob, target, hand, stack);
		}
		if ("alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_())) {
			return usedTicks >= 15;
		}
		if ("alexscaves".equals(id.m_135827_()) && "extinction_spear".equals(id.m_135815_())) {
			return invokeAlexsCavesExtinctionSpearNative(mob, target, hand, stack, usedTicks);
		}
		if ("alexscaves".equals(id.m_135827_()) && "limestone_spear".equals(id.m_135815_())) {
			return invokeAlexsCavesSimpleSpearNative(mob, target, hand, stack, usedTicks, false);
		}
		if ("alexscaves".equals(id.m_135827_()) && "frostmint_spear".equals(id.m_135815_())) {
			return invokeAlexsCavesSimpleSpearNative(mob, target, hand, stack, usedTicks, true);
		}
		if ("alexscaves".equals(id.m_135827_()) && "dreadbow".equals(id.m_135815_())) {
			return invokeAlexsCavesDreadbowNative(mob, target, hand, stack, usedTicks);
		}
		if ("alexscaves".equals(id.m_135827_()) && "galena_gauntlet".equals(id.m_135815_())) {
			return invokeAlexsCavesGalenaGauntletNative(mob, target, hand, stack);
		}
		if ("cataclysm".equals(id.m_135827_()) && "soul_render".equals(id.m_135815_())) {
			if (shifted) {
				boolean result = invokeCataclysmSoulRenderWindmill(mob, stack);
				if (result) diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER shift-windmill success mob=" + mob.m_6095_() + " used=" + usedTicks);
				return result;
			}
			return invokeCataclysmSoulRenderRush(mob, stack, usedTicks);
		}
		if ("cataclysm".equals(id.m_135827_()) && id.m_135815_().contains("incinerator")) return invokeCataclysmIncinerator(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && id.m_135815_().contains("immolator")) return invokeCataclysmImmolatorNative(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && id.m_135815_().contains("annihilator")) return invokeCataclysmAnnihilatorNative(mob, target, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "cursed_bow".equals(id.m_135815_())) return invokeCataclysmCursedBowNative(mob, target, hand, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "wrath_of_the_desert".equals(id.m_135815_())) return invokeCataclysmWrathBowNative(mob, target, hand, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "ceraunus".equals(id.m_135815_())) return invokeCataclysmCeraunusExact(mob, hand, stack, usedTicks, shifted);
		if ("cataclysm".equals(id.m_135827_()) && "coral_bardiche".equals(id.m_135815_())) return invokeCataclysmCoralBardicheExact(mob, hand, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "gauntlet_of_bulwark".equals(id.m_135815_())) return invokeCataclysmBulwarkExact(mob, stack, usedTicks, shifted);
		if ("cataclysm".equals(id.m_135827_()) && "gauntlet_of_maelstrom".equals(id.m_135815_())) return invokeCataclysmMaelstromExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "bulwark_of_the_flame".equals(id.m_135815_())) return invokeCataclysmBulwarkOfFlameNative(mob, target, hand, stack, usedTicks, shifted);
		if ("cataclysm".equals(id.m_135827_()) && "brontes".equals(id.m_135815_())) return invokeCataclysmBrontesExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "astrape".equals(id.m_135815_())) return invokeCataclysmAstrapeExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "void_assault_shoulder_weapon".equals(id.m_135815_())) return invokeCataclysmVoidShoulderExact(mob, stack, usedTicks);
		if ("cataclysm".equals(id.m_135827_()) && "wither_assault_shoulder_weapon".equals(id.m_135815_())) return invokeCataclysmWitherShoulderExact(mob, stack, usedTicks, shifted);
		return false;
	}

	private static boolean invokeLegendaryAtomSplitterNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted) {
		if (usedTicks <= 20 || stack.m_41619_() || target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target)) return false;
		// A nearly broken splitter is reset instead of fired, like a reload.
		if (stack.m_41776_() > 0 && stack.m_41773_() >= stack.m_41776_() - 1) {
			stack.m_41721_(0);
			setExactItemCooldown(mob, stack, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER virtual_reload mob=" + mob.m_6095_());
			return true;
		}
		try {
			Entity spawned;
			if (shifted) {
				Class<?> bombClass = Class.forName("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationBombEntity");
				EntityType<?> type = resolveEntityTypeForClass(bombClass, mob);
				if (type == null) return false;
				spawned = constructExactEntity(bombClass.getName(), type, mob.m_9236_(), mob, 10.0F, 16, false);
				if (spawned == null) return false;
				spawned.m_6034_(mob.m_20185_(), mob.m_20186_() + 1.0D, mob.m_20189_());
				if (spawned instanceof Projectile projectile) {
					projectile.m_5602_(mob);
					shootProjectileAt(projectile, mob, target, 1.15F, 0.35F);
				}
				playExternalRegistrySound(mob, "net.miauczel.legendary_monsters.sound.ModSounds", "THE_WARPED_ONE_SHOOT", 3.0F, 1.0F);
			} else {
				Class<?> beamClass = Class.forName("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationBeamEntity");
				EntityType<?> type = resolveEntityTypeForClass(beamClass, mob);
				if (type == null) return false;
				float damage = (float) (16.0D * readLegendaryConfigNumber("AtomSplitterDamageMultiplier", 1.0D));
				float[] aimAngles = targetAimRadians(mob, target);
				float yaw = aimAngles[0];
				float pitch = aimAngles[1];
				spawned = constructExactEntity(
						beamClass.getName(),
						type,
						mob.m_9236_(),
						mob,
						mob.m_20185_(),
						mob.m_20186_() + 1.0D,
						mob.m_20189_(),
						yaw,
						pitch,
						10,
						damage,
						0.0F,
						1,
						false,
						0.0F,
						0.0F,
						0.0F,
						false,
						30.0F
				);
				if (spawned == null) return false;
				invokeEntitySetter(spawned, new String[]{"setRadius"}, 30.0F);
				playExternalRegistrySound(mob, "net.miauczel.legendary_monsters.sound.ModSounds", "ANNIHILATION_LASER_SINGLE_SHOOT", 3.0F, 1.0F);
			}
			spawned.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (itemId != null) spawned.getPersistentData().m_128359_("MangoExternalAbilityItem", itemId.toString());
			mob.m_9236_().m_7967_(spawned);
			damageHeldItem(mob, hand, stack, 1);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER native=" + (shifted ? "bomb" : "beam") + " mob=" + mob.m_6095_() + " used=" + usedTicks + " owner=" + mob.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER failed error=" + shortError(error));
			return false;
		}
	}

	private static double readLegendaryConfigNumber(String fieldName, double fallback) {
		try {
			Class<?> config = Class.forName("net.miauczel.legendary_monsters.config.ModConfig");
			Field mobConfigField = config.getDeclaredField("MOB_CONFIG");
			mobConfigField.setAccessible(true);
			Object mobConfig = mobConfigField.get(null);
			if (mobConfig == null) return fallback;
			Field valueField = mobConfig.getClass().getDeclaredField(fieldName);
			valueField.setAccessible(true);
			Object holder = valueField.get(mobConfig);
			if (holder instanceof Number number) return number.doubleValue();
			if (holder == null) return fallback;
			// Config values are usually held in a value holder with a get() method.
			Method get = holder.getClass().getMethod("get");
			Object value = get.invoke(holder);
			return value instanceof Number number ? number.doubleValue() : fallback;
		} catch (Throwable ignored) {
			return fallback;
		}
	}

	private static void playExternalRegistrySound(Mob mob, String registryClass, String fieldName, float volume, float pitch) {
		try {
			Class<?> sounds = Class.forName(registryClass);
			Field field = sounds.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object holder = field.get(null);
			Object value = holder;
			if (!(value instanceof SoundEvent) && holder != null) {
				try {
					value = holder.getClass().getMethod("get").invoke(holder);
				} catch (Throwable ignored) {
				}
			}
			if (value instanceof SoundEvent sound) {
				mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, mob.m_5720_(), volume, pitch);
			}
		} catch (Throwable ignored) {
		}
	}

	// Finds the registered type of an entity class by creating a probe of each type; hits are cached.
	private static EntityType<?> resolveEntityTypeForClass(Class<?> entityClass, Mob mob) {
		EntityType<?> cached = ENTITY_TYPE_BY_CLASS.get(entityClass);
		if (cached != null) return cached;
		for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
			try {
				Entity probe = type.m_20615_(mob.m_9236_());
				if (probe != null && entityClass.isInstance(probe)) {
					ENTITY_TYPE_BY_CLASS.put(entityClass, type);
					return type;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static boolean isRecoveredCataclysmTailCast(ItemStack stack, int usedTicks, boolean shifted, Throwable error) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null
				&& "cataclysm".equals(id.m_135827_())
				&& "gauntlet_of_bulwark".equals(id.m_135815_())
				&& usedTicks >= 20
				&& !shifted
				&& isExpectedPlayerCastFailure(error);
	}

	private static float playerEquivalentAttackDamage(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return 1.0F;
		Collection<AttributeModifier> modifiers = List.of();
		try {
			modifiers = stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_);
		} catch (Throwable ignored) {
		}
		if (modifiers == null || modifiers.isEmpty()) {
			try {
				modifiers = stack.m_41720_().m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_);
			} catch (Throwable ignored) {
			}
		}
		double base = 1.0D;
		double addition = 0.0D;
		double multiplyBase = 0.0D;
		double total = 1.0D;
		if (modifiers != null) {
			for (AttributeModifier modifier : modifiers) {
				switch (modifier.m_22217_()) {
					case ADDITION -> addition += modifier.m_22218_();
					case MULTIPLY_BASE -> multiplyBase += modifier.m_22218_();
					case MULTIPLY_TOTAL -> total *= 1.0D + modifier.m_22218_();
				}
			}
		}
		double value = base + addition;
		value += value * multiplyBase;
		value *= total;
		return (float) Math.max(1.0D, value);
	}

	private static float exactProjectileWeaponDamage(Mob mob, ItemStack stack) {
		float playerLike = playerEquivalentAttackDamage(stack);
		float origin = readCataclysmOriginDamage(mob, stack);
		float mobValue = (float) mob.m_21133_(Attributes.f_22281_);
		float best = Math.max(playerLike, Math.max(origin, mobValue));
		try {
			for (Method method : stack.m_41720_().getClass().getMethods()) {
				String n = method.getName().toLowerCase();
				if ((n.equals("getdamage") || n.equals("getbasedamage") || n.equals("getattackdamage")) && method.getParameterCount() <= 1) {
					Object value = null;
					if (method.getParameterCount() == 0) value = method.invoke(stack.m_41720_());
					else if (method.getParameterTypes()[0] == ItemStack.class) value = method.invoke(stack.m_41720_(), stack);
					if (value instanceof Number number) best = Math.max(best, number.floatValue());
				}
			}
		} catch (Throwable ignored) {
		}
		return Math.max(1.0F, best);
	}

	private static boolean invokeCataclysmCursedBowNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (mob.m_9236_().f_46443_ || usedTicks < 1) return false;
		float power = bowPowerForTime(usedTicks);
		if (power < 0.1F) return false;
		int powerEnchant = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
		int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
		boolean flame = EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0;
		int added = 0;
		// Three arrows in a fan, 12 degrees apart.
		for (int j = -1; j <= 1; j++) {
			Entity entity = target == null
					? constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity", mob.m_9236_(), mob)
					: constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Arrow_Entity", mob.m_9236_(), mob, target);
			if (!(entity instanceof AbstractArrow arrow)) continue;
			double damage = readCataclysmConfigNumber("CursedBow", "damage", 8.0D) * power;
			if (powerEnchant > 0) damage += powerEnchant * 0.35D + 0.5D;
			arrow.m_36781_(damage);
			arrow.m_36762_(power >= 1.0F);
			if (punch > 0) arrow.m_36735_(punch);
			if (flame) arrow.m_20254_(100);
			arrow.m_37251_(mob, mob.m_146909_(), mob.m_146908_() + j * 12.0F, 0.0F, power * 3.0F, 1.0F);
			setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
			markNativeAbility(arrow, mob, stack);
			if (mob.m_9236_().m_7967_(arrow)) added++;
		}
		if (added <= 0) return false;
		mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (mob.m_9236_().m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM cursed_bow arrows=" + added + " power=" + power + " owner=" + mob.m_20148_());
		return true;
	}

	private static boolean spawnAimedArrow(Mob mob, LivingEntity target, ItemStack weapon, float speed, float inaccuracy, float yawOffset, double baseDamage) {
		ItemStack ammo = syntheticAmmoFor(weapon);
		Item ammoItem = ammo.m_41619_() ? Items.f_42412_ : ammo.m_41720_();
		AbstractArrow arrow = ammoItem instanceof ArrowItem arrowItem
				? arrowItem.m_6394_(mob.m_9236_(), ammo.m_41619_() ? new ItemStack(Items.f_42412_) : ammo, mob)
				: ((ArrowItem) Items.f_42412_).m_6394_(mob.m_9236_(), new ItemStack(Items.f_42412_), mob);
		arrow.m_5602_(mob);
		arrow.m_36781_(Math.max(baseDamage, arrow.m_36789_()));
		arrow.m_6034_(mob.m_20185_(), mob.m_20188_() - 0.12D, mob.m_20189_());
		// Aim at the target's eyes, turned horizontally by yawOffset degrees.
		Vec3 aim = target.m_146892_().m_82546_(arrow.m_20182_());
		double rad = Math.toRadians(yawOffset);
		double x = aim.f_82479_ * Math.cos(rad) - aim.f_82481_ * Math.sin(rad);
		double z = aim.f_82479_ * Math.sin(rad) + aim.f_82481_ * Math.cos(rad);
		arrow.m_6686_(x, aim.f_82480_, z, speed, inaccuracy);
		setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
		markNativeAbility(arrow, mob, weapon);
		return mob.m_9236_().m_7967_(arrow);
	}

}
