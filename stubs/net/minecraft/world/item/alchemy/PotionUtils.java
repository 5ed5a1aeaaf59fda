// Stand-in for net.minecraft.world.item.alchemy.PotionUtils: members the mod calls, written from its calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Potion effects of a stack, read from its tag's "CustomPotionEffects" list (the "Potion" id names a
 * vanilla potion whose effects this stand-in does not know).
 */
public class PotionUtils {
    public static final String TAG_CUSTOM_POTION_EFFECTS = "CustomPotionEffects";

    public static List<MobEffectInstance> m_43547_(ItemStack stack) { return m_43566_(stack.m_41783_()); }
    public static List<MobEffectInstance> getMobEffects(ItemStack stack) { return m_43547_(stack); }

    public static List<MobEffectInstance> m_43566_(CompoundTag tag) {
        List<MobEffectInstance> out = new ArrayList<>();
        if (tag != null && tag.m_128425_(TAG_CUSTOM_POTION_EFFECTS, 9)) {
            ListTag list = tag.m_128437_(TAG_CUSTOM_POTION_EFFECTS, 10);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance inst = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (inst != null) out.add(inst);
            }
        }
        return out;
    }
    public static List<MobEffectInstance> getAllEffects(CompoundTag tag) { return m_43566_(tag); }

    /** Stores the effects as the stack's custom potion effects. */
    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (effects.isEmpty()) return stack;
        CompoundTag tag = stack.m_41784_();
        ListTag list = tag.m_128425_(TAG_CUSTOM_POTION_EFFECTS, 9) ? tag.m_128437_(TAG_CUSTOM_POTION_EFFECTS, 10) : new ListTag();
        for (MobEffectInstance e : effects) list.add(e.m_19555_(new CompoundTag()));
        tag.m_128365_(TAG_CUSTOM_POTION_EFFECTS, list);
        return stack;
    }
    public static ItemStack setCustomEffects(ItemStack stack, Collection<MobEffectInstance> effects) { return m_43552_(stack, effects); }

    /** Mixed colour of the effects, weighted by amplifier+1 (water blue when none). */
    public static int m_43564_(Collection<MobEffectInstance> effects) {
        if (effects.isEmpty()) return 0x385DC6;
        float r = 0, g = 0, b = 0;
        int n = 0;
        for (MobEffectInstance e : effects) {
            if (!e.m_19572_()) continue;
            int c = e.m_19544_().m_19484_();
            int w = e.m_19564_() + 1;
            r += w * ((c >> 16) & 255) / 255.0F;
            g += w * ((c >> 8) & 255) / 255.0F;
            b += w * (c & 255) / 255.0F;
            n += w;
        }
        if (n == 0) return 0;
        return ((int) (r / n * 255.0F) << 16) | ((int) (g / n * 255.0F) << 8) | (int) (b / n * 255.0F);
    }
    public static int getColor(Collection<MobEffectInstance> effects) { return m_43564_(effects); }

    /** Adds one line per effect (name, level, duration) to a tooltip. */
    public static void m_257410_(List<MobEffectInstance> effects, List<Component> tooltip, float durationFactor) {
        if (effects.isEmpty()) {
            tooltip.add(Component.m_237115_("effect.none"));
            return;
        }
        for (MobEffectInstance e : effects) {
            StringBuilder line = new StringBuilder(Component.m_237115_(e.m_19576_()).getString());
            // The level is written as a plain digit here (amplifier 1 gives " 2"). Vanilla appends
            // a translated potency numeral, colours each line by effect category and adds
            // attribute-modifier lines, none of which this stub does.
            if (e.m_19564_() > 0) line.append(' ').append(e.m_19564_() + 1);
            if (!e.m_19544_().m_8093_()) {
                int ticks = e.m_267577_() ? -1 : (int) (e.m_19557_() * durationFactor);
                // An infinite effect prints "**:**" here, while vanilla shows it through the
                // "effect.duration.infinite" translation key.
                line.append(" (").append(ticks < 0 ? "**:**" : String.format("%d:%02d", ticks / 1200, ticks / 20 % 60)).append(')');
            }
            tooltip.add(Component.m_237113_(line.toString()));
        }
    }
    public static void addPotionTooltip(List<MobEffectInstance> effects, List<Component> tooltip, float durationFactor) {
        m_257410_(effects, tooltip, durationFactor);
    }
}
