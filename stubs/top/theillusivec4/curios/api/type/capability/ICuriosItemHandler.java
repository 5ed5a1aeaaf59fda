// Stand-in for top.theillusivec4.curios.api.type.capability.ICuriosItemHandler: an entity's curios inventory: slot types by identifier, lookups, equip.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Map<String, ICurioStacksHandler> getCurios();

    Optional<ICurioStacksHandler> getStacksHandler(String identifier);

    LivingEntity getWearer();

    /** All worn (non-cosmetic) stacks as one handler, slot types in order. */
    IItemHandlerModifiable getEquippedCurios();

    int getSlots();

    void setEquippedCurio(String identifier, int index, ItemStack stack);

    Optional<SlotResult> findFirstCurio(Item item);

    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter, String identifier);

    List<SlotResult> findCurios(Item item);

    List<SlotResult> findCurios(Predicate<ItemStack> filter);

    /** Every stack (also empty ones) in the slot types named. */
    List<SlotResult> findCurios(String... identifiers);

    Optional<SlotResult> findCurio(String identifier, int index);

    boolean isEquipped(Item item);

    boolean isEquipped(Predicate<ItemStack> filter);

    /**
     * Stand-in helper: puts a copy of {@code stack} into the first empty slot it may go into (the
     * item's canEquip allows it); onEquip follows at the next tick. Returns the slot or empty.
     */
    Optional<SlotResult> equip(ItemStack stack);

    /** Stand-in helper: puts a copy of {@code stack} into slot {@code identifier}/{@code index} if valid. */
    boolean equip(String identifier, int index, ItemStack stack);

    /** The worn stacks as NBT (one compound per slot type: identifier, then each non-empty slot); clears them if {@code clear}. */
    ListTag saveInventory(boolean clear);

    /** Puts back stacks saved by saveInventory (slot types that no longer exist are skipped). */
    void loadInventory(ListTag data);
}
