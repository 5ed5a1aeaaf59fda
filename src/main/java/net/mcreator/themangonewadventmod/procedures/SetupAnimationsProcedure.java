/*
 * Plays player animations through the player animation library. Client setup registers one
 * animation layer per player under LAYER, and common setup registers the animation message on both
 * sides. setAnimationClientside swaps a named keyframe animation into that layer. A server reaches
 * clients by sending TheMangoNewAdventModModAnimationMessage, whose handler resolves the entity id
 * on the receiving client and calls setAnimationClientside. Without the layer, a play call does
 * nothing.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.chat.Component;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.Minecraft;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;

import java.util.function.Supplier;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.IAnimation;

/**
 * Both setup events are posted on the mod bus, so the subscriber must listen there.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetupAnimationsProcedure {
	/**
	 * The same key is used to register the layer and to look it up, so the two must match.
	 */
	private static final ResourceLocation LAYER = new ResourceLocation("the_mango_new_advent_mod", "player_animation");

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Client setup only, so a dedicated server never touches the animation library; each
		// player gets a fresh empty layer.
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(LAYER, 42, player -> new ModifierLayer<>());
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Common setup registers the message on both sides with its encoder, decoder and handler,
		// since sender and receiver must share its codec.
		TheMangoNewAdventModMod.addNetworkMessage(TheMangoNewAdventModModAnimationMessage.class, TheMangoNewAdventModModAnimationMessage::buffer, TheMangoNewAdventModModAnimationMessage::new,
				TheMangoNewAdventModModAnimationMessage::handler);
	}

	/**
	 * Plays the animation on this client's copy of the player; with override false a running
	 * animation is left to finish.
	 */
	public static void setAnimationClientside(Player player, String anim, boolean override) {
		if (!(player instanceof AbstractClientPlayer clientPlayer))
			return;
		// Null when no layer was made for this player, for instance before client setup has run.
		ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer).get(LAYER);
		if (animation == null || (!override && animation.isActive()))
			return;
		// The name is looked up in the mod's namespace, so "spear_stab" becomes
		// the_mango_new_advent_mod:spear_stab; an unknown name returns null.
		KeyframeAnimation keyframes = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", anim));
		if (keyframes == null)
			return;
		// Replaces whatever is playing with a short in-out quadratic fade of length 3 instead of a
		// hard cut.
		animation.replaceAnimationWithFade(AbstractFadeModifier.standardFadeIn(3, Ease.INOUTQUAD), new KeyframeAnimationPlayer(keyframes));
	}

	/**
	 * Carries an animation name, the target's entity id and the override flag from server to
	 * client.
	 */
	public static class TheMangoNewAdventModModAnimationMessage {
		private final Component animation;
		private final int target;
		private final boolean override;

		public TheMangoNewAdventModModAnimationMessage(Component animation, int target, boolean override) {
			this.animation = animation;
			this.target = target;
			this.override = override;
		}

		/**
		 * Reads fields in the order buffer writes them; changing one order without the other
		 * corrupts the message.
		 */
		public TheMangoNewAdventModModAnimationMessage(FriendlyByteBuf buffer) {
			this.animation = buffer.m_130238_();
			this.target = buffer.readInt();
			this.override = buffer.readBoolean();
		}

		public static void buffer(TheMangoNewAdventModModAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.m_130083_(message.animation);
			buffer.writeInt(message.target);
			buffer.writeBoolean(message.override);
		}

		public static void handler(TheMangoNewAdventModModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Packets arrive on a network thread; enqueueWork moves the lookup and play onto the
			// main thread.
			context.enqueueWork(() -> {
				// Only a client plays it; the server sends these and never acts on one.
				if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91073_ != null) {
					// The id is resolved in this client's level; an entity not loaded here gives
					// null and the message is ignored.
					Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.target);
					if (entity instanceof Player player)
						setAnimationClientside(player, message.animation.getString(), message.override);
				}
			});
			// Marked handled at once; the queued work still runs later.
			context.setPacketHandled(true);
		}
	}
}
