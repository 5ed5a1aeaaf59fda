/*
 * On every player tick while parryDebuffBlock is set, removes each active effect that fails
 * m_19486_ and is not listed in parrySavedEffects. It then counts parryDebuffBlockTick down,
 * clears the block at zero or below, and syncs the variables.
 */
package net.mcreator.themangonewadventmod;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParryDebuffCleaner {

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player player = event.player;

		player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			TheMangoNewAdventModModVariables.PlayerVariables cap = capability;

			if (!cap.parryDebuffBlock) return;

			// Quita los efectos negativos que no fueron guardados
			List<MobEffectInstance> effects = new ArrayList<>(player.m_21220_());
			for (MobEffectInstance effect : effects) {
				if (effect.m_19544_().m_19486_()) continue;
				if (!cap.parrySavedEffects.contains(effect.m_19544_().m_19481_())) {
					player.m_21195_(effect.m_19544_());
				}
			}

			// Cuenta el tick y apaga el bloqueo cuando se acaba
			cap.parryDebuffBlockTick -= 1;
			// Example: a counter at 1 drops to 0 and turns the block off on this pass; the sync
			// below still runs, so the cleared flag is sent too.
			if (cap.parryDebuffBlockTick <= 0) {
				cap.parryDebuffBlock = false;
			}

			cap.syncPlayerVariables(player);
		});
	}
}
