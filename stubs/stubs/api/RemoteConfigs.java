/*
 * Stand-in (stubs/): the two config files the app fetches from its own servers besides the API, served by the local
 * API replacement (ApiServer) under config/:
 * - config/switch: the remote switch file VideoConfigWork reads (settings evup002 / evup002_back): the operator's JSON
 *   (setSwitch; "{}" until one is set), Base64-wrapped as the worker reads it;
 * - config/ip: the IP config UpdateInfoWorker reads (setting app_c_c, whose ipUrl is the Base64 address): the
 *   caller's address as JSON, XOR-ed with the app's key and Base64-wrapped, the encoding the worker undoes. The key is
 *   the app's own key text as this build holds it (its StringCipher stand-in hands hidden text back undecoded).
 */
package stubs.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class RemoteConfigs {

    /** UpdateInfoWorker's XOR key literal, as the app reads it (Base64 only; the text inside stays as it is). */
    private static final String KEY = new String(Base64.getDecoder().decode("NkQgNjUgNzQgNjEg"), StandardCharsets.UTF_8);

    private static volatile String switchJson = "{}";

    /** The server's operator sets the remote switch file's JSON. */
    public static void setSwitch(String json) {
        switchJson = json;
    }

    static void reset() {
        switchJson = "{}";
    }

    /** The file at [path] below the base URL for a caller at [remote], or null when the path is no config file. */
    static byte[] answer(String path, String remote) {
        switch (path) {
            case "config/switch":
                return Base64.getEncoder().encode(switchJson.getBytes(StandardCharsets.UTF_8));
            case "config/ip":
                String json = "{\"ip\":\"" + remote + "\"}";
                StringBuilder x = new StringBuilder();
                for (int i = 0; i < json.length(); i++) x.append((char) (json.charAt(i) ^ KEY.charAt(i % KEY.length())));
                return Base64.getEncoder().encode(x.toString().getBytes(StandardCharsets.UTF_8));
            default:
                return null;
        }
    }

    /** The settings that point the two workers here (KeyValueStore keys). */
    static void settings(java.util.Map<String, String> s, String baseUrl) {
        s.put("evup002", baseUrl + "config/switch");
        s.put("evup002_back", baseUrl + "config/switch");
        String ipUrl = Base64.getEncoder().encodeToString((baseUrl + "config/ip").getBytes(StandardCharsets.UTF_8));
        s.put("app_c_c", "{\"ipUrl\":\"" + ipUrl + "\"}");
    }

    private RemoteConfigs() {}
}
