package net.mcreator.themangonewadventmod.dialogue;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-only entry point called from the network packet. Kept isolated so the server dist never touches the Minecraft client class. */
@OnlyIn(Dist.CLIENT)
public final class ClientDialogueHandler {
	private ClientDialogueHandler() {
	}

	/**
	 * Replaces whatever screen is open with a new dialogue screen for the given name; must run on
	 * the client thread.
	 */
	public static void openDialogue(final String npcName) {
		Minecraft.m_91087_().m_91152_(new DialogueScreen(npcName));
	}
}
