/*
 * Right-clicking flips a mode kept in QuarterViewManager and sets the client camera to match,
 * through the Minecraft client singleton.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class QuarterViewChangerItem extends Item {
	public QuarterViewChangerItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        // The client camera is only touched when world.m_5776_() is true; otherwise only the
        // result below is produced.
        if (world.m_5776_()) { 
            Minecraft minecraft = Minecraft.m_91087_();
            // isActive is read before toggle() runs on the next line, so a true value selects
            // FIRST_PERSON and a false value selects THIRD_PERSON_BACK.
            minecraft.f_91066_.m_92157_(QuarterViewManager.isActive ? CameraType.FIRST_PERSON : CameraType.THIRD_PERSON_BACK);
            QuarterViewManager.toggle();
        }
        // Both branches return m_19090_ wrapping the stack in the hand that was used.
        return InteractionResultHolder.m_19090_(entity.m_21120_(hand));
    }
}
