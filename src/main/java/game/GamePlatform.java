/*
 * Reads a platform object from JSON into four string fields.
 */
package game;

import org.json.JSONObject;

/**
 * The platform (game provider wallet) a game or game type belongs to, as the landing and game
 * listing responses give it under "platform".
 */
public final class GamePlatform {
    public String code = "";
    public String name = "";
    public String img = "";
    public String type = "";

    /**
     * Returns null when the response has no platform object, so callers keep their own image.
     */
    public static GamePlatform fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        GamePlatform platform = new GamePlatform();
        // Each key falls back to an empty string when it is absent, so no field is null after
        // fromJson; for example {"code":"X"} gives code "X" and empty name, img and type.
        platform.code = json.optString("code", "");
        platform.name = json.optString("name", "");
        platform.img = json.optString("img", "");
        platform.type = json.optString("type", "");
        return platform;
    }
}
