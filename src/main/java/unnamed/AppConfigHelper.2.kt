package unnamed

import anime.free.hd.R
import java.util.HashMap
import java.util.LinkedHashMap

object AppConfigHelper {
    private const val KEY_AD_UNIT_ID = "ad_unit_id_"
    private const val KEY_ADMOB_NATIVE_NUM = "admob_native_num"
    private const val KEY_NATIVE_KEEP_TIME_MINUTES = "native_keep_time_min_1"
    private const val KEY_NATIVE_LOAD_MINUTES = "admob_native_min_new_1"
    private const val KEY_ADMOB_NATIVE_NUM_SHARE_PREF_KEY = "admob_native_num_new"
    private const val KEY_NATIVE_ERROR_BINDER_TIME = "native_error_time_min"
    private const val KEY_CONFIG_AD_APP_ID = "expi101"
    private const val KEY_CONFIG_RESOLUTION = "AppResolution"
    private var loginedEntity: UserEntity? = null
    private var mAppNeedLoadAd: Boolean? = null
    private var mCurrentResolution: String? = null
    private var mUrl: String? = null
    private val mDoubanTopType = LinkedHashMap<String, String>()
    private var mNewPid: String? = null
    private val mAdRandomValue: Int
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
     * The random-value key wins when it holds a non-blank id. For key "banner" and random value 3
     * the keys are "ad_unit_id_3_banner", then "ad_unit_id_banner".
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
            // Any failure in the random-value lookup falls back to the plain key, which defaults
            // to the caller's value.
            return KeyValueStore.getStringOriginalValue(KEY_AD_UNIT_ID + key, value)!!
        }
        return KeyValueStore.getStringOriginalValue(KEY_AD_UNIT_ID + key, value)!!
    }

    /**
     * Minutes between interstitial requests. Missing, blank or non-numeric config gives 0.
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
     * Missing or unparsable config gives -1, a value no real count can take.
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
     * Read as Long. Missing or unparsable config gives -1.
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
     * Defaults to 1 native ad when config is missing or not an integer.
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
     * Computed on the first read and cached for the life of the process, so later changes to the
     * new-user state are not seen.
     */
    val appNeedLoadAd: Boolean
        get() {

            if (mAppNeedLoadAd != null) {
                return mAppNeedLoadAd!!
            }

            mAppNeedLoadAd = !getIsNewUser()

            return mAppNeedLoadAd!!
        }

    val agreementHtml: String
        get() {


            // The stored path is appended straight to the publish base URL with no separator, so
            // the stored value must carry its own slash if one is needed.
            val string = StringBuilder()
                .append(appOutUrlRsA)
                .append(
                    KeyValueStore.getStringOriginalValue(
                        KEY_APP_AGREEMENT_URL,
                        AppGlobals.appBaseConfig.agreementUrl
                    )!!
                )
                .toString()


            return string
        }

    val apiUrl: String?
        get() {

            var apiStr: String? =
                KeyValueStore.getStringValue(
                    KEY_CONFIG_AD_APP_ID,
                    AppGlobals.appBaseConfig.baseUrl
                )
            // Covers a null result from the store despite the non-null default.
            if (apiStr == null) {
                apiStr = AppGlobals.appBaseConfig.baseUrl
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
                        AppGlobals.appBaseConfig.aboutUrl
                    )!!
                )
                .toString()
        }

    val appAllwaysDownHtml: String
        get() {
            return appOutUrlRsA + KeyValueStore.getStringOriginalValue(
                KEY_APP_DOWN_URL_HTML,
                "CziPzkdDtE88QWIHHwPRJC5LQaM9qPRBXgz/OuCsMcqsVPMeq+VoTL0Q17+AVXfPZILBW/0VFWaN\n/UMtJ0Ad9QOsva7oiSC7iKHGBCE6UVGXMszsZPSR/TH4purfBlqcRVfgM1OyYbm1qAQZ/rFzSH3x\n3oipoMVgP2AXfevcsWw="
            )!!
        }

    /**
     * Returns null for a missing or empty entry. The cast is unchecked, so JSON null values can
     * still appear as map values.
     */
    val appApiMap: HashMap<String, String>?
        get() {
            val keyAppAllApiMap: String? = KeyValueStore.getStringValue(KEY_APP_ALL_API_MAP, null)

            if (keyAppAllApiMap == null || keyAppAllApiMap.length == 0) {
                return null
            }

            return GsonHelper().fromJson<Any?>(keyAppAllApiMap, object :
                TypeToken<HashMap<String?, String?>?>() {}.getType()) as HashMap<String, String>?
        }

    val appHelperUrl: String?
        get() {
            return KeyValueStore.getStringOriginalValue(
                KEY_APP_HELP_URL,
                AppGlobals.appBaseConfig.helpUrl
            )
        }

    val appLanguage: String?
        get() {

            try {
                val language: String? = KeyValueStore.getStringValue("app_locale_language", "")


                // A blank stored locale is reported as null, meaning no override.
                return if (language != null && !StringUtils.isBlank(language)) language else null
            } catch (e: Exception) {

                return null
            }
        }

    val appOutUrlRsA: String
        get() {
            return KeyValueStore.getStringValue(
                KEY_APP_PUBLISH_BASE_URL,
                AppGlobals.appBaseConfig.appPublishBaseUrl
            )!!
        }

    /**
     * Cached only once a non-null value is read. A null read is retried on every call.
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

    val appShareUrl: String
        get() {

            // For these pid prefixes the store listing URL is always returned and nothing is
            // cached.
            if (StringUtils.startsWith(
                    mNewPid,
                    "DM",
                    false
                ) || StringUtils.startsWith(mNewPid, "TH", false)
            ) {
                return StringBuilderFactory.create("https://play.google.com/store/apps/details?id=").append(
                    AppGlobals.context.packageName
                )
                    .toString()
            }

            // Resolved once and reused while non-blank. If the resolver yields null, the !! below
            // throws.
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

    val appUser: UserEntity?
        get() {
            // Only a parsed user is cached. An empty stored string means no user and is re-read on
            // every call.
            if (loginedEntity == null) {
                val user: String? = KeyValueStore.getStringValue(KEY_APP_USER, "")
                if (user != null && user.length != 0) {
                    loginedEntity = GsonHelper().fromJson<Any?>(user, object :
                        TypeToken<UserEntity?>() {}.getType()) as UserEntity?
                }
            }
            return loginedEntity
        }

    fun getAppVersionCode(): String? {

        return KeyValueStore.getStringOriginalValue(
            KEY_V_V_MIN_VERSION,
            AppInfoUtil.getVersionCode(AppGlobals.context).toString()
        )
    }

    fun getAppWebSite(addScheme: Boolean?): String? {

        // Same store listing rule as appShareUrl, applied before addScheme is looked at.
        if (StringUtils.startsWith(mNewPid, "DM", false) || StringUtils.startsWith(
                mNewPid,
                "TH",
                false
            )
        ) {
            return StringBuilderFactory.create("https://play.google.com/store/apps/details?id=").append(
                AppGlobals.context.packageName
            )
                .toString()
        }

        // A null addScheme behaves like false and returns the stored value unchanged.
        if (addScheme == true) {
            var webSite: String? = KeyValueStore.getStringValue(
                KEY_APP_WEBSITE,
                AppGlobals.appBaseConfig.website
            )!!
            // A value already starting with http is returned as is.
            if (!StringUtils.startsWith(webSite, "http", false)) {
                webSite = SqlSelectionHelper.b("https://", webSite)
            }
            return webSite
        }
        return KeyValueStore.getStringValue(
            KEY_APP_WEBSITE,
            AppGlobals.appBaseConfig.website
        )!!
    }

    val backUpdateUpdateBaseUrl: String?
        get() {
            return KeyValueStore.getStringValue(
                KEY_BACK_UP_UPDATE_BASE_URL,
                StringCipher.decode("68 74 74 70 73 3A 2F 2F 73 6F 75 72 63 65 67 72 61 70 68 2E 63 6F 6D 2F 67 69 74 68 75 62 2E 63 6F 6D 2F 56 69 64 65 6F 73 53 68 61 72 65 72 2F 61 6E 64 72 6F 69 64 2D 70 75 62 6C 69 73 68 2F 2D 2F 72 61 77 2F")
            )
        }

    /**
     * A version-scoped entry overrides the plain key. For key "foo" and version code 42 it reads
     * "foo_42" first. Any exception returns the caller's value.
     */
    fun getBaseConfigString(key: String, value: String): String? {

        try {

            val saveKey = key + "_" + AppInfoUtil
                .getVersionCode(AppGlobals.context)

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
     * True unless the stored time falls on today. A failure hides the tips.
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
     * A non-empty configured JSON list replaces the built-in list entirely rather than adding to
     * it.
     */
    val cfDnsList: List<String>
        get() {
            val ipList = ListUtils.asList(
                arrayOf(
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

                    val ips: List<String> = GsonHelper()
                        .fromJson<List<String>>(
                            confList,
                            object : TypeToken<ArrayList<String?>?>() {}.getType()
                        )

                    // An empty or malformed configured list falls back to the built-in addresses.
                    if (!ips.isEmpty()) {
                        return ips
                    }
                }
            } catch (e: Exception) {
            }

            return ipList
        }

    fun getChannelName(): String? {
        return KeyValueStore.getStringOriginalValue(
            KEY_APP_CHANNEL_NAME,
            ChannelUtils.getChannel(AppGlobals.context)
        )
    }

    /**
     * Ids map to fixed indexes in coin_event_titles, with 105 at index 3 and 104 at index 4, so
     * the array order must follow this mapping.
     */
    fun getCoinEventTitleString(eventEntity: CoinEventEntity): String {
        try {
            return when (eventEntity.eventId) {
                101 -> AppGlobals.context.resources.getStringArray(R.array.coin_event_titles)[0]
                102 -> AppGlobals.context.resources.getStringArray(R.array.coin_event_titles)[1]
                103 -> AppGlobals.context.resources.getStringArray(R.array.coin_event_titles)[2]
                105 -> AppGlobals.context.resources.getStringArray(R.array.coin_event_titles)[3]
                104 -> AppGlobals.context.resources.getStringArray(R.array.coin_event_titles)[4]
                else -> {
                    // A blank or null title becomes a single space, so the result is never empty.
                    if (eventEntity.title == null || StringUtils.isBlank(eventEntity.title)){ " " } else{eventEntity.title}
                }
            }
        } catch (e: Exception) {
            return if (eventEntity.title == null || StringUtils.isBlank(eventEntity.title)){ " " } else{eventEntity.title}
        }
    }

    /**
     * The key includes the version code, for example "currentSearchClear42", so each app version
     * starts as false. Only "true", ignoring case, gives true.
     */
    fun getCurrentSearchClear(): Boolean {

        return KeyValueStore.getStringValue(
            StringBuilderFactory.create("currentSearchClear")
                .append(AppInfoUtil.getVersionCode(AppGlobals.context)).toString(),
            "false"
        ).toBoolean()
    }

    /**
     * The missing-value default is 10, but a stored value that is not an integer gives 0.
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
     * Defaults to 10 when config is missing or not an integer.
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
     * The stored value is compared as a string with today(), so both must use the same format. A
     * missing record counts as not shown.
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
     * Reads the version-scoped value with a default of 10. Any parse failure also gives 10.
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

    fun getDoubanTopTypeMap(): LinkedHashMap<String, String> {


        // Evaluated on every call but only used while the map is still empty.
        val isFeatureOrCatalog = !getOnlyFeatureAndCatalogList().isEmpty()


        // Filled once. The branch taken on the first call sticks for the process, and callers get
        // the shared mutable map, so changes they make affect later calls. Insertion order is kept
        // and is the order callers see.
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
}
