/*
 * Curios-wearable pendant that stacks to 1 and has a fixed aqua display name and two grey tooltip
 * lines describing its effect. Its constructor calls NightfarersPendantNetwork.init, so the state
 * channel's packet is registered once the item is built. Because init ignores repeat calls,
 * building more than one instance does not register the packet twice.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class NightfarersPendantItem extends Item implements ICurioItem {
    public NightfarersPendantItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.COMMON));
        NightfarersPendantNetwork.init();
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237113_("Nightfarer's Pendant").m_130940_(ChatFormatting.AQUA);
    }

    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
        // The pendant's two lines are added after whatever the superclass adds.
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_237113_("Fatal damage knocks the wearer down instead of killing them.").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237113_("Attack a downed wearer to revive them.").m_130940_(ChatFormatting.GRAY));
    }
}
