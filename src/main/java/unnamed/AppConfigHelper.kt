package unnamed

import android.app.Activity
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.LinkedList
import java.util.Locale
import java.util.Random
import java.util.Stack
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

object AppConfigHelper {

    /**
     * 配置
     */

    private var isUpdateConfig = false
    private var loginedEntity: UserEntity? = null
    private var mActivityCount = 0
    private var mAdIsReady = false
    private var mAppLanguageConfig: AppLanguageConfig? = null
    private var mAppNeedLoadAd: Boolean? = null
    private var mAppNeedShowVpnTips = false
    private var mBaseShareVideoUrl: String? = null
    private var mCurrentResolution: String? = null
    private var mDaoSession: DaoSession? = null
    private var mDeviceInfo: HashMap<String, String>? = null
    private var mDownloadListener: DownloadListener? = null
    private var mHasSmallVideo = false
    private var mIsForeverVip: Boolean? = null
    private var mIsNewUser: Boolean? = null
    private var mNextShowDjYsAd: Long = 0L
    private var mPlaySpeed: Float? = null
    private var mPwd: String? = null
    private var mShareUrlText: String? = null
    private var mSmallVideoNum = 0
    private var mSourceConfigListener: SourceConfigListener? = null
    private var mStartedDownloadWorker = false
    private var mTikTokCache: TikTokCache? = null
    private var mUid: String? = null
    private var mUrl: String? = null
    private var mUserName: String? = null
    private var mVipEvents: List<VipEvent>? = null
    private var mVisitor: Visitor? = null
    private var myCatalogList: List<Catalog>? = null
    private var showAdWhenLoveUs = false
    private var mNewUserDay = 7
    private var mShowVipAfterNewUserDay = true
    private var mDownloadMap: HashMap<String, List<String>> = HashMap()
    private var mIsPauseDownload = true
    private var mCoin = 500
    private var mAppSourceConfig: List<AppSourceConfig> = ArrayList()
    private var themeAllMap: WeakHashMap<Long, List<ThemeEntity>> = WeakHashMap()
    private var catalogList: List<Catalog> = ArrayList()
    private var lastVideosList: LinkedList<LastVideoEntity> = LinkedList()
    private var movieSearchList: LinkedList<String> = LinkedList()
    private val mActivityList: ArrayList<Activity> = ArrayList()
    private val mDoubanTopType: LinkedHashMap<String, String> = LinkedHashMap()
    private val mNeedVerifySites: Stack<VerifySite> = Stack()
    private val mBaseDialog: Stack<BaseDialog> = Stack()
    private var mThemeMap: LinkedHashMap<String, List<ThemeEntity>> = LinkedHashMap()
    private var mLuckyNum = -1
    private val giftVersion = 3
    private var hasTopButtons = true
    private var hasDoubanSource = true
    private var mDownloadingTaskCache: ConcurrentHashMap<String, DownloadVideoTask> = ConcurrentHashMap()
    private var mDownloadingStatusCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    private var mDefaultArea = AreaEntity("\u4e2d\u56fd\u5927\u9646", "China", "+86", "CN")
    private var mAuthUrl = ""
    private var mNewPid = ""
    private val mWebMedias: List<WebMedia> = ArrayList()
    private var mWebPlayCore = -1
    private var mConfigSource: List<SiteEntity> = ArrayList()
    private var mConfigSourceNameMap: HashMap<Long, String> = HashMap()
    /**
     * Chosen once per process and is either 0 or 1.
     */
    private val mAdRandomValue = Random().nextInt(2)
    private var mMetaRejectSourceList: List<Long> = mutableListOf(9000L)
    private var mMetaWatchSourceList: List<Long> = mutableListOf(15L)
    /**
     * Defaults used by authLhList when auth_languages is not stored.
     */
    private var mMetaAuthLanguageList: List<String> = mutableListOf(
        StringDecoder.decode(String(Base64.decode("N0EgNjgg".toByteArray(), 0))),
        StringDecoder.decode(String(Base64.decode("NjUgNkUg".toByteArray(), 0)))
    )

    private val mAppConfig by lazy { AppConfig() }
    private val mGithubConfig by lazy { GithubConfig() }

