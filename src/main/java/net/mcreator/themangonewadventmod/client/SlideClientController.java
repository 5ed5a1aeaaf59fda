/*
 * Watches the roll key on each client tick and reports slide input to the server through
 * RollkeyMessage. It sends a press message when the key goes down, an update every second tick
 * while it is held, and a release message when it goes up. Press and update messages carry the
 * current forward and strafe input, each from -1 to 1; the release sends zeros. The key mapping is
 * found once and cached, and all state is cleared whenever there is no player or level.
 */
package net.mcreator.themangonewadventmod.client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.mcreator.themangonewadventmod.network.RollkeyMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class SlideClientController {
	private static KeyMapping rollKey;

	private static boolean keyWasDown = false;
	private static int updateTicker = 0;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91073_ == null) {
			reset();
			return;
		}

		// Lookup is retried on each tick until a roll key is found.
		if (rollKey == null) {
			rollKey = findRollKey(mc);
		}

		if (rollKey == null)
			return;

		boolean isDown = rollKey.m_90857_();

		float forward = getForward(mc);
		float strafe = getStrafe(mc);

		// slide state codes: 2 = pressed, 3 = held update, 4 = released
		if (isDown && !keyWasDown) {
			// updateTicker is reset here but incremented later in the same tick, so it reaches 1
			// now and the first held update is sent on the next tick.
			RollkeyMessage.sendSlideState(2, forward, strafe);
			updateTicker = 0;
		}

		if (isDown) {
			updateTicker++;
			if (updateTicker >= 2) {
				updateTicker = 0;
				RollkeyMessage.sendSlideState(3, forward, strafe);
			}
		}

		// Release edge; keyWasDown is updated last, which is what lets both edge tests compare
		// against the previous tick.
		if (!isDown && keyWasDown) {
			RollkeyMessage.sendSlideState(4, 0.0F, 0.0F);
			updateTicker = 0;
		}

		keyWasDown = isDown;
	}

	/**
	 * Prefers a KeyMapping from the generated key mappings class. Failing that, it scans all
	 * registered mappings and returns the first whose name contains "roll", ignoring case.
	 */
	private static KeyMapping findRollKey(Minecraft mc) {
		KeyMapping generated = findGeneratedRollKey();
		if (generated != null)
			return generated;

		for (KeyMapping mapping : mc.f_91066_.f_92059_) {
			String name = mapping.m_90860_();
			if (name == null)
				continue;

			String lower = name.toLowerCase(Locale.ROOT);

			if (lower.contains("roll"))
				return mapping;
		}

		return null;
	}

	/**
	 * Reflects over the static KeyMapping fields of the generated class, matching "roll" in either
	 * the field name or the mapping name. Any failure, including a missing class, is swallowed and
	 * returns null, so the scan in findRollKey runs instead.
	 */
	private static KeyMapping findGeneratedRollKey() {
		try {
			Class<?> clazz = Class.forName("net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModKeyMappings");

			for (Field field : clazz.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()))
					continue;

				if (!KeyMapping.class.isAssignableFrom(field.getType()))
					continue;

				field.setAccessible(true);
				Object value = field.get(null);

				if (value instanceof KeyMapping mapping) {
					String fieldName = field.getName().toLowerCase(Locale.ROOT);
					String keyName = mapping.m_90860_().toLowerCase(Locale.ROOT);

					if (fieldName.contains("roll") || keyName.contains("roll")) {
						return mapping;
					}
				}
			}
		} catch (Throwable ignored) {
		}

		return null;
	}

	/**
	 * One key adds 1 and the other subtracts 1, so holding both cancels out to 0.
	 */
	private static float getForward(Minecraft mc) {
		float value = 0.0F;

		if (mc.f_91066_.f_92085_.m_90857_())
			value += 1.0F;
		if (mc.f_91066_.f_92087_.m_90857_())
			value -= 1.0F;

		return Mth.m_14036_(value, -1.0F, 1.0F);
	}

	private static float getStrafe(Minecraft mc) {
		float value = 0.0F;

		if (mc.f_91066_.f_92086_.m_90857_())
			value += 1.0F;
		if (mc.f_91066_.f_92088_.m_90857_())
			value -= 1.0F;

		return Mth.m_14036_(value, -1.0F, 1.0F);
	}

	/**
	 * Clearing rollKey forces a fresh lookup once a player and level are back.
	 */
	private static void reset() {
		rollKey = null;
		keyWasDown = false;
		updateTicker = 0;
	}
}
