// Stand-in for net.minecraftforge.fml.LogicalSide (part 6-forge): the logical side an event happens on.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isServer() { return this == SERVER; }

    public boolean isClient() { return this == CLIENT; }
}
