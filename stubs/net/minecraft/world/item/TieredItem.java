// Stand-in for net.minecraft.world.item.TieredItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** An item made of a tool material: durability defaults to the tier's uses. */
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier m_43314_() { return tier; }
    public Tier getTier() { return m_43314_(); }

    @Override
    public int m_6473_() { return tier.m_6601_(); }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return tier.m_6282_() != null && tier.m_6282_().test(repairCandidate);
    }
}
