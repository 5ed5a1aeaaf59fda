// Stand-in for net.minecraft.world.item.CreativeModeTabs: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.List;

/** Keys of the vanilla creative tabs (this stand-in names them by their field names). */
public class CreativeModeTabs {
    /**
     * Ids here take the field name as their path, while vanilla tab ids are plain words.
     */
    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("minecraft", name));
    }

    public static final ResourceKey<CreativeModeTab> f_256731_ = key("f_256731");
    public static final ResourceKey<CreativeModeTab> f_256776_ = key("f_256776");
    public static final ResourceKey<CreativeModeTab> f_256788_ = key("f_256788");
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("f_256791");
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("f_256797");
    public static final ResourceKey<CreativeModeTab> f_256839_ = key("f_256839");
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("f_256869");
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("f_256968");
    public static final ResourceKey<CreativeModeTab> f_257028_ = key("f_257028");

    /** Every vanilla tab key above. */
    public static List<ResourceKey<CreativeModeTab>> vanillaTabKeys() {
        return List.of(f_256731_, f_256776_, f_256788_, f_256791_, f_256797_, f_256839_, f_256869_, f_256968_, f_257028_);
    }
}
