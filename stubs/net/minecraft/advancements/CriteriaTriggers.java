// Stand-in for net.minecraft.advancements.CriteriaTriggers: members the mod calls, written from its calls.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.UsedTotemTrigger;

/** Advancement triggers the mod fires. */
public class CriteriaTriggers {
    public static final UsedTotemTrigger f_10551_ = new UsedTotemTrigger();
    public static final UsedTotemTrigger USED_TOTEM = f_10551_;
}
