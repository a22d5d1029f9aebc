/*
 * Immutable pair that carries a JSON object together with its app config.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonWithConfig {
    public final JSONObject json;
    public final AppConfig config;

    public JsonWithConfig(JSONObject json, AppConfig config) {
        this.json = json;
        this.config = config;
    }
}
