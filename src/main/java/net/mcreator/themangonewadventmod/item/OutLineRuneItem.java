/*
 * Outline rune item whose name and tooltip are tinted with the RGB color stored on the stack,
 * which OutlineRuneUseHandler.getRuneColor reads again each time they are drawn. Right-clicking
 * opens the color screen through OutlineRuneClientHooks, and only on the client. The tooltip
 * describes the offhand apply and shift-remove controls, but this class itself only opens the
 * screen and shows the color.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.client.outline.OutlineRuneClientHooks;
import net.mcreator.themangonewadventmod.outline.OutlineRuneUseHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Outline Rune item. Right-click to open the RGB screen for setting a
 * color. The name and tooltip are drawn in the color read from this stack.
 */
public class OutLineRuneItem extends Item {

	/**
	 * Stacks to one at rare rarity, so the color belongs to a single rune.
	 */
	public OutLineRuneItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	/**
	 * The name is a fixed literal rather than a translation key, styled with the stack's color, so
	 * a new color shows in the name the next time it is drawn.
	 */
	@Override
	public Component m_7626_(ItemStack stack) {
		int color = OutlineRuneUseHandler.getRuneColor(stack);
		return Component.m_237113_("Outline Rune").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(color)));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		int color = OutlineRuneUseHandler.getRuneColor(stack);
		// Splits the packed 0xRRGGBB int into channels: for 0x3366FF, r = 0x33 (51), g = 0x66
		// (102) and b = 0xFF (255).
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = color & 0xFF;
		// %02X pads each channel to two uppercase hex digits, so 51, 102, 255 gives #3366FF, and a
		// channel of 10 gives 0A rather than A.
		String hex = String.format("#%02X%02X%02X", r, g, b);

		// The instruction lines use fixed grey tones; only the last line takes the rune's own
		// color.
		tooltip.add(Component.m_237113_("Right-click to open the RGB control.")
			.m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xAAAAAA))));
		tooltip.add(Component.m_237113_("Hold in offhand and right-click an item to apply an outline.")
			.m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xAAAAAA))));
		tooltip.add(Component.m_237113_("Shift + right-click to remove the outline.")
			.m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x777777))));
		tooltip.add(Component.m_237113_("Current Color: " + hex)
			.m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(color))));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// The screen opens only on the client; on the server this method does nothing but return.
		if (level.m_5776_()) {
			OutlineRuneClientHooks.openRuneScreen(hand);
		}
		// Returns success on the client and consume on the server, leaving the held stack
		// unchanged on both sides.
		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}
}
