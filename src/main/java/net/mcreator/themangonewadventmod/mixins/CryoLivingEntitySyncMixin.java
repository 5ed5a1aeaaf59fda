/*
 * Gives every LivingEntity a synced boolean entity-data entry that mirrors whether
 * FreezingMobEffect reports it as freezing, and exposes it through CryoFrozenDataAccess. The entry
 * is registered as false when synched data is defined. At the start of each tick, when the level's
 * f_46443_ flag is false, it is overwritten from the effect state, and the getter reads the synced
 * value.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.mcreator.themangonewadventmod.utils.CryoFrozenDataAccess;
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
public abstract class CryoLivingEntitySyncMixin implements CryoFrozenDataAccess {

	/**
	 * Created once, statically, against LivingEntity.class, so every living entity shares the same
	 * data slot id.
	 */
	@Unique
	private static final EntityDataAccessor<Boolean> THEMANGONEWADVENTMOD_CRYO_FROZEN =
			SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135035_);

	@Inject(method = "defineSynchedData()V", at = @At("TAIL"), require = 1)
	private void themangonewadventmod$defineCryoData(CallbackInfo callbackInfo) {
		LivingEntity entity = (LivingEntity) (Object) this;
		// Registered at the end of defineSynchedData; the getter and setter depend on this slot
		// existing, with false until the first tick sets it.
		entity.m_20088_().m_135372_(THEMANGONEWADVENTMOD_CRYO_FROZEN, false);
	}

	@Inject(method = "tick()V", at = @At("HEAD"), require = 1)
	private void themangonewadventmod$syncCryoState(CallbackInfo callbackInfo) {
		LivingEntity entity = (LivingEntity) (Object) this;

		if (entity.m_9236_().f_46443_) {
			return;
		}

		// Written on every tick, even when unchanged, so the synced value follows the effect
		// within a tick of it being added or removed.
		themangonewadventmod$setCryoFrozenSynced(FreezingMobEffect.isFreezing(entity));
	}

	@Override
	public boolean themangonewadventmod$isCryoFrozenSynced() {
		LivingEntity entity = (LivingEntity) (Object) this;
		return entity.m_20088_().m_135370_(THEMANGONEWADVENTMOD_CRYO_FROZEN);
	}

	@Override
	public void themangonewadventmod$setCryoFrozenSynced(boolean frozen) {
		LivingEntity entity = (LivingEntity) (Object) this;
		entity.m_20088_().m_135381_(THEMANGONEWADVENTMOD_CRYO_FROZEN, frozen);
	}
}
