// Stand-in for net.minecraftforge.client.ForgeHooksClient: client hooks (armor model/texture; defaults only).
package net.minecraftforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ForgeHooksClient {
    /** The model to draw the armor with: the default one (items give no other here). */
    public static Model getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot slot, HumanoidModel<?> _default) {
        return _default;
    }

    /** The armor texture path: the default one. */
    public static String getArmorTexture(net.minecraft.world.entity.Entity entity, ItemStack armor, String _default, EquipmentSlot slot, String type) {
        return _default;
    }
}
