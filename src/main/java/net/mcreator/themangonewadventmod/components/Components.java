/*
 * Gives typed access to the components stored by ComponentToNBT through ComponentType constants,
 * and builds the full set of spear components for a material. set and get compare the given type
 * by identity against the constants and forward to the matching ComponentToNBT method, while has
 * checks by key string. initializeSpear picks per-material timings and multipliers, turns seconds
 * into ticks, and always writes use effects, attack range, minimum charge, swing animation and
 * piercing; it writes the kinetic weapon only when charge attacks are enabled.
 */
package net.mcreator.themangonewadventmod.components;

import net.mcreator.themangonewadventmod.components.ComponentToNBT.AttackRange;
import net.mcreator.themangonewadventmod.components.ComponentToNBT.KineticWeapon;
import net.mcreator.themangonewadventmod.components.ComponentToNBT.PiercingWeapon;
import net.mcreator.themangonewadventmod.components.ComponentToNBT.SwingAnimation;
import net.mcreator.themangonewadventmod.components.ComponentToNBT.UseEffects;
import net.minecraft.world.item.ItemStack;

public class Components {

    // Wrapper class for component types
    public static class ComponentType<T> {
        /**
         * The key is read only by has; set and get dispatch on which constant object is passed, so
         * a new ComponentType built with an existing key is ignored by set and returns null from
         * get while has may still return true.
         */
        private final String key;
        
        public ComponentType(String key) {
            this.key = key;
        }
        
        public String getKey() {
            return key;
        }
    }
    
    // Define all component types
    public static final ComponentType<UseEffects> USE_EFFECTS = new ComponentType<>("use_effects");
    /**
     * Each key must equal the sub-key that ComponentToNBT writes for that component, or has will
     * disagree with get.
     */
    public static final ComponentType<AttackRange> ATTACK_RANGE = new ComponentType<>("attack_range");
    public static final ComponentType<KineticWeapon> KINETIC_WEAPON = new ComponentType<>("kinetic_weapon");
    public static final ComponentType<SwingAnimation> SWING_ANIMATION = new ComponentType<>("swing_animation");
    public static final ComponentType<PiercingWeapon> PIERCING_WEAPON = new ComponentType<>("piercing_weapon");
    /**
     * Boxed as Float because the stored value is a primitive float; get never returns null for
     * this type because of the 1.0 fallback.
     */
    public static final ComponentType<Float> MINIMUM_ATTACK_CHARGE = new ComponentType<>("minimum_attack_charge");
    
    // ==================== Utility Methods ====================
    
    /**
     * Set a component on an item stack
     * @param stack The item stack to modify
     * @param type The component type
     * @param value The value to set
     */
    @SuppressWarnings("unchecked")
    public static <T> void set(ItemStack stack, ComponentType<T> type, T value) {
        // Does nothing, with no exception, when the type is not one of the constants or the value
        // is null or of the wrong class; each branch needs both the type and the runtime class to
        // match.
        if (type == USE_EFFECTS && value instanceof UseEffects) {
            ComponentToNBT.setUseEffects(stack, (UseEffects) value);
        } else if (type == ATTACK_RANGE && value instanceof AttackRange) {
            ComponentToNBT.setAttackRange(stack, (AttackRange) value);
        } else if (type == KINETIC_WEAPON && value instanceof KineticWeapon) {
            ComponentToNBT.setKineticWeapon(stack, (KineticWeapon) value);
        } else if (type == SWING_ANIMATION && value instanceof SwingAnimation) {
            ComponentToNBT.setSwingAnimation(stack, (SwingAnimation) value);
        } else if (type == PIERCING_WEAPON && value instanceof PiercingWeapon) {
            ComponentToNBT.setPiercingWeapon(stack, (PiercingWeapon) value);
        } else if (type == MINIMUM_ATTACK_CHARGE && value instanceof Float) {
            // A null Float never reaches the unboxing here, because instanceof is false for null.
            ComponentToNBT.setMinimumAttackCharge(stack, (Float) value);
        }
    }
    
