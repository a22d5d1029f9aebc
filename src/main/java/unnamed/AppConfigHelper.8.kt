package unnamed

import android.app.Activity
import java.util.Date
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

// Global app state: preference-backed settings plus in-memory download, visitor and account state.
object AppConfigHelper {

    /**
     * A stored value under "exv1002" overrides the built-in key. The same literal is also the
     * fallback when the store returns null, so this getter never returns null.
     */
    val appPublicKey : String
        get() = KeyValueStore.getStringValue("exv1002","MIGfMA0GCSkVHPw8RQBJJZUDU4HHPWDGjTEWmZRdzEtPrKem1HaRf6tTB+F24zv8ar2VnMuGXBnLBf5adHoerlaHIgVGJnltxn8dkTL4ATRyt1TvVv2ix6YumP5Ckfd+UPKFb0lg56OV7Ksg5vTtX7HZ5TaSIshpeGa4OpfdTncZ21yjgwa2KglxAZvj+BYbEeW4tq+Vub69n50YOcYJWEAC") ?: "MIGfMA0GCSkVHPw8RQBJJZUDU4HHPWDGjTEWmZRdzEtPrKem1HaRf6tTB+F24zv8ar2VnMuGXBnLBf5adHoerlaHIgVGJnltxn8dkTL4ATRyt1TvVv2ix6YumP5Ckfd+UPKFb0lg56OV7Ksg5vTtX7HZ5TaSIshpeGa4OpfdTncZ21yjgwa2KglxAZvj+BYbEeW4tq+Vub69n50YOcYJWEAC"

    fun setDeviceRegisterDay(day : String){
        KeyValueStore.setStringValue("device_register_day",day)
    }


    /**
     * This reads "1970-01-01" until setDeviceRegisterDay is called. The non-null default is what
     * keeps the !! from throwing.
     */
    val deviceRegisterDay : String
        get() = KeyValueStore.getStringValue("device_register_day","1970-01-01")!!

    fun setNoNewDevice() {
        KeyValueStore.setBooleanValue("new_device",false)
    }
    /**
     * This stays true until setNoNewDevice runs, and nothing in this object sets it back to true.
     */
    val isNewDevice : Boolean get() = KeyValueStore.getBooleanValue("new_device",true)

    val appTodayOpenCount : Int
        get() = getAppOpenDayCountByKey("app_day_open_num")

    val remoteAppOpenCount : Int
        get() = getAppOpenDayCountByKey("remote_app_open_num")

    fun setLastPushTime() {
        KeyValueStore.setLongValue("last_push_time",System.currentTimeMillis())
    }

    /**
     * The default of 0 makes a device that has never been pushed look as if its last push was at
     * the epoch, so any elapsed-time check passes.
     */
    fun getLastPushTime() : Long {
        return KeyValueStore.getLongValue("last_push_time",0L)
    }

    /**
     * These hours come back as strings, and callers parse them. The defaults of 24, 48 and 20
     * apply both when the key is absent and when the store yields null.
     */
    val diffAppOpenHour : String
        get() = KeyValueStore.getStringValue("doa1001","24") ?: "24"
    val diffPushHour : String
        get() = KeyValueStore.getStringValue("doa1002","48") ?: "48"
    val pushHour : String
        get() = KeyValueStore.getStringValue("push1001","20") ?: "20"

    fun setUserActiveJhm() {
        KeyValueStore.setBooleanValue("user_jhm",true)
    }

    val isUserActiveJhm : Boolean get() = KeyValueStore.getBooleanValue("user_jhm",false)

    /**
     * The default is the current time, so on first run the time since last open is about 0 rather
     * than the whole epoch.
     */
    fun getLastOpenAppTime() : Long {
        return KeyValueStore.getLongValue("last_open",System.currentTimeMillis())
    }

    fun setOpenAppTime() {
        KeyValueStore.setLongValue("last_open", System.currentTimeMillis());
    }

    /**
     * The map is written as one JSON string. Each call replaces the previous map rather than
     * merging with it.
     */
    fun setAppApiString(map: HashMap<String,String>) {
        KeyValueStore.setStringValue("exap009",GsonHelper().toJson(map))
    }

