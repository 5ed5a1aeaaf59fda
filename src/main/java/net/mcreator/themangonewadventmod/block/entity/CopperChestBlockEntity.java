/*
 * EXTENDS THE VANILLA CHEST ENTITY WITH A COPPER OXIDATION STAGE (0 TO 3), A WAXED FLAG AND A
 * PER-TICK STAGE TIMER. AN EXTERNAL CALLER MUST INVOKE oxidationTick EACH TICK; EVERY FULL STAGE
 * RAISES THE LEVEL, PUSHES A BLOCK UPDATE AND COPIES THE LEVEL TO THE OTHER HALF OF A DOUBLE
 * CHEST. A CUSTOM OPENERS COUNTER PLAYS OPEN AND CLOSE SOUNDS AND FORWARDS THE VIEWER COUNT TO THE
 * BLOCK. ITEM HELPERS SCAN SLOTS IN ORDER FOR THE GOLEM LOGIC. THE STATE IS WRITTEN TO SAVE DATA,
 * THE CLIENT UPDATE TAG AND THE DROPPED ITEM'S TAG.
 */
package net.mcreator.themangonewadventmod.block.entity;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.registries.ForgeRegistries;

public class CopperChestBlockEntity extends ChestBlockEntity {
	/**
	 * THE SETTER CLAMPS THIS TO 0 TO 3, AND TICKING STOPS ONCE IT REACHES 3.
	 */
	private int oxidationLevel = 0;
	private boolean isWaxed = false;
	private int oxidationTimer = 0; // TICK-BASED STAGE TIMER (20 = 1 SECOND)
	/**
	 * THREE STAGES TAKE 3 × 180000 = 540000 TICKS TO GO FROM 0 TO 3 WHEN TICKED ONCE PER GAME
	 * TICK.
	 */
	private static final int OXIDATION_TICKS_PER_STAGE = 180000; // 150 MINUTES = 180000 TICKS
	/**
	 * COUNTS PLAYERS VIEWING THIS CHEST; THE OVERRIDES BELOW RUN WHEN THAT COUNT CHANGES.
	 */
	private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
		@Override
		protected void m_142292_(Level pLevel, BlockPos pPos, BlockState pState) {
		}

		@Override
		protected void m_142289_(Level pLevel, BlockPos pPos, BlockState pState) {
		}

		@Override
		protected void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
			// SENDS BLOCK EVENT 1 WITH THE NEW COUNT ON EVERY CHANGE, EVEN WHEN NO SOUND PLAYS.
			level.m_7696_(pos, state.m_60734_(), 1, newCount);
			// SOUNDS PLAY ONLY WHEN THE CHEST GOES FROM CLOSED TO OPEN OR BACK. A SECOND VIEWER (1
			// TO 2) OR ONE OF TWO LEAVING (2 TO 1) IS SILENT.
			if (oldCount == 0 && newCount > 0) {
				var openSound = ForgeRegistries.SOUND_EVENTS
						.getValue(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_open"));
				if (openSound != null) {
					// AN UNREGISTERED SOUND ID IS SKIPPED. SOUND COMES FROM THE BLOCK CENTRE AT
					// VOLUME 0.5, WITH PITCH 0.9 TO 1.0 FROM A RANDOM FLOAT × 0.1 + 0.9.
					level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, openSound,
							SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
				}
			} else if (newCount == 0 && oldCount > 0) {
				var closeSound = ForgeRegistries.SOUND_EVENTS
						.getValue(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_close"));
				if (closeSound != null) {
					level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, closeSound,
							SoundSource.BLOCKS, 0.5F, level.f_46441_.m_188501_() * 0.1F + 0.9F);
				}
			}
		}

