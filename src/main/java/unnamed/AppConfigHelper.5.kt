package unnamed

import android.util.Base64
import anime.free.hd.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap
import timber.log.Timber

object AppConfigHelper {
    private var mBaseShareVideoUrl: String? = null
    private var mUserName: String? = null
    private var myCatalogList: List<Catalog>? = null

    private var mConfigSourceNameMap: HashMap<Long, String>

    //All The Category Bean
    private var themeAllMap = WeakHashMap<Long, List<Category>>()

    private var mThemeMap = LinkedHashMap<String, List<Category>>()
    private var hasTopButtons: Boolean = false

    fun getSportSourceTypeList(localLanguage: String?): List<Long> {
        // Language falls back from the argument to the configured source language, then to
        // Chinese.
        val language = localLanguage ?: getSourceLanguage() ?: Locale.CHINESE.language
        return querySourceList(language, 2)
    }

    /**
     * Explicit ids are matched before the 1000..9999 range and before mConfigSourceNameMap. 0x44D
     * (1101) and 0x44E (1102) therefore take their own branches, and a map entry is only used for
     * an id no branch names.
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
                        val sourceSite = WebSiteManager.getOtherWebSiteById(sourceId)
                        // A missing site or a blank name both fall back to the generic "other"
                        // label.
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
            // Reached when a resource array is shorter than the index used, or a resource lookup
            // fails. The result is the "source from" text followed by the raw id.
            FrameworkData.context.getString(R.string.source_from) + sourceId
        }
    }

    /**
     * A key suffixed with the current version name overrides the plain key. For example,
     * "watch_ad_min" on version 1.2.0 reads "watch_ad_min_1.2.0" first. A null or blank override
     * falls back to the plain key, and any failure returns the caller's default.
     */
    fun getStringValueByVersion(name: String, value: String?): String? {
        try {
            val nowVersion = AppInfoUtil.getVersionName(FrameworkData.context)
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

    fun getSupportTopMovieTypeList(localLanguage: String?): List<Long> {
        val language = localLanguage ?: getSourceLanguage() ?: Locale.CHINESE.language
        return queryMovieSourceList(language, 3)
    }

    fun getTgGroup(): String {
        return KeyValueStore.getStringValue("tgg1001", FrameworkData.appBaseConfig.channelUrl)!!
    }

    /**
     * Cache is a WeakHashMap, so entries can be dropped by the garbage collector and re-parsed
     * from the "Theme<id>" key on a later call. A null or empty stored string caches nothing and
     * returns null.
     */
    fun getThemeList(themeId: Long): List<Category>? {
        if (!themeAllMap.containsKey(themeId)) {
            val tmpString = KeyValueStore.getStringValue("Theme$themeId", null)
            if (!tmpString.isNullOrEmpty()) {
                themeAllMap[themeId] =
                    GsonHelper().fromJson(tmpString, object : ThemeTypeToken() {}.type)
            }
        }
        return themeAllMap[themeId]
    }

    fun getThemeListByName(name: String): List<Category>? {
        return if (mThemeMap.containsKey(name)) {
            mThemeMap[name]
        } else null
    }

    /**
     * Any failure reading the base config yields null rather than the "image" default.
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
     * A blank cached name is re-read on every call. Once non-blank, it is not refreshed from the
     * store.
     */
    fun getUserName(): String? {
        if (mUserName.isNullOrBlank()) {
            mUserName = KeyValueStore.getStringValue("user_name", "")
        }
        return mUserName
    }

    fun getUserSelectPhoneAreaEntity(): MetaPhoneAreaEntity? {
        return try {
            val content = KeyValueStore.getStringValue("meta_phone_area", null)
            if (content.isNullOrBlank()) {
                null
            } else
                GsonHelper().fromJson(
                    content,
                    MetaPhoneAreaEntity::class.java
                ).apply { Timber.d("${cn}") }
        } catch (error: Exception) {
            Timber.e("$error")
            null
        }
    }

    /**
     * A null or blank channel selects the backup key and backup URL.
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


    fun getVipFreeDate(): Long {
        return try {
            val item = KeyValueStore.getStringValue("free_vip_time_2", "2024-12-30 23:59:59")!!
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // parse with a ParsePosition returns null on bad input instead of throwing. The .time
            // access then throws, and the catch returns 0. Parsing uses the device's default
            // locale and time zone.
            val date = format.parse(item, ParsePosition(0)).time
            return date
        } catch (error: Exception) {
            Timber.e("$error")
            0L
        }

    }

    fun getVipTime(): Long {
        val uploadVipTime = KeyValueStore.getIntValue("device_v", 0).toLong()
        // Both values are in seconds. The stored value is read as an Int.
        val currentTime = ActivityUtils.getNowMillis() / 1000;
        // Equality is not enough, so a stored time equal to now is moved forward a full day.
        if (uploadVipTime > currentTime) {
            return uploadVipTime;
        }
        return if (getIsNewUser()) {
            // Move the stored time forward in whole days until it passes the current time
            val temp = ((((currentTime - uploadVipTime) / 86400) + 1) * 86400 + uploadVipTime).toInt();
            Timber.e("获取 -> 新用户");
            // Example: stored 100000, now 300000 gives 200000 / 86400 = 2, and (2 + 1) * 86400 +
            // 100000 = 359200, which is past now.
            setVipTime(temp);
            temp.toLong();
        } else {
            uploadVipTime;
        }
    }


    /**
     * A missing or non-numeric value yields 2.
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
     * A missing or non-numeric value yields 90.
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
     * The stored "a_s_v_w" prefix wins over mBaseShareVideoUrl. Null is returned when neither is
     * set.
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

    fun getWebSitesDownloadUrl(): String? {
        try {
            val webDownloadHost =
                String(
                    Base64.decode(
                        "NjggNzQgNzQgNzAgNzMgM0EgMkYgMkYgNzMgNkYgNzUgNzIgNjMgNjUgNjcgNzIgNjEgNzAgNjggMkUgNjMgNkYgNkQgMkYgNjcgNjkgNzQgNjggNzUgNjIgMkUgNjMgNkYgNkQgMkYgNTAgNjUgNjEgNkUgNzUgNzQgNTYgNjkgNjQgNjUgNkYgMkYgNzMgNjggNjEgNzIgNjUgMkYgMkQgMkYgNzIgNjEgNzcgMkYgNzMgNjkgNzQgNjUgNzMgMkUgNkEgNzMgNkYgNkUg"
                            .toByteArray(), 0
                    )
                )
            // A value stored under "evurl" takes precedence over the built-in default. Any failure
            // while decoding the default returns null.
            return KeyValueStore.getStringValue(
                "evurl",
                StringCipher.decrypt(webDownloadHost)
            )
        } catch (error: Exception) {
            Timber.e("$error")
        }
        return null

    }

    private fun getYGCatalogListByKey(mKey: String): List<Catalog>? {
        val loaderString = KeyValueStore.getStringValue(mKey, null)
        return if (loaderString.isNullOrEmpty()) {
            null
        } else {
            GsonHelper().fromJson(loaderString, object : CatalogTypeToken() {}.type)
        }
    }

    /**
     * A null result is not cached, so the store is read again on each call until a list is found.
     * After that the list is kept for the life of the object.
     */
    fun getYGCatalogList(): List<Catalog>? {
        if (myCatalogList == null) {
            myCatalogList = getYGCatalogListByKey("YGCatalogList")
        }
        return myCatalogList
    }

    /**
     * The stored value is in minutes. "2" gives 2 * 60 * 1000 = 120000 ms. A non-numeric value
     * gives 4 * 30 * 1000, also 120000 ms.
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

    fun getZhiboSourceTypeList(localLanguage: String?): List<Long> {
        val language = localLanguage ?: getSourceLanguage() ?: Locale.CHINESE.language
        return querySourceList(language, 1)
    }

    fun hasTopButtons(): Boolean {
        Timber.e("$hasTopButtons")
        return hasTopButtons
    }

    fun initFollowIgString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_ig", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    fun initFollowTwtString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_twt", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    fun initFollowUsFbString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_fb", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    fun initFollowUsString(string: String) {
        try {
            KeyValueStore.setStringValue("app_follow_us_list", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

    fun initWebSiteDownloadString(string: String) {
        try {
            KeyValueStore.setStringValue("app_websites", string)
        } catch (e: Exception) {
            Timber.e("$e")
        }
    }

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
}
