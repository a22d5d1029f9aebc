package unnamed

import android.app.Activity
import android.util.Base64
import anime.free.hd.R
import java.util.LinkedList
import java.util.Locale
import java.util.Random
import java.util.Stack
import timber.log.Timber

object AppConfigHelper {

    private const val FEATURE_CACHE_HOURS = "afcm"

    private const val BANNER_SOURCE_MIN = "anscm"


    private var mNewUserDay = 7

    private var mIsNewUser: Boolean? = null

    private var mMetaRejectSourceList: List<Long>? = null

    private var mMetaWatchSourceList: List<Long>? = null

    private var lastVideosList = LinkedList<VideoItem>()

    private var mAppSourceConfig: MutableList<AppSourceConfig> = ArrayList()


    private val mActivityList: ArrayList<Activity> = ArrayList()

    private val mBaseDialog: Stack<MetaDialogEntity> = Stack()


    fun getFlurryId(): String? {
        return KeyValueStore.getStringOriginalValue(
            "f001_d", AppGlobals.appBaseConfig.flurryId)
    }

    fun getFeatureCacheMin(): Int {
        // The per-suffix key wins over the plain key. A missing or non-integer value falls through
        // to 240.
        try {
            var value =
                KeyValueStore.getStringOriginalValue("${FEATURE_CACHE_HOURS}_${AppInfoUtil.getKeySuffix(AppGlobals.context)}", null)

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
     * Keeps only type 0 entries that are not ignored and have a non-blank featureTitle. The result
     * is empty when isMetaAuthNoAccesss is true.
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
     * Returns the first match. The result is null when no entry matches or the filtered list is
     * empty.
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
     * Fields are '|' separated. The default yields three parts.
     */
    fun getHdPlaySettings(): List<String> {
        val stringValue = KeyValueStore.getStringValue(
            "hdplay1001", "MTY5NDM=|NzAyYTUzZTU1YmQwMWUxOTcyNDEzNmQ3NTUyODg0ZDg=|Y29tLnlpeGlhLnlvdWd1bw==")

        return stringValue!!.split("|")
    }

    /**
     * Returns an empty list when the JSON is absent or malformed, never null.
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

    fun getImageParseKey(): String? {
        try {
            return getBaseConfigString("app_ipk", "content.download_url")
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    /**
     * The stored entry is keyed by the device id and read as "x#code". A value without '#' yields
     * null.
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
            // Any failure clears the stored entry, so later calls return null.
            KeyValueStore.setStringValue(DeviceIds.getUniqueDeviceId(), null)
        }

        return null
    }

    /**
     * Source 3 reads the coin flag, not a VIP flag. Unknown sources always require VIP.
     */
    fun getIsNeedVip(mediaSource: Int): Boolean {
        return when (mediaSource) {
            0 -> AppGlobals.appBaseConfig.speedNeedVip
            1 -> AppGlobals.appBaseConfig.playIndexNeedVip
            2 -> AppGlobals.appBaseConfig.downloadNeedVip
            3 -> AppGlobals.appBaseConfig.downloadNeedCoin
            4 -> AppGlobals.appBaseConfig.hdPlayNeedVip
            else ->  true
        }
    }

    /**
     * The result is cached for the process lifetime once computed. If the count lookups throw,
     * nothing is cached, false is returned and the next call tries again.
     */
    fun getIsNewUser(): Boolean {
        try {
            if (mIsNewUser != null) {
                Timber.d("use cache new user: $mIsNewUser")
                return mIsNewUser!!
            }

            // New only while both the local and the remote open counts stay below mNewUserDay (7
            // by default).
            mIsNewUser = (getAppOpenDayCount() < mNewUserDay) && (getRemoteAppOpenCount() < mNewUserDay)
            Timber.d("check is new user: $mIsNewUser")

            return mIsNewUser!!
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    /**
     * The most recently added activity, or null when none is tracked.
     */
    fun getLastActivity(): Activity? {
        if (mActivityList.size > 0) {
            return mActivityList[mActivityList.size - 1]
        }
        return null
    }

    /**
     * Reads the store only while the in-memory list is empty. The cached list itself is returned,
     * so caller edits change the cache.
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
     * Only "true", ignoring case, reads as true. Anything else, including null, is false.
     */
    val lastVideoClear: Boolean
        get() = KeyValueStore.getStringValue("lastVideoClear${AppInfoUtil.getKeySuffix(AppGlobals.context)}", "false")
            .toBoolean()

    /**
     * Pops, so each entry is handed out once, most recently pushed first.
     */
    fun getMetaDialogEntity(): MetaDialogEntity? {
        if (mBaseDialog.size == 0) {
            return null
        }

        return mBaseDialog.pop()
    }

    /**
     * Parse failures are logged and produce an empty list.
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
     * A stored list takes priority. Otherwise the in-memory field is returned, which may be null.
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
     * A stored list takes priority. Otherwise the in-memory field is returned, which may be null.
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
     * Types 1-5 and 6-9 index into the primary and secondary arrays. An array shorter than that
     * throws, which yields "error". Types outside 1-16 yield "other".
     */
    fun getModelNameByType(type: Long): String {
        var modelName: String
        try {
            modelName = when {
                type == 1L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_primary)[0]
                }

                type == 2L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_primary)[1]
                }

                type == 3L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_primary)[2]
                }

                type == 4L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_primary)[3]
                }

                type == 5L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_primary)[4]
                }

                type == 6L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_secondary)[0]
                }

                type == 7L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_secondary)[1]
                }

                type == 8L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_secondary)[2]
                }

                type == 9L -> {
                    AppGlobals.context.resources.getStringArray(R.array.model_names_secondary)[3]
                }

                type == 10L -> {
                    AppGlobals.context.getString(R.string.search)
                }

                type == 11L -> {
                    AppGlobals.context.getString(R.string.search) + "_member"
                }

                type == 12L -> {
                    AppGlobals.context.getString(R.string.all_catalog)
                }

                type == 13L -> {
                    AppGlobals.context.getString(R.string.search) + "_small"
                }

                type == 14L -> {
                    AppGlobals.context.getString(R.string.movie_detail)
                }

                type == 15L -> {
                    AppGlobals.context.getString(R.string.movie_detail) + "_live"
                }

                type == 16L -> {
                    AppGlobals.context.getString(R.string.movie_detail) + "_douban"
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
     * Each call returns a new list. Unlisted source types get an empty one.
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
     * Language falls back from the argument to getSourceLanguage and then to Chinese ("zh").
     * Category 1 here differs from category 2 in getOnlySearchTypeList.
     */
    fun getMovieTypeList(localLanguage: String?): List<Long> {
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

    fun getNativeUnitShowIndex(): List<Int> {
        try {
            Timber.d("getNativeUnitShowIndex")
            if (!getAppNeedLoadAd()) {
                return ArrayList()
            }

            val value = KeyValueStore.getStringValue("am_unit_001", "20")
            if (value.isNullOrBlank()) {
                return ArrayList()
            }

            val showIndexList: MutableList<Int> = ArrayList()
            val showMax = value.toInt()

            // Builds showMax + 1 slots. The first four land at i*10 plus 3..5, the rest at i*12
            // plus 1..3. With the default "20" that is 21 indexes, e.g. i=0 gives 3..5, i=3 gives
            // 33..35 and i=4 gives 49..51.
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
            // A non-numeric stored value makes toInt throw, so the caller still gets one slot at
            // 3..5.
            return mutableListOf(Random().nextInt(3) + 3)
        }
    }

    fun getNativeUnitShowIndexNoNewUser(): List<Int> {
        try {
            Timber.d("getNativeUnitShowIndexNoNewUser")
            val value = KeyValueStore.getStringValue("am_unit_001", "20")
            if (value.isNullOrBlank()) {
                return ArrayList()
            }

            val showIndexList: MutableList<Int> = ArrayList()
            val showMax = value.toInt()
            // Same spacing as getNativeUnitShowIndex, but without the getAppNeedLoadAd gate.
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

    fun getNeedShowRemoveAd(): Boolean {
        try {
            if (isMetaAuthNoAccesss()) {
                return false
            }

            // A missing timestamp defaults to 0, so the prompt is due until a later time is
            // stored.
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

    fun getNewWebApiBase(): String {
        try {
            val key = "app_w_ip"
            // the default address is kept encoded
            val bytes = Base64.decode(
                "NjggNzQgNzQgNzAgM0EgMkYgMkYgMzEgMzggMzUgMkUgMzEgMzggMzYgMkUgMzIgMzQgMzUgMkUgMzcgMzIgMkYg".toByteArray(), 0)
            // The built-in value is Base64-decoded first and then passed through StringCipher. A
            // stored "app_w_ip" overrides it.
            val value = StringCipher.decode(String(bytes, Charsets.UTF_8))
            return KeyValueStore.getStringValue(key, value)!!
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Reached only when decoding or the store read throws.
        return "https://www.google.com/"
    }

    /**
     * Parse failures are logged and produce an empty list.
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

    fun getNodeSearchCacheMin(): Int {
        try {
            var stringValue =
                KeyValueStore.getStringOriginalValue("${BANNER_SOURCE_MIN}_${AppInfoUtil.getKeySuffix(AppGlobals.context)}", null)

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
        // 30 * 24 * 60 = 43200 minutes, i.e. 30 days.
        return 30 * 24 * 60
    }

    /**
     * In China mode the built-in address is used. If its decoding fails, the stored
     * "app_online_nav_url" is used instead.
     */
    fun getOnLineWebNavUrl(): String? {
        if (isChinaMode()) {
            try {
                // the address is kept encoded
                val bytes = Base64.decode(
                    "NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNjEgNzAgNzAgMkUgNzQgNzYgNjIgNjIgMkUgNzggNzkgN0EgMkYgNkUgNjEgNzYgMkYgNjQgNkQgNzAgMkYgNzYgMzEgMkUgNkEgNzMgNkYgNkUg".toByteArray(), 0)
                return StringCipher.decode(String(bytes, Charsets.UTF_8))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return KeyValueStore.getStringOriginalValue("app_online_nav_url", null)
    }

    fun getOnlinePlayManager(): Int {
        // When no type is stored, the app version number serves as the default.
        return KeyValueStore.getIntValue("play_manager_type", AppGlobals.version)
    }

    /**
     * Same language fallback as getMovieTypeList, but queries category 2.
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
     * Returns null when the JSON is absent or cannot be parsed.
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

}
