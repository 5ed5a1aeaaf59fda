/*
 * Stackable rune whose tooltip shows the glint color stored as a string under an NBT key. The
 * stored id is mapped to a display name and a packed RGB value by two switches with matching keys.
 * A missing or unknown id falls to the "None" name and a default color, and "rainbow" is also
 * shown in bold.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GlintRuneItem extends Item {
	/**
	 * Holds a lower-case color id such as "light_blue" or "rainbow".
	 */
	public static final String GLINT_COLOR_TAG = "MangoGlintColor";

	public GlintRuneItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("Changes the enchantment glint color.").m_130940_(ChatFormatting.GRAY));

		// The color name is styled with the RGB value for the same id, so name and color always
		// come from one key.
		String selectedColor = getGlintColor(itemstack);
		int displayColor = getColorRgb(selectedColor);
		MutableComponent colorName = Component.m_237113_(getDisplayName(selectedColor))
				.m_130938_(style -> style.m_131148_(TextColor.m_131266_(displayColor)));

		if ("rainbow".equals(selectedColor)) {
			colorName = colorName.m_130940_(ChatFormatting.BOLD);
		}

		list.add(Component.m_237113_("Current color: ").m_130940_(ChatFormatting.GRAY).m_7220_(colorName));
	}

	private static String getGlintColor(ItemStack stack) {
		// Returns "none" when the stack has no tag or no such key. "none" matches no case, so both
		// switches take their default branch.
		return stack.m_41782_() && stack.m_41783_().m_128441_(GLINT_COLOR_TAG) ? stack.m_41783_().m_128461_(GLINT_COLOR_TAG) : "none";
	}

	/**
	 * Sixteen dye ids plus "rainbow" have names. Any other string, including a mistyped id, is
	 * shown as "None".
	 */
	private static String getDisplayName(String color) {
		return switch (color) {
			case "white" -> "White";
			case "orange" -> "Orange";
			case "magenta" -> "Magenta";
			case "light_blue" -> "Light Blue";
			case "yellow" -> "Yellow";
			case "lime" -> "Lime";
			case "pink" -> "Pink";
			case "gray" -> "Gray";
			case "light_gray" -> "Light Gray";
			case "cyan" -> "Cyan";
			case "purple" -> "Purple";
			case "blue" -> "Blue";
			case "brown" -> "Brown";
			case "green" -> "Green";
			case "red" -> "Red";
			case "black" -> "Black";
			case "rainbow" -> "Rainbow";
			default -> "None";
		};
	}

	/**
	 * Returns packed 0xRRGGBB integers for TextColor. Keep these keys in step with getDisplayName
	 * so every named id also gets its own color.
	 */
	private static int getColorRgb(String color) {
		return switch (color) {
			case "white" -> 16383998;
			case "orange" -> 16351261;
			case "magenta" -> 13061821;
			case "light_blue" -> 3847130;
			case "yellow" -> 16701501;
			case "lime" -> 8439583;
			case "pink" -> 15961002;
			case "gray" -> 4673362;
			case "light_gray" -> 10329495;
			case "cyan" -> 1481884;
			case "purple" -> 8991416;
			case "blue" -> 3949738;
			case "brown" -> 8606770;
			case "green" -> 6192150;
			case "red" -> 11546150;
			case "black" -> 1908001;
			case "rainbow" -> 16733695;
			default -> 11184810;
		};
	}
}
