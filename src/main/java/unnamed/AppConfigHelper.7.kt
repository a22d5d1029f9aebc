package unnamed

import android.app.Activity
import android.util.Base64

import anime.free.hd.R

import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.serialization.json.Json

import timber.log.Timber

object AppConfigHelper {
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
     * Built once per process: reads "app_c_c", decrypts it and decodes the JSON. A missing value
     * or any failure falls back to a default AppConfig. Later writes to "app_c_c" are not seen
     * until the process restarts.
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
    private var loginedEntity: LoginSession? = null
    private var myCatalogList: List<Catalog>? = null
    private var themeAllMap = WeakHashMap<Long, List<Category>>()
    private var mActivityCount = 0
    private val mActivityList = ArrayList<Activity>()
    private var mNextShowDjYsAd = 0L
    private var mLuckyNum = -1
    private var mPlaySpeed: Float? = null
    private var hasTopButtons = false
    private var hasDoubanSource = false
    private var mDownloadingTaskCache = ConcurrentHashMap<String, DownloadVideoTask>()
    private var mUserName: String? = null
    private var mPwd: String? = null
    private var mAppLanguageConfig: AppLanguageConfig? = null
    private var mNewPid:String? = null



    val appLanguageConfig: AppLanguageConfig?
        get() = mAppLanguageConfig

    fun clearAppRemoteSiteEntity() {
        // Storing null under "remote_source" clears the saved remote site.
        KeyValueStore.setStringValue("remote_source", null)
    }

    fun clearDownloadStatus() {
        // Forgets only the in-memory download tasks; nothing stored is touched.
        mDownloadingTaskCache.clear()
    }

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

    fun addAuthCoin() {
        try {
            // A store failure is swallowed, which leaves the coin count unchanged.
            setAuthCoin(authCoin + 1)
        } catch (e: Exception) {
        }
    }

    fun debugSetLucky() {
        mLuckyNum = 3
    }

    fun debugGetLuckyNum():Int {
        return mLuckyNum
    }

    fun checkIsNoAdTime():Boolean {
        // True while now is at or before the stored end time. The default 0 makes this false until
        // a time has been set.
        return System.currentTimeMillis() <= lastNoAdTime
    }

    fun getActivityCount():Int {
        return mActivityCount
    }

    val adShowTypeOnPlayDetail: AdShowType
        get() = getShowAdType(1,"0")

    val adShowTypeOnOtherPage: AdShowType
        get() = getShowAdType(2,"0")

    val adShowTypeOnPause: AdShowType
        get() = getShowAdType(3, "0")

    val adShowTypeOnLoading: AdShowType
        get() = getShowAdType(4,"0")

    val allActivity: ArrayList<Activity>
        get() = mActivityList

    val appConfig: AppConfig
        get() = mAppConfig

    val appCenterRsaKey: String?
        get() = KeyValueStore.getStringValue("app_c_k", "PRlOntaI+KvvgtuF373nvIHRpJHGxcm9n+XLy47k5f2p+Y2b26uE")

    /**
     * Falls back to the built-in value when nothing is stored under "exv1001". The elvis repeats
     * it so the property is never null.
     */
    val appPrivateKey: String
        get() = KeyValueStore.getStringValue("exv1001",
            "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgPYElNTCBtE23oK/SQHZa79\nWRvDAVHuAD5CDlIDoW9bPA8EcaeTXGy1PrR+ty/Gq0CSCzI1nNSctwZm7V4c/HcP\n7qEmc93ASgx2wRJCVzS81StDyrqeUz/HJLLF7HNdv3LCQOdJeaUcJL2ij379/BAf\nZ5FC8kP5JMNsaL3dizdCMq/gyUs4PvLHCPJPyCHhh+C47nij65B92yErPXGSpRrZ\nU1X8RCdPz38S+DV7GdJV44yXvHrCIKNG0dsu2RldccvVoeale7T6H9MeugVv859+\n9JXev1B0E/epdp2nT8H5d17ItMnv70Y+kPHktIib+AxyRFzPqW8UgqkWbyvLPiGj\n4Zf9WjOOXxbjUrSqLMEURM7BDqCjw2MmcoHgiFvkiPcARRd1DpfyBTK/q/5ydTos\nNd1TpflfXtnCPu+8FYr/NfG33F/M1FhOIcPpDkjAnwXLZBCZTVXrLf8ujTjUExv+\nCFCKkEukB9ki3MQ/bMksGmnb/5KgYPZbzYVo12QXphw2C6fHdxkmkvh8ZhRfExak\nZlj6QpJqvjNcFOI1XlLVHS4FdGSJqzuelMsFop9SCa7JZ/MAGBQHMgBZ1Skc55no\nRw4K37qVVzr5cBE0PVJiPhB9fzJSCzMMup3K7bt13G903CArdRbb1zR04h77HHtA\nVRnadZ/9SOfvSbqAjJCiaq/7alnbirJQt65o/XE9r1owPK4CHzVHxAUVDLi6UrMK\nly0tZhVwcWfdUSVmT+NPO+x47QEJGeH2n8CnWhs47SBNZgSW0bQ5sm0PggstcRpk\ngdtoIv1MEmoDkSE=")
            ?: "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgPYElNTCBtE23oK/SQHZa79\nWRvDAVHuAD5CDlIDoW9bPA8EcaeTXGy1PrR+ty/Gq0CSCzI1nNSctwZm7V4c/HcP\n7qEmc93ASgx2wRJCVzS81StDyrqeUz/HJLLF7HNdv3LCQOdJeaUcJL2ij379/BAf\nZ5FC8kP5JMNsaL3dizdCMq/gyUs4PvLHCPJPyCHhh+C47nij65B92yErPXGSpRrZ\nU1X8RCdPz38S+DV7GdJV44yXvHrCIKNG0dsu2RldccvVoeale7T6H9MeugVv859+\n9JXev1B0E/epdp2nT8H5d17ItMnv70Y+kPHktIib+AxyRFzPqW8UgqkWbyvLPiGj\n4Zf9WjOOXxbjUrSqLMEURM7BDqCjw2MmcoHgiFvkiPcARRd1DpfyBTK/q/5ydTos\nNd1TpflfXtnCPu+8FYr/NfG33F/M1FhOIcPpDkjAnwXLZBCZTVXrLf8ujTjUExv+\nCFCKkEukB9ki3MQ/bMksGmnb/5KgYPZbzYVo12QXphw2C6fHdxkmkvh8ZhRfExak\nZlj6QpJqvjNcFOI1XlLVHS4FdGSJqzuelMsFop9SCa7JZ/MAGBQHMgBZ1Skc55no\nRw4K37qVVzr5cBE0PVJiPhB9fzJSCzMMup3K7bt13G903CArdRbb1zR04h77HHtA\nVRnadZ/9SOfvSbqAjJCiaq/7alnbirJQt65o/XE9r1owPK4CHzVHxAUVDLi6UrMK\nly0tZhVwcWfdUSVmT+NPO+x47QEJGeH2n8CnWhs47SBNZgSW0bQ5sm0PggstcRpk\ngdtoIv1MEmoDkSE="

