package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.procedures.MangoTeamStickPropertyValueProviderProcedure;
import net.mcreator.themangonewadventmod.procedures.NormalNunchakuPropertyValueProviderProcedure;
import net.mcreator.themangonewadventmod.procedures.SwampSpearPropertyValueProviderProcedure;
import net.mcreator.themangonewadventmod.procedures.TwistedFistMacePropertyValueProviderProcedure;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only item model properties of the mod's items, each read from the property procedure
 * named after its item. Kept apart from TheMangoNewAdventModModItems so the server never loads it.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMangoNewAdventModModItemProperties {
	/**
	 * Each lambda casts its procedure's result to float. Entity-based properties receive a null
	 * entity when the stack has no holder, for example in a GUI or item frame.
	 */
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Registration is deferred with enqueueWork because setup events for different mods may
		// run in parallel, and ItemProperties is not guarded for concurrent writes.
		event.enqueueWork(() -> {
			// 1 while the nunchaku swing window is still counting down.
			ItemProperties.register(TheMangoNewAdventModModItems.NORMAL_NUNCHAKU.get(), new ResourceLocation("the_mango_new_advent_mod:normal_nunchaku_swinging"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) NormalNunchakuPropertyValueProviderProcedure.execute(itemStackToRender));
			// 1 while the holder's twisted fist is out.
			ItemProperties.register(TheMangoNewAdventModModItems.TWISTED_FIST_MACE.get(), new ResourceLocation("the_mango_new_advent_mod:twisted_fist_mace_shoot"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) TwistedFistMacePropertyValueProviderProcedure.execute(entity));
			// 1 while the holder's swamp spear flag is set.
			ItemProperties.register(TheMangoNewAdventModModItems.SWAMP_SPEAR.get(), new ResourceLocation("the_mango_new_advent_mod:swamp_spear_worked"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) SwampSpearPropertyValueProviderProcedure.execute(entity));
			// The team mode stored on the stick: 0, 1 or 2.
			ItemProperties.register(TheMangoNewAdventModModItems.MANGO_TEAM_STICK.get(), new ResourceLocation("the_mango_new_advent_mod:mango_team_stick_team_mode"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) MangoTeamStickPropertyValueProviderProcedure.execute(itemStackToRender));
		});
	}
}
