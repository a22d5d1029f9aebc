/*
 * Holds one process-wide store of app settings and session state, and reads and writes nearly all
 * of it through KeyValueStore under fixed string keys, with a few in-memory fields that cache what
 * was read. Most getters parse a stored string (a plain number, a '#' or '|' separated list, or
 * Gson JSON) and fall back to a built-in default when the key is absent, blank or cannot be
 * parsed. Source-list queries first check the level stored under "meta_language_code", then use
 * the remote site list under "remote_source", and only when that is absent use the AppSourceConfig
 * list passed to setAppSourceConfig. Ad-free windows, reward-ad times and VIP time are stored
 * numbers compared against the current clock, and open-day counters are advanced by setAppOpenDay.
 */
package unnamed

import android.text.format.DateUtils

import af.db.DaoSession
import android.app.Activity
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.LinkedList
import java.util.Locale
import java.util.Random
import java.util.Stack
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import anime.free.hd.R
import java.util.HashMap
import java.util.LinkedHashMap
import java.text.ParsePosition
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.util.ArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import unnamed.PlayRecord as VideoItem

/**
 * As a Kotlin object, every field below lives for the whole process and is shared by every caller.
 * Apart from the two ConcurrentHashMap download caches, the collections here are plain ones, so
 * callers decide from which thread they touch them.
 */
object AppConfigHelper {

    /**
     * 配置
     */

    private var isUpdateConfig = false
    /**
     * Kept only in memory through setActivityCount; isAppBackend treats zero or a negative count
     * as the app being in the background.
     */
    private var mActivityCount = 0
    /**
     * Becomes true only through setAdReady and is not reset anywhere in this object, so getAdReady
     * stays true for the rest of the process once set.
     */
    private var mAdIsReady = false
    private var mAppLanguageConfig: AppLanguageConfig? = null
    /**
     * Three states: null means not yet computed. appNeedLoadAd fills it on first read, and
     * debugSetAppOpenDay sets it back to null to force a recompute.
     */
    private var mAppNeedLoadAd: Boolean? = null
    private var mAppNeedShowVpnTips = false
    private var mCurrentResolution: String? = null
    private var mDaoSession: DaoSession? = null
    private var mDeviceInfo: HashMap<String, String>? = null
    private var mDownloadListener: DownloadListener? = null
    /**
     * Null until isForeverVip first computes it; after that it is reused unless a caller asks for
     * a refresh.
     */
    private var mIsForeverVip: Boolean? = null
    /**
     * Cached by the first successful getIsNewUser call and not cleared in this object, so later
     * changes to the open counters do not change the answer within the same process.
     */
    private var mIsNewUser: Boolean? = null
    /**
     * Epoch milliseconds. At 0, isShowDuanJuYsAd answers true until updateNextShowDjYsAd pushes
     * this forward.
     */
    private var mNextShowDjYsAd: Long = 0L
    private var mPlaySpeed: Float? = null
    /**
     * Cached plaintext from getPasswd. setUserNameAndPwd sets it back to null so that the next
     * read decrypts the newly stored value.
     */
    private var mPwd: String? = null
    private var mTikTokCache: TikTokCache? = null
    private var mUid: String? = null
    private var mUrl: String? = null
    private var mUserName: String? = null
    private var myCatalogList: List<Catalog>? = null
    private var showAdWhenLoveUs = false
    /**
     * Threshold in open days for getIsNewUser; setNewUserConfig replaces it. With 7, a user stays
     * new while both counters are at 6 or below.
     */
    private var mNewUserDay = 7
    private var mDownloadMap: HashMap<String, List<String>> = HashMap()
    private var mIsPauseDownload = true
    /**
     * Default for the coin property while "device_c" has never been written.
     */
    private var mCoin = 500
    /**
     * Recent searches with the newest first. It is filled from "movieSearchList" by
     * loadSearchMovieFromDisk and written back on every change.
     */
    private var movieSearchList: LinkedList<String> = LinkedList()
    /**
     * Holds strong references to activities from addActivity until removeActivity; getLastActivity
     * returns the element added last.
     */
    private val mActivityList: ArrayList<Activity> = ArrayList()
    private val mDoubanTopType: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * -1 means no number has been drawn yet. setAdReady draws once from 0..4, and getIsLuckyShow
     * is true only for 3, so one draw in five ends lucky unless a debug setter overrides it.
     */
    private var mLuckyNum = -1
    /**
     * Keyed by DownloadVideoTask.taskKey; a ConcurrentHashMap so download workers and UI code can
     * read and write it at the same time.
     */
    private var mDownloadingTaskCache: ConcurrentHashMap<String, DownloadVideoTask> = ConcurrentHashMap()
    val mDownloadTaskAddEvent = MutableLiveData<String>()
    val mVideoDownloadRefreshEvent = MutableLiveData<Any>()
    private var mDownloadingStatusCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Parsed form of the "remote_source" JSON. Once non-empty it is reused, so a newly stored
     * string is parsed only while this list is empty.
     */
    private var mConfigSource: List<SiteEntity> = ArrayList()
    /**
     * Source id to display name. It is seeded in init and extended by getAppRemoteSiteEntity each
     * time it accepts an entity; getSourceText and getSourceMainText read it.
     */
    private var mConfigSourceNameMap: HashMap<Long, String> = HashMap()
    /**
     * Drawn once per process as 0 or 1. getAdUnitId uses it to pick which of two keyed variants of
     * an ad unit id to read.
     */
    private val mAdRandomValue = Random().nextInt(2)
    /**
     * Fallback list for the reject access level, used when "reject_source" is absent or
     * unparsable; setMetaRejectSourceList replaces it.
     */
    private var mMetaRejectSourceList: List<Long> = mutableListOf(9000L)
    /**
     * Fallback list for the watch access level, used when "watch_source" is absent or unparsable;
     * setMetaWatchSourceList replaces it.
     */
    private var mMetaWatchSourceList: List<Long> = mutableListOf(15L)
    /**
     * Default language list for authLhList, used only while "auth_languages" is unset;
     * setAuthLanguages replaces it.
     */
    private var mMetaAuthLanguageList: List<String> = mutableListOf(
        StringDecoder.decode(String(Base64.decode("N0EgNjgg".toByteArray(), 0))),
        StringDecoder.decode(String(Base64.decode("NjUgNkUg".toByteArray(), 0)))
    )


    /**
     * Returns null only when no list is cached and "remote_source" is blank, which sends
     * queryMovieSourceList to the local config. A parse error returns an empty list instead of
     * null. Otherwise it filters the entities by type code and records each accepted entity's name
     * in mConfigSourceNameMap as a side effect.
     */
    private fun getAppRemoteSiteEntity(type: Int): List<SiteEntity>? {
        try {
            if (mConfigSource.isEmpty()) {
                Timber.i(mConfigSource.toString())
                val body: String? = KeyValueStore.getStringOriginalValue("remote_source", null)
                if (body.isNullOrBlank()) {
                    return null
                }
                // Gson needs the TypeToken subclass to keep the generic List<SiteEntity> type at
                // runtime; a plain List class would produce untyped maps.
                mConfigSource = Gson().fromJson(body, object : TypeToken<List<SiteEntity>>() {}.type)
                Timber.i(mConfigSource.toString())
            }
            val tempCaches: MutableList<SiteEntity> = ArrayList<SiteEntity>()
            for (entity in mConfigSource) {
                // Codes 1, 2 and 4 apply the same noFeature test. Code 3 keeps entities marked
                // top, 0 keeps everything, and 6 keeps entities that allow search. Code 5 and any
                // other code match nothing and yield an empty list, not null.
                when (type) {
                    1 -> if (!entity.noFeature()) { //Feature
                        mConfigSourceNameMap.put(entity.id, entity.name)
                        tempCaches.add(entity)
                    }

                    2 -> if (!entity.noFeature()) { //Movie
                        mConfigSourceNameMap.put(entity.id, entity.name)
                        tempCaches.add(entity)
                    }

                    3 -> {
                        //top movie
                        Timber.i(entity.getTop().toString())
                        if (entity.getTop()) {
                            Timber.i(entity.toString())
                            mConfigSourceNameMap.put(entity.id, entity.name)
                            tempCaches.add(entity)
                        }
                    }

                    4 -> //has feature
                        if (!entity.noFeature()) {
                            mConfigSourceNameMap.put(entity.id, entity.name)
                            tempCaches.add(entity)
                        }

                    0 -> {
                        mConfigSourceNameMap.put(entity.id, entity.name)
                        tempCaches.add(entity)
                    }

                    6 -> if (!entity.noSearch()) { //has search
                        mConfigSourceNameMap.put(entity.id, entity.name)
                        tempCaches.add(entity)
                    }
                    else -> {}
                }
            }
            return tempCaches
        } catch (err: Exception) {
            Timber.e(err)
            Timber.e("remote source failed")
            // The empty list, rather than null, makes the caller take the remote branch and return
            // no ids instead of falling back to the local config.
            return ArrayList<SiteEntity>()
        }
    }

    /**
     * Recomputed on every read. Stored "zh#en" gives [zh, en]. A stored empty string gives a
     * one-element list holding "", not the default, because only null falls through to
     * mMetaAuthLanguageList.
     */
    private val authLhList: List<String>
        get() {
            try {
                val tempGet: String? = KeyValueStore.getStringOriginalValue("auth_languages", null)
                if (tempGet != null) {
                    return tempGet.split("#").toMutableList()
                }
            } catch (err: Exception) {
                Timber.e(err)
            }
            return mMetaAuthLanguageList
        }

    /**
     * Returns the epoch-millisecond time written by setNextRewordAdTime for this type, or 0 when
     * none was stored, which is already in the past.
     */
    private fun getNextRewordAdTime(type: Int): Long {
        return try {
            KeyValueStore.getLongValue("next_reword_ad_time_$type", 0L)
        } catch (e: Exception) {
            Timber.e(e)
            0L
        }
    }

