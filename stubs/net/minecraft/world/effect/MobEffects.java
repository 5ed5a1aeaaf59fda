// Stand-in for net.minecraft.world.effect.MobEffects: members the mod calls, written from its calls.
package net.minecraft.world.effect;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;
import java.util.UUID;

/** The game's standard effects; SRG-named fields and the official names hold the same instances. */
public class MobEffects {
    private static MobEffect effect(String name, MobEffectCategory category, int color) {
        return register(name, new MobEffect(category, color));
    }

    private static MobEffect register(String name, MobEffect e) {
        MappedRegistry.of(Registries.MOB_EFFECT).register(new ResourceLocation("minecraft", name), e);
        return e;
    }

    private static MobEffect withModifier(MobEffect e, Attribute attribute, double amount, AttributeModifier.Operation op) {
        // The game gives each modifier a fixed UUID; this stub derives it from the description id
        // and attribute, so the UUIDs differ from the game's.
        String uuid = UUID.nameUUIDFromBytes((e.m_19481_() + "/" + attribute.m_22087_()).getBytes(StandardCharsets.UTF_8)).toString();
        return e.m_19472_(attribute, uuid, amount, op);
    }

    /**
     * The stub numbers effects by creation order, so these 33 get the game's fixed ids 1 to 33
     * only if this class loads before any other MobEffect is built.
     */
    public static final MobEffect f_19596_ = withModifier(effect("speed", MobEffectCategory.BENEFICIAL, 3402751),
            Attributes.f_22279_, 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19597_ = withModifier(effect("slowness", MobEffectCategory.HARMFUL, 9154528),
            Attributes.f_22279_, -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19598_ = withModifier(effect("haste", MobEffectCategory.BENEFICIAL, 14270531),
            Attributes.f_22283_, 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19599_ = withModifier(effect("mining_fatigue", MobEffectCategory.HARMFUL, 4866583),
            Attributes.f_22283_, -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19600_ = withModifier(effect("strength", MobEffectCategory.BENEFICIAL, 16762624),
            Attributes.f_22281_, 3.0, AttributeModifier.Operation.ADDITION);
    /**
     * Undead are not inverted here: in the game, instant health harms them and instant damage
     * heals them.
     */
    public static final MobEffect f_19601_ = instant("instant_health", MobEffectCategory.BENEFICIAL, 16262179,
            (e, amp) -> e.m_5634_((float) Math.max(4 << amp, 0)));
    public static final MobEffect f_19602_ = instant("instant_damage", MobEffectCategory.HARMFUL, 11101546,
            (e, amp) -> e.m_6469_(e.m_269291_().m_269425_(), (float) (6 << amp)));
    public static final MobEffect f_19603_ = effect("jump_boost", MobEffectCategory.BENEFICIAL, 16646020);
    public static final MobEffect f_19604_ = effect("nausea", MobEffectCategory.HARMFUL, 5578058);
    public static final MobEffect f_19605_ = ticking("regeneration", MobEffectCategory.BENEFICIAL, 13458603, 50,
            (e, amp) -> { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1.0F); });
    public static final MobEffect f_19606_ = effect("resistance", MobEffectCategory.BENEFICIAL, 9520880);
    public static final MobEffect f_19607_ = effect("fire_resistance", MobEffectCategory.BENEFICIAL, 16750848);
    public static final MobEffect f_19608_ = effect("water_breathing", MobEffectCategory.BENEFICIAL, 10017472);
    public static final MobEffect f_19609_ = effect("invisibility", MobEffectCategory.BENEFICIAL, 16185078);
    public static final MobEffect f_19610_ = effect("blindness", MobEffectCategory.HARMFUL, 2039587);
    public static final MobEffect f_19611_ = effect("night_vision", MobEffectCategory.BENEFICIAL, 12779366);
    public static final MobEffect f_19612_ = ticking("hunger", MobEffectCategory.HARMFUL, 5797459, 0,
            (e, amp) -> { if (e instanceof Player p) p.m_36324_().m_38703_(0.005F * (amp + 1)); });
    public static final MobEffect f_19613_ = withModifier(effect("weakness", MobEffectCategory.HARMFUL, 4738376),
            Attributes.f_22281_, -4.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19614_ = ticking("poison", MobEffectCategory.HARMFUL, 8889187, 25,
            (e, amp) -> { if (e.m_21223_() > 1.0F) e.m_6469_(e.m_269291_().m_269425_(), 1.0F); });
    public static final MobEffect f_19615_ = ticking("wither", MobEffectCategory.HARMFUL, 7561558, 40,
            (e, amp) -> e.m_6469_(e.m_269291_().m_269264_(), 1.0F));
    /**
     * In the game, removing health boost also lowers health to the new maximum; this stub does
     * not.
     */
    public static final MobEffect f_19616_ = withModifier(effect("health_boost", MobEffectCategory.BENEFICIAL, 16284963),
            Attributes.f_22276_, 4.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19617_ = register("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 2445989) {
        @Override
        public void m_6385_(LivingEntity e, AttributeMap map, int amp) {
            super.m_6385_(e, map, amp);
            if (e != null) e.m_7911_(e.m_6103_() + 4 * (amp + 1));
        }

        @Override
        public void m_6386_(LivingEntity e, AttributeMap map, int amp) {
            super.m_6386_(e, map, amp);
            if (e != null) e.m_7911_(Math.max(0.0F, e.m_6103_() - 4 * (amp + 1)));
        }
    });
    /**
     * The game makes saturation an instant effect; here m_8093_ stays false and the hook runs
     * every tick of the duration.
     */
    public static final MobEffect f_19618_ = ticking("saturation", MobEffectCategory.BENEFICIAL, 16262179, 0,
            (e, amp) -> { if (e instanceof Player p) p.m_36324_().m_38707_(amp + 1, 1.0F); });
    public static final MobEffect f_19619_ = effect("glowing", MobEffectCategory.NEUTRAL, 9740385);
    public static final MobEffect f_19620_ = effect("levitation", MobEffectCategory.HARMFUL, 13565951);
    public static final MobEffect f_19621_ = withModifier(effect("luck", MobEffectCategory.BENEFICIAL, 5882118),
            Attributes.f_22286_, 1.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19590_ = withModifier(effect("unluck", MobEffectCategory.HARMFUL, 12624973),
            Attributes.f_22286_, -1.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect f_19591_ = effect("slow_falling", MobEffectCategory.BENEFICIAL, 15978425);
    public static final MobEffect f_19592_ = effect("conduit_power", MobEffectCategory.BENEFICIAL, 1950417);
    public static final MobEffect f_19593_ = effect("dolphins_grace", MobEffectCategory.BENEFICIAL, 8954814);
    public static final MobEffect f_19594_ = effect("bad_omen", MobEffectCategory.NEUTRAL, 745784);
    public static final MobEffect f_19595_ = effect("hero_of_the_village", MobEffectCategory.BENEFICIAL, 4521796);
    public static final MobEffect f_216964_ = effect("darkness", MobEffectCategory.HARMFUL, 2696993);

    public static final MobEffect MOVEMENT_SPEED = f_19596_;
    public static final MobEffect MOVEMENT_SLOWDOWN = f_19597_;
    public static final MobEffect DIG_SPEED = f_19598_;
    public static final MobEffect DIG_SLOWDOWN = f_19599_;
    public static final MobEffect DAMAGE_BOOST = f_19600_;
    public static final MobEffect HEAL = f_19601_;
    public static final MobEffect HARM = f_19602_;
    public static final MobEffect JUMP = f_19603_;
    public static final MobEffect CONFUSION = f_19604_;
    public static final MobEffect REGENERATION = f_19605_;
    public static final MobEffect DAMAGE_RESISTANCE = f_19606_;
    public static final MobEffect FIRE_RESISTANCE = f_19607_;
    public static final MobEffect WATER_BREATHING = f_19608_;
    public static final MobEffect INVISIBILITY = f_19609_;
    public static final MobEffect BLINDNESS = f_19610_;
    public static final MobEffect NIGHT_VISION = f_19611_;
    public static final MobEffect HUNGER = f_19612_;
    public static final MobEffect WEAKNESS = f_19613_;
    public static final MobEffect POISON = f_19614_;
    public static final MobEffect WITHER = f_19615_;
    public static final MobEffect HEALTH_BOOST = f_19616_;
    public static final MobEffect ABSORPTION = f_19617_;
    public static final MobEffect SATURATION = f_19618_;
    public static final MobEffect GLOWING = f_19619_;
    public static final MobEffect LEVITATION = f_19620_;
    public static final MobEffect LUCK = f_19621_;
    public static final MobEffect UNLUCK = f_19590_;
    public static final MobEffect SLOW_FALLING = f_19591_;
    public static final MobEffect DARKNESS = f_216964_;

    /** Stand-in helper: forces the constants (and their registry entries) to exist. */
    public static void init() { }

    private static MobEffect instant(String name, MobEffectCategory category, int color, BiConsumer<LivingEntity, Integer> action) {
        MobEffect e = new MobEffect(category, color) {
            @Override
            public boolean m_8093_() { return true; }

            @Override
            public boolean m_6584_(int duration, int amplifier) { return duration >= 1; }

            @Override
            public void m_6742_(LivingEntity entity, int amplifier) { if (entity != null) action.accept(entity, amplifier); }
        };
        return register(name, e);
    }

    /** An effect whose hook runs every (interval >> amplifier) ticks (every tick when interval is 0). */
    private static MobEffect ticking(String name, MobEffectCategory category, int color, int interval, BiConsumer<LivingEntity, Integer> action) {
        MobEffect e = new MobEffect(category, color) {
            @Override
            public boolean m_6584_(int duration, int amplifier) {
                if (interval == 0) return true;
                int every = interval >> amplifier;
                return every <= 0 || duration % every == 0;
            }

            @Override
            public void m_6742_(LivingEntity entity, int amplifier) { if (entity != null) action.accept(entity, amplifier); }
        };
        return register(name, e);
    }
}
