/*
 * Returns the leftAmmo double from the held stack's tag, formatted with ##.##, so 7.0 prints as 7
 * and 2.5 as 2.5. A null entity gives an empty string.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.text.DecimalFormat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class AmmoSystemProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + new DecimalFormat("##.##")
				.format((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("leftAmmo"));
	}
}
