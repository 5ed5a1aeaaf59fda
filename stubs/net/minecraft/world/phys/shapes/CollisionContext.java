// Stand-in for net.minecraft.world.phys.shapes.CollisionContext: members the mod calls, written from its calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Who is asking for a block's shape (an entity, or nobody). */
public interface CollisionContext {
    static CollisionContext empty() {
        return Holder.EMPTY;
    }

    static CollisionContext m_82750_(Entity entity) {
        return new EntityContext(entity);
    }

    static CollisionContext of(Entity entity) {
        return m_82750_(entity);
    }

    default Entity getEntity() {
        return null;
    }

    final class EntityContext implements CollisionContext {
        private final Entity entity;

        EntityContext(Entity entity) {
            this.entity = entity;
        }

        @Override
        public Entity getEntity() {
            return entity;
        }
    }

    final class Holder {
        static final CollisionContext EMPTY = new EntityContext(null);

        private Holder() {
        }
    }
}