    /**
     * Get a component from an item stack
     * @param stack The item stack
     * @param type The component type
     * @return The component value or null
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(ItemStack stack, ComponentType<T> type) {
        // The casts are unchecked, but each branch pairs a constant with the getter whose result
        // matches that constant's type parameter.
        if (type == USE_EFFECTS) {
            return (T) ComponentToNBT.getUseEffects(stack);
        } else if (type == ATTACK_RANGE) {
            return (T) ComponentToNBT.getAttackRange(stack);
        } else if (type == KINETIC_WEAPON) {
            return (T) ComponentToNBT.getKineticWeapon(stack);
        } else if (type == SWING_ANIMATION) {
            return (T) ComponentToNBT.getSwingAnimation(stack);
        } else if (type == PIERCING_WEAPON) {
            return (T) ComponentToNBT.getPiercingWeapon(stack);
        } else if (type == MINIMUM_ATTACK_CHARGE) {
            // Wraps the primitive along with its 1.0 default, so this returns 1.0 even when has
            // would return false for the same stack.
            return (T) Float.valueOf(ComponentToNBT.getMinimumAttackCharge(stack));
        }
        // Reached only for a ComponentType that is not one of the constants above.
        return null;
    }
    
    /**
     * Check if an item has a component
     * @param stack The item stack
     * @param type The component type
     * @return True if the component exists
     */
    public static <T> boolean has(ItemStack stack, ComponentType<T> type) {
        // Matches by key string rather than by identity, unlike set and get.
        return ComponentToNBT.hasComponent(stack, type.getKey());
    }
    
    // ==================== Initialize ====================

