// Stand-in for net.minecraft.world.entity.MobCategory: members the mod calls, written from its calls.
package net.minecraft.world.entity;

/**
 * Gives each spawn category a per-chunk cap, friendliness, persistence and despawn distance. The
 * game's enum also has a fixed no-despawn distance of 32, which this stub lacks.
 */
public enum MobCategory {
    MONSTER("monster", 70, false, false, 128),
    CREATURE("creature", 10, true, true, 128),
    AMBIENT("ambient", 15, true, false, 128),
    AXOLOTLS("axolotls", 5, true, false, 128),
    UNDERGROUND_WATER_CREATURE("underground_water_creature", 5, true, false, 128),
    WATER_CREATURE("water_creature", 5, true, false, 128),
    WATER_AMBIENT("water_ambient", 20, true, false, 64),
    MISC("misc", -1, true, true, 128);

    private final String name;
    private final int max;
    private final boolean friendly;
    private final boolean persistent;
    private final int despawnDistance;

    MobCategory(String name, int max, boolean friendly, boolean persistent, int despawnDistance) {
        this.name = name;
        this.max = max;
        this.friendly = friendly;
        this.persistent = persistent;
        this.despawnDistance = despawnDistance;
    }

    public String m_21607_() { return name; }
    public String getName() { return m_21607_(); }
    public int m_21608_() { return max; }
    public int getMaxInstancesPerChunk() { return m_21608_(); }
    public boolean m_21609_() { return friendly; }
    public boolean isFriendly() { return m_21609_(); }
    public boolean m_21610_() { return persistent; }
    public boolean isPersistent() { return m_21610_(); }
    public int m_21611_() { return despawnDistance; }
}
