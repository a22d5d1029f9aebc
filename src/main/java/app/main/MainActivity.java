/*
 * Acting as the app's base application, it supplies app-specific parts to BaseApplication: a
 * request handler for navigation, update checks and links; video modules built on demand and
 * cached by source id; ad providers chosen by the configured platform; and language and source
 * lists. Config hooks store decoded URLs, analytics listeners and search keywords in shared
 * singletons such as AppConfigHelper, ShortVideoSource and PixabaySource. initAppModules feeds
 * every id from getSourceConfigs through getModule, so each listed source is built and initialised
 * up front and reused from the modules map. Update checks hand off to UpdateResultCallback, which
 * may register InstallStateListener.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

import anime.free.hd.R;

import app.search.FragmentHostActivity2;
import app.search.LoginActivity;
import app.search.WebViewActivity2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import unnamed.AdEventLogger;
import unnamed.AdIdProvider;
import unnamed.AdInitListener;
import unnamed.AdLoaderFactory;
import unnamed.AdProvider;
import unnamed.AdRegistry;
import unnamed.AdSource;
import unnamed.AdUnitIds;
import unnamed.AdmobAdapter;
import unnamed.AdManager;
import unnamed.EventListener2;
import unnamed.AppInitializer;
import unnamed.AppConfigHelper;
import unnamed.BaseActivity;
import unnamed.BaseFragmentActivity;
import unnamed.BaseApplication;
import unnamed.ChannelHelper;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import unnamed.KeyValueStore;
import unnamed.AppUtils;
import unnamed.DebugAnalyticsListener;
import unnamed.DuoduoProvider;
import unnamed.ShortVideoSource;
import kotlin.jvm.internal.Intrinsics;
import unnamed.VideoApiSource;
import unnamed.Keke;
import unnamed.Kkys;
import unnamed.AppLanguageConfig;
import unnamed.AppSourceConfig;
import unnamed.Looklook;
import unnamed.MixpanelAnalyticsListener;
import unnamed.AppSourceConfig;
import unnamed.MovieSite;
import unnamed.MovieSource;
import unnamed.PixabaySource;
import unnamed.RangeUtils;
import unnamed.RequestHandler;
import unnamed.SearchClient;
import unnamed.SiteEntity;
import unnamed.Source1101;
import unnamed.Source20;
import unnamed.Source21;
import unnamed.SourceConfigListener;
import unnamed.StringCipher;
import unnamed.AnalyticsHub;
import unnamed.UnityAdManager;
import unnamed.UnityAdSource;
import unnamed.UnityConfig;
import unnamed.UnityInitListener;
import unnamed.UpdateFailureListener;
import unnamed.UpdateInfo;
import unnamed.UpdateSuccessListener;
import unnamed.DataSource3;
import unnamed.VodSource;

public final class MainActivity extends BaseApplication implements SourceConfigListener {

    /**
     * Modules built by getModule, keyed by source id. getModule only adds entries, so a repeated
     * id reuses the stored instance instead of building it and calling init again.
     */
    public final HashMap<Long, DataSource3> modules;

    public MainActivity() {
        this.modules = new HashMap<>();
    }

    @Override
    public void initServices() {


    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public String getFingerprint() {
        // The not-null check throws if the resource lookup yields null, so callers never get a
        // null fingerprint.
        String string = getString(R.string.file_provide);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.file_provide)");
        return string;
    }

    @Override
    public void initConfig() {

    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public RequestHandler createRequestHandler() {
        // Each action starts from AppConfigHelper's last tracked activity. openWebPage and
        // openTypePage throw through checkNotNull when none is tracked, while openLogin, openUrl
        // and checkUpdate just skip the UI step.
        return new RequestHandler() {
            @Override
            public void openWebPage() {
                WebViewActivity2.Companion companion = WebViewActivity2.Companion;
                AppConfigHelper appSettings = AppConfigHelper.INSTANCE;
                Context lastActivity = appSettings.getLastActivity();
                Intrinsics.checkNotNull(lastActivity);
                Intrinsics.checkNotNullParameter(lastActivity, "context");
                Intent intent = new Intent(lastActivity, (Class<?>) WebViewActivity2.class);
                lastActivity.startActivity(intent);
            }

            @Override
            public void checkUpdate(final UpdateInfo info) {
                // When feedback is wanted even if no update is needed, a loading indicator is
                // shown first; UpdateResultCallback calls refreshLastActivity under the same flag
                // once the result arrives.
                if (info.getNoNeedUpdateShowToast()) {
                    Timber.Forest forest = Timber.Forest;
                    Activity lastActivity = AppConfigHelper.INSTANCE.getLastActivity();
                    if (lastActivity != null) {
                        // Only the two base activity types get an indicator; any other activity
                        // gets none. Mask 3 sets the two lowest bits, so both leading arguments of
                        // the default-argument helpers take their defaults.
                        if (lastActivity instanceof BaseActivity) {
                            BaseActivity.showLoading$default((BaseActivity) lastActivity, null, false, 3, null);
                        } else if (lastActivity instanceof BaseFragmentActivity) {
                            BaseFragmentActivity.showLoadingDialog$default((BaseFragmentActivity) lastActivity, null, false, 3, null);
                        }
                    }
                }
                // The update manager below is created from the application context.
                final Context applicationContext = MainActivity.this.getApplicationContext();
                // A new manager is built on every checkUpdate call, so each check uses its own
                // manager and listener.
                AppUpdateManager updateManager = AppUpdateManagerFactory.create(applicationContext);
                Intrinsics.checkNotNullExpressionValue(updateManager, "create(applicationContext)");
                // The Task completes asynchronously, so both listeners are attached right after
                // the request. The install listener is not registered here; UpdateResultCallback
                // registers it only when an update is available.
                Task<AppUpdateInfo> task = updateManager.getAppUpdateInfo();
                Intrinsics.checkNotNullExpressionValue(task, "appUpdateManager.appUpdateInfo");
                // The listener keeps this check's manager, so it later unregisters from the same
                // manager it was registered with.
                final InstallStateListener installListener = new InstallStateListener(updateManager);
                MainActivity self = MainActivity.this;
                // Failure and success go to separate listeners; only the success path receives the
                // update manager and install listener.
                task.addOnFailureListener(new UpdateFailureListener(info, self, 0));
                final UpdateResultCallback resultCallback = new UpdateResultCallback(info, MainActivity.this, updateManager, installListener);
                task.addOnSuccessListener(new UpdateSuccessListener(resultCallback, 0));
            }

            @Override
            public void openLogin() {
                Timber.Forest forest = Timber.Forest;
                AppConfigHelper appSettings = AppConfigHelper.INSTANCE;
                Activity lastActivity = appSettings.getLastActivity();
                if (lastActivity != null) {
                    lastActivity.startActivity(new Intent(appSettings.getLastActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onApkDownloaded(String path, File file) {
                Intrinsics.checkNotNullParameter(file, "file");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void openTypePage() {
                FragmentHostActivity2.Launcher launcher = FragmentHostActivity2.launcher;
                AppConfigHelper appSettings = AppConfigHelper.INSTANCE;
                Context lastActivity = appSettings.getLastActivity();
                Intrinsics.checkNotNull(lastActivity);
                Intrinsics.checkNotNullParameter(lastActivity, "context");
                Intent intent = new Intent(lastActivity, (Class<?>) FragmentHostActivity2.class);
                intent.putExtra("type", 9);
                lastActivity.startActivity(intent);
                // Every tracked activity except FragmentHostActivity2 and home-screen (app.search.MainActivity) instances
                // is finished, so going back from the type page lands on home.
                for (Activity activity : appSettings.getAllActivity()) {
                    if (!(activity instanceof FragmentHostActivity2) && !(activity instanceof app.search.MainActivity)) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void openUrl(String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                // Exceptions thrown while opening the link are caught and dropped, so the caller
                // continues normally.
                try {
                    Activity lastActivity = AppConfigHelper.INSTANCE.getLastActivity();
                    if (lastActivity != null) {
                        AppUtils.helper.openUrlInBrowser(lastActivity, url);
                    }
                } catch (Exception e2) {
                    Timber.Forest forest = Timber.Forest;
                }
            }
        };
    }

    @Override
    public SourceConfigListener getSourceConfigListener() {
        // Returns this object, which implements SourceConfigListener itself.
        return this;
    }

    @Override
    public void checkInitialized() {

    }

    @Override
    public DataSource3 getModule(long id) {
        // Cached modules go through wrapWithCache too, so callers get the same wrapping whether
        // the module is new or reused.
        DataSource3 cached = this.modules.get(Long.valueOf(id));
        if (cached != null) {
            return wrapWithCache(cached);
        }
        DataSource3 provider;
        // Fixed ids map to dedicated classes, and any other id is looked up in MovieSite's site
        // cache. Example: id 8 yields a new Kkys, while id 42 yields a MovieSite if the cache
        // holds 42 and a MovieSource otherwise.
        if (id == 1101) {
            provider = new Source1101();
        } else if (id == 8) {
            provider = new Kkys();
        } else if (id == 5) {
            provider = new VideoApiSource();
        } else if (id == 13) {
            provider = new VodSource();
        } else if (id == 20) {
            provider = new Source20();
        } else if (id == 9) {
            provider = new Looklook();
        } else if (id == 21) {
            provider = new Source21();
        } else if (id == 1102) {
            provider = new SearchClient();
        } else if (id == 100) {
            provider = new DuoduoProvider();
        } else if (id == 22) {
            provider = new Keke();
        } else if (id == 9000) {
            provider = new PixabaySource();
        } else if (id == 15) {
           provider = new ShortVideoSource();
        } else {
            MovieSite.SiteCache siteCache = MovieSite.cacheLoader;
            HashMap<Long, SiteEntity> cachedById = MovieSite.cachedById;
            // An empty map triggers loadCache before the containsKey check. If the map is still
            // empty after that, the id falls through to MovieSource.
            if (cachedById.isEmpty()) {
                siteCache.loadCache();
            }
            if (cachedById.containsKey(Long.valueOf(id))) {
                Timber.Forest forest = Timber.Forest;
                provider = new MovieSite(id);
            } else {
                provider = new MovieSource(id);
            }
        }
        // init runs before the module is stored. If init throws, nothing is cached for the id and
        // the next call builds and initialises a fresh instance.
        provider.init();
        this.modules.put(Long.valueOf(id), provider);
        return wrapWithCache(provider);
    }

    @Override
    public HashMap<Integer, AdIdProvider> getAdTypeConfigs() {
        // The map holds one entry: AdMob when the ad platform is 0, Unity for any other value,
        // keyed by the matching AdSource value.
        HashMap<Integer, AdIdProvider> adMap = new HashMap<>();
        AppConfigHelper settings = AppConfigHelper.INSTANCE;
        if (AppConfigHelper.INSTANCE.getAdPlat() == 0) {
            // Each unit id is read from AppConfigHelper by slot name, with the placeholder string
            // as its default. The resulting set replaces RangeUtils.adUnitIds on every call.
            RangeUtils.adUnitIds = new AdUnitIds(settings.getAdUnitId("banner", "YOUR_ADMOB_BANNER_UNIT_ID"),
                    settings.getAdUnitId("native1", "YOUR_ADMOB_NATIVE1_UNIT_ID"),
                    settings.getAdUnitId("full", "YOUR_ADMOB_FULL_UNIT_ID"),
                    settings.getAdUnitId("reward", "YOUR_ADMOB_REWARD_UNIT_ID"),
                    settings.getAdUnitId("love", "YOUR_ADMOB_LOVE_UNIT_ID"),
                    settings.getAdUnitId("low", "YOUR_ADMOB_LOW_UNIT_ID"),
                    settings.getAdUnitId("new_reward", "YOUR_ADMOB_NEW_REWARD_UNIT_ID"),
                    settings.getAdUnitId("remove", "YOUR_ADMOB_REMOVE_UNIT_ID"),
                    settings.getAdUnitId("ads", "YOUR_ADMOB_ADS_UNIT_ID"));
            Integer admobKey = AdSource.ADMOB.getValue();
            AdmobAdapter admobAdapter;
            // The AdMob adapter is created and the SDK initialized only once
            synchronized (AdProvider.LOCK) {
                if (AdProvider.instance == null) {
                    AdProvider.adLoaderFactory = new AdLoaderFactory() {
                        // The ad SDK is a stand-in: no loader is built.
                        public Object getLoaderSpec() { return null; }
                        public com.google.android.gms.ads.AdLoader createAdLoader(unnamed.AdRequestContext request, unnamed.AdLoaderConfig config) { return null; }
                    };
                    AdProvider.eventLogger = new AdEventLogger();
                    try {
                        // A failure to get the native manager is caught and ignored, leaving
                        // nativeManager unchanged, so the remaining setup still runs.
                        AdProvider.nativeManager = AdManager.Companion.getInstance(this);
                    } catch (Exception e) {
                        Timber.Forest forest = Timber.Forest;
                    }
                    AdProvider.registry = new AdRegistry();
                    MobileAds.initialize(getApplicationContext(), AdInitListener.INSTANCE);
                    // instance is assigned last, so a non-null instance means the other AdProvider
                    // fields were already set.
                    AdProvider.instance = new AdmobAdapter();
                }
                admobAdapter = AdProvider.instance;
            }
            adMap.put(admobKey, admobAdapter);
        } else {
            // unityConfig is replaced on every call of this branch, and UnityAds.initialize below
            // runs each time; unlike the AdMob branch there is no once-only guard.
            ChannelHelper.unityConfig = new UnityConfig("YOUR_UNITY_GAME_ID", "Interstitial_Android", "Rewarded_Android", "Rewarded_Android",
                    "Rewarded_Android", "Banner_Android", "", "", "");
            Integer unityKey = AdSource.UNITY.getValue();
            UnityAdManager unityAdManager = UnityAdManager.INSTANCE;
            UnityConfig config = ChannelHelper.unityConfig;
            if (config != null) {
                String gameId = config.gameId;
                if (gameId != null) {
                    // The false argument is the Unity Ads test-mode flag, so live ads are
                    // requested.
                    UnityAds.initialize(this, gameId, false, new UnityInitListener());
                }
            }
            // A new UnityAdSource is returned on each call, unlike the shared AdMob adapter.
            adMap.put(unityKey, new UnityAdSource());
        }

        return adMap;
    }

    @Override
    public AppLanguageConfig getLanguageConfig() {
        // Builds the config from two language-code lists: the first holds the Chinese and English
        // codes, the second only the Chinese code.
        return new AppLanguageConfig(kotlin.collections.CollectionsKt.listOf(Locale.CHINESE.getLanguage(), Locale.ENGLISH.getLanguage()), kotlin.collections.CollectionsKt.listOf(Locale.CHINESE.getLanguage())
        );
    }

    @Override
    public List<AppSourceConfig> getSourceConfigs() {
        // Every id listed here has its own class in getModule. Only id 8 sets the fourth flag.
        return kotlin.collections.CollectionsKt.mutableListOf(
                new AppSourceConfig(1101, Locale.CHINESE.getLanguage(), 0, false, false, false, null),
                new AppSourceConfig(1102, Locale.CHINESE.getLanguage(), 0, false, false, false, null),
                new AppSourceConfig(22, Locale.CHINESE.getLanguage(), 0, false, false, false, "动漫"),
                new AppSourceConfig(8, Locale.CHINESE.getLanguage(), 0, true, false, false, "动漫"),
                new AppSourceConfig(5, Locale.CHINESE.getLanguage(), 0, false, false, false, "动漫"),
                new AppSourceConfig(21, Locale.CHINESE.getLanguage(), 0, false, false, false, "动漫"),
                new AppSourceConfig(20, Locale.CHINESE.getLanguage(), 0,
                        false, false, false, "动漫"),
                new AppSourceConfig(9, Locale.CHINESE.getLanguage(), 0,
                        false, false, false, "动漫")
        );
    }

    @Override
    public void onConfigLoaded() {
        AppConfigHelper settings = AppConfigHelper.INSTANCE;
        // The constant is Base64-decoded to UTF-8 text, then passed through StringCipher.decrypt;
        // the result is stored as the share-video base URL. Every decoded constant below follows
        // the same two steps.
        String decrypt = StringCipher.decrypt(new String(Base64.decode("NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzMgMkUgNzQgNzUgNjIgNjUgNzYgMkUgNzggNzkgN0Eg".getBytes(), 0), Charsets.UTF_8));
        settings.setMBaseShareVideoUrl(decrypt);
        String mSwitch = "YOUR_MIXPANEL_TOKEN_2";
        // The Mixpanel token depends on isMetaAuthAccess: true reads key mixpanel_2, false reads
        // mixpanel_0, each falling back to its placeholder. The not-null checks throw if the store
        // still returns null.
        if (settings.isMetaAuthAccess()) {
            mSwitch = KeyValueStore.INSTANCE.getStringOriginalValue("mixpanel_2", mSwitch);
            Intrinsics.checkNotNull(mSwitch);
        } else {
            mSwitch = KeyValueStore.INSTANCE.getStringOriginalValue("mixpanel_0", "YOUR_MIXPANEL_TOKEN_0");
            Intrinsics.checkNotNull(mSwitch);
        }
        // Replaces the analytics listener list with a debug listener and a Mixpanel listener built
        // with the chosen token.
        AnalyticsHub.listeners = kotlin.collections.CollectionsKt.listOf(new EventListener2[]{new DebugAnalyticsListener(), new MixpanelAnalyticsListener(this, (String) mSwitch)});
        new AppInitializer();
        // From API 28 a WebView data directory cannot be shared between processes, so any process
        // whose name differs from the package name gets its own suffix; the main process keeps the
        // default directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!Intrinsics.areEqual(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        settings.setMNewPid("DM-GP");
        String decrypt2 = StringCipher.decrypt(new String(Base64.decode("NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzIgMkUgNzQgNzYgNjIgNjIgMkUgNzggNzkgN0EgMkYgNjEgNjQgNzMgMkYgNjMgNzIgNjUgNjEgNzQgNjUgM0YgNzAgNjkgNjQgM0Qg".getBytes(), 0), Charsets.UTF_8));
        // The auth URL is the decoded prefix, then the pid set just above, then a dash, so for pid
        // "DM-GP" it ends in "DM-GP-". setMNewPid must therefore run first.
        settings.setMAuthUrl(decrypt2 + settings.getMNewPid() + "-");
        ShortVideoSource.Companion featureCompanion = ShortVideoSource.Companion;
        List<String> keywords = kotlin.collections.CollectionsKt.mutableListOf("动漫", "日漫", "漫画", "韩漫", "国产动漫", "欧美动漫", "动漫电影", "日本动漫", "欧美动漫", "最新动漫", "热播动漫");
        // The literal list is never empty, so this branch always runs. It stores the keywords and
        // one SearchSession per keyword, in list order, as a read-only list.
        if (!keywords.isEmpty()) {
            ShortVideoSource.keywords = keywords;
            // Initial capacity is the list's size; collectionSizeOrDefault falls back to 10 only
            // for iterables that are not collections.
            ArrayList<ShortVideoSource.SearchSession> keywordItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keywords, 10));
            for (String keyword : keywords) {
                keywordItems.add(new ShortVideoSource.SearchSession(keyword));
            }
            ShortVideoSource.searchSessions = CollectionsKt.toList(keywordItems);
        }
        PixabaySource.Companion pixabayCompanion = PixabaySource.Companion;
        String decrypt3 = StringCipher.decrypt(new String(Base64.decode("N0EgNjgg".getBytes(), 0), Charsets.UTF_8));
        List<String> supportedLanguages = PixabaySource.SUPPORTED_LANGUAGES;
        // The decoded code is used if PixabaySource supports it; otherwise the first supported
        // language is used.
        PixabaySource.language = supportedLanguages.contains(decrypt3) ? decrypt3 : supportedLanguages.get(0);
        int hashCode = decrypt3.hashCode();
        List<String> commonKeywords = PixabaySource.COMMON_KEYWORDS;
        // The query is chosen by the code's hash modulo the keyword count, so the same code always
        // selects the same keyword. Example: with 5 keywords a hash of 12 picks index 2.
        PixabaySource.query = commonKeywords.get(hashCode % commonKeywords.size());
        // Titles are cleaned only when the chosen language is in SPECIAL_LANGUAGES.
        PixabaySource.CLEAN_TITLES = PixabaySource.SPECIAL_LANGUAGES.contains(PixabaySource.language);
        AppConfigHelper settings2 = AppConfigHelper.INSTANCE;
        // Five decoded codes become the auth languages; the first uses the same constant that
        // picked the PixabaySource language above.
        settings2.setAuthLanguages(kotlin.collections.CollectionsKt.listOf(
                StringCipher.decrypt(new String(Base64.decode("N0EgNjgg".getBytes(), 0), Charsets.UTF_8)),
                StringCipher.decrypt(new String(Base64.decode("NjUgNkUg".getBytes(), 0), Charsets.UTF_8)),
                StringCipher.decrypt(new String(Base64.decode("NkIgNkYg".getBytes(), 0), Charsets.UTF_8)),
                StringCipher.decrypt(new String(Base64.decode("NkEgNjEg".getBytes(), 0), Charsets.UTF_8)),
                StringCipher.decrypt(new String(Base64.decode("NkQgNzMg".getBytes(), 0), Charsets.UTF_8))
        ));
    }

    @Override
    public void onPostInit() {
        AppConfigHelper appSettings = AppConfigHelper.INSTANCE;
        // The site-download string is a decoded entry followed by a store label and a
        // '#'-separated store link built from this app's package name, so the link follows the
        // installed package.
        String obj = StringCipher.decrypt(new String(Base64.decode("RTUgQUUgOTggRTcgQkQgOTEgMjMgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNjEgNzAgNzAgMkUgNzQgNzYgNjIgNjIgMkUgNzggNzkgN0EgM0Ig".getBytes(), 0), Charsets.UTF_8)) + "谷歌商店#https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        appSettings.initWebSiteDownloadString(obj);
    }

    /**
     * Builds and initialises the video module of every configured source, so each is ready before
     * the first screen asks for it, then tells the listener that the sources are set up.
     */
    @Override
    public void initAppModules() {
        for (AppSourceConfig config : getSourceConfigs()) {
            getModule(config.getSource());
        }
        onInitFinished();
    }

    /**
     * Ends the progress shown by the last screen, as refreshLastActivity does.
     */
    @Override
    public void refreshLastActivity2() {
        refreshLastActivity();
    }

    @Override
    public void onLateInit() {
        AppConfigHelper settings = AppConfigHelper.INSTANCE;
        // Each of the four follow-us settings gets its own decoded constant, passed straight to
        // the matching AppConfigHelper init method.
        String decrypt = StringCipher.decrypt(new String(Base64.decode("NDYgNjEgNjMgNjUgNjIgNkYgNkYgNkIgMjMgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzcgNzcgNzcgMkUgNjYgNjEgNjMgNjUgNjIgNkYgNkYgNkIgMkUgNjMgNkYgNkQgMkYgNkQgNjUgNzQgNjEgNzMgNzQgNjUgNjEgNkQgM0IgNTQgNjUgNkMgNjUgNjcgNzIgNjEgNkQgMjMgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzQgMkUgNkQgNjUgMkYgNkQgNjUgNzQgNjEgNzMgNzQgNjUgNjEgNkQg".getBytes(), 0), Charsets.UTF_8));
        settings.initFollowUsString(decrypt);
        String decrypt2 = StringCipher.decrypt(new String(Base64.decode("NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzcgNzcgNzcgMkUgNjYgNjEgNjMgNjUgNjIgNkYgNkYgNkIgMkUgNjMgNkYgNkQgMkYgNkQgNjUgNzQgNjEgNzMgNzQgNjUgNjEgNkQg".getBytes(), 0), Charsets.UTF_8));
        settings.initFollowUsFbString(decrypt2);
        String decrypt3 = StringCipher.decrypt(new String(Base64.decode("NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzcgNzcgNzcgMkUgNjkgNkUgNzMgNzQgNjEgNjcgNzIgNjEgNkQgMkUgNjMgNkYgNkQgMkYgNkQgNjUgNzQgNjEgNzMgNzQgNjUgNjEgNkQgNUYg".getBytes(), 0), Charsets.UTF_8));
        settings.initFollowIgString(decrypt3);
        String decrypt4 = StringCipher.decrypt(new String(Base64.decode("NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzQgNzcgNjkgNzQgNzQgNjUgNzIgMkUgNjMgNkYgNkQgMkYgNkQgNjUgNzQgNjEgNUYgNzMgNzQgNjUgNjEgNkQg".getBytes(), 0), Charsets.UTF_8));
        settings.initFollowTwtString(decrypt4);
    }
}
