package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Date
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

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
//   val appUser: LoginSession?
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
object AppConfigHelper {
    private var mAdIsReady: Boolean = false
    private var mHasSmallVideo: Boolean = false
    private var mSmallVideoNum: Int = 0
    private var mShowVipAfterNewUserDay: Boolean = true
    private var mAppSourceConfig: MutableList<AppSourceConfig> = ArrayList()
    private var movieSearchList: LinkedList<String> = LinkedList()
    private var mLuckyNum: Int = -1
    private lateinit var mDownloadingTaskCache: ConcurrentHashMap<String, DownloadVideoTask>
    private lateinit var mDownloadingStatusCache: ConcurrentHashMap<String, String>
    private lateinit var mMetaRejectSourceList: List<Long>
    private lateinit var mMetaWatchSourceList: List<Long>

    fun isAuthLanguage(): Boolean {
        try {
            val fl = firstLanguage
            Timber.d("firstLanguage-> %s", authLhList)
            return if (fl == null || StringUtils.isBlankText(fl)) {
                false
            } else authLhList.contains(fl)
        } catch (ignored: Exception) {
            Timber.e(ignored)
        }

        return false
    }

    fun isDebugDevices(): Boolean {
        try {
            val debDc = KeyValueStore.getStringOriginalValue("deb_dc", null)
            if (debDc != null) {
                val list = StringSplitUtils.splitBy(debDc, "|")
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

    fun isForeverVip(needRefresh: Boolean?): Boolean {
        try {
            if (mIsForeverVip != null && (needRefresh == null || !needRefresh)) return mIsForeverVip!!
            if (KeyValueStore.getBooleanValue("is_forever_vip", false)) {
                mIsForeverVip = true
                return mIsForeverVip!!
            }
            // Forever VIP once the refer count reaches the required number (5 while the free VIP date is still ahead)
            val referCount = myReferCount
            val must = if (vipFreeDate > Date().time) {
                5
            } else {
                currentVipReferCount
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

    fun isNeedGetInviteCode(uid: String): Boolean {
        val codeValue = KeyValueStore.getStringValue(DeviceIds.uniqueDeviceId(), null)
        if (codeValue == null || StringUtils.isBlankText(codeValue)) {
            return true
        }
        return try {
            val codeUid = StringSplitUtils.splitBy(codeValue, "#")[0]
            codeUid != uid
        } catch (ex: Exception) {
            KeyValueStore.setStringValue(DeviceIds.uniqueDeviceId(), null)
            true
        }

    }

    fun isNeedGetWebNav(): Boolean {
        try {
            if (isMetaAuthReject) return false
            val onLineWebNavUrl = onLineWebNavUrl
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

    fun isNoDownloadVideoAdTime(): Boolean {
        return if (checkIsNoAdTime()) {
            false
        } else System.currentTimeMillis() > lastNoDownloadVideoAdTime
    }

    fun isOpenAuthAccess(): Boolean {
        try {
            return appOpenDayCount >= 3 && authCoin > 16
        } catch (ex: Exception) {

        }

        return false
    }

    fun isShowAdOnSmallVideo(): Boolean {
        try {
            val maxAdNum =
                getStringValueByVersion("sm_video_ad_max", "10")
            val maxNum = maxAdNum.toInt()
            return mSmallVideoNum >= maxNum
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    fun isShowDuanJuYsAd(): Boolean {
        Timber.d("播放幸运大转盘(时间):  %s  %s", System.currentTimeMillis(), mNextShowDjYsAd)
        return System.currentTimeMillis() > mNextShowDjYsAd
    }

    fun isSignToday(): Boolean {
        try {
            val signDayTime = KeyValueStore.getLongValue("sign_day_time", 0)
            return DateUtils.isToday(signDayTime)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    fun isTodayCheckUp(): Boolean {
        try {
            val ckDayTime = KeyValueStore.getLongValue("ck_day_time", 0)
            return DateUtils.isToday(ckDayTime)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        return false
    }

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

    fun openBackShowVip() {
        KeyValueStore.setStringValue("exv2002", "1")
        KeyValueStore.setStringValue("showSettingGreen", "1")
    }

    fun removeDownloadKey(key: String) {
        mDownloadingTaskCache.remove(key)
        mDownloadingStatusCache.remove(key)
    }

    fun removeSearchMovieKey(value: String) {
        movieSearchList.remove(value)
        val gson = Gson()
        KeyValueStore.setStringValue("movieSearchList", gson.toJson(movieSearchList))
    }

    fun resetNoAdTime() {
        KeyValueStore.setLongValue("app_no_ad_time", 0)
        KeyValueStore.setLongValue("app_next_show_rm_ad", 0)
    }

    fun resetSmallVideoNum() {
        mSmallVideoNum = 0
        Timber.d("重置 点击小视频次数")
    }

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

    fun setActionFirstDone(key: String) {
        try {
            val cacheKey = "action-d-$key"
            KeyValueStore.setStringValue(cacheKey, AppUtils.getCurrentDate())
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    fun setAdReady() {
        mAdIsReady = true
        if (mLuckyNum == -1) {
            mLuckyNum = Random().nextInt(5)
            Timber.i("设置幸运少年号: 幸运儿")
        }
    }

    fun setAppOpenDay() {
        val open_day = KeyValueStore.getStringValue("app_open_day", "1970-01-01")
        val day = AppUtils.getCurrentDate()
        var count = appOpenDayCount
        Timber.i("APP_OPEN_DAY: %s, ------ %s, %s", open_day, day, day == open_day)
        if (open_day != day) {
            val map = HashMap<String, String?>()
            try {
                if (deviceInfoMap != null && deviceInfoMap!!.isNotEmpty()) {
                    Timber.i("开启应用参数: %s", deviceInfoMap)
                    map.putAll(deviceInfoMap!!)
                } else {
                    map.putAll(DeviceIds.basicDeviceInfo())
                    map["language"] = AppUtils.language2
                    map["debug"] = "false"
                    map["country"] = AppUtils.country2

                    if (AppConfigHelper.firstLanguage != null) {
                        map["firstLanguage"] = AppConfigHelper.firstLanguage
                    }
                    map["wid"] = WV.wvDrmId()
                    val idProvider = AdManager2.adIdProvider.current()
                    var adId: String? = null
                    if (idProvider != null) {
                        adId = idProvider.getAdId(AppContextHolder.context)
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
                map["CURRENT_C"] = metaAuth.toString()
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

            KeyValueStore.setStringValue("app_open_day", day)
            count += 1
            appOpenDayCount = count
            appTodayOpenCount = 1
        } else {
            appTodayOpenCount += 1
        }
    }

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

    fun setAppUser(entity: LoginSession, passwd: String?) {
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

    fun setChannelName() {
        val channelName = KeyValueStore.getStringOriginalValue("c001_d", null)
        if (channelName == null || StringUtils.isBlankText(channelName)) {
            val name = ChannelUtils.channelName(AppContextHolder.context)
            val lastName = if (name == null || StringUtils.isBlankText(name)) {
                "f"
            } else {
                ChannelUtils.channelName(AppContextHolder.context)
            }
            KeyValueStore.setStringValue("c001_d", lastName)
        }
    }

    fun setDeviceInfoMap(mDeviceMap: HashMap<String, String>) {
        try {
            mDeviceInfo = mDeviceMap
        } catch (e: Exception) {
            Timber.e(e.toString())
        }

    }

    fun setDialogShowToday(key: String) {
        try {
            val cacheKey = "dialog-$key"
            KeyValueStore.setStringValue(cacheKey, AppUtils.getCurrentDate())
        } catch (e: Exception) {
            Timber.e(e.toString())
        }

    }

    fun setFirstLanguage(l: String) {
        try {
            val fl = firstLanguage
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

    fun setInviteCode(uid: String, code: String) {
        KeyValueStore.setStringValue(DeviceIds.uniqueDeviceId(), "$uid#$code")
    }

    fun setMetaAuthAccess(accessType: Int, languageCode: Int) {
        if (!isAuthLanguage()) return
        if (languageCode >= 2) {
            val authStatus = metaAuth
            Timber.d("META设置开启访问权限: %d, %d", languageCode, authStatus)
            KeyValueStore.setIntValue("meta_language_code", languageCode)
            MetaAccessHelper.recordAccess(AppContextHolder.context, languageCode, authStatus, accessType)
        }
    }

    fun setMetaAuthReject() {
        Timber.d("META设置禁止访问权限")
        KeyValueStore.setIntValue("meta_language_code", 0)
    }

    fun setMetaRejectSourceList(list: List<Long>) {
        try {
            mMetaRejectSourceList = list
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    fun setMetaWatchSourceList(list: List<Long>) {
        try {
            mMetaWatchSourceList = list
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    fun setMyReferCount(count: Int) {
        Timber.d("我的Refer计数设置")
        KeyValueStore.setIntValue("my_refer_count", count)
    }

    fun setNewUserConfig(mNewUserDay: Int, mShowVipAfterNewUserDay: Boolean) {
        AppConfigHelper.mNewUserDay = mNewUserDay
        AppConfigHelper.mShowVipAfterNewUserDay = mShowVipAfterNewUserDay
    }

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
                newNoAdTime = noAddTime
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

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
                newNoAdTime = noAddTime
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    private var loginedEntity: LoginSession? = null

    private var mNextShowDjYsAd: Long = 0

    private var mNewUserDay = 7

    private var mCurrentResolution: String? = null

    private var mDeviceInfo: HashMap<String, String>? = null

    private var mIsForeverVip: Boolean? = null

}
