/*
 * Reads outline settings from an item stack's tag under the keys MangoOutlineEnabled,
 * MangoOutlineColor and MangoOutlineScale. Each getter returns a default (false, 0x00FFFF or 1.15)
 * when either stack guard fails, the tag is null or the key is absent.
 */
package net.mcreator.themangonewadventmod.client.outline;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class MangoOutlineRenderState {

	public static boolean hasOutline(ItemStack stack) {
		if (stack.m_41619_() || !stack.m_41782_())
			return false;
		CompoundTag tag = stack.m_41783_();
		return tag != null && tag.m_128471_("MangoOutlineEnabled");
	}

	public static int getColor(ItemStack stack) {
		if (stack.m_41619_() || !stack.m_41782_())
			return 0x00FFFF;
		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128441_("MangoOutlineColor"))
			return 0x00FFFF;
		// Masking keeps the low 24 bits, so a stored 0xFF112233 reads as 0x112233.
		return tag.m_128451_("MangoOutlineColor") & 0xFFFFFF;
	}

	public static float getScale(ItemStack stack) {
		if (stack.m_41619_() || !stack.m_41782_())
			return 1.15f;
		CompoundTag tag = stack.m_41783_();
		if (tag == null || !tag.m_128441_("MangoOutlineScale"))
			return 1.15f;
		// Passes the stored float through Mth.m_14036_ with 1.01 and 1.50. The 1.50 bound is wider
		// than the 1.30 cap that MangoOutlineBakedModel applies to its own scale.
		return Mth.m_14036_(tag.m_128457_("MangoOutlineScale"), 1.01f, 1.50f);
	}
}
