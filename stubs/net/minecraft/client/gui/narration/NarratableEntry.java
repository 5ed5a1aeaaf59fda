// Stand-in for net.minecraft.client.gui.narration.NarratableEntry: members the mod calls, written from its calls.
package net.minecraft.client.gui.narration;

/** Something the narrator can read. */
public interface NarratableEntry {
}
