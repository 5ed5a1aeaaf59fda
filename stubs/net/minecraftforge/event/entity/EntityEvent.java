// Stand-in for net.minecraftforge.event.entity.EntityEvent: base of events about an entity.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
    private final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }

    /** Posted when an entity's size is worked out; a listener may set another size. */
    public static class Size extends EntityEvent {
        private final Pose pose;
        private final EntityDimensions oldSize;
        private EntityDimensions newSize;
        private final float oldEyeHeight;
        private float newEyeHeight;
        private boolean updateEyeHeight;

        public Size(Entity entity, Pose pose, EntityDimensions size, float defaultEyeHeight) {
            super(entity);
            this.pose = pose;
            this.oldSize = size;
            this.newSize = size;
            this.oldEyeHeight = defaultEyeHeight;
            this.newEyeHeight = defaultEyeHeight;
        }

        public Pose getPose() { return pose; }

        public EntityDimensions getOldSize() { return oldSize; }

        public EntityDimensions getNewSize() { return newSize; }

        public float getOldEyeHeight() { return oldEyeHeight; }

        public float getNewEyeHeight() { return newEyeHeight; }

        public void setNewEyeHeight(float h) { newEyeHeight = h; }

        /** updateEyeHeight: the eye height is recomputed from the new size (85% of its height). */
        public void setNewSize(EntityDimensions size, boolean updateEyeHeight) {
            this.newSize = size;
            this.updateEyeHeight = updateEyeHeight;
            // Always 85% of the new height, so height 2.0 gives 1.7; Forge instead asks the entity
            // for its eye height at this pose and size.
            if (updateEyeHeight && size != null) this.newEyeHeight = size.f_20378_ * 0.85F;
        }

        public void setNewSize(EntityDimensions size) { setNewSize(size, false); }

        public boolean isEyeHeightUpdated() { return updateEyeHeight; }
    }
}
