/*
 * Drives an empty-handed golem to copper chests and takes an item from them. m_8036_ adds chests
 * found around the golem to its shared knownCopperChests list, then targets the nearest entry that
 * still holds a CopperChestBlockEntity, and m_8056_ starts walking there. Each m_8037_ call faces
 * the chest and re-paths while it is far; once close it opens the chest, plays "out_item" and
 * waits 47 calls, then closes it and calls tryTakeItem. An empty chest is forgotten and the next
 * nearest becomes the target, and m_8041_ closes any chest still left open.
 */
package net.mcreator.themangonewadventmod.entity.goal;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Golemin eli boşken yakındaki bakır sandıkları bulup onlardan item almasını sağlar.
 * Sandık boşsa bilinen bir sonraki bakır sandığa yönelir.
 */
public class FindCopperChestGoal extends Goal {
	/**
	 * The scan box reaches 16 blocks out on X and Z but only 8 up and down from the golem's
	 * position.
	 */
	private static final int SEARCH_RADIUS_H = 16;
	private static final int SEARCH_RADIUS_V = 8;
	/**
	 * Caps the golem's shared knownCopperChests list, so the scan stops adding once it holds 10
	 * positions.
	 */
	private static final int MAX_KNOWN_CHESTS = 10;
	private static final int TAKE_COUNT = 16;
	/**
	 * Compared with the squared distance from m_123331_, so 4.0 lets the golem act from about 2
	 * blocks away.
	 */
	private static final double REACH_DISTANCE_SQ = 4.0;
	private final CopperGolemEntity golem;
	private final double speed;
	private BlockPos targetChest = null;
	private int animationTicks = 0;
	/**
	 * Records whether an open event was sent, so every path that leaves the chest knows whether a
	 * close event is owed.
	 */
	private boolean chestOpened = false;
	/**
	 * Stays false until the golem first reaches the current target; it gates the one-time open and
	 * animation start.
	 */
	private boolean animationPlayed = false;
	public FindCopperChestGoal(CopperGolemEntity golem, double speed) {
		this.golem = golem;
		this.speed = speed;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}
	@Override
	public boolean m_8036_() {
		if (golem.isOxidizedStopped()) {
			return false;
		}
		if (!golem.isActivated()) {
			return false;
		}
		if (!golem.heldItem.m_41619_()) {
			return false;
		}
		this.scanForCopperChests();
		this.targetChest = this.findNearestKnownCopperChest();
		return this.targetChest != null;
	}
	@Override
	public boolean m_8045_() {
		if (golem.isOxidizedStopped()) {
			return false;
		}
		if (!golem.isActivated()) {
			return false;
		}
		if (!golem.heldItem.m_41619_())
			return false;
		if (this.targetChest == null)
			return false;
		// The chest may have been broken or replaced mid-run; it is then forgotten so later scans
		// and searches do not pick it again.
		if (!(golem.m_9236_().m_7702_(this.targetChest) instanceof CopperChestBlockEntity)) {
			if (chestOpened) {
				closeChest(this.targetChest);
				chestOpened = false;
			}
			golem.knownCopperChests.remove(this.targetChest);
			return false;
		}
		return true;
	}
	@Override
	public void m_8056_() {
		// Per-run state is reset here because the same goal object is reused for every run.
		this.animationPlayed = false;
		this.animationTicks = 0;
		this.chestOpened = false;
		navigateTo(this.targetChest);
	}
	@Override
	public void m_8037_() {
		if (this.targetChest == null)
			return;
		// Adding 0.5 aims the look at the block's centre rather than its corner.
		golem.m_21563_().m_24946_(this.targetChest.m_123341_() + 0.5, this.targetChest.m_123342_() + 0.5,
				this.targetChest.m_123343_() + 0.5);
		double distSq = golem.m_20183_().m_123331_(this.targetChest);
		if (distSq <= REACH_DISTANCE_SQ) {
			if (!animationPlayed) {
				openChest(this.targetChest);
				chestOpened = true;
				golem.triggerAnim("out_item");
				animationPlayed = true;
				// The golem holds still at the chest for 47 calls before taking anything, one
				// decrement per call below.
				animationTicks = 47;
			}
			if (animationTicks > 0) {
				animationTicks--;
				return;
			}
			BlockPos chestPos = this.targetChest;
			// The chest is closed before taking the item so it is not left open if tryTakeItem
			// clears or replaces the target.
			if (chestOpened) {
				closeChest(chestPos);
				chestOpened = false;
			}
			tryTakeItem();
		} else {
			// Re-paths only when the current path reports done, so a path still in progress is not
			// restarted each call.
			if (golem.m_21573_().m_26571_()) {
				navigateTo(this.targetChest);
			}
		}
	}

	@Override
	public void m_8041_() {
		// Closing here covers runs that end mid-animation, so the chest does not stay open.
		if (chestOpened && this.targetChest != null) {
			closeChest(this.targetChest);
			chestOpened = false;
		}
		this.targetChest = null;
		this.animationPlayed = false;
		this.animationTicks = 0;
		golem.m_21573_().m_26573_();
	}

