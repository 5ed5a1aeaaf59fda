/*
 * Opens an OutlineRuneScreen for the given hand by passing it to the client's m_91152_.
 */
package net.mcreator.themangonewadventmod.client.outline;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;

public class OutlineRuneClientHooks {

	public static void openRuneScreen(InteractionHand hand) {
		Minecraft.m_91087_().m_91152_(new OutlineRuneScreen(hand));
	}
}