		@Override
		protected boolean m_142718_(Player player) {
			// A PLAYER COUNTS AS A VIEWER ONLY WHILE THEIR CHEST MENU SHOWS THIS ENTITY OR A
			// COMPOUND CONTAINER THAT INCLUDES IT.
			if (player.f_36096_ instanceof ChestMenu) {
				Container container = ((ChestMenu) player.f_36096_).m_39261_();
				return container == CopperChestBlockEntity.this
						|| container instanceof CompoundContainer && ((CompoundContainer) container).m_18927_(CopperChestBlockEntity.this);
			}
			return false;
		}
	};

	public CopperChestBlockEntity(BlockPos position, BlockState state) {
		super((BlockEntityType) TheMangoNewAdventModModBlockEntities.COPPER_CHEST.get(), position, state);
	}

	@Override
	public void m_5856_(Player player) {
		// THE COUNTER NEEDS A LEVEL, SO NOTHING IS COUNTED UNTIL ONE IS SET.
		if (!this.m_58901_() && !player.m_5833_() && this.m_58904_() != null) {
			this.openersCounter.m_155452_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
		}
	}

	@Override
	public void m_5785_(Player player) {
		if (!this.m_58901_() && !player.m_5833_() && this.m_58904_() != null) {
			this.openersCounter.m_155468_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
		}
	}

	/**
	 * EXPOSES THE COUNTER'S RECOUNT FOR CALLERS THAT HOLD THE LEVEL, POSITION AND STATE.
	 */
	public void recheckOpeners(Level level, BlockPos pos, BlockState state) {
		this.openersCounter.m_155476_(level, pos, state);
	}

	public int getOxidationLevel() {
		return oxidationLevel;
	}

	public void setOxidationLevel(int level) {
		// EXAMPLE: 5 BECOMES 3 AND -1 BECOMES 0. THE BLOCK UPDATE WITH FLAG 3 REUSES THE CURRENT
		// STATE SO CLIENTS RECEIVE THE NEW LEVEL THROUGH THE UPDATE TAG.
		this.oxidationLevel = Math.max(0, Math.min(3, level));
		this.m_6596_();
		if (this.f_58857_ != null) {
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
		}
	}

	public boolean isWaxed() {
		return isWaxed;
	}

	public void setWaxed(boolean waxed) {
		// WAXING DOES NOT CLEAR THE TIMER; TICKING PAUSES AND RESUMES FROM THE SAME COUNT IF
		// UNWAXED.
		this.isWaxed = waxed;
		this.m_6596_();
		if (this.f_58857_ != null) {
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
		}
	}

	public void resetOxidationTimer() {
		// NO BLOCK UPDATE IS SENT HERE BECAUSE THE TIMER IS NOT PART OF THE UPDATE TAG.
		this.oxidationTimer = 0;
		this.m_6596_();
	}

	@Override
	public void m_187476_(ItemStack stack) {
		super.m_187476_(stack);
		// LEVEL AND WAX FLAG TRAVEL WITH THE ITEM, BUT THE TIMER DOES NOT, SO A PLACED CHEST LOADS
		// IT AS 0.
		CompoundTag tag = stack.m_41698_("BlockEntityTag");
		tag.m_128405_("OxidationLevel", oxidationLevel);
		tag.m_128379_("IsWaxed", isWaxed);
	}

	// TICK-BASED OXIDATION WITH DOUBLE-CHEST SYNCHRONIZATION
	public void oxidationTick() {
		// THE TIMER IS FROZEN, NOT RESET, WHILE WAXED OR FULLY OXIDIZED.
		if (isWaxed || oxidationLevel >= 3)
			return;
		oxidationTimer++;
		if (oxidationTimer >= OXIDATION_TICKS_PER_STAGE) {
			// RESET COMES FIRST; SYNC COMES AFTER THE LEVEL RISES SO THE NEIGHBOUR COPIES THE NEW
			// VALUE.
			oxidationTimer = 0;
			setOxidationLevel(oxidationLevel + 1);
			syncWithNeighbor();
		}
	}

	// SYNC DOUBLE-CHEST HALVES — NEIGHBOR DIRECTION DERIVED FROM CHEST FACING
	private void syncWithNeighbor() {
		if (f_58857_ == null)
			return;

		BlockState state = m_58900_();
		if (!state.m_61138_(ChestBlock.f_51479_))
			return; // NOT A CHEST BLOCK, BAIL

		ChestType chestType = state.m_61143_(ChestBlock.f_51479_);
		if (chestType == ChestType.SINGLE)
			return;

		Direction facing = state.m_61143_(ChestBlock.f_51478_);
		// RIGHT = NEIGHBOR IS COUNTERCLOCKWISE, LEFT = NEIGHBOR IS CLOCKWISE
		BlockPos neighborPos = (chestType == ChestType.RIGHT) ? this.f_58858_.m_121945_(facing.m_122428_()) : this.f_58858_.m_121945_(facing.m_122427_());

		if (f_58857_.m_7702_(neighborPos) instanceof CopperChestBlockEntity neighbor) {
			// THE NEIGHBOUR'S SETTER DOES NOT SYNC BACK, SO THIS NEVER LOOPS. ZEROING ITS TIMER
			// MAKES BOTH HALVES ADVANCE TOGETHER FROM HERE.
			if (neighbor.getOxidationLevel() != this.oxidationLevel) {
				neighbor.setOxidationLevel(this.oxidationLevel);
				neighbor.oxidationTimer = 0;
			}
		}
	}

	// EXTRACT UP TO 16 ITEMS FROM THE FIRST NON-EMPTY SLOT FOR COPPER GOLEM TRANSPORT
	public ItemStack extractItemForGolem() {
		for (int i = 0; i < this.m_6643_(); i++) {
			if (!this.m_8020_(i).m_41619_()) {
				ItemStack stack = this.m_8020_(i);
				// SPLITS OFF AT MOST 16 AND SHRINKS THE SLOT'S STACK. EXAMPLE: 40 ITEMS RETURNS 16
				// AND LEAVES 24; 5 ITEMS RETURNS 5 AND LEAVES THE SLOT EMPTY.
				ItemStack extracted = stack.m_41620_(Math.min(16, stack.m_41613_()));
				this.m_6596_();
				return extracted;
			}
		}
		// ONLY ONE SLOT IS TOUCHED PER CALL; AN ALL-EMPTY CHEST YIELDS THE EMPTY STACK.
		return ItemStack.f_41583_;
	}

	// CHECK IF CHEST HAS NO ITEMS (FOR COPPER GOLEM AI)
	public boolean isChestEmpty() {
		for (int i = 0; i < this.m_6643_(); i++) {
			if (!this.m_8020_(i).m_41619_()) {
				return false;
			}
		}
		// ALSO TRUE FOR A CONTAINER WITH ZERO SLOTS.
		return true;
	}

	// PEEK AT FIRST ITEM WITHOUT REMOVING (FOR COPPER GOLEM ITEM MATCHING)
	public ItemStack peekFirstItem() {
		for (int i = 0; i < this.m_6643_(); i++) {
			if (!this.m_8020_(i).m_41619_()) {
				return this.m_8020_(i);
			}
		}
		return ItemStack.f_41583_;
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// MISSING KEYS READ AS 0 OR FALSE, SO OLDER SAVES START UNOXIDIZED AND UNWAXED.
		this.oxidationLevel = tag.m_128451_("OxidationLevel");
		this.isWaxed = tag.m_128471_("IsWaxed");
		this.oxidationTimer = tag.m_128451_("OxidationTimer");
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128405_("OxidationLevel", oxidationLevel);
		tag.m_128379_("IsWaxed", isWaxed);
		// THE TIMER IS SAVED ONLY HERE, NOT IN THE UPDATE TAG OR THE ITEM TAG.
		tag.m_128405_("OxidationTimer", oxidationTimer);
	}

	@Override
	public CompoundTag m_5995_() {
		CompoundTag tag = super.m_5995_();
		// CLIENTS GET ONLY LEVEL AND WAX FLAG; THEY NEVER SEE THE TIMER.
		tag.m_128405_("OxidationLevel", oxidationLevel);
		tag.m_128379_("IsWaxed", isWaxed);
		return tag;
	}

	@Override
	public @Nullable Packet<ClientGamePacketListener> m_58483_() {
		// THE PACKET CARRIES THE UPDATE TAG BUILT ABOVE.
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
}
