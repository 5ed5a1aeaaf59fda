/*
 * When m_6084_ is true for the entity, a player gets BlurEffect.start with 60 ticks and 6.0 on the
 * server side only. A player also gets ShakeManager.startShake with 60 ticks and 2.0 on either
 * side. Non-players get neither.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.client.BlurEffect;
import net.mcreator.themangonewadventmod.client.ShakeManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BlurTestItemRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6084_()) {
			if (entity instanceof Player && !entity.m_9236_().m_5776_()) {
				BlurEffect.start((Player) entity, 60, 6.0f);
			}
			{
				Player _player = entity instanceof Player ? (Player) entity : null;
				if (_player != null) {
					ShakeManager.startShake(_player, 60, 2.0);
				}
			}
		}
	}
}
