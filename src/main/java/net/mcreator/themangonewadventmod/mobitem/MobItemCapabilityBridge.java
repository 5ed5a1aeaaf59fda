/*
 * Attaches a serializable holder of the mod's PlayerVariables to Mob entities, so mobs can carry
 * the same attack-strength state as players. It skips an entity when its level check is true. The
 * static helpers reach that state through the capability and do nothing on entities without it.
 * The copy method moves all variables from one entity to another through NBT, then resets attack
 * strength on the target.
 */
package net.mcreator.themangonewadventmod.mobitem;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.Direction;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gives MobItem a targeted capability provider to reuse the mod's existing
 * PlayerVariables state.
 *
 * Only Mob entities on the server side receive the provider.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemCapabilityBridge {
	private static final ResourceLocation ID = new ResourceLocation("the_mango_new_advent_mod", "mob_item_player_variables");

	private MobItemCapabilityBridge() {
	}

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		Entity entity = event.getObject();
		if (entity.m_9236_().m_5776_())
			return;
		if (!(entity instanceof Mob))
			return;
		// Each mob gets its own Provider and so its own PlayerVariables instance.
		event.addCapability(ID, new Provider());
	}

	public static void prime(Entity entity) {
		setAttackStrength(entity, 1.0D);
	}

	/**
	 * Writes the current and previous strength together, so the two values match after the call.
	 */
	public static void setAttackStrength(Entity entity, double value) {
		entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> {
			variables.AttackStrength = value;
			variables.PrevAttackStrength = value;
		});
	}

	/**
	 * Nothing is copied unless both entities expose the capability.
	 */
	public static void copy(Entity from, Entity to) {
		from.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(source ->
			to.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(target ->
				target.readNBT(source.writeNBT())));
		// Runs after the NBT copy and overwrites the copied attack strength with 1.0.
		prime(to);
	}

	private static final class Provider implements ICapabilitySerializable<Tag> {
		private final TheMangoNewAdventModModVariables.PlayerVariables variables = new TheMangoNewAdventModModVariables.PlayerVariables();
		/**
		 * Hands out the single variables object owned by this provider.
		 */
		private final LazyOptional<TheMangoNewAdventModModVariables.PlayerVariables> optional =
				LazyOptional.of(() -> variables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
			if (capability == TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY)
				return optional.cast();
			// Any other capability is left to the entity's other providers.
			return LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			// Saves the variables with the entity, and deserializeNBT reads them back into the
			// same object.
			return variables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			variables.readNBT(nbt);
		}
	}
}
