// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot.parameters;

/** The parameter sets. */
public final class LootContextParamSets {
    public static final LootContextParamSet EMPTY = new LootContextParamSet("empty");
    public static final LootContextParamSet CHEST = new LootContextParamSet("chest");
    public static final LootContextParamSet FISHING = new LootContextParamSet("fishing");
    public static final LootContextParamSet ENTITY = new LootContextParamSet("entity");
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block");

    private LootContextParamSets() {
    }
}
