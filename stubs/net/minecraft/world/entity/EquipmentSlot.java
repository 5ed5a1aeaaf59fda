// Stand-in for net.minecraft.world.entity.EquipmentSlot: members the mod calls, written from its calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, 0, "mainhand"),
    OFFHAND(Type.HAND, 1, 5, "offhand"),
    FEET(Type.ARMOR, 0, 1, "feet"),
    LEGS(Type.ARMOR, 1, 2, "legs"),
    CHEST(Type.ARMOR, 2, 3, "chest"),
    HEAD(Type.ARMOR, 3, 4, "head");

    public enum Type { HAND, ARMOR }

    private final Type type;
    private final int index;
    private final int filterFlag;
    private final String name;

    EquipmentSlot(Type type, int index, int filterFlag, String name) {
        this.type = type;
        this.index = index;
        this.filterFlag = filterFlag;
        this.name = name;
    }

    public Type m_20743_() { return type; }
    public Type getType() { return m_20743_(); }
    public int m_20749_() { return index; }
    public int getIndex() { return m_20749_(); }
    public int m_147068_(int base) { return base + index; }
    public int m_20750_() { return filterFlag; }
    public String m_20751_() { return name; }
    public String getName() { return m_20751_(); }
    public boolean m_254934_() { return type == Type.ARMOR; }
    public boolean isArmor() { return m_254934_(); }

    public static EquipmentSlot m_20747_(String name) {
        for (EquipmentSlot s : values()) if (s.name.equals(name)) return s;
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }
    public static EquipmentSlot byName(String name) { return m_20747_(name); }
    public static EquipmentSlot m_20744_(Type type, int index) {
        for (EquipmentSlot s : values()) if (s.type == type && s.index == index) return s;
        throw new IllegalArgumentException("Invalid slot '" + type + "': " + index);
    }
}
