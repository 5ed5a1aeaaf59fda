// Stand-in for net.minecraft.world.scores.Scoreboard: members the mod calls, written from its calls.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Teams and which entry (player name / entity UUID string) is on which team. */
public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
    private final Map<String, PlayerTeam> teamOf = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teams.get(name); }
    public PlayerTeam getPlayerTeam(String name) { return m_83489_(name); }

    public PlayerTeam m_83492_(String name) {
        PlayerTeam t = teams.get(name);
        if (t != null) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        t = new PlayerTeam(this, name);
        // Unlike the game's Scoreboard, which runs its team-added hook here and a team-removed
        // hook on removal, this stub calls no hooks.
        teams.put(name, t);
        return t;
    }
    public PlayerTeam addPlayerTeam(String name) { return m_83492_(name); }

    public void m_83475_(PlayerTeam team) {
        teams.remove(team.m_5758_());
        for (String p : team.m_6809_()) teamOf.remove(p);
        team.m_6809_().clear();
    }
    public void removePlayerTeam(PlayerTeam team) { m_83475_(team); }

    public Collection<PlayerTeam> m_83491_() { return teams.values(); }
    public Collection<PlayerTeam> getPlayerTeams() { return m_83491_(); }
    public Collection<String> m_83488_() { return teams.keySet(); }
    public Collection<String> getTeamNames() { return m_83488_(); }

    /** The team an entry is on, or null. */
    public PlayerTeam m_83500_(String entry) { return teamOf.get(entry); }
    public PlayerTeam getPlayersTeam(String entry) { return m_83500_(entry); }

    /** Puts an entry on a team (leaving its old team); always true. */
    public boolean m_6546_(String entry, PlayerTeam team) {
        m_83495_(entry);
        teamOf.put(entry, team);
        team.m_6809_().add(entry);
        return true;
    }
    public boolean addPlayerToTeam(String entry, PlayerTeam team) { return m_6546_(entry, team); }

    public boolean m_83495_(String entry) {
        PlayerTeam t = teamOf.get(entry);
        if (t == null) return false;
        m_6519_(entry, t);
        return true;
    }
    public boolean removePlayerFromTeam(String entry) { return m_83495_(entry); }

    public void m_6519_(String entry, PlayerTeam team) {
        if (teamOf.get(entry) != team) throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.m_5758_() + "'.");
        teamOf.remove(entry);
        team.m_6809_().remove(entry);
    }
    public void removePlayerFromTeam(String entry, PlayerTeam team) { m_6519_(entry, team); }
}
