/*
 * Builds a Necklace of Undying item stack and passes it to a call on the client's renderer field,
 * doing nothing when there is no local player.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class NecklaceOfUndyingClientHandler {

    public static void display() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        mc.f_91063_.m_109113_(new ItemStack(TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING.get()));
    }
}
