/*
 * Applies a roll's side effects on the server: plays the rolling sound at the given position and
 * gives a living entity the ROLLING effect for a short time.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class RollkeyOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!world.isClientSide() && world instanceof Level) {
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:rolling"));
			// Skipped when the sound is not registered; the effect below is still applied.
			if (sound != null) {
				((Level) world).playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.NEUTRAL, 1.3f, 1f);
			}
		}
		// Gives 19 ticks of ROLLING at amplifier 1, not ambient and with no particles;
		// tryStartRoll refuses a new roll while this effect is active.
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ROLLING.get(), 19, 1, false, false));
	}
}
