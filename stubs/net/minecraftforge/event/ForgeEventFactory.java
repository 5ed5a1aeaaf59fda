// Stand-in for net.minecraftforge.event.ForgeEventFactory: one-call posts of Forge events for the host's code paths.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Each method posts one event on MinecraftForge.EVENT_BUS and answers what the caller needs.
 * For the host's paths that have no inline post yet.
 */
public class ForgeEventFactory {
    private static boolean post(Event e) { return MinecraftForge.EVENT_BUS.post(e); }

    /** Right click with an item, before Item.use: null = go on; else the result to return (event canceled). */
    public static InteractionResult onItemRightClick(Player player, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem evt = new PlayerInteractEvent.RightClickItem(player, hand);
        return post(evt) ? evt.getCancellationResult() : null;
    }

    /** Right click on a block: the event (check isCanceled / getUseBlock / getUseItem / getCancellationResult). */
    public static PlayerInteractEvent.RightClickBlock onRightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock evt = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        post(evt);
        return evt;
    }

    /** Mount or dismount: false = canceled. */
    public static boolean canMountEntity(Entity entityMounting, Entity entityBeingMounted, boolean isMounting) {
        // A cancel gives false without Forge's reset of the mounting entity's position and
        // rotation.
        return !post(new EntityMountEvent(entityMounting, entityBeingMounted, entityMounting.m_9236_(), isMounting));
    }

    /** Fishing catch: true = canceled (no catch). */
    public static boolean onItemFished(List<ItemStack> stacks, int rodDamage, FishingHook hook, Player fisher) {
        return post(new ItemFishedEvent(stacks, rodDamage, hook, fisher));
    }

    public static void onPlayerClone(Player newPlayer, Player oldPlayer, boolean wasDeath) { post(new PlayerEvent.Clone(newPlayer, oldPlayer, wasDeath)); }
}
