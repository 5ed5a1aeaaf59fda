/*
 * Supplies the text shown by the quest NPC client screens. tr turns a translation key and optional
 * arguments into a displayable Component, resolve turns a stored configuration value into one, and
 * format fills a template with arguments. On every call, tr first checks whether a marker resource
 * can be reached through the client. Only when it can does tr try the loaded language data, and it
 * keeps that result only if it differs from the key. Otherwise tr looks the key up in the built-in
 * English table, falls back to the key itself, and formats it. resolve passes values prefixed with
 * "@" through tr and shows any other non-blank value as literal text.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Static-only helper with package-private visibility, so only the screen classes in this package
 * can call it. The class is final and its constructor is private, so it can never be instantiated
 * or subclassed.
 */
final class ClientTranslations {
    /**
     * Built-in English text, keyed by translation key. It is used whenever the language path is
     * skipped or does not resolve a key. Map.ofEntries builds an unmodifiable map and throws
     * during class initialization if any key appears twice or any key or value is null, so a
     * duplicated key breaks every use of this class. Values are String.format templates: %s is a
     * placeholder and %% gives a literal percent sign. For example, "Hold to claim %s%%" with the
     * argument 40 gives "Hold to claim 40%". The range entry "%s–%s / %s" with 1, 10 and 42 gives
     * "1–10 / 42". Extra arguments are ignored by String.format, while missing ones are handled in
     * format below.
     */
    private static final Map<String, String> ENGLISH = Map.ofEntries(
            Map.entry("gui.the_mango_new_advent_mod.common.cancel", "Cancel"),
            Map.entry("gui.the_mango_new_advent_mod.common.save", "Save"),
            Map.entry("gui.the_mango_new_advent_mod.common.confirm", "Confirm"),
            Map.entry("gui.the_mango_new_advent_mod.common.delete", "Delete"),
            Map.entry("gui.the_mango_new_advent_mod.common.use", "Use"),
            Map.entry("gui.the_mango_new_advent_mod.common.back", "Back"),
            Map.entry("gui.the_mango_new_advent_mod.common.next", "Next"),
            Map.entry("gui.the_mango_new_advent_mod.common.browse", "Browse"),
            Map.entry("gui.the_mango_new_advent_mod.common.add", "Add"),
            Map.entry("gui.the_mango_new_advent_mod.common.pick", "Pick"),
            Map.entry("gui.the_mango_new_advent_mod.common.apply", "Apply"),
            Map.entry("gui.the_mango_new_advent_mod.common.range", "%s\u2013%s / %s"),
            Map.entry("gui.the_mango_new_advent_mod.common.close", "Close"),
            Map.entry("gui.the_mango_new_advent_mod.common.dismiss", "ESC  Dismiss"),

            Map.entry("gui.the_mango_new_advent_mod.entity_picker.title", "NPC Editor"),
            Map.entry("gui.the_mango_new_advent_mod.entity_picker.subtitle", "Select a GeckoLib entity"),
            Map.entry("gui.the_mango_new_advent_mod.entity_picker.search", "Entity search"),
            Map.entry("gui.the_mango_new_advent_mod.entity_picker.search_hint", "Search entity name or registry ID"),
            Map.entry("gui.the_mango_new_advent_mod.entity_picker.empty", "No compatible GeckoLib living entities were detected."),
            Map.entry("gui.the_mango_new_advent_mod.entity_picker.no_results", "No entity matches the current search."),
            Map.entry("gui.the_mango_new_advent_mod.entity_picker.footer", "Mouse wheel: Scroll  •  Click: Edit  •  ESC: Close"),

            Map.entry("gui.the_mango_new_advent_mod.editor.title", "NPC QUEST EDITOR"),
            Map.entry("gui.the_mango_new_advent_mod.editor.enabled", "System: Enabled"),
            Map.entry("gui.the_mango_new_advent_mod.editor.disabled", "System: Disabled"),
            Map.entry("gui.the_mango_new_advent_mod.editor.tab.basic", "Basic"),
            Map.entry("gui.the_mango_new_advent_mod.editor.tab.dialogue", "Dialogue"),
            Map.entry("gui.the_mango_new_advent_mod.editor.tab.animation", "Animation"),
            Map.entry("gui.the_mango_new_advent_mod.editor.tab.quests", "Quests"),
            Map.entry("gui.the_mango_new_advent_mod.editor.tab.reputation", "Reputation"),
            Map.entry("gui.the_mango_new_advent_mod.editor.tab.sounds", "Sounds"),
            Map.entry("gui.the_mango_new_advent_mod.editor.section.general", "GENERAL"),
            Map.entry("gui.the_mango_new_advent_mod.editor.section.opening_dialogue", "OPENING DIALOGUE"),
            Map.entry("gui.the_mango_new_advent_mod.editor.section.animation", "GECKOLIB ANIMATION"),
            Map.entry("gui.the_mango_new_advent_mod.editor.section.quests", "QUEST DEFINITIONS"),
            Map.entry("gui.the_mango_new_advent_mod.editor.section.reputation", "REPUTATION"),
            Map.entry("gui.the_mango_new_advent_mod.editor.section.sounds", "SOUND CUES"),
            Map.entry("gui.the_mango_new_advent_mod.editor.label.display_name", "Display Name"),
            Map.entry("gui.the_mango_new_advent_mod.editor.label.subtitle", "Subtitle"),
            Map.entry("gui.the_mango_new_advent_mod.editor.label.npc_description", "NPC Description"),
            Map.entry("gui.the_mango_new_advent_mod.editor.label.dialogue_mode", "Display Mode"),
            Map.entry("gui.the_mango_new_advent_mod.editor.label.completed_rank_name", "Completed Rank Name"),
            Map.entry("gui.the_mango_new_advent_mod.editor.dialogue_mode", "Opening Dialogue: %s"),
            Map.entry("gui.the_mango_new_advent_mod.editor.dialogue_mode.once", "Once per player"),
            Map.entry("gui.the_mango_new_advent_mod.editor.dialogue_mode.always", "Every interaction"),
            Map.entry("gui.the_mango_new_advent_mod.editor.dialogue_mode.disabled", "Disabled"),
            Map.entry("gui.the_mango_new_advent_mod.editor.reputation.enabled", "Reputation: Enabled"),
            Map.entry("gui.the_mango_new_advent_mod.editor.reputation.disabled", "Reputation: Disabled"),
            Map.entry("gui.the_mango_new_advent_mod.editor.label.faction_mark", "Faction Mark"),
            Map.entry("gui.the_mango_new_advent_mod.editor.label.rank_names", "Reset Rank Names 1–4"),
            Map.entry("gui.the_mango_new_advent_mod.editor.stage_reward", "Stage %s reward"),
            Map.entry("gui.the_mango_new_advent_mod.editor.final_stage_reward", "Final stage reward / reputation reset"),
            Map.entry("gui.the_mango_new_advent_mod.editor.sound.open", "Open"),
            Map.entry("gui.the_mango_new_advent_mod.editor.sound.accept", "Accept"),
            Map.entry("gui.the_mango_new_advent_mod.editor.sound.complete", "Complete"),
            Map.entry("gui.the_mango_new_advent_mod.editor.sound.reroll", "Reroll"),
            Map.entry("gui.the_mango_new_advent_mod.editor.sound.reset", "Reset"),
            Map.entry("gui.the_mango_new_advent_mod.editor.sound.error", "Error"),
            Map.entry("gui.the_mango_new_advent_mod.editor.quest.none", "No quests are configured. Select New Quest to create one."),
            Map.entry("gui.the_mango_new_advent_mod.editor.quest.delete", "Delete"),
            Map.entry("gui.the_mango_new_advent_mod.editor.quest.duplicate", "Duplicate"),
            Map.entry("gui.the_mango_new_advent_mod.editor.quest.edit", "Edit"),
            Map.entry("gui.the_mango_new_advent_mod.editor.quest.new", "New Quest"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.display_name", "NPC display name"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.subtitle", "NPC role or subtitle"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.npc_description", "Short NPC description"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.dialogue", "Opening dialogue. Separate pages with ||"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.controller", "Animation controller"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.idle_triggers", "Idle triggers, comma-separated"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.idle_min", "Minimum idle interval (ticks)"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.idle_max", "Maximum idle interval (ticks)"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.accept_animation", "Quest accept trigger"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.talk_animation", "Dialogue trigger"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.reset_animation", "Reputation reset trigger"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.sound_id", "Sound event ID"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.volume", "Volume"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.pitch", "Pitch"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.max_rank", "Maximum rank"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.points_per_rank", "Points per rank"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.max_resets", "Maximum resets (0–4)"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.reroll_item", "Reroll cost item registry ID"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.reroll_count", "Reroll item cost"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.reroll_hold", "Reroll hold duration in ticks"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.faction_mark", "Faction mark item registry ID"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.rank_name_1", "Rank name after 0 resets"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.rank_name_2", "Rank name after 1 reset"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.rank_name_3", "Rank name after 2 resets"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.rank_name_4", "Rank name after 3 resets"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.completed_rank_name", "Rank name after all resets"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.stage_reward", "Stage reward: TYPE:target_id:amount"),
            Map.entry("gui.the_mango_new_advent_mod.editor.hint.reset_reward", "Reset rewards"),
            Map.entry("gui.the_mango_new_advent_mod.editor.help.basic", "These values are displayed in the NPC interaction screen. The configuration is stored per entity type in the current world."),
            Map.entry("gui.the_mango_new_advent_mod.editor.help.dialogue", "Separate dialogue pages with ||. Opening dialogue is shown before the quest interface becomes interactive."),
            Map.entry("gui.the_mango_new_advent_mod.editor.help.animation", "Use GeckoLib trigger names registered on the selected controller. Idle triggers are comma-separated and chosen randomly."),
            Map.entry("gui.the_mango_new_advent_mod.editor.help.reset_rewards", "Format: TYPE:target_id:amount;TYPE:target_id:amount. Supported types: ITEM, EXPERIENCE, MAX_HEALTH."),

            Map.entry("gui.the_mango_new_advent_mod.animation_picker.title", "Animation Browser"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.subtitle", "Animations linked to the selected GeckoLib entity"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.search_hint", "Search animation name or file"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.empty", "No animation JSON linked to this selected entity was found."),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.auto", "Auto"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.duration_ticks", "Duration: %s ticks%s"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.duration_auto", "Duration: automatic"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.loop_suffix", " / loop"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.asset_count", "%s geo files / %s animations"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.ticks_short", "%s ticks%s"),
            Map.entry("gui.the_mango_new_advent_mod.animation_picker.geo_count", "Geo files: %s"),

            Map.entry("gui.the_mango_new_advent_mod.sound_picker.title", "SELECT SOUND"),
            Map.entry("gui.the_mango_new_advent_mod.sound_picker.subtitle", "Registered SoundEvents"),
            Map.entry("gui.the_mango_new_advent_mod.sound_picker.search", "Sound search"),
            Map.entry("gui.the_mango_new_advent_mod.sound_picker.search_hint", "Example: minecraft:entity.player.levelup"),
            Map.entry("gui.the_mango_new_advent_mod.sound_picker.results", "%s results"),

            Map.entry("gui.the_mango_new_advent_mod.quest.reputation", "REPUTATION"),
            Map.entry("gui.the_mango_new_advent_mod.quest.none", "No quests are currently available."),
            Map.entry("gui.the_mango_new_advent_mod.quest.available", "Available"),
            Map.entry("gui.the_mango_new_advent_mod.quest.locked", "Locked"),
            Map.entry("gui.the_mango_new_advent_mod.quest.in_progress", "In Progress"),
            Map.entry("gui.the_mango_new_advent_mod.quest.completed", "Completed"),
            Map.entry("gui.the_mango_new_advent_mod.quest.ready", "Ready"),
            Map.entry("gui.the_mango_new_advent_mod.quest.active_assignment", "ACTIVE ASSIGNMENT"),
            Map.entry("gui.the_mango_new_advent_mod.quest.accept", "Acquire"),
            Map.entry("gui.the_mango_new_advent_mod.quest.claim", "Claim Reward"),
            Map.entry("gui.the_mango_new_advent_mod.quest.hold_claim", "Hold to claim %s%%"),
            Map.entry("gui.the_mango_new_advent_mod.quest.hold_to_claim", "Hold to claim"),
            Map.entry("gui.the_mango_new_advent_mod.quest.claimed", "Claimed"),
            Map.entry("gui.the_mango_new_advent_mod.quest.objectives", "OBJECTIVES"),
            Map.entry("gui.the_mango_new_advent_mod.quest.rewards", "REWARDS"),
            Map.entry("gui.the_mango_new_advent_mod.quest.no_conditions", "No objectives"),
            Map.entry("gui.the_mango_new_advent_mod.quest.condition_line", "%s  %s  %s/%s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reputation_quests", "QUESTS"),
            Map.entry("gui.the_mango_new_advent_mod.quest.no_reward_configured", "No reward configured"),
            Map.entry("gui.the_mango_new_advent_mod.quest.rank", "RANK %s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.stage", "Stage %s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.rank_stage", "Rank %s / %s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.resets", "RESETS %s / %s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reset_hold", "Hold to Reset  %s%%"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reset_locked", "Complete the Rank"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reset_max", "Maximum Resets Reached"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reroll_button", "Hold to refresh  •  %sx %s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reroll_hint", "Hold right click to reroll (%sx %s)"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reroll_cost", "Cost: %s x%s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.final_reward", "Final Reward"),
            Map.entry("gui.the_mango_new_advent_mod.quest.stage_reward", "Stage Reward"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reputation_bonus", "Reputation +%s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.max_health_reward", "Max health +%s"),
            Map.entry("gui.the_mango_new_advent_mod.quest.reroll", "Hold to reroll %s%%"),
            Map.entry("gui.the_mango_new_advent_mod.quest.click_accept", "Click to acquire"),
            Map.entry("gui.the_mango_new_advent_mod.quest.click_claim", "Click to claim reward"),
            Map.entry("gui.the_mango_new_advent_mod.quest.dialogue_continue", "Continue"),
            Map.entry("gui.the_mango_new_advent_mod.quest.completion_fallback", "The assignment is complete. Your reward has been delivered."),

            Map.entry("message.the_mango_new_advent_mod.editor.saving", "Saving configuration…"),
            Map.entry("message.the_mango_new_advent_mod.editor.saved", "Configuration saved."),
            Map.entry("message.the_mango_new_advent_mod.quest.accepted", "Quest acquired."),
            Map.entry("message.the_mango_new_advent_mod.quest.completed", "Quest complete. Rewards delivered."),
            Map.entry("message.the_mango_new_advent_mod.quest.accept_first", "Accept this quest before claiming its reward."),
            Map.entry("message.the_mango_new_advent_mod.quest.conditions_incomplete", "The objectives are not complete yet."),
            Map.entry("message.the_mango_new_advent_mod.quest.already_completed", "This quest has already been completed."),
            Map.entry("message.the_mango_new_advent_mod.quest.rerolled", "Quest rerolled."),
            Map.entry("message.the_mango_new_advent_mod.quest.reroll_none", "No other quest is available."),
            Map.entry("message.the_mango_new_advent_mod.quest.reroll_missing", "You do not have the required reroll item."),
            Map.entry("message.the_mango_new_advent_mod.quest.donation_missing", "You do not have enough items to donate."),
            Map.entry("message.the_mango_new_advent_mod.reputation.reward_locked", "This reputation reward is still locked."),
            Map.entry("message.the_mango_new_advent_mod.reputation.reward_claimed_now", "Reputation reward claimed."),
            Map.entry("message.the_mango_new_advent_mod.reputation.reward_claimed", "This reputation reward was already claimed."),
            Map.entry("message.the_mango_new_advent_mod.reputation.rank_required", "Reach the maximum reputation rank first."),
            Map.entry("message.the_mango_new_advent_mod.reputation.reset_complete", "Reputation reset complete. Special reward delivered."),
            Map.entry("message.the_mango_new_advent_mod.reputation.reset_limit", "No more reputation resets are available."),

            Map.entry("gui.the_mango_new_advent_mod.quest_editor.title", "QUEST EDITOR"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.navigation", "QUEST DATA"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.section.details", "QUEST DETAILS"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.section.conditions", "OBJECTIVES"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.section.rewards", "REWARDS"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.section.completion", "COMPLETION"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.tab.details", "Details"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.tab.conditions", "Objectives"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.tab.rewards", "Rewards"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.tab.completion", "Completion"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.id", "QUEST ID"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.title", "QUEST TITLE"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.description", "DESCRIPTION"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.id_title_reputation", "QUEST ID  /  TITLE  /  REPUTATION"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.reputation_reward", "REPUTATION REWARD"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.condition_type", "CONDITION TYPE"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.reward_type", "REWARD TYPE"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.target", "TARGET ID"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.amount", "AMOUNT"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.reward_amount", "AMOUNT"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.completion_dialogue", "COMPLETION DIALOGUE"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.completion_animation", "ANIMATION TRIGGER"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.label.kill_drop", "OPTIONAL KILL DROP"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.id", "Unique quest ID"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.title", "Quest title"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.description", "Quest description"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.reputation", "Reputation points"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.completion_dialogue", "Completion dialogue. Separate pages with ||"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.completion_animation", "Completion animation trigger"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.kill_drop", "Optional kill-progress drop item ID"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.drop_count", "Drop count"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.repeatable", "Repeatable"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.single_completion", "Single Completion"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.completion_dialogue_on", "Completion Dialogue: On"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.completion_dialogue_off", "Completion Dialogue: Off"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.condition_target", "Item, entity, effect, or action registry ID"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.amount", "Required amount"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.reward_target", "Reward item ID; blank for XP or health"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.hint.reward_amount", "Reward amount"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.rarity", "Rarity: %s"),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.help.details", "Quest ID must be unique. Reputation Reward is the reputation granted when the player completes and claims this quest; the default 25 means +25 reputation."),
            Map.entry("gui.the_mango_new_advent_mod.quest_editor.help.completion", "Separate dialogue pages with ||. Browse selects and previews an animation from the currently selected NPC only; it plays when this quest is completed."),

            Map.entry("questnpc.sample.title", "Threat in the Night"),
            Map.entry("questnpc.sample.description", "Defeat 3 zombies."),
            Map.entry("questnpc.sample.dialogue.1", "Welcome. I have work for you."),
            Map.entry("questnpc.sample.dialogue.2", "Complete the assignment to earn rewards and reputation."),
            Map.entry("questnpc.sample.complete", "Good work. The settlement is safer because of you."),
            Map.entry("questnpc.sample.npc_name", "Mango Guild Steward"),
            Map.entry("questnpc.sample.npc_subtitle", "Quest Coordinator"),
            Map.entry("questnpc.sample2.title", "Bone Patrol"),
            Map.entry("questnpc.sample2.description", "Defeat 4 skeletons."),
            Map.entry("questnpc.sample3.title", "Supply Request"),
            Map.entry("questnpc.sample3.description", "Carry 8 loaves of bread."),
            Map.entry("questnpc.sample4.title", "Web Clearance"),
            Map.entry("questnpc.sample4.description", "Defeat 5 spiders."),
            Map.entry("questnpc.sample5.title", "Powder Hazard"),
            Map.entry("questnpc.sample5.description", "Defeat 3 creepers."),
            Map.entry("questnpc.sample6.title", "Forge Supply"),
            Map.entry("questnpc.sample6.description", "Carry 12 iron ingots."),
            Map.entry("questnpc.condition.kill_entity", "Defeat Entity"),
            Map.entry("questnpc.condition.item_possess", "Possess Item"),
            Map.entry("questnpc.condition.item_donate", "Donate Item"),
            Map.entry("questnpc.condition.effect_active", "Active Effect"),
            Map.entry("questnpc.condition.action", "Action"),
            Map.entry("questnpc.reward.item", "Item"),
            Map.entry("questnpc.reward.experience", "Experience"),
            Map.entry("questnpc.reward.max_health", "Maximum Health"),
            Map.entry("questnpc.rarity.common", "Common"),
            Map.entry("questnpc.rarity.uncommon", "Uncommon"),
            Map.entry("questnpc.rarity.rare", "Rare"),
            Map.entry("questnpc.rarity.epic", "Epic"),
            Map.entry("questnpc.editor.new_quest_title", "New Assignment"),
            Map.entry("questnpc.editor.new_quest_description", "Configure the assignment objectives and rewards.")
    );

    /**
     * Never called; it exists only so that no instance can be created.
     */
    private ClientTranslations() {
    }

    /**
     * Main lookup used by the screens. The same args array feeds both the language path and the
     * English fallback, so the placeholders in both must take the same arguments in the same
     * order. For example, tr("gui.the_mango_new_advent_mod.quest.rank", 3) without the marker
     * yields the text "RANK 3". A key found in neither source comes back as the key text itself,
     * passed through format, so a key without % signs is shown unchanged.
     */
    static Component tr(String key, Object... args) {
        // Language files are consulted only when the marker resource is present;
        // otherwise the built-in English text is used.
        if (optionalLanguagePackEnabled()) {
            // Builds the component from the key and arguments before checking whether the key
            // resolved. It is built only on this path, so when the marker is absent this work is
            // skipped entirely.
            Component translated = Component.m_237110_(key, args);
            // Renders the component to plain text. Comparing that text with the raw key is the
            // only test for a missing entry: unresolved keys render as the key itself. A language
            // entry whose text is exactly its own key therefore also falls through to the English
            // table.
            String resolved = translated.getString();
            // Returns the component itself rather than the rendered string, so the caller gets the
            // language-path result untouched and the English table is not consulted at all for
            // this key.
            if (!resolved.equals(key)) return translated;
        }
        // Fallback path. getOrDefault returns the key itself when the English table has no entry,
        // and the chosen template is formatted now into a fixed string. The literal component
        // therefore carries exactly that text, and nothing later re-resolves it against a
        // language.
        return Component.m_237113_(format(ENGLISH.getOrDefault(key, key), args));
    }

    /**
     * Not cached: the resource check runs on every tr call. A change in which resources are
     * available therefore takes effect on the next call, and no state is kept in this class.
     */
    private static boolean optionalLanguagePackEnabled() {
        // The client instance is null-checked before use. When it is absent, the method answers
        // false and all text comes from the English table.
        Minecraft minecraft = Minecraft.m_91087_();
        // Only the presence of the resource matters, tested through the isPresent result. Its
        // contents are never read. The marker lives under the mango_questnpc namespace, which
        // differs from the the_mango_new_advent_mod namespace used inside the keys, so the marker
        // must be placed at exactly this path for the language path to turn on.
        return minecraft != null && minecraft.m_91098_()
                .m_213713_(new ResourceLocation("mango_questnpc", "lang/enable_optional_language.marker")).isPresent();
    }

    static Component resolve(String value) {
        // The null check comes first, so isBlank is never called on null. isBlank also treats
        // whitespace-only values as empty, and these return early without any lookup or literal
        // text.
        if (value == null || value.isBlank()) return Component.m_237119_();
        // The length check keeps a lone "@" as literal text instead of looking up an empty key.
        // Only the first character is stripped, so "@@x" looks up "@x". With no matching entry,
        // that key is then shown as the text "@x".
        if (value.startsWith("@") && value.length() > 1)
            return tr(value.substring(1));
        // Plain values are shown verbatim and never passed through format, so percent signs or %s
        // typed into a configuration field appear exactly as entered.
        return Component.m_237113_(value);
    }

    /**
     * Locale.ROOT keeps locale-sensitive conversions, such as number formatting, independent of
     * the player's system locale, so output is the same on every machine.
     */
    private static String format(String template, Object... args) {
        // The template comes from the English table or is the key itself, and the arguments come
        // from whichever screen called tr. A mismatch between the two is therefore possible and is
        // handled here rather than by callers.
        try {
            // Fills placeholders in order. Surplus arguments are ignored, so callers may pass more
            // than a template uses without error.
            return String.format(Locale.ROOT, template, args);
        } catch (RuntimeException ignored) {
            // Any RuntimeException, such as a missing argument or a conversion that does not fit
            // its argument, returns the unformatted template instead of propagating to the screen
            // code. For example, "Rank %s / %s" with a single argument comes back exactly as "Rank
            // %s / %s", so the mismatch shows as visible placeholders rather than an exception.
            return template;
        }
    }
}
