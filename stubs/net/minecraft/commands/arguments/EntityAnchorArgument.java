// Stand-in for net.minecraft.commands.arguments.EntityAnchorArgument (Anchor for Entity.lookAt): members the mod calls, written from its calls.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    /** Which point of an entity a look is aimed from: its feet or its eyes. */
    public enum Anchor {
        FEET("feet"), EYES("eyes");

        private final String name;

        Anchor(String name) { this.name = name; }

        public Vec3 m_90377_(Entity e) {
            return this == EYES ? new Vec3(e.m_20185_(), e.m_20188_(), e.m_20189_()) : e.m_20182_();
        }
        public Vec3 apply(Entity e) { return m_90377_(e); }

        public static Anchor m_90384_(String name) {
            for (Anchor a : values()) if (a.name.equals(name)) return a;
            return null;
        }
    }
}