    fun setBackUpdateTime() {
        KeyValueStore.setLongValue("lu_config",System.currentTimeMillis())
    }

    fun getBackUpdateTime() : Long {
        return KeyValueStore.getLongValue("last_push_time",0L)
    }

    fun resetCheckNeedUpdate() {
        KeyValueStore.getBooleanValue("cup1001",false)
    }

    fun setAppMustUpdate() {
        KeyValueStore.getBooleanValue("cup1001",true)
    }

    fun getAppUpdateMsg() : String? {
        return KeyValueStore.getStringValue("exup","")
    }

    /**
     * This flag is held only in memory, so it is false again after every process start.
     */
    private var isUpdateConfig = false

    fun getIsUpdateConfig() : Boolean {
        return isUpdateConfig
    }

    fun setIsUpdateConfig(isUpdateConfig : Boolean) {
        this.isUpdateConfig = isUpdateConfig
    }

    /**
     * Only ipUrl is taken from the passed config. Its other fields are ignored.
     */
    fun setAppConfig(appConfig : AppConfig) {
        getMAppConfig().ipUrl = appConfig.ipUrl
    }


    private var mDeviceInfo :HashMap<String,String>? = null

    fun getDeviceInfoMap() : HashMap<String,String>? {
        return mDeviceInfo
    }

    private var mDaoSession : DaoSession? = null

    fun setDaoSession(daoSession : DaoSession) {
        mDaoSession = daoSession
    }

    /**
     * This throws NullPointerException if setDaoSession has not been called first.
     */
    fun getDaoSession() : DaoSession {
        return mDaoSession!!
    }

    private var mUid : String? = null

    fun setUid(uid : String) {
        mUid = uid
    }

    fun getUid() : String? {
        return mUid
    }

    /**
     * 500 is only the default coin balance. Once "device_c" holds a value, that value wins.
     */
    private var mCoin = 500

    private var mVipEvents : List<CoinEventEntity>? = null

    fun setVipEvents(events : List<CoinEventEntity>) {
        mVipEvents = events
    }

    fun getVipEvents() : List<CoinEventEntity>? {
        return mVipEvents
    }

    var coin : Int
        get() = KeyValueStore.getIntValue("device_c", mCoin)
        set(value) {
            KeyValueStore.setIntValue("device_c",value)
        }

    /**
     * Slots 1 and 2 keep the coin reward ad and the weekly gift reward ad on separate timers.
     */
    fun getCoinGetNextRewordAdTime() : Long {
        return getNextRewordAdTime(1)
    }

    fun setCoinGetNextRewordAdTime() {
        setNextRewordAdTime(1)
    }

    fun getWeekGiftGetNextRewordAdTime() : Long {
        return getNextRewordAdTime(2)
    }

    fun setWeekGiftGetNextRewordAdTime() {
        setNextRewordAdTime(2)
    }

    fun getSwitchPlayAuto() : Boolean {
        return KeyValueStore.getBooleanValue("switch_auto_play", true)
    }

    fun setSwitchPlayAuto(value: Boolean) {
        KeyValueStore.setBooleanValue("switch_auto_play", value)
    }

    private var mAppNeedShowVpnTips : Boolean = false
    fun setShowVpnTips() {
        mAppNeedShowVpnTips = true
    }

    fun getShowVpnTips() : Boolean {
        return mAppNeedShowVpnTips
    }

    private var mAppLanguageConfig : AppLanguageConfig?= null
    fun setAppLanguageConfig(config : AppLanguageConfig) {
        mAppLanguageConfig = config
    }

    var catalogList : List<Catalog> = ArrayList()

    val dandanzSearchAndTopSourceId : Long
        get() = 12L

    // Source ids that serve small videos
    fun isSmallVideoSource(source : Long) : Boolean {
        return source == 14L || source == 2L || source == 15L
    }

    fun setMovieSource(source : Long) {
        KeyValueStore.setLongValue("movie_all_source",source)
    }

    /**
     * -1 means no source has been chosen yet.
     */
    fun getMovieSource() : Long {
        return KeyValueStore.getLongValue("movie_all_source",-1L)
    }

