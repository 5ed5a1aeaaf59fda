// Stand-in for net.minecraft.world.item.enchantment.Enchantment: members the mod calls, written from its calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;

/** An enchantment type: rarity, category, slots, level range and the hooks run on attack and hurt. */
public abstract class Enchantment {
    private final Rarity rarity;
    public final EnchantmentCategory f_44672_;
    protected final EquipmentSlot[] f_44671_;
    private String descriptionId;
    /** Stand-in: the registry id ("namespace:path"), set by Enchantments or looked up in Forge's registry. */
    private String standInId;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.f_44671_ = slots;
    }

    public Rarity m_44699_() { return rarity; }
    public Rarity getRarity() { return m_44699_(); }

    public int m_44702_() { return 1; }
    public int getMinLevel() { return m_44702_(); }

    public int m_6586_() { return 1; }
    public int getMaxLevel() { return m_6586_(); }

    public int m_6183_(int level) { return 1 + level * 10; }
    public int getMinCost(int level) { return m_6183_(level); }

    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public int getMaxCost(int level) { return m_6175_(level); }

    public boolean m_6592_() { return false; }
    public boolean isTreasureOnly() { return m_6592_(); }

    public boolean m_6589_() { return false; }
    public boolean isCurse() { return m_6589_(); }

    public boolean m_6594_() { return true; }
    public boolean isDiscoverable() { return m_6594_(); }

    public boolean m_6591_() { return true; }
    public boolean isTradeable() { return m_6591_(); }

    public boolean m_6081_(ItemStack stack) { return canApplyAtEnchantingTable(stack); }
    public boolean canEnchant(ItemStack stack) { return m_6081_(stack); }

    /** Forge. */
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return f_44672_ != null && f_44672_.m_7454_(stack.m_41720_()); }

    public boolean isAllowedOnBooks() { return true; }

    protected boolean m_5975_(Enchantment other) { return this != other; }
    public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }
    public final boolean isCompatibleWith(Enchantment other) { return m_44695_(other); }

    /** After the holder attacks target. */
    public void m_7677_(LivingEntity attacker, Entity target, int level) { }
    public void doPostAttack(LivingEntity attacker, Entity target, int level) { m_7677_(attacker, target, level); }

    /** After the holder is hurt by attacker. */
    public void m_7675_(LivingEntity user, Entity attacker, int level) { }
    public void doPostHurt(LivingEntity user, Entity attacker, int level) { m_7675_(user, attacker, level); }

    public EquipmentSlot[] slots() { return f_44671_; }

    // ---- ids ----------------------------------------------------------------------------------

    /** Stand-in helper: records this enchantment's registry id. */
    public void setStandInId(String id) { this.standInId = id; }

    /** Stand-in helper: the registry id ("namespace:path"), or null when not registered. */
    public String standInId() {
        if (standInId == null) {
            standInId = MappedRegistry.of(Registries.ENCHANTMENT).m_7854_(this).map(k -> k.m_135782_().toString()).orElse(null);
        }
        return standInId;
    }

    /**
     * An unregistered enchantment gets "enchantment.unknown" here, and that value is not cached,
     * so the name changes once the enchantment is registered; Minecraft builds
     * "enchantment.unregistered_sadface" instead and caches it on the first call.
     */
    protected String m_44703_() {
        if (descriptionId == null) {
            String id = standInId();
            if (id == null) return "enchantment.unknown";
            descriptionId = "enchantment." + id.replace(':', '.');
        }
        return descriptionId;
    }
    public String m_44704_() { return m_44703_(); }
    public String getDescriptionId() { return m_44704_(); }

    public Component m_44700_(int level) {
        // This returns a plain literal with the name already resolved and the level as a bare
        // number, so level 3 gives the name followed by " 3"; Minecraft returns a translatable
        // name, styled red for curses and gray otherwise, with the level as an
        // "enchantment.level.N" translation.
        return Component.m_237113_(Component.m_237115_(m_44704_()).getString() + (level != 1 || m_6586_() != 1 ? " " + level : ""));
    }
    public Component getFullname(int level) { return m_44700_(level); }

    @Override
    public String toString() {
        String id = standInId();
        return id != null ? id : getClass().getSimpleName();
    }

    public enum Rarity {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int weight;

        Rarity(int weight) { this.weight = weight; }

        public int m_44716_() { return weight; }
        public int getWeight() { return m_44716_(); }
    }
}
