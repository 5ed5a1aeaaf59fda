// Stand-in for net.minecraft.world.damagesource.DamageTypes: members the mod calls, written from its calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keys of the damage types the mod names. Keys named only by an SRG field keep that name as their id
 * unless the mod's own use shows what they are (f_268566_ is used exactly like MOB_ATTACK).
 */
public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion");
    public static final ResourceKey<DamageType> ON_FIRE = key("on_fire");
    public static final ResourceKey<DamageType> DROWN = key("drown");
    public static final ResourceKey<DamageType> FALL = key("fall");
    public static final ResourceKey<DamageType> FLY_INTO_WALL = key("fly_into_wall");
    public static final ResourceKey<DamageType> OUT_OF_WORLD = key("out_of_world");
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    public static final ResourceKey<DamageType> f_268566_ = MOB_ATTACK;
    public static final ResourceKey<DamageType> f_268724_ = OUT_OF_WORLD;
    public static final ResourceKey<DamageType> f_286979_ = GENERIC_KILL;
    public static final ResourceKey<DamageType> f_268444_ = key("f_268444_");
    public static final ResourceKey<DamageType> f_268450_ = key("f_268450_");

    private DamageTypes() {
    }

    static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
    }

    static {
        DamageType.standInInstall();
    }
}
