// Stand-in for net.minecraft.world.entity.ai.sensing.Sensing (a mob's sight memory): members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Remembers, for one tick, which entities a mob can see. */
public class Sensing {
    private final Mob mob;
    private final Set<Integer> seen = new HashSet<>();
    private final Set<Integer> unseen = new HashSet<>();

    public Sensing(Mob mob) { this.mob = mob; }

    public void m_26789_() { seen.clear(); unseen.clear(); }
    public void tick() { m_26789_(); }

    public boolean m_148306_(Entity other) {
        int id = other.m_19879_();
        if (seen.contains(id)) return true;
        if (unseen.contains(id)) return false;
        boolean can = mob.m_142582_(other);
        (can ? seen : unseen).add(id);
        return can;
    }
    public boolean hasLineOfSight(Entity other) { return m_148306_(other); }
}
