// Stand-in for top.theillusivec4.curios.api.CuriosApi: slot types, each living entity's curios inventory, slot modifiers, and the per-tick curio hooks.
package top.theillusivec4.curios.api;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;
import top.theillusivec4.curios.common.CuriosInventory;

/**
 * Host side of Curios for the stand-in. Every LivingEntity gets a {@link CuriosInventory} with all
 * registered slot types on first ask. {@link #tickCurios(LivingEntity)} is the host's per-tick hook
 * (the entity tick calls it): for each slot whose stack changed since the last tick it calls
 * onUnequip / onEquip and swaps the item's attribute and slot modifiers, then calls curioTick for
 * each worn ICurioItem.
 */
public final class CuriosApi {
    public static final String MODID = "curios";

    /** A slot type: identifier, base size, shown?, cosmetic row? */
    public record SlotType(String identifier, int size, boolean visible, boolean cosmetic) {
    }

    private static final Map<String, SlotType> SLOT_TYPES = new LinkedHashMap<>();
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    static {
        for (String id : new String[] {"head", "necklace", "back", "body", "bracelet", "hands", "belt", "charm", "curio"}) {
            registerSlotType(id, 1);
        }
        registerSlotType("ring", 2);
    }

    private CuriosApi() {
    }

    // ---- slot types ----

    /** Adds (or resizes) slot type {@code identifier}; inventories made later get it, existing ones on their next ask. */
    public static synchronized void registerSlotType(String identifier, int size) {
        SLOT_TYPES.put(identifier, new SlotType(identifier, size, true, false));
        refreshInventories();
    }

    /** Adds the slot type an IMC "register_type" message asks for. */
    public static synchronized void registerSlotType(SlotTypeMessage message) {
        // Priority, lock and icon are dropped here, so slot types keep insertion order rather than
        // Curios' priority order.
        SLOT_TYPES.put(message.getIdentifier(), new SlotType(message.getIdentifier(), message.getSize(), message.isVisible(), message.hasCosmetic()));
        refreshInventories();
    }

    private static final java.util.Set<Object> READ_MESSAGES = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * Reads the IMC messages sent to "curios" not read yet: "register_type"/"modify_type" with a
     * SlotTypeMessage add or resize slot types (Curios reads them at InterModProcessEvent; here on
     * the next ask for slot types or an inventory).
     */
    public static synchronized void processInterModMessages() {
        for (net.minecraftforge.fml.InterModComms.IMCMessage message : net.minecraftforge.fml.InterModComms.sent()) {
            if (!MODID.equals(message.modId()) || !READ_MESSAGES.add(message)) {
                continue;
            }
            if (SlotTypeMessage.REGISTER_TYPE.equals(message.method()) || SlotTypeMessage.MODIFY_TYPE.equals(message.method())) {
                Object thing = message.thing().get();
                if (thing instanceof SlotTypeMessage slotType) {
                    registerSlotType(slotType);
                }
            }
        }
    }

    public static synchronized Map<String, SlotType> getSlotTypes() {
        processInterModMessages();
        return Collections.unmodifiableMap(new LinkedHashMap<>(SLOT_TYPES));
    }

    private static void refreshInventories() {
        synchronized (CuriosApi.class) {
            for (CuriosInventory inventory : INVENTORIES.values()) {
                inventory.reset();
            }
        }
    }

    // ---- inventories ----

