// Stand-in for net.minecraft.world.item.ArmorItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A piece of armor: in its slot it gives armor, toughness and knockback resistance from its material. */
public class ArmorItem extends Item {
    private static final UUID[] SLOT_UUIDS = new UUID[4];
    static {
        // The game uses fixed preset UUIDs for each armor type; these name-based ones differ from
        // them.
        for (Type t : Type.values())
            SLOT_UUIDS[t.ordinal()] = UUID.nameUUIDFromBytes(("armor modifier " + t.m_266355_()).getBytes(StandardCharsets.UTF_8));
    }

    protected final Type f_265916_;
    protected final ArmorMaterial f_40379_;
    private final int defense;
    private final float toughness;
    protected final float f_40377_;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        // Registers no dispenser behavior, unlike the game's constructor, which lets dispensers
        // put armor on entities.
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
        this.f_40377_ = material.m_6649_();
        UUID id = SLOT_UUIDS[type.ordinal()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (f_40377_ > 0) b.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", f_40377_, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = b.build();
    }

    public Type m_266204_() { return f_265916_; }
    public Type getType() { return m_266204_(); }

    public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }
    public EquipmentSlot getEquipmentSlot() { return m_40402_(); }

    public ArmorMaterial m_40401_() { return f_40379_; }
    public ArmorMaterial getMaterial() { return m_40401_(); }

    public int m_40404_() { return defense; }
    public int getDefense() { return m_40404_(); }

    public float m_40405_() { return toughness; }
    public float getToughness() { return m_40405_(); }

    @Override
    public int m_6473_() { return f_40379_.m_6646_(); }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return f_40379_.m_6230_() != null && f_40379_.m_6230_().test(repairCandidate);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == f_265916_.m_266308_() ? defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return m_40402_(); }

    /** Right-click equips the armor when its slot is empty. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = m_40402_();
        // Equips only into an empty slot and plays no sound; the game also swaps with a worn
        // piece, unless that piece has Curse of Binding or matches the held stack.
        if (player.m_6844_(slot).m_41619_()) {
            player.m_8061_(slot, held.m_41777_());
            held.m_41764_(0);
            return InteractionResultHolder.m_19092_(held, level.f_46443_);
        }
        return InteractionResultHolder.m_19100_(held);
    }

    public SoundEvent m_150681_() { return f_40379_.m_7344_(); }

    public enum Type {
        HELMET("helmet"),
        CHESTPLATE("chestplate"),
        LEGGINGS("leggings"),
        BOOTS("boots");

        private final String name;

        Type(String name) { this.name = name; }

        public EquipmentSlot m_266308_() {
            switch (this) {
                case HELMET: return EquipmentSlot.HEAD;
                case CHESTPLATE: return EquipmentSlot.CHEST;
                case LEGGINGS: return EquipmentSlot.LEGS;
                default: return EquipmentSlot.FEET;
            }
        }
        public EquipmentSlot getSlot() { return m_266308_(); }

        public String m_266355_() { return name; }
        public String getName() { return m_266355_(); }
    }
}
