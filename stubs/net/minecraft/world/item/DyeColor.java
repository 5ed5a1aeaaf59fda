// Stand-in for net.minecraft.world.item.DyeColor: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** The sixteen dye colours, with their names and text colours. */
public enum DyeColor {
    WHITE("white", 0xF9FFFE), ORANGE("orange", 0xF9801D), MAGENTA("magenta", 0xC74EBD), LIGHT_BLUE("light_blue", 0x3AB3DA),
    YELLOW("yellow", 0xFED83D), LIME("lime", 0x80C71F), PINK("pink", 0xF38BAA), GRAY("gray", 0x474F52),
    LIGHT_GRAY("light_gray", 0x9D9D97), CYAN("cyan", 0x169C9C), PURPLE("purple", 0x8932B8), BLUE("blue", 0x3C44AA),
    BROWN("brown", 0x835432), GREEN("green", 0x5E7C16), RED("red", 0xB02E26), BLACK("black", 0x1D1D21);

    private final String name;
    private final int textureDiffuseColor;

    DyeColor(String name, int color) {
        this.name = name;
        this.textureDiffuseColor = color;
    }

    public int m_41060_() { return ordinal(); }
    public int getId() { return m_41060_(); }

    public String m_41065_() { return name; }
    public String getName() { return m_41065_(); }

    public int getTextureDiffuseColor() { return textureDiffuseColor; }

    public static DyeColor m_41053_(int id) { return id >= 0 && id < values().length ? values()[id] : WHITE; }
    public static DyeColor byId(int id) { return m_41053_(id); }

    public static DyeColor m_41057_(String name, DyeColor fallback) {
        for (DyeColor c : values()) if (c.name.equals(name)) return c;
        return fallback;
    }
    public static DyeColor byName(String name, DyeColor fallback) { return m_41057_(name, fallback); }

    @Override
    public String toString() { return name; }
}