	private void openChest(BlockPos pos) {
		if (pos == null)
			return;
		BlockEntity be = golem.m_9236_().m_7702_(pos);
		if (be instanceof CopperChestBlockEntity) {
			golem.m_9236_().m_7696_(pos, golem.m_9236_().m_8055_(pos).m_60734_(), 1, 1);
			// The pitch is 0.9 plus up to 0.1 of a random float, so repeated opens sound slightly
			// different.
			golem.m_9236_().m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_open")), SoundSource.BLOCKS,
					0.5f, golem.m_9236_().f_46441_.m_188501_() * 0.1f + 0.9f);
		}
	}

	private void closeChest(BlockPos pos) {
		if (pos == null)
			return;
		BlockEntity be = golem.m_9236_().m_7702_(pos);
		if (be instanceof CopperChestBlockEntity) {
			golem.m_9236_().m_7696_(pos, golem.m_9236_().m_8055_(pos).m_60734_(), 1, 0);
			golem.m_9236_().m_5594_(null, pos, ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_close")),
					SoundSource.BLOCKS, 0.5f, golem.m_9236_().f_46441_.m_188501_() * 0.1f + 0.9f);
		}
	}

	private void playSound(String soundKey) {
		golem.m_9236_().m_5594_(null, golem.m_20183_(),
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:" + soundKey)),
				SoundSource.NEUTRAL, 1.0f, 1.0f);
	}

	/**
	 * Hedef bakır sandıktan item almayı dener.
	 * Sandık boşsa onu bilinenlerden çıkarır ve en yakın diğer bakır sandığa yönelir.
	 */
	private void tryTakeItem() {
		if (this.targetChest == null)
			return;
		BlockEntity be = golem.m_9236_().m_7702_(this.targetChest);
		if (be instanceof CopperChestBlockEntity chest) {
			ItemStack extracted = chest.extractItemForGolem();
			// A non-empty result becomes the held item; once heldItem is non-empty, m_8045_
			// returns false and the run ends.
			if (!extracted.m_41619_()) {
				golem.setHeldItem(extracted);
				playSound("copper_golem_no_item_get");
				this.targetChest = null;
			} else {
				playSound("copper_golem_no_item_no_get");
				// An empty chest is dropped from the known list so findNearestKnownCopperChest
				// cannot return it again.
				golem.knownCopperChests.remove(this.targetChest);
				this.targetChest = this.findNearestKnownCopperChest();
				if (this.targetChest != null) {
					// Clearing these flags makes the next arrival open the new chest and replay
					// the animation.
					this.animationPlayed = false;
					this.animationTicks = 0;
					navigateTo(this.targetChest);
				}
			}
		} else {
			golem.knownCopperChests.remove(this.targetChest);
			this.targetChest = null;
		}
	}

	private void navigateTo(BlockPos pos) {
		if (pos == null)
			return;
		// X and Z get 0.5 to path toward the block centre; Y stays at the block's base.
		golem.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, this.speed);
	}

	private void scanForCopperChests() {
		// A full list skips the whole box scan. With 7 known and 5 new found, only 3 are added
		// before the loop below reaches 10.
		if (golem.knownCopperChests.size() >= MAX_KNOWN_CHESTS)
			return;
		BlockPos origin = golem.m_20183_();
		List<BlockPos> found = new ArrayList<>();
		BlockPos.m_121990_(origin.m_7918_(-SEARCH_RADIUS_H, -SEARCH_RADIUS_V, -SEARCH_RADIUS_H),
				origin.m_7918_(SEARCH_RADIUS_H, SEARCH_RADIUS_V, SEARCH_RADIUS_H)).forEach(candidate -> {
					if (golem.m_9236_().m_7702_(candidate) instanceof CopperChestBlockEntity
							&& !golem.knownCopperChests.contains(candidate)) {
						// Döngüdeki pozisyon değişken olduğu için sabit kopyası saklanır
						found.add(candidate.m_7949_());
					}
				});
		// Found positions are added after the scan, which also keeps the known list unchanged
		// while the box is walked.
		for (BlockPos pos : found) {
			if (golem.knownCopperChests.size() >= MAX_KNOWN_CHESTS)
				break;
			golem.knownCopperChests.add(pos);
		}
	}

	private BlockPos findNearestKnownCopperChest() {
		BlockPos nearest = null;
		double nearestDist = Double.MAX_VALUE;
		List<BlockPos> toRemove = new ArrayList<>();
		for (BlockPos pos : golem.knownCopperChests) {
			// Positions whose block entity is no longer a copper chest are pruned as a side effect
			// of the search.
			if (!(golem.m_9236_().m_7702_(pos) instanceof CopperChestBlockEntity)) {
				toRemove.add(pos);
				continue;
			}
			double dist = golem.m_20183_().m_123331_(pos);
			if (dist < nearestDist) {
				nearestDist = dist;
				nearest = pos;
			}
		}
		// Removal happens after the loop so the list is not changed while it is being iterated.
		golem.knownCopperChests.removeAll(toRemove);
		return nearest;
	}
}
