/*
 * Limits attack speed for players holding any item tagged no_rapid_attack, using the
 * AttackStrength value kept in the player capability. On every player tick, on either side and in
 * both phases, the swing state is reset while strength is 0.9 or less. Entity attacks made in that
 * state are cancelled outright. A player without the capability is read through a fresh default
 * variables object.
 */
package net.mcreator.themangonewadventmod;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)

public class Tick {

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.player
				.m_21093_(stack -> stack.m_204117_(ItemTags.create(new ResourceLocation("themangonewadventmod:no_rapid_attack"))))) {
			// Reset the swing while the attack is not charged enough
			if (event.player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).AttackStrength <= 0.9) {
				// Resetting the swing state on every tick keeps the swing from progressing until
				// strength passes 0.9.
				event.player.f_20913_ = -1;
				event.player.f_20911_ = false;
			} else {
				event.player.f_20913_ = 0;
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerAttack(AttackEntityEvent event) {
		// Cancel attack if holding no_rapid item and cooldown not finished
		if (event.getEntity()
				.m_21093_(stack -> stack.m_204117_(ItemTags.create(new ResourceLocation("themangonewadventmod:no_rapid_attack"))))
				&& event.getEntity().getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).AttackStrength <= 0.9) {
			// The check is inclusive: 0.9 is blocked and 0.91 is allowed.
			event.setCanceled(true);
		}
	}
}
