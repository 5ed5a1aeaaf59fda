/*
 * Keeps a gun in the guns tag from firing while its reload animation plays, by storing a reload
 * lock in the stack's own NBT. Each player tick, right-click and player-owned projectile spawn
 * first calls updateGun. updateGun starts a lock when the "geckoAnim" string names a reload. It
 * clears the lock once both the lock's end tick and any recorded item cooldown have passed.
 * isReloadLocked then decides the outcome: a right-click on a locked gun is cancelled before use()
 * runs, and a new projectile is cancelled as it joins the level. The end of a lock comes from the
 * gun's "nextShotTick", from the item cooldown, or from a 40-tick fallback.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GunReloadLockHandler {
    /**
     * Only stacks in this item tag are handled. Every other stack passes through unchanged.
     */
    private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

    /**
     * The lock keys live on the stack's tag, so the lock moves with the item and not with the
     * player. clearReloadLock removes all four keys together.
     */
    private static final String KEY_RELOAD_LOCK = "MangoGunReloadLock";
    private static final String KEY_RELOAD_USES_COOLDOWN = "MangoGunReloadUsesCooldown";
    private static final String KEY_RELOAD_END_TICK = "MangoGunReloadEndTick";
    private static final String KEY_RELOAD_STARTED = "MangoGunReloadStarted";
    /**
     * The fallback lock length in game ticks, used when neither a future nextShotTick nor an item
     * cooldown gives an end.
     */
    private static final int FALLBACK_RELOAD_TICKS = 40;

    private GunReloadLockHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the START phase is handled, so each hand is refreshed once per tick.
        if (event.phase != TickEvent.Phase.START) return;

        Player player = event.player;
        if (player == null) return;

        // Both hands are checked, not only the selected item.
        updateGun(player, player.m_21205_());
        updateGun(player, player.m_21206_());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (player == null || stack == null || stack.m_41619_()) {
            return;
        }

        if (!stack.m_204117_(GUNS)) {
            return;
        }

        // Refreshing first lets a stale lock expire, or a reload that has just begun start its
        // lock, before the decision below.
        updateGun(player, stack);

        if (!isReloadLocked(player, stack)) {
            return;
        }

        /*
         * Cancel the event so the item's use() method does not run.
         */
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        // Only fresh spawns on the server are checked. Entities loaded from disk were not fired
        // now, so they must stay.
        if (event.getLevel().m_5776_()) return;
        if (event.loadedFromDisk()) return;

        if (!(event.getEntity() instanceof Projectile projectile)) return;
        if (!(projectile.m_19749_() instanceof Player player)) return;

        // A projectile carries no hand. The main hand is tried first, so a locked off-hand gun is
        // ignored whenever the main hand holds any gun.
        ItemStack gun = getHeldGun(player);
        if (gun.m_41619_()) return;

        updateGun(player, gun);

        if (!isReloadLocked(player, gun)) return;

        /*
         * Stops a projectile fired by a reload-locked gun before it
         * enters the level.
         */
        event.setCanceled(true);
    }

    private static void updateGun(Player player, ItemStack stack) {
        if (player == null || stack == null || stack.m_41619_()) {
            return;
        }

        if (!stack.m_204117_(GUNS)) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        String animation = tag.m_128461_("geckoAnim");

        // This runs on every update while the animation still names a reload, so startReloadLock
        // must tolerate repeated calls.
        if (isReloadAnimation(animation)) {
            startReloadLock(player, stack);
        }

        if (!tag.m_128471_(KEY_RELOAD_LOCK)) {
            return;
        }

        long currentTick = player.m_9236_().m_46467_();
        long reloadEndTick = tag.m_128454_(KEY_RELOAD_END_TICK);

        // A missing end key reads back as 0 and counts as no tick wait. That is the state
        // startReloadLock leaves when it relies on the cooldown alone.
        boolean waitingForTick = reloadEndTick > 0L
                && currentTick < reloadEndTick;

        boolean waitingForCooldown = tag.m_128471_(KEY_RELOAD_USES_COOLDOWN)
                && player.m_36335_().m_41519_(stack.m_41720_());

        // The lock is cleared only when both waits are over. For example, with end tick 500 at
        // tick 510 and a flagged cooldown still running, the lock stays.
        if (!waitingForTick && !waitingForCooldown) {
            clearReloadLock(stack);
        }
    }

    private static void startReloadLock(Player player, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        long currentTick = player.m_9236_().m_46467_();

        // alreadyLocked decides whether the start tick is recorded and whether the fallback end
        // may be renewed below.
        boolean alreadyLocked = tag.m_128471_(KEY_RELOAD_LOCK);

        if (!alreadyLocked) {
            tag.m_128379_(KEY_RELOAD_LOCK, true);
            tag.m_128356_(KEY_RELOAD_STARTED, currentTick);
        }

        boolean hasCooldown = player.m_36335_().m_41519_(stack.m_41720_());

        if (hasCooldown) {
            // This flag is set only here and removed only by clearReloadLock. Once a cooldown is
            // seen during a lock, the lock also waits for that cooldown to end.
            tag.m_128379_(KEY_RELOAD_USES_COOLDOWN, true);
        }

        /*
         * If the gun's next shot lies in the future, the lock lasts until then.
         */
        long nextShotTick = tag.m_128454_("nextShotTick");

        if (nextShotTick > currentTick) {
            tag.m_128356_(KEY_RELOAD_END_TICK, nextShotTick);
            return;
        }

        if (hasCooldown) {
            // With a cooldown running and no future next shot, the end key is removed, so only the
            // cooldown holds the lock.
            tag.m_128473_(KEY_RELOAD_END_TICK);
            return;
        }

        /*
         * Only create a 40-tick fallback when this is a fresh lock or the
         * existing end tick has passed, so it is not kept pushed forward.
         */
        if (!alreadyLocked || tag.m_128454_(KEY_RELOAD_END_TICK) <= currentTick) {
            // Example: a fresh lock at tick 1000 ends at 1040. Calls from tick 1001 to 1039 leave
            // it alone. If the reload animation is still set at tick 1040, the end moves to 1080.
            tag.m_128356_(KEY_RELOAD_END_TICK, currentTick + FALLBACK_RELOAD_TICKS);
        }
    }

    /**
     * Besides answering, this expires the lock. It returns true while the end tick is ahead or a
     * flagged cooldown is active; otherwise it removes every lock key and returns false.
     */
    public static boolean isReloadLocked(Player player, ItemStack stack) {
        if (player == null || stack == null || stack.m_41619_() || !stack.m_204117_(GUNS)) {
            return false;
        }

        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128471_(KEY_RELOAD_LOCK)) {
            return false;
        }

        long currentTick = player.m_9236_().m_46467_();
        long reloadEndTick = tag.m_128454_(KEY_RELOAD_END_TICK);

        if (reloadEndTick > currentTick) {
            return true;
        }

        if (tag.m_128471_(KEY_RELOAD_USES_COOLDOWN) && player.m_36335_().m_41519_(stack.m_41720_())) {
            return true;
        }

        clearReloadLock(stack);
        return false;
    }

    private static boolean isReloadAnimation(String animation) {
        if (animation == null || animation.isEmpty()) {
            return false;
        }

        String value = animation.toLowerCase(Locale.ROOT);

        // This is a case-insensitive substring test, so any animation name that contains either
        // spelling counts as a reload.
        return value.contains("reload") || value.contains("reroad");
    }

    private static void clearReloadLock(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        tag.m_128473_(KEY_RELOAD_LOCK);
        tag.m_128473_(KEY_RELOAD_USES_COOLDOWN);
        tag.m_128473_(KEY_RELOAD_END_TICK);
        tag.m_128473_(KEY_RELOAD_STARTED);
    }

    private static ItemStack getHeldGun(Player player) {
        ItemStack main = player.m_21205_();

        if (main.m_204117_(GUNS)) {
            return main;
        }

        ItemStack off = player.m_21206_();

        if (off.m_204117_(GUNS)) {
            return off;
        }

        // When no hand holds a gun, an empty stack is returned, and the caller stops on it.
        return ItemStack.f_41583_;
    }
}