    /** The entity's curios inventory (made on first ask); empty for a null entity. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
        if (livingEntity == null) {
            return LazyOptional.empty();
        }
        CuriosInventory inventory = inventoryOf(livingEntity);
        return LazyOptional.of(() -> inventory);
    }

    private static CuriosInventory inventoryOf(LivingEntity entity) {
        processInterModMessages();
        synchronized (CuriosApi.class) {
            return INVENTORIES.computeIfAbsent(entity, CuriosInventory::new);
        }
    }

    private static net.minecraft.tags.TagKey<Item> slotTag(String identifier) {
        return net.minecraft.tags.TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256913_,
                new net.minecraft.resources.ResourceLocation(MODID, identifier));
    }

    /**
     * Whether {@code stack} may go into the slot: an ICurioItem whose canEquip allows it and, when
     * the data holds any curios item tags, which is in tag curios:&lt;slot&gt; or curios:curio (any slot).
     * Without any curios tag data, canEquip alone decides.
     */
    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        Item item = stack.m_41720_();
        if (!(item instanceof ICurioItem curio) || !curio.canEquip(slotContext, stack)) {
            return false;
        }
        boolean anyTagData = false;
        for (String id : getSlotTypes().keySet()) {
            if (!slotTag(id).members().isEmpty()) {
                anyTagData = true;
                break;
            }
        }
        if (!anyTagData) {
            return true;
        }
        return slotTag(slotContext.identifier()).containsValue(item) || slotTag("curio").containsValue(item);
    }

    /** The UUID Curios uses for modifiers coming from one slot. */
    public static UUID getSlotUuid(SlotContext slotContext) {
        return UUID.nameUUIDFromBytes((slotContext.identifier() + slotContext.index()).getBytes(StandardCharsets.UTF_8));
    }

    /** The modifiers the stack gives while worn in the slot. */
    public static Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) {
            Multimap<Attribute, AttributeModifier> map = curio.getAttributeModifiers(slotContext, uuid, stack);
            return map == null ? LinkedHashMultimap.create() : map;
        }
        return LinkedHashMultimap.create();
    }

    /** Adds to {@code map} a modifier of the slot count of {@code identifier}. */
    public static void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String identifier, UUID uuid,
            double amount, AttributeModifier.Operation operation) {
        map.put(SlotAttribute.getOrCreate(identifier), new AttributeModifier(uuid, identifier, amount, operation));
    }

    private static final ICuriosHelper HELPER = new ICuriosHelper() {
        @Override
        public void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String identifier, UUID uuid, double amount,
                AttributeModifier.Operation operation) {
            CuriosApi.addSlotModifier(map, identifier, uuid, amount, operation);
        }

        @Override
        public LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity livingEntity) {
            return getCuriosInventory(livingEntity);
        }

        @Override
        public Optional<SlotResult> findFirstCurio(LivingEntity livingEntity, Item item) {
            return getCuriosInventory(livingEntity).resolve().flatMap(h -> h.findFirstCurio(item));
        }
    };

    public static ICuriosHelper getCuriosHelper() {
        return HELPER;
    }

    // ---- the host's tick ----

    /**
     * Per-tick hook for a living entity (call from LivingEntity.tick, server side): equip/unequip
     * hooks and modifiers for changed slots, then curioTick for each worn curio.
     */
    public static void tickCurios(LivingEntity entity) {
        CuriosInventory inventory;
        synchronized (CuriosApi.class) {
            inventory = INVENTORIES.get(entity);
        }
        if (inventory == null) {
            return;
        }
        for (ICurioStacksHandler handler : new ArrayList<>(inventory.getCurios().values())) {
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                ItemStack previous = stacks.getPreviousStackInSlot(i);
                SlotContext context = new SlotContext(handler.getIdentifier(), entity, i, false, handler.isVisible());
                if (!ItemStack.m_41728_(stack, previous)) {
                    UUID uuid = getSlotUuid(context);
                    if (!previous.m_41619_()) {
                        applyModifiers(entity, inventory, getAttributeModifiers(context, uuid, previous), false);
                        if (previous.m_41720_() instanceof ICurioItem curio) {
                            curio.onUnequip(context, stack, previous);
                        }
                    }
                    if (!stack.m_41619_()) {
                        applyModifiers(entity, inventory, getAttributeModifiers(context, uuid, stack), true);
                        if (stack.m_41720_() instanceof ICurioItem curio) {
                            curio.onEquip(context, previous, stack);
                        }
                    }
                    stacks.setPreviousStackInSlot(i, stack.m_41777_());
                }
                if (i < stacks.getSlots() && !stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) {
                    curio.curioTick(context, stack);
                }
            }
        }
    }

    /** Adds ({@code add}) or removes the modifiers: slot modifiers resize the slot type, the rest go to the entity's attributes. */
    private static void applyModifiers(LivingEntity entity, CuriosInventory inventory, Multimap<Attribute, AttributeModifier> modifiers,
            boolean add) {
        Multimap<Attribute, AttributeModifier> plain = LinkedHashMultimap.create();
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entries()) {
            if (e.getKey() instanceof SlotAttribute slot) {
                inventory.getStacksHandler(slot.getIdentifier()).ifPresent(h -> {
                    if (h instanceof CuriosInventory.CurioStacksHandler csh) {
                        if (add) {
                            csh.getModifiers().put(e.getValue().m_22209_(), e.getValue());
                        } else {
                            csh.getModifiers().remove(e.getValue().m_22209_());
                        }
                        giveBack(entity, csh.resize());
                    }
                });
            } else {
                plain.put(e.getKey(), e.getValue());
            }
        }
        if (plain.isEmpty()) {
            return;
        }
        if (add) {
            entity.m_21204_().m_22178_(plain);
        } else {
            entity.m_21204_().m_22161_(plain);
        }
    }

    /** Stacks of slots that went away are dropped at the entity. */
    private static void giveBack(LivingEntity entity, List<ItemStack> removed) {
        for (ItemStack stack : removed) {
            entity.m_19983_(stack);
        }
    }
}
