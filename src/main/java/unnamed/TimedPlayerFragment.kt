/*
 * Base fragment for player screens that tracks a viewing session and gates playback on VIP or
 * coins. startTime, playSuccess and ductCoin are written to the saved-state bundle and restored in
 * onCreate, and onDestroyView reads them to choose one end-of-session dialog. onCreate also reads
 * the stored remote config to decide whether to ask for a login, and queues a config worker once
 * per day. While the fragment is resumed it binds the cast service, unbinding it on pause. Helpers
 * cover a cancellable delayed callback, a repeating timer, the notification permission and an ad
 * step that simply runs the next action.
 */
package unnamed

import androidx.core.content.ContextCompat as PermissionHelper
import androidx.core.view.ViewCompat as ViewHelper
import androidx.core.app.NotificationManagerCompat
import com.android.cast.dlna.dmc.DLNACastManager
import timber.log.Timber as CastLog
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.core.PopupInfo
import af.worker.VideoConfigWork

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.widget.CompoundButton

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import anime.free.hd.R

import com.android.cast.dlna.dmc.DLNACastService
import com.lxj.xpopup.core.BasePopupView

import app.popup.CK
import app.popup.DoubleClickListener

import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import timber.log.Timber

/**
 * playSuccess 注意需要在onSaveInstanceState里面保存
 */
