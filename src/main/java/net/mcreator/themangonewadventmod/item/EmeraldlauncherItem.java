/*
 * Makes a held GeckoLib item whose inventory ticks copy any animation name a procedure wrote to
 * the stack's geckoAnim tag into animationprocedure, where the controller registered here plays it
 * once and then resets it to "empty".
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.EmeraldlauncherItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * emeraldlauncher: a held GeckoLib item that plays the animation its procedure leaves in the stack's geckoAnim. Procedures: EmeraldlauncherItemInHandTick on each tick while held.
 */
public class EmeraldlauncherItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Lives on the item object, not on the stack, so every stack backed by this item instance
	 * reads and writes the same name.
	 */
	public String animationprocedure = "empty";

	public EmeraldlauncherItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// take clears the tag once it reads a name, so each request is copied over once; ticks
		// with no request keep the current value.
		this.animationprocedure = GeckoItemAnimation.take(itemstack, this.animationprocedure);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		if (selected) {
			EmeraldlauncherItemInHandTickProcedure.execute(world, x, y, z, entity);
		}
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(GeckoItemAnimation.procedureController(this, () -> this.animationprocedure, () -> this.animationprocedure = "empty"));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
