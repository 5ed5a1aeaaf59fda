// Stand-in for net.minecraft.world.entity.MobType: members the mod calls, written from its calls.
package net.minecraft.world.entity;

/** The creature group of a living entity (undead, arthropod, ...). */
public class MobType {
    public static final MobType f_21640_ = new MobType("undefined");   // UNDEFINED
    public static final MobType f_21641_ = new MobType("undead");      // UNDEAD
    public static final MobType f_21642_ = new MobType("arthropod");   // ARTHROPOD
    public static final MobType f_21643_ = new MobType("illager");     // ILLAGER
    public static final MobType f_21644_ = new MobType("water");       // WATER
    public static final MobType UNDEFINED = f_21640_;
    public static final MobType UNDEAD = f_21641_;
    public static final MobType ARTHROPOD = f_21642_;
    public static final MobType ILLAGER = f_21643_;
    public static final MobType WATER = f_21644_;

    private final String name;

    public MobType(String name) { this.name = name; }

    @Override
    public String toString() { return "MobType[" + name + "]"; }
}
