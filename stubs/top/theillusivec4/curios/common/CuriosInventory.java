// Stand-in for Curios' per-entity curios inventory (implementation behind ICuriosItemHandler): slot types by identifier, really keeping stacks.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosInventory implements ICuriosItemHandler {

    /** The stacks of one slot type; the "previous" stacks are what the last tick saw (for equip/unequip hooks). */
    public static class DynamicStackHandler implements IDynamicStackHandler {
        private final List<ItemStack> stacks = new ArrayList<>();
        private final List<ItemStack> previous = new ArrayList<>();

        public DynamicStackHandler(int size) {
            grow(size);
        }

        @Override public int getSlots() { return stacks.size(); }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // An out-of-range slot gives the empty stack here, while Forge's ItemStackHandler,
            // which Curios builds its stack handler on, throws for it.
            return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : ItemStack.f_41583_;
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, stack == null ? ItemStack.f_41583_ : stack);
            }
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (stack.m_41619_() || slot < 0 || slot >= stacks.size() || !getStackInSlot(slot).m_41619_()) {
                return stack;
            }
            if (!simulate) {
                ItemStack one = stack.m_41777_();
                one.m_41764_(1);
                stacks.set(slot, one);
            }
            ItemStack rest = stack.m_41777_();
            rest.m_41764_(stack.m_41613_() - 1);
            return rest.m_41613_() <= 0 ? ItemStack.f_41583_ : rest;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack current = getStackInSlot(slot);
            if (amount <= 0 || current.m_41619_()) {
                return ItemStack.f_41583_;
            }
            int taken = Math.min(amount, current.m_41613_());
            ItemStack out = current.m_41777_();
            out.m_41764_(taken);
            if (!simulate) {
                if (taken >= current.m_41613_()) {
                    stacks.set(slot, ItemStack.f_41583_);
                } else {
                    ItemStack left = current.m_41777_();
                    left.m_41764_(current.m_41613_() - taken);
                    stacks.set(slot, left);
                }
            }
            return out;
        }

        @Override public int getSlotLimit(int slot) { return 1; }
        @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

        @Override
        public void setPreviousStackInSlot(int slot, ItemStack stack) {
            if (slot >= 0 && slot < previous.size()) {
                previous.set(slot, stack == null ? ItemStack.f_41583_ : stack);
            }
        }

        @Override
        public ItemStack getPreviousStackInSlot(int slot) {
            return slot >= 0 && slot < previous.size() ? previous.get(slot) : ItemStack.f_41583_;
        }

        @Override
        public void grow(int amount) {
            for (int i = 0; i < amount; i++) {
                stacks.add(ItemStack.f_41583_);
                previous.add(ItemStack.f_41583_);
            }
        }

        @Override
        public void shrink(int amount) {
            for (int i = 0; i < amount && !stacks.isEmpty(); i++) {
                stacks.remove(stacks.size() - 1);
                previous.remove(previous.size() - 1);
            }
        }
    }

    /** One slot type of the entity: base size from the slot type, plus slot modifiers. */
    public static class CurioStacksHandler implements ICurioStacksHandler {
        private final String identifier;
        private final int baseSize;
        private final DynamicStackHandler stacks;
        private final DynamicStackHandler cosmeticStacks;
        private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
        private final boolean visible;
        private final boolean cosmetic;

        public CurioStacksHandler(String identifier, int baseSize, boolean visible, boolean cosmetic) {
            this.identifier = identifier;
            this.baseSize = baseSize;
            this.visible = visible;
            this.cosmetic = cosmetic;
            this.stacks = new DynamicStackHandler(baseSize);
            this.cosmeticStacks = new DynamicStackHandler(baseSize);
        }

        @Override public IDynamicStackHandler getStacks() { return stacks; }
        @Override public IDynamicStackHandler getCosmeticStacks() { return cosmeticStacks; }
        @Override public int getSlots() { return stacks.getSlots(); }
        @Override public String getIdentifier() { return identifier; }
        @Override public boolean isVisible() { return visible; }
        @Override public boolean hasCosmetic() { return cosmetic; }
        @Override public int getSizeShift() { return getSlots() - baseSize; }

        public Map<UUID, AttributeModifier> getModifiers() { return modifiers; }

        /**
         * Applies the slot modifiers: ADDITION adds slots, MULTIPLY_* scale the base. Returns the
         * stacks of slots that went away (the caller hands them back).
         */
        public List<ItemStack> resize() {
            double size = baseSize;
            double add = 0;
            double multiplyBase = 0;
            double multiplyTotal = 1;
            for (AttributeModifier m : modifiers.values()) {
                switch (m.m_22217_()) {
                    case ADDITION -> add += m.m_22218_();
                    case MULTIPLY_BASE -> multiplyBase += m.m_22218_();
                    case MULTIPLY_TOTAL -> multiplyTotal *= 1 + m.m_22218_();
                }
            }
            size = (size + add) + (baseSize + add) * multiplyBase;
            int target = Math.max(0, (int) Math.floor(size * multiplyTotal));
            List<ItemStack> removed = new ArrayList<>();
            if (target > getSlots()) {
                stacks.grow(target - getSlots());
                cosmeticStacks.grow(target - cosmeticStacks.getSlots());
            } else if (target < getSlots()) {
                for (int i = target; i < getSlots(); i++) {
                    if (!stacks.getStackInSlot(i).m_41619_()) {
                        removed.add(stacks.getStackInSlot(i));
                    }
                    if (!cosmeticStacks.getStackInSlot(i).m_41619_()) {
                        removed.add(cosmeticStacks.getStackInSlot(i));
                    }
                }
                int n = getSlots() - target;
                stacks.shrink(n);
                cosmeticStacks.shrink(n);
            }
            return removed;
        }
    }

    private final LivingEntity wearer;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public CuriosInventory(LivingEntity wearer) {
        this.wearer = wearer;
        reset();
    }

    /** (Re)builds the slot types from CuriosApi's registered slot types; keeps stacks of types that stay. */
    public void reset() {
        Map<String, ICurioStacksHandler> old = new LinkedHashMap<>(curios);
        curios.clear();
        for (CuriosApi.SlotType type : CuriosApi.getSlotTypes().values()) {
            ICurioStacksHandler existing = old.get(type.identifier());
            curios.put(type.identifier(), existing != null ? existing
                    : new CurioStacksHandler(type.identifier(), type.size(), type.visible(), type.cosmetic()));
        }
    }

    @Override public Map<String, ICurioStacksHandler> getCurios() { return Collections.unmodifiableMap(curios); }

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(curios.get(identifier));
    }

    @Override public LivingEntity getWearer() { return wearer; }

    @Override
    public int getSlots() {
        int total = 0;
        for (ICurioStacksHandler h : curios.values()) {
            total += h.getSlots();
        }
        return total;
    }

    @Override
    public IItemHandlerModifiable getEquippedCurios() {
        List<IDynamicStackHandler> parts = new ArrayList<>();
        for (ICurioStacksHandler h : curios.values()) {
            parts.add(h.getStacks());
        }
        return new IItemHandlerModifiable() {
            private int[] locate(int slot) {
                int index = slot;
                for (int p = 0; p < parts.size(); p++) {
                    if (index < parts.get(p).getSlots()) {
                        return new int[] {p, index};
                    }
                    index -= parts.get(p).getSlots();
                }
                return null;
            }

            @Override
            public int getSlots() {
                int total = 0;
                for (IDynamicStackHandler h : parts) {
                    total += h.getSlots();
                }
                return total;
            }

            @Override
            public ItemStack getStackInSlot(int slot) {
                int[] at = locate(slot);
                return at == null ? ItemStack.f_41583_ : parts.get(at[0]).getStackInSlot(at[1]);
            }

            @Override
            public void setStackInSlot(int slot, ItemStack stack) {
                int[] at = locate(slot);
                if (at != null) {
                    parts.get(at[0]).setStackInSlot(at[1], stack);
                }
            }

            @Override
            public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                int[] at = locate(slot);
                return at == null ? stack : parts.get(at[0]).insertItem(at[1], stack, simulate);
            }

            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                int[] at = locate(slot);
                return at == null ? ItemStack.f_41583_ : parts.get(at[0]).extractItem(at[1], amount, simulate);
            }

            @Override public int getSlotLimit(int slot) { return 1; }
            @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
        };
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        ICurioStacksHandler handler = curios.get(identifier);
        if (handler != null) {
            handler.getStacks().setStackInSlot(index, stack);
        }
    }

    private List<SlotResult> collect(Predicate<ItemStack> filter, boolean firstOnly, List<String> identifiers) {
        List<SlotResult> out = new ArrayList<>();
        for (ICurioStacksHandler handler : curios.values()) {
            if (identifiers != null && !identifiers.contains(handler.getIdentifier())) {
                continue;
            }
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                if (filter.test(stack)) {
                    out.add(new SlotResult(new SlotContext(handler.getIdentifier(), wearer, i, false, handler.isVisible()), stack));
                    if (firstOnly) {
                        return out;
                    }
                }
            }
        }
        return out;
    }

    private static Predicate<ItemStack> of(Item item) {
        return stack -> !stack.m_41619_() && stack.m_41720_() == item;
    }

    private static Predicate<ItemStack> nonEmpty(Predicate<ItemStack> filter) {
        return stack -> !stack.m_41619_() && filter.test(stack);
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Item item) {
        return collect(of(item), true, null).stream().findFirst();
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        return collect(nonEmpty(filter), true, null).stream().findFirst();
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter, String identifier) {
        return collect(nonEmpty(filter), true, List.of(identifier)).stream().findFirst();
    }

    @Override
    public List<SlotResult> findCurios(Item item) {
        return collect(of(item), false, null);
    }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        return collect(nonEmpty(filter), false, null);
    }

    @Override
    public List<SlotResult> findCurios(String... identifiers) {
        return collect(stack -> true, false, Arrays.asList(identifiers));
    }

    @Override
    public Optional<SlotResult> findCurio(String identifier, int index) {
        ICurioStacksHandler handler = curios.get(identifier);
        if (handler == null || index < 0 || index >= handler.getSlots()) {
            return Optional.empty();
        }
        return Optional.of(new SlotResult(new SlotContext(identifier, wearer, index, false, handler.isVisible()),
                handler.getStacks().getStackInSlot(index)));
    }

    @Override
    public boolean isEquipped(Item item) {
        return findFirstCurio(item).isPresent();
    }

    @Override
    public boolean isEquipped(Predicate<ItemStack> filter) {
        return findFirstCurio(filter).isPresent();
    }

    @Override
    public Optional<SlotResult> equip(ItemStack stack) {
        for (ICurioStacksHandler handler : curios.values()) {
            for (int i = 0; i < handler.getSlots(); i++) {
                if (equip(handler.getIdentifier(), i, stack)) {
                    return findCurio(handler.getIdentifier(), i);
                }
            }
        }
        return Optional.empty();
    }

    @Override
    public boolean equip(String identifier, int index, ItemStack stack) {
        ICurioStacksHandler handler = curios.get(identifier);
        if (handler == null || index < 0 || index >= handler.getSlots() || stack.m_41619_()
                || !handler.getStacks().getStackInSlot(index).m_41619_()) {
            return false;
        }
        SlotContext context = new SlotContext(identifier, wearer, index, false, handler.isVisible());
        if (!CuriosApi.isStackValid(context, stack)) {
            return false;
        }
        ItemStack one = stack.m_41777_();
        one.m_41764_(1);
        handler.getStacks().setStackInSlot(index, one);
        return true;
    }

    @Override
    public ListTag saveInventory(boolean clear) {
        ListTag out = new ListTag();
        for (ICurioStacksHandler handler : curios.values()) {
            CompoundTag type = new CompoundTag();
            type.m_128359_("Identifier", handler.getIdentifier());
            ListTag items = new ListTag();
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                if (!stack.m_41619_()) {
                    CompoundTag item = stack.m_41739_(new CompoundTag());
                    item.m_128405_("Slot", i);
                    items.add(item);
                    if (clear) {
                        stacks.setStackInSlot(i, ItemStack.f_41583_);
                    }
                }
            }
            type.m_128365_("Items", items);
            out.add(type);
        }
        return out;
    }

    @Override
    public void loadInventory(ListTag data) {
        for (int t = 0; t < data.size(); t++) {
            CompoundTag type = data.m_128728_(t);
            ICurioStacksHandler handler = curios.get(type.m_128461_("Identifier"));
            if (handler == null) {
                continue;
            }
            ListTag items = type.m_128437_("Items", 10);
            for (int i = 0; i < items.size(); i++) {
                CompoundTag item = items.m_128728_(i);
                handler.getStacks().setStackInSlot(item.m_128451_("Slot"), ItemStack.m_41712_(item));
            }
        }
    }
}