    fun setMovieTopSource(source : Long) {
        KeyValueStore.setLongValue("movie_top_source",source)
    }

    fun getMovieTopSource() : Long {
        return KeyValueStore.getLongValue("movie_top_source",-1L)
    }

    /**
     * The caller's argument becomes the default, so different callers can get different answers
     * while nothing is stored.
     */
    fun getVipMovieSource(source : Long) : Long {
        return KeyValueStore.getLongValue("movie_site_source",source)
    }

    fun setVipMovieSource(source : Long) {
        KeyValueStore.setLongValue("movie_site_source",source)
    }


    private var mThemeMap = LinkedHashMap<String,List<Category>>()
    fun setAppMovieThemeMap(map : LinkedHashMap<String,List<Category>>) {
        mThemeMap = map
    }

    private val mActivityList = ArrayList<Activity>()

    private var mActivityCount = 0

    fun setActivityCount(value : Int) {
        mActivityCount = value
    }

    /**
     * This is true for a count of 0 or below, including the initial 0 before setActivityCount is
     * first called.
     */
    fun isAppBackend() : Boolean {
        return mActivityCount <= 0
    }

    fun removeActivity(activity: Activity) {
        mActivityList.remove(activity)
    }



    /**
     * These are stacks, so the most recently pushed site or dialog is handled first.
     */
    val mNeedVerifySites = Stack<SiteItem>()



    val mBaseDialog = Stack<MetaDialogEntity>()

    private var mVisitor : UserInfo2? = null

    val visitor : UserInfo2?
        get() = mVisitor

    private var mSourceConfigListener : SourceConfigListener? = null

    fun setSourceConfigListener(listener : SourceConfigListener) {
        mSourceConfigListener = listener
    }

    var mShareUrlText : String?= null

    fun setAppLanguage(locale: String) {
        KeyValueStore.setStringValue("app_locale_language", locale)
    }

    fun setSourceLanguage(locale: String) {
        KeyValueStore.setStringValue("source_locale_language", locale)
    }

    /**
     * Keys get a "setup_" prefix. For example, key "home" is stored as "setup_home". The getter
     * and setter must keep the same prefix.
     */
    fun getSetupViewShowed(key : String) : Boolean {
        val prefKey = "setup_"+key
        return KeyValueStore.getBooleanValue(prefKey,false)
    }

    fun setSetupViewShowed(key : String) {
        val prefKey = "setup_"+key
        KeyValueStore.setBooleanValue(prefKey,true)
    }

    // China mode is derived from the default area's phone code
    fun isChinaMode() : Boolean {
        return mDefaultArea.phone_code == "+86"
    }

    val isCheckNeedUpdate : Boolean
        get() = KeyValueStore.getBooleanValue("cup1001",false)

    fun setTodayCheckUp() {
        KeyValueStore.setLongValue("ck_day_time",Date().time)
    }

    fun saveBuyVipTipDay() {
        KeyValueStore.setLongValue("show_buy_vip_tips",Date().time)
    }

    fun setTodaySign() {
        KeyValueStore.setLongValue("sign_day_time",Date().time)
    }

    fun saveMetaDialogMsg(json : String) {
        KeyValueStore.setStringValue("meta_config_d",json)
    }

    fun saveNoShowPicList(pics : String) {
        KeyValueStore.setStringValue("meta_config_no_show_pic",pics)
    }

    /**
     * This is stored as the string "1" or "0", not as a boolean, so readers must compare strings.
     */
    fun setShowVip(show : Boolean) {
        KeyValueStore.setStringValue("exv2001", if (show) "1" else "0")
    }

    fun setOnlinePlayManager(type : Int) {
        KeyValueStore.setIntValue("play_manager_type",type)
    }

    val useHelpUrl : String
        get() = KeyValueStore.getStringOriginalValue("app_use_help_url","")!!

    val fbUrl : String?
        get() = KeyValueStore.getStringOriginalValue("app_follow_fb",null)

    val igUrl : String?
        get() = KeyValueStore.getStringOriginalValue("app_follow_ig",null)

