// Stand-in for top.theillusivec4.curios.api.type.capability.ICurioItem: hooks an Item implements to behave as a curio; CuriosApi.tickCurios calls them.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    /** Called each tick while worn. */
    default void curioTick(SlotContext slotContext, ItemStack stack) {
    }

    /** Called when {@code stack} was put in the slot, replacing {@code prevStack}. */
    default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
    }

    /** Called when {@code stack} left the slot, replaced by {@code newStack}. */
    default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
    }

    default boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    default boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    default void onEquipFromUse(SlotContext slotContext, ItemStack stack) {
    }

    /** Modifiers applied to the wearer while worn (a SlotAttribute key changes slot counts). */
    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        return LinkedHashMultimap.create();
    }

    default List<Component> getSlotsTooltip(List<Component> tooltips, ItemStack stack) {
        return tooltips;
    }

    default List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
        return tooltips;
    }

    default void curioBreak(SlotContext slotContext, ItemStack stack) {
    }

    default boolean canSync(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    default CompoundTag writeSyncData(SlotContext slotContext, ItemStack stack) {
        return new CompoundTag();
    }

    default void readSyncData(SlotContext slotContext, CompoundTag compound, ItemStack stack) {
    }

    /**
     * This stub always returns false, while Curios' default here and for powdered snow below asks
     * the stack's own Forge check for the wearer.
     */
    default boolean makesPiglinsNeutral(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    default boolean canWalkOnPowderedSnow(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    default boolean hasCurioCapability(ItemStack stack) {
        return true;
    }
}
