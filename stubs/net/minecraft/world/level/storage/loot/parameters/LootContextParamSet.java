// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParamSet: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.parameters;

/** A named set of loot parameters (the stand-in does not check them). */
public class LootContextParamSet {
    private final String name;

    public LootContextParamSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
