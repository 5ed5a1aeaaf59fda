// Stand-in for net.minecraft.world.damagesource.DamageSource: members the mod calls, written from its calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** One instance of damage: its type, who caused it, what dealt it, and where. */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(Holder<DamageType> type, Vec3 position) {
        this(type, null, null, position);
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null, null);
    }

    public Holder<DamageType> typeHolder() {
        return type;
    }

    public DamageType type() {
        return type.m_203334_();
    }

    /** The entity responsible (the shooter of an arrow). */
    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity getEntity() {
        return m_7639_();
    }

    /** The entity that touched the victim (the arrow). */
    public Entity m_7640_() {
        return directEntity;
    }

    public Entity getDirectEntity() {
        return m_7640_();
    }

    public boolean isIndirect() {
        return causingEntity != directEntity;
    }

    public Vec3 sourcePositionRaw() {
        return damageSourcePosition;
    }

    /** Where the damage came from: the given position, else the direct entity's position. */
    public Vec3 m_7270_() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    public Vec3 getSourcePosition() {
        return m_7270_();
    }

    public String m_19385_() {
        return type().msgId();
    }

    public String getMsgId() {
        return m_19385_();
    }

    public float getFoodExhaustion() {
        return type().exhaustion();
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203656_(tag);
    }

    public boolean is(TagKey<DamageType> tag) {
        return m_269533_(tag);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.m_203565_(key);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return m_276093_(key);
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
