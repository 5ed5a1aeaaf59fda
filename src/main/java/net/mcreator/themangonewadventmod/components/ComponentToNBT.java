/*
 * Stores spear-style item components in a stack's tag, each under its own key inside one nested
 * compound kept at COMPONENT_ROOT. Each component type is a small value class with fromNBT and
 * toNBT, and each has a static set/get pair on the stack. Setters create the stack tag and the
 * root on demand and replace only their own entry, leaving other components untouched. Getters
 * never create anything: they return null when the tag, root or entry is absent, except the
 * minimum attack charge, which falls back to 1.0. The helpers at the end clear the whole root or
 * test for one key.
 */
package net.mcreator.themangonewadventmod.components;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ComponentToNBT {

    /**
     * Key of the nested compound inside the item tag that holds every component entry; all set,
     * get, has and clear calls go through it, so changing it orphans data already saved on
     * existing items.
     */
    private static final String COMPONENT_ROOT = "spears:components";
    
    // ==================== Holding an item ====================
    
    // use_effects
    public static class UseEffects {
        public float movementSlowdown;
        public boolean interactVibrations;
        public boolean hideTooltip;
        
        public UseEffects(float movementSlowdown, boolean interactVibrations, boolean hideTooltip) {
            this.movementSlowdown = movementSlowdown;
            this.interactVibrations = interactVibrations;
            this.hideTooltip = hideTooltip;
        }
        
        /**
         * A missing key reads back as the tag type's default (0.0 or false), so a partial or empty
         * compound still yields an object rather than failing.
         */
        public static UseEffects fromNBT(CompoundTag nbt) {
            return new UseEffects(
                nbt.m_128457_("movement_slowdown"),
                nbt.m_128471_("interact_vibrations"),
                nbt.m_128471_("hide_tooltip")
            );
        }
        
        /**
         * All three fields are written every time, so fromNBT(toNBT()) gives back the same values.
         */
        public CompoundTag toNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128350_("movement_slowdown", movementSlowdown);
            nbt.m_128379_("interact_vibrations", interactVibrations);
            nbt.m_128379_("hide_tooltip", hideTooltip);
            return nbt;
        }
    }
    
    /**
     * Replaces any earlier use_effects entry while keeping the other components under the root;
     * the stack is changed in place and gains a tag if it had none.
     */
    public static void setUseEffects(ItemStack stack, UseEffects effects) {
        CompoundTag root = getOrCreateComponentRoot(stack);
        root.m_128365_("use_effects", effects.toNBT());
        // Puts the edited root back under COMPONENT_ROOT so the item tag holds it; the other
        // setters end with the same step.
        stack.m_41784_().m_128365_(COMPONENT_ROOT, root);
    }
    
    /**
     * Returns null when the stack has no tag, no root or no use_effects entry, and never adds a
     * tag to the stack.
     */
    public static UseEffects getUseEffects(ItemStack stack) {
        CompoundTag root = getComponentRoot(stack);
        if (root != null && root.m_128441_("use_effects")) {
            return UseEffects.fromNBT(root.m_128469_("use_effects"));
        }
        return null;
    }
    
    // attack_range
    public static class AttackRange {
        /**
         * Stored as two plain floats; nothing here checks that min is at most max.
         */
        public float min;
        public float max;
        
        public AttackRange(float min, float max) {
            this.min = min;
            this.max = max;
        }
        
        /**
         * Absent keys read as 0.0, so an empty compound gives a range of 0 to 0.
         */
        public static AttackRange fromNBT(CompoundTag nbt) {
            return new AttackRange(
                nbt.m_128457_("min"),
                nbt.m_128457_("max")
            );
        }
        
        public CompoundTag toNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128350_("min", min);
            nbt.m_128350_("max", max);
            return nbt;
        }
    }
    
    public static void setAttackRange(ItemStack stack, AttackRange range) {
        CompoundTag root = getOrCreateComponentRoot(stack);
        root.m_128365_("attack_range", range.toNBT());
        stack.m_41784_().m_128365_(COMPONENT_ROOT, root);
    }
    
    /**
     * Same null contract as getUseEffects: null means no attack_range entry, not a zero range.
     */
    public static AttackRange getAttackRange(ItemStack stack) {
        CompoundTag root = getComponentRoot(stack);
        if (root != null && root.m_128441_("attack_range")) {
            return AttackRange.fromNBT(root.m_128469_("attack_range"));
        }
        return null;
    }

    // ==================== Attacking ====================
    
    // kinetic_weapon
    public static class KineticWeapon {
        public static class Condition {
            /**
             * One threshold set, reused below for dismount, knockback and damage; the duration is
             * an int tick count while both speeds are floats stored as given.
             */
            public int maxDurationTicks;
            public float minSpeed;
            public float minRelativeSpeed;
            
            public Condition(int maxDurationTicks, float minSpeed, float minRelativeSpeed) {
                this.maxDurationTicks = maxDurationTicks;
                this.minSpeed = minSpeed;
                this.minRelativeSpeed = minRelativeSpeed;
            }
            
            /**
             * Missing keys read as 0 and 0.0, so an empty compound gives a condition with every
             * threshold at zero.
             */
            public static Condition fromNBT(CompoundTag nbt) {
                return new Condition(
                    nbt.m_128451_("max_duration_ticks"),
                    nbt.m_128457_("min_speed"),
                    nbt.m_128457_("min_relative_speed")
                );
            }
            
            public CompoundTag toNBT() {
                CompoundTag nbt = new CompoundTag();
                nbt.m_128405_("max_duration_ticks", maxDurationTicks);
                nbt.m_128350_("min_speed", minSpeed);
                nbt.m_128350_("min_relative_speed", minRelativeSpeed);
                return nbt;
            }
        }
        
        /**
         * There is only the implicit no-argument constructor, so callers fill the fields directly;
         * the three conditions and two sounds stay null unless assigned.
         */
        public float hitboxMargin;
        public int contactCooldownTicks;
        public int delayTicks;
        public Condition dismountConditions;
        public Condition knockbackConditions;
        public Condition damageConditions;
        public float forwardMovement;
        public float damageMultiplier;
        public String sound;
        public String hitSound;
        
        /**
         * Scalars default to 0 when absent, but each condition and sound is read only if its key
         * exists, so an absent one stays null instead of becoming a zero-filled Condition or an
         * empty string.
         */
        public static KineticWeapon fromNBT(CompoundTag nbt) {
            KineticWeapon weapon = new KineticWeapon();
            weapon.hitboxMargin = nbt.m_128457_("hitbox_margin");
            weapon.contactCooldownTicks = nbt.m_128451_("contact_cooldown_ticks");
            weapon.delayTicks = nbt.m_128451_("delay_ticks");
            weapon.forwardMovement = nbt.m_128457_("forward_movement");
            weapon.damageMultiplier = nbt.m_128457_("damage_multiplier");
            
            if (nbt.m_128441_("dismount_conditions")) {
                weapon.dismountConditions = Condition.fromNBT(nbt.m_128469_("dismount_conditions"));
            }
            if (nbt.m_128441_("knockback_conditions")) {
                weapon.knockbackConditions = Condition.fromNBT(nbt.m_128469_("knockback_conditions"));
            }
            if (nbt.m_128441_("damage_conditions")) {
                weapon.damageConditions = Condition.fromNBT(nbt.m_128469_("damage_conditions"));
            }
            
            if (nbt.m_128441_("sound")) {
                weapon.sound = nbt.m_128461_("sound");
            }
            if (nbt.m_128441_("hit_sound")) {
                weapon.hitSound = nbt.m_128461_("hit_sound");
            }
            
            return weapon;
        }
        
        /**
         * Null conditions and sounds are skipped rather than written, which is what lets fromNBT
         * restore them as null; the five scalars are always written.
         */
        public CompoundTag toNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128350_("hitbox_margin", hitboxMargin);
            nbt.m_128405_("contact_cooldown_ticks", contactCooldownTicks);
            nbt.m_128405_("delay_ticks", delayTicks);
            nbt.m_128350_("forward_movement", forwardMovement);
            nbt.m_128350_("damage_multiplier", damageMultiplier);
            
            if (dismountConditions != null) {
                nbt.m_128365_("dismount_conditions", dismountConditions.toNBT());
            }
            if (knockbackConditions != null) {
                nbt.m_128365_("knockback_conditions", knockbackConditions.toNBT());
            }
            if (damageConditions != null) {
                nbt.m_128365_("damage_conditions", damageConditions.toNBT());
            }
            
            if (sound != null) {
                nbt.m_128359_("sound", sound);
            }
            if (hitSound != null) {
                nbt.m_128359_("hit_sound", hitSound);
            }
            
            return nbt;
        }
    }
    
    public static void setKineticWeapon(ItemStack stack, KineticWeapon weapon) {
        CompoundTag root = getOrCreateComponentRoot(stack);
        root.m_128365_("kinetic_weapon", weapon.toNBT());
        stack.m_41784_().m_128365_(COMPONENT_ROOT, root);
    }
    
    /**
     * Builds a fresh KineticWeapon on every call, so changing the returned object does not touch
     * the stack until it is passed back to setKineticWeapon.
     */
    public static KineticWeapon getKineticWeapon(ItemStack stack) {
        CompoundTag root = getComponentRoot(stack);
        if (root != null && root.m_128441_("kinetic_weapon")) {
            return KineticWeapon.fromNBT(root.m_128469_("kinetic_weapon"));
        }
        return null;
    }
    
    // swing_animation
    public static class SwingAnimation {
        public int swingTicks;
        /**
         * Unlike the sound fields of the weapon classes, type is always written and read; an
         * absent key reads back as an empty string.
         */
        public String type;
        
        public SwingAnimation(int swingTicks, String type) {
            this.swingTicks = swingTicks;
            this.type = type;
        }
        
        public static SwingAnimation fromNBT(CompoundTag nbt) {
            return new SwingAnimation(
                nbt.m_128451_("swing_ticks"),
                nbt.m_128461_("type")
            );
        }
        
        public CompoundTag toNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128405_("swing_ticks", swingTicks);
            nbt.m_128359_("type", type);
            return nbt;
        }
    }
    
    public static void setSwingAnimation(ItemStack stack, SwingAnimation anim) {
        CompoundTag root = getOrCreateComponentRoot(stack);
        root.m_128365_("swing_animation", anim.toNBT());
        stack.m_41784_().m_128365_(COMPONENT_ROOT, root);
    }
    
    public static SwingAnimation getSwingAnimation(ItemStack stack) {
        CompoundTag root = getComponentRoot(stack);
        if (root != null && root.m_128441_("swing_animation")) {
            return SwingAnimation.fromNBT(root.m_128469_("swing_animation"));
        }
        return null;
    }
    
    // piercing_weapon
    public static class PiercingWeapon {
        /**
         * The two sound fields are optional in the same way as in KineticWeapon: left out of the
         * compound when null and read back as null when their keys are missing.
         */
        public float hitboxMargin;
        public boolean dealsKnockback;
        public boolean dismounts;
        public String sound;
        public String hitSound;
        
        public PiercingWeapon(float hitboxMargin, boolean dealsKnockback, boolean dismounts, String sound, String hitSound) {
            this.hitboxMargin = hitboxMargin;
            this.dealsKnockback = dealsKnockback;
            this.dismounts = dismounts;
            this.sound = sound;
            this.hitSound = hitSound;
        }
        
        /**
         * The presence checks on both sounds keep null distinct from the empty string that a plain
         * read of a missing key would give.
         */
        public static PiercingWeapon fromNBT(CompoundTag nbt) {
            return new PiercingWeapon(
                nbt.m_128457_("hitbox_margin"),
                nbt.m_128471_("deals_knockback"),
                nbt.m_128471_("dismounts"),
                nbt.m_128441_("sound") ? nbt.m_128461_("sound") : null,
                nbt.m_128441_("hit_sound") ? nbt.m_128461_("hit_sound") : null
            );
        }
        
        public CompoundTag toNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128350_("hitbox_margin", hitboxMargin);
            nbt.m_128379_("deals_knockback", dealsKnockback);
            nbt.m_128379_("dismounts", dismounts);
            if (sound != null) nbt.m_128359_("sound", sound);
            if (hitSound != null) nbt.m_128359_("hit_sound", hitSound);
            return nbt;
        }
    }
    
    public static void setPiercingWeapon(ItemStack stack, PiercingWeapon weapon) {
        CompoundTag root = getOrCreateComponentRoot(stack);
        root.m_128365_("piercing_weapon", weapon.toNBT());
        stack.m_41784_().m_128365_(COMPONENT_ROOT, root);
    }
    
    public static PiercingWeapon getPiercingWeapon(ItemStack stack) {
        CompoundTag root = getComponentRoot(stack);
        if (root != null && root.m_128441_("piercing_weapon")) {
            return PiercingWeapon.fromNBT(root.m_128469_("piercing_weapon"));
        }
        return null;
    }
    
    // minimum_attack_charge
    public static void setMinimumAttackCharge(ItemStack stack, float value) {
        CompoundTag root = getOrCreateComponentRoot(stack);
        root.m_128350_("minimum_attack_charge", value);
        stack.m_41784_().m_128365_(COMPONENT_ROOT, root);
    }
    
    /**
     * Falls back to 1.0 when nothing is stored, so a stored 1.0 cannot be told apart from an
     * absent value here; hasComponent makes that distinction.
     */
    public static float getMinimumAttackCharge(ItemStack stack) {
        CompoundTag root = getComponentRoot(stack);
        if (root != null && root.m_128441_("minimum_attack_charge")) {
            return root.m_128457_("minimum_attack_charge");
        }
        return 1.0f;
    }
    
    
    // ==================== Utils ====================
    
    /**
     * Get or create the component root compound tag
     */
    private static CompoundTag getOrCreateComponentRoot(ItemStack stack) {
        // Creates the stack's tag if needed and an empty root on first use, then returns the root
        // itself so the setters edit it in place.
        CompoundTag itemTag = stack.m_41784_();
        if (!itemTag.m_128441_(COMPONENT_ROOT)) {
            itemTag.m_128365_(COMPONENT_ROOT, new CompoundTag());
        }
        return itemTag.m_128469_(COMPONENT_ROOT);
    }
    
    /**
     * Get the component root compound tag (may be null)
     */
    private static CompoundTag getComponentRoot(ItemStack stack) {
        // Uses the tag accessor that may return null, so a lookup on an untagged stack returns
        // null without adding a tag.
        CompoundTag itemTag = stack.m_41783_();
        if (itemTag != null && itemTag.m_128441_(COMPONENT_ROOT)) {
            return itemTag.m_128469_(COMPONENT_ROOT);
        }
        return null;
    }
    
    /**
     * Remove all components from item stack
     */
    public static void clearComponents(ItemStack stack) {
        // Removes only the root compound; any other data in the item tag stays. On a stack without
        // a tag or root this does nothing.
        CompoundTag itemTag = stack.m_41783_();
        if (itemTag != null && itemTag.m_128441_(COMPONENT_ROOT)) {
            itemTag.m_128473_(COMPONENT_ROOT);
        }
    }
    
    /**
     * Check if item has a specific component
     */
    public static boolean hasComponent(ItemStack stack, String componentName) {
        // componentName must match one of the sub-keys written above, such as use_effects or
        // minimum_attack_charge; an unknown name simply yields false.
        CompoundTag root = getComponentRoot(stack);
        return root != null && root.m_128441_(componentName);
    }

}
