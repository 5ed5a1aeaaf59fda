// Stand-in for net.minecraft.world.effect.MobEffect: members the mod calls, written from its calls.
package net.minecraft.world.effect;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** A status effect type: category, colour, per-tick hook and the attribute modifiers it applies while active. */
public class MobEffect {
    private static final List<MobEffect> BY_ID = new ArrayList<>();

    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private String descriptionId;
    private final int numericId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
        synchronized (BY_ID) {
            this.numericId = BY_ID.size() + 1;
            BY_ID.add(this);
        }
    }

    /** Numeric id used when an effect instance is saved (stand-in: order of creation in this JVM). */
    public static int m_19459_(MobEffect effect) { return effect == null ? 0 : effect.numericId; }
    public static int getId(MobEffect effect) { return m_19459_(effect); }

    public static MobEffect m_19453_(int id) {
        synchronized (BY_ID) { return id >= 1 && id <= BY_ID.size() ? BY_ID.get(id - 1) : null; }
    }
    public static MobEffect byId(int id) { return m_19453_(id); }

    /** Called each tick the effect's duration says so (see m_6584_). Plain effects do nothing. */
    public void m_6742_(LivingEntity entity, int amplifier) { }
    public void applyEffectTick(LivingEntity entity, int amplifier) { m_6742_(entity, amplifier); }

    /** Instant effects apply once; others go through the per-tick hook. */
    public void m_19461_(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health) {
        m_6742_(target, amplifier);
    }
    public void applyInstantenousEffect(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health) {
        m_19461_(source, indirectSource, target, amplifier, health);
    }

    /** Whether to run the tick hook this tick; plain effects never do. */
    public boolean m_6584_(int duration, int amplifier) { return false; }
    public boolean isDurationEffectTick(int duration, int amplifier) { return m_6584_(duration, amplifier); }

    public boolean m_8093_() { return false; }
    public boolean isInstantenous() { return m_8093_(); }

    /** "effect.namespace.path" from the registry id; a fallback key while not registered. */
    protected String m_19480_() {
        if (descriptionId == null) {
            ResourceLocation id = MappedRegistry.of(Registries.MOB_EFFECT).m_7854_(this).map(k -> k.m_135782_()).orElse(null);
            // Minecraft stores "effect.unregistered_sadface" for an unregistered effect; this stub
            // caches nothing, so a later call can pick up the registry id.
            if (id == null) return "effect.unknown." + getClass().getSimpleName().toLowerCase();
            // Minecraft also turns '/' in the path into '.'; this stub keeps it.
            descriptionId = "effect." + id.m_135827_() + "." + id.m_135815_();
        }
        return descriptionId;
    }

    public String m_19481_() { return m_19480_(); }
    public String getDescriptionId() { return m_19481_(); }

    /** Stand-in helper: the registry sets the translation key once the id is known. */
    public void setDescriptionId(String id) { this.descriptionId = id; }

    public Component m_19482_() { return Component.m_237115_(m_19481_()); }
    public Component getDisplayName() { return m_19482_(); }

    public MobEffectCategory m_19483_() { return category; }
    public MobEffectCategory getCategory() { return category; }

    public int m_19484_() { return color; }
    public int getColor() { return color; }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public boolean isBeneficial() { return m_19486_(); }

    /** Registers an attribute modifier applied while the effect is active (amount scaled by amplifier+1). */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }
    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        return m_19472_(attribute, uuid, amount, operation);
    }

    public Map<Attribute, AttributeModifier> m_19485_() { return attributeModifiers; }
    public Map<Attribute, AttributeModifier> getAttributeModifiers() { return m_19485_(); }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = attributes.m_22146_(e.getKey());
            if (inst != null) inst.m_22130_(e.getValue());
        }
    }
    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) { m_6386_(entity, attributes, amplifier); }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = attributes.m_22146_(e.getKey());
            if (inst != null) {
                AttributeModifier m = e.getValue();
                inst.m_22130_(m);
                inst.m_22125_(new AttributeModifier(m.m_22209_(), m_19481_() + " " + amplifier, m_7048_(amplifier, m), m.m_22217_()));
            }
        }
    }
    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) { m_6385_(entity, attributes, amplifier); }

    public double m_7048_(int amplifier, AttributeModifier modifier) { return modifier.m_22218_() * (amplifier + 1); }
    public double getAttributeModifierValue(int amplifier, AttributeModifier modifier) { return m_7048_(amplifier, modifier); }

    /** Forge: items that cure the effect (milk by default). */
    public List<ItemStack> getCurativeItems() {
        List<ItemStack> cures = new ArrayList<>();
        cures.add(new ItemStack(Items.f_42455_));
        return cures;
    }

    /** Forge: client-side rendering hooks; nothing to do on a server. */
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) { }

    public Object getEffectRendererInternal() { return null; }
}
