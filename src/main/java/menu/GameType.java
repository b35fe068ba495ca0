/*
 * A mutable entry reused for several kinds of side-menu rows. Each constructor fills only the
 * fields its kind needs and leaves the rest at their defaults: empty strings, zero, false, a null
 * platform and an empty games list.
 */
package menu;

import java.util.ArrayList;

import game.Game;
import game.GamePlatform;

/**
 * One entry of a side menu: a lobby category with its games, a game type of a group in
 * SubGameActivity, a promotion group, or a settings page (icon, name and key).
 */
public final class GameType {
    public boolean selected;
    public int id;
    public String code = "";
    public String name = "";
    public String img = "";
    /**
     * A drawable resource id, where 0 means none; GameTypeAdapter then loads img instead.
     */
    public int icon;
    public String key = "";
    public boolean loadable;
    public GamePlatform platform;
    public boolean maintenance;
    public String maintenanceText = "";
    public ArrayList<Game> games = new ArrayList<>();

    public GameType() {
    }

    public GameType(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public GameType(int icon, String name, String key) {
        this(icon, name, false, key);
    }

    public GameType(int icon, String name, boolean selected, String key) {
        this.icon = icon;
        this.name = name;
        this.selected = selected;
        this.key = key;
    }
}
