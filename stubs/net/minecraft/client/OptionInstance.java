// Stand-in for net.minecraft.client.OptionInstance: members the mod calls, written from its calls.
package net.minecraft.client;

/** One client option value. */
public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) {
        this.value = initial;
    }

    public T m_231551_() {
        return value;
    }

    public T get() {
        return m_231551_();
    }

    /**
     * Stored unchecked here; Minecraft validates the value.
     */
    public void m_231514_(T value) {
        this.value = value;
    }

    public void set(T value) {
        m_231514_(value);
    }
}
