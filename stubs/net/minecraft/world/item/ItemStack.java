// Stand-in for net.minecraft.world.item.ItemStack: members the mod calls, written from its calls.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;

/** A stack of one item: count, damage (kept in the tag as "Damage") and an optional NBT tag. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    public static final ItemStack EMPTY = f_41583_;

    private final Item item;
    private int count;
    private CompoundTag tag;
    private int popTime;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item != null && this.item.m_41465_()) m_41721_(m_41773_());
    }

    public ItemStack(ItemLike item, int count, CompoundTag tag) {
        this(item, count);
        if (tag != null) this.tag = tag.m_6426_();
    }

    private ItemStack(CompoundTag saved) {
        this.item = Item.byStandInId(saved.m_128461_("id"));
        this.count = saved.m_128445_("Count");
        if (saved.m_128425_("tag", 10)) this.tag = saved.m_128469_("tag").m_6426_();
        if (this.item != null && this.item.m_41465_()) m_41721_(m_41773_());
    }

    // ---- item and count -----------------------------------------------------------------------

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public Item getItem() { return m_41720_(); }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }
    public boolean isEmpty() { return m_41619_(); }

    public int m_41613_() { return m_41619_() ? 0 : count; }
    public int getCount() { return m_41613_(); }

    public void m_41764_(int count) { if (this != f_41583_) this.count = count; }
    public void setCount(int count) { m_41764_(count); }

    public void m_41769_(int amount) { m_41764_(count + amount); }
    public void grow(int amount) { m_41769_(amount); }

    public void m_41774_(int amount) { m_41769_(-amount); }
    public void shrink(int amount) { m_41774_(amount); }

    /** Takes up to amount items off this stack into a new stack. */
    public ItemStack m_41620_(int amount) {
        int n = Math.min(amount, m_41613_());
        ItemStack out = m_255036_(n);
        m_41774_(n);
        return out;
    }
    public ItemStack split(int amount) { return m_41620_(amount); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.popTime = popTime;
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }
    public ItemStack copy() { return m_41777_(); }

    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }
    public ItemStack copyWithCount(int count) { return m_255036_(count); }

    public ItemStack m_278832_() { return m_41619_() ? f_41583_ : m_41777_(); }
    public ItemStack copyAndClear() {
        ItemStack out = m_41777_();
        m_41764_(0);
        return out;
    }

    public int m_41741_() { return m_41720_().getMaxStackSize(this); }
    public int getMaxStackSize() { return m_41741_(); }

    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || !m_41768_()); }
    public boolean isStackable() { return m_41753_(); }

    public int m_41612_() { return popTime; }
    public void m_41754_(int popTime) { this.popTime = popTime; }

    // ---- comparing ----------------------------------------------------------------------------

    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean is(Item other) { return m_150930_(other); }

    /** Whether the item is in the item tag (tag contents read from data JSON). */
    public boolean m_204117_(TagKey<Item> tagKey) {
        if (m_41619_() || tagKey == null) return false;
        String id = item.standInId();
        return id != null && tagKey.contains(new ResourceLocation(id));
    }
    public boolean is(TagKey<Item> tagKey) { return m_204117_(tagKey); }

    /** The item tags this stack's item is in (every item tag JSON on the class path is checked). */
    public Stream<TagKey<Item>> m_204131_() {
        if (m_41619_()) return Stream.empty();
        String id = item.standInId();
        if (id == null) return Stream.empty();
        ResourceLocation rl = new ResourceLocation(id);
        return TagIndex.allItemTags().stream().filter(t -> t.contains(rl));
    }
    public Stream<TagKey<Item>> getTags() { return m_204131_(); }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return m_41656_(a, b); }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return m_150942_(a, b); }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }
    public static boolean matches(ItemStack a, ItemStack b) { return m_41728_(a, b); }

    public static boolean m_41746_(ItemStack a, ItemStack b) { return m_150942_(a, b); }

    // ---- damage -------------------------------------------------------------------------------

    public boolean m_41763_() {
        return !m_41619_() && m_41720_().isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable"));
    }
    public boolean isDamageableItem() { return m_41763_(); }

    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public boolean isDamaged() { return m_41768_(); }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public int getDamageValue() { return m_41773_(); }

    public void m_41721_(int damage) {
        if (m_41619_() && this == f_41583_) return;
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }
    public void setDamageValue(int damage) { m_41721_(damage); }

    public int m_41776_() { return m_41619_() ? 0 : m_41720_().getMaxDamage(this); }
    public int getMaxDamage() { return m_41776_(); }

    /**
     * Adds damage; each point may be absorbed by Unbreaking (chance level/(level+1)).
     * Returns whether the stack is now broken (damage at or past max).
     */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_()) return false;
        if (amount > 0) {
            int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
            int taken = 0;
            for (int i = 0; i < amount; i++) {
                // In the game, armor items first take the point anyway 60% of the time, before
                // this roll. Here every item, armor included, uses the same level/(level+1)
                // chance.
                if (unbreaking > 0 && random != null && random.m_188503_(unbreaking + 1) > 0) continue;
                taken++;
            }
            amount = taken;
            if (amount <= 0) return false;
        }
        // player is never read here. The game passes a non-null player to the item-durability
        // advancement trigger whenever the amount is not zero.
        int newDamage = m_41773_() + amount;
        m_41721_(newDamage);
        return newDamage >= m_41776_();
    }
    public boolean hurt(int amount, RandomSource random, ServerPlayer player) { return m_220157_(amount, random, player); }

    /**
     * Damages the stack as used by an entity (not in creative mode); when it breaks, onBroken runs,
     * the stack shrinks by one and its damage resets.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity == null || m_41619_() || !m_41763_()) return;
        if (entity.m_9236_() != null && entity.m_9236_().f_46443_) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            if (onBroken != null) onBroken.accept(entity);
            // The game also awards a player the broken-item statistic at this point; this stub
            // keeps no statistics.
            m_41774_(1);
            m_41721_(0);
        }
    }
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) { m_41622_(amount, entity, onBroken); }

    // ---- tag ----------------------------------------------------------------------------------

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public boolean hasTag() { return m_41782_(); }

    public CompoundTag m_41783_() { return tag; }
    public CompoundTag getTag() { return m_41783_(); }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public CompoundTag getOrCreateTag() { return m_41784_(); }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
        if (m_41763_()) m_41721_(m_41773_());
    }
    public void setTag(CompoundTag tag) { m_41751_(tag); }

    public CompoundTag m_41698_(String key) {
        if (tag != null && tag.m_128425_(key, 10)) return tag.m_128469_(key);
        CompoundTag child = new CompoundTag();
        m_41700_(key, child);
        return child;
    }
    public CompoundTag getOrCreateTagElement(String key) { return m_41698_(key); }

    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }
    public CompoundTag getTagElement(String key) { return m_41737_(key); }

    public void m_41700_(String key, Tag value) { m_41784_().m_128365_(key, value); }
    public void addTagElement(String key, Tag value) { m_41700_(key, value); }

    public void m_41749_(String key) {
        if (tag != null && tag.m_128441_(key)) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }
    public void removeTagKey(String key) { m_41749_(key); }

    /** Writes id, Count and tag into the given compound. */
    public CompoundTag m_41739_(CompoundTag out) {
        String id = m_41619_() ? "minecraft:air" : item.standInId();
        out.m_128359_("id", id == null ? "minecraft:air" : id);
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }
    public CompoundTag save(CompoundTag out) { return m_41739_(out); }

    public static ItemStack m_41712_(CompoundTag saved) {
        if (saved == null || !saved.m_128441_("id")) return f_41583_;
        ItemStack s = new ItemStack(saved);
        return s.m_41619_() ? f_41583_ : s;
    }
    public static ItemStack of(CompoundTag saved) { return m_41712_(saved); }

    // ---- enchantments and names ---------------------------------------------------------------

    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag(); }
    public ListTag getEnchantmentTags() { return m_41785_(); }

    public boolean m_41793_() {
        return tag != null && tag.m_128425_("Enchantments", 9) && !tag.m_128437_("Enchantments", 10).isEmpty();
    }
    public boolean isEnchanted() { return m_41793_(); }

    public void m_41663_(Enchantment enchantment, int level) { EnchantmentHelper.addToTag(this, enchantment, level); }
    public void enchant(Enchantment enchantment, int level) { m_41663_(enchantment, level); }

    /** Forge: level of an enchantment on this stack. */
    public int getEnchantmentLevel(Enchantment enchantment) { return m_41720_().getEnchantmentLevel(this, enchantment); }

    public boolean m_41790_() { return !m_41619_() && m_41720_().m_5812_(this); }
    public boolean hasFoil() { return m_41790_(); }

    public boolean m_41792_() { return m_41720_().m_8120_(this) && !m_41793_(); }
    public boolean isEnchantable() { return m_41792_(); }

    public Rarity m_41791_() { return m_41720_().m_41460_(this); }
    public Rarity getRarity() { return m_41791_(); }

    public boolean m_41788_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }
    public boolean hasCustomHoverName() { return m_41788_(); }

    /** A custom name is kept as JSON text: {"text": ...} or {"translate": ...}; a bare string is literal. */
    private static Component nameFromJson(String json) {
        // The game parses the whole JSON text component and keeps style, arguments and siblings.
        // This stub reads only a top-level text or translate key, so formatting and extra parts
        // are dropped.
        try {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(json);
            if (e.isJsonPrimitive()) return Component.m_237113_(e.getAsString());
            if (e.isJsonObject()) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                if (o.has("translate")) return Component.m_237115_(o.get("translate").getAsString());
                if (o.has("text")) return Component.m_237113_(o.get("text").getAsString());
            }
        } catch (RuntimeException ex) {
            // In this stub, unreadable JSON becomes a literal name and the Name entry stays. The
            // game removes the Name entry and falls back to the item's own name, and does the same
            // when parsing yields no component.
            return Component.m_237113_(json);
        }
        return null;
    }

    private static String nameToJson(Component name) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        // Only the plain string is kept, so a translatable or styled name reads back as literal
        // unstyled text. The game serializes the full component.
        o.addProperty("text", name.getString());
        return o.toString();
    }

    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            Component custom = nameFromJson(display.m_128461_("Name"));
            if (custom != null) return custom;
        }
        return m_41720_().m_7626_(this);
    }
    public Component getHoverName() { return m_41786_(); }

    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41698_("display");
        if (name != null) display.m_128359_("Name", nameToJson(name));
        else display.m_128473_("Name");
        return this;
    }
    public ItemStack setHoverName(Component name) { return m_41714_(name); }

    public void m_41787_() {
        CompoundTag display = m_41737_("display");
        if (display != null) {
            display.m_128473_("Name");
            if (display.m_128456_()) m_41749_("display");
        }
    }
    public void resetHoverName() { m_41787_(); }

    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // The game's tooltip also styles the name by rarity and, as its flags allow, adds
        // enchantments, attribute modifiers, durability and the item id, then posts Forge's
        // tooltip event. This stub gives only the name and the item's own lines.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) { return m_41651_(player, flag); }

    public Optional<TooltipComponent> getTooltipImage() { return m_41720_().m_142422_(this); }

    /**
     * The game wraps the name in square brackets, with the rarity color and a hover event; this
     * stub returns the bare hover name.
     */
    public Component m_41611_() { return m_41786_(); }
    public Component getDisplayName() { return m_41611_(); }

    // ---- use ----------------------------------------------------------------------------------

    /**
     * Use on a block. On the server with a player (Forge's onPlaceItemIntoWorld), the blocks the use sets are captured;
     * if it succeeds, each posts BlockEvent.EntityPlaceEvent, and a canceled one puts every captured block back and
     * gives the stack its count again (FAIL).
     */
    public InteractionResult m_41661_(UseOnContext context) {
        if (m_41619_()) return InteractionResult.PASS;
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        // In the game, placement in adventure mode without a matching CanPlaceOn entry is refused
        // with PASS, and bucket items are not captured. This stub does neither.
        if (level == null || level.m_5776_() || player == null) return m_41720_().m_6225_(context);
        int count = m_41613_();
        java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> before = level.capturedBlockSnapshots;
        java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> placed = new java.util.LinkedHashMap<>();
        level.capturedBlockSnapshots = placed;
        InteractionResult result;
        try {
            result = m_41720_().m_6225_(context);
        } finally {
            level.capturedBlockSnapshots = before;
        }
        if (!result.m_19077_()) return result;
        // When more than one block was captured, the game posts a single EntityMultiPlaceEvent.
        // This stub posts one EntityPlaceEvent per captured block, so listeners for the
        // multi-place event never see these.
        for (net.minecraft.core.BlockPos pos : placed.keySet()) {
            net.minecraft.world.level.block.state.BlockState against = level.m_8055_(pos.m_121945_(context.m_43719_().m_122424_()));
            if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.EntityPlaceEvent(level, pos, level.m_8055_(pos), against, player))) {
                placed.forEach((at, old) -> level.m_7731_(at, old, 3));
                // Only the count is put back here; the game restores the stack's tag as well.
                m_41764_(count);
                return InteractionResult.FAIL;
            }
        }
        // On success, the game also runs the block-placed updates and awards the item-used
        // statistic, which this stub omits.
        return result;
    }
    public InteractionResult useOn(UseOnContext context) { return m_41661_(context); }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_41682_(level, player, hand); }

    /** Right-click on a living entity with this stack. */
    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) {
        return m_41720_().m_6880_(this, player, target, hand);
    }
    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) { return m_41647_(player, target, hand); }

    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return m_41671_(level, entity); }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { m_41674_(level, entity, timeLeft); }

    public void m_41731_(Level level, LivingEntity entity, int remaining) { m_41720_().m_5929_(level, entity, this, remaining); }
    public void onUseTick(Level level, LivingEntity entity, int remaining) { m_41731_(level, entity, remaining); }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (popTime > 0) popTime--;
        if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected);
    }
    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) { m_41666_(level, entity, slot, selected); }

    /**
     * amount is ignored here. The game adds it to the player's crafted-item statistic before
     * calling the item.
     */
    public void m_41678_(Level level, Player player, int amount) { m_41720_().m_7836_(this, level, player); }
    public void onCraftedBy(Level level, Player player, int amount) { m_41678_(level, player, amount); }

    public void m_41640_(LivingEntity target, Player attacker) {
        if (m_41720_().m_7579_(this, target, attacker)) { /* stats not kept */ }
    }
    public void hurtEnemy(LivingEntity target, Player attacker) { m_41640_(target, attacker); }

    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
    public UseAnim getUseAnimation() { return m_41780_(); }

    public int m_41779_() { return m_41720_().m_8105_(this); }
    public int getUseDuration() { return m_41779_(); }

    public boolean m_41614_() { return m_41720_().m_41472_(); }
    public boolean isEdible() { return m_41614_(); }

    public float m_41691_(net.minecraft.world.level.block.state.BlockState state) { return m_41720_().m_8102_(this, state); }
    public float getDestroySpeed(net.minecraft.world.level.block.state.BlockState state) { return m_41691_(state); }

    /** The item's modifiers for a slot (modifiers stored in the stack's tag are not read by this stand-in). */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41619_() ? com.google.common.collect.ImmutableMultimap.of() : m_41720_().getAttributeModifiers(slot, this);
    }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) { return m_41638_(slot); }

    // ---- Forge --------------------------------------------------------------------------------

    public boolean canEquip(EquipmentSlot slot, Entity entity) { return m_41720_().canEquip(this, slot, entity); }

    public boolean onEntitySwing(LivingEntity entity) { return m_41720_().onEntitySwing(this, entity); }

    public boolean canPerformAction(net.minecraftforge.common.ToolAction action) { return m_41720_().canPerformAction(this, action); }

    public ItemStack getCraftingRemainingItem() { return m_41720_().getCraftingRemainingItem(this); }

    public boolean hasCraftingRemainingItem() { return m_41720_().hasCraftingRemainingItem(this); }

    public net.minecraft.world.food.FoodProperties getFoodProperties(LivingEntity entity) { return m_41720_().getFoodProperties(this, entity); }

    public EquipmentSlot getEquipmentSlot() { return m_41720_().getEquipmentSlot(this); }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }

    /** Every item tag with a JSON file (data/&lt;ns&gt;/tags/items/&lt;path&gt;.json) on the class path, listed once. */
    private static final class TagIndex {
        private static final List<TagKey<Item>> ALL = new ArrayList<>();

        static {
            for (ResourceLocation id : net.minecraft.world.level.StandInData.list("tags/items")) ALL.add(ItemTags.create(id));
        }

        private TagIndex() { }

        static List<TagKey<Item>> allItemTags() {
            return ALL;
        }
    }
}
