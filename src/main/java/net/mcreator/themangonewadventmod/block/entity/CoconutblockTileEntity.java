/*
 * Animates a placed block with two GeckoLib controllers, each of which reads the block's ANIMATION
 * value as text on every call. At 0, the first controller loops animation "0" and the second
 * stops. Any other value stops the loop, and the second controller plays the animation of that
 * name once. It then writes ANIMATION 0 back into the block, so the loop resumes.
 */
package net.mcreator.themangonewadventmod.block.entity;

import net.mcreator.themangonewadventmod.block.CoconutblockBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeckoLib block entity of CoconutblockBlock: its animation follows the block's ANIMATION property.
 */
public class CoconutblockTileEntity extends BlockEntity implements GeoBlockEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public CoconutblockTileEntity(BlockPos pos, BlockState state) {
		super(TheMangoNewAdventModModBlockEntities.COCONUTBLOCK.get(), pos, state);
	}

	/**
	 * ANIMATION 0 loops the idle animation "0".
	 */
	private PlayState predicate(AnimationState<CoconutblockTileEntity> event) {
		// Concatenating with "" turns the value into the animation name: 0 gives "0", and 3 gives
		// "3".
		String animationprocedure = ("" + this.m_58900_().m_61143_(CoconutblockBlock.ANIMATION));
		if (animationprocedure.equals("0")) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(animationprocedure));
		}
		return PlayState.STOP;
	}

	/**
	 * Any other ANIMATION value plays the animation of that name once, then sets the property back
	 * to 0.
	 */
	private PlayState procedurePredicate(AnimationState<CoconutblockTileEntity> event) {
		String animationprocedure = ("" + this.m_58900_().m_61143_(CoconutblockBlock.ANIMATION));
		// A play is only started while this controller is STOPPED, so a one-shot play still
		// running is not restarted on each call, even though ANIMATION stays non-zero during it.
		if (!animationprocedure.equals("0") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// Example: with ANIMATION 3, animation "3" is set. When the controller is STOPPED
			// here, the block is rewritten with ANIMATION 0, so the next call reads "0" and
			// returns STOP, and predicate loops "0" again.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				// When f_58857_ is null nothing is written, so ANIMATION keeps its value and only
				// the controller is reset.
				if (this.f_58857_ != null)
					this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(CoconutblockBlock.ANIMATION, 0), 3);
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("0")) {
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<CoconutblockTileEntity>(this, "controller", 0, this::predicate));
		data.add(new AnimationController<CoconutblockTileEntity>(this, "procedurecontroller", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public ClientboundBlockEntityDataPacket m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187482_();
	}
}
