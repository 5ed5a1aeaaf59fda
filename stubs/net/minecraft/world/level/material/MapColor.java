// Stand-in for net.minecraft.world.level.material.MapColor: members the mod calls, written from its calls.
package net.minecraft.world.level.material;

/** A colour on maps. */
public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283750_ = new MapColor(1, 0xD87F33);
    public static final MapColor f_283915_ = new MapColor(2, 0x7F7F7F);

    public final int id;
    public final int col;

    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
