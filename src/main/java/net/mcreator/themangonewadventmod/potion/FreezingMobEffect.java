/*
 * Neutral effect that freezes an entity in place on the server. On the first effect tick it saves
 * the entity's no-gravity flag and, for mobs, the no-AI flag in persistent data, then stops
 * navigation and turns the AI off. On removal it restores those flags and deals frostbite damage.
 * A persistent flag marks the frozen state, so freezing happens once and restoring acts only on a
 * frozen entity. The static helpers let other code lock motion, check for the effect (using a
 * synced flag on the client) or restore an entity directly.
 */
package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.utils.CryoFrozenDataAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class FreezingMobEffect extends MobEffect {
	private static final String FROZEN = "themangonewadventmod_FreezingFrozen";
	private static final String OLD_NO_AI = "themangonewadventmod_FreezingOldNoAI";
	private static final String OLD_NO_GRAVITY = "themangonewadventmod_FreezingOldNoGravity";
	private static final String THAW_PROGRESS = "themangonewadventmod_FreezingThawProgress";
	private static final float FROSTBITE_DAMAGE = 5.0F;

	public FreezingMobEffect() {
		super(MobEffectCategory.NEUTRAL, -11229480);
		// At level 1 the total multiplier is 1 + (-1) = 0, so movement speed becomes zero.
		m_19472_(Attributes.f_22279_, "15c1e496-1732-4fa9-b4bb-fc8818c39c71", -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (!entity.m_9236_().f_46443_)
			beginFreezing(entity);
	}

	public static void beginFreezing(LivingEntity entity) {
		CompoundTag data = entity.getPersistentData();
		// Returning early here keeps the first saved flags from being overwritten with the
		// frozen-state values.
		if (data.m_128471_(FROZEN))
			return;

		data.m_128379_(FROZEN, true);
		data.m_128379_(OLD_NO_GRAVITY, entity.m_20068_());
		if (entity instanceof Mob mob) {
			data.m_128379_(OLD_NO_AI, mob.m_21525_());
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
		}
		// Gravity is forced on so a frozen entity still falls; the saved value comes back on
		// restore.
		entity.m_20242_(false);

		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12644_, SoundSource.NEUTRAL, 0.55F, 1.55F);
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_144205_, SoundSource.NEUTRAL, 1.0F, 0.75F);
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11986_, SoundSource.NEUTRAL, 0.8F, 0.65F);
	}

	public static void lockMovement(LivingEntity entity) {
		Vec3 movement = entity.m_20184_();
		// Keeps only downward vertical motion, so the entity can drop but cannot rise or slide.
		entity.m_20334_(0.0D, Math.min(movement.f_82480_, 0.0D), 0.0D);
		entity.m_6858_(false);
		entity.m_20242_(false);
		if (!entity.m_9236_().f_46443_ && entity instanceof Mob mob) {
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
		}
	}

	public static boolean isFreezing(LivingEntity entity) {
		// On the client the synced flag is checked first; otherwise the active effects are
		// scanned.
		if (entity.m_9236_().f_46443_ && entity instanceof CryoFrozenDataAccess access && access.themangonewadventmod$isCryoFrozenSynced())
			return true;
		for (MobEffectInstance instance : entity.m_21220_()) {
			if (instance.m_19544_() instanceof FreezingMobEffect)
				return true;
		}
		return false;
	}

	public static MobEffect getFreezingEffect(LivingEntity entity) {
		for (MobEffectInstance instance : entity.m_21220_()) {
			if (instance.m_19544_() instanceof FreezingMobEffect)
				return instance.m_19544_();
		}
		// Returns null when no active effect is a freezing effect.
		return null;
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
		super.m_6386_(entity, attributes, amplifier);
		// A refresh of the running effect also calls this while the effect is still listed; it
		// does not thaw.
		if (entity.m_9236_().f_46443_ || entity.m_21023_(this))
			return;

		// Read before restore, because restore deletes the flag.
		boolean wasFrozen = entity.getPersistentData().m_128471_(FROZEN);
		restore(entity);
		if (wasFrozen && entity.m_6084_()) {
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_144205_, SoundSource.NEUTRAL, 1.0F, 0.85F);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11983_, SoundSource.NEUTRAL, 0.7F, 1.25F);
			// Five damage goes only to a living entity that had actually been frozen.
			entity.m_6469_(entity.m_269291_().m_269109_(), FROSTBITE_DAMAGE);
		}
	}

	public static void restore(LivingEntity entity) {
		CompoundTag data = entity.getPersistentData();
		if (!data.m_128471_(FROZEN))
			return;
		// Non-mobs never saved a no-AI value, so only mobs get it back.
		if (entity instanceof Mob mob)
			mob.m_21557_(data.m_128471_(OLD_NO_AI));
		entity.m_20242_(data.m_128471_(OLD_NO_GRAVITY));
		// Zeroing motion stops any leftover velocity from moving the entity after it thaws.
		entity.m_20256_(Vec3.f_82478_);
		data.m_128473_(FROZEN);
		data.m_128473_(OLD_NO_AI);
		data.m_128473_(OLD_NO_GRAVITY);
		data.m_128473_(THAW_PROGRESS);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
