package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Zoom-key release: the flag is always cleared, and the field of view is restored if zoom was
 * on or a supported rifle is still in the main hand.
 */
public class SnipingZoomOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean _wasZoomed = entity.getPersistentData().getBoolean("OnOff");
		entity.getPersistentData().putBoolean("OnOff", false);
		if (_wasZoomed || (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).is(TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get())) {
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
			// Resets to a fixed 70 rather than the player's earlier setting.
			Minecraft.getInstance().options.fov().set(70);
		}
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).is(TheMangoNewAdventModModItems.WILD_RIFLE.get())) {
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
			Minecraft.getInstance().options.fov().set(70);
		}
	}
}
