/*
 * Adds random camera shake on the client each time the camera angles are computed, sized by the
 * viewing entity's player-variable "shake" value. computeCameraAngles stores the event in provider
 * and then calls the private execute, which draws a fresh random offset for each axis and writes
 * the results through setAngles into that stored event. Yaw and pitch are offset from the values
 * the event carried, but roll is replaced outright by the random value. With shake 3, each axis
 * gets an independent value in [-3, 3], so the yaw might move by 1.7 while the pitch moves by
 * -2.4.
 */
package net.mcreator.themangonewadventmod.procedures;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class ShakeRenderProcedure {
	// Latest camera-angle event seen on the client; setAngles writes into whatever event is stored
	// here, so it is only meaningful during or after a camera-angle computation.
	public static ViewportEvent.ComputeCameraAngles provider = null;

	// Needs provider to have been set by computeCameraAngles first; the arguments go straight into
	// the event's yaw, pitch and roll in that order.
	public static void setAngles(float yaw, float pitch, float roll) {
		provider.setYaw(yaw);
		provider.setPitch(pitch);
		provider.setRoll(roll);
	}

	@SubscribeEvent
	public static void computeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		// Stored before execute runs so that setAngles edits this frame's event rather than an
		// earlier one.
		provider = event;
		ClientLevel _world = Minecraft.m_91087_().f_91073_;
		Entity entity = event.getCamera().m_90592_();
		if (_world != null && entity != null) {
			entity.m_20318_((float) event.getPartialTick());
			execute(event, entity, event.getPitch(), event.getYaw());
		}
	}

	// Public entry without an event; the angles still go through setAngles into the last stored
	// event, so it only has an effect while one is stored.
	public static void execute(Entity entity, double pitch, double yaw) {
		execute(null, entity, pitch, yaw);
	}

	// Note the argument order: pitch comes before yaw here, while setAngles takes yaw first. The
	// capability lookup is repeated for every bound, and a missing capability falls back to a new
	// default PlayerVariables.
	private static void execute(@Nullable Event event, Entity entity, double pitch, double yaw) {
		if (entity == null)
			return;
		// Random offset in [-shake, shake] on yaw, pitch and roll
		setAngles((float) (yaw + Mth.m_216263_(RandomSource.m_216327_(), (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake - (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake * 2)), (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake))),
				(float) (pitch + Mth.m_216263_(RandomSource.m_216327_(), (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake - (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake * 2)), (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake))),
				(float) (Mth.m_216263_(RandomSource.m_216327_(), (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake - (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake * 2)), (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).shake))));
	}
}
