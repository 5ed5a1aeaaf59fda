// Stand-in for net.minecraft.world.entity.item.ItemEntity: members the mod calls, written from its calls.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

/** A stack lying in the world: falls, can be picked up after its delay, goes after five minutes. */
public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = new EntityType<>(ItemEntity::new, MobCategory.MISC,
            EntityDimensions.m_20395_(0.25F, 0.25F), false, "item");
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private UUID thrower;
    private UUID target;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, 0.0D, 0.2D, 0.0D);
        m_20334_(level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(TYPE, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_32045_(stack);
    }

    public ItemStack m_32055_() { return item; }
    public ItemStack getItem() { return m_32055_(); }
    public void m_32045_(ItemStack stack) { this.item = stack == null ? ItemStack.f_41583_ : stack; }
    public void setItem(ItemStack stack) { m_32045_(stack); }
    public void m_32010_(int ticks) { this.pickupDelay = ticks; }
    public void setPickUpDelay(int ticks) { m_32010_(ticks); }
    public void m_32060_() { this.pickupDelay = 10; }
    public void setDefaultPickUpDelay() { m_32060_(); }
    public void m_32061_() { this.pickupDelay = 0; }
    public void setNoPickUpDelay() { m_32061_(); }
    public void setNeverPickUp() { this.pickupDelay = 32767; }
    public boolean m_32063_() { return pickupDelay > 0; }
    public boolean hasPickUpDelay() { return m_32063_(); }
    public void m_32064_() { this.age = -32768; }
    public void setUnlimitedLifetime() { m_32064_(); }
    public int getAge() { return age; }
    public void m_32052_(UUID id) { this.thrower = id; }
    public void setThrower(UUID id) { m_32052_(id); }
    public Entity m_19749_() { return null; }
    public void m_266426_(UUID id) { this.target = id; }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) { m_146870_(); return; }
        super.m_6075_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        // Ground friction is fixed here at that of an ordinary block, where Minecraft reads the
        // block below; unlike Minecraft, nearby matching stacks are never merged.
        float friction = m_20096_() ? 0.588F : 0.98F;
        m_20256_(m_20184_().m_82542_(friction, 0.98D, friction));
        if (age != -32768) age++;
        // Expires without posting Forge's ItemExpireEvent, which in Forge can extend the lifespan.
        if (!m_9236_().m_5776_() && age >= lifespan) m_146870_();
    }

    /** A player touching the item picks it up (EntityItemPickupEvent first; cancel = not picked). */
    @Override
    public void m_6123_(Player player) {
        if (m_9236_().m_5776_() || pickupDelay > 0) return;
        if (target != null && !target.equals(player.m_20148_())) return;
        EntityItemPickupEvent event = new EntityItemPickupEvent(player, this);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }

    @Override
    public boolean m_6097_() { return false; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only age, delay and stack are saved here. Minecraft also writes health and the thrower
        // and owner UUIDs, and Forge also writes the lifespan.
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128448_("PickupDelay");
        if (tag.m_128441_("Item")) m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (item.m_41619_()) m_146870_();
    }
}
