/*
 * Adds a synced integer to every living entity, readable and writable through
 * MidasMiningDataAccess, which starts at -1 and is always kept between -1 and 9.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.utils.MidasMiningDataAccess;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class MidasMiningDataMixin implements MidasMiningDataAccess {
	/**
	 * Defined with -1, so an entity that never had a stage set reads -1 on both sides.
	 */
	@Unique
	private static final EntityDataAccessor<Integer> THEMANGONEWADVENTMOD_MIDAS_BREAK_STAGE =
			SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);

	@Inject(method = "defineSynchedData()V", at = @At("TAIL"), require = 1)
	private void themangonewadventmod$defineMidasBreakStage(CallbackInfo callbackInfo) {
		LivingEntity entity = (LivingEntity) (Object) this;
		entity.m_20088_().m_135372_(THEMANGONEWADVENTMOD_MIDAS_BREAK_STAGE, -1);
	}

	@Override
	public int themangonewadventmod$getMidasBreakStage() {
		LivingEntity entity = (LivingEntity) (Object) this;
		return entity.m_20088_().m_135370_(THEMANGONEWADVENTMOD_MIDAS_BREAK_STAGE);
	}

	@Override
	public void themangonewadventmod$setMidasBreakStage(int stage) {
		LivingEntity entity = (LivingEntity) (Object) this;
		// Clamps before writing: 12 becomes 9, -5 becomes -1 and 4 stays 4, so readers never see a
		// value outside that range.
		entity.m_20088_().m_135381_(THEMANGONEWADVENTMOD_MIDAS_BREAK_STAGE, Math.max(-1, Math.min(9, stage)));
	}
}
