/*
 * Implements a four-stage radiation effect whose stage is the amplifier. Each call of m_6742_
 * applies that stage's damage, side effects and max-health modifier. When the instance's m_19557_
 * reaches 1, it replaces itself with the next stage, using the DURATIONS entry for that stage, and
 * stops after stage 3. Non-player entities have their effect state pushed to tracking clients by
 * packet. The max-health modifier is tracked by one fixed UUID and removed in m_6386_.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RadioactiveMobEffect extends MobEffect {

	// Fixed UUID for the max-health attribute modifier.
	private static final UUID MAX_HEALTH_UUID =
			UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

	/**
	 * Key for the mod's own damage type, looked up from the entity's level registry each time
	 * radiationDamage builds a source.
	 */
	private static final ResourceKey<DamageType> RADIATION_DAMAGE_TYPE =
			ResourceKey.m_135785_(Registries.f_268580_,
					new ResourceLocation("the_mango_new_advent_mod", "radioactive_damage"));

	/**
	 * Indexed by amplifier: the instance entering stage n gets DURATIONS[n] ticks, so stage 2
	 * lasts 3600. Index 0 is also used when the effect spreads. Valid indices are 0 to 3 only.
	 */
	private static final int[] DURATIONS = {2400, 3000, 3600, 4200};

	public RadioactiveMobEffect() {
		super(MobEffectCategory.HARMFUL, -16724992);
	}

	/**
	 * An empty list, so no item is listed as a cure.
	 */
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	/**
	 * Builds a new DamageSource on every call from the holder in the entity's own level registry.
	 */
	private static DamageSource radiationDamage(LivingEntity entity) {
		Holder<DamageType> holder = entity.m_9236_().m_9598_()
				.m_175515_(Registries.f_268580_)
				.m_246971_(RADIATION_DAMAGE_TYPE);
		return new DamageSource(holder);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		Level level = entity.m_9236_();
		if (level.f_46443_) return;

		// The instance is read back from the entity because its m_19557_ value drives the stage
		// change; a missing instance ends the call.
		MobEffectInstance current = entity.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get());
		if (current == null) return;

		// Players are skipped here; for other entities the state is rebroadcast on every fifth
		// value of f_19797_.
		if (!(entity instanceof Player) && entity.f_19797_ % 5 == 0) {
			syncRadioactiveToTrackingClients(entity, current);
		}

		// When the value is exactly 1, the next stage replaces this one: amplifier 1 becomes a
		// stage-2 instance lasting DURATIONS[2] = 3600. At amplifier 3, nextAmp is 4, nothing is
		// added and the effect runs out. The return skips that call's stage effects.
		if (current.m_19557_() == 1) {
			int nextAmp = amplifier + 1;
			if (nextAmp <= 3) {
				MobEffectInstance nextInstance = new MobEffectInstance(
						TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(),
						DURATIONS[nextAmp], nextAmp, false, true, true
				);
				entity.m_7292_(nextInstance);
				if (!(entity instanceof Player)) {
					syncRadioactiveToTrackingClients(entity, nextInstance);
				}
			}
			return;
		}

		// Stage 0: players get m_38703_(1.0f) on m_36324_() every 40th count. f_19605_ is removed
		// if present, as in every later stage.
		if (amplifier == 0) {
			if (entity instanceof Player player && entity.f_19797_ % 40 == 0) {
				player.m_36324_().m_38703_(1.0f);
			}
			if (entity.m_21023_(MobEffects.f_19605_)) {
				entity.m_21195_(MobEffects.f_19605_);
			}

		} else if (amplifier == 1) {
			if (entity.f_19797_ % 200 == 0) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false, false));
			}
			if (entity.f_19797_ % 60 == 0) {
				entity.m_6469_(radiationDamage(entity), 1.0f);
			}
			if (entity.m_21023_(MobEffects.f_19605_)) {
				entity.m_21195_(MobEffects.f_19605_);
			}
			applyMaxHealthReduction(entity, -8.0);

		} else if (amplifier == 2) {
			if (!entity.m_21023_(MobEffects.f_19613_)) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1, false, false, false));
			}
			if (entity.f_19797_ % 300 == 0) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false, false));
			}
			if (entity.m_21023_(MobEffects.f_19601_)) {
				entity.m_21195_(MobEffects.f_19601_);
			}
			if (entity.m_21023_(MobEffects.f_19605_)) {
				entity.m_21195_(MobEffects.f_19605_);
			}
			if (!entity.m_21023_(MobEffects.f_19597_)) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 0, false, false, false));
			}
			if (entity.f_19797_ % 40 == 0) {
				entity.m_6469_(radiationDamage(entity), 1.5f);
			}
			applyMaxHealthReduction(entity, -16.0);

		} else if (amplifier >= 3) {
			if (entity.f_19797_ % 20 == 0) {
				entity.m_6469_(radiationDamage(entity), 2.0f);
			}
			if (!entity.m_21023_(MobEffects.f_19610_)) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0, false, false, false));
			}
			if (!entity.m_21023_(MobEffects.f_19599_)) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 80, 2, false, false, false));
			}
			if (!entity.m_21023_(MobEffects.f_19597_)) {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1, false, false, false));
			}
			if (entity.m_21023_(MobEffects.f_19601_)) {
				entity.m_21195_(MobEffects.f_19601_);
			}
			if (entity.m_21023_(MobEffects.f_19605_)) {
				entity.m_21195_(MobEffects.f_19605_);
			}
			// Every 100th count, each other LivingEntity in the bounding box grown by 4.0 that
			// lacks the effect gets a fresh stage-0 instance lasting DURATIONS[0] = 2400. Entities
			// already affected at any stage are left alone, so spreading never resets or lowers a
			// stage.
			if (entity.f_19797_ % 100 == 0) {
				level.m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(4.0)).stream()
						.filter(e -> e != entity)
						.filter(e -> !e.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()))
						.forEach(e -> {
							MobEffectInstance spreadInstance = new MobEffectInstance(
									TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(),
									DURATIONS[0], 0, false, true, true
							);
							e.m_7292_(spreadInstance);
							// Also sync the spread instance to tracking clients
							if (!(e instanceof Player)) {
								syncRadioactiveToTrackingClients(e, spreadInstance);
							}
						});
			}
			applyMaxHealthReduction(entity, -28.0);
		}
	}

	/**
	 * Sends the packet, keyed by m_19879_(), through the ServerLevel's m_7726_(); on any other
	 * level type it does nothing.
	 */
	private static void syncRadioactiveToTrackingClients(LivingEntity entity, MobEffectInstance instance) {
		if (entity.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_7726_().m_8445_(entity,
					(Packet) new ClientboundUpdateMobEffectPacket(entity.m_19879_(), instance));
		}
	}

	/**
	 * Skips the work when a modifier with MAX_HEALTH_UUID and exactly this amount already exists.
	 * Otherwise it removes any modifier under that UUID before adding the new one, so moving from
	 * -8 to -16 replaces rather than stacks. Health is then clamped: if m_21223_ is 20 and
	 * m_21233_ now returns 12, it is set to 12.
	 */
	private void applyMaxHealthReduction(LivingEntity entity, double amount) {
		AttributeInstance attr = entity.m_21051_(Attributes.f_22276_);
		if (attr == null) return;

		boolean alreadyApplied = attr.m_22122_().stream()
				.anyMatch(m -> m.m_22209_().equals(MAX_HEALTH_UUID) && m.m_22218_() == amount);
		if (alreadyApplied) return;

		attr.m_22120_(MAX_HEALTH_UUID);
		attr.m_22118_(new AttributeModifier(MAX_HEALTH_UUID, "radiation_max_health", amount,
				AttributeModifier.Operation.ADDITION));

		if (entity.m_21223_() > entity.m_21233_()) {
			entity.m_21153_(entity.m_21233_());
		}
	}

	/**
	 * Removes the modifier under MAX_HEALTH_UUID whatever amount it holds; current health is not
	 * changed here.
	 */
	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		AttributeInstance attr = entity.m_21051_(Attributes.f_22276_);
		if (attr != null) {
			attr.m_22120_(MAX_HEALTH_UUID);
		}
	}
}