    val twtUrl : String?
        get() = KeyValueStore.getStringOriginalValue("app_follow_twt",null)

    val webNavUrl : String?
        get() = KeyValueStore.getStringOriginalValue("app_web_nav_url",null)

    val webItemUrl :String?
        get() = KeyValueStore.getStringOriginalValue("app_web_item_url",null)

    fun getFollowUsListString() : String? {
        return KeyValueStore.getStringOriginalValue("app_follow_us_list",null)
    }

    val webSiteListString : String?
        get() = KeyValueStore.getStringOriginalValue("app_websites",null)

    val webInterceptionList : List<String>
        get() = listOf("m.youku.com/alipay_video")

    fun getFirstLanguage() : String? {
        return KeyValueStore.getStringOriginalValue("user_language",null)
    }

    /**
     * The base ends in "search_text=", so the query text is appended directly. A stored value
     * replaces the whole base.
     */
    fun getDoubanSearchBaseUrl() : String {
        return KeyValueStore.getStringValue("douban_s_url","https://search.douban.com/movie/subject_search?cat=1002&search_text=")!!
    }

    /**
     * Only the exact string "1" reads as true. Any other stored text reads as false.
     */
    var settingShowGreen : Boolean
        get() = KeyValueStore.getStringValue("showSettingGreen","0") == "1"
        set(value) {
            KeyValueStore.setStringValue("showSettingGreen", if (value) "1" else "0")
        }

    val searchAble : Boolean
        get() = KeyValueStore.getBooleanValue("search_act",false)

    /**
     * Any positive int counts as true. Both 0 and negative values read false.
     */
    fun getIsSpVer() : Boolean {
        return KeyValueStore.getIntValue("c1002_1",0) > 0
    }

    val onceShowFullVideoIndex : Int
        get() = KeyValueStore.getIntValue("am_unit_002",2)

    var msgOffset : Long
        get() = KeyValueStore.getLongValue("msg_off_set",0L)
        set(value) {
            KeyValueStore.setLongValue("msg_off_set",value)
        }

    val mWebMedias : MutableList<Media> = ArrayList()

    var ignoreVersionCode : Int
        get() = KeyValueStore.getIntValue("ig_n_c",0)
        set(value) {
            KeyValueStore.setIntValue("ig_n_c",value)
        }

    var newestVersionCode : Int
        get() = KeyValueStore.getIntValue("app_n_c",0)
        set(value) {
            KeyValueStore.setIntValue("app_n_c",value)
        }

    private var showAdWhenLoveUs = false

    fun setShowAdWhenLoveUs(showAdWhenLoveUs : Boolean) {
        this.showAdWhenLoveUs = showAdWhenLoveUs
    }

    var mShowVipAfterNewUserDay = true

    val myReferCode : String?
        get() = KeyValueStore.getStringValue("my_refer_code", null)

    fun setMyReferCode(code : String) {
        KeyValueStore.setStringValue("my_refer_code",code)
    }

    val myReferCount : Int
        get() = KeyValueStore.getIntValue("my_refer_count",0)


    private var mDownloadListener : DownloadListener? = null
    private var mDownloadMap: HashMap<String, List<String>> = HashMap()
    /**
     * Downloads count as paused until something sets this to false.
     */
    private var mIsPauseDownload = true

    val downloadListener : DownloadListener?
        get() = mDownloadListener

    var downloadIsPause : Boolean
        get() = mIsPauseDownload
        set(value) {
            mIsPauseDownload = value
        }

    val downloadMap : HashMap<String, List<String>>
        get()  = mDownloadMap

    var downloadedVideoIsMerge : Boolean
        get() = KeyValueStore.getBooleanValue("download_video_is_merge",false)
        set(value) {
            KeyValueStore.setBooleanValue("download_video_is_merge",value)
        }


    fun registerDownloadListener(downloadListener: DownloadListener) {
        mDownloadListener = downloadListener
    }

    fun unregisterDownloadListener() {
        mDownloadListener = null
    }

    /**
     * Tasks and statuses are separate maps that share taskKey. A status can outlive or precede its
     * task entry.
     */
    private var mDownloadingTaskCache = ConcurrentHashMap<String,DownloadVideoTask>()
    private var mDownloadingStatusCache = ConcurrentHashMap<String,String>()

