// Stand-in for net.minecraft.world.item.Item: members the mod calls, written from its calls.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * An item type. Keeps what its Properties set (stack size, durability, food, rarity, fire
 * resistance, crafting remainder); the hooks subclasses override have plain default results.
 */
public class Item implements ItemLike {
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = f_41374_;
    protected static final UUID BASE_ATTACK_SPEED_UUID = f_41375_;
    public static final int MAX_STACK_SIZE = 64;
    public static final int EAT_DURATION = 32;

    private final int maxStackSize;
    private final int maxDamage;
    private final boolean fireResistant;
    private final Rarity rarity;
    private final Item craftingRemainingItem;
    private final FoodProperties foodProperties;
    private final boolean canRepair;
    private String descriptionId;
    /** Stand-in: the id this item is known by ("namespace:path"), set by whoever registers it. */
    private String standInId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.fireResistant;
        this.rarity = properties.rarity;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.foodProperties = properties.foodProperties;
        this.canRepair = properties.canRepair;
    }

    @Override
    public Item m_5456_() { return this; }

    // ---- identity -------------------------------------------------------------------------

    /** Stand-in helper: records the registry id of this item (done by Items and by registration). */
    public void setStandInId(String id) {
        this.standInId = id;
        if (id != null && descriptionId == null) {
            int c = id.indexOf(':');
            descriptionId = "item." + (c < 0 ? "minecraft." + id : id.substring(0, c) + "." + id.substring(c + 1).replace('/', '.'));
        }
    }

    /** Stand-in helper: the registry id ("namespace:path") of this item, or null when not registered. */
    public String standInId() {
        if (standInId == null) {
            standInId = MappedRegistry.of(Registries.ITEM).m_7854_(this).map(k -> k.m_135782_().toString()).orElse(null);
        }
        return standInId;
    }

    /** Stand-in helper: the registered item with an id ("namespace:path"; bare paths are minecraft's), or null. */
    public static Item byStandInId(String id) {
        if (id == null) return null;
        ResourceLocation rl = ResourceLocation.m_135820_(id.indexOf(':') < 0 ? "minecraft:" + id : id);
        if (rl == null) return null;
        Items.init();
        MappedRegistry<Item> r = MappedRegistry.of(Registries.ITEM);
        return r.m_7804_(rl) ? r.m_7745_(rl) : null;
    }

    protected String m_41467_() {
        if (descriptionId == null) {
            String id = standInId();
            if (id == null) return "item.unknown." + getClass().getSimpleName().toLowerCase();
            setStandInId(id);
        }
        return descriptionId;
    }
    protected String getOrCreateDescriptionId() { return m_41467_(); }

    public String m_5524_() { return m_41467_(); }
    public String getDescriptionId() { return m_5524_(); }

    public String m_5671_(ItemStack stack) { return m_5524_(); }
    public String getDescriptionId(ItemStack stack) { return m_5671_(stack); }

    public Component m_41466_() { return Component.m_237115_(m_5524_()); }
    public Component getDescription() { return m_41466_(); }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }
    public Component getName(ItemStack stack) { return m_7626_(stack); }

    @Override
    public String toString() {
        // Gives the full "namespace:path" id, or the class's simple name when unregistered; the
        // game's Item.toString gives only the path of the item's registry key.
        String id = standInId();
        return id != null ? id : getClass().getSimpleName();
    }

    // ---- properties ---------------------------------------------------------------------------

    public int m_41459_() { return maxStackSize; }
    public int getMaxStackSize() { return m_41459_(); }

    public int m_41462_() { return maxDamage; }
    public int getMaxDamage() { return m_41462_(); }

    public boolean m_41465_() { return maxDamage > 0; }
    public boolean canBeDepleted() { return m_41465_(); }

    public boolean m_41475_() { return fireResistant; }
    public boolean isFireResistant() { return m_41475_(); }

    public Rarity m_41460_(ItemStack stack) {
        if (stack == null || !stack.m_41793_()) return rarity;
        switch (rarity) {
            case COMMON:
            case UNCOMMON: return Rarity.RARE;
            case RARE: return Rarity.EPIC;
            default: return rarity;
        }
    }
    public Rarity getRarity(ItemStack stack) { return m_41460_(stack); }

    public boolean m_41472_() { return foodProperties != null; }
    public boolean isEdible() { return m_41472_(); }

    public FoodProperties m_41473_() { return foodProperties; }
    public FoodProperties getFoodProperties() { return m_41473_(); }

    /** Forge: food properties for a particular stack and eater. */
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return m_41473_(); }

    public Item m_41469_() { return craftingRemainingItem; }
    public Item getCraftingRemainingItem() { return m_41469_(); }

    public boolean m_41470_() { return craftingRemainingItem != null; }
    public boolean hasCraftingRemainingItem() { return m_41470_(); }

    /** Forge: what is left in the grid after crafting with this stack. */
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return m_41470_() && craftingRemainingItem != null ? new ItemStack(craftingRemainingItem) : ItemStack.f_41583_;
    }
    public boolean hasCraftingRemainingItem(ItemStack stack) { return m_41470_(); }

    /** Forge. */
    public boolean isRepairable(ItemStack stack) { return canRepair && m_41465_(); }

    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) { return false; }
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) { return m_6832_(stack, repairCandidate); }

    public int m_6473_() { return 0; }
    public int getEnchantmentValue() { return m_6473_(); }

    public boolean m_8120_(ItemStack stack) { return m_41459_() == 1 && m_41465_(); }
    public boolean isEnchantable(ItemStack stack) { return m_8120_(stack); }

    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }
    public boolean isFoil(ItemStack stack) { return m_5812_(stack); }

    // ---- use hooks ----------------------------------------------------------------------------

    /** Right-click in air: food starts being eaten; otherwise nothing happens. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (player.m_36391_(m_41473_().m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_7203_(level, player, hand); }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return m_6225_(context); }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return m_6880_(stack, player, target, hand);
    }

    /** Done using: food is eaten by the entity; other items are left as they are. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return m_5922_(stack, level, entity); }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { m_5551_(stack, level, entity, timeLeft); }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) { }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) { m_5929_(level, entity, stack, remainingUseTicks); }

    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }
    public UseAnim getUseAnimation(ItemStack stack) { return m_6164_(stack); }

    public int m_8105_(ItemStack stack) {
        if (m_41472_()) return m_41473_().m_38748_() ? EAT_DURATION / 2 : EAT_DURATION;
        return 0;
    }
    public int getUseDuration(ItemStack stack) { return m_8105_(stack); }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return m_7579_(stack, target, attacker); }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return m_6813_(stack, level, state, pos, miner);
    }

    public boolean m_8096_(BlockState state) { return false; }
    public boolean isCorrectToolForDrops(BlockState state) { return m_8096_(state); }

    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public float getDestroySpeed(ItemStack stack, BlockState state) { return m_8102_(stack, state); }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { m_6883_(stack, level, entity, slot, selected); }

    public void m_7836_(ItemStack stack, Level level, Player player) { }
    public void onCraftedBy(ItemStack stack, Level level, Player player) { m_7836_(stack, level, player); }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }
    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { m_7373_(stack, level, tooltip, flag); }

    /**
     * Both sound hooks give null in this stub, unlike the game, where drinking gives the generic
     * drink sound and eating the generic eat sound.
     */
    public SoundEvent m_6023_() { return null; }
    public SoundEvent getDrinkingSound() { return m_6023_(); }

    public SoundEvent m_6061_() { return null; }
    public SoundEvent getEatingSound() { return m_6061_(); }

    // ---- durability bar -----------------------------------------------------------------------

    public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }
    public boolean isBarVisible(ItemStack stack) { return m_142522_(stack); }

    public int m_142158_(ItemStack stack) {
        int max = stack.m_41776_();
        return max <= 0 ? 0 : Math.round(13.0F - stack.m_41773_() * 13.0F / max);
    }
    public int getBarWidth(ItemStack stack) { return m_142158_(stack); }

    public int m_142159_(ItemStack stack) {
        int max = stack.m_41776_();
        float f = max <= 0 ? 1.0F : Math.max(0.0F, (max - (float) stack.m_41773_()) / max);
        return java.awt.Color.HSBtoRGB(f / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }
    public int getBarColor(ItemStack stack) { return m_142159_(stack); }

    // ---- attributes ---------------------------------------------------------------------------

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) { return m_7167_(slot); }

    /** Forge: per-stack attribute modifiers; defaults to the item's. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }

    // ---- Forge extension hooks ----------------------------------------------------------------

    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }

    /** Forge: an item goes only in its own equipment slot (armour in its slot; anything else in the main hand). */
    public boolean canEquip(ItemStack stack, EquipmentSlot slot, Entity entity) {
        // Forge decides by Mob.getEquipmentSlotForItem, which also puts elytra in the chest slot,
        // shields in the off hand and carved pumpkins and heads on the head; here only a
        // getEquipmentSlot override changes the slot, and any other item fits only the main hand.
        EquipmentSlot own = getEquipmentSlot(stack);
        return (own != null ? own : EquipmentSlot.MAINHAND) == slot;
    }

    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }

    public int getMaxDamage(ItemStack stack) { return m_41462_(); }

    public boolean isDamageable(ItemStack stack) { return m_41465_(); }

    public int getMaxStackSize(ItemStack stack) { return m_41459_(); }

    public int getEnchantmentLevel(ItemStack stack, net.minecraft.world.item.enchantment.Enchantment enchantment) {
        return net.minecraft.world.item.enchantment.EnchantmentHelper.levelFromTag(stack, enchantment);
    }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }

    public boolean onDroppedByPlayer(ItemStack item, Player player) { return true; }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }

    public boolean canApplyAtEnchantingTable(ItemStack stack, net.minecraft.world.item.enchantment.Enchantment enchantment) {
        return enchantment.m_6081_(stack);
    }

    public java.util.Optional<net.minecraft.world.inventory.tooltip.TooltipComponent> m_142422_(ItemStack stack) { return java.util.Optional.empty(); }
    public java.util.Optional<net.minecraft.world.inventory.tooltip.TooltipComponent> getTooltipImage(ItemStack stack) { return m_142422_(stack); }

    /** Settings an item is built from. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        FoodProperties foodProperties;
        boolean fireResistant;
        boolean canRepair = true;

        public Properties() { }

        public Properties m_41489_(FoodProperties food) { this.foodProperties = food; return this; }
        public Properties food(FoodProperties food) { return m_41489_(food); }

        public Properties m_41487_(int size) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = size;
            return this;
        }
        public Properties stacksTo(int size) { return m_41487_(size); }

        /** Sets durability only when none is set yet. */
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Properties defaultDurability(int damage) { return m_41499_(damage); }

        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }
        public Properties durability(int damage) { return m_41503_(damage); }

        public Properties m_41495_(Item remainder) { this.craftingRemainingItem = remainder; return this; }
        public Properties craftRemainder(Item remainder) { return m_41495_(remainder); }

        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties rarity(Rarity rarity) { return m_41497_(rarity); }

        public Properties m_41486_() { this.fireResistant = true; return this; }
        public Properties fireResistant() { return m_41486_(); }

        public Properties setNoRepair() { this.canRepair = false; return this; }

        public int maxStackSize() { return maxStackSize; }
        public int maxDamage() { return maxDamage; }
        public Rarity rarity() { return rarity; }
        public FoodProperties foodProperties() { return foodProperties; }
        public boolean isFireResistant() { return fireResistant; }
    }
}
