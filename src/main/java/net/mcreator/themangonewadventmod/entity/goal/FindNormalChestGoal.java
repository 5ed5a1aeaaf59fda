/*
 * Carries the golem's held item to the nearest plain or trapped chest with room and stores it
 * there. m_8036_ adds chests found around the golem to its shared knownNormalChests list, capped
 * at 10, and targets the closest one that canPutInChest accepts. On arrival m_8037_ opens the
 * chest and fixes shouldPut once, plays "put_item" for 50 calls or "not_put_item" for 40, then
 * closes the chest. A chest with room gets the item through tryPutItem; a full chest is forgotten
 * and the next suitable one becomes the target. The run ends once heldItem is empty or no target
 * is left, and m_8041_ closes any chest still open.
 */
package net.mcreator.themangonewadventmod.entity.goal;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.TrappedChestBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Golem elinde item taşırken yakındaki normal sandıklara (bakır sandıklar hariç) bırakmaya çalışır.
 * Sandığa yer varsa "put_item", yoksa "not_put_item" animasyonunu oynatır ve bir sonraki uygun sandığa yönelir.
 */
public class FindNormalChestGoal extends Goal {
	private static final int SEARCH_RADIUS_H = 16;
	private static final int SEARCH_RADIUS_V = 8;
	private static final int MAX_KNOWN_CHESTS = 10;
	/**
	 * Compared with the squared distance from m_123331_, so 4.0 means roughly 2 blocks from the
	 * chest.
	 */
	private static final double REACH_DISTANCE_SQ = 4.0;
	private final CopperGolemEntity golem;
	private final double speed;
	private BlockPos targetChest = null;
	private int animationTicks = 0;
	private boolean animationPlayed = false;
	private boolean chestOpened = false;
	/**
	 * Decided once per chest on arrival, before the animation; it picks both the animation length
	 * and what happens when the wait ends.
	 */
	private boolean shouldPut = false;

	public FindNormalChestGoal(CopperGolemEntity golem, double speed) {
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
		// Unlike the copper-chest goal, this one only starts when the golem is holding something.
		if (golem.heldItem.m_41619_())
			return false;
		this.scanForNormalChests();
		this.targetChest = this.findSuitableChest();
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
		if (golem.heldItem.m_41619_())
			return false;
		if (this.targetChest == null)
			return false;
		// A broken or swapped chest is forgotten so later searches skip it.
		if (!isNormalChest(golem.m_9236_().m_7702_(this.targetChest))) {
			if (chestOpened) {
				closeChest(this.targetChest);
				chestOpened = false;
			}
			golem.knownNormalChests.remove(this.targetChest);
			return false;
		}
		return true;
	}

	@Override
	public void m_8056_() {
		this.animationPlayed = false;
		this.animationTicks = 0;
		this.chestOpened = false;
		// shouldPut is reset with the other per-run flags so a previous chest's decision does not
		// carry over.
		this.shouldPut = false;
		navigateTo(this.targetChest);
	}

	@Override
	public void m_8037_() {
		if (this.targetChest == null)
			return;
		golem.m_21563_().m_24946_(this.targetChest.m_123341_() + 0.5, this.targetChest.m_123342_() + 0.5,
				this.targetChest.m_123343_() + 0.5);
		double distSq = golem.m_20183_().m_123331_(this.targetChest);
		if (distSq <= REACH_DISTANCE_SQ) {
			if (!animationPlayed) {
				// Room is checked before opening, so a chest with room gets the 50-call "put_item"
				// wait and a full one the 40-call "not_put_item" wait.
				this.shouldPut = this.canPutInChest(this.targetChest);
				openChest(this.targetChest);
				chestOpened = true;
				if (shouldPut) {
					golem.triggerAnim("put_item");
					animationTicks = 50;
				} else {
					golem.triggerAnim("not_put_item");
					animationTicks = 40;
				}
				animationPlayed = true;
			}
			if (animationTicks > 0) {
				animationTicks--;
				return;
			}
			BlockPos chestPos = this.targetChest;
			if (chestOpened) {
				closeChest(chestPos);
				chestOpened = false;
			}
			// shouldPut is not re-checked after the wait; tryPutItem handles a chest that filled
			// in the meantime by keeping the remainder held.
			if (shouldPut) {
				tryPutItem();
			} else {
				playCustomSound("copper_golem_item_no_drop");
				// A full chest leaves the known list; the nearest other chest with room becomes
				// the target, with flags cleared so it gets its own open and animation.
				golem.knownNormalChests.remove(this.targetChest);
				this.targetChest = this.findSuitableChest();
				if (this.targetChest != null) {
					this.animationPlayed = false;
					this.animationTicks = 0;
					this.shouldPut = false;
					navigateTo(this.targetChest);
				}
			}
		} else {
			// A new path is requested only when the current one is done, avoiding a restart each
			// call.
			if (golem.m_21573_().m_26571_()) {
				navigateTo(this.targetChest);
			}
		}
	}

