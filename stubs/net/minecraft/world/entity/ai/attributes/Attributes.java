// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.attributes;

/** The game's standard attributes; SRG-named fields and the official names hold the same instances. */
public class Attributes {
    /**
     * The game builds these as RangedAttribute and registers each under its id. Here they are
     * plain Attribute objects with the range clamp folded into Attribute, and none is registered.
     */
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).m_22084_(true);
    public static final Attribute f_22277_ = new Attribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0).m_22084_(true);
    public static final Attribute f_22280_ = new Attribute("attribute.name.generic.flying_speed", 0.4, 0.0, 1024.0).m_22084_(true);
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22282_ = new Attribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0).m_22084_(true);
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0.0, 0.0, 30.0).m_22084_(true);
    public static final Attribute f_22285_ = new Attribute("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0).m_22084_(true);
    public static final Attribute f_22286_ = new Attribute("attribute.name.generic.luck", 0.0, -1024.0, 1024.0).m_22084_(true);
    public static final Attribute f_22287_ = new Attribute("attribute.name.zombie.spawn_reinforcements", 0.0, 0.0, 1.0);
    public static final Attribute f_22288_ = new Attribute("attribute.name.horse.jump_strength", 0.7, 0.0, 2.0).m_22084_(true);

    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute FOLLOW_RANGE = f_22277_;
    public static final Attribute KNOCKBACK_RESISTANCE = f_22278_;
    public static final Attribute MOVEMENT_SPEED = f_22279_;
    public static final Attribute FLYING_SPEED = f_22280_;
    public static final Attribute ATTACK_DAMAGE = f_22281_;
    public static final Attribute ATTACK_KNOCKBACK = f_22282_;
    public static final Attribute ATTACK_SPEED = f_22283_;
    public static final Attribute ARMOR = f_22284_;
    public static final Attribute ARMOR_TOUGHNESS = f_22285_;
    public static final Attribute LUCK = f_22286_;
    public static final Attribute SPAWN_REINFORCEMENTS_CHANCE = f_22287_;
    public static final Attribute JUMP_STRENGTH = f_22288_;
}
