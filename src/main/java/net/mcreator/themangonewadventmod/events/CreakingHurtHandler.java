/*
 * Redirects hits on creaking entities on the server to the heart block stored in their persistent
 * data. It cancels the damage whenever that heart confirms the creaking is linked to it.
 */
package net.mcreator.themangonewadventmod.events;

import net.mcreator.themangonewadventmod.block.entity.CreakingHeartBlockEntity;
import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class CreakingHurtHandler {

    @SubscribeEvent
    public static void onCreakingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();

        if (!(entity instanceof CreakingEntity)) return;
        if (entity.level().isClientSide) return;

        // A creaking linked to its heart takes no damage; the hit is passed on to the heart instead.
        if (entity.getPersistentData().getBoolean("CreakingHeartForcedDeath")) return;

        // A creaking with no stored position, or with one stored under another tag type, takes
        // damage normally; the position is a packed long decoded with BlockPos.of.
        if (!entity.getPersistentData().contains("CreakingHeartPos", Tag.TAG_LONG)) return;

        BlockPos heartPos = BlockPos.of(entity.getPersistentData().getLong("CreakingHeartPos"));

        BlockEntity be = entity.level().getBlockEntity(heartPos);
        // Damage goes through normally when the block there is not a heart or the heart does not
        // recognize this creaking. Otherwise the event is cancelled, the amount is zeroed, and the
        // heart is notified.
        if (be instanceof CreakingHeartBlockEntity heart) {
            if (heart.isLinkedCreaking(entity)) {
                event.setCanceled(true);
                event.setAmount(0);
                heart.onLinkedCreakingHit(entity);
            }
        }
    }
}
