/*
 * When a player catches something while holding a bone fishing rod in either hand, the server
 * cancels the vanilla catch and rolls the mod's bone_fishing loot table instead. It plays the reel
 * sound, spawns 1 to 6 experience, and flings each loot stack from the hook toward the player. On
 * the client the event is left untouched.
 */
package net.mcreator.themangonewadventmod.events;

import java.util.List;

import net.mcreator.themangonewadventmod.item.BoneFishingRodItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BoneFishingEventHandler {
    
    private static final ResourceLocation BONE_FISHING_LOOT = new ResourceLocation("the_mango_new_advent_mod", "gameplay/bone_fishing");

    @SubscribeEvent
    public static void onFishing(ItemFishedEvent event) {
        Player player = event.getEntity();
        // The main hand wins when both hands hold a bone rod; otherwise the offhand stack is
        // checked below.
        ItemStack rod = player.getMainHandItem().getItem() instanceof BoneFishingRodItem ? player.getMainHandItem() : player.getOffhandItem();

        if (!(rod.getItem() instanceof BoneFishingRodItem)) {
            return;
        }

        if (player.level() instanceof ServerLevel level) {
            // Cancel vanilla loot
            event.setCanceled(true);

            // If the bobber is gone the player's position stands in for the hook. The item
            // direction points from the hook to half a block above the player's feet, normalized
            // to a speed of 0.3 blocks per tick.
            Vec3 hookPos = player.fishing != null ? player.fishing.position() : player.position();
            Vec3 playerPos = player.position().add(0, 0.5, 0);
            Vec3 direction = playerPos.subtract(hookPos).normalize().scale(0.3);

            // Play sound
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(), 
                    SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.PLAYERS, 1.0F, 0.4F / (player.level().getRandom().nextFloat() * 0.4f + 0.8f));

            // Drop XP
            int exp = 1 + level.random.nextInt(6);
            // nextInt(6) yields 0 to 5, so the orb is worth 1 to 6 experience.
            level.addFreshEntity(new ExperienceOrb(level, player.getX(), player.getY(), player.getZ(), exp));

            // Get Loot
            LootTable lootTable = level.getServer().getLootData().getLootTable(BONE_FISHING_LOOT);
            // The FISHING parameter set is used with origin, player and rod, so conditions in the
            // table such as tool checks can see the rod.
            LootParams lootParams = new LootParams.Builder(level)
                    .withParameter(LootContextParams.ORIGIN, player.position())
                    .withParameter(LootContextParams.THIS_ENTITY, player)
                    .withParameter(LootContextParams.TOOL, rod)
                    .create(LootContextParamSets.FISHING);

            List<ItemStack> items = lootTable.getRandomItems(lootParams);

            for (ItemStack item : items) {
                ItemEntity itemEntity = new ItemEntity(player.level(), hookPos.x, hookPos.y, hookPos.z, item);
                // Each stack gets an extra 0.2 upward so it arcs toward the player, and it can be
                // picked up immediately.
                itemEntity.setDeltaMovement(direction.x, direction.y + 0.2, direction.z);
                itemEntity.setNoPickUpDelay();
                player.level().addFreshEntity(itemEntity);
            }
        }
    }
}
