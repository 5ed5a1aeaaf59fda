// Stand-in for net.minecraft.world.scores.PlayerTeam: members the mod calls, written from its calls.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/** A named team of scoreboard entries (player names / entity UUID strings). */
public class PlayerTeam {
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private Component displayName;
    private ChatFormatting color = ChatFormatting.RESET;
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;

    public PlayerTeam(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = Component.m_237113_(name);
    }

    public Scoreboard m_166095_() { return scoreboard; }
    public String m_5758_() { return name; }
    public String getName() { return name; }
    public Component m_83364_() { return displayName; }
    public Component getDisplayName() { return displayName; }
    /**
     * Unlike the game's PlayerTeam, whose setters here and below also tell the scoreboard that the
     * team changed, this stub only stores the value.
     */
    public void m_83353_(Component c) { this.displayName = c; }
    public void setDisplayName(Component c) { m_83353_(c); }
    public Collection<String> m_6809_() { return players; }
    public Collection<String> getPlayers() { return m_6809_(); }
    public void m_83351_(ChatFormatting c) { this.color = c; }
    public void setColor(ChatFormatting c) { m_83351_(c); }
    public ChatFormatting m_7414_() { return color; }
    public ChatFormatting getColor() { return m_7414_(); }
    public void m_83355_(boolean b) { this.allowFriendlyFire = b; }
    public void setAllowFriendlyFire(boolean b) { m_83355_(b); }
    public boolean m_6260_() { return allowFriendlyFire; }
    public boolean isAllowFriendlyFire() { return m_6260_(); }
    public void m_83362_(boolean b) { this.seeFriendlyInvisibles = b; }
    public void setSeeFriendlyInvisibles(boolean b) { m_83362_(b); }
    public boolean m_6259_() { return seeFriendlyInvisibles; }
    public boolean canSeeFriendlyInvisibles() { return m_6259_(); }
    /** Same team (both non-null and equal). */
    public boolean m_83536_(PlayerTeam other) { return other != null && other == this; }
    public boolean isAlliedTo(PlayerTeam other) { return m_83536_(other); }

    @Override public String toString() { return "PlayerTeam[" + name + ", " + players + "]"; }
}