	@Override
	public void m_8041_() {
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
		// Only plain and trapped chests get the open event and sound; any other block entity is
		// left alone.
		if (be instanceof ChestBlockEntity || be instanceof TrappedChestBlockEntity) {
			golem.m_9236_().m_7696_(pos, golem.m_9236_().m_8055_(pos).m_60734_(), 1, 1);
			golem.m_9236_().m_5594_(null, pos, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5f,
					golem.m_9236_().f_46441_.m_188501_() * 0.1f + 0.9f);
		}
	}

	private void closeChest(BlockPos pos) {
		if (pos == null)
			return;
		golem.m_9236_().m_7696_(pos, golem.m_9236_().m_8055_(pos).m_60734_(), 1, 0);
		// The close sound's pitch is randomized between 0.9 and 1.0, as for opening.
		golem.m_9236_().m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5f,
				golem.m_9236_().f_46441_.m_188501_() * 0.1f + 0.9f);
	}

	private void playCustomSound(String soundKey) {
		golem.m_9236_().m_5594_(null, golem.m_20183_(),
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:" + soundKey)),
				SoundSource.NEUTRAL, 1.0f, 1.0f);
	}

	/**
	 * Önce aynı itemden dolu olmayan yığınları tamamlar, kalan kısmı ilk boş slota koyar.
	 */
	private void tryPutItem() {
		if (this.targetChest == null)
			return;
		// The block entity is looked up again because the chest may have changed since shouldPut
		// was decided.
		BlockEntity be = golem.m_9236_().m_7702_(this.targetChest);
		if (!isNormalChest(be)) {
			golem.knownNormalChests.remove(this.targetChest);
			this.targetChest = null;
			return;
		}
		Container container = (Container) be;
		// toInsert is the held stack itself, so each shrink below also lowers what the golem
		// carries before setHeldItem stores it.
		ItemStack toInsert = golem.heldItem;
		for (int slot = 0; slot < container.m_6643_(); slot++) {
			ItemStack existing = container.m_8020_(slot);
			if (existing.m_41619_())
				continue;
			if (this.isSameItem(existing, toInsert)) {
				if (existing.m_41613_() < existing.m_41741_()) {
					// Moves only what fits. Example: a matching slot with 40 of a 64 limit and 30
					// held gives min(24, 30) = 24, so the slot reaches 64 and 6 stay held.
					int transfer = Math.min(existing.m_41741_() - existing.m_41613_(), toInsert.m_41613_());
					existing.m_41769_(transfer);
					toInsert.m_41774_(transfer);
					golem.setHeldItem(toInsert);
					container.m_6836_(slot, existing);
					setChanged(be);
				}
			}
		}
		// The remainder goes into the first empty slot as a single copy; with no empty slot it
		// stays in the golem's hand.
		if (!golem.heldItem.m_41619_()) {
			for (int slot = 0; slot < container.m_6643_(); slot++) {
				if (container.m_8020_(slot).m_41619_()) {
					container.m_6836_(slot, golem.heldItem.m_41777_());
					golem.setHeldItem(ItemStack.f_41583_);
					setChanged(be);
					break;
				}
			}
		}
		// The drop sound plays only when everything was stored; a partial store is silent.
		if (golem.heldItem.m_41619_()) {
			playCustomSound("copper_golem_item_drop");
		}
		// Clearing the target ends the run through m_8045_ even if part of the item is still held.
		this.targetChest = null;
	}

	private void setChanged(BlockEntity be) {
		// Each chest type is marked changed through its own method, and any other block entity is
		// ignored.
		if (be instanceof ChestBlockEntity c)
			c.m_6596_();
		else if (be instanceof TrappedChestBlockEntity t)
			t.m_6596_();
	}

	/**
	 * Items match only when item, custom name presence and text, enchantments and all other tag
	 * data match.
	 */
	private boolean isSameItem(ItemStack first, ItemStack second) {
		if (!ItemStack.m_150942_(first, second))
			return false;
		if (first.m_41788_() != second.m_41788_())
			return false;
		if (first.m_41788_() && !first.m_41786_().getString().equals(second.m_41786_().getString()))
			return false;
		return first.m_41785_().equals(second.m_41785_());
	}

	/**
	 * Returns true at the first empty slot or matching stack below its limit, so one free spot is
	 * enough to count the chest as usable.
	 */
	private boolean canPutInChest(BlockPos pos) {
		BlockEntity be = golem.m_9236_().m_7702_(pos);
		if (!isNormalChest(be))
			return false;
		Container container = (Container) be;
		for (int slot = 0; slot < container.m_6643_(); slot++) {
			ItemStack existing = container.m_8020_(slot);
			if (existing.m_41619_())
				return true;
			if (isSameItem(existing, golem.heldItem) && existing.m_41613_() < existing.m_41741_())
				return true;
		}
		return false;
	}

	private boolean isNormalChest(BlockEntity be) {
		// Copper chests are rejected before the type test, so they never count as normal chests. A
		// null block entity fails both instanceof checks and also returns false.
		if (be instanceof CopperChestBlockEntity)
			return false;
		return be instanceof ChestBlockEntity || be instanceof TrappedChestBlockEntity;
	}

	private void navigateTo(BlockPos pos) {
		if (pos == null)
			return;
		golem.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, this.speed);
	}

	private void scanForNormalChests() {
		// A full list of 10 skips the scan, so new chests are only learned as old ones are
		// removed.
		if (golem.knownNormalChests.size() >= MAX_KNOWN_CHESTS)
			return;
		BlockPos origin = golem.m_20183_();
		List<BlockPos> found = new ArrayList<>();
		BlockPos.m_121990_(origin.m_7918_(-SEARCH_RADIUS_H, -SEARCH_RADIUS_V, -SEARCH_RADIUS_H),
				origin.m_7918_(SEARCH_RADIUS_H, SEARCH_RADIUS_V, SEARCH_RADIUS_H)).forEach(candidate -> {
					BlockEntity be = golem.m_9236_().m_7702_(candidate);
					if (isNormalChest(be) && !golem.knownNormalChests.contains(candidate)) {
						// Döngüdeki pozisyon değişken olduğu için sabit kopyası saklanır
						found.add(candidate.m_7949_());
					}
				});
		for (BlockPos pos : found) {
			if (golem.knownNormalChests.size() >= MAX_KNOWN_CHESTS)
				break;
			golem.knownNormalChests.add(pos);
		}
	}

	private BlockPos findSuitableChest() {
		BlockPos nearest = null;
		double nearestDist = Double.MAX_VALUE;
		List<BlockPos> toRemove = new ArrayList<>();
		for (BlockPos pos : golem.knownNormalChests) {
			BlockEntity be = golem.m_9236_().m_7702_(pos);
			if (!isNormalChest(be)) {
				toRemove.add(pos);
				continue;
			}
			// Full chests are skipped but stay in the known list; only positions that are no
			// longer chests are pruned.
			if (!canPutInChest(pos))
				continue;
			double dist = golem.m_20183_().m_123331_(pos);
			if (dist < nearestDist) {
				nearestDist = dist;
				nearest = pos;
			}
		}
		// Removal waits until after the loop so the list is not changed while it is being
		// iterated.
		golem.knownNormalChests.removeAll(toRemove);
		return nearest;
	}
}
