/*
 * Moves the hit entity to the source entity's position while keeping its own rotation, so a hooked
 * target is pulled to whoever fired.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class GrabHooksProjectileHitsLivingEntityProcedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		{
			Entity _ent = entity;
			_ent.teleportTo(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ());
			// Server players also get a connection-level teleport so their client's position
			// matches; other entities rely on teleportTo alone.
			if (_ent instanceof ServerPlayer _serverPlayer)
				_serverPlayer.connection.teleport(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(), _ent.getYRot(), _ent.getXRot());
		}
	}
}
