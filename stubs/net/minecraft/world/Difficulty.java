// Stand-in for net.minecraft.world.Difficulty: members the mod calls, written from its calls.
package net.minecraft.world;

/** Game difficulty. */
public enum Difficulty {
    PEACEFUL(0, "peaceful"), EASY(1, "easy"), NORMAL(2, "normal"), HARD(3, "hard");

    private final int id;
    private final String key;
    Difficulty(int id, String key) { this.id = id; this.key = key; }
    public int m_19028_() { return id; }
    public int getId() { return id; }
    public String m_19036_() { return key; }
    public String getKey() { return key; }
    public static Difficulty m_19029_(int id) { return values()[Math.floorMod(id, 4)]; }
    public static Difficulty byId(int id) { return m_19029_(id); }
}
