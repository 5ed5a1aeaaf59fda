// Stand-in for net.minecraftforge.fml.InterModComms: messages to other mods (kept; no other mod reads them here).
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;

public class InterModComms {
    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> thing) {
    }

    private static final List<IMCMessage> SENT = Collections.synchronizedList(new ArrayList<>());

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        // The sender id is fixed here, unlike Forge, which takes the active mod's id.
        SENT.add(new IMCMessage("the_mango_new_advent_mod", modId, method, thing));
        return true;
    }

    public static boolean sendTo(String senderModId, String modId, String method, Supplier<?> thing) {
        SENT.add(new IMCMessage(senderModId, modId, method, thing));
        return true;
    }

    /** Messages sent so far (stand-in helper). */
    public static List<IMCMessage> sent() { return new ArrayList<>(SENT); }
}
