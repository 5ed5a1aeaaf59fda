/*
 * Implements a thrown coin as an arrow-based projectile that floats briefly, spins and then
 * disappears. Every constructor and every tick sets the "ricochet_coin" flag in its persistent
 * data. While airborne during the first 36 ticks, the tick method bends its motion into a short
 * hover. The coin is removed 5 ticks after it lands or once it is older than 70 ticks, whichever
 * comes first.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class RicochetCoinProjectileEntity extends AbstractArrow implements ItemSupplier {
    /**
     * One shared stack is returned both as the displayed item and as the pickup item.
     */
    public static final ItemStack PROJECTILE_ITEM = new ItemStack(TheMangoNewAdventModModItems.COIN_ITEM.get());

    private static final int HOVER_DURATION = 36;
    private static final double HORIZONTAL_HOVER_DRAG = 0.025D;
    private static final double VERTICAL_HOVER_DRAG = 0.22D;
    private static final double HOVER_LIFT = 0.043D;

    public RicochetCoinProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
        super(TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get(), world);
        m_20331_(true);
        getPersistentData().m_128379_("ricochet_coin", true);
    }

    public RicochetCoinProjectileEntity(EntityType<? extends RicochetCoinProjectileEntity> type, Level world) {
        super(type, world);
        m_20331_(true);
        getPersistentData().m_128379_("ricochet_coin", true);
    }

    public RicochetCoinProjectileEntity(EntityType<? extends RicochetCoinProjectileEntity> type, LivingEntity entity, Level world) {
        super(type, entity, world);
        m_20331_(true);
        getPersistentData().m_128379_("ricochet_coin", true);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public ItemStack m_7846_() {
        return PROJECTILE_ITEM;
    }

    @Override
    protected ItemStack m_7941_() {
        return PROJECTILE_ITEM;
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        // Marks the coin silent only for the duration of the inherited block-hit handling and then
        // restores the earlier state, so a coin that was already silent stays silent.
        boolean wasSilent = m_20067_();
        m_20225_(true);
        super.m_8060_(hitResult);
        m_20225_(wasSilent);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Keep the coin marker set in the persistent data.
        getPersistentData().m_128379_("ricochet_coin", true);

        // Turns the yaw 20 degrees per tick, one full turn every 18 ticks.
        m_146922_(m_146908_() + 20.0F);

        if (this.f_19797_ > 70) {
            m_146870_();
            return;
        }

        // Once stuck, the coin lasts only until its age passes 5 ticks.
        if (this.f_36703_ && this.f_19797_ > 5) {
            m_146870_();
            return;
        }

        // The hover strength is sin²(π·age/36). It is 0 at ticks 0 and 36 and peaks at 1 at tick
        // 18, where horizontal speed is scaled by 0.975 and vertical speed by 0.78 before 0.043 is
        // added. At tick 9 the strength is 0.5, giving factors of 0.9875 and 0.89 plus 0.0215.
        if (!this.f_36703_ && this.f_19797_ <= HOVER_DURATION) {
            Vec3 motion = m_20184_();
            double progress = (double) this.f_19797_ / (double) HOVER_DURATION;
            double hoverStrength = Math.sin(Math.PI * progress);
            hoverStrength *= hoverStrength;

            double horizontalMultiplier = 1.0D - HORIZONTAL_HOVER_DRAG * hoverStrength;
            double verticalMultiplier = 1.0D - VERTICAL_HOVER_DRAG * hoverStrength;
            double upwardLift = HOVER_LIFT * hoverStrength;

            m_20334_(
                    motion.f_82479_ * horizontalMultiplier,
                    motion.f_82480_ * verticalMultiplier + upwardLift,
                    motion.f_82481_ * horizontalMultiplier
            );
        }
    }
}
