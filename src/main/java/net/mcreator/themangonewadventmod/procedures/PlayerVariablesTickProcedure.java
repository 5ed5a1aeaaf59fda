package net.mcreator.themangonewadventmod.procedures;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps the player variables that follow the player's state: the attack strength scale of this
 * tick (read by Tick and the workshop weapons) and the double-jump flag, cleared on the ground.
 */
@Mod.EventBusSubscriber
public class PlayerVariablesTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Runs on the server player's post-tick, after the attack strength ticker and the move of
		// this tick; the client gets the values only when they change.
		if (entity instanceof ServerPlayer _player) {
			// Read with no partial tick, after this tick's attack ticker has run.
			double attackStrength = _player.m_36403_(0);
			boolean onGround = _player.m_20096_();
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				TheMangoNewAdventModModVariables.PlayerVariables variables = capability;
				// Compared before the fields are overwritten. A sync also goes out one tick after
				// the last change, so the client's previous value settles too. For example, 0.9
				// then 1.0 then 1.0 sends twice, then stays quiet.
				boolean changed = variables.PrevAttackStrength != variables.AttackStrength || variables.AttackStrength != attackStrength || (onGround && variables.Jumpvar);
				variables.PrevAttackStrength = variables.AttackStrength;
				variables.AttackStrength = attackStrength;
				// Landing clears the double-jump flag, and the check above has already asked for a
				// sync.
				if (onGround)
					variables.Jumpvar = false;
				if (changed)
					variables.syncPlayerVariables(entity);
			});
		}
	}
}
