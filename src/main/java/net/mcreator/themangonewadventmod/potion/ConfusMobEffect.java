/*
 * Harmful effect whose behaviour lives in a nested event listener. At the end of each player tick,
 * if the player has this effect, a coin flip decides whether one random disruptive action happens.
 * The effect has no cure items and asks to be ticked every game tick.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ConfusMobEffect extends MobEffect {
	public ConfusMobEffect() {
		super(MobEffectCategory.HARMFUL, -1934133);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		// An empty list means no item clears the effect.
		ArrayList<ItemStack> cures = new ArrayList<>();
		return cures;
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	@Mod.EventBusSubscriber
	public static class ConfusionChaosHandler {
		private static final java.util.Random random = new java.util.Random();

		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			if (event.phase != TickEvent.Phase.END)
				return;
			Player player = event.player;

			// Per tick the odds are 1/6 for a jump attempt, 1/12 for a crouch change, 1/6 for a
			// hand swing and 1/12 for a push.
			if (player.m_21023_(TheMangoNewAdventModModMobEffects.CONFUS.get()) && random.nextInt(2) == 0) {
				int action = random.nextInt(6);
				switch (action) {
					case 0, 1 -> {
						if (player.m_20096_()) // onGround
							player.m_6135_(); // Jump (only when on ground)
					}
					// Sets crouching to a random value rather than flipping it, so about half the
					// time the state stays as it was.
					case 2 -> player.m_20260_(random.nextBoolean()); // Randomly toggle crouching
					case 3, 4 -> player.m_6674_(InteractionHand.MAIN_HAND); // Swing main hand
					case 5 -> {
						double angle = random.nextDouble() * Math.PI * 2;
						double speed = 0.25D;
						Vec3 currentMovement = player.m_20184_();
						// Adds a 0.25 push in a random horizontal direction and keeps the vertical
						// motion as it is.
						Vec3 newMovement = new Vec3(currentMovement.f_82479_ + Math.cos(angle) * speed, currentMovement.f_82480_, currentMovement.f_82481_ + Math.sin(angle) * speed);
						player.m_20256_(newMovement);
					}
				}
			}
		}
	}
}
