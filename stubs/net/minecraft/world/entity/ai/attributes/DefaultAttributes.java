// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes (used by living entities and Forge's EntityAttributeCreationEvent): the attribute supplier kept per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    /**
     * This map starts empty, while the game's table already holds every vanilla living type.
     */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /** Records the supplier of a type (EntityAttributeCreationEvent.put lands here). */
    public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static synchronized AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) { return SUPPLIERS.get(type); }
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) { return m_22297_(type); }

    public static synchronized boolean m_22301_(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
    public static boolean hasSupplier(EntityType<?> type) { return m_22301_(type); }
}
