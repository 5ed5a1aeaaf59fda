// Stand-in for net.minecraft.client.KeyMapping: members the mod calls, written from its calls.
package net.minecraft.client;

/** A key binding: name, default key code, category, and whether it is held / was clicked. */
public class KeyMapping implements Comparable<KeyMapping> {
    private final String name;
    private final int defaultKey;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    /**
     * Counts a press on each rise; the game's setDown only sets the flag.
     */
    public void m_7249_(boolean down) {
        if (down && !this.down) {
            clickCount++;
        }
        this.down = down;
    }

    public boolean m_90857_() {
        return down;
    }

    public boolean isDown() {
        return m_90857_();
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String m_90860_() {
        return name;
    }

    public String getName() {
        return m_90860_();
    }

    public String m_90858_() {
        return category;
    }

    public String getCategory() {
        return m_90858_();
    }

    @Override
    public int compareTo(KeyMapping other) {
        return name.compareTo(other.name);
    }
}
