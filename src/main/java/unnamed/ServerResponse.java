/*
 * Holds three untyped values whose meaning depends on the role in use. After JSON parsing they are
 * the ad config list, the common config and the action list. onWebViewLoaded reads them as loader,
 * loaded ad and callback, and provide reads them as three providers. parse reads a Reader with a
 * JsonReader and turns any parse error into AdResponseParseException. Each role casts the fields
 * when it uses them, so a value of the wrong type fails its cast with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponse implements WebViewLoadListener, DispatcherConsumer, ListenerDispatcher.Action, InstanceProvider {
    public final Object adConfigs;
    public final Object common;
    public final Object actions;

    public ServerResponse(Object obj, Object obj2, Object obj3) {
        this.adConfigs = obj;
        this.common = obj2;
        this.actions = obj3;
    }

    /**
     * The reader is closed in the finally block on success and failure alike, so callers need not
     * close it.
     */
    public static ServerResponse parse(Reader in) throws AdResponseParseException {
        try {
            return new ServerResponse(new JsonReader(in));
        } catch (IOException | IllegalStateException | JSONException | AssertionError | NumberFormatException e) {
            throw new AdResponseParseException("unable to parse ServerResponse", e);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    @Override
    public final void onWebViewLoaded(boolean success, int errorCode, String description, String failingUrl) {
        NativeVideoLoader loader = (NativeVideoLoader) adConfigs;
        LoadedAd loadedAd = (LoadedAd) common;
        LoadCallback callback = (LoadCallback) actions;
        Objects.requireNonNull(loader);
        ConfigFlag flag = FeatureFlags.nativeVideoLoadCheck;
        // With the check flag off, delivery happens even if the WebView failed. With it on, a
        // failure becomes AdLoadError code 1 with a message such as "...Error code: -2,
        // Description: timeout, Failing URL: ...".
        if ((Boolean) ConfigManager.instance.flags.get(flag)) {
            if (success) {
                loader.deliver(loadedAd, callback);
            } else {
                callback.onFailure(new AdLoadError(1,
                        "Native Video WebView failed to load. Error code: " + errorCode + ", Description: " + description
                        + ", Failing URL: " + failingUrl));
            }
        } else {
            loader.deliver(loadedAd, callback);
        }
    }

    @Override
    public final Object provide() {
        // Providers are called in field order. actions must be both an InstanceProvider and a
        // ContextProvider.
        Object dependency = ((InstanceProvider) adConfigs).provide();
        ComponentConfig config = (ComponentConfig) ((InstanceProvider) common).provide();
        Context context = ((ContextProvider) (InstanceProvider) actions).getContext();
        return new InjectedComponent((ComponentDependency) dependency, config, context);
    }

    /**
     * Unknown top-level and response keys are skipped with skipValue, so extra fields do not break
     * parsing.
     */
    public ServerResponse(JsonReader jsonReader) throws IOException, JSONException {
        CommonConfig commonConfig;
        List adConfigList = Collections.emptyList();
        ArrayList actionList = new ArrayList();
        jsonReader.beginObject();
        commonConfig = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if ("responses".equals(nextName)) {
                // Only one object is read from responses. An empty array fails at beginObject and
                // a second element fails at endArray, both with IllegalStateException, which parse
                // wraps.
                jsonReader.beginArray();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String responseKey = jsonReader.nextName();
                    if ("ad_configs".equals(responseKey)) {
                        // A repeated ad_configs key replaces the earlier list. With no such key
                        // the field stays an immutable empty list.
                        adConfigList = new ArrayList();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            adConfigList.add(new AdConfig(jsonReader));
                        }
                        jsonReader.endArray();
                    } else if (responseKey.equals("common")) {
                        commonConfig = new CommonConfig(jsonReader);
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                jsonReader.endArray();
            } else if (nextName.equals("actions")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    String actionName = null;
                    JSONObject actionInfo = null;
                    while (jsonReader.hasNext()) {
                        String actionKey = jsonReader.nextName();
                        if ("name".equals(actionKey)) {
                            actionName = jsonReader.nextString();
                        } else if ("info".equals(actionKey)) {
                            actionInfo = JsonUtils.readObject(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    // Entries without a name are dropped, such as {"info":{}}. {"name":"x"} gives
                    // an action with null info.
                    if (actionName != null) {
                        actionList.add(new ResponseAction(actionName, actionInfo));
                    }
                    jsonReader.endObject();
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        this.adConfigs = adConfigList;
        // A missing common key yields a CommonConfig parsed from an empty object rather than null.
        this.common = commonConfig == null ? new CommonConfig(new JsonReader(new StringReader("{}"))) : commonConfig;
        this.actions = actionList;
    }

    /**
     * In this role adConfigs must be a FontOwner and the other two fields must be Strings.
     */
    @Override
    public final void attach(ListenerDispatcher dispatcher) {
        ((FontOwner) this.adConfigs).register((String) common, dispatcher, (String) actions);
    }

    @Override
    public final void accept(Object obj) {
        ListenerTarget target = (ListenerTarget) obj;
    }
}