    fun setDownloadTask(task: DownloadVideoTask) {
        mDownloadingTaskCache[task.taskKey] = task
    }

    fun getDownloadTask(key : String) : DownloadVideoTask? {
        return mDownloadingTaskCache[key]
    }

    fun updateDownloadTaskStatus(key : String,status : String) {
        mDownloadingStatusCache[key] = status
    }

    fun getDownloadStatus(key : String ) : String? {
        return mDownloadingStatusCache[key]
    }

    fun getDownloadTaskCache() : ConcurrentHashMap<String,DownloadVideoTask> {
        return mDownloadingTaskCache
    }

    /**
     * This reports 0 until mStartedDownloadWorker is true, even if tasks are already cached.
     */
    fun getDownloadingCount() : Int {
        return if (mStartedDownloadWorker) {
            mDownloadingTaskCache.size
        } else 0
    }

    /**
     * This is false before the worker starts, even when the key is cached.
     */
    fun isCurrentDownloadVideo(key : String) : Boolean {
        return if (mStartedDownloadWorker) {
            mDownloadingTaskCache.containsKey(key)
        } else false
    }

    val loginStatus : Boolean
        get() = getAppUser() != null

    private var mTikTokCache: TikTokCache? = null

    fun getTiktokCache() : TikTokCache? {
        return mTikTokCache
    }

    fun setTiktokCache(entity : TikTokCache) {
        mTikTokCache = entity
    }

    private var mDefaultArea: MetaPhoneAreaEntity = MetaPhoneAreaEntity()

    fun setDefaultArea(areaEntity: MetaPhoneAreaEntity) {
        mDefaultArea = areaEntity
    }

    fun setPhoneAreaEntity(string: String) {
        KeyValueStore.setStringValue("meta_phone_area",string)
    }

    val giftVersion = 0

    var mStartedDownloadWorker = false

    var mSmallVideoNum : Int = 0

    var mHasSmallVideo : Boolean = false


    private var hasDoubanSource = false

    fun hasDoubanSource() : Boolean {
        return hasDoubanSource
    }

    /**
     * The starting value of -1 reads as not shown. Only exactly 3 shows it.
     */
    private var mLuckyNum : Int = -1
    fun getIsLuckyShow() : Boolean {
        return mLuckyNum == 3
    }

    var needSaveOtherSitesPlay : Boolean
        get() = KeyValueStore.getBooleanValue("other_sites",false)
        set(value) {
            KeyValueStore.setBooleanValue("other_sites",value)
        }

    var mAuthUrl: String = ""
    var mNewPid: String = ""

    val mGithubConfig: GithubConfig by lazy { GithubConfig() }

    var mWebPlayCore = 0

    private var mMetaAuthLanguageList: List<String>? = null
    fun setAuthLanguages(list : List<String>) {
        mMetaAuthLanguageList = list
    }

    /**
     * Writing 1 moves the state to "watch". See getMetaAuth for the levels.
     */
    fun setMetaAuthWatch() {
        KeyValueStore.setIntValue("meta_language_code",1)
    }

    fun isMetaAuthAccess() : Boolean {
        return getMetaAuth() >= 2
    }

    fun isMetaAuthReject() : Boolean {
        return getMetaAuth() <= 0
    }

    fun isMetaAuthWatch() : Boolean {
        return getMetaAuth() == 1
    }

    fun isMetaAuthNoAccesss() : Boolean {
        return getMetaAuth() < 2
    }

    /**
     * The levels are: the unset default -1 and anything at or below 0 mean reject, 1 means watch,
     * and 2 or higher means access. isMetaAuthNoAccesss covers both reject and watch.
     */
    fun getMetaAuth() : Int {
        return KeyValueStore.getIntValue("meta_language_code",-1)
    }

    var videoDownloadCacheDirType : Int
        get() = KeyValueStore.getIntValue("video_down_dir_type",0)
        set(value) {
            KeyValueStore.setIntValue("video_down_dir_type",value)
        }

    var mBaseShareVideoUrl: String? = null
}
