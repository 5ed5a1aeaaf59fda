/*
 * Starts sniper zoom when the key is pressed with the elite sniper rifle or the wild rifle in the
 * main hand: it sets the "OnOff" flag that the release procedure reads, slows the holder on the
 * server and narrows the field of view on the client.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class SnipingZoomOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).is(TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get())) {
			entity.getPersistentData().putBoolean("OnOff", true);
			// The slowness is added on the server run; only the field of view is client-side.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1000, 4, false, false));
			if (world.isClientSide()) {
				// 30 is narrower than the 70 restored on release, which gives the zoom.
				Minecraft.getInstance().options.fov().set(30);
			}
		}
		// Same steps as above, for the wild rifle.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).is(TheMangoNewAdventModModItems.WILD_RIFLE.get())) {
			entity.getPersistentData().putBoolean("OnOff", true);
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1000, 4, false, false));
			if (world.isClientSide()) {
				Minecraft.getInstance().options.fov().set(30);
			}
		}
	}
}
