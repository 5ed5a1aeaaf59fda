/*
 * Plays the blood_scatter keyframe animation on a player looked up by entity id in the client
 * level, using a playerAnimator layer registered at priority 1000 during client setup. play()
 * returns without effect when there is no level, the id is not a client player, the layer is
 * absent or the animation is not registered.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = BloodDaggerAnimationClient.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BloodDaggerAnimationClient {
	public static final String MOD_ID = "the_mango_new_advent_mod";
	private static final ResourceLocation LAYER_ID = new ResourceLocation(MOD_ID, "blood_dagger_animation_layer");
	private static final ResourceLocation ANIMATION_ID = new ResourceLocation(MOD_ID, "blood_scatter");

	private BloodDaggerAnimationClient() {
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(LAYER_ID, 1000, player -> new ModifierLayer<>());
	}

	/**
	 * Unlike a lookup by UUID, the player is found by its numeric entity id in the current client
	 * level f_91073_.
	 */
	public static void play(int playerEntityId) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		Entity entity = minecraft.f_91073_.m_6815_(playerEntityId);
		if (!(entity instanceof AbstractClientPlayer player))
			return;
		Object maybeLayer = PlayerAnimationAccess.getPlayerAssociatedData(player).get(LAYER_ID);
		// The pattern check also rejects null, covering players whose layer was never created.
		if (!(maybeLayer instanceof ModifierLayer<?> rawLayer))
			return;
		KeyframeAnimation keyframeAnimation = PlayerAnimationRegistry.getAnimation(ANIMATION_ID);
		if (keyframeAnimation == null)
			return;
		@SuppressWarnings("unchecked")
		ModifierLayer<IAnimation> animationLayer = (ModifierLayer<IAnimation>) rawLayer;
		// Replaces whatever the layer was playing, with no fade, so a second call restarts the
		// animation from its first tick.
		animationLayer.setAnimation(new KeyframeAnimationPlayer(keyframeAnimation));
	}
}
