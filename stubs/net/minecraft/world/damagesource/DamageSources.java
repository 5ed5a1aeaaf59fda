// Stand-in for net.minecraft.world.damagesource.DamageSources: members the mod calls, written from its calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Factory of damage sources, one method per kind the mod asks for. Kinds known only by an SRG method
 * name get a damage type of that name (minecraft:m_xxx_).
 */
public class DamageSources {
    private static final ResourceKey<DamageType> M_269390 = DamageTypes.key("m_269390_");
    private static final ResourceKey<DamageType> M_269418 = DamageTypes.key("m_269418_");
    private static final ResourceKey<DamageType> M_269299 = DamageTypes.key("m_269299_");
    private static final ResourceKey<DamageType> M_269525 = DamageTypes.key("m_269525_");
    private static final ResourceKey<DamageType> M_269425 = DamageTypes.key("m_269425_");
    private static final ResourceKey<DamageType> M_269109 = DamageTypes.key("m_269109_");
    private static final ResourceKey<DamageType> M_269047 = DamageTypes.key("m_269047_");
    private static final ResourceKey<DamageType> M_269325 = DamageTypes.key("m_269325_");
    private static final ResourceKey<DamageType> M_269549 = DamageTypes.key("m_269549_");
    private static final ResourceKey<DamageType> M_268989 = DamageTypes.key("m_268989_");

    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registries) {
        DamageType.standInInstall();
        this.damageTypes = registries.m_175515_(Registries.f_268580_);
    }

    /**
     * Minecraft's DamageSources has only the RegistryAccess constructor.
     */
    public DamageSources() {
        this(RegistryAccess.SHARED);
    }

    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        return damageTypes.m_246971_(key);
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(holder(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(holder(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(holder(key), direct, causing);
    }

    /**
     * Each call here builds a new DamageSource. Minecraft creates the fixed kinds (generic, fall,
     * drown and others) once in its constructor and returns that same object, so == between two
     * calls is false here but true there.
     */
    public DamageSource m_269264_() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource generic() {
        return m_269264_();
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return m_269333_(mob);
    }

    public DamageSource m_269075_(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource playerAttack(Player player) {
        return m_269075_(player);
    }

    public DamageSource m_269387_() {
        return source(DamageTypes.ON_FIRE);
    }

    public DamageSource onFire() {
        return m_269387_();
    }

    public DamageSource m_269064_() {
        return source(DamageTypes.OUT_OF_WORLD);
    }

    public DamageSource m_287172_() {
        return source(DamageTypes.GENERIC_KILL);
    }

    public DamageSource genericKill() {
        return m_287172_();
    }

    /**
     * Always uses the plain explosion type in this stub. Minecraft picks the player-explosion type
     * when both entities are non-null.
     */
    public DamageSource explosion(Entity direct, Entity causing) {
        return source(DamageTypes.EXPLOSION, direct, causing);
    }

    public DamageSource explosion(Vec3 at) {
        return new DamageSource(holder(DamageTypes.EXPLOSION), at);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL);
    }

    public DamageSource drown() {
        return source(DamageTypes.DROWN);
    }

    public DamageSource flyIntoWall() {
        return source(DamageTypes.FLY_INTO_WALL);
    }

    public DamageSource m_269390_(Entity direct, Entity causing) {
        return source(M_269390, direct, causing);
    }

    public DamageSource m_269418_(Entity direct, Entity causing) {
        return source(M_269418, direct, causing);
    }

    public DamageSource m_269299_(Entity direct, Entity causing) {
        return source(M_269299, direct, causing);
    }

    public DamageSource m_269525_(Entity direct, Entity causing) {
        return source(M_269525, direct, causing);
    }

    public DamageSource m_269425_() {
        return source(M_269425);
    }

    public DamageSource m_269109_() {
        return source(M_269109);
    }

    public DamageSource m_269047_() {
        return source(M_269047);
    }

    public DamageSource m_269325_() {
        return source(M_269325);
    }

    public DamageSource m_269549_() {
        return source(M_269549);
    }

    public DamageSource m_268989_() {
        return source(M_268989);
    }
}
