// Stand-in for net.minecraft.world.food.FoodProperties: members the mod calls, written from its calls.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;
import net.minecraft.world.effect.MobEffectInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** What eating an item gives: nutrition, saturation modifier, flags and effects with chances. */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat;
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<Pair<Supplier<MobEffectInstance>, Float>> effects;

    private FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.saturationModifier = b.saturationModifier;
        this.meat = b.meat;
        this.canAlwaysEat = b.canAlwaysEat;
        this.fastFood = b.fastFood;
        this.effects = Collections.unmodifiableList(new ArrayList<>(b.effects));
    }

    public int m_38744_() { return nutrition; }
    public int getNutrition() { return nutrition; }

    public float m_38745_() { return saturationModifier; }
    public float getSaturationModifier() { return saturationModifier; }

    public boolean m_38746_() { return meat; }
    public boolean isMeat() { return meat; }

    public boolean m_38747_() { return canAlwaysEat; }
    public boolean canAlwaysEat() { return canAlwaysEat; }

    public boolean m_38748_() { return fastFood; }
    public boolean isFastFood() { return fastFood; }

    /** The effects with their chances; each call makes fresh instances. */
    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        List<Pair<MobEffectInstance, Float>> out = new ArrayList<>();
        for (Pair<Supplier<MobEffectInstance>, Float> p : effects) {
            MobEffectInstance inst = p.getFirst() == null ? null : p.getFirst().get();
            // This stub hands out a new copy of each effect and skips null ones; the game hands
            // back the instances its builder or suppliers hold, not copies.
            if (inst != null) out.add(Pair.of(new MobEffectInstance(inst), p.getSecond()));
        }
        return out;
    }
    public List<Pair<MobEffectInstance, Float>> getEffects() { return m_38749_(); }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<Pair<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder() { }

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }
        public Builder nutrition(int nutrition) { return m_38760_(nutrition); }

        public Builder m_38758_(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }
        public Builder saturationMod(float saturationModifier) { return m_38758_(saturationModifier); }

        public Builder m_38757_() { this.meat = true; return this; }
        public Builder meat() { return m_38757_(); }

        public Builder m_38765_() { this.canAlwaysEat = true; return this; }
        public Builder alwaysEat() { return m_38765_(); }

        public Builder m_38766_() { this.fastFood = true; return this; }
        public Builder fast() { return m_38766_(); }

        public Builder m_38762_(MobEffectInstance effect, float chance) {
            effects.add(Pair.of(() -> effect, chance));
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            effects.add(Pair.of(effect, chance));
            return this;
        }

        public FoodProperties m_38767_() { return new FoodProperties(this); }
        public FoodProperties build() { return m_38767_(); }
    }
}