    /**
     * A stored "0" gives NATIVE and "1" gives BANNER. Any other integer, a blank value or a value
     * that fails to parse gives a 50/50 random pick on every call. Example: "ad_play_random_2" =
     * "7" can show a different type each time the page asks.
     */
    private fun getShowAdType(position: Int, defaultValue: String?): AdShowType {
        try {
            val value: String? = KeyValueStore.getStringOriginalValue("ad_play_random_$position", defaultValue)
            if (!value.isNullOrBlank()) {
                Timber.i(value.toInt().toString())
                return when (value.toInt()) {
                    0 -> AdShowType.NATIVE
                    1 -> AdShowType.BANNER
                    else -> {
                        val nextInt = Random().nextInt(2)
                        Timber.i("random ad type")
                        if (nextInt == 1) AdShowType.NATIVE else AdShowType.BANNER
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        val nextInt = Random().nextInt(2)
        Timber.i("random ad type")
        return if (nextInt == 1) AdShowType.NATIVE else AdShowType.BANNER
    }

    // interval is configured in minutes
    private fun getYsDuanJuIntervalTime(): Long {
        // Versioned lookup through getStringValueByVersion. The default "10" gives 10 * 60 * 1000
        // = 600000 ms, which equals the fallback returned when the value is missing or not a
        // number.
        val interval: Long
        try {
            val value: String? = getStringValueByVersion("ys_dj_interval", "10")
            interval = value!!.toLong()
        } catch (e: Exception) {
            Timber.e(e)
            return 600000L
        }
        return interval * 60 * 1000
    }

    private fun queryMovieSourceList(locale: String = Locale.CHINESE.language, type: Int): List<Long> {
        // The access level is checked before any site list. Reject (0, or the unset -1) returns
        // the reject list and watch (1) returns the watch list, whatever type and locale were
        // asked for; only level 2 and above reach the remote or local lists.
        if (isMetaAuthReject()) {
            return getMetaRejectSourceList()!!
        } else if (isMetaAuthWatch()) {
            return getMetaWatchSourceList()!!
        }

        //add remote source
        val tempGet = getAppRemoteSiteEntity(type)
        // Null means no remote list exists, so the local AppSourceConfig entries are filtered.
        // Only type-0 configs in the requested locale and not in the ignore list are considered.
        if (tempGet == null) {
            val caches: MutableList<Long> = ArrayList<Long>()
            for (config in mAppSourceConfig) {
                if (config.locale != locale) continue
                if (getSourceIgnore().contains(config.source)) continue
                // For every code except 5, a config must have a blank featureTitle. Then 0 and 6
                // take it as is, 2 needs onlyMovieSearch, 1 needs it false, 3 needs
                // supportMovieTop and 4 needs feature. Code 5 takes only configs with a non-blank
                // featureTitle.
                if (config.type == 0) {
                    if (type == 0) {
                        if (config.featureTitle.isNullOrBlank()
                        ) caches.add(config.source)
                    }
                    if (type == 6) {
                        if (config.featureTitle.isNullOrBlank()
                        ) caches.add(config.source)
                    }
                    if (type == 2) {
                        if (config.featureTitle.isNullOrBlank()
                        ) {
                            if (config.onlyMovieSearch) caches.add(config.source)
                        }
                    }
                    if (type == 1) {
                        if (config.featureTitle.isNullOrBlank()
                        ) {
                            if (!config.onlyMovieSearch) caches.add(config.source)
                        }
                    }
                    if (type == 3) {
                        if (config.featureTitle.isNullOrBlank()
                        ) {
                            if (config.supportMovieTop) caches.add(config.source)
                        }
                    }
                    if (type == 4) { //features
                        if (config.featureTitle.isNullOrBlank()
                        ) {
                            if (config.feature) caches.add(config.source)
                        }
                    }
                    if (type == 5) { //sources with a feature title
                        if (!config.featureTitle.isNullOrBlank()) {
                            caches.add(config.source)
                        }
                    }
                }
            }
            return caches
        } else {
            // For the remote list, the filtering was already done by getAppRemoteSiteEntity; both
            // the type-6 path and the fall-through add the id, so the result is every kept id in
            // list order.
            val caches: MutableList<Long> = ArrayList<Long>()
            if (tempGet.size > 0) {
                for (entity in tempGet) {
                    Timber.i(entity.noSearch().toString())
                    if (type == 6 && !entity.noSearch()) {
                        caches.add(entity.id)
                        continue
                    }
                    caches.add(entity.id)
                }
            }
            Timber.i(caches.toString())
            return caches
        }
    }

    /**
     * Unlike queryMovieSourceList, this ignores the access level and the remote list. It keeps
     * configs in the locale, not ignored, whose type is among the given types; for example types =
     * (3) yields the short-video sources.
     */
    private fun querySourceList(
        locale: String = Locale.CHINESE.language,
        vararg types: Int
    ): List<Long> {
        val caches: MutableList<Long> = ArrayList<Long>()
        for (config in mAppSourceConfig) {
            if (config.locale != locale) continue
            if (getSourceIgnore().contains(config.source)) continue
            if (types.contains(config.type)) {
                caches.add(config.source)
            }
        }
        return caches
    }

    /**
     * The cache is set before the write, so if storing throws, this process still treats the user
     * as forever VIP while the stored flag stays unchanged.
     */
    private fun setForeverVip() {
        try {
            mIsForeverVip = true
            KeyValueStore.setBooleanValue("is_forever_vip", true)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Stores now plus the "ad_jg_seconds" value in seconds. With the default "60" the next reward
     * ad is allowed 60000 ms later; a missing or non-numeric value falls back to 40000 ms.
     */
    private fun setNextRewordAdTime(type: Int) {
        try {
            val seconds: String? = KeyValueStore.getStringOriginalValue("ad_jg_seconds", "60")
            KeyValueStore.setLongValue(
                "next_reword_ad_time_$type",
                System.currentTimeMillis() + seconds!!.toInt() * 1000
            )
        } catch (e: Exception) {
            Timber.e(e)
            KeyValueStore.setLongValue("next_reword_ad_time_$type", System.currentTimeMillis() + 40000)
        }
    }

    /**
     * mBaseDialog is a Stack, so getMetaDialogEntity pops the most recently added dialog first.
     */
    fun addMetaDialogEntity(baseDialog: MetaDialogEntity) {
        Timber.i(baseDialog.toString())
        mBaseDialog.push(baseDialog)
        Timber.i(mBaseDialog.size.toString())
    }

    /**
     * The count is compared with "sm_video_ad_max" by isShowAdOnSmallVideo and set back to zero by
     * resetSmallVideoNum.
     */
    fun addSmallVideoNum() {
        mSmallVideoNum++
        Timber.i("addSmallVideoNum")
    }

    /**
     * Uses the type-4 query in the stored source language, or Chinese when none is stored. Because
     * the query checks the access level first, at reject or watch level this tests membership in
     * those lists instead.
     */
    fun checkIsFeatureSource(sourceId: Long): Boolean {
        var la = Locale.CHINESE.language
        val language = getSourceLanguage()
        if (language != null) {
            la = language
        }
        return queryMovieSourceList(la, 4).contains(sourceId)
    }

    /** A tap on an own-ad picture in the short-video feeds: the ad carries no link, so the click is recorded. */
    fun clickImage(context: android.content.Context, item: ImageItem) {
        AnalyticsEvents.logAdClick(item)
    }

    //判断分享网站 1000以下的版本 默认开启
    fun checkShareWeb(versionCode: Long): Boolean {
        // Versions above 1000 read "appcswzdy" and default to false; versions up to 1000 read
        // "appcsw" and default to true. A key with the channel appended is tried before the plain
        // key. Example: version 900 with neither key stored gives true. Only "true", ignoring
        // case, turns a stored value into true.
        try {
            return if (versionCode > 1000L) {
                var get: String? = KeyValueStore.getStringOriginalValue(
                    "appcswzdy" + "_" + ChannelUtils.getChannel(
                        FrameworkData.context
                    ), null
                )
                if (get.isNullOrBlank()) {
                    get = KeyValueStore.getStringOriginalValue("appcswzdy", null)
                }
                if (!get.isNullOrBlank()) {
                    get.toBoolean()
                } else false
            } else {
                var get: String? = KeyValueStore.getStringOriginalValue(
                    "appcsw" + "_" + ChannelUtils.getChannel(
                        FrameworkData.context
                    ), null
                )
                if (get.isNullOrBlank()) {
                    get = KeyValueStore.getStringOriginalValue("appcsw", null)
                }
                if (!get.isNullOrBlank()) {
                    get.toBoolean()
                } else true
            }
        } catch (err: Exception) {
            Timber.e(err)
        }
        return false
    }

    /**
     * Writes null to "lastVideos", whereas clearLastVideoList writes an empty string and also sets
     * the per-channel cleared flag; getLastTenVideoList treats both as having no history.
     */
    fun clearLastTenVideoList() {
        lastVideosList.clear()
        KeyValueStore.setStringValue("lastVideos", null)
    }

    /**
     * The flag key has the channel appended, and lastVideoClear reads it back from the same key.
     */
    fun clearLastVideoList() {
        lastVideosList.clear()
        KeyValueStore.setStringValue("lastVideoClear" + ChannelUtils.getChannel(FrameworkData.context), "true")
        KeyValueStore.setStringValue("lastVideos", "")
    }

    /**
     * Sets the per-channel flag that getCurrentSearchClear reads, and empties the stored history
     * that loadSearchMovieFromDisk parses.
     */
    fun clearSearchVideoList() {
        movieSearchList.clear()
        KeyValueStore.setStringValue("currentSearchClear" + ChannelUtils.getChannel(FrameworkData.context), "true")
        KeyValueStore.setStringValue("movieSearchList", "")
    }

    /**
     * The empty string makes appUser skip parsing, so appUser returns null and loginStatus becomes
     * false.
     */
    fun clearUserData() {
        loginedEntity = null
        KeyValueStore.setStringValue("app_user", "")
    }

    /**
     * Moves the remote open count up or down by one, keeping it at 1 or more. appNeedLoadAd then
     * recomputes from getIsNewUser, which keeps the answer it first cached.
     */
    fun debugSetAppOpenDay(increase: Boolean) {
        val openCount = remoteAppOpenCount
        if (increase) {
            setAppOpenDayCountByKey(APP_OPEN_REMOTE_APP_COUNT_KEY, openCount + 1)
        } else {
            val decreased = openCount - 1
            setAppOpenDayCountByKey(APP_OPEN_REMOTE_APP_COUNT_KEY, if (decreased >= 1) decreased else 1)
        }
        mAppNeedLoadAd = null
    }

    /**
     * Clearing both date markers makes getDialogShowToday return false and getActionFirstDone
     * return null for this key.
     */
    fun debugSetDialogUnShowToday(key: String) {
        try {
            KeyValueStore.setStringValue("dialog-$key", null)
            KeyValueStore.setStringValue("action-d-$key", null)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }

    fun debugSetForeverVipDebug(isForeverVip: Boolean) {
        mIsForeverVip = isForeverVip
        KeyValueStore.setBooleanValue("is_forever_vip", isForeverVip)
    }

    /**
     * Any number other than 3 makes getIsLuckyShow false; the "app_coin_low" markers are cleared
     * as well, so that dialog counts as not shown today.
     */
    fun debugSetUnLucky() {
        mLuckyNum = 1
        debugSetDialogUnShowToday("app_coin_low")
    }

    /**
     * Returns the date text written by setActionFirstDone, or null when it was never set or the
     * read failed.
     */
    fun getActionFirstDone(key: String): String? {
        try {
            val set: String = "action-d-$key"
            return KeyValueStore.getStringOriginalValue(set, null)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Minutes from "admob_open_ad_min_new". The default 5 is also used when the stored value is
     * not a whole number.
     */
    fun getAdOpenMin(): Long {
        try {
            val value: String? = KeyValueStore.getStringOriginalValue("admob_open_ad_min_new", null)
            if (!value.isNullOrBlank()) {
                Timber.i(value.toLong().toString())
                return value.toLong()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return 5L
    }

    /**
     * Reads the version-specific key first, then the plain one. A missing or non-numeric value
     * gives platform 0.
     */
    fun getAdPlat(): Int {
        return try {
            val s: String? = getStringValueByVersion("ad_plat", "0")
            Timber.i(s)
            s!!.toInt()
        } catch (e: Exception) {
            Timber.e(e)
            0
        }
    }

    fun getAdReady(): Boolean {
        Timber.d("广告是否准备好：$mAdIsReady")
        return mAdIsReady
    }


    /**
     * Stored key names. Renaming one leaves values already on the device under the old name, so
     * they are no longer read.
     */
    private const val KEY_AD_UNIT_ID = "ad_unit_id_"
    private const val KEY_ADMOB_NATIVE_NUM = "admob_native_num"
    private const val KEY_NATIVE_KEEP_TIME_MINUTES = "native_keep_time_min_1"
    private const val KEY_NATIVE_LOAD_MINUTES = "admob_native_min_new_1"
    private const val KEY_ADMOB_NATIVE_NUM_SHARE_PREF_KEY = "admob_native_num_new"
    private const val KEY_NATIVE_ERROR_BINDER_TIME = "native_error_time_min"
    private const val KEY_CONFIG_AD_APP_ID = "expi101"
    private const val KEY_CONFIG_RESOLUTION = "AppResolution"
    private const val KEY_APP_CONFIG_URL = "exs1001"
    private const val KEY_APP_AGREEMENT_URL = "ext1001"
    private const val KEY_APP_ABOUT_US_URL = "ext1002"
    private const val KEY_APP_DOWN_URL_HTML = "ext1003"
    private const val KEY_APP_ALL_API_MAP = "exap009"
    private const val KEY_APP_USER = "app_user"
    private const val KEY_APP_PUBLISH_BASE_URL = "exbsn1001n"
    private const val KEY_APP_WEBSITE = "app_website"
    private const val KEY_APP_HELP_URL = "app_help_url"
    private const val KEY_APP_INTER_AD_TIME = "int_ad_min"
    private const val KEY_APP_DEFAULT_LOADING_AD_TIME = "ys_dj_time_close"

    private const val KEY_APP_VIP_REFER_COUNT = "free_vip_refer_count"
    private const val KEY_APP_BUY_VIP_TIPS = "show_buy_vip_tips"
    private const val KEY_APP_CHANNEL_NAME = "c001_d"

    private const val KEY_DALILY_WATCH_AD_MAX = "daily_watch_ad_max"
    private const val KEY_V_V_MIN_VERSION = "av1001"
    private const val KEY_BACK_UP_UPDATE_BASE_URL = "eup001"

    private const val KEY_APP_CF_DNS = "cf_dns"

    /**
     * Example: key "native" with mAdRandomValue 1 first reads "ad_unit_id_1_native", then
     * "ad_unit_id_native" with the given value as default. A read error in the first lookup goes
     * straight to the plain key.
     */
    fun getAdUnitId(key: String, value: String): String {
        try {
            // The id stored under the random-value variant of the key wins over the plain key
            val unitId: String? = KeyValueStore.getStringOriginalValue(
                KEY_AD_UNIT_ID + mAdRandomValue + "_${key}",
                null
            )
            if (unitId != null && !StringUtils.isBlank(unitId)) {
                return unitId
            }
        } catch (e: Exception) {
            return KeyValueStore.getStringOriginalValue(KEY_AD_UNIT_ID + key, value)!!
        }
        return KeyValueStore.getStringOriginalValue(KEY_AD_UNIT_ID + key, value)!!
    }

    /**
     * Minutes between interstitial ad requests. An absent or non-numeric value gives 0, because
     * any exception here is swallowed.
     */
    val admobIntAdRequestTime: Int
        get() {
            try {
                val int: String? =
                    KeyValueStore.getStringOriginalValue(KEY_APP_INTER_AD_TIME, null)
                if (int != null && !StringUtils.isBlank(int)) {
                    return int.toInt()
                }
            } catch (e: Exception) {
            }
            return Integer.valueOf(0)
        }

    /**
     * Count from "admob_native_num_new"; -1 is returned when it is absent or not a number.
     */
    val admobNativeAdNum: Int
        get() {
            try {
                val num: String? = KeyValueStore.getStringOriginalValue(
                    KEY_ADMOB_NATIVE_NUM_SHARE_PREF_KEY,
                    null
                )
                if (num != null && !StringUtils.isBlank(num)) {
                    return num.toInt()
                }
            } catch (e: Exception) {
            }
            return -1
        }

    /**
     * Minutes a native ad may be kept; 0 when absent or not a number.
     */
    val admobNativeCacheTime: Int
        get() {
            try {
                val num: String? = KeyValueStore.getStringOriginalValue(
                    KEY_NATIVE_KEEP_TIME_MINUTES,
                    null
                )
                if (num != null && !StringUtils.isBlank(num)) {
                    return num.toInt()
                }
            } catch (e: Exception) {
            }
            return Integer.valueOf(0)
        }

    /**
     * Minutes from "native_error_time_min"; 0 when absent or not a number.
     */
    val admobNativeErrorMin: Int
        get() {
            try {
                val num: String? = KeyValueStore.getStringOriginalValue(
                    KEY_NATIVE_ERROR_BINDER_TIME,
                    null
                )
                if (num != null && !StringUtils.isBlank(num)) {
                    return num.toInt()
                }
            } catch (e: Exception) {
            }
            return Integer.valueOf(0)
        }

    /**
     * Minutes from "admob_native_min_new_1" as a Long; -1 when absent or not a number.
     */
    val admobNativeMin: Long
        get() {
            try {
                val num: String? = KeyValueStore.getStringOriginalValue(
                    KEY_NATIVE_LOAD_MINUTES,
                    null
                )
                if (num != null && !StringUtils.isBlank(num)) {
                    return num.toLong()
                }
            } catch (e: Exception) {
            }
            return -1
        }

    /**
     * Count from "admob_native_num"; 1 when absent or not a number.
     */
    val admobNativeNum: Int
        get() {
            try {
                val num: String? = KeyValueStore.getStringOriginalValue(
                    KEY_ADMOB_NATIVE_NUM,
                    null
                )
                if (num != null && !StringUtils.isBlank(num)) {
                    return num.toInt()
                }
            } catch (e: Exception) {
            }
            return 1
        }

    /**
     * The inverse of getIsNewUser, cached in mAppNeedLoadAd after the first read, so a new user
     * gets no ads for the whole process.
     */
    val appNeedLoadAd: Boolean
        get() {

            if (mAppNeedLoadAd != null) {
                return mAppNeedLoadAd!!
            }

            mAppNeedLoadAd = !getIsNewUser()

            return mAppNeedLoadAd!!
        }

    /**
     * Concatenates the publish base with the stored path, or with appBaseConfig.agreementUrl, with
     * no separator added; the base must end with '/' or the path must start with one.
     */
    val agreementHtml: String
        get() {


            val string = StringBuilder()
                .append(appOutUrlRsA)
                .append(
                    KeyValueStore.getStringOriginalValue(
                        KEY_APP_AGREEMENT_URL,
                        FrameworkData.appBaseConfig.agreementUrl
                    )!!
                )
                .toString()


            return string
        }

    /**
     * Reads "expi101", defaulting to appBaseConfig.baseUrl, and uses the same base URL again if
     * the read still gives null.
     */
    val apiUrl: String?
        get() {

            var apiStr: String? =
                KeyValueStore.getStringValue(
                    KEY_CONFIG_AD_APP_ID,
                    FrameworkData.appBaseConfig.baseUrl
                )
            if (apiStr == null) {
                apiStr = FrameworkData.appBaseConfig.baseUrl
            }

            return apiStr
        }

    val appAboutUsHtml: String
        get() {
            return StringBuilder()
                .append(appOutUrlRsA)
                .append(
                    KeyValueStore.getStringOriginalValue(
                        KEY_APP_ABOUT_US_URL,
                        FrameworkData.appBaseConfig.aboutUrl
                    )!!
                )
                .toString()
        }

    /**
     * Same concatenation as the other HTML pages. The default path is a fixed built-in literal,
     * appended as is. appShareUrl uses this as its fallback.
     */
    val appAllwaysDownHtml: String
        get() {
            return appOutUrlRsA + KeyValueStore.getStringOriginalValue(
                KEY_APP_DOWN_URL_HTML,
                "CziPzkdDtE88QWIHHwPRJC5LQaM9qPRBXgz/OuCsMcqsVPMeq+VoTL0Q17+AVXfPZILBW/0VFWaN\n/UMtJ0Ad9QOsva7oiSC7iKHGBCE6UVGXMszsZPSR/TH4purfBlqcRVfgM1OyYbm1qAQZ/rFzSH3x\n3oipoMVgP2AXfevcsWw="
            )!!
        }

    /**
     * Parses the JSON object stored by setAppApiString into a String to String map. Returns null
     * when nothing is stored. This getter has no try, so malformed JSON throws to the caller.
     */
    val appApiMap: HashMap<String, String>?
        get() {
            val keyAppAllApiMap: String? = KeyValueStore.getStringValue(KEY_APP_ALL_API_MAP, null)

            if (keyAppAllApiMap == null || keyAppAllApiMap.length == 0) {
                return null
            }

            return com.google.gson.Gson().fromJson<Any?>(keyAppAllApiMap, object :
                TypeToken<HashMap<String?, String?>?>() {}.getType()) as HashMap<String, String>?
        }

    val appHelperUrl: String?
        get() {
            return KeyValueStore.getStringOriginalValue(
                KEY_APP_HELP_URL,
                FrameworkData.appBaseConfig.helpUrl
            )
        }

    /**
     * Returns null rather than an empty string when no app language is stored or the read fails.
     */
    val appLanguage: String?
        get() {

            try {
                val language: String? = KeyValueStore.getStringValue("app_locale_language", "")


                return if (language != null && !StringUtils.isBlank(language)) language else null
            } catch (e: Exception) {

                return null
            }
        }

    /**
     * Base URL placed in front of the agreement, about-us and download paths, defaulting to
     * appBaseConfig.appPublishBaseUrl.
     */
    val appOutUrlRsA: String
        get() {
            return KeyValueStore.getStringValue(
                KEY_APP_PUBLISH_BASE_URL,
                FrameworkData.appBaseConfig.appPublishBaseUrl
            )!!
        }

    /**
     * Cached after the first non-null read. While nothing is stored, each call reads again.
     * setAppResolution updates the cache and the store together.
     */
    val appResolution: String?
        get() {
            if (mCurrentResolution == null) {
                mCurrentResolution = KeyValueStore.getStringValue(
                    KEY_CONFIG_RESOLUTION,
                    null
                )
            }

            return mCurrentResolution
        }

    /**
     * When mNewPid starts with "DM" or "TH", returns the Google Play page for this package without
     * caching it. Otherwise the stored "exs1001", or the download page, goes through
     * AnalyticsHub.resolveUrl once and is kept in mUrl until the process ends.
     */
    val appShareUrl: String
        get() {

            if (StringUtils.startsWith(
                    mNewPid,
                    "DM",
                    false
                ) || StringUtils.startsWith(mNewPid, "TH", false)
            ) {
                return StringBuilders.newBuilder("https://play.google.com/store/apps/details?id=").append(
                    FrameworkData.context.packageName
                )
                    .toString()
            }

            if (mUrl == null || StringUtils.isBlank(mUrl)) {
                mUrl = AnalyticsHub.resolveUrl(
                    KeyValueStore.getStringValue(
                        KEY_APP_CONFIG_URL,
                        appAllwaysDownHtml
                    )
                )
            }
            return mUrl!!
        }

    /**
     * Parses "app_user" once and keeps the result in loginedEntity. An empty string from
     * clearUserData leaves it null. setAppUser and the two update methods replace the cached
     * entity directly.
     */
    val appUser: LoginedEntity?
        get() {
            if (loginedEntity == null) {
                val user: String? = KeyValueStore.getStringValue(KEY_APP_USER, "")
                if (user != null && user.length != 0) {
                    loginedEntity = com.google.gson.Gson().fromJson<Any?>(user, object :
                        TypeToken<LoginedEntity?>() {}.getType()) as LoginedEntity?
                }
            }
            return loginedEntity
        }

    /**
     * Reads "av1001" as text, defaulting to this build's own version code as a string.
     */
    fun getAppVersionCode(): String? {

        return KeyValueStore.getStringOriginalValue(
            KEY_V_V_MIN_VERSION,
            PackageUtils.getVersionCode(FrameworkData.context).toString()
        )
    }

    fun getAppWebSite(addScheme: Boolean? = null): String? {

        if (StringUtils.startsWith(mNewPid, "DM", false) || StringUtils.startsWith(
                mNewPid,
                "TH",
                false
            )
        ) {
            return StringBuilders.newBuilder("https://play.google.com/store/apps/details?id=").append(
                FrameworkData.context.packageName
            )
                .toString()
        }

        if (addScheme == true) {
            var webSite: String? = KeyValueStore.getStringValue(
                KEY_APP_WEBSITE,
                FrameworkData.appBaseConfig.website
            )!!
            if (!StringUtils.startsWith(webSite, "http", false)) {
                webSite = SqlSelectionHelper.concat("https://", webSite)
            }
            return webSite
        }
        return KeyValueStore.getStringValue(
            KEY_APP_WEBSITE,
            FrameworkData.appBaseConfig.website
        )!!
    }

    /**
     * The default comes from StringCipher.decode of a fixed hex-style string; a stored "eup001"
     * replaces it.
     */
    val backUpdateUpdateBaseUrl: String?
        get() {
            return KeyValueStore.getStringValue(
                KEY_BACK_UP_UPDATE_BASE_URL,
                StringCipher.decode("68 74 74 70 73 3A 2F 2F 73 6F 75 72 63 65 67 72 61 70 68 2E 63 6F 6D 2F 67 69 74 68 75 62 2E 63 6F 6D 2F 56 69 64 65 6F 73 53 68 61 72 65 72 2F 61 6E 64 72 6F 69 64 2D 70 75 62 6C 69 73 68 2F 2D 2F 72 61 77 2F")
            )
        }

    /**
     * Example: key "app_share_title" on version code 120 first reads "app_share_title_120". If
     * that is blank it reads the plain key with the given default, and any exception returns the
     * default.
     */
    fun getBaseConfigString(key: String, value: String): String? {

        try {

            val saveKey = key + "_" + PackageUtils
                .getVersionCode(FrameworkData.context)

            val saveValue: String? = KeyValueStore.getStringOriginalValue(
                saveKey,
                null
            )
            if (saveValue != null && !StringUtils.isBlank(saveValue)) {
                return saveValue
            }


            return KeyValueStore.getStringValue(key, value)
        } catch (e: Exception) {

        }

        return value
    }

    /**
     * True unless saveBuyVipTipDay stored a time that falls on today. The default 0 is not today,
     * so the tip shows until the first save.
     */
    fun getBuyTipsNeedShow(): Boolean {
        try {

            return !DateUtils.isToday(
                KeyValueStore
                    .getLongValue(
                        KEY_APP_BUY_VIP_TIPS, 0
                    )
            )
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Returns the stored JSON array from "cf_dns" when it parses and is non-empty. A blank value,
     * a parse error or an empty array returns the built-in ten addresses.
     */
    val cfDnsList: List<String>
        get() {
            val ipList = listOf(
                *arrayOf(
                    "162.159.46.233",
                    "172.64.155.126",
                    "172.64.151.169",
                    "162.159.36.218",
                    "172.64.145.103",
                    "172.64.153.127",
                    "172.64.159.32 ",
                    "172.64.148.254",
                    "172.64.144.154",
                    "172.64.149.0"
                )
            )

            try {
                val confList: String? = KeyValueStore.getStringOriginalValue(KEY_APP_CF_DNS, "")
                if (confList != null && !StringUtils.isBlank(confList)) {

                    val ips: List<String> = com.google.gson.Gson()
                        .fromJson<List<String>>(
                            confList,
                            object : TypeToken<ArrayList<String?>?>() {}.getType()
                        )

                    if (!ips.isEmpty()) {
                        return ips
                    }
                }
            } catch (e: Exception) {
            }

            return ipList
        }

    /**
     * The stored "c001_d" name, written once by setChannelName, wins over the channel read from
     * the package.
     */
    fun getChannelName(): String? {
        return KeyValueStore.getStringOriginalValue(
            KEY_APP_CHANNEL_NAME,
            ChannelUtils.getChannel(FrameworkData.context)
        )
    }

    /**
     * Event ids map to positions in coin_event_titles: 101 to 0, 102 to 1, 103 to 2, 105 to 3 and
     * 104 to 4. Other ids use the event's own title, or a single space when that is blank. A
     * missing array entry throws and gives the same title fallback.
     */
    fun getCoinEventTitleString(eventEntity: CoinEventEntity): String {
        try {
            return when (eventEntity.eventId) {
                101 -> FrameworkData.context.resources.getStringArray(R.array.coin_event_titles)[0]
                102 -> FrameworkData.context.resources.getStringArray(R.array.coin_event_titles)[1]
                103 -> FrameworkData.context.resources.getStringArray(R.array.coin_event_titles)[2]
                105 -> FrameworkData.context.resources.getStringArray(R.array.coin_event_titles)[3]
                104 -> FrameworkData.context.resources.getStringArray(R.array.coin_event_titles)[4]
                else -> {
                    if (eventEntity.title == null || StringUtils.isBlank(eventEntity.title)){ " " } else{eventEntity.title!!}
                }
            }
        } catch (e: Exception) {
            return if (eventEntity.title == null || StringUtils.isBlank(eventEntity.title)){ " " } else{eventEntity.title!!}
        }
    }

    /**
     * The key includes the channel, matching the key written by clearSearchVideoList, so it reads
     * false until that runs. Only "true", ignoring case, gives true.
     */
    fun getCurrentSearchClear(): Boolean {

        return KeyValueStore.getStringValue(
            StringBuilders.newBuilder("currentSearchClear")
                .append(ChannelUtils.getChannel(FrameworkData.context)).toString(),
            "false"
        ).toBoolean()
    }

    /**
     * Number of referrals required for forever VIP once the free date has passed (see
     * isForeverVip). The default is 10; a non-numeric stored value gives 0, which makes any
     * referral count pass.
     */
    fun getCurrentVipReferCount(): Int {
        try {

            return KeyValueStore
                .getStringValue(
                    KEY_APP_VIP_REFER_COUNT,
                    "10"
                )!!.toInt()
        } catch (e: Exception) {
        }

        return 0
    }

    /**
     * Daily cap from "daily_watch_ad_max"; 10 when absent or not a number.
     */
    fun getDailyWatchAdCoinsMaxNum(): Int {
        try {
            val num: String? = KeyValueStore.getStringOriginalValue(
                KEY_DALILY_WATCH_AD_MAX,
                null
            )
            if (num != null && !StringUtils.isBlank(num)) {
                return num.toInt()
            }

        } catch (e: Exception) {
        }

        return 10
    }

    /**
     * True only when the stored text equals AppUtils.helper.today() exactly. setDialogShowToday
     * writes AppUtils.getCurrentDate(), so both must format the day the same way for this ever to
     * be true.
     */
    fun getDialogShowToday(key: String): Boolean {
        try {

            val shareKey = "dialog-$key"
            val today: String? = AppUtils.helper.today()
            val lastTime: String? = KeyValueStore.getStringOriginalValue(
                shareKey, null
            )
            if (lastTime == null || StringUtils.isBlank(lastTime)) {

                return false
            }
            return today == lastTime
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Versioned value from "ys_dj_time_close"; 10 when absent or not a number.
     */
    fun getDjYsAdShowTime2Close(): Long {
        try {

            return getStringValueByVersion(
                KEY_APP_DEFAULT_LOADING_AD_TIME,
                "10"
            )!!.toLong()
        } catch (e2: Exception) {

        }

        return 10L

    }

    /**
     * Filled only on the first call while empty. If any feature or catalog source exists at that
     * moment, it holds just one entry, and that content stays for the rest of the process. The
     * live map is returned, so changes by callers are shared.
     */
    fun getDoubanTopTypeMap(): LinkedHashMap<String, String> {


        val isFeatureOrCatalog = !getOnlyFeatureAndCatalogList().isEmpty()


        if (mDoubanTopType.isEmpty()) {

            if (isFeatureOrCatalog){

                mDoubanTopType["动画"] = "25"


            }else {
                mDoubanTopType["剧情"] = "11"
                mDoubanTopType["喜剧"] = "24"
                mDoubanTopType["动作"] = "5"
                mDoubanTopType["爱情"] = "13"
                mDoubanTopType["科幻"] = "17"
                mDoubanTopType["动画"] = "25"
                mDoubanTopType["悬疑"] = "10"
                mDoubanTopType["犯罪"] = "3"
                mDoubanTopType["惊悚"] = "19"
                mDoubanTopType["恐怖"] = "20"
                mDoubanTopType["纪录片"] = "1"
                mDoubanTopType["短片"] = "23"
                mDoubanTopType["情色"] = "6"
                mDoubanTopType["音乐"] = "14"
                mDoubanTopType["歌舞"] = "7"
                mDoubanTopType["家庭"] = "28"
                mDoubanTopType["儿童"] = "8"
                mDoubanTopType["传记"] = "2"
                mDoubanTopType["历史"] = "4"
                mDoubanTopType["战争"] = "22"
                mDoubanTopType["西部"] = "27"
                mDoubanTopType["奇幻"] = "16"
                mDoubanTopType["冒险"] = "15"
                mDoubanTopType["灾难"] = "12"
                mDoubanTopType["武侠"] = "29"
                mDoubanTopType["古装"] = "30"
                mDoubanTopType["运动"] = "18"
                mDoubanTopType["黑色电影"] = "31"
            }
        }

        return mDoubanTopType
    }


    /**
     * Stored key for getFeatureCacheMin; a variant with the channel appended is tried first.
     */
    private const val FEATURE_CACHE_HOURS = "afcm"

    /**
     * Stored key for getNodeSearchCacheMin, read the same way with the channel variant first.
     */
    private const val BANNER_SOURCE_MIN = "anscm"






    /**
     * In-memory form of "lastVideos", loaded lazily by getLastTenVideoList.
     */
    private var lastVideosList = LinkedList<VideoItem>()

    /**
     * Replaced as a whole by setAppSourceConfig; read by the local source queries and
     * getOnlyFeatureAndCatalogList.
     */
    private var mAppSourceConfig: MutableList<AppSourceConfig> = ArrayList()





    fun getFlurryId(): String? {
        return KeyValueStore.getStringOriginalValue(
            "f001_d", FrameworkData.appBaseConfig.flurryId)
    }

    /**
     * Minutes, trying the channel key before the plain key; 240 when neither holds a number.
     */
    fun getFeatureCacheMin(): Int {
        try {
            var value =
                KeyValueStore.getStringOriginalValue("${FEATURE_CACHE_HOURS}_${ChannelUtils.getChannel(FrameworkData.context)}", null)

            if (value.isNullOrBlank()) {

                value = KeyValueStore.getStringOriginalValue(FEATURE_CACHE_HOURS, null)
            }

            if (!value.isNullOrBlank()) {
                return value.toInt()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        Timber.e("get feature cache min error, use default")
        return 240
    }

    /**
     * Empty at any access level below 2. Otherwise it keeps type-0 configs that are not ignored
     * and have a non-blank featureTitle. Unlike queryMovieSourceList, the locale is not checked.
     */
    fun getOnlyFeatureAndCatalogList(): MutableList<AppSourceConfig> {
        if (isMetaAuthNoAccesss()) {
            return ArrayList()
        }

        val configList = ArrayList<AppSourceConfig>()

        for (appSourceConfig in mAppSourceConfig) {
            if (!getSourceIgnore().contains(appSourceConfig.source) && appSourceConfig.type == 0) {

                val featureTitle = appSourceConfig.featureTitle

                if (!featureTitle.isNullOrBlank()) {
                    configList.add(appSourceConfig)
                }
            }
        }

        Timber.d("getOnlyFeatureAndCatalogList size: ${configList.size}")
        return configList
    }

    /**
     * Returns the title of the first matching feature config, so it is null at access levels below
     * 2 and for sources without a title.
     */
    fun getFeatureTitleBySource(source: Long): String? {
        for (item in getOnlyFeatureAndCatalogList()) {
            if (item.source == source) {
                return item.featureTitle
            }
        }
        return null
    }

    /**
     * Splits the stored value on '|'. The default holds three parts, so callers expect at least
     * three entries when nothing is stored.
     */
    fun getHdPlaySettings(): List<String> {
        val stringValue = KeyValueStore.getStringValue(
            "hdplay1001", "MTY5NDM=|NzAyYTUzZTU1YmQwMWUxOTcyNDEzNmQ3NTUyODg0ZDg=|Y29tLnlpeGlhLnlvdWd1bw==")

        return stringValue!!.split("|")
    }

    /**
     * Versioned JSON list. A blank value or a parse error gives a new empty list.
     */
    fun getIgnoreMediaNameList(): MutableList<IgnoreMedia> {
        try {
            val json = getStringValueByVersion("ignore_media_name", null)
            if (!json.isNullOrBlank()) {
                val configList: MutableList<IgnoreMedia> =
                    Gson().fromJson(json, object : TypeToken<MutableList<IgnoreMedia>>() {}.type)
                Timber.d("getIgnoreMediaNameList: ${configList.toString()}")
                return configList
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return ArrayList()
    }

    /**
     * Uses the version-code override scheme of getBaseConfigString with "content.download_url" as
     * the default.
     */
    fun getImageParseKey(): String? {
        try {
            return getBaseConfigString("app_ipk", "content.download_url")
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    /**
     * The value stored under the device id is "uid#code", written by setInviteCode. Example:
     * "42#ABC" gives "ABC", and a value with no '#' gives null. A stored value that makes this
     * throw is erased so it is not read again.
     */
    fun getInviteCode(): String? {
        val codeInfo = KeyValueStore.getStringValue(DeviceIds.getUniqueDeviceId(), null)
        if (codeInfo.isNullOrBlank()) {
            return null
        }

        try {
            val list = codeInfo.split("#")
            if (list.size == 1) {
                return null
            }
            return list[1]
        } catch (ex: Exception) {
            KeyValueStore.setStringValue(DeviceIds.getUniqueDeviceId(), null)
        }

        return null
    }

    /**
     * Codes 0 to 4 map to the speed, play index, download, download coin and HD play flags of
     * appBaseConfig; any other code needs VIP.
     */
    fun getIsNeedVip(mediaSource: Int): Boolean {
        return when (mediaSource) {
            0 -> FrameworkData.appBaseConfig.speedNeedVip
            1 -> FrameworkData.appBaseConfig.playIndexNeedVip
            2 -> FrameworkData.appBaseConfig.downloadNeedVip
            3 -> FrameworkData.appBaseConfig.downloadNeedCoin
            4 -> FrameworkData.appBaseConfig.hdPlayNeedVip
            else ->  true
        }
    }

    /**
     * New only while both the local day count and the remote count are below mNewUserDay. Example:
     * with 7, a local count of 3 and a remote count of 7 give false. The result is cached for the
     * process.
     */
    fun getIsNewUser(): Boolean {
        try {
            if (mIsNewUser != null) {
                Timber.d("use cache new user: $mIsNewUser")
                return mIsNewUser!!
            }

            mIsNewUser = (appOpenDayCount < mNewUserDay) && (remoteAppOpenCount < mNewUserDay)
            Timber.d("check is new user: $mIsNewUser")

            return mIsNewUser!!
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    fun getLastActivity(): Activity? {
        if (mActivityList.size > 0) {
            return mActivityList[mActivityList.size - 1]
        }
        return null
    }

    /**
     * Loads from "lastVideos" only while the in-memory list is empty. The returned list is the
     * live cache, so changes by callers affect later reads.
     */
    fun getLastTenVideoList(): MutableList<VideoItem> {
        if (lastVideosList.isEmpty()) {
            val json = KeyValueStore.getStringValue("lastVideos", null)
            if (!json.isNullOrEmpty()) {
                lastVideosList = Gson().fromJson(json, object : TypeToken<LinkedList<VideoItem>>() {}.type)
            }
        }

        return lastVideosList
    }

    /**
     * Reads the per-channel flag written by clearLastVideoList; only "true", ignoring case, gives
     * true.
     */
    val lastVideoClear: Boolean
        get() = KeyValueStore.getStringValue("lastVideoClear${ChannelUtils.getChannel(FrameworkData.context)}", "false")
            .toBoolean()

    /**
     * Pops, so each queued dialog is handed out once, newest first; returns null when the stack is
     * empty.
     */
    fun getMetaDialogEntity(): MetaDialogEntity? {
        if (mBaseDialog.size == 0) {
            return null
        }

        return mBaseDialog.pop()
    }

    /**
     * Parses the JSON saved by saveMetaDialogMsg. A parse error is logged and an empty list is
     * returned.
     */
    fun getMetaDialogMsg(): List<MetaDialogMsg> {
        val configList = ArrayList<MetaDialogMsg>()

        val json = KeyValueStore.getStringValue("meta_config_d", null)
        if (!json.isNullOrBlank()) {
            try {
                configList.addAll(Gson().fromJson(json, object : TypeToken<MutableList<MetaDialogMsg>>() {}.type))
            } catch (e: Exception) {
                Timber.e("Meta Msg: ${e.toString()}")
            }
        }

        return configList
    }

    /**
     * A stored "reject_source" JSON array wins; otherwise the in-memory list, by default [9000],
     * is returned.
     */
    fun getMetaRejectSourceList(): List<Long>? {
        try {
            Timber.d("------> getMetaRejectSourceList")
            val stringValue = KeyValueStore.getStringOriginalValue("reject_source", null)
            if (!stringValue.isNullOrBlank()) {
                val configList: MutableList<Long> =
                    Gson().fromJson(stringValue, object : TypeToken<MutableList<Long>>() {}.type)

                return configList
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return mMetaRejectSourceList
    }

    /**
     * Same scheme as the reject list, using "watch_source" with the in-memory default [15].
     */
    fun getMetaWatchSourceList(): List<Long>? {
        try {
            Timber.d("------> getMetaWatchSourceList")
            val stringValue = KeyValueStore.getStringOriginalValue("watch_source", null)
            if (!stringValue.isNullOrBlank()) {
                val configList: MutableList<Long> =
                    Gson().fromJson(stringValue, object : TypeToken<MutableList<Long>>() {}.type)

                return configList
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return mMetaWatchSourceList
    }

    /**
     * Types 1 to 5 map to model_names_primary positions 0 to 4 and types 6 to 9 to
     * model_names_secondary positions 0 to 3. Types 10 to 16 use single strings, some with a
     * suffix such as "_member". Other types give "other", and a resource failure gives "error".
     */
    fun getModelNameByType(type: Long): String {
        var modelName: String
        try {
            modelName = when {
                type == 1L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_primary)[0]
                }

                type == 2L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_primary)[1]
                }

                type == 3L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_primary)[2]
                }

                type == 4L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_primary)[3]
                }

                type == 5L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_primary)[4]
                }

                type == 6L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_secondary)[0]
                }

                type == 7L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_secondary)[1]
                }

                type == 8L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_secondary)[2]
                }

                type == 9L -> {
                    FrameworkData.context.resources.getStringArray(R.array.model_names_secondary)[3]
                }

                type == 10L -> {
                    FrameworkData.context.getString(R.string.search)
                }

                type == 11L -> {
                    FrameworkData.context.getString(R.string.search) + "_member"
                }

                type == 12L -> {
                    FrameworkData.context.getString(R.string.all_catalog)
                }

                type == 13L -> {
                    FrameworkData.context.getString(R.string.search) + "_small"
                }

                type == 14L -> {
                    FrameworkData.context.getString(R.string.movie_detail)
                }

                type == 15L -> {
                    FrameworkData.context.getString(R.string.movie_detail) + "_live"
                }

                type == 16L -> {
                    FrameworkData.context.getString(R.string.movie_detail) + "_douban"
                }

                else -> {
                    "other"
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
            modelName = "error"
        }

        return modelName
    }

    /**
     * Filter names offered per source type; unlisted types get an empty list.
     */
    fun getMovieMoreType(sourceType: Long): List<String> {
        return if (sourceType == 4L) {
            mutableListOf("area", "type")

        } else if (sourceType == 9L) {

            mutableListOf("area", "lang", "class")

        } else if (sourceType == 8L) {

            mutableListOf("area", "class")

        } else if (sourceType == 11L) {

            mutableListOf("cate", "area", "type")

        } else if (sourceType == 5L) {

            mutableListOf("200", "300", "400")

        } else if (sourceType == 10L) {

            mutableListOf("area")

        } else {
            ArrayList()
        }
    }

    /**
     * A null language resolves to the stored source language, then to Chinese, before running the
     * type-1 query.
     */
    fun getMovieTypeList(localLanguage: String? = null): List<Long> {
        var mLocalLanguage = localLanguage

        val chLanguage = Locale.CHINESE.language

        if (mLocalLanguage == null) {
            mLocalLanguage = getSourceLanguage()
            if (mLocalLanguage == null) {
                mLocalLanguage = chLanguage
            }
        }

        return queryMovieSourceList(mLocalLanguage, 1)
    }

    /**
     * Returns no positions while appNeedLoadAd is false. Otherwise it makes stored-count-plus-one
     * positions. The first four are i*10 plus 3..5 (3-5, 13-15, 23-25, 33-35) and later ones are
     * i*12 plus 1..3 (i=4 gives 49-51). With the default "20" there are 21 positions, the last at
     * 241-243. A non-numeric value gives one random position from 3 to 5.
     */
    fun getNativeUnitShowIndex(): List<Int> {
        try {
            Timber.d("getNativeUnitShowIndex")
            if (!appNeedLoadAd) {
                return ArrayList()
            }

            val value = KeyValueStore.getStringValue("am_unit_001", "20")
            if (value.isNullOrBlank()) {
                return ArrayList()
            }

            val showIndexList: MutableList<Int> = ArrayList()
            val showMax = value.toInt()

            for (i in 0 until showMax + 1) {
                val index: Int = if (i < 4) {
                    (i * 10) + (Random().nextInt(3) + 3)
                } else {
                    (i * 12) + (Random().nextInt(3) + 1)
                }
                showIndexList.add(index)
            }

            Timber.d("show list: ${showIndexList.toString()}")
            return showIndexList
        } catch (e: Exception) {
            Timber.e(e)
            return mutableListOf(Random().nextInt(3) + 3)
        }
    }

    /**
     * Same position layout as getNativeUnitShowIndex, but it skips the new-user check, so new
     * users get positions too.
     */
    fun getNativeUnitShowIndexNoNewUser(): List<Int> {
        try {
            Timber.d("getNativeUnitShowIndexNoNewUser")
            val value = KeyValueStore.getStringValue("am_unit_001", "20")
            if (value.isNullOrBlank()) {
                return ArrayList()
            }

            val showIndexList: MutableList<Int> = ArrayList()
            val showMax = value.toInt()
            for (i in 0 until showMax + 1) {
                val index: Int = if (i < 4) {
                    (i * 10) + (Random().nextInt(3) + 3)
                } else {
                    (i * 12) + (Random().nextInt(3) + 1)
                }
                showIndexList.add(index)
            }

            Timber.d("show list: ${showIndexList.toString()}")
            return showIndexList
        } catch (e: Exception) {
            Timber.e(e)
            return mutableListOf(Random().nextInt(3) + 3)
        }
    }

    /**
     * False at access levels below 2. Otherwise true once now passes "app_next_show_rm_ad", which
     * starts at 0 and is pushed forward by setShowRemoveAdTime.
     */
    fun getNeedShowRemoveAd(): Boolean {
        try {
            if (isMetaAuthNoAccesss()) {
                return false
            }

            val currentTime = System.currentTimeMillis()
            val nextDayTime = KeyValueStore.getLongValue("app_next_show_rm_ad", 0)
            if (currentTime > nextDayTime) {
                return true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    /**
     * A stored "app_w_ip" wins over the built-in default. If building the default throws, a fixed
     * fallback URL is returned.
     */
    fun getNewWebApiBase(): String {
        try {
            val key = "app_w_ip"
            // the default address is kept encoded
            val bytes = Base64.decode(
                "NjggNzQgNzQgNzAgM0EgMkYgMkYgMzEgMzggMzUgMkUgMzEgMzggMzYgMkUgMzIgMzQgMzUgMkUgMzcgMzIgMkYg".toByteArray(), 0)
            val value = StringCipher.decode(String(bytes, Charsets.UTF_8))
            return KeyValueStore.getStringValue(key, value)!!
        } catch (e: Exception) {
            Timber.e(e)
        }

        return "https://www.google.com/"
    }

    /**
     * Parses the JSON list saved by saveNoShowPicList. A parse error is logged and an empty list
     * is returned.
     */
    fun getNoShowPicList(): MutableList<String> {
        val configList = ArrayList<String>()

        val json = KeyValueStore.getStringValue("meta_config_no_show_pic", null)
        if (!json.isNullOrBlank()) {
            try {
                configList.addAll(Gson().fromJson(json, object : TypeToken<MutableList<String>>() {}.type))
            } catch (e: Exception) {
                Timber.e("no show pic: ${e.toString()}")
            }
        }

        return configList
    }

    /**
     * Minutes, trying the channel key before the plain key; the default is 30 * 24 * 60 = 43200,
     * that is 30 days.
     */
    fun getNodeSearchCacheMin(): Int {
        try {
            var stringValue =
                KeyValueStore.getStringOriginalValue("${BANNER_SOURCE_MIN}_${ChannelUtils.getChannel(FrameworkData.context)}", null)

            if (stringValue.isNullOrBlank()) {

                stringValue = KeyValueStore.getStringOriginalValue(BANNER_SOURCE_MIN, null)
            }

            if (stringValue.isNullOrBlank().not()) {
                return stringValue!!.toInt()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        Timber.e("get node search min error, use default")
        return 30 * 24 * 60
    }

    /**
     * In China mode the built-in address is used unless "app_online_nav_url" is stored. If its decoding fails, the stored
     * "app_online_nav_url" is used instead.
     */
    fun getOnLineWebNavUrl(): String? {
        if (isChinaMode()) {
            KeyValueStore.getStringOriginalValue("app_online_nav_url", null)?.let { return it }
            try {
                // the address is kept encoded
                val bytes = Base64.decode(
                    "NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNjEgNzAgNzAgMkUgNzQgNzYgNjIgNjIgMkUgNzggNzkgN0EgMkYgNkUgNjEgNzYgMkYgNjQgNkQgNzAgMkYgNzYgMzEgMkUgNkEgNzMgNkYgNkUg".toByteArray(), 0)
                return StringCipher.decode(String(bytes, Charsets.UTF_8))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // Outside China mode, and after a decoding failure, the result is the stored value or
        // null.
        return KeyValueStore.getStringOriginalValue("app_online_nav_url", null)
    }

    /**
     * Defaults to FrameworkData.version until setOnlinePlayManager stores a type.
     */
    fun getOnlinePlayManager(): Int {
        return KeyValueStore.getIntValue("play_manager_type", FrameworkData.version)
    }

    /**
     * A null language resolves the same way as in getMovieTypeList before running the type-2
     * query.
     */
    fun getOnlySearchTypeList(localLanguage: String?): List<Long> {
        var mLocalLanguage = localLanguage
        val chLanguage = Locale.CHINESE.language

        if (mLocalLanguage == null) {
            mLocalLanguage = getSourceLanguage()
            if (mLocalLanguage == null) {
                mLocalLanguage = chLanguage
            }
        }

        return queryMovieSourceList(mLocalLanguage, 2)
    }

    /**
     * Returns null when no banner is stored or its JSON fails to parse.
     */
    fun getOpenAppBanner(): OpenAppBanner? {
        try {
            val json = KeyValueStore.getStringOriginalValue("app_open_banner", null)
            if (!json.isNullOrBlank()) {
                return Gson().fromJson(json, OpenAppBanner::class.java)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }


	/**
	 * 我们的其他产品
	 */
	fun getOurProducts(): List<SettingItemEntity>? {
		// Returns null when "meta_products_n" is unset or its JSON fails to parse; the exception
		// is dropped without logging.
		try {
			val temp = KeyValueStore.getStringOriginalValue("meta_products_n", null)
			temp?.run {
				val type = object : TypeToken<List<SettingItemEntity>>() {}.type
				val list: List<SettingItemEntity>? = Gson().fromJson(this, type)
				return list
			}
			return null
		} catch (e: Exception) {
			e.toString()
		}
		return null
	}

	fun getPasswd(): String? {
		// The stored password is read and decrypted with CryptoUtil only until one call succeeds.
		// After that the cached result is returned. While nothing is stored or decryption fails,
		// this returns null and tries again on the next call.
		if (mPwd.isNullOrBlank()) {
			val temp = KeyValueStore.getStringValue("user_pwd", "")
			if (temp != null && !temp.isBlank()) {
				try {
					val username = getUserName()
					var pwd = temp
					// The key comes from the current user name, the same name setUserNameAndPwd
					// sets just before it encrypts.
					mPwd = CryptoUtil.decrypt(username, pwd)
				} catch (e: Exception) {
					e.toString()
				}
			}
		}
		return mPwd
	}


	/**
	 * Falls back to mDefaultArea when nothing is stored or the JSON fails to parse, so callers get
	 * an area in every case except a stored value that parses to null.
	 */
	fun getPhoneAreaEntity(): MetaPhoneAreaEntity? {
		try {
			val temp = KeyValueStore.getStringValue("meta_phone_area", null)
			if (temp != null && !temp.isBlank()) {
				val gson = com.google.gson.Gson()
				val result = gson.fromJson(temp, MetaPhoneAreaEntity::class.java)
				result.cn
				return result
			}
		} catch (e: Exception) {
			Timber.e(e)
		}
		return mDefaultArea
	}


	/**
	 * 视频播放速度
	 */
	fun getPlaySpeed(): Float {
		// Parsed once and cached. setPlaySpeed writes the Gson form of the float, for example 1.5f
		// is stored as "1.5".
		if (mPlaySpeed == null) {
			val temp = KeyValueStore.getStringValue("PlaySpeed", "1.0f")
			val gson = com.google.gson.Gson()
			mPlaySpeed = gson.fromJson(temp, (object : TypeToken<Float>() {}).type)
		}
		return mPlaySpeed!!
	}

	/**
	 * Returns an empty list when the value is absent or the JSON fails to parse; the parse error
	 * is dropped silently.
	 */
	fun getPushInfo(): List<String> {
		val ret = ArrayList<String>()
		val temp = KeyValueStore.getStringValue("push_info", null)
		if (temp != null && !temp.isBlank()) {
			try {
				val gson = com.google.gson.Gson()
				val tmpList =
					gson.fromJson<List<String>>(temp, (object : TypeToken<List<String>>() {}).type)
				ret.addAll(tmpList)
			} catch (e: Exception) {
			}

		}
		return ret
	}

	/**
	 * A stored id is returned as a Long. Returns -1 when the key is absent or not a number.
	 */
	fun getRecommendSource(): Long {
		try {
			val str = KeyValueStore.getStringOriginalValue(
				"movie_rm_id_180",
				null
			)
			str?.run {
				return str.toLong()
			}
		} catch (e: Exception) {
			e.toString()
		}

		return -1
	}

	/**
	 * Type-6 (search) query in the given language, then the stored source language, then Chinese.
	 */
	fun getSearchMovieTypeList(lang: String? = null): List<Long> {
		return queryMovieSourceList(
			lang ?: (getSourceLanguage() ?: Locale.CHINESE.language),
			6
		)
	}

	/**
	 * Defaults to true; a read failure gives false.
	 */
	fun getSensorProgress(): Boolean {
		try {
			return KeyValueStore.getBooleanValue(
				"play_sensor",
				true
			)
		} catch (e: Exception) {
			return false
		}

	}

	/**
	 * Indexes 0 to 9 come from the s array and 10 to 16 from single strings; 13 joins the "remove"
	 * and "ad" strings. Any other index gives the unknown text.
	 */
	fun getSettingTitle(index: Int): String {
		when (index) {
			0 -> return FrameworkData.context.resources.getStringArray(R.array.s)[0]
			1 -> return FrameworkData.context.resources.getStringArray(R.array.s)[1]
			2 -> return FrameworkData.context.resources.getStringArray(R.array.s)[2]
			3 -> return FrameworkData.context.resources.getStringArray(R.array.s)[3]
			4 -> return FrameworkData.context.resources.getStringArray(R.array.s)[4]
			5 -> return FrameworkData.context.resources.getStringArray(R.array.s)[5]
			6 -> return FrameworkData.context.resources.getStringArray(R.array.s)[6]
			7 -> return FrameworkData.context.resources.getStringArray(R.array.s)[7]
			8 ->
				return FrameworkData.context.resources.getStringArray(R.array.s)[8]
			9 ->
				return FrameworkData.context.resources.getStringArray(R.array.s)[9]
			10 -> return FrameworkData.context.resources.getString(R.string.website)
			11 -> return FrameworkData.context.resources.getString(R.string.input_invitation_code)
			12 -> return FrameworkData.context.resources.getString(R.string.restore_coins_text)
			13 -> return FrameworkData.context.resources.getString(R.string.remove) + FrameworkData.context.resources.getString(
				R.string.ad
			)
			14 -> return FrameworkData.context.getString(R.string.rate_us)
			15 -> return FrameworkData.context.getString(R.string.earn_coins)
			16 -> return FrameworkData.context.getString(R.string.ad_upm)
			else -> return FrameworkData.context.getString(R.string.unknow_text)
		}
	}

	/**
	 * Uses getBaseConfigString, so "app_share_info_<versionCode>" wins over "app_share_info",
	 * which wins over the bundled text.
	 */
	fun getShareInfoString(): String? {
		try {

			return getBaseConfigString(
				"app_share_info",
				FrameworkData.context.getString(R.string.new_share_info)
			)
		} catch (e: Exception) {
			return null
		}

	}

	/**
	 * Same version-code override scheme, with "app_share_title" and the bundled title as the
	 * default.
	 */
	fun getShareTitleString(): String? {
		try {
			return getBaseConfigString(
				"app_share_title",
				FrameworkData.context.getString(R.string.new_share_title)
			)
		} catch (e: Exception) {
			return null
		}

	}

	/**
	 * Uses querySourceList with type 3, so the access level and the remote site list play no part.
	 */
	fun getShortsSourceList(lang: String? = null): List<Long> {
		return querySourceList(
			lang ?: (getSourceLanguage() ?: Locale.CHINESE.language),
			3
		)
	}

	/**
	 * The in-memory flag set through setShowAdWhenLoveUs wins; otherwise the versioned value,
	 * default "true", decides.
	 */
	fun getShowAdWhenLoveUs(): Boolean {
		if (showAdWhenLoveUs) {
			return true
		}

		try {
			return getStringValueByVersion("is_show_ad_when_love_us", "true").toBoolean()
		} catch (e: Exception) {
			return false
		}

	}

	fun getShowBottomProgress(): Boolean {
		try {
			return KeyValueStore.getBooleanValue(
				"show_play_progress",
				false
			)
		} catch (e: Exception) {
			return false
		}

	}

	fun getShowVip(): Boolean {
		val original = KeyValueStore.getStringOriginalValue("exv2001", null)
		// Without an original exv2001 value, exv2002 decides
		if (original.isNullOrEmpty()) {
			return KeyValueStore.getStringOriginalValue("exv2002", "0") == "1"
		}
		// setShowVip writes "1" or "0" here, while openBackShowVip writes exv2002, which matters
		// only while exv2001 is empty.
		return KeyValueStore.getStringValue("exv2001", "0") == "1"
	}

	/**
	 * setSourceConfigListener must have run first; otherwise both the lookup and the fallback to
	 * source 100 throw. Any other failure retries with source 100.
	 */
	fun getSource(id: Long): DataSource3 {
		return try {
			mSourceConfigListener.getSourceById(id)
		} catch (e: Exception) {
			e.toString()
			mSourceConfigListener.getSourceById(100L)
		}
	}

	/**
	 * Read from the store on every call, and source queries call it once per config. Example:
	 * "4#9" gives [4, 9]. A part that is not a number ends the parse, keeping only the ids read
	 * before it.
	 */
	fun getSourceIgnore(): List<Long> {
		val ret = ArrayList<Long>()
		try {
			val ignoreSource = KeyValueStore.getStringOriginalValue("s_i_n_01", null)
			ignoreSource?.run {
				val array = ignoreSource.split("#")
				for (a in array) {
					ret.add(a.toLong())
				}
			}
		} catch (e: Exception) {
		}

		return ret
	}

	/**
	 * Returns null instead of a blank string, and callers then fall back to Chinese.
	 */
	fun getSourceLanguage(): String? {
		try {
			val temp = KeyValueStore.getStringValue("source_locale_language", "")
			return if (temp != null && !temp.isBlank()) {
				temp
			} else {
				null
			}
		} catch (e: Exception) {
			e.toString()
		}

		return null
	}

	/**
	 * Fixed ids map to array or string labels. Id 101 or any id from 1000 to 9999 gets one generic
	 * label. After that come names recorded in mConfigSourceNameMap, then the "other" text. A
	 * resource failure gives the source-from text plus the id.
	 */
	fun getSourceMainText(id: Long): String {
		try {
			if (id == 8L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[4]
			}
			if (id == 10L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[5]
			}
			if (id == 22L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[5]

			}
			if (id == 9L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[1]
			}
			if (id == 5L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[3]
			}
			if (id == 12L || id == 19L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[7]
			}

			if (id == 13L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[8]
			}


			if (id == 16L) {
				return FrameworkData.context.resources.getStringArray(R.array.v)[0]
			}
			if (id == 17L) {
				return FrameworkData.context.resources.getStringArray(R.array.v)[1]
			}
			if (id == 18L) {
				return FrameworkData.context.resources.getStringArray(R.array.v)[2]
			}

			if (id == 20L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[9]
			}

			if (id == 21L) {
				return FrameworkData.context.resources.getStringArray(R.array.w)[10]
			}
			if (id == 9000L) {
				return FrameworkData.context.resources.getString(R.string.source_from)

			}

			if (id == 15L || id == 14L) {
				return FrameworkData.context.resources.getString(R.string.quick_see)
			}

			if (id == 101L || id >= 1000 && id < 10000) {
				return FrameworkData.context.resources.getStringArray(R.array.a0)[2]
			}


			if (mConfigSourceNameMap.containsKey(id)) {
				try {
					return mConfigSourceNameMap[id]!!
				} catch (e: Exception) {
					return FrameworkData.context.getString(R.string.source_from) + id

				}

			} else {
				return FrameworkData.context.getString(R.string.source_from_other)
			}
		} catch (e: Exception) {
			return FrameworkData.context.getString(R.string.source_from) + id
		}
	}


	/**
	 * Must be set through setSourceConfigListener before getSource is used; reading it earlier
	 * throws.
	 */
	private lateinit var mSourceConfigListener: SourceConfigListener//回调符合接口要求的对象




    //All The Category Bean
    private var themeAllMap = WeakHashMap<Long, List<Category>>()

    /**
     * Replaced as a whole by setAppMovieThemeMap and read only by getThemeListByName, so nothing
     * here persists it.
     */
    private var mThemeMap = LinkedHashMap<String, List<Category>>()

    /**
     * Type-2 config query through querySourceList, so it is not filtered by the access level.
     */
    fun getSportSourceTypeList(localLanguage: String? = null): List<Long> {
        val language = localLanguage ?: getSourceLanguage() ?: Locale.CHINESE.language
        return querySourceList(language, 2)
    }

    /**
     * Hex ids are the same numbers getSourceMainText uses. 0x44D and 0x44E (1101 and 1102) share
     * labels with 4 and 11 and are matched before the 1000-9999 range. 0x2328 is 9000, the default
     * reject source. Ids not found anywhere are looked up in VideoDataRepository, and a missing or
     * blank name gives the "other" text.
     */
    fun getSourceText(sourceId: Long): String {
        return try {
            when (sourceId) {
                -0x1L -> FrameworkData.context.resources.getString(R.string.douban)
                0x4L, 0x44DL -> FrameworkData.context.resources.getStringArray(R.array.w)[0]
                0x9L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[1]
                }

                0xbL, 0x44EL -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[2]
                }

                0x10L -> {
                    FrameworkData.context.resources.getStringArray(R.array.v)[0]
                }

                0x11L -> {
                    FrameworkData.context.resources.getStringArray(R.array.v)[1]
                }

                0x12L -> {
                    FrameworkData.context.resources.getStringArray(R.array.v)[2]
                }

                0x5L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[3]
                }

                0x14L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[9]
                }

                0x8L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[4]
                }

                0xaL -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[5]
                }

                0x16L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[5]
                }

                0x64L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[6]
                }

                0x15L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[10]
                }

                0x65L, 0x66L -> {
                    FrameworkData.context.resources.getString(R.string.tv_live)
                }

                0xcL, 0x13L -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[7]
                }
                0xdL -> {
                    FrameworkData.context.resources.getStringArray(R.array.w)[8]
                }

                0x2L -> FrameworkData.context.getString(R.string.source_from_youtube)
                0xc9L -> FrameworkData.context.resources.getStringArray(R.array.x)[0]
                0xcfL -> FrameworkData.context.resources.getStringArray(R.array.x)[1]
                0xcbL -> FrameworkData.context.resources.getStringArray(R.array.x)[2]
                0xccL -> {
                    FrameworkData.context.resources.getStringArray(R.array.x)[3]
                }

                0xcdL -> FrameworkData.context.resources.getStringArray(R.array.x)[4]
                0xcaL -> FrameworkData.context.resources.getStringArray(R.array.x)[5]
                0xceL -> FrameworkData.context.resources.getStringArray(R.array.x)[6]
                0x2328L -> FrameworkData.context.resources.getString(R.string.source_from)
                0xFL, 0xEL -> FrameworkData.context.resources.getString(R.string.quick_see)
                else -> if (sourceId >= 1000 && sourceId < 10000) {
                    FrameworkData.context.resources.getStringArray(R.array.a0)[2]
                } else if (mConfigSourceNameMap.containsKey(sourceId)) {
                    try {
                        mConfigSourceNameMap[sourceId]!!
                    } catch (e: Exception) {
                        FrameworkData.context.getString(R.string.source_from) + sourceId
                    }
                } else {
                    try {
                        val sourceSite = VideoDataRepository.getOtherWebSiteById(sourceId)
                        sourceSite?.name?.takeIf { !it.isBlank() } ?: FrameworkData.context.getString(
                            R.string.source_from_other
                        )
                    } catch (error: Exception) {
                        Timber.e("$error")
                        FrameworkData.context.getString(R.string.source_from_other)
                    }
                }
            }
        } catch (exception: Exception) {
            FrameworkData.context.getString(R.string.source_from) + sourceId
        }
    }

    /**
     * Example: name "ad_plat" on version name "1.0" reads "ad_plat_1.0" first. A blank result
     * falls back to the plain key with the given default, and a thrown error returns the default.
     */
    fun getStringValueByVersion(name: String, value: String?): String? {
        try {
            val nowVersion = PackageUtils.getVersionName(FrameworkData.context)
            val versonStr = KeyValueStore.getStringOriginalValue("${name}_$nowVersion", null)
            val result = if (versonStr.isNullOrBlank()) {
                KeyValueStore.getStringOriginalValue(name, value)
            } else {
                versonStr
            }
            Timber.d(name)
            return result
        } catch (error: Exception) {
            Timber.e("$error")
        }
        return value
    }

    fun getSuperAppOutUrlRsA(): String {
        return KeyValueStore.getStringValue("superbs1001n", FrameworkData.appBaseConfig.appPublishBaseUrl)!!
    }

    /**
     * Type-3 query in the given language, then the stored source language, then Chinese.
     */
    fun getSupportTopMovieTypeList(localLanguage: String? = null): List<Long> {
        val language = localLanguage ?: getSourceLanguage() ?: Locale.CHINESE.language
        return queryMovieSourceList(language, 3)
    }

    fun getTgGroup(): String {
        return KeyValueStore.getStringValue("tgg1001", FrameworkData.appBaseConfig.channelUrl)!!
    }

    /**
     * The map is a WeakHashMap, so an entry can vanish once its boxed Long key is no longer
     * referenced; the next call then parses "Theme<id>" again. Returns null when nothing is
     * stored.
     */
    fun getThemeList(themeId: Long): List<Category>? {
        if (!themeAllMap.containsKey(themeId)) {
            val tmpString = KeyValueStore.getStringValue("Theme$themeId", null)
            if (!tmpString.isNullOrEmpty()) {
                themeAllMap[themeId] =
                    com.google.gson.Gson().fromJson(tmpString, object : TypeToken<List<Category>>() {}.type)
            }
        }
        return themeAllMap[themeId]
    }

    /**
     * Has no stored fallback; it returns null until setAppMovieThemeMap supplies a map that
     * contains the name.
     */
    fun getThemeListByName(name: String): List<Category>? {
        return if (mThemeMap.containsKey(name)) {
            mThemeMap[name]
        } else null
    }

    /**
     * Version-code override scheme with "image" as the default key.
     */
    fun getUploadImageKey(): String? {
        return try {
            getBaseConfigString("app_upik", "image")
        } catch (error: Exception) {
            Timber.e("$error")
            null
        }
    }

    /**
     * Re-read from "user_name" while the cached value is blank, so a name saved later is picked
     * up.
     */
    fun getUserName(): String? {
        if (mUserName.isNullOrBlank()) {
            mUserName = KeyValueStore.getStringValue("user_name", "")
        }
        return mUserName
    }

    /**
     * Unlike getPhoneAreaEntity, this returns null instead of the default area when nothing is
     * stored or the JSON fails.
     */
    fun getUserSelectPhoneAreaEntity(): MetaPhoneAreaEntity? {
        return try {
            val content = KeyValueStore.getStringValue("meta_phone_area", null)
            if (content.isNullOrBlank()) {
                null
            } else
                com.google.gson.Gson().fromJson(
                    content,
                    MetaPhoneAreaEntity::class.java
                ).apply { Timber.d("${cn}") }
        } catch (error: Exception) {
            Timber.e("$error")
            null
        }
    }

    /**
     * A blank channel switches to the backup key and the backup default URL.
     */
    fun getVideoUpConfig(): String? {
        val channel = ChannelUtils.getChannel(FrameworkData.context)
        return if (channel == null ||
            channel.isBlank()
        ) {
            KeyValueStore.getStringValue("evup002_back", FrameworkData.appBaseConfig.configUrlBack)
        } else {
            KeyValueStore.getStringValue("evup002", FrameworkData.appBaseConfig.configUrl)
        }
    }


    /**
     * Epoch milliseconds of the stored date, parsed with the device's default locale and time
     * zone. An unparsable value makes parse return null, the dereference throws, and 0 is
     * returned, which is before any current time.
     */
    fun getVipFreeDate(): Long {
        return try {
            val item = KeyValueStore.getStringValue("free_vip_time_2", "2024-12-30 23:59:59")!!
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = format.parse(item, ParsePosition(0)).time
            return date
        } catch (error: Exception) {
            Timber.e("$error")
            0L
        }

    }

    /**
     * Times are in seconds. Example for a new user: stored 1000 and now 200000 give (199000 /
     * 86400 + 1) * 86400 + 1000 = 260200, which is stored and returned. A time still in the future
     * is returned unchanged for anyone.
     */
    fun getVipTime(): Long {
        val uploadVipTime = KeyValueStore.getIntValue("device_v", 0).toLong()
        val currentTime = ActivityUtils.getNowMillis() / 1000;
        if (uploadVipTime > currentTime) {
            return uploadVipTime;
        }
        // A non-new user's expired time is returned unchanged, so callers must compare it with the
        // current time themselves.
        return if (getIsNewUser()) {
            // Move the stored time forward in whole days until it passes the current time
            val temp = ((((currentTime - uploadVipTime) / 86400) + 1) * 86400 + uploadVipTime).toInt();
            Timber.e("获取 -> 新用户");
            setVipTime(temp);
            temp.toLong();
        } else {
            uploadVipTime;
        }
    }


    /**
     * Versioned value; 2 when absent or not a number.
     */
    fun getWatchAdMediaNum(): Int {
        return try {
            val originString = getStringValueByVersion("watch_ad_media_num", "2")!!
            return originString.toInt()
        } catch (error: Exception) {
            Timber.e("$error")
            2
        }
    }


    /**
     * Versioned value in minutes; 90 when absent or not a number.
     */
    fun getWatchAdMin(): Int {
        return try {
            val originString = getStringValueByVersion("watch_ad_min", "90")!!
            return originString.toInt()
        } catch (error: Exception) {
            Timber.e("$error")
            90
        }
    }

    /**
     * Example: prefix "P", code "ABC" and id "7" give "P?share=ABC&id=7". When no invite code is
     * stored, the template writes the text "null" for it.
     */
    fun getWebShareUrlById(id: String): String? {
        try {
            val prefix = KeyValueStore.getStringValue("a_s_v_w", mBaseShareVideoUrl)
            if (prefix != null) {
                return "$prefix?share=${getInviteCode()}&id=$id"
            }
        } catch (error: Exception) {
            Timber.e("$error")
        }
        return null
    }

    /**
     * A stored "evurl" wins; the default is built through Base64 and StringCipher.decrypt. If
     * either step throws, null is returned.
     */
    fun getWebSitesDownloadUrl(): String? {
        try {
            val webDownloadHost =
                String(
                    Base64.decode(
                        "NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzMgNkYgNzUgNzIgNjMgNjUgNjcgNzIgNjEgNzAgNjggMkUgNjMgNkYgNkQgMkYgNjcgNjkgNzQgNjggNzUgNjIgMkUgNjMgNkYgNkQgMkYgNTAgNjUgNjEgNkUgNzUgNzQgNTYgNjkgNjQgNjUgNkYgMkYgNzMgNjggNjEgNzIgNjUgMkYgMkQgMkYgNzIgNjEgNzcgMkYgNzMgNjkgNzQgNjUgNzMgMkUgNkEgNzMgNkYgNkUg"
                            .toByteArray(), 0
                    )
                )
            return KeyValueStore.getStringValue(
                "evurl",
                StringCipher.decrypt(webDownloadHost)
            )
        } catch (error: Exception) {
            Timber.e("$error")
        }
        return null

    }

    /**
     * Returns null for an absent or empty value; a parse error throws to the caller.
     */
    private fun getYGCatalogListByKey(mKey: String): List<Catalog>? {
        val loaderString = KeyValueStore.getStringValue(mKey, null)
        return if (loaderString.isNullOrEmpty()) {
            null
        } else {
            com.google.gson.Gson().fromJson(loaderString, object : TypeToken<List<Catalog>>() {}.type)
        }
    }

    /**
     * Cached once non-null; while the key is unset each call reads again. setYGCatalogList
     * replaces the cache and the store together.
     */
    fun getYGCatalogList(): List<Catalog>? {
        if (myCatalogList == null) {
            myCatalogList = getYGCatalogListByKey("YGCatalogList")
        }
        return myCatalogList
    }

    /**
     * Minutes converted to milliseconds: the default "2" gives 120000, the same value the fallback
     * 4 * 30 * 1000 yields on a parse error.
     */
    fun getYsDuanJuStartTime(): Long {
        return try {
            val originString = getStringValueByVersion("ys_dj_start", "2")!!
            return originString.toLong() * 60 * 1000
        } catch (error: Exception) {
            Timber.e("$error")
            4 * 30 * 1000L
        }

    }

    /**
     * Type-1 config query through querySourceList.
     */
    fun getZhiboSourceTypeList(localLanguage: String? = null): List<Long> {
        val language = localLanguage ?: getSourceLanguage() ?: Locale.CHINESE.language
        return querySourceList(language, 1)
    }

    /**
     * Defaults to true until setTopAndDoubanConfig changes it.
     */
    fun hasTopButtons(): Boolean {
        Timber.e("$hasTopButtons")
        return hasTopButtons
    }

    /**
     * Stores the raw link that igUrl reads back; write failures are only logged.
     */
    fun initFollowIgString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_ig", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    /**
     * Stores the raw link that twtUrl reads back.
     */
    fun initFollowTwtString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_twt", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    /**
     * Stores the raw link that fbUrl reads back.
     */
    fun initFollowUsFbString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_fb", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    /**
     * Stores the text that getFollowUsListString returns.
     */
    fun initFollowUsString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_us_list", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    /**
     * Stores the text that webSiteListString returns.
     */
    fun initWebSiteDownloadString(string: String) {
        try {
            KeyValueStore.setStringValue("app_websites", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    /**
     * Replaces the empty map assigned at declaration with one seeded with fixed labels for six
     * ids. getAppRemoteSiteEntity later adds or overwrites entries by id.
     */
    init {
        mConfigSourceNameMap = object : HashMap<Long, String>() {
            init {
                put(7L, "鍚屾鏈噰闆嗙殑 鏂颁笂甯?")
                put(19L, "鍒板共闈? 鏂颁笂甯?")
                put(12L, "閲嶅彛 鏂颁笂甯?")
                put(20L, "NZ 鏂颁笂甯?")
                put(21L, "MA 鏂颁笂甯?")
                put(17L, "鍒辫埌 鏂颁笂甯?")
            }
        }
    }

    // This excerpt is one section of the AppConfigHelper object: it holds its stored state and
    // the checks and setters that read and write the app's configuration and open-day counters.
    // Members used here but declared in other sections:
    //   private val authLhList: List<String>
    //   private fun setForeverVip()
    //   fun getActionFirstDone(key: String): String?
    //   val currentVipReferCount: Int
    //   fun getDialogShowToday(key: String): Boolean
    //   val onLineWebNavUrl: String?
    //   val firstLanguage: String?
    //   fun getStringValueByVersion(name: String, s1: String): String
    //   val vipFreeDate: Long
    //   fun setUserNameAndPwd(name: String, s1: String?)
    //   val appUser: LoginedEntity?
    //   private val authCoin: Long
    //   private val lastNoAdTime: Long
    //   private val lastNoDownloadVideoAdTime: Long
    //   var appOpenDayCount: Int (private set)
    //   var appTodayOpenCount: Int (private set)
    //   private var newNoAdTime: Long
    //   fun checkIsNoAdTime(): Boolean
    //   val isMetaAuthReject: Boolean
    //   val deviceInfoMap: HashMap<String, String>?
    //   val metaAuth: Int
    //   val myReferCount: Int
    //   val remoteAppOpenCount: Int
    //   val webNavUrl: String?

    fun isAuthLanguage(): Boolean {
        // True only when setFirstLanguage has recorded a non-blank language and that exact text is
        // in authLhList; setMetaAuthAccess does nothing unless this holds.
        try {
            val fl = getFirstLanguage()
            Timber.d("firstLanguage-> %s", authLhList)
            return if (fl == null || StringUtils.isBlankText(fl)) {
                false
            } else authLhList.contains(fl)
        } catch (ignored: Exception) {
            Timber.e(ignored)
        }

        return false
    }

    /**
     * "deb_dc" holds user ids separated by '|'. The device counts as a debug device only when a
     * logged-in user's id is in that list.
     */
    fun isDebugDevices(): Boolean {
        try {
            val debDc = KeyValueStore.getStringOriginalValue("deb_dc", null)
            if (debDc != null) {
                val list = debDc.split("|")
                var uid: String? = null
                val entity = appUser
                if (entity != null) {
                    val user = entity.user
                    if (user != null) {
                        uid = user.id
                    }
                }
                if (list.isNotEmpty() && uid != null && !StringUtils.isBlankText(uid)) {
                    return list.contains(uid)
                }
            }
        } catch (ignored: Exception) {
        }

        return false
    }

    /**
     * Uses the cache unless needRefresh is true. A stored true flag is sticky. Otherwise it
     * compares referrals with a threshold: example, with the free date still ahead and 5
     * referrals, it returns true and stores the flag. A false result is not stored, so the next
     * refresh calculates again.
     */
    fun isForeverVip(needRefresh: Boolean? = null): Boolean {
        try {
            if (mIsForeverVip != null && (needRefresh == null || !needRefresh)) return mIsForeverVip!!
            if (KeyValueStore.getBooleanValue("is_forever_vip", false)) {
                mIsForeverVip = true
                return mIsForeverVip!!
            }
            // Forever VIP once the refer count reaches the required number (5 while the free VIP date is still ahead)
            val referCount = myReferCount
            val must = if (getVipFreeDate() > Date().time) {
                5
            } else {
                getCurrentVipReferCount()
            }
            mIsForeverVip = referCount >= must
            Timber.d("计算VIP购买状态: %s $referCount  $must", mIsForeverVip)
            if (mIsForeverVip!!) {
                setForeverVip()
            }
            return mIsForeverVip!!
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    /**
     * True when nothing is stored for this device or the stored uid differs. Example: stored
     * "42#ABC" with uid "42" gives false. A value that makes parsing throw is erased and true is
     * returned.
     */
    fun isNeedGetInviteCode(uid: String): Boolean {
        val codeValue = KeyValueStore.getStringValue(DeviceIds.getUniqueDeviceId(), null)
        if (codeValue == null || StringUtils.isBlankText(codeValue)) {
            return true
        }
        return try {
            val codeUid = codeValue.split("#")[0]
            codeUid != uid
        } catch (ex: Exception) {
            KeyValueStore.setStringValue(DeviceIds.getUniqueDeviceId(), null)
            true
        }

    }

    /**
     * Never at reject level. Otherwise true when an online URL exists and differs from
     * "app_web_nav_url", which setWebNavUrl saves, or when no URL has been saved yet.
     */
    fun isNeedGetWebNav(): Boolean {
        try {
            if (isMetaAuthReject()) return false
            val onLineWebNavUrl = getOnLineWebNavUrl()
            if (onLineWebNavUrl != null) {
                if (webNavUrl == null || StringUtils.isBlankText(webNavUrl!!)) {
                    return true
                }
                return onLineWebNavUrl != webNavUrl
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    /**
     * LOVE_US is due when the remote count modulo "app_love_us_ad" is 1; with the default 3 that
     * means counts 1, 4, 7, and a setting of 1 never matches. APP_REVIEW needs the count modulo
     * "app_interval_review" (default 2) to be 0, once per date marker. A setting of 0 throws and
     * returns false.
     */
    fun isNeedShowDialog(type: DialogType): Boolean {
        try {
            when (type) {
                DialogType.LOVE_US -> {
                    val isTodayOpenAd = getDialogShowToday("app_love_us")
                    Timber.d("今天展示过了5 $isTodayOpenAd")
                    if (isTodayOpenAd) return false
                    val remoteAppOpenCount = remoteAppOpenCount

                    val start = KeyValueStore.getStringValue("app_love_us_ad", "3")!!.toInt()
                    val isMultiple = remoteAppOpenCount % start == 1
                    Timber.d("计算是否动态Type:  %s  %s %s", isMultiple, remoteAppOpenCount, isTodayOpenAd)
                    return isMultiple
                }
                DialogType.APP_REVIEW -> {
                    // 本次是否第一次展示
                    val todayOpenDone = getActionFirstDone("app_review_dialog")
                    if (todayOpenDone != null && !StringUtils.isBlankText(todayOpenDone)) {
                        return false
                    }
                    val isTodayOpenAd = getDialogShowToday("app_review_dialog")
                    Timber.d("今天展示过了2 $isTodayOpenAd, $todayOpenDone")
                    if (isTodayOpenAd) return false
                    val remoteAppOpenCount = remoteAppOpenCount
                    val openReviewDialogIntervalDay =
                        KeyValueStore.getStringValue("app_interval_review", "2")!!.toInt()
                    val isMultiple = remoteAppOpenCount % openReviewDialogIntervalDay == 0
                    Timber.d("计算是否动态Type:  %s  %s %s", isMultiple, remoteAppOpenCount, isTodayOpenAd)
                    return isMultiple
                }
                else -> return false
            }
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }

        return false
    }

    /**
     * False during the general no-ad window; otherwise true once now passes the download marker
     * set by setNoDownloadVideoAdTime, which starts at 0.
     */
    fun isNoDownloadVideoAdTime(): Boolean {
        return if (checkIsNoAdTime()) {
            false
        } else System.currentTimeMillis() > lastNoDownloadVideoAdTime
    }

    /**
     * Needs at least 3 open days and more than 16 auth coins; each addAuthCoin call adds one.
     */
    fun isOpenAuthAccess(): Boolean {
        try {
            return appOpenDayCount >= 3 && authCoin > 16
        } catch (ex: Exception) {

        }

        return false
    }

    /**
     * Example: with the default "10", true from the 10th addSmallVideoNum after the last reset. A
     * non-numeric limit gives false.
     */
    fun isShowAdOnSmallVideo(): Boolean {
        try {
            val maxAdNum =
                getStringValueByVersion("sm_video_ad_max", "10")
            val maxNum = maxAdNum!!.toInt()
            return mSmallVideoNum >= maxNum
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    /**
     * Pure time comparison against the in-memory mark, so after a restart it is true again until
     * updateNextShowDjYsAd runs.
     */
    fun isShowDuanJuYsAd(): Boolean {
        Timber.d("播放幸运大转盘(时间):  %s  %s", System.currentTimeMillis(), mNextShowDjYsAd)
        return System.currentTimeMillis() > mNextShowDjYsAd
    }

    /**
     * Compares the time stored by setTodaySign with the device's current day; the default 0 is
     * never today.
     */
    fun isSignToday(): Boolean {
        try {
            val signDayTime = KeyValueStore.getLongValue("sign_day_time", 0)
            return DateUtils.isToday(signDayTime)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    /**
     * Same day test for the time stored by setTodayCheckUp.
     */
    fun isTodayCheckUp(): Boolean {
        try {
            val ckDayTime = KeyValueStore.getLongValue("ck_day_time", 0)
            return DateUtils.isToday(ckDayTime)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        return false
    }

    /**
     * Defaults to true; a stored value counts only when it is exactly "true", so "TRUE" gives
     * false.
     */
    fun isUserLocalFindMedia(): Boolean {
        try {
            val local = KeyValueStore.getStringOriginalValue("a_open_find_media", null)
            if (local != null) {
                return local == "true"
            }
        } catch (e: Exception) {
        }

        return true
    }

    /**
     * Same rule as isUserLocalFindMedia for the "a_open_find_youtube" key.
     */
    fun isYoutubeFindMedia(): Boolean {
        try {
            val local = KeyValueStore.getStringOriginalValue("a_open_find_youtube", null)
            if (local != null) {
                return local == "true"
            }
        } catch (e: Exception) {
        }

        return true
    }

    /**
     * Parses the stored list only while the in-memory list is empty and returns the live list.
     * Call it before saveSearchMovieFromDisk, otherwise a save overwrites the stored history with
     * the in-memory list alone.
     */
    fun loadSearchMovieFromDisk(): LinkedList<String> {
        if (movieSearchList.isEmpty()) {
            val str = KeyValueStore.getStringValue("movieSearchList", null)
            if (str != null && str.isNotEmpty()) {
                val gson = Gson()
                movieSearchList = gson.fromJson(str, object : TypeToken<LinkedList<String>>() {

                }.type)
            }
        }
        return movieSearchList
    }

    /**
     * Also turns on the green settings mark read by settingShowGreen.
     */
    fun openBackShowVip() {
        KeyValueStore.setStringValue("exv2002", "1")
        KeyValueStore.setStringValue("showSettingGreen", "1")
    }

    /**
     * Drops the task and its status together, unlike clearDownloadStatus, which clears tasks only.
     */
    fun removeDownloadKey(key: String) {
        mDownloadingTaskCache.remove(key)
        mDownloadingStatusCache.remove(key)
    }

    /**
     * Writes the whole remaining list back, so the stored history always mirrors memory after a
     * removal.
     */
    fun removeSearchMovieKey(value: String) {
        movieSearchList.remove(value)
        val gson = Gson()
        KeyValueStore.setStringValue("movieSearchList", gson.toJson(movieSearchList))
    }

    /**
     * With both times at 0, checkIsNoAdTime becomes false and getNeedShowRemoveAd becomes true, at
     * least at access level 2.
     */
    fun resetNoAdTime() {
        KeyValueStore.setLongValue("app_no_ad_time", 0)
        KeyValueStore.setLongValue("app_next_show_rm_ad", 0)
    }

    fun resetSmallVideoNum() {
        mSmallVideoNum = 0
        Timber.d("重置 点击小视频次数")
    }

    /**
     * Trimming runs before the insert and only above 5 entries, so the list settles at 6. Example:
     * with 6 entries, the oldest is removed and the new one added. A term already present is moved
     * to the front instead of repeated.
     */
    fun saveSearchMovieFromDisk(data: String) {
        if (movieSearchList.size > 5) {
            movieSearchList.removeLast()
        }
        if (movieSearchList.contains(data)) {
            movieSearchList.remove(data)
        }
        movieSearchList.addFirst(data)
        val gson = Gson()
        KeyValueStore.setStringValue("movieSearchList", gson.toJson(movieSearchList))
    }

    /**
     * Stores today's date text; getActionFirstDone returns it and APP_REVIEW treats any non-blank
     * value as already done.
     */
    fun setActionFirstDone(key: String) {
        try {
            val cacheKey = "action-d-$key"
            KeyValueStore.setStringValue(cacheKey, AppUtils.getCurrentDate())
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * The lucky number is drawn only on the first call in a process; later calls just keep the
     * ready flag true.
     */
    fun setAdReady() {
        mAdIsReady = true
        if (mLuckyNum == -1) {
            mLuckyNum = Random().nextInt(5)
            Timber.i("设置幸运少年号: 幸运儿")
        }
    }

    /**
     * The first call on a new date reports DEVICE_INFO, adds one to the day count and sets today's
     * count to 1; later calls that day only add to today's count. Example: stored day yesterday
     * and count 4 give count 5 and today 1. The default "1970-01-01" makes the very first run
     * count as a new day.
     */
    fun setAppOpenDay() {
        val open_day = KeyValueStore.getStringValue("app_open_day", "1970-01-01")
        val day = AppUtils.getCurrentDate()
        var count = appOpenDayCount
        Timber.i("APP_OPEN_DAY: %s, ------ %s, %s", open_day, day, day == open_day)
        if (open_day != day) {
            val map = HashMap<String, String?>()
            try {
                // A map set through setDeviceInfoMap is used as is; otherwise the map is built
                // here from device ids, language, country, first language and the advertising id
                // when a provider gives one.
                if (getDeviceInfoMap() != null && getDeviceInfoMap()!!.isNotEmpty()) {
                    Timber.i("开启应用参数: %s", getDeviceInfoMap())
                    map.putAll(getDeviceInfoMap()!!)
                } else {
                    map.putAll(DeviceIds.basicDeviceInfo())
                    map["language"] = AppUtils.language2
                    map["debug"] = "false"
                    map["country"] = AppUtils.country2

                    if (getFirstLanguage() != null) {
                        map["firstLanguage"] = getFirstLanguage()
                    }
                    map["wid"] = WV.wvDrmId()
                    val idProvider = AdManager2.getAdIdProvider()
                    var adId: String? = null
                    if (idProvider != null) {
                        adId = idProvider.getAdId(FrameworkData.context)
                    }
                    if (adId != null) {
                        map["adId"] = adId
                    }
                    map["refer"] = KeyValueStore.getStringValue("googlePlayReferInfo", "unknow").toString()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            try {
                // The access level is added after the map is built, so it is present in either
                // case.
                map["CURRENT_C"] = getMetaAuth().toString()
                Timber.d("统计开屏渠道信息: %s", map)
                val listener = AnalyticsHub.listeners
                if (listener != null) {
                    val contain = StringUtils.startsWithText("DEVICE_INFO", "LANGUAGE", false)
                    if (contain) {
                        listener[listener.size - 1].onEvent("DEVICE_INFO", map)
                    } else {
                        for (al in listener) {
                            al.onEvent("DEVICE_INFO", map)
                        }
                    }
                }
            } catch (ex: Exception) {
            }

            // The new date is stored after reporting and whether or not reporting failed, so a
            // failed report is not retried that day.
            KeyValueStore.setStringValue("app_open_day", day)
            count += 1
            setAppOpenDayCount(count)
            setAppTodayOpenCount(1)
        } else {
            setAppTodayOpenCount(appTodayOpenCount + 1)
        }
    }

    /**
     * Writes and posts RemoteSourceChangedEvent only when the new text differs from the stored
     * one. mConfigSource keeps its parsed list, so getAppRemoteSiteEntity picks up the new text
     * only while that list is empty.
     */
    fun setAppRemoteSiteEntity(listStr: String) {
        Timber.d("setAppRemoteSiteEntity")
        try {
            val oldValue = KeyValueStore.getStringValue("remote_source", "")
            if (!StringUtils.equalsText(oldValue, listStr, false)) {
                KeyValueStore.setStringValue("remote_source", listStr)
                EventBus.getDefault().post(RemoteSourceChangedEvent())
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }

    }

    fun setAppResolution(resolution: String) {
        mCurrentResolution = resolution
        KeyValueStore.setStringValue("AppResolution", resolution)
    }

    /**
     * If configs is the very list already held, clear() empties it before it is reassigned,
     * leaving no configs. mHasSmallVideo is set when any config has type 3 and is never set back
     * to false here.
     */
    fun setAppSourceConfig(configs: MutableList<AppSourceConfig>) {
        if (!mAppSourceConfig.isEmpty()) {
            mAppSourceConfig.clear()
        }
        mAppSourceConfig = configs
        for (config in configs) {
            if (config.type == 3) {
                mHasSmallVideo = true
                break
            }
        }
    }

    /**
     * A blank new password keeps the previous entity's password on the new user object.
     * setUserNameAndPwd runs first and stores the encrypted password separately. The entity is
     * then saved as JSON under "app_user". entity.user.name must not be null.
     */
    fun setAppUser(entity: LoginedEntity, passwd: String?) {
        val oldPasswd = if (loginedEntity != null) loginedEntity!!.user?.passwd else null
        loginedEntity = entity
        setUserNameAndPwd(entity.user.name!!, passwd)
        if (passwd == null || StringUtils.isBlankText(passwd)) {
            val lastUser = if (loginedEntity != null) loginedEntity!!.user else null
            if (lastUser != null) {
                lastUser.passwd = oldPasswd
            }
        } else {
            val lastUser = if (loginedEntity != null) loginedEntity!!.user else null
            if (lastUser != null) {
                lastUser.passwd = passwd
            }
        }
        val gson = Gson()
        val userJson = gson.toJson(loginedEntity)
        KeyValueStore.setStringValue("app_user", userJson)
    }

    /**
     * Writes "c001_d" only while it is blank, so the first channel name stays. "f" is stored when
     * the package gives no channel name.
     */
    fun setChannelName() {
        val channelName = KeyValueStore.getStringOriginalValue("c001_d", null)
        if (channelName == null || StringUtils.isBlankText(channelName)) {
            val name = ChannelUtils.channelName(FrameworkData.context)
            val lastName = if (name == null || StringUtils.isBlankText(name)) {
                "f"
            } else {
                ChannelUtils.channelName(FrameworkData.context)
            }
            KeyValueStore.setStringValue("c001_d", lastName)
        }
    }

    /**
     * Keeps the caller's map by reference; setAppOpenDay sends it instead of building its own.
     */
    fun setDeviceInfoMap(mDeviceMap: HashMap<String, String>) {
        try {
            mDeviceInfo = mDeviceMap
        } catch (e: Exception) {
            Timber.e(e.toString())
        }

    }

    /**
     * Stores today's date text under "dialog-<key>" for getDialogShowToday.
     */
    fun setDialogShowToday(key: String) {
        try {
            val cacheKey = "dialog-$key"
            KeyValueStore.setStringValue(cacheKey, AppUtils.getCurrentDate())
        } catch (e: Exception) {
            Timber.e(e.toString())
        }

    }

    /**
     * Write-once: a first language already stored is kept, and later calls only log.
     */
    fun setFirstLanguage(l: String) {
        try {
            val fl = getFirstLanguage()
            if (fl == null || StringUtils.isBlankText(fl)) {
                Timber.d("setFirstLanguage")
                KeyValueStore.setStringValue("user_language", l)
            } else {
                Timber.d("firstLanguage-> %s,%s,%s", l, fl, authLhList)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * The "uid#code" format written here is what getInviteCode and isNeedGetInviteCode split on
     * '#'.
     */
    fun setInviteCode(uid: String, code: String) {
        KeyValueStore.setStringValue(DeviceIds.getUniqueDeviceId(), "$uid#$code")
    }

    /**
     * Needs an auth language and a code of 2 or more. It stores the level, which then passes
     * isMetaAuthAccess, and reports it through MetaAccessHelper along with the previous level.
     */
    fun setMetaAuthAccess(accessType: Int, languageCode: Int) {
        if (!isAuthLanguage()) return
        if (languageCode >= 2) {
            val authStatus = getMetaAuth()
            Timber.d("META设置开启访问权限: %d, %d", languageCode, authStatus)
            KeyValueStore.setIntValue("meta_language_code", languageCode)
            MetaAccessHelper.recordAccess(FrameworkData.context, languageCode, authStatus, accessType)
        }
    }

    /**
     * Level 0 makes isMetaAuthReject true, so source queries return the reject list.
     */
    fun setMetaAuthReject() {
        Timber.d("META设置禁止访问权限")
        KeyValueStore.setIntValue("meta_language_code", 0)
    }

    /**
     * Replaces only the fallback; a stored "reject_source" still wins in getMetaRejectSourceList.
     */
    fun setMetaRejectSourceList(list: List<Long>) {
        try {
            mMetaRejectSourceList = list
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Replaces only the fallback; a stored "watch_source" still wins.
     */
    fun setMetaWatchSourceList(list: List<Long>) {
        try {
            mMetaWatchSourceList = list
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Read back by myReferCount for the forever-VIP check.
     */
    fun setMyReferCount(count: Int) {
        Timber.d("我的Refer计数设置")
        KeyValueStore.setIntValue("my_refer_count", count)
    }

    /**
     * mNewUserDay only affects getIsNewUser calls made before its answer is cached.
     */
    fun setNewUserConfig(mNewUserDay: Int, mShowVipAfterNewUserDay: Boolean) {
        AppConfigHelper.mNewUserDay = mNewUserDay
        AppConfigHelper.mShowVipAfterNewUserDay = mShowVipAfterNewUserDay
    }

    /**
     * Hours from "s_no_add_hour": the default "2" gives now + 7200000 ms. It is set only after the
     * previous window has ended, so calls during an active window do not extend it.
     */
    fun setNoAdTime() {
        try {
            Timber.d("无广告间隔:  setNoAdTime")
            val strNoAddTime =
                KeyValueStore.getStringValue("s_no_add_hour", "2")
            val nowTime = System.currentTimeMillis()
            val noAddTime =
                nowTime + strNoAddTime!!.toLong() * 60 * 60 * 1000
            if (nowTime >= lastNoAdTime) {
                //now > no ad time  so  Set NoAdTime |更新无广告时间
                setNewNoAdTime(noAddTime)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Minutes from "s_next_show_click_ad": the default "1" gives now + 60000 ms, under the same
     * rule of not extending an active window.
     */
    fun setNoAdTimeByClickAd() {
        try {
            Timber.d("无广告间隔:  setNoAdTime")
            val strNoAddTime =
                KeyValueStore.getStringValue("s_next_show_click_ad", "1")
            val nowTime = System.currentTimeMillis()
            val noAddTime =
                nowTime + strNoAddTime!!.toLong() * 60 * 1000
            if (nowTime >= lastNoAdTime) {
                //now > no ad time  so  Set NoAdTime |更新无广告时间
                setNewNoAdTime(noAddTime)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Cache behind appUser; null means not yet parsed or logged out.
     */
    private var loginedEntity: LoginedEntity? = null







    /**
     * Stored key names. Renaming one leaves values already on the device unread.
     */
    private const val PLAY_SPEED: String = "PlaySpeed"
    private const val SENSOR_PROGRESS: String = "play_sensor"
    private const val THEME_TYPE_SORT: String = "Theme"
    private const val SHOW_BOTTOM_PROGRESS: String = "show_play_progress"
    private const val KEY_APP_NO_AD_TIME = "app_no_ad_time"
    private const val KEY_APP_DOWNLOAD_NO_AD_TIME = "download_no_ad_time"
    private const val APP_DISABLE_SEARCH:String = "search_act"
    private const val KEY_APP_SERVER_SYS_CATEGORY: String = "YGCatalogList"
    private const val KEY_APP_OPEN_COUNT: String = "app_open_num_cn"
    private const val APP_OPEN_REMOTE_APP_COUNT_KEY: String = "remote_app_open_num"

    private const val KEY_APP_SYS_USER_NAME: String = "user_name"
    private const val KEY_APP_SYS_USER_PWD: String = "user_pwd"
    private const val KEY_APP_REMOTE_REF_SITE: String = "app_web_nav_url"
    private const val KEY_APP_NEXT_SHOW_RM_ADS: String = "app_next_show_rm_ad"

    private const val KEY_APP_AUTH_LANG_COIN:String = "app_user_auth_coin"

    /**
     * Built once on first use: "app_c_c" is decrypted by FrameworkData and decoded with
     * kotlinx.serialization. A missing value or any failure gives a default AppConfig. Afterwards
     * only setAppConfig changes it, and only its ipUrl.
     */
    private val mAppConfig: AppConfig by lazy {
        try {
            return@lazy KeyValueStore.getStringValueNone("app_c_c")?.run {
                FrameworkData.decryptData(this)
            }?.run { Json.decodeFromString<AppConfig>(this) } ?: AppConfig()
        } catch (e: Exception) {
            Timber.e(e)
        }
        return@lazy AppConfig()
    }
    private var mVisitor: UserInfo2? = null
    /**
     * Defaults to true until setTopAndDoubanConfig changes it.
     */
    private var hasTopButtons = true
    private var hasDoubanSource = true



    val appLanguageConfig: AppLanguageConfig?
        get() = mAppLanguageConfig

    /**
     * Clears only the stored text; a list already parsed in mConfigSource stays in use.
     */
    fun clearAppRemoteSiteEntity() {
        KeyValueStore.setStringValue("remote_source", null)
    }

    /**
     * Leaves the status cache untouched, so getDownloadStatus can still report a status for a
     * cleared task.
     */
    fun clearDownloadStatus() {
        mDownloadingTaskCache.clear()
    }

    /**
     * All open counters are ints under their own keys and default to 0 when never written.
     */
    private fun getAppOpenDayCountByKey(key:String):Int {
        return KeyValueStore.getIntValue(key, 0)
    }

    private fun setAppOpenDayCountByKey(key:String,count:Int){
        KeyValueStore.setIntValue(key,count)
    }

    val appOpenDayCount: Int
        get() = getAppOpenDayCountByKey(KEY_APP_OPEN_COUNT)

    private fun setAppOpenDayCount(count:Int) {
        setAppOpenDayCountByKey(KEY_APP_OPEN_COUNT,count)
    }

    private fun setAppTodayOpenCount(count:Int) {
        setAppOpenDayCountByKey("app_day_open_num",count)
    }

    /**
     * Lets a server-reported count raise the local copy, so isNeedShowDialog and getIsNewUser see
     * the larger of the two.
     */
    fun setRemoteAppOpenCount(count:Int) {
        // Only ever raise the stored count
        if (count > remoteAppOpenCount)
            setAppOpenDayCountByKey(APP_OPEN_REMOTE_APP_COUNT_KEY,count)
    }

    fun addActivity(activity: Activity) {
        mActivityList.add(activity)
    }

    val activitySize: Int
        get() = mActivityList.size

    /**
     * Failures are swallowed, so a failed write leaves the count unchanged without any log.
     */
    fun addAuthCoin() {
        try {
            setAuthCoin(authCoin + 1)
        } catch (e: Exception) {
        }
    }

    /**
     * 3 is the only value getIsLuckyShow accepts.
     */
    fun debugSetLucky() {
        mLuckyNum = 3
    }

    fun debugGetLuckyNum():Int {
        return mLuckyNum
    }

    /**
     * Inclusive bound: the window still counts as ad-free at the exact stored millisecond.
     */
    fun checkIsNoAdTime():Boolean {
        return System.currentTimeMillis() <= lastNoAdTime
    }

    fun getActivityCount():Int {
        return mActivityCount
    }

    /**
     * Positions 1 to 4 select "ad_play_random_<n>", each defaulting to "0", so NATIVE is used when
     * nothing is configured.
     */
    val adShowTypeOnPlayDetail: AdShowType
        get() = getShowAdType(1,"0")

    val adShowTypeOnOtherPage: AdShowType
        get() = getShowAdType(2,"0")

    val adShowTypeOnPause: AdShowType
        get() = getShowAdType(3, "0")

    val adShowTypeOnLoading: AdShowType
        get() = getShowAdType(4,"0")

    /**
     * Returns the live list, not a copy.
     */
    val allActivity: ArrayList<Activity>
        get() = mActivityList

    val appConfig: AppConfig
        get() = mAppConfig

    val appCenterRsaKey: String?
        get() = KeyValueStore.getStringValue("app_c_k", "PRlOntaI+KvvgtuF373nvIHRpJHGxcm9n+XLy47k5f2p+Y2b26uE")

    /**
     * Read only from the setting "exv1001": no private key is built in, so it is empty until one is
     * stored. The elvis keeps the property non-null.
     */
    val appPrivateKey: String
        get() = KeyValueStore.getStringValue("exv1001", "")
            ?: ""

    /**
     * Incremented by addAuthCoin and compared with 16 in isOpenAuthAccess.
     */
    private val authCoin: Long
        get() = KeyValueStore.getLongValue(KEY_APP_AUTH_LANG_COIN, 0L)

    private val lastNoAdTime: Long
        get() = KeyValueStore.getLongValue(KEY_APP_NO_AD_TIME, 0L)

    private val lastNoDownloadVideoAdTime: Long
        get() = KeyValueStore.getLongValue(KEY_APP_DOWNLOAD_NO_AD_TIME, 0L)

    private fun setNewNoAdTime(time:Long) {
        KeyValueStore.setLongValue(KEY_APP_NO_AD_TIME, time)
    }

    /**
     * The default "30" gives now + 1800000 ms. It is set only after the previous download window
     * has ended.
     */
    fun setNoDownloadVideoAdTime() {
        try {
            // Remote value is given in minutes
            val value = KeyValueStore.getStringValue("download_no_add_min", "30")
            val now = System.currentTimeMillis()
            val newValue = now + value!!.toLong() * 60 * 1000
            if (now >= lastNoDownloadVideoAdTime) {
                Timber.i("setNoDownloadVideoAdTime")
                setNewNoDownloadVideoAdTime(newValue)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setNewNoDownloadVideoAdTime(time:Long) {
        KeyValueStore.setLongValue(KEY_APP_DOWNLOAD_NO_AD_TIME, time)
    }

    fun getAppPid(): String? {
        return mNewPid
    }

    /**
     * Updates the cache and stores the Gson form that getPlaySpeed parses.
     */
    fun setPlaySpeed(speed:Float) {
        mPlaySpeed = speed
        KeyValueStore.setStringValue(PLAY_SPEED, Gson().toJson(speed))
    }

    /**
     * Turns on "search_act", read by searchAble, and reports the reason to each analytics
     * listener; a listener that throws is skipped.
     */
    fun setSearchEnable(reason:String) {
        KeyValueStore.setBooleanValue(APP_DISABLE_SEARCH,true)
        val map = HashMap<String, String>()
        map[APP_DISABLE_SEARCH] = reason
        val listeners = AnalyticsHub.listeners
        if (listeners != null) {
            for (eventListener in listeners) {
                try {
                    eventListener.onEvent(map)
                } catch (e: Exception) {
                }
            }
        }
    }

    fun setSensorProgress(status:Boolean) {
        try {
            KeyValueStore.setBooleanValue(SENSOR_PROGRESS,status)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun setShowBottomProgress(status:Boolean) {
        try {
            KeyValueStore.setBooleanValue(SHOW_BOTTOM_PROGRESS,status)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Example: with an interval of 10 the next show is allowed 600000 ms from now. Only memory is
     * updated.
     */
    fun updateNextShowDjYsAd() {
        mNextShowDjYsAd = System.currentTimeMillis() + getYsDuanJuIntervalTime()
        Timber.i("服务器时间:${System.currentTimeMillis()}")
    }

    private fun setNextShowRMAdsTime(time:Long) {
        KeyValueStore.setLongValue(KEY_APP_NEXT_SHOW_RM_ADS, time)
    }

    /**
     * The default "10" gives now + 600000 ms before getNeedShowRemoveAd is true again.
     */
    fun setShowRemoveAdTime() {
        try {
            // Remote value is given in minutes
            val value = KeyValueStore.getStringValue("s_next_show_rm_ad", "10")
            val now = System.currentTimeMillis()
            setNextShowRMAdsTime(now + value!!.toLong() * 60 * 1000)
            Timber.i("setShowRemoveAdTime")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * An empty list is cached in memory but not stored, so after a restart getThemeList returns
     * the last non-empty list saved.
     */
    fun setThemeList(id: Long, themes: List<Category>) {
        themeAllMap[id] = themes
        if (themes.isNotEmpty())
            KeyValueStore.setStringValue(THEME_TYPE_SORT + id, Gson().toJson(themes))
    }

    fun setTopAndDoubanConfig(hasTopButtons:Boolean,hasDoubanSource:Boolean) {
        this.hasTopButtons = hasTopButtons
        this.hasDoubanSource = hasDoubanSource
    }

    /**
     * A blank password leaves the stored one untouched. An encoding error is wrapped and then
     * logged by the outer catch, so nothing is stored.
     */
    fun setUserNameAndPwd(name:String,pwd:String?) {
        Timber.e("save to loclal")
        mUserName = name
        KeyValueStore.setStringValue(KEY_APP_SYS_USER_NAME, name)
        if (!pwd.isNullOrBlank()) {
            try {
                // The password is stored AES-encrypted with a key derived from the user name
                val encrypted: String
                try {
                    val keySpec: SecretKeySpec = CryptoUtil.generateKey(mUserName)
                    val iv = CryptoUtil.ivBytes
                    val bytes = pwd.toByteArray(Charsets.UTF_8)
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
                    encrypted = Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP)
                } catch (e: UnsupportedEncodingException) {
                    throw GeneralSecurityException(e)
                }
                KeyValueStore.setStringValue(KEY_APP_SYS_USER_PWD, encrypted)
                // Clearing the cache makes getPasswd decrypt the newly stored value instead of
                // returning the old one.
                mPwd = null
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
        }
    }

    /**
     * New users only get later times, so a smaller expire from the server cannot shorten a time
     * already stored; for others the value is written as given.
     */
    fun setVipTime(vip:Int) {
        Timber.i("setVipTime")
        if (getIsNewUser()) {
            Timber.i("new user")
            // A new user's stored VIP time is only ever raised
            if (vip > KeyValueStore.getIntValue("device_v", 0))
                KeyValueStore.setIntValue("device_v",vip)
        } else
            KeyValueStore.setIntValue("device_v",vip)
    }

    /**
     * The VIP time is stored before UserChangedEvent is posted, so subscribers read the new time.
     * The analytics map is then built and sent to each listener, skipping any that throw.
     */
    fun setVisitor(user: UserInfo2) {
        mVisitor = user
        setVipTime(user.expire)
        EventBus.getDefault().post(UserChangedEvent())
        val data = HashMap<String, String>()
        user.id?.let { data["uid"] = it }
        getUserName()?.let { data["Phone"] = it }
        this.appUser?.sysUser?.avatar?.let { data["userImg"] = it }
        data["openClient"] = user.openClient.toString()
        data["openNum"] = user.openNum.toString()
        getFirstLanguage()?.let { data["firstLanguage"] = it }
        val helper = AppUtils.helper
        data["language"] = helper.language2
        data["coin"] = user.coin.toString()
        // False means the cached forever-VIP answer is used here.
        data["isFVIP"] = isForeverVip(false).toString()
        data["authLanguage"] = getMetaAuth().toString()
        data["deviceCountry"] = helper.country2
        val listeners = AnalyticsHub.listeners
        if (listeners != null) {
            for (eventListener2 in listeners) {
                try {
                    eventListener2.onEvent(data)
                }catch (e:Exception) {
                }
            }
        }
    }

    fun setWebNavUrl(url: String) {
        Timber.i(url)
        KeyValueStore.setStringValue(KEY_APP_REMOTE_REF_SITE, url)
    }

    /**
     * Entries with id "-1" are dropped before the list is cached and stored.
     */
    fun setYGCatalogList(themes: List<Catalog>) {
        ArrayList<Catalog>().apply {
            themes.forEachIndexed { _, catalog ->
                if (catalog.id != "-1")
                    add(catalog)
            }
            myCatalogList = this
            KeyValueStore.setStringValue(KEY_APP_SERVER_SYS_CATEGORY,Gson().toJson(this))
        }
    }

    private fun setAuthCoin(coin:Long) {
        KeyValueStore.setLongValue(KEY_APP_AUTH_LANG_COIN,coin)
    }

    /**
     * Positions 0 to 4 of the resolution array follow the enum from ULTRAHD to NORMAL; any other
     * value uses position 5.
     */
    fun transResolutionString(resolution: Resolution): String {
        val resolutionStrList = FrameworkData.context.resources.getStringArray(R.array.resolution)
        try {
            return when (resolution) {
                Resolution.ULTRAHD -> resolutionStrList[0]
                Resolution.QUADHD -> resolutionStrList[1]
                Resolution.FULLHD -> resolutionStrList[2]
                Resolution.HD -> resolutionStrList[3]
                Resolution.NORMAL -> resolutionStrList[4]
                else -> resolutionStrList[5]
            }
        } catch (e: Exception) {
            Timber.e(resolution.toString())
            Timber.e(e.toString())
        }
        return resolutionStrList[5]
    }

    /**
     * Matches against the localized array, so a string saved under another language maps to
     * UNKNOW.
     */
    fun transStringToResolution(resolution: String): Resolution {
        val resolutionStrList = FrameworkData.context.resources.getStringArray(R.array.resolution)
        try {
            return when (resolution) {
                resolutionStrList[0] -> Resolution.ULTRAHD
                resolutionStrList[1] -> Resolution.QUADHD
                resolutionStrList[2] -> Resolution.FULLHD
                resolutionStrList[3] -> Resolution.HD
                resolutionStrList[4] -> Resolution.NORMAL
                else -> Resolution.UNKNOW
            }
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
        return Resolution.UNKNOW
    }

    /**
     * Does nothing when no user is loaded. Otherwise it replaces loginedEntity with a copy whose
     * sysUser has the new avatar and saves it.
     */
    fun updateAppUserAvatar(avatar:String?){
        try {
            appUser?.run {
                loginedEntity = copy(sysUser = sysUser?.copy()?.copy(avatar = avatar))
                KeyValueStore.setStringValue("app_user",Gson().toJson(loginedEntity))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Sets both nickname and realname to the same value, then saves the copy the same way as the
     * avatar update.
     */
    fun updateAppUserNickName(nickName:String?){
        try {
            appUser?.run {
                loginedEntity = copy(sysUser = sysUser?.copy()?.copy(nickname = nickName, realname = nickName))
                KeyValueStore.setStringValue("app_user",Gson().toJson(loginedEntity))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Global app state: preference-backed settings plus in-memory download, visitor and account state.

    val appPublicKey : String
        get() = KeyValueStore.getStringValue("exv1002","MIGfMA0GCSnHXTh5OOLUKTNOG0ZJKLNBeLDTaSTjaWoRuZdu9FmGv5rFM+C81tw1ho5TnBoMFUvFLu5kvStnnvrOCfTPZkyzjh4akFI8CHMfz6KgAt8qr3LvoU6Ixbc+PURXb3nl61RZ4Ydz2wZiM3PY0SqSTkcsgIz4BoxmApqA94wvify0DrboUGfv+AUlUgR5ey+Ulc02j04ZKrTGOZFS") ?: "MIGfMA0GCSnHXTh5OOLUKTNOG0ZJKLNBeLDTaSTjaWoRuZdu9FmGv5rFM+C81tw1ho5TnBoMFUvFLu5kvStnnvrOCfTPZkyzjh4akFI8CHMfz6KgAt8qr3LvoU6Ixbc+PURXb3nl61RZ4Ydz2wZiM3PY0SqSTkcsgIz4BoxmApqA94wvify0DrboUGfv+AUlUgR5ey+Ulc02j04ZKrTGOZFS"

    /**
     * Stores the day text read back by deviceRegisterDay, which defaults to "1970-01-01".
     */
    fun setDeviceRegisterDay(day : String){
        KeyValueStore.setStringValue("device_register_day",day)
    }


    val deviceRegisterDay : String
        get() = KeyValueStore.getStringValue("device_register_day","1970-01-01")!!

    /**
     * After this call isNewDevice is false for good, since nothing here sets it back.
     */
    fun setNoNewDevice() {
        KeyValueStore.setBooleanValue("new_device",false)
    }
    val isNewDevice : Boolean get() = KeyValueStore.getBooleanValue("new_device",true)

    val appTodayOpenCount : Int
        get() = getAppOpenDayCountByKey("app_day_open_num")

    /**
     * Same key as APP_OPEN_REMOTE_APP_COUNT_KEY, written by setRemoteAppOpenCount and
     * debugSetAppOpenDay.
     */
    val remoteAppOpenCount : Int
        get() = getAppOpenDayCountByKey("remote_app_open_num")

    fun setLastPushTime() {
        KeyValueStore.setLongValue("last_push_time",System.currentTimeMillis())
    }

    fun getLastPushTime() : Long {
        return KeyValueStore.getLongValue("last_push_time",0L)
    }

    /**
     * Hour values kept as strings with their defaults, so callers must parse them.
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
     * Defaults to the current time when never set, so the elapsed time since the last open reads
     * as zero on first use.
     */
    fun getLastOpenAppTime() : Long {
        return KeyValueStore.getLongValue("last_open",System.currentTimeMillis())
    }

    fun setOpenAppTime() {
        KeyValueStore.setLongValue("last_open", System.currentTimeMillis());
    }

    /**
     * Writes the JSON that appApiMap parses back.
     */
    fun setAppApiString(map: HashMap<String,String>) {
        KeyValueStore.setStringValue("exap009",com.google.gson.Gson().toJson(map))
    }

    fun setBackUpdateTime() {
        KeyValueStore.setLongValue("lu_config",System.currentTimeMillis())
    }

    fun getBackUpdateTime() : Long {
        return KeyValueStore.getLongValue("lu_config",0L)
    }

    /**
     * "cup1001" is the flag read by isCheckNeedUpdate; setAppMustUpdate sets it to true.
     */
    fun resetCheckNeedUpdate() {
        KeyValueStore.setBooleanValue("cup1001",false)
    }

    fun setAppMustUpdate() {
        KeyValueStore.setBooleanValue("cup1001",true)
    }

    fun getAppUpdateMsg() : String? {
        return KeyValueStore.getStringValue("exup","")
    }


    fun getIsUpdateConfig() : Boolean {
        return isUpdateConfig
    }

    fun setIsUpdateConfig(isUpdateConfig : Boolean) {
        this.isUpdateConfig = isUpdateConfig
    }

    /**
     * Copies only ipUrl into the lazily built config, building it first if this is the first
     * access.
     */
    fun setAppConfig(appConfig : AppConfig) {
        mAppConfig.ipUrl = appConfig.ipUrl
    }



    fun getDeviceInfoMap() : HashMap<String,String>? {
        return mDeviceInfo
    }


    fun setDaoSession(daoSession : DaoSession) {
        mDaoSession = daoSession
    }

    /**
     * setDaoSession must have run first; otherwise the !! throws.
     */
    fun getDaoSession() : DaoSession {
        return mDaoSession!!
    }


    fun setUid(uid : String) {
        mUid = uid
    }

    fun getUid() : String? {
        return mUid
    }


    private var mVipEvents : List<CoinEventEntity>? = null

    fun setVipEvents(events : List<CoinEventEntity>) {
        mVipEvents = events
    }

    fun getVipEvents() : List<CoinEventEntity>? {
        return mVipEvents
    }

    /**
     * Stored under "device_c"; the default comes from mCoin (500) while nothing has been written.
     */
    var coin : Int
        get() = KeyValueStore.getIntValue("device_c", mCoin)
        set(value) {
            KeyValueStore.setIntValue("device_c",value)
        }

    /**
     * Type 1 is the coin reward and type 2 the weekly gift; each has its own
     * "next_reword_ad_time_<type>" key.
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

    fun setShowVpnTips() {
        mAppNeedShowVpnTips = true
    }

    fun getShowVpnTips() : Boolean {
        return mAppNeedShowVpnTips
    }

    fun setAppLanguageConfig(config : AppLanguageConfig) {
        mAppLanguageConfig = config
    }

    var catalogList : MutableList<Catalog> = ArrayList()

    /**
     * Fixed id, equal to the id 12 that both text lookups label.
     */
    val dandanzSearchAndTopSourceId : Long
        get() = 12L

    // Source ids that serve small videos
    fun isSmallVideoSource(source : Long) : Boolean {
        return source == 14L || source == 2L || source == 15L
    }

    /**
     * Both movie source getters return -1 while nothing has been stored.
     */
    fun setMovieSource(source : Long) {
        KeyValueStore.setLongValue("movie_all_source",source)
    }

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
     * Returns the caller's own default when no site source was stored.
     */
    fun getVipMovieSource(source : Long) : Long {
        return KeyValueStore.getLongValue("movie_site_source",source)
    }

    fun setVipMovieSource(source : Long) {
        KeyValueStore.setLongValue("movie_site_source",source)
    }


    fun setAppMovieThemeMap(map : LinkedHashMap<String,List<Category>>) {
        mThemeMap = map
    }



    fun setActivityCount(value : Int) {
        mActivityCount = value
    }

    /**
     * True while the count set by setActivityCount is zero or below.
     */
    fun isAppBackend() : Boolean {
        return mActivityCount <= 0
    }

    fun removeActivity(activity: Activity) {
        mActivityList.remove(activity)
    }



    val mNeedVerifySites = Stack<SiteItem>()



    /**
     * LIFO queue of dialogs fed by addMetaDialogEntity and drained by getMetaDialogEntity.
     */
    val mBaseDialog = Stack<MetaDialogEntity>()


    val visitor : UserInfo2?
        get() = mVisitor


    /**
     * Must run before getSource is used.
     */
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
     * Each key gets its own "setup_<key>" flag, false until setSetupViewShowed.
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
        // The default area has "+86", so this is true until setDefaultArea supplies a different
        // phone code; the match is on that exact text.
        return mDefaultArea.phone_code == "+86"
    }

    val isCheckNeedUpdate : Boolean
        get() = KeyValueStore.getBooleanValue("cup1001",false)

    /**
     * The three stamps store Date().time, which the matching isToday checks compare with the
     * current day.
     */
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
     * getShowVip reads this key only when it is non-empty, so after this call exv2002 no longer
     * decides.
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

    /**
     * The saved page that isNeedGetWebNav compares with the online address.
     */
    val webNavUrl : String?
        get() = KeyValueStore.getStringOriginalValue("app_web_nav_url",null)

    val webItemUrl :String?
        get() = KeyValueStore.getStringOriginalValue("app_web_item_url",null)

    fun getFollowUsListString() : String? {
        return KeyValueStore.getStringOriginalValue("app_follow_us_list",null)
    }

    val webSiteListString : String?
        get() = KeyValueStore.getStringOriginalValue("app_websites",null)

    /**
     * Fixed single-entry list; nothing here reads settings for it.
     */
    val webInterceptionList : List<String>
        get() = listOf("m.youku.com/alipay_video")

    fun getFirstLanguage() : String? {
        return KeyValueStore.getStringOriginalValue("user_language",null)
    }

    /**
     * The default search URL ends with "search_text=", so callers append the query text.
     */
    fun getDoubanSearchBaseUrl() : String {
        return KeyValueStore.getStringValue("douban_s_url","https://search.douban.com/movie/subject_search?cat=1002&search_text=")!!
    }

    /** Douban's movie site (the top-list chart, the title search of the lists); a stored "douban_url" replaces it. */
    fun getDoubanBaseUrl(): String = KeyValueStore.getStringValue("douban_url", "https://movie.douban.com/")!!

    /**
     * Stored as "1" or "0"; any other stored text reads as false.
     */
    var settingShowGreen : Boolean
        get() = KeyValueStore.getStringValue("showSettingGreen","0") == "1"
        set(value) {
            KeyValueStore.setStringValue("showSettingGreen", if (value) "1" else "0")
        }

    val searchAble : Boolean
        get() = KeyValueStore.getBooleanValue("search_act",false)

    /**
     * True for any positive stored int; the default 0 gives false.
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

    /**
     * Version codes stored as ints, 0 when never written.
     */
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


    fun setShowAdWhenLoveUs(showAdWhenLoveUs : Boolean) {
        this.showAdWhenLoveUs = showAdWhenLoveUs
    }

    /**
     * Set through setNewUserConfig.
     */
    var mShowVipAfterNewUserDay = true

    val myReferCode : String?
        get() = KeyValueStore.getStringValue("my_refer_code", null)

    fun setMyReferCode(code : String) {
        KeyValueStore.setStringValue("my_refer_code",code)
    }

    val myReferCount : Int
        get() = KeyValueStore.getIntValue("my_refer_count",0)



    val downloadListener : DownloadListener?
        get() = mDownloadListener

    /**
     * Kept in memory only, starting true, so downloads begin paused after each restart.
     */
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
     * Keyed by taskKey, so a second task with the same key replaces the first.
     */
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
     * Reports 0 until mStartedDownloadWorker is set, even when tasks are cached.
     */
    fun getDownloadingCount() : Int {
        return if (mStartedDownloadWorker) {
            mDownloadingTaskCache.size
        } else 0
    }

    /**
     * Same gate: false before the worker has started.
     */
    fun isCurrentDownloadVideo(key : String) : Boolean {
        return if (mStartedDownloadWorker) {
            mDownloadingTaskCache.containsKey(key)
        } else false
    }

    /**
     * Reading this may parse "app_user" through appUser.
     */
    val loginStatus : Boolean
        get() = appUser != null


    fun getTiktokCache() : TikTokCache? {
        return mTikTokCache
    }

    fun setTiktokCache(entity : TikTokCache) {
        mTikTokCache = entity
    }

    /**
     * The "+86" phone code here is what makes isChinaMode true before setDefaultArea runs.
     */
    private var mDefaultArea: MetaPhoneAreaEntity = MetaPhoneAreaEntity("\u4e2d\u56fd\u5927\u9646", "China", "+86", "CN")

    fun setDefaultArea(areaEntity: MetaPhoneAreaEntity) {
        mDefaultArea = areaEntity
    }

    fun setPhoneAreaEntity(string: String) {
        KeyValueStore.setStringValue("meta_phone_area",string)
    }

    val giftVersion = 0

    var mStartedDownloadWorker = false

    var mSmallVideoNum : Int = 0

    /**
     * Set by setAppSourceConfig when any config has type 3.
     */
    var mHasSmallVideo : Boolean = false



    fun hasDoubanSource() : Boolean {
        return hasDoubanSource
    }

    /**
     * True only for 3, drawn by setAdReady or set by debugSetLucky.
     */
    fun getIsLuckyShow() : Boolean {
        return mLuckyNum == 3
    }

    var needSaveOtherSitesPlay : Boolean
        get() = KeyValueStore.getBooleanValue("other_sites",false)
        set(value) {
            KeyValueStore.setBooleanValue("other_sites",value)
        }

    var mAuthUrl: String = ""
    /**
     * appShareUrl and getAppWebSite switch to the store page when this starts with "DM" or "TH".
     */
    var mNewPid: String = ""

    val mGithubConfig: GithubConfig by lazy { GithubConfig() }

    /** The image host's API base that ApiRepository.uploadImage puts avatars to; a stored "app_img_api" overrides it. */
    val imageApiUrl: String
        get() = KeyValueStore.getStringValue("app_img_api", "https://api.github.com/")!!

    var mWebPlayCore = 0

    /**
     * Replaces the fallback only; a stored "auth_languages" still wins in authLhList.
     */
    fun setAuthLanguages(list : List<String>) {
        mMetaAuthLanguageList = list
    }

    /**
     * Level 1 makes isMetaAuthWatch true, so source queries return the watch list.
     */
    fun setMetaAuthWatch() {
        KeyValueStore.setIntValue("meta_language_code",1)
    }

    /**
     * Levels: -1 unset, 0 reject, 1 watch, 2 and above access. The unset -1 counts as reject
     * because isMetaAuthReject tests at or below 0.
     */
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

    fun getMetaAuth() : Int {
        return KeyValueStore.getIntValue("meta_language_code",-1)
    }

    var videoDownloadCacheDirType : Int
        get() = KeyValueStore.getIntValue("video_down_dir_type",0)
        set(value) {
            KeyValueStore.setIntValue("video_down_dir_type",value)
        }

    /**
     * Default prefix for getWebShareUrlById when "a_s_v_w" is unset; while null, no share URL is
     * produced unless the key is stored.
     */
    var mBaseShareVideoUrl: String? = null
}
