/*
 * Gathers player listeners into a ListenerRegistry and player settings into an AdRequestTracker
 * through setters, then build turns them into a PlayerImpl. Setters may be called in any order
 * before build, and a later call overwrites an earlier one. build takes a snapshot of the
 * listeners, records which kinds are present as string codes, lists the named listener ids, fills
 * in a default source factory when none was set, and passes everything on.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayerBuilder extends BaseBuilder {

    public final Context context;
    public final PlayerFactory factory;
    public final AdRequestTracker config;
    public final ListenerRegistry listeners;
    public MediaLoader loader;

    /**
     * The string argument becomes the tracker's ad unit id; the registry and tracker are created
     * here and live for the builder's lifetime.
     */
    public PlayerBuilder(PlayerFactory playerFactory, Context context, String str) {
        config = new AdRequestTracker();
        this.listeners = new ListenerRegistry();
        this.factory = playerFactory;
        config.adUnitId = str;
        this.context = context;
    }

    @Override
    public final void addNamedListeners(String namedListenerId, NamedListener namedListenerBuilder,
                                     NamedListenerExtras namedListenerExtrasBuilder) {
        ListenerRegistry registry = listeners;
        // Named listeners are keyed by id, so a repeated id replaces the earlier listener.
        SimpleArrayMap simpleArrayMap = (SimpleArrayMap) registry.namedListeners;
        simpleArrayMap.put(namedListenerId, namedListenerBuilder);

        // Extras are stored only when non-null, so a later call with null extras leaves any
        // earlier extras for that id in place.
        if (namedListenerExtrasBuilder != null) {
            SimpleArrayMap simpleArrayMap2 = (SimpleArrayMap) registry.namedListenerExtras;
            simpleArrayMap2.put(namedListenerId, namedListenerExtrasBuilder);
        }
    }

    @Override
    public final void setErrorHandler(ErrorHandler errorHandler) {
        ListenerRegistry registry = listeners;
        registry.errorHandler = errorHandler;
    }

    @Override
    public final void setFormatListener(FormatListener formatListener) {
        ListenerRegistry registry = listeners;
        registry.formatListener = formatListener;
    }

    @Override
    public final void setAnalyticsListener(AnalyticsListener analyticsListener) {
        ListenerRegistry registry = listeners;
        registry.analyticsListener = analyticsListener;
    }

    @Override
    public final void setLoadListener(LoadListener loadListener, SourceFactory sourceFactory) {
        ListenerRegistry registry = listeners;
        registry.loadListener = loadListener;
        // The load listener and the source factory are set together; a null factory here is
        // replaced with the default at build.
        config.sourceFactory = sourceFactory;
    }

    @Override
    public final void setEventListener(EventListener eventListener) {
        ListenerRegistry registry = listeners;
        registry.eventListener = eventListener;
    }


    @Override
    public final void setDisplayConfig(DisplayConfig displayConfig) {
        AdRequestTracker tracker = config;
        tracker.displayConfig = displayConfig;
        // Every display-config call also resets the flags to a new ConfigFlags(false, true,
        // false), discarding any earlier flags.
        tracker.configFlags = new ConfigFlags(false, true, false);
    }

    @Override
    public final void setSourceInfo(SourceInfo sourceInfo) {
        AdRequestTracker tracker = config;
        tracker.sourceInfo = sourceInfo;

        // Both this setter and setPlayerInfo write sharedOption, so whichever runs last wins; a
        // null info clears the stored info but leaves the earlier options.
        if (sourceInfo != null) {
            tracker.sharedOption = sourceInfo.option;
            tracker.extraOption = sourceInfo.extraOption;
        }
    }

    @Override
    public final void setPlayerInfo(PlayerInfo playerInfo) {
        AdRequestTracker tracker = config;
        tracker.playerInfo = playerInfo;

        if (playerInfo != null) {
            tracker.sharedOption = playerInfo.option;
        }
    }

    @Override
    public final void setSubtitleExtras(SubtitleExtras subtitleExtras) {
        AdRequestTracker tracker = config;
        tracker.subtitleExtras = subtitleExtras;
    }

    @Override
    public final void setCacheHandler(CacheHandler cacheHandler) {
        AdRequestTracker tracker = config;
        tracker.cacheHandler = cacheHandler;
    }

    @Override
    public final void setLoader(MediaLoader mediaLoader) {
        loader = mediaLoader;
    }

    @Override
    public final PlayerInstance build() {
        ListenerRegistry registry = listeners;
        Objects.requireNonNull(registry);
        // The player gets this snapshot and the registry's named map is read through it below.
        ListenerSnapshot snapshot = new ListenerSnapshot(registry);

        // Codes are added in this order: analytics 6, error 1, format 2, named 3, event 7; with
        // only an error handler and an event listener set the list is ["1", "7"]. A load listener
        // adds no code.
        ArrayList<String> arrayList = new ArrayList<>();
        if (snapshot.analyticsListener != null) {
            arrayList.add(Integer.toString(6));
        }
        if (snapshot.errorHandler != null) {
            arrayList.add(Integer.toString(1));
        }
        if (snapshot.formatListener != null) {
            arrayList.add(Integer.toString(2));
        }
        if (!snapshot.namedListeners.isEmpty()) {
            arrayList.add(Integer.toString(3));
        }
        if (snapshot.eventListener != null) {
            arrayList.add(Integer.toString(7));
        }
        config.listenerTypes = arrayList;

        // Ids are copied in the map's index order, sized to its count.
        ArrayList<String> arrayList2 = new ArrayList<>(snapshot.namedListeners.size());
        for (int j = 0; j < snapshot.namedListeners.size(); j++) {
            arrayList2.add((String) snapshot.namedListeners.keyAt(j));
        }
        config.namedListenerIds = arrayList2;

        // Ensures the player always receives a source factory, even when setLoadListener was never
        // called or was given null.
        if (config.sourceFactory == null) {
            config.sourceFactory = SourceFactory.createDefault();
        }

        return new PlayerImpl(context, factory, config, snapshot, loader);
    }
}
