package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class RagMangoOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof RagMangoEntity animatable)
			animatable.setTexture("rag_mango");
		// Each texture stays for one queued server tick; the chain of five steps then calls
		// execute again while the entity is still present, so the cycle repeats.
		TheMangoNewAdventModMod.queueServerWork(1, () -> {
			if (entity instanceof RagMangoEntity animatable)
				animatable.setTexture("rag_mango2");
			TheMangoNewAdventModMod.queueServerWork(1, () -> {
				if (entity instanceof RagMangoEntity animatable)
					animatable.setTexture("rag_mango3");
				TheMangoNewAdventModMod.queueServerWork(1, () -> {
					if (entity instanceof RagMangoEntity animatable)
						animatable.setTexture("rag_mango4");
					TheMangoNewAdventModMod.queueServerWork(1, () -> {
						if (entity instanceof RagMangoEntity animatable)
							animatable.setTexture("rag_mango5");
						// restart the texture cycle
						if (!entity.m_213877_())
							execute(world, x, y, z, entity);
					});
				});
			});
		});
	}
}
