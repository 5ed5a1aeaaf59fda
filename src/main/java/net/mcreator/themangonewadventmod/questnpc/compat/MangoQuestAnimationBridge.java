/*
 * Lets an entity take animation triggers directly, skipping reflective lookups.
 */
package net.mcreator.themangonewadventmod.questnpc.compat;

public interface MangoQuestAnimationBridge {
	void mangoQuest$triggerAnimation(String controller, String triggerName);
}
