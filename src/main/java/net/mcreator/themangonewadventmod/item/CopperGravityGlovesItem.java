/*
 * Defines an item that implements GeoItem. Right click runs
 * CopperGravityGlovesRightclickedProcedure with the player's coordinates. The per-tick inventory
 * hook refreshes the animation name and, when the stack is selected, runs the in-hand procedure.
 * The animationprocedure string is the state shared between that tick hook and the controller
 * added in registerControllers, which reads it and can set it back to "empty".
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.CopperGravityGlovesItemInHandTickProcedure;
import net.mcreator.themangonewadventmod.procedures.CopperGravityGlovesRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Copper gravity gloves: a GeckoLib item (drawn by CopperGravityGlovesItemRenderer, not named here so the server
 * side needs no client class); right click runs the gravity procedure, and while in hand it holds what it grabbed.
 */
public class CopperGravityGlovesItem extends Item implements GeoItem {
	/**
	 * One cache is kept per item instance, created at construction from this item.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * This field lives on the item instance rather than on any stack, so every stack of this item
	 * sees the same value. "empty" is its starting value and the value the controller's reset
	 * callback writes back.
	 */
	public String animationprocedure = "empty";

	public CopperGravityGlovesItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The super result is taken first and returned unchanged, so the procedure's effects do
		// not alter the interaction result.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		CopperGravityGlovesRightclickedProcedure.execute(world, x, y, z, entity);
		return ar;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// On each tick, before the selected check, the field is replaced by whatever
		// GeckoItemAnimation.take returns for this stack and the current name.
		this.animationprocedure = GeckoItemAnimation.take(itemstack, this.animationprocedure);
		if (selected)
			CopperGravityGlovesItemInHandTickProcedure.execute(world, entity);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The first supplier lets the controller read the current name, and the second callback
		// resets the field to "empty".
		data.add(GeckoItemAnimation.procedureController(this, () -> this.animationprocedure, () -> this.animationprocedure = "empty"));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
