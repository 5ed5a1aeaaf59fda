/*
 * Animates the item form of a block with two GeckoLib controllers that share the public
 * animationprocedure field. While the field holds "empty", the first controller loops "0" and the
 * second stops. Any other name stops the loop and is played once by the second controller, which
 * then writes "empty" back so the loop resumes.
 */
package net.mcreator.themangonewadventmod.block.display;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Item form of HookNouthBlockBlock, animated by GeckoLib (model: block/model/HookNouthBlockDisplayModel).
 */
public class HookNouthBlockDisplayItem extends BlockItem implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation to play, with "empty" meaning none. It must not be null,
	 * because both predicates call equals on it.
	 */
	public String animationprocedure = "empty";

	public HookNouthBlockDisplayItem(Block block, Item.Properties settings) {
		super(block, settings);
	}

	/**
	 * Loops the idle animation "0" unless an animation was asked for by name.
	 */
	private PlayState idlePredicate(AnimationState<HookNouthBlockDisplayItem> event) {
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("0"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<HookNouthBlockDisplayItem> event) {
		// A name is only started while this controller is STOPPED, so a one-shot play that is
		// already running is left to finish.
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// If the controller is still STOPPED right after setAnimation, the request ends: the
			// field goes back to "empty" and the controller is reset. The next call then returns
			// STOP, and idlePredicate loops "0" again.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<HookNouthBlockDisplayItem>(this, "controller", 0, this::idlePredicate));
		data.add(new AnimationController<HookNouthBlockDisplayItem>(this, "procedurecontroller", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
