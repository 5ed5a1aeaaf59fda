// Stand-in for net.minecraft.tags.DamageTypeTags: members the mod calls, written from its calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** Vanilla tag keys of this registry (members from data JSON / TagKey's built-in lists). */
public class DamageTypeTags {
    /**
     * Membership of these keys comes from TagKey's fixed lists and class-path JSON here, not from
     * loaded data packs as in the game.
     */
    private static TagKey<net.minecraft.world.damagesource.DamageType> tag(String id) { return TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation(id)); }
    public static final TagKey<net.minecraft.world.damagesource.DamageType> f_268415_ = tag("is_explosion");
    public static final TagKey<net.minecraft.world.damagesource.DamageType> IS_EXPLOSION = f_268415_;
    public static final TagKey<net.minecraft.world.damagesource.DamageType> f_268524_ = tag("is_projectile");
    public static final TagKey<net.minecraft.world.damagesource.DamageType> IS_PROJECTILE = f_268524_;
    public static final TagKey<net.minecraft.world.damagesource.DamageType> f_268549_ = tag("is_fall");
    public static final TagKey<net.minecraft.world.damagesource.DamageType> IS_FALL = f_268549_;
    public static final TagKey<net.minecraft.world.damagesource.DamageType> f_268738_ = tag("bypasses_invulnerability");
    public static final TagKey<net.minecraft.world.damagesource.DamageType> BYPASSES_INVULNERABILITY = f_268738_;
    public static final TagKey<net.minecraft.world.damagesource.DamageType> f_268490_ = tag("bypasses_armor");
    public static final TagKey<net.minecraft.world.damagesource.DamageType> BYPASSES_ARMOR = f_268490_;
    public static final TagKey<net.minecraft.world.damagesource.DamageType> IS_FIRE = tag("is_fire");
}
