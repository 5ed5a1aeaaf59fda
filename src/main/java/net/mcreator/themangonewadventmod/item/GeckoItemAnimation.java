package net.mcreator.themangonewadventmod.item;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The GeckoLib part of the items whose procedures ask for an animation by writing its name to the stack's
 * "geckoAnim" tag: the item takes the name off the stack as it ticks (its animationprocedure) and plays it once.
 */
final class GeckoItemAnimation {
	private GeckoItemAnimation() {
	}

	/**
	 * The animation a procedure left on the stack, which is cleared so it is taken once; the current one when none
	 * was asked for.
	 */
	static String take(ItemStack itemstack, String current) {
		String animation = itemstack.m_41784_().m_128461_("geckoAnim");
		if (animation.isEmpty())
			return current;
		// Cleared to an empty string rather than removed, which the check above already reads as
		// no request.
		itemstack.m_41784_().m_128359_("geckoAnim", "");
		return animation;
	}

	/**
	 * Plays the item's animationprocedure once, then calls done so it goes back to "empty".
	 */
	static <T extends GeoItem> AnimationController<T> procedureController(T item, Supplier<String> animationprocedure, Runnable done) {
		return new AnimationController<>(item, "procedurecontroller", 0, event -> {
			// A new animation starts only once the controller has stopped, so a request arriving
			// mid-play waits for the current one to end.
			if (!animationprocedure.get().equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure.get()));
				// Still stopped after being given the animation means it did not start; the
				// request is dropped instead of retried every frame.
				if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
					done.run();
					event.getController().forceAnimationReset();
				}
			} else if (animationprocedure.get().equals("empty")) {
				return PlayState.STOP;
			}
			return PlayState.CONTINUE;
		});
	}
}
