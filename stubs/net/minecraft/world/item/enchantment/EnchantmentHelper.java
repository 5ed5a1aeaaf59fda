// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper: members the mod calls, written from its calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads enchantments from a stack's tag: a list "Enchantments" (or "StoredEnchantments" on books)
 * of compounds {id: "namespace:path", lvl: level}.
 */
public class EnchantmentHelper {
    private static final String ENCHANTMENTS = "Enchantments";
    private static final String STORED = "StoredEnchantments";

    /** The enchantment with an id, or null. */
    public static Enchantment byId(String id) {
        if (id == null) return null;
        if (id.indexOf(':') < 0) id = "minecraft:" + id;
        Enchantments.init();
        Enchantment e = Enchantments.BY_ID.get(id);
        if (e != null) return e;
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        if (rl == null) return null;
        MappedRegistry<Enchantment> r = MappedRegistry.of(Registries.ENCHANTMENT);
        return r.m_7804_(rl) ? r.m_7745_(rl) : null;
    }

    private static ListTag list(ItemStack stack) {
        CompoundTag tag = stack == null || stack.m_41619_() ? null : stack.m_41783_();
        if (tag == null) return new ListTag();
        if (tag.m_128425_(ENCHANTMENTS, 9)) return tag.m_128437_(ENCHANTMENTS, 10);
        // Enchanted books read "Enchantments" first and fall back to "StoredEnchantments" only
        // when that list is absent; Minecraft reads only the stored list for enchanted books.
        if (stack.m_150930_(Items.f_42690_) && tag.m_128425_(STORED, 9)) return tag.m_128437_(STORED, 10);
        return new ListTag();
    }

    /** Stand-in helper: the level an enchantment has in the stack's tag (0 when absent). */
    public static int levelFromTag(ItemStack stack, Enchantment enchantment) {
        if (enchantment == null) return 0;
        String id = enchantment.standInId();
        if (id == null) return 0;
        ListTag l = list(stack);
        for (int i = 0; i < l.size(); i++) {
            CompoundTag c = l.m_128728_(i);
            String cid = c.m_128461_("id");
            if (cid.indexOf(':') < 0) cid = "minecraft:" + cid;
            if (id.equals(cid)) return Math.max(0, Math.min(255, c.m_128451_("lvl")));
        }
        return 0;
    }