    public static void initializeSpear(ItemStack stack, String material, boolean chargeAttacksEnabled) {
        // Declared without values; every switch branch, default included, assigns all ten, which
        // Java's definite-assignment rule needs before they are used below.
        float swingAnimationSeconds;
        float chargeDamageMultiplier;
        float chargeDelaySeconds;
        float maxDurationForDismountSeconds;
        float minSpeedForDismount;
        float maxDurationForChargeKnockbackInSeconds;
        float minSpeedForChargeKnockback;
        float maxDurationForChargeDamageInSeconds;
        float minRelativeSpeedForChargeDamage;
        boolean isWood;
        
        // toLowerCase uses the default locale, so "Iron" and "IRON" both match; a null material
        // throws NullPointerException here, and any other name takes the default branch.
        switch (material.toLowerCase()) {
            case "wood":
                swingAnimationSeconds = 0.65f;
                chargeDamageMultiplier = 0.7f;
                chargeDelaySeconds = 0.75f;
                maxDurationForDismountSeconds = 5.0f;
                minSpeedForDismount = 5.0f;
                maxDurationForChargeKnockbackInSeconds = 5.1f;
                minSpeedForChargeKnockback = 5.5f;
                maxDurationForChargeDamageInSeconds = 4.6f;
                minRelativeSpeedForChargeDamage = 4.6f;
                isWood = true;
                break;
                
            case "stone":
                swingAnimationSeconds = 0.75f;
                chargeDamageMultiplier = 0.82f;
                chargeDelaySeconds = 0.7f;
                maxDurationForDismountSeconds = 4.5f;
                minSpeedForDismount = 5.0f;
                maxDurationForChargeKnockbackInSeconds = 5.1f;
                minSpeedForChargeKnockback = 5.5f;
                maxDurationForChargeDamageInSeconds = 4.6f;
                minRelativeSpeedForChargeDamage = 4.6f;
                isWood = false;
                break;
                
            case "iron":
                swingAnimationSeconds = 0.95f;
                chargeDamageMultiplier = 0.95f;
                chargeDelaySeconds = 0.6f;
                maxDurationForDismountSeconds = 2.5f;
                minSpeedForDismount = 5.0f;
                maxDurationForChargeKnockbackInSeconds = 5.1f;
                minSpeedForChargeKnockback = 5.5f;
                maxDurationForChargeDamageInSeconds = 4.6f;
                minRelativeSpeedForChargeDamage = 4.6f;
                isWood = false;
                break;
                
            case "diamond":
                swingAnimationSeconds = 1.05f;
                chargeDamageMultiplier = 1.075f;
                chargeDelaySeconds = 0.5f;
                maxDurationForDismountSeconds = 3.0f;
                minSpeedForDismount = 5.0f;
                maxDurationForChargeKnockbackInSeconds = 5.1f;
                minSpeedForChargeKnockback = 5.5f;
                maxDurationForChargeDamageInSeconds = 4.6f;
                minRelativeSpeedForChargeDamage = 4.6f;
                isWood = false;
                break;
                
            case "netherite":
                swingAnimationSeconds = 1.15f;
                chargeDamageMultiplier = 1.2f;
                chargeDelaySeconds = 0.4f;
                maxDurationForDismountSeconds = 2.5f;
                minSpeedForDismount = 5.0f;
                maxDurationForChargeKnockbackInSeconds = 5.1f;
                minSpeedForChargeKnockback = 5.5f;
                maxDurationForChargeDamageInSeconds = 4.6f;
                minRelativeSpeedForChargeDamage = 4.6f;
                isWood = false;
                break;
                
            // Unknown materials get their own mix of values, for example the iron swing time with
            // the wood damage multiplier.
            default:
                swingAnimationSeconds = 0.95f;
                chargeDamageMultiplier = 0.7f;
                chargeDelaySeconds = 0.7f;
                maxDurationForDismountSeconds = 3.5f;
                minSpeedForDismount = 5.0f;
                maxDurationForChargeKnockbackInSeconds = 5.1f;
                minSpeedForChargeKnockback = 5.5f;
                maxDurationForChargeDamageInSeconds = 4.6f;
                minRelativeSpeedForChargeDamage = 4.6f;
                isWood = false;
                break;
        }
        
        // Holding an item
        set(stack, USE_EFFECTS, new UseEffects(1.0f, true, false));
        set(stack, ATTACK_RANGE, new AttackRange(2.0f, 4.5f));
        set(stack, MINIMUM_ATTACK_CHARGE, 1.0f);
        
        // Attacking
        int swingTicks = (int) (swingAnimationSeconds * 20);
        set(stack, SWING_ANIMATION, new SwingAnimation(swingTicks, "stab"));
        
        // Only wood gets its own sound names; every other material, unknown ones included, shares
        // spear_attack and spear_hit.
        String attackSound = isWood ? "spear_wood_attack" : "spear_attack";
        String hitSound = isWood ? "spear_wood_hit" : "spear_hit";
        
        // Written whatever chargeAttacksEnabled is: margin 0.25, knockback on, dismount off, plus
        // the material's attack and hit sounds.
        PiercingWeapon piercing = new PiercingWeapon(0.25f, true, false, attackSound, hitSound);
        set(stack, PIERCING_WEAPON, piercing);
        
        // Charged attacks
        if (chargeAttacksEnabled) {
            // Only built when charge attacks are enabled; otherwise nothing is written, and a
            // kinetic_weapon entry already on the stack is left in place.
            KineticWeapon kinetic = new KineticWeapon();
            kinetic.hitboxMargin = 0.125f;
            kinetic.contactCooldownTicks = 10;
            // Seconds become ticks at 20 per second, truncated by the int cast: diamond's 0.5 s
            // gives 10 ticks, netherite's 0.4 s gives 8, and stone's 0.75 s swing above gives 15.
            kinetic.delayTicks = (int) (chargeDelaySeconds * 20);
            kinetic.forwardMovement = 0.38f;
            kinetic.damageMultiplier = chargeDamageMultiplier;
            
            // Dismount and knockback test plain speed with relative speed left at 0, while the
            // damage condition below does the reverse; iron's 2.5 s dismount window becomes 50
            // ticks.
            kinetic.dismountConditions = new KineticWeapon.Condition(
                (int) (maxDurationForDismountSeconds * 20),
                minSpeedForDismount,
                0.0f
            );
            
            kinetic.knockbackConditions = new KineticWeapon.Condition(
                (int) (maxDurationForChargeKnockbackInSeconds * 20),
                minSpeedForChargeKnockback,
                0.0f
            );
            
            kinetic.damageConditions = new KineticWeapon.Condition(
                (int) (maxDurationForChargeDamageInSeconds * 20),
                0.0f,
                minRelativeSpeedForChargeDamage
            );
            
            // The charge gets its own use sound but shares the piercing attack's hit sound.
            String useSound = isWood ? "spear_wood_use" : "spear_use";
            kinetic.sound = useSound;
            kinetic.hitSound = hitSound;
            
            set(stack, KINETIC_WEAPON, kinetic);
        }
    }
    
}