    private fun getAppRemoteSiteEntity(type: Int): List<SiteEntity>? {
        try {
            // The parsed list is kept for the process and read again only while it is empty. A
            // stored list that parses to no entries is therefore re-read on every call.
            if (mConfigSource.isEmpty()) {
                Timber.i(mConfigSource.toString())
                val body: String? = KeyValueStore.getStringOriginalValue("remote_source", null)
                // Null here means no remote list is stored, and callers then fall back to the
                // local source config. A parse failure instead returns an empty list, so callers
                // do not fall back.
                if (body.isNullOrBlank()) {
                    return null
                }
                mConfigSource = Gson().fromJson(body, object : TypeToken<List<SiteEntity>>() {}.type)
                Timber.i(mConfigSource.toString())
            }
            val tempCaches: MutableList<SiteEntity> = ArrayList<SiteEntity>()
            for (entity in mConfigSource) {
                // Types 1, 2 and 4 apply the same feature filter, type 0 takes every entry, and
                // any other type, including 5, yields an empty list. Each accepted entry also
                // records its id and name in mConfigSourceNameMap.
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
                        Timber.i(entity.top.toString())
                        if (entity.top) {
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
            return ArrayList<SiteEntity>()
        }
    }

    private val authLhList: List<String>
        get() {
            try {
                val tempGet: String? = KeyValueStore.getStringOriginalValue("auth_languages", null)
                if (tempGet != null) {
                    // Any stored value replaces the built-in list entirely. The entries are
                    // separated by "#", so "a#b" gives ["a", "b"].
                    return tempGet.split("#").toMutableList()
                }
            } catch (err: Exception) {
                Timber.e(err)
            }
            // Used only when auth_languages is absent or reading it throws.
            return mMetaAuthLanguageList
        }

    private fun getNextRewordAdTime(type: Int): Long {
        return try {
            // Each ad type has its own key, and 0 is returned when nothing is stored or the read
            // fails.
            KeyValueStore.getLongValue("next_reword_ad_time_$type", 0L)
        } catch (e: Exception) {
            Timber.e(e)
            0L
        }
    }

    private fun getShowAdType(position: Int, defaultValue: String?): AdShowType {
        try {
            val value: String? = KeyValueStore.getStringOriginalValue("ad_play_random_$position", defaultValue)
            if (!value.isNullOrBlank()) {
                Timber.i(value.toInt().toString())
                // 0 maps to native and 1 to banner. Any other number picks one of the two at
                // random, as does a non-numeric value, which throws in toInt and falls through to
                // the code below.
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
        val interval: Long
        try {
            val value: String? = getStringValueByVersion("ys_dj_interval", "10")
            // The value is in minutes. The default "10" gives 10 * 60 * 1000 = 600000 ms, which
            // matches the value returned on failure.
            interval = value!!.toLong()
        } catch (e: Exception) {
            Timber.e(e)
            return 600000L
        }
        return interval * 60 * 1000
    }

    private fun queryMovieSourceList(locale: String = Locale.CHINESE.language, type: Int): List<Long> {
        // The reject and watch states take precedence over both the remote and the local source
        // lists.
        if (isMetaAuthReject) {
            return metaRejectSourceList
        } else if (isMetaAuthWatch) {
            return metaWatchSourceList
        }

        //add remote source
        val tempGet = getAppRemoteSiteEntity(type)
        // No remote list is stored, so the local config is used. Only entries matching the locale,
        // not ignored, and with config.type 0 are considered here.
        if (tempGet == null) {
            val caches: MutableList<Long> = ArrayList<Long>()
            for (config in mAppSourceConfig) {
                if (config.locale != locale) continue
                if (sourceIgnore.contains(config.source)) continue
                if (config.type == 0) {
                    // Types 0 and 6 both take every entry without a feature title. Type 5 is the
                    // only one that takes entries with a feature title.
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
            val caches: MutableList<Long> = ArrayList<Long>()
            if (tempGet.size > 0) {
                for (entity in tempGet) {
                    Timber.i(entity.noSearch().toString())
                    // Filtering by type already happened in getAppRemoteSiteEntity, so every
                    // returned entity contributes its id here.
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
     * Unlike queryMovieSourceList, this matches config.type against any of the given types and
     * never consults the remote list.
     */
    private fun querySourceList(
        locale: String = Locale.CHINESE.language,
        vararg types: Int
    ): List<Long> {
        val caches: MutableList<Long> = ArrayList<Long>()
        for (config in mAppSourceConfig) {
            if (config.locale != locale) continue
            if (sourceIgnore.contains(config.source)) continue
            if (types.contains(config.type)) {
                caches.add(config.source)
            }
        }
        return caches
    }

    private fun setForeverVip() {
        try {
            mIsForeverVip = true
            KeyValueStore.setBooleanValue("is_forever_vip", true)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setNextRewordAdTime(type: Int) {
        try {
            // The value is in seconds. With the default "60", the next time becomes now + 60000
            // ms. If reading or parsing fails, the next time becomes now + 40000 ms.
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

    fun addMetaDialogEntity(baseDialog: BaseDialog) {
        Timber.i(baseDialog.toString())
        // Dialogs are kept as a stack, so the most recently added one is on top.
        mBaseDialog.push(baseDialog)
        Timber.i(mBaseDialog.size.toString())
    }

    fun addSmallVideoNum() {
        mSmallVideoNum++
        Timber.i("addSmallVideoNum")
    }

    fun checkIsFeatureSource(sourceId: Long): Boolean {
        var la = Locale.CHINESE.language
        // Falls back to the Chinese language code when no source language is set.
        val language = sourceLanguage
        if (language != null) {
            la = language
        }
        return queryMovieSourceList(la, 4).contains(sourceId)
    }

    //判断分享网站 1000以下的版本 默认开启
    fun checkShareWeb(versionCode: Long): Boolean {
        try {
            // Builds above 1000 use the "appcswzdy" keys and default to off. Older builds use the
            // "appcsw" keys and default to on. In both cases the channel-specific key is tried
            // before the general one.
            return if (versionCode > 1000L) {
                var get: String? = KeyValueStore.getStringOriginalValue(
                    "appcswzdy" + "_" + AppInfoUtil.getChannel(
                        AppContextHolder.context
                    ), null
                )
                if (get.isNullOrBlank()) {
                    get = KeyValueStore.getStringOriginalValue("appcswzdy", null)
                }
                if (!get.isNullOrBlank()) {
                    // Only "true", ignoring case, yields true, so any other non-blank text turns
                    // sharing off.
                    get.toBoolean()
                } else false
            } else {
                var get: String? = KeyValueStore.getStringOriginalValue(
                    "appcsw" + "_" + AppInfoUtil.getChannel(
                        AppContextHolder.context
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
        // Reached only when an exception was thrown, so errors always disable sharing.
        return false
    }

    fun clearLastTenVideoList() {
        lastVideosList.clear()
        // This clears the stored list with null. clearLastVideoList instead stores an empty string
        // and also sets a per-channel cleared flag.
        KeyValueStore.setStringValue("lastVideos", null)
    }

    fun clearLastVideoList() {
        lastVideosList.clear()
        KeyValueStore.setStringValue("lastVideoClear" + AppInfoUtil.getChannel(AppContextHolder.context), "true")
        KeyValueStore.setStringValue("lastVideos", "")
    }

    fun clearSearchVideoList() {
        movieSearchList.clear()
        KeyValueStore.setStringValue("currentSearchClear" + AppInfoUtil.getChannel(AppContextHolder.context), "true")
        KeyValueStore.setStringValue("movieSearchList", "")
    }

    fun clearUserData() {
        loginedEntity = null
        KeyValueStore.setStringValue("app_user", "")
    }

    fun debugSetAppOpenDay(increase: Boolean) {
        val openCount = remoteAppOpenCount
        if (increase) {
            remoteAppOpenCount = openCount + 1
        } else {
            val decreased = openCount - 1
            // The count never drops below 1, so decreasing from 1 leaves it at 1.
            remoteAppOpenCount = if (decreased >= 1) decreased else 1
        }
        // Drops the cached ad decision after the open count changes.
        mAppNeedLoadAd = null
    }

    fun debugSetDialogUnShowToday(key: String) {
        try {
            // Removes both per-key markers that record a dialog or action as already done.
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

    fun debugSetUnLucky() {
        // Besides setting the lucky number to 1, this resets the app_coin_low markers so that
        // dialog can show again today.
        mLuckyNum = 1
        debugSetDialogUnShowToday("app_coin_low")
    }

    fun getActionFirstDone(key: String): String? {
        try {
            val set: String = "action-d-$key"
            return KeyValueStore.getStringOriginalValue(set, null)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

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
        // Defaults to 5 when the key is missing, blank or not a number.
        return 5L
    }

    fun getAdPlat(): Int {
        return try {
            val s: String? = getStringValueByVersion("ad_plat", "0")
            Timber.i(s)
            s!!.toInt()
        } catch (e: Exception) {
            Timber.e(e)
            // Any missing or non-numeric value falls back to platform 0.
            0
        }
    }

    fun getAdReady(): Boolean {
        Timber.d("广告是否准备好：$mAdIsReady")
        return mAdIsReady
    }

}
