// Stand-in for software.bernie.geckolib.animatable.GeoItem: an animated item; each stack gets an instance id kept in its tag.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";
    AtomicLong NEXT_ID = new AtomicLong(1);

    /** The stack's animation instance id (tag "GeckoLibID"), assigned on first call. */
    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_(ID_NBT_KEY)) {
            return tag.m_128454_(ID_NBT_KEY);
        }
        // The level is ignored here, while GeckoLib takes ids from a counter saved with the world.
        long id = NEXT_ID.getAndIncrement();
        tag.m_128356_(ID_NBT_KEY, id);
        return id;
    }

    /** The stack's instance id, or Long.MAX_VALUE when it has none yet. */
    static long getId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null || !tag.m_128441_(ID_NBT_KEY) ? Long.MAX_VALUE : tag.m_128454_(ID_NBT_KEY);
    }
}
