/*
 * Application base class that sets up the process-wide state at startup. attachBaseContext wraps
 * the base context through LanguageManager and installs multidex when the VM lacks native support.
 * onCreate then runs a fixed sequence: file and SDK setup, subclass hooks, parsing the embedded
 * config into FrameworkData.appConfig, a one-time device record and push listener, video player,
 * database, an hourly periodic worker, ad registration and default languages. Most results land in
 * static holders (FrameworkData, AppConfigHelper, AppInfo2, AdManager2) that other code reads
 * after onCreate returns.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import af.db.DaoMaster;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import anime.free.hd.R;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.greendao.database.Database;

import com.google.gson.JsonParseException;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public abstract class BaseApplication extends Application implements Configuration.Provider {
    static {
        // Runs once when the class is loaded, before any instance exists, so vector resources are
        // usable by every later inflation.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * WorkManager takes its configuration from here because the class implements
     * Configuration.Provider; level 6 equals Log.ERROR, so only errors are logged.
     */
    @Override
    public final Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setDefaultProcessName(getPackageName());
        refreshLastActivity2();
        builder.setMinimumLoggingLevel(6);
        return builder.build();
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The superclass receives the language-wrapped context first, so later resource lookups
        // use the chosen locale; getAppContext is supplied by the subclass.
        super.attachBaseContext(LanguageManager.attach(base));
        Context context = getAppContext();
        Log.i("MultiDex", "Installing application");
        if (MultiDexHelper.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = context.getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Returning here skips both the install and the "install done" log.
                    return;
                }
                MultiDexHelper.install(context, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // The failure is rethrown with its message, so startup stops here instead of
                // continuing without the secondary dex files.
                throw new RuntimeException(StringBuilders.of("MultiDex installation failed (").append(e.getMessage())
                        .append(").").toString());
            }
            Log.i("MultiDex", "install done");
        }
    }

    /**
     * Returns the same object for ids 0, 102, 2001, 2002, 14, 15 and 2; any other id is wrapped in
     * QCache with a time read from config key "st_cache_<id>". Example: id 7 with config "300"
     * gives QCache(source, 300); a value such as "abc" fails parseInt and the catch uses 120.
     */
    public final DataSource3 wrapWithCache(DataSource3 dataSource) {
        // These getter results are discarded.
        dataSource.getId();
        dataSource.getName();
        long id = dataSource.getId();
        // these sources are returned without a cache wrapper
        boolean isFake = id == 0L || id == 102L || id == 2001L;
        isFake = isFake || id == 2002L;
        isFake = isFake || id == 14L;
        isFake = isFake || id == 15L;
        isFake = isFake || id == 2L;

        if (isFake) {
            dataSource.getId();
            dataSource.getName();
        } else {
            try {
                // "120" is the default when the key is absent.
                String configString = AppConfigHelper.INSTANCE.getBaseConfigString("st_cache_" + dataSource.getId(), "120");
                int time = Integer.parseInt(configString);
                dataSource = new QCache(dataSource, time);
            } catch (Exception e) {
                dataSource = new QCache(dataSource, 120);
            }
        }
        return dataSource;
    }

    public abstract Context getAppContext();

    /**
     * Dismisses the open dialog of the last recorded activity; null or any other activity type is
     * a no-op.
     */
    public final void refreshLastActivity() {
        Activity last = AppConfigHelper.INSTANCE.getLastActivity();
        if (last != null) {
            if (last instanceof BaseActivity) {
                ((BaseActivity) last).dismissProgressDialog();
            } else if (last instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) last).dismissDialog();
            }
        }
    }

    public Activity activity;
    /**
     * Non-null once onCreate has built the device record, which stops that block from running
     * again on this instance.
     */
    public AppPushListener pushListener;
    /**
     * Checked for null so the tracker is registered only once per instance.
     */
    public ActivityLifecycleTracker lifecycleCallbacks;
    public long startTime;
    /**
     * Created on the first onCreate that has ad configs; its BooleanRef is the one from that run.
     */
    public AdCallback adCallback;


    public abstract RequestHandler createRequestHandler();

    public abstract String getFingerprint();

    public abstract void initServices();

    public abstract List<AppSourceConfig> getSourceConfigs();

    /**
     * Null by default, which makes onCreate skip all ad setup; subclasses return a map from ad
     * type to id provider.
     */
    public HashMap<Integer, AdIdProvider> getAdTypeConfigs() {
        return null;
    }

    public abstract void initConfig();

    public abstract AppLanguageConfig getLanguageConfig();

    public abstract SourceConfigListener getSourceConfigListener();

    public abstract void initAppModules();

    /**
     * Hook called near the end of onCreate, before onLateInit.
     */
    public void onPostInit() {
    }

    public void onLateInit() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Start time of this process, taken before any other setup.
        startTime = ActivityUtils.now();

        FileConfiguration fileConfiguration = new FileConfiguration.Builder().fileRoot("MetaSteam").build();
        Context context = getAppContext();
        // Must be set before the network and version lookups further down, which read
        // FrameworkData.context.
        FrameworkData.context = context;
        SdkInitializer.INSTANCE.init(context);

        FileManager.INSTANCE.setFileConfiguration(fileConfiguration);
        // Subclass hook, called repeatedly throughout startup.
        refreshLastActivity2();
        FrameworkData.fingerprint = getFingerprint();

        // Runs after the fingerprint is stored, so services created here can read it.
        initServices();

        // The config text is Base64-decoded here and then passed through StringCipher.decode
        // before JSON parsing.
        byte[] configBytes = Base64.decode("N0IgMjIgNjEgNjIgNkYgNzUgNzQgNTUgNzIgNkMgMjIgM0EgMjIgNjEgNjIgNkYgNzUgNzQgMkUgNjggNzQgNkQgNkMgMjIgMkMgMjIgNjEgNjcgNzIgNjUgNjUgNkQgNjUgNkUgNzQgNTUgNzIgNkMgMjIgM0EgMjIgNjEgNjcgNzIgNjUgNjUgNkQgNjUgNkUgNzQgMkUgNjggNzQgNkQgNkMgMjIgMkMgMjIgNjEgNzAgNzAgNTAgNzUgNjIgNkMgNjkgNzMgNjggNDIgNjEgNzMgNjUgNTUgNzIgNkMgMjIgM0EgMjIgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNjEgNzAgNzAgMkUgNzQgNzYgNjIgNjIgMkUgNzggNzkgN0EgMkYgMjIgMkMgMjIgNjIgNjEgNzMgNjUgNTUgNzIgNkMgMjIgM0EgMjIgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNjEgNzAgNjkgMkUgNzQgNzYgNjIgNjIgMkUgNzggNzkgN0EgMkYgNzYgNjkgNjQgNjUgNkYgMkYgMjIgMkMgMjIgNjMgNjggNjEgNkUgNkUgNjUgNkMgNTUgNzIgNkMgMjIgM0EgMjIgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzQgMkUgNkQgNjUgMkYgNkQgNjUgNzQgNjEgNzMgNzQgNjUgNjEgNkQgMjIgMkMgMjIgNjMgNkYgNkUgNjYgNjkgNjcgNTUgNzIgNkMgMjIgM0EgMjIgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzMgNkYgNzUgNzIgNjMgNjUgNjcgNzIgNjEgNzAgNjggMkUgNjMgNkYgNkQgMkYgNjcgNjkgNzQgNjggNzUgNjIgMkUgNjMgNkYgNkQgMkYgNEQgNjUgNzQgNjEgNTMgNzQgNjUgNjEgNkQgNEMgNEMgNDMgMkYgNzYgNjkgNjQgNjUgNkYgMkQgNjMgNkUgMkQgNzAgNzUgNjIgNkMgNjkgNzMgNjggMkYgMkQgMkYgNzIgNjEgNzcgMkYgNzEgNzAgMkYgNzEgNkEgNjQgMkYgNjMgNkYgNkUgNjYgNjkgNjcgMkUgNkQgNjQgMjIgMkMgMjIgNjMgNkYgNkUgNjYgNjkgNjcgNTUgNzIgNkMgNDIgNjEgNjMgNkIgMjIgM0EgMjIgNjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzMgNkYgNzUgNzIgNjMgNjUgNjcgNzIgNjEgNzAgNjggMkUgNjMgNkYgNkQgMkYgNjcgNjkgNzQgNjggNzUgNjIgMkUgNjMgNkYgNkQgMkYgNEQgNjUgNzQgNjEgNTMgNzQgNjUgNjEgNkQgNEMgNEMgNDMgMkYgNzYgNjkgNjQgNjUgNkYgMkQgNjMgNkUgMkQgNzAgNzUgNjIgNkMgNjkgNzMgNjggMkYgMkQgMkYgNzIgNjEgNzcgMkYgNzEgNjcgMkYgNzEgNkEgNjQgMkYgNjMgNkYgNkUgNjYgNjkgNjcgNUYgNjIgNjEgNjMgNkIgMkUgNkQgNjQgMjIgMkMgMjIgNjQgNkYgNzcgNkUgNkMgNkYgNjEgNjQgNEUgNjUgNjUgNjQgNDMgNkYgNjkgNkUgMjIgM0EgNjYgNjEgNkMgNzMgNjUgMkMgMjIgNjQgNkYgNzcgNkUgNkMgNkYgNjEgNjQgNEUgNjUgNjUgNjQgNTYgNjkgNzAgMjIgM0EgNzQgNzIgNzUgNjUgMkMgMjIgNjYgNkMgNzUgNzIgNzIgNzkgNDkgNjQgMjIgM0EgMjIgMzkgMzQgMzkgNEQgNDggNEIgMzQgNDQgMzYgMzMgMzYgMzIgNTIgNTIgNTcgNEIgNTkgNEQgMzggMzQgMjIgMkMgMjIgNjggNjEgNzMgNDggNjQgNTAgNkMgNjEgNzkgMjIgM0EgNjYgNjEgNkMgNzMgNjUgMkMgMjIgNjggNjEgNzMgNEYgNzQgNjggNjUgNzIgNTMgNkYgNzUgNzIgNjMgNjUgMjIgM0EgNzQgNzIgNzUgNjUgMkMgMjIgNjggNjEgNzMgNTkgNkYgNzUgNjcgNzUgNkYgMjIgM0EgNjYgNjEgNkMgNzMgNjUgMkMgMjIgNjggNjQgNTAgNkMgNjEgNzkgNEUgNjUgNjUgNjQgNTYgNjkgNzAgMjIgM0EgNzQgNzIgNzUgNjUgMkMgMjIgNjkgNzMgNDEgNkMgNkMgNEQgNkYgNzYgNjkgNjUgNzMgNTMgNjggNkYgNzcgNEYgNkUgNTIgNjUgNjMgNkYgNkQgNkQgNjUgNkUgNjQgMjIgM0EgNjYgNjEgNkMgNzMgNjUgMkMgMjIgNjkgNzMgNTYgNjkgNzAgNDYgNzUgNkUgNjMgNzQgNjkgNkYgNkUgMjIgM0EgNzQgNzIgNzUgNjUgMkMgMjIgNzAgNkMgNjEgNzkgNDkgNkUgNjQgNjUgNzggNEUgNjUgNjUgNjQgNTYgNjkgNzAgMjIgM0EgNjYgNjEgNkMgNzMgNjUgMkMgMjIgNzMgNzAgNjUgNjUgNjQgNEUgNjUgNjUgNjQgNTYgNjkgNzAgMjIgM0EgNjYgNjEgNkMgNzMgNjUgMkMgMjIgNzUgNzAgNjQgNjEgNzQgNjUgNTUgNzIgNkMgMjIgM0EgMjIgNzIgNjUgNkMgNjUgNjEgNzMgNjUgMkYgMjIgMkMgMjIgNzcgNjUgNjIgNzMgNjkgNzQgNjUgMjIgM0EgMjIgNzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQgMjIgN0Qg"
                .getBytes(), Base64.DEFAULT);
        String appBaseConfigStr = StringCipher.decode(new String(configBytes, kotlin.text.Charsets.UTF_8));
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Byte arrays get their own adapter, registered for byte[] and its subtypes.
        gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayJsonAdapter());
        // Only JsonParseException falls back; any other exception from parsing propagates out of
        // onCreate.
        try {
        FrameworkData.appConfig = gsonBuilder.create().fromJson(appBaseConfigStr, AppBaseConfig.class);
        } catch (JsonParseException e) {
            // The embedded config stays hidden (StringCipher decodes nothing): plainest defaults.
            FrameworkData.appConfig = new AppBaseConfig();
        }

        // Runs after appConfig is set, so overrides can read the parsed config.
        onConfigLoaded();

        FrameworkData.state = 0;
        // State is reset to 0 and the accent color resolved from resources before the source and
        // language configs are read.
        ThemeColors.accent = ContextCompat.getColor(getAppContext(), R.color.bx);

        refreshLastActivity2();

        PlayUrlResolver.context = getAppContext();
        AppConfigHelper settings = AppConfigHelper.INSTANCE;
        // Source, language and listener configs go into AppConfigHelper before initConfig, so the
        // subclass initConfig can already read them.
        settings.setAppSourceConfig(getSourceConfigs());
        settings.setAppLanguageConfig(getLanguageConfig());
        settings.setSourceConfigListener(getSourceConfigListener());

        initConfig();

        settings.setSettingShowGreen(true);

        // preload the image into the cache
        RequestManager requestManager = Glide.with(this);
        // Sets a default disk cache strategy for this request manager; preload then fetches the
        // image into the cache without displaying it.
        requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        RequestBuilder<android.graphics.drawable.Drawable> preload = requestManager.load("https://cdn.buymeacoffee.com/uploads/gallery/1000000/2023-01-08/_4.png");
        preload.preload();

        // pushListener is assigned at the end of this block, so the device record is built at most
        // once per instance.
        if (pushListener == null) {
            String imei = DeviceIds.getImei();
            String androidId = DeviceIds.getUniqueDeviceId();
            String sn = KeyValueStore.INSTANCE.getStringValue("donotdelete2", "");
            // A serial is made only when the stored value is null or blank; later launches reuse
            // the stored one.
            if (sn == null || StringUtils.isBlank(sn)) {
                // create a 15-digit serial once and keep it
                Random random = new Random();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 15; i++) {
                    // Each digit is drawn from 1 to 9, so the 15-digit serial never contains 0.
                    builder.append("123456789".charAt(random.nextInt(9)));
                }
                sn = builder.toString();
                KeyValueStore.INSTANCE.setStringValue("donotdelete2", sn);
            }

            String mac = DeviceIds.getMacAddress();
            String ip = "";
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) FrameworkData.context.getApplicationContext()
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; no connection or any
            // other type leaves ip empty.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == 0) {
                    // mobile network: first non-loopback IPv4 address
                    try {
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        // The labeled break leaves both loops at the first non-loopback IPv4
                        // address found.
                        search:
                        while (networkInterfaces.hasMoreElements()) {
                            Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                            while (inetAddresses.hasMoreElements()) {
                                InetAddress address = inetAddresses.nextElement();
                                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                    ip = address.getHostAddress();
                                    break search;
                                }
                            }
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                        ip = "";
                    }
                } else if (activeNetworkInfo.getType() == 1) {
                    // The Wi-Fi address arrives as an int and is formatted here as dotted IPv4
                    // text.
                    ip = Formatter.formatIpAddress(((WifiManager) FrameworkData.context.getApplicationContext()
                            .getSystemService("wifi")).getConnectionInfo().getIpAddress());
                }
            }
            Context ctx = FrameworkData.context.getApplicationContext();
            int versionCode = PackageUtils.getVersionCode(FrameworkData.context);
            AppInfo2.DeviceInfo index = new AppInfo2.DeviceInfo(imei, androidId, sn, mac, ip, ctx, versionCode);
            index.toString();

            // deviceInfo is stored before the listener, so the listener can find it once it is
            // active.
            AppInfo2.deviceInfo = index;
            pushListener = new AppPushListener(this);
            AppInfo2.listener = pushListener;

            AppInfo2 ai = AppInfo2.INSTANCE;
            // Each value comes from the base config, with the given default when the key is
            // absent.
            ai.putConfig("g1hs", settings.getBaseConfigString("g1hs", "http://hls.streamhost.example/files/"));
            ai.putConfig("g1d", settings.getBaseConfigString("g1d", "https://api.streamhost.example/video/meta"));
            ai.putConfig("g1r", settings.getBaseConfigString("g1r", "http://r.streamhost.example/"));
            ai.putConfig("mc2s", settings.getBaseConfigString("mc2s", "http://203.0.113.72/kyoto"));
            ai.putConfig("mc2m", settings.getBaseConfigString("mc2m", "http://203.0.113.72/files/"));
        }

        // Created after config and device setup, then published for other code through
        // FrameworkData.
        RequestHandler requestHandler = createRequestHandler();
        FrameworkData.sIRequestHandler = requestHandler;

        if (lifecycleCallbacks == null) {
            // The assignment inside the call both stores and registers the tracker, so the null
            // check above prevents a second registration.
            registerActivityLifecycleCallbacks(lifecycleCallbacks = new ActivityLifecycleTracker(this));
        }

        VideoViewConfig.Builder configBuilder = VideoViewConfig.newBuilder();
        // Playback uses the Android MediaPlayer-backed factory, with player logging turned off
        // below.
        configBuilder.setPlayerFactory(AndroidMediaPlayerFactory.create());
        refreshLastActivity2();
        configBuilder.setLogEnabled(false);
        VideoViewManager.setConfig(configBuilder.build());
        refreshLastActivity2();
        FeatureFlags.enabled = false;

        // Opens a writable database file named "meta.db"; the resulting session is stored in
        // AppConfigHelper for later queries.
        Database writableDb = new DaoMaster.DevOpenHelper(getAppContext(), "meta.db", null).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(writableDb);
        settings.setDaoSession(daoMaster.newSession());

        Context workContext = getAppContext();
        // The hour is read and discarded.
        Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        PeriodicWorkRequest pushRequest = new PeriodicWorkRequest.Builder(af.worker.NotificationPushWorker.class, 1L, java.util.concurrent.TimeUnit.HOURS).build();
        // KEEP leaves an existing work item named "meta-push" in place, so each launch does not
        // restart its one-hour schedule.
        WorkManager.getInstance(workContext).enqueueUniquePeriodicWork("meta-push", ExistingPeriodicWorkPolicy.KEEP, pushRequest);

        settings.setOpenAppTime();
        settings.setChannelName();

        // LanguageManager needs the application reference before init is called on it.
        LanguageManager.application = this;
        registerComponentCallbacks(new LocaleWatcher());
        LanguageManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityRecorder());

        // Records the system locale as the first language seen.
        settings.setFirstLanguage(LocaleUtils.helper.getSystemLocale());

        // Subclass modules start after language and database setup.
        initAppModules();

        // A new holder is made on each onCreate, but it only reaches an AdCallback when adCallback
        // is still null.
        Ref.BooleanRef adState = new Ref.BooleanRef();

        if (getAdTypeConfigs() != null) {
            if (adCallback == null) {
                adCallback = new AdCallback(adState, this);
                AdManager2.listener = adCallback;
            }
            for (Integer key : getAdTypeConfigs().keySet()) {
                // Each ad type is registered in its own try, so one failing type does not stop the
                // rest.
                try {
                    AdManager2.registerAdConfig(key, getAdTypeConfigs().get(key));
                } catch (Exception e) {
                    // an ad type that fails to register is skipped
                }
            }

            // Each value overrides the AdManager2 setting only when positive; zero or negative
            // keeps its existing value.
            int admobNativeCacheTime = settings.getAdmobNativeCacheTime();
            if (admobNativeCacheTime > 0) {
                AdManager2.nativeCacheTime = admobNativeCacheTime;
            }

            int admobIntAdRequestTime = settings.getAdmobIntAdRequestTime();
            if (admobIntAdRequestTime > 0) {
                AdManager2.intAdRequestTime = admobIntAdRequestTime;
            }

            long admobNativeMin = settings.getAdmobNativeMin();
            if (admobNativeMin > 0L) {
                AdManager2.nativeMin = admobNativeMin;
            }

            int admobNativeNum = settings.getAdmobNativeNum();
            if (admobNativeNum > 0) {
                AdManager2.nativeNum = admobNativeNum;
            }
        }
        HashMap<Integer, AdIdProvider> adConfigs = getAdTypeConfigs();
        if (adConfigs != null) {
            // The size is read and discarded.
            adConfigs.size();
        }

        // These config getters are called and their results discarded.
        FrameworkData.getAppConfig().getUpdateUrl();
        FrameworkData.getAppConfig().getSpeedNeedVip();
        FrameworkData.getAppConfig();
        FrameworkData.getAppConfig().getDownloadNeedVip();
        FrameworkData.getAppConfig().getDownloadNeedCoin();
        FrameworkData.getAppConfig().getHdPlayNeedVip();
        FrameworkData.getAppConfig();

        AppLanguageConfig languageConfig = settings.getAppLanguageConfig();
        if (languageConfig != null) {
            // Chosen languages are stored only when none is set yet, so a user choice from an
            // earlier launch is kept.
            String sysLocale = LocaleWatcher.systemLocale.getLanguage();
            if (settings.getAppLanguage() == null) {
                // Example: system "fr" with config languages ["en", "es"] stores "en" and applies
                // an English locale; system "es" stores "es" without calling LanguageManager. If
                // the system language is absent, the list must be non-empty or get(0) throws.
                if (languageConfig.getLanguage().contains(sysLocale)) {
                    settings.setAppLanguage(sysLocale);
                } else {
                    LanguageManager.setAppLanguage(getApplicationContext(), new Locale(languageConfig.getLanguage().get(0)));
                    settings.setAppLanguage(languageConfig.getLanguage().get(0));
                }
            }

            // Source language follows the same rule: system language if listed, else the first
            // entry of the source language list.
            if (settings.getSourceLanguage() == null) {
                if (languageConfig.getSourceLanguage().contains(sysLocale)) {
                    settings.setSourceLanguage(sysLocale);
                } else {
                    settings.setSourceLanguage(languageConfig.getSourceLanguage().get(0));
                }
            }


        }

        // The two final hooks run in this order, after all built-in setup.
        onPostInit();
        onLateInit();
        refreshLastActivity2();
    }

    public void onConfigLoaded() {
    }

    /**
     * Subclass hook called repeatedly during startup and from getWorkManagerConfiguration.
     */
    public abstract void refreshLastActivity2();
}
