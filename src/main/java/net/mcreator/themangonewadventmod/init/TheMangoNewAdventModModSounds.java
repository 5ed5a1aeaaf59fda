/*
 * Gathers all of the mod's custom sound events into one Forge DeferredRegister under the namespace
 * the_mango_new_advent_mod and publishes each one as a public static final RegistryObject handle.
 * Loading the class runs every field initializer in order, and each initializer only queues a key
 * together with a supplier; no SoundEvent is built at that point. Once REGISTRY is attached to the
 * mod event bus, Forge runs the suppliers during the sound-event registration phase and binds each
 * result to its handle. Game code then reads a sound through get() on the matching handle, which
 * works only after that phase.
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The class has no methods and no mutable state. It only holds data, and its static initializer
 * does all of the queuing in one pass. The JVM runs that initializer once per class loader, so
 * each key is queued once even if several threads touch the class first.
 */
public class TheMangoNewAdventModModSounds {
	/**
	 * This must stay the first field. Every later initializer calls register on it by simple name,
	 * and Java rejects that kind of forward reference at compile time; static fields are also
	 * initialized strictly top to bottom. The second argument becomes the namespace of each key,
	 * so "money_shoot" turns into the_mango_new_advent_mod:money_shoot. Forge adds these entries
	 * only if REGISTRY.register is given the mod event bus during mod construction; otherwise the
	 * handles never receive a value.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"the_mango_new_advent_mod");
	/**
	 * Every field repeats this pattern. The first string is the registry key. The lambda is stored
	 * and run later, and it builds a SoundEvent whose own location repeats the namespace and the
	 * key. The two strings must match. If the key were "money_shoot" and the location
	 * "money_shot", the entry would be registered under one id while the event carried another, so
	 * the two views of the same sound would disagree.
	 */
	public static final RegistryObject<SoundEvent> MONEY_SHOOT = REGISTRY.register("money_shoot", () -> SoundEvent
			.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "money_shoot")));
	/**
	 * register builds the ResourceLocation for the key right away, inside this initializer. A key
	 * with characters a location forbids, such as the uppercase letters in "Revolver_Reload",
	 * therefore throws while the class is loading rather than later during registration. Allowed
	 * path characters are lowercase letters, digits, underscore, hyphen, dot and slash.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_RELOAD = REGISTRY.register("revolver_reload", () -> SoundEvent
			.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_reload")));
	/**
	 * A trailing number makes a separate id. revolver_reload and revolver_reload_2 each get their
	 * own supplier, handle and registry entry, and nothing in the registry links them beyond the
	 * similarity of their names.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_RELOAD_2 = REGISTRY.register("revolver_reload_2", () -> SoundEvent
			.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_reload_2")));
	/**
	 * The ResourceLocation inside the supplier is built only when Forge runs the lambda. An
	 * invalid path typed only inside the lambda, and not in the key, would therefore fail during
	 * the registration phase instead of at class load.
	 */
	public static final RegistryObject<SoundEvent> EMPTY_GUN = REGISTRY.register("empty_gun",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "empty_gun")));
	/**
	 * Sounds for every kind of game object share this one register. The registry does not group
	 * them, and groupings by prefix such as "revolver_" or "clam_" exist only in the naming.
	 */
	public static final RegistryObject<SoundEvent> OPEN_BEER = REGISTRY.register("open_beer",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "open_beer")));
	/**
	 * Only the string key reaches the game. Renaming the Java field changes nothing for the
	 * registry and only requires recompiling the callers. Changing the string changes the id that
	 * resource definitions, sound commands and any stored references use.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_COCKED_HAMMER_SOUND = REGISTRY.register("revolver_cocked_hammer_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_cocked_hammer_sound")));
	/**
	 * A "_sound" suffix, here and in several later keys, is just part of the id text.
	 * pouring_soda_sound and a key without the suffix would be two unrelated entries.
	 */
	public static final RegistryObject<SoundEvent> POURING_SODA_SOUND = REGISTRY.register("pouring_soda_sound", () -> SoundEvent
			.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pouring_soda_sound")));
	/**
	 * No supplier reads another entry or any shared state, so their relative order has no effect.
	 * Moving a field up or down only changes when its initializer queues it, as long as the field
	 * stays below REGISTRY.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_FIRE_SOUND = REGISTRY.register("revolver_fire_sound", () -> SoundEvent
			.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_fire_sound")));
	/**
	 * The SoundEvent a supplier returns is the object the registry stores under its key. It is
	 * also what the handle yields once bound. The supplier itself holds no reference to the field
	 * it feeds.
	 */
	public static final RegistryObject<SoundEvent> SHOTGUN_SHOOT = REGISTRY.register("shotgun_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "shotgun_shoot")));
	/**
	 * The fields hold RegistryObject handles rather than SoundEvent values because the event does
	 * not exist yet when the field is assigned. Until Forge binds a handle, get() throws instead
	 * of returning null, and isPresent() reports whether binding has happened.
	 */
	public static final RegistryObject<SoundEvent> GUNSHOT_EFFECT = REGISTRY.register("gunshot_effect",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "gunshot_effect")));
	public static final RegistryObject<SoundEvent> ASSAULT_RIFLE_SHOOT = REGISTRY.register("assault_rifle_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "assault_rifle_shoot")));
	/**
	 * A key may run letters and digits together with no separator, as this one does. It is stored
	 * and looked up exactly as written, with no normalising of case or separators.
	 */
	public static final RegistryObject<SoundEvent> AK47RELOADING = REGISTRY.register("ak47reloading",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ak47reloading")));
	/**
	 * Every key spelling is used exactly as written, both in the key and in the supplier. Because
	 * the id is built from this text, changing a spelling means editing both strings together,
	 * plus whatever maps the id to audio.
	 */
	public static final RegistryObject<SoundEvent> AK47RELOADING_TRIGER = REGISTRY.register("ak47reloading_triger",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ak47reloading_triger")));
	public static final RegistryObject<SoundEvent> DOUBLE_BARREL_RELOAD = REGISTRY.register("double_barrel_reload",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "double_barrel_reload")));
	public static final RegistryObject<SoundEvent> UZI_RELOADING_SOUND = REGISTRY.register("uzi_reloading_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "uzi_reloading_sound")));
	public static final RegistryObject<SoundEvent> UZI_SHOOT = REGISTRY.register("uzi_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "uzi_shoot")));
	/**
	 * The reload and shoot events for one item are independent registrations. Playing both means
	 * reading two handles, and the registry keeps no pairing between them.
	 */
	public static final RegistryObject<SoundEvent> SNIPER_RIFLE_RELOAD = REGISTRY.register("sniper_rifle_reload",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_rifle_reload")));
	public static final RegistryObject<SoundEvent> SNIPER_RIFLE_SHOOT = REGISTRY.register("sniper_rifle_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_rifle_shoot")));
	public static final RegistryObject<SoundEvent> HEAVY_MACHINE_GUN_SHOOT = REGISTRY.register("heavy_machine_gun_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_machine_gun_shoot")));
	public static final RegistryObject<SoundEvent> L85A2_RELOAD_SOUND = REGISTRY.register("l85a2_reload_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "l85a2_reload_sound")));
	/**
	 * Keys are checked for uniqueness only inside this one register. Two register calls here with
	 * the same string fail, but an identical path in another namespace is a different id and does
	 * not clash.
	 */
	public static final RegistryObject<SoundEvent> L85A2_SHOOT = REGISTRY.register("l85a2_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "l85a2_shoot")));
	public static final RegistryObject<SoundEvent> BLOWGUN_SHOOT = REGISTRY.register("blowgun_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blowgun_shoot")));
	/**
	 * grenade_launcher_shoot and grenade_launcher_shoot_sound on the next entry are two distinct
	 * ids with separate handles. A call site that chooses one of them plays only that entry's
	 * definition.
	 */
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_SHOOT = REGISTRY.register("grenade_launcher_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_shoot")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_SHOOT_SOUND = REGISTRY.register("grenade_launcher_shoot_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_shoot_sound")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_TRIGER = REGISTRY.register("grenade_launcher_triger",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_triger")));
	/**
	 * To the registry, the three numbered reload steps are unrelated entries. The digits order
	 * them only by name, so any step sequence, such as 1 then 2 then 3, has to be driven by
	 * whoever plays them.
	 */
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_RELOAD_1 = REGISTRY.register("grenade_launcher_reload_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_reload_1")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_RELOAD_2 = REGISTRY.register("grenade_launcher_reload_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_reload_2")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_RELOAD_3 = REGISTRY.register("grenade_launcher_reload_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_reload_3")));
	/**
	 * All registrations happen inside the class initializer, so a failure in any register call,
	 * for instance a bad key, aborts initialization of the whole class. The first access then gets
	 * an ExceptionInInitializerError and later accesses get a NoClassDefFoundError, so none of the
	 * handles become usable.
	 */
	public static final RegistryObject<SoundEvent> ASSAULT_RIFLE_FIRE_THREE_ROUND = REGISTRY.register("assault_rifle_fire_three_round",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "assault_rifle_fire_three_round")));
	/**
	 * A _2 suffix does not tie this entry to its unsuffixed twin. sniper_rifle_shoot and
	 * sniper_rifle_shoot_2 are both registered, and either can be played on its own.
	 */
	public static final RegistryObject<SoundEvent> SNIPER_RIFLE_SHOOT_2 = REGISTRY.register("sniper_rifle_shoot_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_rifle_shoot_2")));
	public static final RegistryObject<SoundEvent> SNIPER_TRIGER_RELOAD = REGISTRY.register("sniper_triger_reload",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_triger_reload")));
	/**
	 * SoundEvent.m_262824_ is a static factory on SoundEvent that receives only the location.
	 * Every supplier passes nothing else, so all events in this class are built with the same
	 * settings and differ only in their ids.
	 */
	public static final RegistryObject<SoundEvent> GLOCK_SHOOT_SOUND = REGISTRY.register("glock_shoot_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glock_shoot_sound")));
	public static final RegistryObject<SoundEvent> GLOCK_RELOAD_SOUND = REGISTRY.register("glock_reload_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glock_reload_sound")));
	public static final RegistryObject<SoundEvent> GLOCK_SLIDE_CLOSE_SOUND = REGISTRY.register("glock_slide_close_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glock_slide_close_sound")));
	/**
	 * The register was created for ForgeRegistries.SOUND_EVENTS, so its generic type forces every
	 * supplier to return a SoundEvent. A lambda that returns anything else fails to compile rather
	 * than failing at runtime.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_BIG_SHOOT = REGISTRY.register("revolver_big_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_big_shoot")));
	public static final RegistryObject<SoundEvent> REVOLVER_SPIN = REGISTRY.register("revolver_spin",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_spin")));
	public static final RegistryObject<SoundEvent> REVOLVER_ALL_RELOAD_MIDDLE = REGISTRY.register("revolver_all_reload_middle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_all_reload_middle")));
	/**
	 * The namespace literal is repeated in every supplier instead of being read from REGISTRY. If
	 * the mod id changes, REGISTRY's argument and every one of these literals must change
	 * together. Otherwise events would carry locations in a namespace different from the one they
	 * are registered under.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_SPEED_LOADER = REGISTRY.register("revolver_speed_loader",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_speed_loader")));
	public static final RegistryObject<SoundEvent> CHARGED_PULSE_CANNON_RELOAD = REGISTRY.register("charged_pulse_cannon_reload",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "charged_pulse_cannon_reload")));
	public static final RegistryObject<SoundEvent> CHARGED_PULSE_CANNON_SHOOT = REGISTRY.register("charged_pulse_cannon_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "charged_pulse_cannon_shoot")));
	public static final RegistryObject<SoundEvent> PULSE_BATTERY_HEAL = REGISTRY.register("pulse_battery_heal",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pulse_battery_heal")));
	/**
	 * Entity sets such as these three are not attached to any entity here. This class only creates
	 * the events; assigning them to idle, walk or attack behaviour happens wherever the handles
	 * are read.
	 */
	public static final RegistryObject<SoundEvent> CRAB_CLAW_BITE = REGISTRY.register("crab_claw_bite",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "crab_claw_bite")));
	public static final RegistryObject<SoundEvent> CRAB_IDLE_SOUNDS = REGISTRY.register("crab_idle_sounds",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "crab_idle_sounds")));
	public static final RegistryObject<SoundEvent> CRAB_WALK = REGISTRY.register("crab_walk",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "crab_walk")));
	public static final RegistryObject<SoundEvent> BUBBLE_BOW_SHOOT = REGISTRY.register("bubble_bow_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bubble_bow_shoot")));
	/**
	 * The shotgun reload, shot and loading keys around here, together with loading_shell, are four
	 * separate entries. loading_shell has no item prefix at all, and a prefix is never required
	 * for a key to be valid.
	 */
	public static final RegistryObject<SoundEvent> PUMP_ACTION_SHOTGUN_RELOAD_SOUND = REGISTRY.register("pump_action_shotgun_reload_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pump_action_shotgun_reload_sound")));
	public static final RegistryObject<SoundEvent> PUMP_ACTION_SHOTGUN_SHOT_SOUND = REGISTRY.register("pump_action_shotgun_shot_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pump_action_shotgun_shot_sound")));
	public static final RegistryObject<SoundEvent> LOADING_SHELL = REGISTRY.register("loading_shell",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "loading_shell")));
	public static final RegistryObject<SoundEvent> PUMP_ACTION_SHOTGUN_LOADING = REGISTRY.register("pump_action_shotgun_loading",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pump_action_shotgun_loading")));
	/**
	 * The parry keys form a set whose numbers run from 2 through 6, plus parryremaster without a
	 * number. No parry key numbered 1 is registered. Code that builds a key from an index can
	 * therefore only use 2 to 6, and must reach the unnumbered entry through its own handle.
	 */
	public static final RegistryObject<SoundEvent> PARRY2REM = REGISTRY.register("parry2rem",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry2rem")));
	public static final RegistryObject<SoundEvent> PARRY3REMASTERD = REGISTRY.register("parry3remasterd",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry3remasterd")));
	public static final RegistryObject<SoundEvent> PARRY4REMASTER = REGISTRY.register("parry4remaster",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry4remaster")));
	public static final RegistryObject<SoundEvent> PARRY5REMASTERD = REGISTRY.register("parry5remasterd",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry5remasterd")));
	public static final RegistryObject<SoundEvent> PARRY6REMASTERD = REGISTRY.register("parry6remasterd",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry6remasterd")));
	public static final RegistryObject<SoundEvent> PARRYREMASTER = REGISTRY.register("parryremaster",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parryremaster")));
	/**
	 * The right and left guard events are two ids. Nothing here mirrors or pairs them, so each
	 * side is played through its own handle.
	 */
	public static final RegistryObject<SoundEvent> RIGHT_KATANA_GUARD = REGISTRY.register("right_katana_guard",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "right_katana_guard")));
	public static final RegistryObject<SoundEvent> LEFT_KATANA_GUARD = REGISTRY.register("left_katana_guard",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "left_katana_guard")));
	public static final RegistryObject<SoundEvent> DEATHBLOW = REGISTRY.register("deathblow",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "deathblow")));
	public static final RegistryObject<SoundEvent> HAMMER_SWING = REGISTRY.register("hammer_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hammer_swing")));
	/**
	 * This key and the gloves entry further down spell the same word the same way, but each string
	 * stands alone. Editing one changes only its own id.
	 */
	public static final RegistryObject<SoundEvent> HAMMER_EMPACT = REGISTRY.register("hammer_empact",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hammer_empact")));
	/**
	 * Four clam keys follow, and clam_prop_open further down is a fifth. clam_open and
	 * clam_prop_open differ by one word, which is enough to make distinct ids, so both can be
	 * registered without clashing.
	 */
	public static final RegistryObject<SoundEvent> CLAM_IDLE = REGISTRY.register("clam_idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_idle")));
	public static final RegistryObject<SoundEvent> CLAM_DEATH = REGISTRY.register("clam_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_death")));
	public static final RegistryObject<SoundEvent> CLAM_OPEN = REGISTRY.register("clam_open",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_open")));
	public static final RegistryObject<SoundEvent> CLAM_CLOSE = REGISTRY.register("clam_close",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_close")));
	public static final RegistryObject<SoundEvent> ELECTRIC_SPARKS = REGISTRY.register("electric_sparks",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "electric_sparks")));
	/**
	 * A key need not name an object at all. glitch_sound is as valid as any item-prefixed key,
	 * because only the path character rules and uniqueness apply.
	 */
	public static final RegistryObject<SoundEvent> GLITCH_SOUND = REGISTRY.register("glitch_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glitch_sound")));
	public static final RegistryObject<SoundEvent> ELECTRIC_SHOCK = REGISTRY.register("electric_shock",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "electric_shock")));
	/**
	 * The five possessed-knight events cover idle, attack, hurt, walk and death, but they are
	 * separate entries with no shared parent. Removing one leaves the rest registered, and any
	 * caller still reading the removed field would no longer compile.
	 */
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_IDLE = REGISTRY.register("possessed_knight_idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_idle")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_ATTACK = REGISTRY.register("possessed_knight_attack",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_attack")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_HURT = REGISTRY.register("possessed_knight_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_hurt")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_WALK = REGISTRY.register("possessed_knight_walk",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_walk")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_DEATH = REGISTRY.register("possessed_knight_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_death")));
	/**
	 * armor_guard_step here and tower_guard_step later are different strings, so they coexist.
	 * Likewise, guard_death and guard_stop below are independent despite their shared prefix.
	 */
	public static final RegistryObject<SoundEvent> ARMOR_GUARD_STEP = REGISTRY.register("armor_guard_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "armor_guard_step")));
	public static final RegistryObject<SoundEvent> GUARD_DEATH = REGISTRY.register("guard_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "guard_death")));
	public static final RegistryObject<SoundEvent> GUARD_STOP = REGISTRY.register("guard_stop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "guard_stop")));
	public static final RegistryObject<SoundEvent> GUARD_BASIC = REGISTRY.register("guard_basic",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "guard_basic")));
	public static final RegistryObject<SoundEvent> BLOOD_SPLATTER_SOUND = REGISTRY.register("blood_splatter_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blood_splatter_sound")));
	/**
	 * rock_rise here and rock_rising further down differ by a suffix, so they are separate ids. If
	 * two fields used the same string, the second register call would throw an
	 * IllegalArgumentException for a duplicate entry during class loading.
	 */
	public static final RegistryObject<SoundEvent> ROCK_RISE = REGISTRY.register("rock_rise",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_rise")));
	public static final RegistryObject<SoundEvent> HAMMER_SLAM = REGISTRY.register("hammer_slam",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hammer_slam")));
	public static final RegistryObject<SoundEvent> KATANA_SLASH = REGISTRY.register("katana_slash",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "katana_slash")));
	public static final RegistryObject<SoundEvent> FRYING_PAN_HIT_SOUND_EFFECT = REGISTRY.register("frying_pan_hit_sound_effect",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "frying_pan_hit_sound_effect")));
	/**
	 * Keys that share a prefix, such as this one and the whip and cut keys below, can sit anywhere
	 * in the file. Registration does not need related keys to be adjacent.
	 */
	public static final RegistryObject<SoundEvent> DELTA_HURT = REGISTRY.register("delta_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_hurt")));
	public static final RegistryObject<SoundEvent> TENNA_IDLE = REGISTRY.register("tenna_idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_idle")));
	public static final RegistryObject<SoundEvent> TENNA_DEATH = REGISTRY.register("tenna_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_death")));
	/**
	 * The numbered talk keys that start here run 1 through 6, then 8 and 9. This namespace has no
	 * key ending in 7, so a lookup built by appending 7 to the shared prefix would find no entry.
	 */
	public static final RegistryObject<SoundEvent> TENNA_TALK_1 = REGISTRY.register("tenna_talk_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_1")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_2 = REGISTRY.register("tenna_talk_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_2")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_3 = REGISTRY.register("tenna_talk_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_3")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_4 = REGISTRY.register("tenna_talk_4",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_4")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_5 = REGISTRY.register("tenna_talk_5",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_5")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_6 = REGISTRY.register("tenna_talk_6",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_6")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_8 = REGISTRY.register("tenna_talk_8",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_8")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_9 = REGISTRY.register("tenna_talk_9",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_9")));
	public static final RegistryObject<SoundEvent> TENNA_TV_TIME = REGISTRY.register("tenna_tv_time",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_tv_time")));
	public static final RegistryObject<SoundEvent> TENNA_CROWD_CHEER = REGISTRY.register("tenna_crowd_cheer",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_crowd_cheer")));
	public static final RegistryObject<SoundEvent> DELTA_WHIP_HARD = REGISTRY.register("delta_whip_hard",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_whip_hard")));
	public static final RegistryObject<SoundEvent> DELTA_KNIGHT_CUT = REGISTRY.register("delta_knight_cut",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_knight_cut")));
	public static final RegistryObject<SoundEvent> TENNA_CROWD_LAUGHTER_SINGLE = REGISTRY.register("tenna_crowd_laughter_single",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_crowd_laughter_single")));
	public static final RegistryObject<SoundEvent> TENNA_ENTER = REGISTRY.register("tenna_enter",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_enter")));
	public static final RegistryObject<SoundEvent> HERO_JUMP = REGISTRY.register("hero_jump",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_jump")));
	public static final RegistryObject<SoundEvent> HERO_DASH = REGISTRY.register("hero_dash",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_dash")));
	public static final RegistryObject<SoundEvent> HERO_BUTTERFLY_BLADE = REGISTRY.register("hero_butterfly_blade",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_butterfly_blade")));
	public static final RegistryObject<SoundEvent> NAILSMITHER_LANJOSTENJA = REGISTRY.register("nailsmither_lanjostenja",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "nailsmither_lanjostenja")));
	/**
	 * The prepare and impact keys are two events. There is no compound entry, so any delay between
	 * them is not expressed in this class.
	 */
	public static final RegistryObject<SoundEvent> HERO_QUAKE_SPELL_PREPARE = REGISTRY.register("hero_quake_spell_prepare",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_quake_spell_prepare")));
	public static final RegistryObject<SoundEvent> HERO_VOID_QUAKE_IMPACT = REGISTRY.register("hero_void_quake_impact",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_void_quake_impact")));
	/**
	 * enemy_damage names no particular subject, yet it registers exactly like the others. Generic
	 * wording does not make it a shared or default event for the registry.
	 */
	public static final RegistryObject<SoundEvent> ENEMY_DAMAGE = REGISTRY.register("enemy_damage",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "enemy_damage")));
	public static final RegistryObject<SoundEvent> MONKEY_IDLE = REGISTRY.register("monkey_idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "monkey_idle")));
	public static final RegistryObject<SoundEvent> MONKEY_HURT = REGISTRY.register("monkey_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "monkey_hurt")));
	public static final RegistryObject<SoundEvent> DARK_SOULS_PARRY = REGISTRY.register("dark_souls_parry",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "dark_souls_parry")));
	public static final RegistryObject<SoundEvent> BANDAGE_WRAPPING = REGISTRY.register("bandage_wrapping",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bandage_wrapping")));
	/**
	 * The three mace smash keys differ by ground, air and heavy. mace_smash_ground and
	 * mace_smash_ground_heavy share a prefix, which causes no clash because ids collide only when
	 * they match in full.
	 */
	public static final RegistryObject<SoundEvent> MACE_SMASH_GROUND = REGISTRY.register("mace_smash_ground",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_smash_ground")));
	public static final RegistryObject<SoundEvent> MACE_SMASH_AIR = REGISTRY.register("mace_smash_air",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_smash_air")));
	public static final RegistryObject<SoundEvent> MACE_SMASH_GROUND_HEAVY = REGISTRY.register("mace_smash_ground_heavy",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_smash_ground_heavy")));
	/**
	 * Four hook events follow, each registered independently. A hook action that makes several
	 * sounds has to read several handles.
	 */
	public static final RegistryObject<SoundEvent> HOOK_PULLED_SOUND = REGISTRY.register("hook_pulled_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_pulled_sound")));
	public static final RegistryObject<SoundEvent> HOOK_SHOOT_NAILED_SOUND = REGISTRY.register("hook_shoot_nailed_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_shoot_nailed_sound")));
	public static final RegistryObject<SoundEvent> HOOK_SHOOT_SOUND = REGISTRY.register("hook_shoot_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_shoot_sound")));
	public static final RegistryObject<SoundEvent> HOOK_SHOOT_UNTIDE_SOUND = REGISTRY.register("hook_shoot_untide_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_shoot_untide_sound")));
	public static final RegistryObject<SoundEvent> NORMAL_SWING = REGISTRY.register("normal_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "normal_swing")));
	/**
	 * The tink keys are numbered from 0, unlike most numbered sets here, which start at 1 or 2.
	 * With three entries, an index of 0, 1 or 2 lines up with tink_0, tink_1 and tink_2, while 3
	 * has no match.
	 */
	public static final RegistryObject<SoundEvent> TINK_0 = REGISTRY.register("tink_0",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tink_0")));
	public static final RegistryObject<SoundEvent> TINK_1 = REGISTRY.register("tink_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tink_1")));
	public static final RegistryObject<SoundEvent> TINK_2 = REGISTRY.register("tink_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tink_2")));
	/**
	 * rock_rising, rock_crash and rock_smash join rock_rise, which was registered earlier. The
	 * registry holds all four side by side, so choosing among them is left to each caller.
	 */
	public static final RegistryObject<SoundEvent> ROCK_RISING = REGISTRY.register("rock_rising",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_rising")));
	public static final RegistryObject<SoundEvent> ROCK_CRASH = REGISTRY.register("rock_crash",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_crash")));
	public static final RegistryObject<SoundEvent> ROCK_SMASH = REGISTRY.register("rock_smash",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_smash")));
	public static final RegistryObject<SoundEvent> PUFFERFISH_AHH = REGISTRY.register("pufferfish_ahh",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pufferfish_ahh")));
	public static final RegistryObject<SoundEvent> COPPER_GRAVITY_GLOVES_EMPACT = REGISTRY.register("copper_gravity_gloves_empact",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_gravity_gloves_empact")));
	/**
	 * A key ending in _loop does not make the sound repeat. Looping is a property of the sound
	 * instance that plays the event, not of the SoundEvent built here. The same holds for the
	 * drill and voice-noise loop keys further down.
	 */
	public static final RegistryObject<SoundEvent> CORRUPTED_BEACON_LOOP = REGISTRY.register("corrupted_beacon_loop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "corrupted_beacon_loop")));
	public static final RegistryObject<SoundEvent> MONSTROSITY_SHOOT = REGISTRY.register("monstrosity_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "monstrosity_shoot")));
	public static final RegistryObject<SoundEvent> CLAM_PROP_OPEN = REGISTRY.register("clam_prop_open",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_prop_open")));
	public static final RegistryObject<SoundEvent> BLOOD_HIT_FLESH = REGISTRY.register("blood_hit_flesh",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blood_hit_flesh")));
	public static final RegistryObject<SoundEvent> PARRYMANS_PARRY = REGISTRY.register("parrymans_parry",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parrymans_parry")));
	public static final RegistryObject<SoundEvent> TOWER_GUARD_STEP = REGISTRY.register("tower_guard_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tower_guard_step")));
	/**
	 * The break, place and step keys for the heavy core look like a block's sound set, but this
	 * class builds no block sound type. It only registers the three events for other code to
	 * combine.
	 */
	public static final RegistryObject<SoundEvent> HEAVY_CORE_BREAK = REGISTRY.register("heavy_core_break",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_core_break")));
	public static final RegistryObject<SoundEvent> HEAVY_CORE_PLACE = REGISTRY.register("heavy_core_place",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_core_place")));
	public static final RegistryObject<SoundEvent> HEAVY_CORE_STEP = REGISTRY.register("heavy_core_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_core_step")));
	public static final RegistryObject<SoundEvent> ROLLING = REGISTRY.register("rolling",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rolling")));
	/**
	 * The breeze keys, and the copper-golem and creaking keys later, use object names from the
	 * base game. Every id here lives in this mod's namespace, so
	 * the_mango_new_advent_mod:breeze_idle cannot clash with any entry in the minecraft namespace.
	 */
	public static final RegistryObject<SoundEvent> BREEZE_IDLE = REGISTRY.register("breeze_idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_idle")));
	public static final RegistryObject<SoundEvent> BREEZE_HURT = REGISTRY.register("breeze_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_hurt")));
	public static final RegistryObject<SoundEvent> BREEZE_DEATH = REGISTRY.register("breeze_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_death")));
	public static final RegistryObject<SoundEvent> BREEZE_CHARGE = REGISTRY.register("breeze_charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_charge")));
	public static final RegistryObject<SoundEvent> BREEZE_DEFLECT = REGISTRY.register("breeze_deflect",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_deflect")));
	public static final RegistryObject<SoundEvent> BREEZE_INHALE = REGISTRY.register("breeze_inhale",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_inhale")));
	public static final RegistryObject<SoundEvent> BREEZE_JUMP = REGISTRY.register("breeze_jump",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_jump")));
	public static final RegistryObject<SoundEvent> BREEZE_LAND = REGISTRY.register("breeze_land",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_land")));
	public static final RegistryObject<SoundEvent> BREEZE_SHOOT = REGISTRY.register("breeze_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_shoot")));
	public static final RegistryObject<SoundEvent> BREEZE_SLIDE = REGISTRY.register("breeze_slide",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_slide")));
	/**
	 * generic_wind_burst sits among the breeze keys but carries no breeze prefix. Its position in
	 * the file has no effect; only the string matters.
	 */
	public static final RegistryObject<SoundEvent> GENERIC_WIND_BURST = REGISTRY.register("generic_wind_burst",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "generic_wind_burst")));
	public static final RegistryObject<SoundEvent> SPEAR_GUARD_SWING = REGISTRY.register("spear_guard_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_guard_swing")));
	public static final RegistryObject<SoundEvent> THROW_DAGGER = REGISTRY.register("throw_dagger",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "throw_dagger")));
	public static final RegistryObject<SoundEvent> LARGE_SWOND_SWING = REGISTRY.register("large_swond_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "large_swond_swing")));
	public static final RegistryObject<SoundEvent> SPLAT = REGISTRY.register("splat",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "splat")));
	/**
	 * Short keys such as air_pump, coin_drop and coin_flip are valid with one underscore or none.
	 * A key only has to use the allowed character set and be unique within this register.
	 */
	public static final RegistryObject<SoundEvent> AIR_PUMP = REGISTRY.register("air_pump",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "air_pump")));
	public static final RegistryObject<SoundEvent> COIN_DROP = REGISTRY.register("coin_drop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "coin_drop")));
	public static final RegistryObject<SoundEvent> COIN_FLIP = REGISTRY.register("coin_flip",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "coin_flip")));
	public static final RegistryObject<SoundEvent> AXE_SWING = REGISTRY.register("axe_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "axe_swing")));
	/**
	 * axe_swing and axe_heavy_swing are two ids. The heavy variant is not derived from the light
	 * one, and each has its own supplier.
	 */
	public static final RegistryObject<SoundEvent> AXE_HEAVY_SWING = REGISTRY.register("axe_heavy_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "axe_heavy_swing")));
	public static final RegistryObject<SoundEvent> MARKSMAN_REVOLVER_RELOAD = REGISTRY.register("marksman_revolver_reload",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "marksman_revolver_reload")));
	public static final RegistryObject<SoundEvent> MARKSMAN_REVOLVER_SHOOT = REGISTRY.register("marksman_revolver_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "marksman_revolver_shoot")));
	public static final RegistryObject<SoundEvent> MISSILE_LAUNCH = REGISTRY.register("missile_launch",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "missile_launch")));
	public static final RegistryObject<SoundEvent> GLASS_SHATTERD = REGISTRY.register("glass_shatterd",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glass_shatterd")));
	/**
	 * glass_shatterd, glass_shatterd_2 and window_break are three independent ids. The _2 entry
	 * exists alongside its base, and neither replaces the other.
	 */
	public static final RegistryObject<SoundEvent> GLASS_SHATTERD_2 = REGISTRY.register("glass_shatterd_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glass_shatterd_2")));
	public static final RegistryObject<SoundEvent> WINDOW_BREAK = REGISTRY.register("window_break",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "window_break")));
	public static final RegistryObject<SoundEvent> SWORD_SLASH = REGISTRY.register("sword_slash",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sword_slash")));
	public static final RegistryObject<SoundEvent> CLAYMORE_STAB = REGISTRY.register("claymore_stab",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "claymore_stab")));
	public static final RegistryObject<SoundEvent> MACE_SLASHS = REGISTRY.register("mace_slashs",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_slashs")));
	/**
	 * A combo key is still one event, not a chain. If a combo is made of several sounds, each one
	 * needs its own entry here.
	 */
	public static final RegistryObject<SoundEvent> BACKSTABBER_COMBO = REGISTRY.register("backstabber_combo",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "backstabber_combo")));
	public static final RegistryObject<SoundEvent> KING_BELL = REGISTRY.register("king_bell",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "king_bell")));
	/**
	 * The nine copper-golem keys name states such as dropping an item or having no item. Each
	 * state is its own id and the registry keeps no relation among them, so choosing one per
	 * situation belongs to the code that plays it.
	 */
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_DEATH = REGISTRY.register("copper_golem_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_death")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_HURT = REGISTRY.register("copper_golem_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_hurt")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_SPIN = REGISTRY.register("copper_golem_spin",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_spin")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_STEP = REGISTRY.register("copper_golem_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_step")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_ITEM_DROP = REGISTRY.register("copper_golem_item_drop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_item_drop")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_ITEM_NO_DROP = REGISTRY.register("copper_golem_item_no_drop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_item_no_drop")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_NO_ITEM_GET = REGISTRY.register("copper_golem_no_item_get",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_no_item_get")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_NO_ITEM_NO_GET = REGISTRY.register("copper_golem_no_item_no_get",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_no_item_no_get")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_SPAWN = REGISTRY.register("copper_golem_spawn",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_spawn")));
	/**
	 * The chest open, close and break events are registered like every other sound. This class
	 * ties them to no block or block entity.
	 */
	public static final RegistryObject<SoundEvent> COPPER_CHEST_OPEN = REGISTRY.register("copper_chest_open",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_open")));
	public static final RegistryObject<SoundEvent> COPPER_CHEST_CLOSE = REGISTRY.register("copper_chest_close",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_close")));
	public static final RegistryObject<SoundEvent> COPPER_CHEST_BREAK = REGISTRY.register("copper_chest_break",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_break")));
	public static final RegistryObject<SoundEvent> GOAT_SCREAM = REGISTRY.register("goat_scream",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "goat_scream")));
	/**
	 * The sprinkler entry splits the planter keys in the middle. Registration keeps no grouping,
	 * so the interruption affects nothing.
	 */
	public static final RegistryObject<SoundEvent> PLANTER_IDLE = REGISTRY.register("planter_idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_idle")));
	public static final RegistryObject<SoundEvent> PLANTER_DEATH = REGISTRY.register("planter_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_death")));
	public static final RegistryObject<SoundEvent> PLANTER_WALK = REGISTRY.register("planter_walk",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_walk")));
	public static final RegistryObject<SoundEvent> SPRINKLER = REGISTRY.register("sprinkler",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sprinkler")));
	public static final RegistryObject<SoundEvent> PLANTER_HURT = REGISTRY.register("planter_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_hurt")));
	/**
	 * The spear attack keys are queued in descending order, 3, 2, 1, while the hit keys go 1, 2,
	 * 3. Queue order does not matter to lookups, which go by exact id.
	 */
	public static final RegistryObject<SoundEvent> SPEAR_ATTACK3 = REGISTRY.register("spear_attack3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_attack3")));
	public static final RegistryObject<SoundEvent> SPEAR_ATTACK2 = REGISTRY.register("spear_attack2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_attack2")));
	public static final RegistryObject<SoundEvent> SPEAR_ATTACK1 = REGISTRY.register("spear_attack1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_attack1")));
	public static final RegistryObject<SoundEvent> SPEAR_HIT1 = REGISTRY.register("spear_hit1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_hit1")));
	public static final RegistryObject<SoundEvent> SPEAR_HIT2 = REGISTRY.register("spear_hit2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_hit2")));
	public static final RegistryObject<SoundEvent> SPEAR_HIT3 = REGISTRY.register("spear_hit3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_hit3")));
	/**
	 * The wood spear keys mirror the plain spear keys with a wood_ infix, giving a second full set
	 * of six attack and hit ids plus a use id. spear_use and spear_wood_use are distinct entries.
	 */
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_ATTACK1 = REGISTRY.register("spear_wood_attack1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_attack1")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_ATTACK2 = REGISTRY.register("spear_wood_attack2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_attack2")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_ATTACK3 = REGISTRY.register("spear_wood_attack3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_attack3")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_HIT1 = REGISTRY.register("spear_wood_hit1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_hit1")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_HIT2 = REGISTRY.register("spear_wood_hit2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_hit2")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_HIT3 = REGISTRY.register("spear_wood_hit3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_hit3")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_USE = REGISTRY.register("spear_wood_use",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_use")));
	public static final RegistryObject<SoundEvent> SPEAR_USE = REGISTRY.register("spear_use",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_use")));
	public static final RegistryObject<SoundEvent> WHIP_SWEEP = REGISTRY.register("whip_sweep",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "whip_sweep")));
	/**
	 * drill_on, drill_loop and drill_stop are three separate events. Any start, repeat and stop
	 * sequence between them is driven from outside this class, since the register stores each one
	 * on its own.
	 */
	public static final RegistryObject<SoundEvent> DRILL_ON = REGISTRY.register("drill_on",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "drill_on")));
	public static final RegistryObject<SoundEvent> DRILL_LOOP = REGISTRY.register("drill_loop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "drill_loop")));
	public static final RegistryObject<SoundEvent> DRILL_STOP = REGISTRY.register("drill_stop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "drill_stop")));
	public static final RegistryObject<SoundEvent> RADIATION = REGISTRY.register("radiation",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "radiation")));
	/**
	 * Like the heavy-core keys earlier, the sulfur place, hit, step and break keys are only
	 * events. Combining them into a block sound set is not done here.
	 */
	public static final RegistryObject<SoundEvent> SULFUR_PLACE = REGISTRY.register("sulfur_place",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_place")));
	public static final RegistryObject<SoundEvent> SULFUR_HIT = REGISTRY.register("sulfur_hit",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_hit")));
	public static final RegistryObject<SoundEvent> SULFUR_STEP = REGISTRY.register("sulfur_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_step")));
	public static final RegistryObject<SoundEvent> SULFUR_BREAK = REGISTRY.register("sulfur_break",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_break")));
	/**
	 * The creaking and creaking-heart keys make up sixteen entries, each queued separately.
	 * Removing any one changes the set of ids by exactly one entry and leaves the rest untouched.
	 */
	public static final RegistryObject<SoundEvent> CREAKING_IDLE = REGISTRY.register("creaking_idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_idle")));
	public static final RegistryObject<SoundEvent> CREAKING_STEP = REGISTRY.register("creaking_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_step")));
	public static final RegistryObject<SoundEvent> CREAKING_DEATH = REGISTRY.register("creaking_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_death")));
	public static final RegistryObject<SoundEvent> CREAKING_ATTACK = REGISTRY.register("creaking_attack",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_attack")));
	public static final RegistryObject<SoundEvent> CREAKING_SWAY = REGISTRY.register("creaking_sway",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_sway")));
	public static final RegistryObject<SoundEvent> CREAKING_SPAWN = REGISTRY.register("creaking_spawn",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_spawn")));
	/**
	 * creaking_freeze and creaking_unfreeze, like creaking_activate and creaking_deactivate, are
	 * opposite pairs registered as four plain ids. The registry does not know they are opposites.
	 */
	public static final RegistryObject<SoundEvent> CREAKING_FREEZE = REGISTRY.register("creaking_freeze",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_freeze")));
	public static final RegistryObject<SoundEvent> CREAKING_UNFREEZE = REGISTRY.register("creaking_unfreeze",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_unfreeze")));
	public static final RegistryObject<SoundEvent> CREAKING_DEACTIVATE = REGISTRY.register("creaking_deactivate",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_deactivate")));
	public static final RegistryObject<SoundEvent> CREAKING_ACTIVATE = REGISTRY.register("creaking_activate",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_activate")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_BREAK = REGISTRY.register("creaking_heart_break",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_break")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_FALL = REGISTRY.register("creaking_heart_fall",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_fall")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_HIT = REGISTRY.register("creaking_heart_hit",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_hit")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_SPAWNMOB = REGISTRY.register("creaking_heart_spawnmob",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_spawnmob")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_STEP = REGISTRY.register("creaking_heart_step",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_step")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_TRAIL = REGISTRY.register("creaking_heart_trail",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_trail")));
	/**
	 * The three medigun keys and the two crit-charge keys are state-change sounds registered as
	 * ordinary events. weapon_crit_charged_on and weapon_crit_charged_off are separate ids, and
	 * callers choose between them.
	 */
	public static final RegistryObject<SoundEvent> MEDIGUN_CHARGED = REGISTRY.register("medigun_charged",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "medigun_charged")));
	public static final RegistryObject<SoundEvent> MEDIGUN_HEAL = REGISTRY.register("medigun_heal",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "medigun_heal")));
	public static final RegistryObject<SoundEvent> MEDIGUN_HEAL_DETACH = REGISTRY.register("medigun_heal_detach",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "medigun_heal_detach")));
	public static final RegistryObject<SoundEvent> WEAPON_CRIT_CHARGED_OFF = REGISTRY.register("weapon_crit_charged_off",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "weapon_crit_charged_off")));
	public static final RegistryObject<SoundEvent> WEAPON_CRIT_CHARGED_ON = REGISTRY.register("weapon_crit_charged_on",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "weapon_crit_charged_on")));
	public static final RegistryObject<SoundEvent> I_AM_FULLY_CHARGED = REGISTRY.register("i_am_fully_charged",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "i_am_fully_charged")));
	/**
	 * The voice-noise keys numbered 1 to 3 are contiguous, so an index from 1 to 3 maps onto them
	 * directly. The fourth key shares the prefix but can be reached only through its own handle.
	 */
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_1 = REGISTRY.register("flowery_voicenoise_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_1")));
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_2 = REGISTRY.register("flowery_voicenoise_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_2")));
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_3 = REGISTRY.register("flowery_voicenoise_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_3")));
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_LOOP = REGISTRY.register("flowery_voicenoise_loop",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_loop")));
	/**
	 * The namespace makes short generic keys such as click, close, hover and page unique. The id
	 * is the_mango_new_advent_mod:click rather than a bare click, so identical paths registered by
	 * the game or by other mods stay separate.
	 */
	public static final RegistryObject<SoundEvent> CLICK = REGISTRY.register("click",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "click")));
	public static final RegistryObject<SoundEvent> CLOSE = REGISTRY.register("close",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "close")));
	public static final RegistryObject<SoundEvent> HOVER = REGISTRY.register("hover",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hover")));
	public static final RegistryObject<SoundEvent> PAGE = REGISTRY.register("page",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "page")));
	/**
	 * type_1 to type_3 are numbered from 1 with no gap. A random choice that yields 0, 1 or 2
	 * therefore maps onto suffixes 1, 2 and 3 only after adding one.
	 */
	public static final RegistryObject<SoundEvent> TYPE_1 = REGISTRY.register("type_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "type_1")));
	public static final RegistryObject<SoundEvent> TYPE_2 = REGISTRY.register("type_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "type_2")));
	public static final RegistryObject<SoundEvent> TYPE_3 = REGISTRY.register("type_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "type_3")));
	public static final RegistryObject<SoundEvent> DELTA_DEFEATRUN = REGISTRY.register("delta_defeatrun",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_defeatrun")));
	/**
	 * This statement is wrapped over three lines because the key is long. It registers exactly
	 * like every other entry, with the same string in the key and in the location.
	 */
	public static final RegistryObject<SoundEvent> FLOWERY_SORRY_TO_KEEP_YOU_WAITING = REGISTRY
			.register("flowery_sorry_to_keep_you_waiting", () -> SoundEvent
					.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_sorry_to_keep_you_waiting")));
	public static final RegistryObject<SoundEvent> BLOOD_SCATTER = REGISTRY.register("blood_scatter",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blood_scatter")));
	public static final RegistryObject<SoundEvent> PUNCH_PROJECTILE = REGISTRY.register("punch_projectile",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "punch_projectile")));
	public static final RegistryObject<SoundEvent> SLIDING = REGISTRY.register("sliding",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sliding")));
	/**
	 * bullet_casing_bounce and the keys around it share no prefix with the weapon sounds near the
	 * top of the file. Related sounds do not need to be named or placed together.
	 */
	public static final RegistryObject<SoundEvent> BULLET_CASING_BOUNCE = REGISTRY.register("bullet_casing_bounce",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bullet_casing_bounce")));
	public static final RegistryObject<SoundEvent> YA_HOO = REGISTRY.register("ya_hoo",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ya_hoo")));
	public static final RegistryObject<SoundEvent> MARIO_HURT = REGISTRY.register("mario_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mario_hurt")));
	public static final RegistryObject<SoundEvent> NIGHTREIGN_DEAD = REGISTRY.register("nightreign_dead",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "nightreign_dead")));
	/**
	 * resurrection has an unnumbered base plus resurrection_1 and resurrection_2, three ids in
	 * all. The base key is not an alias for either numbered one.
	 */
	public static final RegistryObject<SoundEvent> RESURRECTION = REGISTRY.register("resurrection",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "resurrection")));
	public static final RegistryObject<SoundEvent> RESURRECTION_1 = REGISTRY.register("resurrection_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "resurrection_1")));
	public static final RegistryObject<SoundEvent> RESURRECTION_2 = REGISTRY.register("resurrection_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "resurrection_2")));
	public static final RegistryObject<SoundEvent> ELDEN_DEATH = REGISTRY.register("elden_death",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "elden_death")));
	/**
	 * This is the last entry, and the class body closes right after it. A new sound goes in as
	 * another field below REGISTRY, with a key not yet used here and the same key repeated in its
	 * supplier's location.
	 */
	public static final RegistryObject<SoundEvent> WARP_PAINTING = REGISTRY.register("warp_painting",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "warp_painting")));
}