    private val authCoin: Long
        get() = KeyValueStore.getLongValue(KEY_APP_AUTH_LANG_COIN, 0L)

    private val lastNoAdTime: Long
        get() = KeyValueStore.getLongValue(KEY_APP_NO_AD_TIME, 0L)

    private val lastNoDownloadVideoAdTime: Long
        get() = KeyValueStore.getLongValue(KEY_APP_DOWNLOAD_NO_AD_TIME, 0L)

    private fun setNewNoAdTime(time:Long) {
        KeyValueStore.setLongValue(KEY_APP_NO_AD_TIME, time)
    }

    fun setNoDownloadVideoAdTime() {
        try {
            // Remote value is given in minutes
            val value = KeyValueStore.getStringValue("download_no_add_min", "30")
            val now = System.currentTimeMillis()
            // Converts minutes to milliseconds. For example, the default "30" gives 30 * 60 * 1000
            // = 1,800,000 ms. A non-numeric value throws, which is logged, and nothing is stored.
            val newValue = now + value!!.toLong() * 60 * 1000
            // A new window starts only after the previous one has ended. A call during an active
            // window does not extend it.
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

    fun setPlaySpeed(speed:Float) {
        mPlaySpeed = speed
        // Kept in memory for quick reads and also persisted as a serialized string under
        // "PlaySpeed".
        KeyValueStore.setStringValue(PLAY_SPEED, kl1().i(speed))
    }

    fun setSearchEnable(reason:String) {
        // Always stores true under "search_act", whatever the reason. The reason is only forwarded
        // to listeners under the same key.
        KeyValueStore.setBooleanValue(APP_DISABLE_SEARCH,true)
        val map = HashMap<String, String>()
        map[APP_DISABLE_SEARCH] = reason
        val listeners = AnalyticsHub.listeners
        if (listeners != null) {
            // Each listener's exception is swallowed, so one failing listener does not stop the
            // rest from being notified.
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

    fun updateNextShowDjYsAd() {
        // Held only in memory, so the next show time resets when the process restarts.
        mNextShowDjYsAd = System.currentTimeMillis() + ysDuanJuIntervalTime
        Timber.i("服务器时间:${System.currentTimeMillis()}")
    }

    private fun setNextShowRMAdsTime(time:Long) {
        KeyValueStore.setLongValue(KEY_APP_NEXT_SHOW_RM_ADS, time)
    }

    fun setShowRemoveAdTime() {
        try {
            // Remote value is given in minutes
            val value = KeyValueStore.getStringValue("s_next_show_rm_ad", "10")
            val now = System.currentTimeMillis()
            // Unlike the download window, this always overwrites. For example, the default "10"
            // sets the next time to now + 600,000 ms.
            setNextShowRMAdsTime(now + value!!.toLong() * 60 * 1000)
            Timber.i("setShowRemoveAdTime")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun setThemeList(id: Long, themes: List<Category>) {
        // The in-memory entry is replaced even for an empty list, but an empty list is never
        // persisted, so the stored entry keeps its previous value. The key is "Theme" + id, so id
        // 5 gives "Theme5".
        themeAllMap[id] = themes
        if (themes.isNotEmpty())
            KeyValueStore.setStringValue(THEME_TYPE_SORT + id, kl1().i(themes))
    }

    fun setTopAndDoubanConfig(hasTopButtons:Boolean,hasDoubanSource:Boolean) {
        this.hasTopButtons = hasTopButtons
        this.hasDoubanSource = hasDoubanSource
    }

    fun setUserNameAndPwd(name:String,pwd:String?) {
        Timber.e("save to loclal")
        mUserName = name
        KeyValueStore.setStringValue(KEY_APP_SYS_USER_NAME, name)
        // For a null or blank password, only the name is saved and the stored password is left as
        // it was.
        if (!pwd.isNullOrBlank()) {
            try {
                // The password is stored AES-encrypted with a key derived from the user name
                val encrypted: String
                try {
                    // Must run after mUserName is assigned above, because the key is derived from
                    // it. Changing the user name means the stored password can no longer be
                    // decrypted with the new key.
                    val keySpec: SecretKeySpec = CryptoUtil.generateKey(mUserName)
                    val iv = CryptoUtil.ivBytes
                    val bytes = pwd.toByteArray(Charsets.UTF_8)
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
                    encrypted = Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP)
                } catch (e: UnsupportedEncodingException) {
                    // Rethrown so the outer catch handles it. Any failure is logged and leaves the
                    // previously stored password in place.
                    throw GeneralSecurityException(e)
                }
                KeyValueStore.setStringValue(KEY_APP_SYS_USER_PWD, encrypted)
                // After a successful save, no plain-text copy is kept in memory.
                mPwd = null
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
        }
    }

    fun setVipTime(vip:Int) {
        Timber.i("setVipTime")
        // Existing users take the given value as is, even if it is lower than the stored one.
        if (isNewUser) {
            Timber.i("new user")
            // A new user's stored VIP time is only ever raised
            if (vip > KeyValueStore.getIntValue("device_v", 0))
                KeyValueStore.setIntValue("device_v",vip)
        } else
            KeyValueStore.setIntValue("device_v",vip)
    }

    /**
     * Stores the user, updates the VIP time and posts a change event before reporting to
     * analytics. Nullable fields are left out of the map rather than sent as "null".
     */
    fun setVisitor(user: UserInfo2) {
        mVisitor = user
        setVipTime(user.expire)
        i11.b().f(UserChangedEvent())
        val data = HashMap<String, String>()
        user.id?.let { data["uid"] = it }
        this.userName?.let { data["Phone"] = it }
        this.appUser?.sysUser?.avatar?.let { data["userImg"] = it }
        data["openClient"] = user.openClient.toString()
        data["openNum"] = user.openNum.toString()
        this.firstLanguage?.let { data["firstLanguage"] = it }
        val helper = AppUtils.helper
        data["language"] = helper.language2
        data["coin"] = user.coin.toString()
        data["isFVIP"] = isForeverVip(false).toString()
        data["authLanguage"] = this.metaAuth.toString()
        data["deviceCountry"] = helper.country2
        val listeners = AnalyticsHub.listeners
        if (listeners != null) {
            // Each listener's exception is swallowed, so one failing listener does not stop the
            // rest from being notified.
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

    fun setYGCatalogList(themes: List<Catalog>) {
        ArrayList<Catalog>().apply {
            themes.forEachIndexed { _, catalog ->
                if (catalog.id != "-1")
                    add(catalog)
            }
            myCatalogList = this
            KeyValueStore.setStringValue(KEY_APP_SERVER_SYS_CATEGORY,kl1().i(this))
        }
    }

    private fun setAuthCoin(coin:Long) {
        KeyValueStore.setLongValue(KEY_APP_AUTH_LANG_COIN,coin)
    }

    fun transResolutionString(resolution: Resolution): String {
        val resolutionStrList = FrameworkData.context.resources.getStringArray(R.array.resolution)
        try {
            // Relies on R.array.resolution holding at least six entries in this order. Index 5 is
            // the fallback for any other value.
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

    fun transStringToResolution(resolution: String): Resolution {
        val resolutionStrList = FrameworkData.context.resources.getStringArray(R.array.resolution)
        try {
            // Matches exact strings only. Anything unmatched, including a different letter case,
            // gives UNKNOW.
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

    fun updateAppUserAvatar(avatar:String?){
        try {
            appUser?.run {
                // Builds a new session with only the avatar changed and persists the whole session
                // as JSON under "app_user". Nothing happens when appUser is null.
                loginedEntity = copy(sysUser = sysUser?.copy()?.copy(avatar = avatar))
                KeyValueStore.setStringValue("app_user",kl1().i(loginedEntity))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun updateAppUserNickName(nickName:String?){
        try {
            appUser?.run {
                // Same as the avatar update, with only the nickname replaced.
                loginedEntity = copy(sysUser = sysUser?.copy()?.copy(nickname = nickName))
                KeyValueStore.setStringValue("app_user",kl1().i(loginedEntity))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
