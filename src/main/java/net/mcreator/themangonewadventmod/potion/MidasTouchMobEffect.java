/*
 * Freezes a living entity in place. On the first call of m_6742_ it records the entity's position,
 * rotations and earlier flag values in its persistent NBT, then forces them back on every call.
 * The FROZEN key gates lockEntity. PERMANENT is set when m_21223_ is at most 20, and decides
 * whether m_6386_ keeps the lock or restores the saved flags and clears every key. Both entry
 * points do nothing while the level's f_46443_ flag is set.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.phys.Vec3;

public class MidasTouchMobEffect extends MobEffect {

	/**
	 * Public keys; the remaining keys are private and are removed together with these by
	 * clearFreezeData.
	 */
	public static final String FROZEN = "themangonewadventmod_MidasFrozen";
	public static final String PERMANENT = "themangonewadventmod_MidasPermanent";
	/**
	 * The OLD_ keys hold the entity's flag values from before the freeze, so a non-permanent
	 * removal can put them back.
	 */
	private static final String OLD_NO_AI = "themangonewadventmod_MidasOldNoAI";
	private static final String OLD_NO_GRAVITY = "themangonewadventmod_MidasOldNoGravity";
	/**
	 * Snapshot of position and four rotation values, taken once by beginFreezing and reapplied by
	 * lockEntity.
	 */
	private static final String FROZEN_X = "themangonewadventmod_MidasFrozenX";
	private static final String FROZEN_Y = "themangonewadventmod_MidasFrozenY";
	private static final String FROZEN_Z = "themangonewadventmod_MidasFrozenZ";
	private static final String FROZEN_Y_ROT = "themangonewadventmod_MidasFrozenYRot";
	private static final String FROZEN_X_ROT = "themangonewadventmod_MidasFrozenXRot";
	private static final String FROZEN_BODY_ROT = "themangonewadventmod_MidasFrozenBodyRot";
	private static final String FROZEN_HEAD_ROT = "themangonewadventmod_MidasFrozenHeadRot";

	public MidasTouchMobEffect() {
		super(MobEffectCategory.HARMFUL, 16763904);
	}

	public Component m_19482_() {
		return Component.m_237113_("Midas Touch").m_130940_(ChatFormatting.GOLD);
	}

	/**
	 * Only the first call with FROZEN unset takes the snapshot. Later calls reuse it, so the
	 * entity is snapped back to the original spot and angles rather than to wherever it drifted.
	 */
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (entity.m_9236_().f_46443_) {
			return;
		}

		CompoundTag data = entity.getPersistentData();
		if (!data.m_128471_(FROZEN)) {
			beginFreezing(entity, data);
		}
		lockEntity(entity, data);
	}

	private static void beginFreezing(LivingEntity entity, CompoundTag data) {
		data.m_128379_(FROZEN, true);
		// PERMANENT is decided once, from m_21223_ at the moment of freezing: 20.0 gives true,
		// 20.5 gives false.
		data.m_128379_(PERMANENT, entity.m_21223_() <= 20.0f);
		data.m_128347_(FROZEN_X, entity.m_20185_());
		data.m_128347_(FROZEN_Y, entity.m_20186_());
		data.m_128347_(FROZEN_Z, entity.m_20189_());
		data.m_128350_(FROZEN_Y_ROT, entity.m_146908_());
		data.m_128350_(FROZEN_X_ROT, entity.m_146909_());
		data.m_128350_(FROZEN_BODY_ROT, entity.f_20883_);
		data.m_128350_(FROZEN_HEAD_ROT, entity.f_20885_);
		// The old gravity flag must be saved before m_20242_(true) overwrites it; swapping these
		// two lines would save true for every entity.
		data.m_128379_(OLD_NO_GRAVITY, entity.m_20068_());
		entity.m_20242_(true);
		// Only Mob instances get the AI-related calls; other LivingEntity types such as players
		// get just the position and rotation lock.
		if (entity instanceof Mob mob) {
			// Saved before m_21557_(true) replaces it, for the same reason as the gravity flag.
			data.m_128379_(OLD_NO_AI, mob.m_21525_());
			mob.m_21573_().m_26573_();
			mob.m_6710_(null);
			mob.m_21557_(true);
		}
	}

	public static void lockEntity(LivingEntity entity, CompoundTag data) {
		if (!data.m_128471_(FROZEN)) {
			return;
		}

		double frozenX = data.m_128459_(FROZEN_X);
		double frozenY = data.m_128459_(FROZEN_Y);
		double frozenZ = data.m_128459_(FROZEN_Z);
		float frozenYRot = data.m_128457_(FROZEN_Y_ROT);
		float frozenXRot = data.m_128457_(FROZEN_X_ROT);
		float frozenBodyRot = data.m_128457_(FROZEN_BODY_ROT);
		float frozenHeadRot = data.m_128457_(FROZEN_HEAD_ROT);

		// Motion and f_19789_ are cleared on each call as well as the position. The current and
		// previous rotation fields are set to the same saved value, so the two agree.
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19789_ = 0.0f;
		entity.m_6858_(false);
		entity.m_20242_(true);
		entity.m_6034_(frozenX, frozenY, frozenZ);
		entity.m_146922_(frozenYRot);
		entity.m_146926_(frozenXRot);
		entity.f_19859_ = frozenYRot;
		entity.f_19860_ = frozenXRot;
		entity.f_20883_ = frozenBodyRot;
		entity.f_20884_ = frozenBodyRot;
		entity.f_20885_ = frozenHeadRot;
		entity.f_20886_ = frozenHeadRot;

		if (entity instanceof Mob mob) {
			mob.m_21573_().m_26573_();
			mob.m_6710_(null);
			mob.m_21557_(true);
		}
	}

	/**
	 * With PERMANENT set, the entity is locked once more and every key stays, so the freeze data
	 * outlives the effect. Otherwise the saved Mob and gravity flags are restored, motion is
	 * zeroed, and all keys are cleared, so a later application takes a fresh snapshot.
	 */
	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
		// The base method runs first in every case, before any early return.
		super.m_6386_(entity, attributes, amplifier);

		if (entity.m_9236_().f_46443_) {
			return;
		}

		CompoundTag data = entity.getPersistentData();
		if (!data.m_128471_(FROZEN)) {
			return;
		}

		if (data.m_128471_(PERMANENT)) {
			lockEntity(entity, data);
			return;
		}

		if (entity instanceof Mob mob) {
			mob.m_21557_(data.m_128471_(OLD_NO_AI));
		}
		entity.m_20242_(data.m_128471_(OLD_NO_GRAVITY));
		entity.m_20256_(Vec3.f_82478_);
		clearFreezeData(data);
	}

	/**
	 * Removes all eleven keys, including FROZEN and PERMANENT, so FROZEN reads false afterwards.
	 */
	private static void clearFreezeData(CompoundTag data) {
		data.m_128473_(FROZEN);
		data.m_128473_(PERMANENT);
		data.m_128473_(OLD_NO_AI);
		data.m_128473_(OLD_NO_GRAVITY);
		data.m_128473_(FROZEN_X);
		data.m_128473_(FROZEN_Y);
		data.m_128473_(FROZEN_Z);
		data.m_128473_(FROZEN_Y_ROT);
		data.m_128473_(FROZEN_X_ROT);
		data.m_128473_(FROZEN_BODY_ROT);
		data.m_128473_(FROZEN_HEAD_ROT);
	}

	/**
	 * Returns true for every duration and amplifier.
	 */
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
