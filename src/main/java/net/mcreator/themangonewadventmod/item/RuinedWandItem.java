/*
 * Defines an uncommon item, set up with 120, that uses the bow animation. On use it reads the
 * player's position, starts a use with the hand and passes the world and coordinates to one
 * procedure. m_5551_ passes only the world to a second procedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.GhghOnPlayerStoppedUsingProcedure;
import net.mcreator.themangonewadventmod.procedures.RuinedWandRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class RuinedWandItem extends Item {
	public RuinedWandItem() {
		super(new Item.Properties().m_41503_(120).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		// The value 9000 is the same for every stack, so it does not depend on the item's state.
		return 9000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// super is called before entity.m_6672_(hand), so its result does not include that call,
		// and it is what the method returns.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The coordinates are read before the procedure runs, so it gets the position at the
		// moment of use.
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		entity.m_6672_(hand);
		RuinedWandRightclickedProcedure.execute(world, x, y, z);
		return ar;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		// The stack, entity and time are ignored. Only the world reaches the procedure, so it
		// cannot tell who caused the call or when.
		GhghOnPlayerStoppedUsingProcedure.execute(world);
	}
}
