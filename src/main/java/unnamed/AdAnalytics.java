/*
 * Builds a small string map for each ad lifecycle event (click, init, load success or failure,
 * native request) and hands it to the listeners in the shared static AnalyticsHub.listeners list.
 * Every method follows the same path: fill the map, read the list once, skip dispatch if it is
 * null, then send the event name and map to the listeners. Each listener receives the same map
 * instance, so changes one listener makes to it are seen by the listeners after it. No return
 * value or error reaches the caller, because listener exceptions are swallowed.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class AdAnalytics {
    /**
     * The name entry joins platform, format and id with colons, so ("admob", "12", "banner") gives
     * "admob:banner:12". format is not null-checked, so a null becomes the text "null". msg is
     * always the empty string.
     */
    public static final void logAdClick(String adPlatName, String adId, String format) {
        Intrinsics.checkNotNullParameter(adPlatName, "adPlatName");
        Intrinsics.checkNotNullParameter(adId, "adId");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", adPlatName + ":" + format + ":" + adId);
        hashMap.put("msg", "");
        List<EventListener2> list = AnalyticsHub.listeners;
        // A null list drops the event without error.
        if (list != null) {
            // The try wraps the whole dispatch, so an exception from one listener stops delivery
            // to the listeners after it and is then ignored.
            try {
                // The last listener alone receives the event only when StringUtils.isEqual reports
                // the event name equal to "LANGUAGE". Otherwise every listener gets it in list
                // order.
                if (StringUtils.isEqual("AD_05_CLICK", "LANGUAGE", false)) {
                    list.get(list.size() - 1).onEvent("AD_05_CLICK", hashMap);
                } else {
                    for (EventListener2 eventListener : list) {
                        eventListener.onEvent("AD_05_CLICK", hashMap);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Timber.Forest forest = Timber.Forest;
        hashMap.toString();
        Objects.requireNonNull(forest);
    }

    /**
     * success is stored as "unity:true" or "unity:false". An error entry is added only on failure,
     * so (false, "timeout") also yields error "unity:timeout". errorMsg is unchecked, so a null
     * gives "unity:null".
     */
    public static final void logUnityInit(boolean success, String errorMsg) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("success", "unity:" + success);
        if (!success) {
            hashMap.put("error", "unity:" + errorMsg);
        }
        List<EventListener2> list = AnalyticsHub.listeners;
        if (list != null) {
            try {
                if (StringUtils.isEqual("AD_01_INIT", "LANGUAGE", false)) {
                    list.get(list.size() - 1).onEvent("AD_01_INIT", hashMap);
                } else {
                    for (EventListener2 eventListener : list) {
                        eventListener.onEvent("AD_01_INIT", hashMap);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Timber.Forest forest = Timber.Forest;
        hashMap.toString();
        Objects.requireNonNull(forest);
    }

    /**
     * Produces a single name entry of the form "unity:open_ad:<platform>:<adId>". Neither argument
     * is null-checked.
     */
    public static final void logUnityLoadFail(String platform, String adId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", "unity:open_ad:" + platform + ":" + adId);
        List<EventListener2> list = AnalyticsHub.listeners;
        if (list != null) {
            try {
                if (StringUtils.isEqual("AD_03_LOADED_FAIL", "LANGUAGE", false)) {
                    list.get(list.size() - 1).onEvent("AD_03_LOADED_FAIL", hashMap);
                } else {
                    for (EventListener2 eventListener : list) {
                        eventListener.onEvent("AD_03_LOADED_FAIL", hashMap);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Timber.Forest forest = Timber.Forest;
        hashMap.toString();
        Objects.requireNonNull(forest);
    }

    /**
     * Works like the click event but appends the error text as a fourth part, as in
     * "admob:banner:12:no fill". Only format may be null here.
     */
    public static final void logAdLoadFailMore(String adPlatName, String adId, String format, String errorString) {
        Intrinsics.checkNotNullParameter(adPlatName, "adPlatName");
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(errorString, "errorString");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", adPlatName + ":" + format + ":" + adId + ":" + errorString);
        List<EventListener2> list = AnalyticsHub.listeners;
        if (list != null) {
            try {
                if (StringUtils.isEqual("AD_04_LOADED_FAIL_MORE", "LANGUAGE", false)) {
                    list.get(list.size() - 1).onEvent("AD_04_LOADED_FAIL_MORE", hashMap);
                } else {
                    for (EventListener2 eventListener : list) {
                        eventListener.onEvent("AD_04_LOADED_FAIL_MORE", hashMap);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Timber.Forest forest = Timber.Forest;
        hashMap.toString();
        Objects.requireNonNull(forest);
    }

    /**
     * The char ':' is appended as text, so id "7" gives name "unity:open_ad:7".
     */
    public static final void logAdLoadSuccess(String adId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", "unity:open_ad" + ':' + adId);
        List<EventListener2> list = AnalyticsHub.listeners;
        if (list != null) {
            try {
                if (StringUtils.isEqual("AD_02_LOADED_SUCCESS", "LANGUAGE", false)) {
                    list.get(list.size() - 1).onEvent("AD_02_LOADED_SUCCESS", hashMap);
                } else {
                    for (EventListener2 eventListener : list) {
                        eventListener.onEvent("AD_02_LOADED_SUCCESS", hashMap);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Timber.Forest forest = Timber.Forest;
        hashMap.toString();
        Objects.requireNonNull(forest);
    }

    /**
     * Unlike the other events, platform and id go into two separate keys instead of one joined
     * name.
     */
    public static final void logNativeAdRequest(String adPlatName, String adId) {
        Intrinsics.checkNotNullParameter(adPlatName, "adPlatName");
        Intrinsics.checkNotNullParameter(adId, "adId");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("adPlatName", adPlatName);
        hashMap.put("adId", adId);
        List<EventListener2> list = AnalyticsHub.listeners;
        if (list != null) {
            try {
                if (StringUtils.isEqual("AD_NATIVE_REQUEST", "LANGUAGE", false)) {
                    list.get(list.size() - 1).onEvent("AD_NATIVE_REQUEST", hashMap);
                } else {
                    for (EventListener2 eventListener : list) {
                        eventListener.onEvent("AD_NATIVE_REQUEST", hashMap);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Timber.Forest forest = Timber.Forest;
        hashMap.toString();
        Objects.requireNonNull(forest);
    }
}