abstract class TimedPlayerFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * Must be set true by the subclass once playback really starts. Otherwise the session counts
     * as zero length when the view is destroyed.
     */
    protected var playSuccess = false
    /**
     * Set once coins are spent on an episode. It makes the coin-low dialog eligible at the end of
     * the session.
     */
    protected var ductCoin = false

    /**
     * Created lazily by scheduleTimer and cancelled and cleared in onDestroyView, so each view
     * lifetime gets a fresh one.
     */
    protected var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Defaults to fragment creation time, but a saved value replaces it after recreation, so the
     * session keeps its real start.
     */
    protected var startTime = TimeUtils.now()
    protected var endTime = TimeUtils.now()
    /**
     * Holds the delayThen subscription. It is cleared both on each new delay and when the view is
     * destroyed.
     */
    protected var compositeDisposable = CompositeDisposable()
    private var elapsedStart: Long = 0
    private var watchedMinutes = 0

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each key is restored only if present, so a bundle from another source leaves the
        // defaults in place. Any failure is only logged.
        try {
            savedInstanceState?.let {
                if (it.containsKey("f_start_time")) {
                    startTime = it.getLong("f_start_time")
                }
                if (it.containsKey("f_play_success")) {
                    playSuccess = it.getBoolean("f_play_success")
                }
                if (it.containsKey("f_duct_coin")) {
                    ductCoin = it.getBoolean("f_duct_coin")
                }
            }


        } catch (e: Exception) {
            Timber.d("restore state failed")
        }

        var needLogin = 0
        try {
            // The stored config is Base64, further passed through decodeText, and then parsed as
            // JSON whose key names are themselves encoded. A login check is requested only when
            // the boolean flag is true and the channel is null or blank.
            val config = VideoDataRepository.getUpdateConfig()
            config?.let {
                if (it.config.isNotEmpty()) {
                    val aesData = String(Base64Utils.decode(it.config)).decodeText()
                    val json = JSONObject(aesData)
                    val item1 = json.get(String(Base64Utils.decode(FrameworkData.m[4])).decodeText()) as Int
                    val curActivity = AppConfigHelper.getLastActivity()
                    val item2 = json.get(String(Base64.decode("NjEgNkMgNkMgNTUgNzAgNjQgNjEgNzQgNjUg".toByteArray(), Base64.DEFAULT)).decodeText()) as Boolean
                    if (item2 && ChannelUtils.getChannel(FrameworkData.context).isNullOrBlank()) {
                        needLogin = 1
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d("config failed")
        }

        if (needLogin == 1) {
            FrameworkData.sIRequestHandler.checkLogin()
        }

        val context = requireContext()
        // Queues the config worker only until the day is marked as checked, so repeated fragment
        // creations on one day add no further work.
        if (!AppConfigHelper.isTodayCheckUp()) {
            val config = OneTimeWorkRequest.Builder(VideoConfigWork::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 0, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context).enqueue(config)
        }
    }

    /**
     * Makes the status bar transparent and routes window insets through the shared listener. It
     * does nothing if the fragment is not attached to an activity.
     */
    protected fun setupStatusBar() {
        activity?.let {
            val decorView = it.window.decorView
            decorView.setOnApplyWindowInsetsListener(WindowInsetsHelper.listener)
            ViewHelper.requestApplyInsets(decorView)
            it.window.statusBarColor = PermissionHelper.getColor(it, android.R.color.transparent)
        }
    }

    /**
     * Runs the callback once the stream ends, whether it completes or fails. The emitted value is
     * only logged, so the callback never runs from onNext.
     */
    protected class TipsObserver(private val callback: Function0<Unit>) : DisposableObserver<String>() {
        override fun onNext(t: String) {
            Timber.d("tips $t")
        }

        override fun onComplete() {
            Timber.d("complete")
            callback.invoke()
        }

        override fun onError(e: Throwable) {
            Timber.d("error $e")
            callback.invoke()
        }
    }

    @SuppressLint("AutoDispose")
    protected fun delayThen(callback: () -> Unit, secs: Long?) {
        Timber.d("delayThen")
        // Clearing disposes any earlier pending delay. For example, delayThen(a, 3) followed by
        // delayThen(b, 5) runs only b, 5 seconds after the second call. A null delay means 0
        // seconds, so the callback still arrives asynchronously on the main thread.
        compositeDisposable.clear()
        compositeDisposable.add(
            Observable.timer(
                secs ?: 0, TimeUnit.SECONDS
            )
                .map { it.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TipsObserver(callback))
        )
    }


    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the fragment is created. The answer is only logged.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { result ->
            Timber.d("request notification permission $result")
        }

    /** The same, with nothing to run afterwards (DuanjuListFragment's first resume). */
    protected fun requestNotificationPermission() = requestNotificationPermission {}

    /**
     * The callback runs right away on every path. It never waits for the user's answer to the
     * permission dialog or for the settings screen.
     */
    protected fun requestNotificationPermission(callback: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Timber.d(
                "notification permission ${
                    PermissionHelper.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }"
            )
            val granted = PermissionHelper.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                callback.invoke()
                return
            }
            // When a rationale would be shown, no request is made at all; the callback just runs.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                callback.invoke()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                callback.invoke()
            }
        } else {
            // Below Android 13 no runtime permission exists, so if notifications are off the user
            // is sent to the system settings instead.
            if (!NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()) {
                // Open the notification settings, falling back to the app details page
                val context: Context = requireActivity()
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }
            }
            callback.invoke()
        }
    }

    override fun onDestroyView() {


        // A cancelled java.util.Timer cannot be reused. Nulling both fields lets scheduleTimer
        // build a new pair for the next view.
        timer?.cancel()
        timer = null
        timerTask = null
        Timber.d("onDestroyView")
        compositeDisposable.clear()
        // Without a successful play, endTime equals startTime, so the session length is 0 and no
        // dialog is queued.
        endTime =
            if (playSuccess) TimeUtils.now() else startTime
        // The threshold is 1000 * 60 * 10 = 600,000 in TimeUtils.now() units. At most one dialog
        // is queued, in priority order: app review, then love-us, then coin-low. Only the review
        // dialog is marked as shown today at this point.
        if (endTime - startTime > 1000 * 60 * 10) {
            Timber.d("dialog check")
            if (AppConfigHelper.isNeedShowDialog(DialogType.APP_REVIEW)) {
                AppConfigHelper.addMetaDialogEntity(AppReviewDialog())
                AppConfigHelper.setDialogShowToday("app_review_dialog")
            } else if (AppConfigHelper.isForeverVip(true) && AppConfigHelper.appNeedLoadAd &&
                AppConfigHelper.isNeedShowDialog(DialogType.LOVE_US)
            ) {
                AppConfigHelper.addMetaDialogEntity(LoveUsDialog())
            } else if (AppConfigHelper.appNeedLoadAd && !AppConfigHelper.getDialogShowToday("app_coin_low") &&
                (ductCoin || AppConfigHelper.coin <= 250000 || AppConfigHelper.getIsLuckyShow())
            ) {
                AppConfigHelper.addMetaDialogEntity(CoinLowDialog())
            }
        }

        super.onDestroyView()
    }

    /**
     * Call once per view lifetime. The TimerTask is created once and reused, and java.util.Timer
     * throws IllegalStateException if an already scheduled task is scheduled again. The callback
     * runs on the timer's own background thread, not the main thread.
     */
    protected fun scheduleTimer(
        callback: Function0<Unit>,
        //默认是1分钟
        period: Long = 1000 * 60L,
        delay: Long? = 0L,
    ) {
        val delayVal = delay ?: 0
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    callback()
                }
            }
        }
        timer?.schedule(timerTask!!, delayVal, period)
    }


    /**
     * Unbinding a service that is not bound throws. That exception is caught and only logged.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        try {
            val castManager = DLNACastManager.getInstance()
            val context = FrameworkData.context
            if (context !is Application && context !is Activity) {
                CastLog.e("bindCastService only support Application or Activity implementation.")
            } else {
                context.unbindService(castManager.serviceConnection)
            }
        } catch (e: Exception) {
            Timber.d("unbind failed")
        }
    }

    /**
     * Binds again on every resume with auto-create. This pairs with the unbind in onPause, so the
     * cast service is bound only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        try {
            val castManager = DLNACastManager.getInstance()
            val context = FrameworkData.context
            if (context !is Application && context !is Activity) {
                CastLog.e("bindCastService only support Application or Activity implementation.")
            } else {
                context.bindService(
                    Intent(context, DLNACastService::class.java),
                    castManager.serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        } catch (e: Exception) {
            Timber.d("bind failed")
        }
    }

    /**
     * The keys must match those read in onCreate, or the restored session loses its start time and
     * flags.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("f_start_time", startTime)
        outState.putBoolean("f_play_success", playSuccess)
        outState.putBoolean("f_duct_coin", ductCoin)
    }


    protected fun reportWatchTime(videoId: Long, duration: Long) {
        Timber.d("reportWatchTime")
        // Durations of 0 or 1 are dropped, as is video id 9000. The TimeTick event is posted only
        // after the time has been recorded.
        if (videoId != 9000L && duration > 1) {
            VideoDataRepository.addVideoStaticsAndTime(
                videoId,
                duration
            )
            EventBus.getDefault()
                .post(TimeTick())
        }
    }

    fun checkVipAndPlay(needLogin: Int, callback: SpeedCallback) {
        // getVipTime() is multiplied by 1000 to compare with the clock in milliseconds. For
        // example, a value of 1,700,000,000 means VIP lasts until 1,700,000,000,000 ms. Forever
        // VIP uses a fixed constant instead.
        if (!AppConfigHelper.getIsNeedVip(needLogin) || (System.currentTimeMillis() <= 1000 * if (AppConfigHelper.isForeverVip()) 7258089599 else AppConfigHelper.getVipTime())) {
            callback.proceed()
        } else {
            // On this path the callback is never run, so playback does not start from here.
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.buy_vip)
            builder.setMessage(R.string.vip_info)
            builder.setCancelable(true)
            builder.setPositiveButton(R.string.confirm
            ) { dialog, which ->
            }
            builder.setNegativeButton(R.string.cancel) { _, _ -> }
            builder.show()
        }
    }

    /**
     * The end of an unpaid user's free watch on the detail page (LogStartPlayingTask, 30 s after a
     * play starts). With VIP now active nothing happens. Otherwise the episode goes on for 10 coins
     * (the price playSeriesIndex asks for), stored as unlocked with coins so that it keeps playing;
     * without enough coins the player pauses and the buy-VIP dialog opens.
     */
    fun vipCheckPlay(request: VipRequest) {
        if (System.currentTimeMillis() <= 1000 * if (AppConfigHelper.isForeverVip()) 7258089599 else AppConfigHelper.getVipTime()) return
        val fragment = request.fragment
        // The coins are taken on the calling thread before the save starts. The player position is
        // read first, so the IO coroutine saves the position at the moment the coins were spent.
        if (AppConfigHelper.coin >= 10) {
            AppConfigHelper.coin = AppConfigHelper.coin - 10
            // Also makes the coin-low dialog eligible in onDestroyView.
            ductCoin = true
            val position = fragment.binding.detailPlayer.currentPosition
            lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                VideoDataRepository.saveOrUpdateVideo(request.video, request.index, position, true, request.nodeIndex)
            }
            fragment.refreshPlayInfo()
        } else {
            fragment.binding.detailPlayer.pause()
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.buy_vip)
            builder.setMessage(R.string.vip_info)
            builder.setCancelable(true)
            builder.setPositiveButton(R.string.confirm, BuyVipClickListener(this, 1))
            builder.setNegativeButton(R.string.cancel) { _, _ -> }
            builder.show()
        }
    }

    /** checkVipAndPlay under the name the TV catalog page calls it by. */
    protected fun selectSpeed(needLogin: Int, callback: SpeedCallback) = checkVipAndPlay(needLogin, callback)

    /**
     * The string array must not be empty, because Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    fun randomPlayTip(): String {
        val arrays = FrameworkData.context.resources.getStringArray(R.array.m)

        val random = Random()
        // nextInt(size) picks an index from 0 to size - 1, each equally likely.
        var index = random.nextInt(arrays.size)

        if (index >= arrays.size) {
            index = 0
        }
        return FrameworkData.context.getString(R.string.tips_header) + arrays[index]
    }


    /**
     * Shows the ad of [type] (1 between episodes, 2 before a download) and then runs [listener]. The
     * ad networks are stand-ins that fill nothing, so the listener runs at once.
     */
    fun runWithAd(type: Int, listener: AdFinishListener) {
        listener.onFinish()
    }

    /** runWithAd for callers that hand a SpeedCallback. */
    fun runAfterUnlock(type: Int, callback: SpeedCallback) = runWithAd(type, object : AdFinishListener {
        override fun onFinish() = callback.proceed()
    })

    fun loadMedias(media: Video?, medias: List<Video>) {
        // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            LoadMediasAction(medias, this@TimedPlayerFragment, media).execute()
        }

    }

    protected fun showPlaySetting(
        scaleChange: (ScreenScale) -> Unit,
        autoplay: CompoundButton.OnCheckedChangeListener,
        localCaptions: DoubleClickListener,
    ) {
        // The popup slides in from the right and is destroyed when dismissed, so each call builds
        // a new CK. requireContext() throws if the fragment is no longer attached, which stops the
        // coroutine before anything is shown.
        lifecycleScope.launch {
            requireContext()
            val popupConfig = PopupInfo()
            popupConfig.popupPosition = PopupPosition.Right
            popupConfig.isDestroyOnDismiss = true
            popupConfig.hasStatusBarShadow = true
            val popupView: BasePopupView = CK(requireActivity(), scaleChange, autoplay, localCaptions)
            popupView.popupInfo = popupConfig
            popupView.show()
        }
    }


}
