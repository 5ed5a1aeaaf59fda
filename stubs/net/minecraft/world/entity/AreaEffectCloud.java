// Stand-in for net.minecraft.world.entity.AreaEffectCloud: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/** A cloud that lasts a while and gives its effects to living entities inside it. */
public class AreaEffectCloud extends Entity {
    public static final EntityType<AreaEffectCloud> TYPE = new EntityType<>(AreaEffectCloud::new, MobCategory.MISC,
            EntityDimensions.m_20395_(6.0F, 0.5F), false, "area_effect_cloud");
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private ParticleOptions particle;
    private float radius = 3.0F;
    private float radiusPerTick;
    private float radiusOnUse;
    private int duration = 600;
    private int waitTime = 20;
    private int durationOnUse;
    private Entity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(TYPE, level);
        m_6034_(x, y, z);
    }

    /**
     * Stores the radius as given, unlike Minecraft, which clamps it to 0 through 32.
     */
    public void m_19712_(float r) { this.radius = r; }
    public void setRadius(float r) { m_19712_(r); }
    public float m_19743_() { return radius; }
    public float getRadius() { return m_19743_(); }
    public void m_19716_(MobEffectInstance e) { effects.add(e); }
    public void addEffect(MobEffectInstance e) { m_19716_(e); }
    public void m_19718_(LivingEntity o) { this.owner = o; }
    public void setOwner(LivingEntity o) { m_19718_(o); }
    public Entity m_19749_() { return owner; }
    public void m_19724_(ParticleOptions p) { this.particle = p; }
    public void setParticle(ParticleOptions p) { m_19724_(p); }
    public void m_19734_(int d) { this.duration = d; }
    public void setDuration(int d) { m_19734_(d); }
    public int m_19748_() { return duration; }
    public void m_19738_(float r) { this.radiusPerTick = r; }
    public void setRadiusPerTick(float r) { m_19738_(r); }
    public void m_19740_(int t) { this.waitTime = t; }
    public void setWaitTime(int t) { m_19740_(t); }
    public void m_146785_(float r) { this.radiusOnUse = r; }
    public void m_146788_(int d) { this.durationOnUse = d; }

    @Override
    public void m_8119_() {
        super.m_6075_();
        if (m_9236_().m_5776_()) return;
        if (f_19797_ >= waitTime + duration) { m_146870_(); return; }
        if (f_19797_ < waitTime) return;
        radius += radiusPerTick;
        if (radius < 0.5F) { m_146870_(); return; }
        if (f_19797_ % 5 != 0 || effects.isEmpty()) return;
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82377_(radius, 0.5D, radius))) {
            double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
            if (dx * dx + dz * dz > radius * radius) continue;
            // In this stub every entity in range gets the effects every fifth tick. Minecraft
            // waits out a reapplication delay for each entity and then applies radiusOnUse and
            // durationOnUse, which this stub never reads.
            for (MobEffectInstance inst : effects) e.m_147207_(new MobEffectInstance(inst), this);
        }
    }
}
