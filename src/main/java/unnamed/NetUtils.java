/*
 * Network helpers that walk the object entries of a JSON array, build default headers carrying the
 * app's user agent, and turn a relative path into a full URL using hosts looked up by group. They
 * also map server codes to an error code. resolveUrl reads the shared host lists held by
 * KekeSource.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

public final class NetUtils {
    public static final StringWrapper defaultWrapper;
    public static final String emptyString = "";

    static {
        defaultWrapper = new StringWrapper("");
    }

    public static final void forEachJsonObject(JSONArray array, Function1<? super JSONObject, Unit> action) {
        int length = array.length();
        for(int i = 0; i < length; ++i) {
            // optJSONObject yields null for entries that are not objects, so those entries are
            // skipped instead of failing.
            JSONObject object = array.optJSONObject(i);
            if(object != null) {
                action.invoke(object);
            }
        }
    }

    public static final HashMap defaultHeaders() {
        Pair[] pairs = new Pair[1];
        Pair pair = new Pair<>("user-agent", AppInfo2.instance.getUserAgent());
        pairs[0] = pair;
        return MapsKt.hashMapOf(pairs);
    }

    public static final String resolveUrl(String path, String group) {
        // A null or empty path gives the empty string, and a full URL passes through unchanged.
        if(path == null || path.length() == 0) {
            return "";
        }
        if(StringCodec.isFullUrl(path)) {
            return path;
        }
        if(group != null && group.length() != 0) {
            Objects.requireNonNull(KekeSource.prefs);
            List<String> hosts = KekeSource.domainsByGroup.get(group);
            if(hosts != null) {
                // A group with a single host uses it directly, while several hosts give a random
                // pick on each call.
                if(1 == hosts.size()) {
                    return StringBuilders.concat(new StringBuilder(), CollectionsKt.first(hosts), path);
                }
                StringBuilder builder = new StringBuilder();
                Random.Default companion = Random.Default;
                return StringBuilders.concat(builder, (String) CollectionsKt.random(hosts, companion), path);
            }
        }
        // No group, or a group without a host list, falls back to the first cache host, and first
        // throws if that list is empty.
        StringBuilder builder = new StringBuilder();
        Objects.requireNonNull(KekeSource.prefs);
        return StringBuilders.concat(builder, (String) CollectionsKt.first(KekeSource.cacheHosts), path);
    }

    public static final int toErrorCode(Integer code) {
        if(code == null) {
            return 0;
        }
        // Codes 6, 101 and 102 map to 7, and any other code, or null, maps to 0.
        return code.intValue() == 6 || code.intValue() == 101 || code.intValue() == 102 ? 7 : 0;
    }
}
