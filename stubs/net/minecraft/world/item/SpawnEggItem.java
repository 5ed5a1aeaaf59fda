// Stand-in for net.minecraft.world.item.SpawnEggItem: members the mod calls, written from its calls.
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

    /**
     * Used on a block: the egg's mob spawns in the clicked block when it has no collision, else beside the clicked face,
     * through EntityType.spawn (so its finalizeSpawn runs as for a spawn egg); one egg is used up unless creative.
     */
    @Override
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) {
        if (!(context.m_43725_() instanceof net.minecraft.server.level.ServerLevel level)) return net.minecraft.world.InteractionResult.SUCCESS;
        net.minecraft.core.BlockPos clicked = context.m_8083_();
        net.minecraft.core.BlockPos pos = level.m_8055_(clicked).m_60812_(level, clicked).m_83281_() ? clicked : clicked.m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();
        // Minecraft's egg also fills a clicked spawner and spawns with the stack and player, so a
        // custom name carries over; this one does neither.
        if (m_43228_(stack.m_41783_()).m_262496_(level, pos, net.minecraft.world.entity.MobSpawnType.SPAWN_EGG) != null
                && (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_)) stack.m_41774_(1);
        return net.minecraft.world.InteractionResult.CONSUME;
    }

    public int m_43211_(int layer) { return layer == 0 ? backgroundColor : highlightColor; }
    public int getColor(int layer) { return m_43211_(layer); }
}
