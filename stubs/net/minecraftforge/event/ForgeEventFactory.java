// Stand-in for net.minecraftforge.event.ForgeEventFactory (part 6-forge): one-call posts of Forge events for the host's code paths.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingSwapItemsEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Each method posts one event on MinecraftForge.EVENT_BUS and answers what the caller needs.
 * For the host's paths (parts 1-5) that have no inline post yet.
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

    /** Left click on a block: the event (canceled = no breaking starts). */
    public static PlayerInteractEvent.LeftClickBlock onLeftClickBlock(Player player, BlockPos pos, Direction face, PlayerInteractEvent.LeftClickBlock.Action action) {
        PlayerInteractEvent.LeftClickBlock evt = new PlayerInteractEvent.LeftClickBlock(player, pos, face, action);
        post(evt);
        return evt;
    }

    /** Right click on an entity at a point: null = go on; else the result to return. */
    public static InteractionResult onInteractEntityAt(Player player, Entity target, Vec3 localPos, InteractionHand hand) {
        PlayerInteractEvent.EntityInteractSpecific evt = new PlayerInteractEvent.EntityInteractSpecific(player, hand, target, localPos);
        return post(evt) ? evt.getCancellationResult() : null;
    }

    /** Right click on an entity: null = go on; else the result to return. */
    public static InteractionResult onInteractEntity(Player player, Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract evt = new PlayerInteractEvent.EntityInteract(player, hand, target);
        return post(evt) ? evt.getCancellationResult() : null;
    }

    /** A player breaks a block: -1 = canceled, else the experience to drop. */
    public static int onBlockBreakEvent(Level level, Player player, BlockPos pos, BlockState state) {
        BlockEvent.BreakEvent evt = new BlockEvent.BreakEvent(level, pos, state, player);
        return post(evt) ? -1 : evt.getExpToDrop();
    }

    /** An entity placed a block: true = canceled (undo the placement). */
    public static boolean onBlockPlace(Entity entity, LevelAccessor level, BlockPos pos, BlockState placed, BlockState placedAgainst) {
        return post(new BlockEvent.EntityPlaceEvent(level, pos, placed, placedAgainst, entity));
    }

    /** Block breaking speed: the new speed, or -1 if canceled. */
    public static float getBreakSpeed(Player player, BlockState state, float original, BlockPos pos) {
        PlayerEvent.BreakSpeed evt = new PlayerEvent.BreakSpeed(player, state, original, pos);
        return post(evt) ? -1 : evt.getNewSpeed();
    }

    /** A player throws a stack: the item entity added to the level, or null if canceled. */
    public static ItemEntity onPlayerTossEvent(Player player, ItemStack item, boolean includeName) {
        ItemEntity entity = player.m_7197_(item, false, includeName);
        if (entity == null) return null;
        if (post(new ItemTossEvent(entity, player))) return null;
        player.m_9236_().m_7967_(entity);
        return entity;
    }

    /** Main/off hand swap: the event (canceled = no swap; read the swapped stacks from it). */
    public static LivingSwapItemsEvent.Hands onLivingSwapHandItems(LivingEntity entity, ItemStack toMainHand, ItemStack toOffHand) {
        LivingSwapItemsEvent.Hands evt = new LivingSwapItemsEvent.Hands(entity, toMainHand, toOffHand);
        post(evt);
        return evt;
    }

    /** Experience a dying entity drops: the amount (0 if canceled). */
    public static int getExperienceDrop(LivingEntity entity, Player attackingPlayer, int originalExperience) {
        LivingExperienceDropEvent evt = new LivingExperienceDropEvent(entity, attackingPlayer, originalExperience);
        return post(evt) ? 0 : evt.getDroppedExperience();
    }

    /** May the mob despawn now: ALLOW / DENY / DEFAULT. */
    public static Event.Result canEntityDespawn(Mob entity, LevelAccessor level) {
        MobSpawnEvent.AllowDespawn evt = new MobSpawnEvent.AllowDespawn(entity, level);
        post(evt);
        return evt.getResult();
    }

    /** Mount or dismount: false = canceled. */
    public static boolean canMountEntity(Entity entityMounting, Entity entityBeingMounted, boolean isMounting) {
        return !post(new EntityMountEvent(entityMounting, entityBeingMounted, entityMounting.m_9236_(), isMounting));
    }

    /** Fishing catch: true = canceled (no catch). */
    public static boolean onItemFished(List<ItemStack> stacks, int rodDamage, FishingHook hook, Player fisher) {
        return post(new ItemFishedEvent(stacks, rodDamage, hook, fisher));
    }

    public static void onEntityLeaveLevel(Entity entity, Level level) { post(new EntityLeaveLevelEvent(entity, level)); }

    public static void onPlayerClone(Player newPlayer, Player oldPlayer, boolean wasDeath) { post(new PlayerEvent.Clone(newPlayer, oldPlayer, wasDeath)); }

    public static void firePlayerRespawnEvent(Player player, boolean endConquered) { post(new PlayerEvent.PlayerRespawnEvent(player, endConquered)); }

    public static void firePlayerChangedDimensionEvent(Player player, ResourceKey<Level> fromDim, ResourceKey<Level> toDim) {
        post(new PlayerEvent.PlayerChangedDimensionEvent(player, fromDim, toDim));
    }

    public static void firePlayerCraftingEvent(Player player, ItemStack crafted, net.minecraft.world.Container craftMatrix) {
        post(new PlayerEvent.ItemCraftedEvent(player, crafted, craftMatrix));
    }

    public static void onStartEntityTracking(Entity target, Player player) { post(new PlayerEvent.StartTracking(player, target)); }

    public static void onStopEntityTracking(Entity target, Player player) { post(new PlayerEvent.StopTracking(player, target)); }

    public static void onPlayerContainerOpen(Player player, AbstractContainerMenu menu) { post(new PlayerContainerEvent.Open(player, menu)); }

    public static void onPlayerContainerClose(Player player, AbstractContainerMenu menu) { post(new PlayerContainerEvent.Close(player, menu)); }
}