    /** Stand-in helper: adds an enchantment entry to the stack's tag. */
    public static void addToTag(ItemStack stack, Enchantment enchantment, int level) {
        String id = enchantment.standInId();
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128425_(ENCHANTMENTS, 9)) tag.m_128365_(ENCHANTMENTS, new ListTag());
        ListTag l = tag.m_128437_(ENCHANTMENTS, 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", id == null ? "minecraft:unknown" : id);
        entry.m_128376_("lvl", (short) level);
        l.add(entry);
        tag.m_128365_(ENCHANTMENTS, l);
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;
        return stack.getEnchantmentLevel(enchantment);
    }
    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) { return m_44843_(enchantment, stack); }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return m_44882_(list(stack)); }
    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) { return m_44831_(stack); }

    public static Map<Enchantment, Integer> m_44882_(ListTag l) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        for (int i = 0; i < l.size(); i++) {
            CompoundTag c = l.m_128728_(i);
            Enchantment e = byId(c.m_128461_("id"));
            // Levels are taken as stored, without the clamp to 0..255 that Minecraft applies here;
            // only levelFromTag clamps.
            if (e != null) out.put(e, c.m_128451_("lvl"));
        }
        return out;
    }
    public static Map<Enchantment, Integer> deserializeEnchantments(ListTag l) { return m_44882_(l); }

    /** Replaces the stack's enchantments. */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        // This always writes the "Enchantments" list, even on an enchanted book, where Minecraft
        // writes "StoredEnchantments".
        CompoundTag tag = stack.m_41784_();
        tag.m_128473_(ENCHANTMENTS);
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet())
            if (e.getKey() != null && e.getValue() > 0) addToTag(stack, e.getKey(), e.getValue());
    }
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) { m_44865_(enchantments, stack); }

    /** Highest level of the enchantment on the entity's equipment in the enchantment's slots. */
    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        if (entity == null) return 0;
        int best = 0;
        for (EquipmentSlot slot : enchantment.slots()) {
            int lvl = m_44843_(enchantment, entity.m_6844_(slot));
            if (lvl > best) best = lvl;
        }
        return best;
    }
    public static int getEnchantmentLevel(Enchantment enchantment, LivingEntity entity) { return m_44836_(enchantment, entity); }

    /**
     * Extra melee damage from the stack's enchantments: Sharpness 0.5 per level + 0.5; Smite against
     * undead, Bane of Arthropods against arthropods 2.5 per level; Impaling against water mobs 2.5 per level.
     */
    public static float m_44833_(ItemStack stack, MobType mobType) {
        // Only these four enchantments add damage here; in Minecraft each enchantment on the stack
        // supplies its own bonus through an overridable method, so other enchantments, including
        // added ones, contribute nothing here.
        float bonus = 0.0F;
        int sharp = m_44843_(Enchantments.f_44977_, stack);
        if (sharp > 0) bonus += 0.5F * sharp + 0.5F;
        if (mobType == MobType.f_21641_) bonus += 2.5F * m_44843_(Enchantments.f_44978_, stack);
        if (mobType == MobType.f_21642_) bonus += 2.5F * m_44843_(Enchantments.f_44979_, stack);
        if (mobType == MobType.f_21644_) bonus += 2.5F * m_44843_(Enchantments.f_44956_, stack);
        return bonus;
    }
    public static float getDamageBonus(ItemStack stack, MobType mobType) { return m_44833_(stack, mobType); }

    public static int m_44894_(LivingEntity entity) { return m_44836_(Enchantments.f_44980_, entity); }
    public static int getKnockbackBonus(LivingEntity entity) { return m_44894_(entity); }

    public static int m_44914_(LivingEntity entity) { return m_44836_(Enchantments.f_44981_, entity); }
    public static int getFireAspect(LivingEntity entity) { return m_44914_(entity); }

    public static int m_44928_(ItemStack stack) { return m_44843_(Enchantments.f_44955_, stack); }
    public static int getLoyalty(ItemStack stack) { return m_44928_(stack); }

    public static int m_44932_(ItemStack stack) { return m_44843_(Enchantments.f_44957_, stack); }
    public static int getRiptide(ItemStack stack) { return m_44932_(stack); }

    public static boolean m_44936_(ItemStack stack) { return m_44843_(Enchantments.f_44958_, stack) > 0; }
    public static boolean hasChanneling(ItemStack stack) { return m_44936_(stack); }

    public static int m_44926_(ItemStack stack) { return m_44843_(Enchantments.f_44984_, stack); }

    private static void forEachEquipped(LivingEntity entity, java.util.function.BiConsumer<Enchantment, Integer> action) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = entity.m_6844_(slot);
            if (s != null && !s.m_41619_()) m_44831_(s).forEach(action);
        }
    }

    /** Runs each equipped enchantment's after-attack hook. */
    public static void m_44823_(LivingEntity attacker, Entity target) {
        if (attacker != null) forEachEquipped(attacker, (e, lvl) -> e.m_7677_(attacker, target, lvl));
    }
    public static void doPostDamageEffects(LivingEntity attacker, Entity target) { m_44823_(attacker, target); }

    /** Runs each equipped enchantment's after-hurt hook. */
    public static void m_44896_(LivingEntity user, Entity attacker) {
        if (user != null) forEachEquipped(user, (e, lvl) -> e.m_7675_(user, attacker, lvl));
    }
    public static void doPostHurtEffects(LivingEntity user, Entity attacker) { m_44896_(user, attacker); }
}
