// Stand-in for net.minecraft.world.item.TridentItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** A trident (plain: held like a spear, throwing not simulated). */
public class TridentItem extends Item {
    public TridentItem(Item.Properties properties) { super(properties); }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public int m_6473_() { return 1; }
}
