// Stand-in for net.minecraft.sounds.SoundEvents: members the mod calls, written from its calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * Vanilla sounds the mod plays, each registered in the sound registry. Fields known only by SRG name get
 * the id "minecraft:&lt;srg name&gt;" (the stand-in has no sound assets, so only the id is kept).
 */
public class SoundEvents {
    private static SoundEvent register(String id) {
        SoundEvent e = SoundEvent.m_262824_(new ResourceLocation(id));
        MappedRegistry.of(Registries.SOUND_EVENT).register(e.m_11660_(), e);
        return e;
    }
    private static Holder.Reference<SoundEvent> registerHolder(String id) {
        SoundEvent e = SoundEvent.m_262824_(new ResourceLocation(id));
        return MappedRegistry.of(Registries.SOUND_EVENT).register(e.m_11660_(), e);
    }

    public static final SoundEvent CROP_PLANTED = register("item.crop.plant");
    public static final SoundEvent DISPENSER_LAUNCH = register("block.dispenser.launch");
    public static final SoundEvent FISHING_BOBBER_RETRIEVE = register("entity.fishing_bobber.retrieve");
    public static final SoundEvent WARDEN_DIG = register("entity.warden.dig");
    /**
     * Ids from here on are the SRG names, unlike Minecraft, which registers each sound under its
     * real name, so comparing a location with a vanilla sound id finds no match.
     */
    public static final SoundEvent f_11667_ = register("f_11667_");
    public static final SoundEvent f_11668_ = register("f_11668_");
    public static final SoundEvent f_11678_ = register("f_11678_");
    public static final SoundEvent f_11685_ = register("f_11685_");
    public static final SoundEvent f_11686_ = register("f_11686_");
    public static final SoundEvent f_11687_ = register("f_11687_");
    public static final SoundEvent f_11688_ = register("f_11688_");
    public static final SoundEvent f_11713_ = register("f_11713_");
    public static final SoundEvent f_11724_ = register("f_11724_");
    public static final SoundEvent f_11725_ = register("f_11725_");
    public static final SoundEvent f_11736_ = register("f_11736_");
    public static final SoundEvent f_11738_ = register("f_11738_");
    public static final SoundEvent f_11739_ = register("f_11739_");
    public static final SoundEvent f_11747_ = register("f_11747_");
    public static final SoundEvent f_11749_ = register("f_11749_");
    public static final SoundEvent f_11757_ = register("f_11757_");
    public static final SoundEvent f_11768_ = register("f_11768_");
    public static final SoundEvent f_11772_ = register("f_11772_");
    public static final SoundEvent f_11773_ = register("f_11773_");
    public static final SoundEvent f_11778_ = register("f_11778_");
    public static final SoundEvent f_11779_ = register("f_11779_");
    public static final SoundEvent f_11780_ = register("f_11780_");
    public static final SoundEvent f_11781_ = register("f_11781_");
    public static final SoundEvent f_11835_ = register("f_11835_");
    public static final SoundEvent f_11836_ = register("f_11836_");
    public static final SoundEvent f_11837_ = register("f_11837_");
    public static final SoundEvent f_11847_ = register("f_11847_");
    public static final SoundEvent f_11868_ = register("f_11868_");
    public static final SoundEvent f_11871_ = register("f_11871_");
    public static final SoundEvent f_11874_ = register("f_11874_");
    public static final SoundEvent f_11877_ = register("f_11877_");
    public static final SoundEvent f_11887_ = register("f_11887_");
    public static final SoundEvent f_11910_ = register("f_11910_");
    public static final SoundEvent f_11912_ = register("f_11912_");
    public static final SoundEvent f_11913_ = register("f_11913_");
    public static final SoundEvent f_11915_ = register("f_11915_");
    public static final SoundEvent f_11936_ = register("f_11936_");
    public static final SoundEvent f_11937_ = register("f_11937_");
    public static final SoundEvent f_11967_ = register("f_11967_");
    public static final SoundEvent f_11970_ = register("f_11970_");
    public static final SoundEvent f_11983_ = register("f_11983_");
    public static final SoundEvent f_11986_ = register("f_11986_");
    public static final SoundEvent f_11991_ = register("f_11991_");
    public static final SoundEvent f_12012_ = register("f_12012_");
    public static final SoundEvent f_12015_ = register("f_12015_");
    public static final SoundEvent f_12019_ = register("f_12019_");
    public static final SoundEvent f_12025_ = register("f_12025_");
    public static final SoundEvent f_12028_ = register("f_12028_");
    public static final SoundEvent f_12031_ = register("f_12031_");
    public static final SoundEvent f_12032_ = register("f_12032_");
    public static final SoundEvent f_12056_ = register("f_12056_");
    public static final SoundEvent f_12088_ = register("f_12088_");
    public static final SoundEvent f_12090_ = register("f_12090_");
    public static final Holder.Reference<SoundEvent> f_12167_ = registerHolder("f_12167_");
    public static final Holder.Reference<SoundEvent> f_12170_ = registerHolder("f_12170_");
    public static final Holder.Reference<SoundEvent> f_12209_ = registerHolder("f_12209_");
    public static final Holder.Reference<SoundEvent> f_12210_ = registerHolder("f_12210_");
    public static final Holder.Reference<SoundEvent> f_12215_ = registerHolder("f_12215_");
    public static final Holder.Reference<SoundEvent> f_12217_ = registerHolder("f_12217_");
    public static final SoundEvent f_12228_ = register("f_12228_");
    public static final SoundEvent f_12274_ = register("f_12274_");
    public static final SoundEvent f_12275_ = register("f_12275_");
    public static final SoundEvent f_12313_ = register("f_12313_");
    public static final SoundEvent f_12316_ = register("f_12316_");
    public static final SoundEvent f_12317_ = register("f_12317_");
    public static final SoundEvent f_12318_ = register("f_12318_");
    public static final SoundEvent f_12321_ = register("f_12321_");
    public static final SoundEvent f_12323_ = register("f_12323_");
    public static final SoundEvent f_12346_ = register("f_12346_");
    public static final SoundEvent f_12364_ = register("f_12364_");
    public static final SoundEvent f_12366_ = register("f_12366_");
    public static final SoundEvent f_12367_ = register("f_12367_");
    public static final SoundEvent f_12376_ = register("f_12376_");
    public static final Holder.Reference<SoundEvent> f_12377_ = registerHolder("f_12377_");
    public static final SoundEvent f_12382_ = register("f_12382_");
    public static final SoundEvent f_12392_ = register("f_12392_");
    public static final SoundEvent f_12404_ = register("f_12404_");
    public static final SoundEvent f_12412_ = register("f_12412_");
    public static final SoundEvent f_12416_ = register("f_12416_");
    public static final SoundEvent f_12417_ = register("f_12417_");
    public static final SoundEvent f_12442_ = register("f_12442_");
    public static final SoundEvent f_12443_ = register("f_12443_");
    public static final SoundEvent f_12444_ = register("f_12444_");
    public static final SoundEvent f_12473_ = register("f_12473_");
    public static final Holder.Reference<SoundEvent> f_12490_ = registerHolder("f_12490_");
    public static final SoundEvent f_12512_ = register("f_12512_");
    public static final SoundEvent f_12513_ = register("f_12513_");
    public static final SoundEvent f_12514_ = register("f_12514_");
    public static final SoundEvent f_12515_ = register("f_12515_");
    public static final SoundEvent f_12516_ = register("f_12516_");
    public static final SoundEvent f_12517_ = register("f_12517_");
    public static final SoundEvent f_12518_ = register("f_12518_");
    public static final SoundEvent f_12519_ = register("f_12519_");
    public static final SoundEvent f_12520_ = register("f_12520_");
    public static final SoundEvent f_12521_ = register("f_12521_");
    public static final SoundEvent f_12549_ = register("f_12549_");
    public static final SoundEvent f_12558_ = register("f_12558_");
    public static final SoundEvent f_12639_ = register("f_12639_");
    public static final SoundEvent f_12642_ = register("f_12642_");
    public static final SoundEvent f_12644_ = register("f_12644_");
    public static final SoundEvent f_144049_ = register("f_144049_");
    public static final SoundEvent f_144059_ = register("f_144059_");
    public static final SoundEvent f_144060_ = register("f_144060_");
    public static final SoundEvent f_144178_ = register("f_144178_");
    public static final SoundEvent f_144205_ = register("f_144205_");
    public static final SoundEvent f_144212_ = register("f_144212_");
    public static final SoundEvent f_144224_ = register("f_144224_");
    public static final SoundEvent f_144242_ = register("f_144242_");
    public static final SoundEvent f_144243_ = register("f_144243_");
    public static final SoundEvent f_144245_ = register("f_144245_");
    public static final SoundEvent f_215750_ = register("f_215750_");
    public static final SoundEvent f_215762_ = register("f_215762_");
    public static final SoundEvent f_215763_ = register("f_215763_");
    public static final SoundEvent f_215769_ = register("f_215769_");
    public static final SoundEvent f_215771_ = register("f_215771_");
    public static final SoundEvent f_215779_ = register("f_215779_");
    public static final SoundEvent f_215781_ = register("f_215781_");
    public static final SoundEvent f_276532_ = register("f_276532_");
}
