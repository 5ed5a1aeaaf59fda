/*
 * Hooks renderers for six block entity types into client rendering when the mod event bus fires
 * the renderer registration event. The class-level annotation lets the bus find the static
 * handler, and each registration pairs one block entity type with a renderer factory.
 */
package net.mcreator.themangonewadventmod.block.listener;

import net.mcreator.themangonewadventmod.block.renderer.CoconutblockTileRenderer;
import net.mcreator.themangonewadventmod.block.renderer.HookEastBlockTileRenderer;
import net.mcreator.themangonewadventmod.block.renderer.HookNouthBlockTileRenderer;
import net.mcreator.themangonewadventmod.block.renderer.HookSouthBlockTileRenderer;
import net.mcreator.themangonewadventmod.block.renderer.HookUpBlockTileRenderer;
import net.mcreator.themangonewadventmod.block.renderer.HookWastBlockTileRenderer;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientListener {
	/**
	 * The client-only marker strips this method from server builds, so the renderer classes it
	 * names are never loaded where no rendering happens.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each factory ignores the supplied context and returns a new renderer whenever the game
		// invokes it, and get() fetches each block entity type only when the event runs, not when
		// this class loads.
		event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.COCONUTBLOCK.get(), context -> {
			return new CoconutblockTileRenderer();
		});
		event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.HOOK_UP_BLOCK.get(), context -> {
			return new HookUpBlockTileRenderer();
		});
		event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.HOOK_EAST_BLOCK.get(), context -> {
			return new HookEastBlockTileRenderer();
		});
		event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.HOOK_WAST_BLOCK.get(), context -> {
			return new HookWastBlockTileRenderer();
		});
		event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.HOOK_NOUTH_BLOCK.get(), context -> {
			return new HookNouthBlockTileRenderer();
		});
		event.registerBlockEntityRenderer(TheMangoNewAdventModModBlockEntities.HOOK_SOUTH_BLOCK.get(), context -> {
			return new HookSouthBlockTileRenderer();
		});
	}
}
