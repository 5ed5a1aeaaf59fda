// Stand-in for net.minecraft.world.item.ItemCooldowns: members the mod calls, written from its calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Per-item cooldowns of one player, counted in ticks of this object's own clock. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public ItemCooldowns() { }

    public boolean m_41519_(Item item) { return m_41521_(item, 0.0F) > 0.0F; }
    public boolean isOnCooldown(Item item) { return m_41519_(item); }

    /** Fraction of the cooldown still left (1 = just started, 0 = none). */
    public float m_41521_(Item item, float partialTicks) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float total = c[1] - c[0];
        float left = c[1] - (tickCount + partialTicks);
        return total <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, left / total));
    }
    public float getCooldownPercent(Item item, float partialTicks) { return m_41521_(item, partialTicks); }

    public void m_41518_() {
        tickCount++;
        Iterator<Map.Entry<Item, int[]>> it = cooldowns.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Item, int[]> e = it.next();
            if (e.getValue()[1] <= tickCount) {
                it.remove();
                m_7432_(e.getKey());
            }
        }
    }
    public void tick() { m_41518_(); }

    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
        m_6899_(item, ticks);
    }
    public void addCooldown(Item item, int ticks) { m_41524_(item, ticks); }

    public void m_41527_(Item item) {
        if (cooldowns.remove(item) != null) m_7432_(item);
    }
    public void removeCooldown(Item item) { m_41527_(item); }

    protected void m_6899_(Item item, int ticks) { }
    /**
     * addCooldown and tick call m_6899_ and m_7432_ directly, so overriding onCooldownStarted or
     * onCooldownEnded in this stub is never reached; in the game each pair is one method.
     */
    protected void onCooldownStarted(Item item, int ticks) { m_6899_(item, ticks); }

    protected void m_7432_(Item item) { }
    protected void onCooldownEnded(Item item) { m_7432_(item); }
}
