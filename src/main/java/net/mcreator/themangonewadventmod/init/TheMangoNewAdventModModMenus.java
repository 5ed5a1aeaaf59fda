/*
 * Declares the smithing anvil menu type in a deferred register, so the menu type exists only after
 * Forge runs menu registration.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.world.inventory.SmithingAnvilGuiMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMangoNewAdventModModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "the_mango_new_advent_mod");
	/**
	 * IForgeMenuType.create makes a type whose client-side factory also receives the extra data
	 * buffer sent when the menu opens, so SmithingAnvilGuiMenu::new has to accept that buffer.
	 */
	public static final RegistryObject<MenuType<SmithingAnvilGuiMenu>> SMITHING_ANVIL_GUI = REGISTRY.register("smithing_anvil_gui", () -> IForgeMenuType.create(SmithingAnvilGuiMenu::new));
}
