// Stand-in for net.minecraft.client.model.SkullModelBase: members the mod calls, written from its calls.
package net.minecraft.client.model;

import net.minecraft.client.renderer.RenderType;

/** A skull model posed by yaw/pitch. */
public abstract class SkullModelBase extends Model {
    public SkullModelBase() {
        super(RenderType::m_110458_);
    }

}
