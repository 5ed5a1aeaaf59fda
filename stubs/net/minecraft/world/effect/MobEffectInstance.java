// Stand-in for net.minecraft.world.effect.MobEffectInstance: members the mod calls, written from its calls.
package net.minecraft.world.effect;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import java.util.List;

/** An active effect: type, remaining duration (ticks, -1 = infinite), amplifier and display flags. */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int INFINITE_DURATION = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;
    private List<ItemStack> curativeItems;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public MobEffect m_19544_() { return effect; }
    public MobEffect getEffect() { return effect; }

    public int m_19557_() { return duration; }
    public int getDuration() { return duration; }

    public int m_19564_() { return amplifier; }
    public int getAmplifier() { return amplifier; }

    public boolean m_19571_() { return ambient; }
    public boolean isAmbient() { return ambient; }

    public boolean m_19572_() { return visible; }
    public boolean isVisible() { return visible; }

    public boolean m_19575_() { return showIcon; }
    public boolean showIcon() { return showIcon; }

    public boolean m_267577_() { return duration == INFINITE_DURATION; }
    public boolean isInfiniteDuration() { return m_267577_(); }

    public boolean m_267633_(int ticks) { return !m_267577_() && duration <= ticks; }
    public boolean endsWithin(int ticks) { return m_267633_(ticks); }

    public String m_19576_() { return effect.m_19481_(); }
    public String getDescriptionId() { return m_19576_(); }

    /**
     * Merges a new instance of the same effect into this one: a higher amplifier wins, an equal one
     * keeps the longer duration. Returns whether anything changed.
     */
    public boolean m_19558_(MobEffectInstance other) {
        if (other.effect != effect) return false;
        boolean changed = false;
        // A weaker or shorter instance is simply dropped here, but the game keeps it as a hidden
        // effect that takes over when this one ends. The game also changes ambient only when it
        // turns off or something else changed.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && longer(other.duration, duration)) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }
    public boolean update(MobEffectInstance other) { return m_19558_(other); }

    private static boolean longer(int a, int b) {
        if (a == INFINITE_DURATION) return b != INFINITE_DURATION;
        return b != INFINITE_DURATION && a > b;
    }

    /**
     * One tick: runs the effect's tick hook when it asks to, then counts the duration down.
     * Returns whether the effect is still active; onExpiry is run when it has just ended.
     */
    public boolean m_19552_(LivingEntity entity, Runnable onExpiry) {
        // An infinite instance passes -1 to m_6584_, so interval effects like regeneration never
        // fire on it; the game passes the entity's tick count. onExpiry runs on every call once
        // ended, but in the game only when a hidden effect takes over.
        if (duration > 0 || m_267577_()) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (!m_267577_()) duration--;
            if (duration > 0 || m_267577_()) return true;
        }
        if (onExpiry != null) onExpiry.run();
        return false;
    }
    public boolean tick(LivingEntity entity, Runnable onExpiry) { return m_19552_(entity, onExpiry); }

    /** Stand-in helper: one tick with no expiry callback. */
    public boolean tick(LivingEntity entity) { return m_19552_(entity, null); }

    /** Applies the effect's hook once (instant effects). */
    public void m_19550_(LivingEntity entity) {
        if (duration > 0 || m_267577_()) effect.m_6742_(entity, amplifier);
    }

    public CompoundTag m_19555_(CompoundTag tag) {
        // The game stores Id as a byte; this stub writes an int.
        tag.m_128405_("Id", MobEffect.m_19459_(effect));
        MappedRegistry.of(Registries.MOB_EFFECT).m_7854_(effect).ifPresent(k -> tag.m_128359_("forge:id", k.m_135782_().toString()));
        tag.m_128344_("Amplifier", (byte) amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }
    public CompoundTag save(CompoundTag tag) { return m_19555_(tag); }

    public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = null;
        if (tag.m_128441_("forge:id")) {
            ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("forge:id"));
            MappedRegistry<MobEffect> reg = MappedRegistry.of(Registries.MOB_EFFECT);
            if (id != null && reg.m_7804_(id)) effect = reg.m_7745_(id);
        }
        if (effect == null) effect = MobEffect.m_19453_(tag.m_128451_("Id"));
        if (effect == null) return null;
        boolean visible = !tag.m_128441_("ShowParticles") || tag.m_128471_("ShowParticles");
        boolean icon = tag.m_128441_("ShowIcon") ? tag.m_128471_("ShowIcon") : visible;
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128445_("Amplifier"),
                tag.m_128471_("Ambient"), visible, icon);
    }
    public static MobEffectInstance load(CompoundTag tag) { return m_19560_(tag); }

    public List<ItemStack> getCurativeItems() {
        if (curativeItems == null) curativeItems = effect.getCurativeItems();
        return curativeItems;
    }
    public void setCurativeItems(List<ItemStack> items) { this.curativeItems = items; }

    public boolean isCurativeItem(ItemStack stack) {
        for (ItemStack cure : getCurativeItems()) if (cure.m_150930_(stack.m_41720_())) return true;
        return false;
    }

    /** Orders by duration (infinite last), then by amplifier. */
    @Override
    public int compareTo(MobEffectInstance o) {
        // The game also sorts by the ambient flag and effect colour; this stub uses only duration,
        // then amplifier.
        int a = m_267577_() ? Integer.MAX_VALUE : duration;
        int b = o.m_267577_() ? Integer.MAX_VALUE : o.duration;
        return a != b ? Integer.compare(a, b) : Integer.compare(amplifier, o.amplifier);
    }

    @Override
    public String toString() {
        return m_19576_() + " x " + (amplifier + 1) + ", Duration: " + (m_267577_() ? "infinite" : String.valueOf(duration));
    }
}
