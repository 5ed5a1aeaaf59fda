package net.mcreator.themangonewadventmod.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.LaserBeamEntityEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The registered subscriber runs onPlayerTick to remove lasers once the player stops holding this
 * item.
 */
@Mod.EventBusSubscriber
public class LaserTestItemItem extends Item {

	// Stores one laser entity per player UUID
	private static final Map<UUID, LaserBeamEntityEntity> activeLasers = new HashMap<>();

	public LaserTestItemItem() {
		super(new Item.Properties()
				.m_41487_(64)
				.m_41497_(Rarity.COMMON));
	}

	// -------------------------------------------------------------------------
	// Item behaviour
	// -------------------------------------------------------------------------

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		// The long duration keeps the item in use until release, which triggers despawning the
		// laser.
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	/**
	 * Called every tick while the item is being used.
	 * Spawns a laser unless this player already has a live one.
	 */
	@Override
	public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int remainingTicks) {
		if (world.m_5776_())
			return; // server only

		if (entity instanceof Player player) {
			UUID playerId = player.m_20148_();

			// If there is already an active laser for this player, skip spawning another
			LaserBeamEntityEntity existing = activeLasers.get(playerId);
			// A dead or removed laser fails the check and gets replaced, so a laser that expires
			// on its own respawns while the item is held.
			if (existing != null && existing.m_6084_())
				return;

			// Spawn a fresh laser
			LaserBeamEntityEntity laser = new LaserBeamEntityEntity(
					TheMangoNewAdventModModEntities.LASER_BEAM_ENTITY.get(), world);
			laser.setOwner(entity);
			laser.m_6034_(
					entity.m_20185_(),
					entity.m_20186_() + entity.m_20206_() * 0.6,
					entity.m_20189_());
			world.m_7967_(laser);

			activeLasers.put(playerId, laser);
		}
	}

	/**
	 * Called when the player releases the item — despawns the laser.
	 */
	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeCharged) {
		if (world.m_5776_())
			return; // server only

		if (entity instanceof Player player) {
			removeLaser(player.m_20148_());
		}
	}

	// -------------------------------------------------------------------------
	// Helpers
	// -------------------------------------------------------------------------

	private static void removeLaser(UUID playerId) {
		// Removing from the map before discarding means a second call finds nothing and does
		// nothing.
		LaserBeamEntityEntity laser = activeLasers.remove(playerId);
		if (laser != null) {
			laser.m_146870_();
		}
	}

	// -------------------------------------------------------------------------
	// Safety net: remove laser if the player is no longer holding the item
	// (e.g. switches hotbar slot)
	// -------------------------------------------------------------------------
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per tick at END phase. The map check keeps cost low for players without a
		// laser.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (event.player.m_9236_().m_5776_())
			return; // server only

		Player player = event.player;
		UUID playerId = player.m_20148_();

		if (!activeLasers.containsKey(playerId))
			return;

		// Check whether either hand still holds this item
		ItemStack mainHand = player.m_21205_();
		ItemStack offHand = player.m_21206_();
		// Any stack of this item in either hand counts, not only the stack that started using it.
		boolean holdingLaser = (mainHand.m_41720_() instanceof LaserTestItemItem)
				|| (offHand.m_41720_() instanceof LaserTestItemItem);

		if (!holdingLaser) {
			removeLaser(playerId);
		}
	}
}
