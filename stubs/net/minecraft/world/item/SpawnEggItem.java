// Stand-in for net.minecraft.world.item.SpawnEggItem (part 2-item+effect+ai): members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import java.util.function.Supplier;

/** A spawn egg for one entity type (EntityTag.id in the stack's tag is not consulted by this stand-in). */
public class SpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        this(() -> type, backgroundColor, highlightColor, properties);
    }

    protected SpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties, boolean lazy) {
        this(type, backgroundColor, highlightColor, properties);
    }

    private SpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public EntityType<?> m_43228_(CompoundTag tag) { return type.get(); }
    public EntityType<?> getType(CompoundTag tag) { return m_43228_(tag); }

    public int m_43211_(int layer) { return layer == 0 ? backgroundColor : highlightColor; }
    public int getColor(int layer) { return m_43211_(layer); }
}
