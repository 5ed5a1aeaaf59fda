// Stand-in for net.minecraft.util.StringRepresentable: members the mod calls, written from its calls.
package net.minecraft.util;

/** A value with a stable lower-case name (block state values, directions...). */
public interface StringRepresentable {
    String m_7912_();
    default String getSerializedName() { return m_7912_(); }
}
