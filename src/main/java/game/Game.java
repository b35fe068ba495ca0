/*
 * A plain mutable holder for one game entry; its string fields start empty rather than null, while
 * platform stays null until it is set.
 */
package game;

/**
 * One entry of a game list: a game of a type in SubGameActivity, or a game type ("Game type") or
 * single game of a category in the lobby.
 */
public final class Game {
    public boolean selected;
    public String code = "";
    public String name = "";
    public String image = "";
    public String image2 = "";
    public String type = "";
    public int gameTypeId;
    public boolean loadable;
    public GamePlatform platform;
    public boolean maintenance;
    public String maintenanceText = "";
}
