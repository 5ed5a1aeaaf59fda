/*
 * Mace weapon that combines a sword with GeckoLib animation and a swing hook. Each swing runs the
 * base handling, then a procedure with the entity's world and position. Each inventory tick
 * refreshes the animationprocedure field from GeckoItemAnimation.take. The registered controller
 * reads that field through a lambda and can set it back to "empty" through another.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.ZelkovaWorkshopMaceEntitySwingsItemProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Mace: a slow, heavy sword-type weapon (zelkova_workshop_mace); its tier is inline and has no
 * repair ingredient. Procedures: ZelkovaWorkshopMaceEntitySwingsItem on each swing.
 */
public class ZelkovaWorkshopMaceItem extends SwordItem implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Held on the item rather than on a stack, so every stack of this mace shares this one value.
	 */
	public String animationprocedure = "empty";

	public ZelkovaWorkshopMaceItem() {
		// The tier values equal those of VoidKillerItem and the zelkova workshop axe; only the
		// modifiers 4 and -3.0f and the base class differ.
		super(new Tier() {
			public int m_6609_() {
				return 250;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 4, -3.0f, new Item.Properties());
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity) {
		// The base result is captured before the procedure runs and returned unchanged, so the
		// procedure cannot cancel or change the swing's outcome.
		boolean retval = super.onEntitySwing(itemstack, entity);
		// The world is taken from the swinging entity, and its current position is passed as x, y
		// and z.
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		ZelkovaWorkshopMaceEntitySwingsItemProcedure.execute(world, x, y, z, entity);
		return retval;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The result of take replaces the field on every inventory tick, whether or not the item
		// is selected.
		this.animationprocedure = GeckoItemAnimation.take(itemstack, this.animationprocedure);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The controller sees the field's current value through the getter lambda, and the second
		// lambda resets it to "empty".
		data.add(GeckoItemAnimation.procedureController(this, () -> this.animationprocedure, () -> this.animationprocedure = "empty"));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
