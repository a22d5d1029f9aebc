/*
 * Runs the main screen. When AppConfigHelper.isMetaAuthNoAccesss() holds, onCreate builds a
 * three-tab pager with custom tab views in place; otherwise it builds the adapter off the main
 * thread through setupFragmentAdapter. onCreate then starts the timers, coroutines, the consent
 * request and a statistics work request. EventBus subscriptions, registered in onCreate and
 * removed in onDestroy, drive the tab badges, the meta dialog, the shared-link dialogs and the
 * restart. onStart and onStop pause and resume the marquee through the flipping flag.
 */
package app.search

import androidx.core.content.ContextCompat

import af.worker.StatisticsWorker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.bingoogolapple.badgeview.BGABadgeLinearLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.sunfusheng.marqueeview.MarqueeView
import ggg.dd.databinding.ActivityMainBinding
import java.net.URL
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import anime.free.hd.R
import app.popup.DoubleClickListener
import unnamed.AnalyticsHub
import unnamed.AppConfigHelper
import unnamed.BaseFragmentActivity
import unnamed.Listeners as CancelListeners
import unnamed.CheckDialogTask
import unnamed.CheckMarqueeCoroutine
import unnamed.ClickListener2
import unnamed.ConsentInfoImpl
import unnamed.ConsentInfoProvider
import unnamed.ConsentListener
import unnamed.ConsentRequestParams
import unnamed.DefaultTabsAdapter
import unnamed.DeviceIds
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import org.greenrobot.eventbus.EventBus
import unnamed.FirstRunCoroutine
import unnamed.setupFragmentAdapter
import unnamed.MainRefreshEvent
import unnamed.MessageCountEvent
import unnamed.VideoDataRepository as MessageManager
import unnamed.MetaDialogCoroutine
import unnamed.MetaDialogShowEvent
import unnamed.MetaRejectTabsAdapter
import unnamed.NotificationHelper
import unnamed.RebootEvent
import unnamed.SettingUpTask
import unnamed.ShareConfirmListener
import unnamed.ShareSetupCoroutine
import unnamed.StartupCoroutine
import unnamed.StringCipher
import unnamed.TabConfigStrategy
import unnamed.TabPageChangeCallback
import unnamed.WebNavUpdatedEvent as WebNavEvent
import unnamed.WindowStyler
import unnamed.FrameworkData.appBaseConfig
import unnamed.FrameworkData.context

@SuppressLint("RestrictedApi", "SetTextI18n")
class MainActivity : BaseFragmentActivity(), DoubleClickListener {
    /**
     * Read once from appBaseConfig.hasYouguo when the activity is constructed, so a later config
     * change only shows here if something reassigns it.
     */
    internal var youguoEnabled = appBaseConfig.hasYouguo

    @JvmField
    var menuReady: Boolean = false

    internal var hasLoaded = false
    internal var pagerAdapter : FragmentStateAdapter? = null
    /**
     * onStart and onStop start or stop the marquee only while this is true.
     */
    var flipping: Boolean = false
    private var started = false
    /**
     * onCreate assigns it only in the meta-auth branch, so every use goes through a safe call.
     */
    internal var marqueeView : MarqueeView<String>? = null
    /**
     * The null check in onCreate keeps an existing mediator instead of creating a second one for
     * the same tab and pager.
     */
    internal var tabMediator: TabLayoutMediator? = null
    private lateinit var consentInformation: ConsentInfoImpl

    lateinit var binding: ActivityMainBinding

    /**
     * Does nothing when the shared text is null or has no web URLs. The first URL whose host
     * contains the decoded marker and whose query contains "ref" supplies refId, which is the
     * query with "ref=" removed: "ref=abc123" gives "abc123", and "x=1&ref=abc" gives "x=1&abc". A
     * blank refId leads to a chooser of every URL, a refId equal to this device's id to a
     * same-device notice, and any other value to a sync confirmation.
     */
    internal fun handlerSendText() {
        AppConfigHelper.mShareUrlText?.let {
            Timber.d("shareUrl= %s", it)
            val urls = mutableListOf<String>()
            val regex = Patterns.WEB_URL
            val matcher = regex.matcher(it)
            while (matcher.find()) urls.add(matcher.group())
            if (urls.isNotEmpty()) {
                var refId: String? = null
                // Any exception, such as a malformed URL passed to URL(i), ends the scan. It can
                // only happen before a match sets refId, so refId stays null and the chooser is
                // shown.
                try {
                    for (i in urls) {
                        val urlObj = URL(i)
                        // The host fragment is a Base64 constant run through StringCipher.decode;
                        // its plain value does not appear in this code.
                        val decode = String(Base64.decode("NzQgNzYgNzQgNzYgNjQgMkUgNjMgNkYgNkQg".toByteArray(), Base64.DEFAULT))
                        if (urlObj.host.contains(StringCipher.decode(decode))) {
                            val q = urlObj.query
                            if (q != null && q.contains("ref")) {
                                Timber.d("query=%s", urlObj.query)
                                refId = urlObj.query.replace("ref=", "")
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                Timber.d("body=%s", DeviceIds.getUniqueDeviceId())
                when {
                    refId.isNullOrBlank() -> {  // 无token的分享, 分享的链接提供选择
                        XPopup.Builder(this)
                            .asCenterList(
                                context.getString(R.string.choose_share_site),
                                urls.toTypedArray(),
                                ClickListener2(this, 8)
                            )
                            .show()
                    }
                    // The ref belongs to this same device, so only an informational dialog is
                    // shown and no sync is offered.
                    DeviceIds.getUniqueDeviceId() == refId -> {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.sync_coin)
                            .setMessage(R.string.same_device)
                            .setCancelable(true)
                            .setPositiveButton(R.string.confirm) { _, _ -> }
                            .show()
                    }
                    else -> { // 正常的同步提醒
                        AlertDialog.Builder(this)
                            .setTitle(R.string.sync_coin)
                            .setCancelable(true)
                            .setPositiveButton(R.string.confirm, ShareConfirmListener(this, refId, 1))
                            .setNegativeButton(R.string.cancel, CancelListeners.NO_OP)
                            .show()
                    }
                }
            }
        }
    }

    fun setSearchVisible(visible: Boolean) {
        if (visible) {
            binding.searchLy.visibility = View.VISIBLE
        } else {
            binding.searchLy.visibility = View.GONE
        }
    }

    private var lastBackPressTime: Long = 0
    /**
     * Two presses within 2000 ms exit the app. Presses at t=0 and t=1500 exit; presses at t=0 and
     * t=2500 only show the toast again. Because lastBackPressTime starts at 0, the first press
     * always shows the toast.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            AnalyticsHub.showToastShort(R.string.click_again_exit)
            lastBackPressTime = currentTime
        } else {
            try {
                for(activity in AppConfigHelper.allActivity) {
                    activity.finish()
                }
                // System.exit(0) runs on both paths, so the process still ends if finishing one of
                // the activities throws.
                System.exit(0)
            } catch(e: Exception) {
                System.exit(0)
            }
        }
    }

    /**
     * binding is assigned only here, so anything that reads binding has to run after this call.
     */
    override fun createContentView(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.applyStyle(this)
        // Paired with unregister in onDestroy; without that pair EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this)
        if (AppConfigHelper.isMetaAuthNoAccesss()) {
            val isClose = AppConfigHelper.isMetaAuthReject()
            val drawables = if (isClose) {
                arrayOf(R.drawable.k3, R.drawable.k2, R.drawable.k5)
            } else {
                arrayOf(R.drawable.k3, R.drawable.k2, R.drawable.k5)
            }
            //tab文字
            val titles = mutableListOf<String>()
            // Titles come from R.array.a0. The reject case gives [a0[0], a0[2], last] and the
            // other case gives [a0[2], a0[0], last]. The array needs at least three entries, and
            // with exactly three the last title repeats a0[2].
            val origins = resources.getStringArray(R.array.a0).toList()
            if (AppConfigHelper.isMetaAuthReject()) {
                titles.add(origins[0])
                titles.add(origins[2])
            } else {
                titles.add(origins[2])
                titles.add(origins[0])
            }
            titles.add(origins[origins.size -1 ])


            pagerAdapter = if (AppConfigHelper.isMetaAuthReject()) {
                MetaRejectTabsAdapter(this)
            } else {
                DefaultTabsAdapter(this)
            }
            // The adapter has to be set before tabMediator.attach(), because
            // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
            binding.viewpager.adapter = pagerAdapter
            binding.viewpager.isUserInputEnabled = false
            if (AppConfigHelper.isMetaAuthReject()) {
                binding.viewpager.offscreenPageLimit = 3
            } else {
                binding.viewpager.offscreenPageLimit = 3
            }
            if (tabMediator == null) {
                tabMediator = TabLayoutMediator(
                    binding.tab,
                    binding.viewpager,
                    TabConfigStrategy.DEFAULT
                )
            }
            tabMediator?.attach()
            binding.viewpager.registerOnPageChangeCallback(TabPageChangeCallback(this, titles))
            // The custom view has to be set before m9 and m2 are looked up. titles and drawables
            // each hold three entries, so more than three tabs would index past their end.
            for (i in 0 until binding.tab.tabCount) {
                binding.tab.getTabAt(i)?.setCustomView(R.layout.e7)
                val textView =
                    binding.tab.getTabAt(i)?.customView?.findViewById<TextView>(R.id.m9)
                val imageView =
                    binding.tab.getTabAt(i)?.customView?.findViewById<ImageView>(R.id.m2)
                textView?.setText(titles[i])
                imageView?.setImageResource(drawables[i])
            }
            binding.titleTv.text = titles[0]
            setSearchVisible(true)
            marqueeView = findViewById(R.id.pe)
            binding.searchBtn.setOnClickListener(this)
        } else {
            // This branch builds no tabs here; setupFragmentAdapter runs on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                setupFragmentAdapter()
            }
        }
        Timber.d("onCreate")
        // Runs SettingUpTask on a non-daemon timer thread 1.5 s later, not on the main thread.
        Timer("SettingUp", false).schedule(SettingUpTask(), 1500L)
        // Consent info is requested only when the stored open count is above 6, for example on a
        // count of 7 but not 6. Any exception, including a failed cast to ConsentInfoImpl, is only
        // logged.
        val localOpenCount = AppConfigHelper.remoteAppOpenCount
        if (localOpenCount > 6) {
            try {
                //创建ConsentRequestParameters 对象
                val params = ConsentRequestParams.Builder().setTagForUnderAgeOfConsent(false).build()
                consentInformation = ConsentInfoProvider.getConsentInformation(this) as ConsentInfoImpl
                if (consentInformation.isConsentAvailable) consentInformation.getStatus()

                //请求更新同意信息
                consentInformation.requestConsentInfoUpdate(this, params,
                    ConsentListener(this, 7), {
                    }
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // StartupCoroutine runs on the main dispatcher, while CheckMarqueeCoroutine below runs on
        // IO.
        lifecycleScope.launch {
            StartupCoroutine(this@MainActivity)(this)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            CheckMarqueeCoroutine(this@MainActivity)(this)
        }


        // The positional arguments give no network requirement, two false and two true flags, -1
        // for both trailing millisecond values, and an empty content-URI trigger set; both sides
        // of the SDK check give an empty set.
        val requests = Constraints(
            NetworkType.NOT_REQUIRED,
            false,
            false,
            true,
            true,
            -1L,
            -1L,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) LinkedHashSet<Constraints.ContentUriTrigger>().toSet() else emptySet(),
        )
        // The StatisticsWorker request runs once after a one-minute delay and uses linear backoff
        // with the default delay. enqueue is not unique, so each onCreate adds another request.
        val update = OneTimeWorkRequest.Builder(StatisticsWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .addTag("addUploadUserActionWork")
            .setConstraints(requests)
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(context).enqueue(update)
        lifecycleScope.launch(Dispatchers.IO) {
            ShareSetupCoroutine(this@MainActivity)(this)
        }
        // Handles any shared text that is already pending when the activity is created; later
        // shares come through shareUrlEvent.
        handlerSendText()
        lifecycleScope.launch {
            FirstRunCoroutine(this@MainActivity)(this)
        }
    }

    /**
     * Each MetaDialogShowEvent starts a new MetaDialogCoroutine in the activity's lifecycle scope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun metaDialogShowEvent(event: MetaDialogShowEvent) {
        lifecycleScope.launch {
            MetaDialogCoroutine(this@MainActivity)(this)
        }
    }

    /**
     * Each listener's flush is wrapped on its own, so one failure does not stop the remaining
     * listeners from flushing.
     */
    override fun onDestroy() {
        Timber.d("activity onDestroy")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        NotificationHelper.cancelNotification()
        val flushable = AnalyticsHub.listeners
        flushable?.forEach { f ->
            try {
                f.flush()
            } catch (_: Exception) {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Calls the badge handler directly so the unread count is refreshed every time the screen
        // resumes, not only when an event arrives.
        onMessageCountEvent(MessageCountEvent())
        // CheckDialogTask runs on a timer thread one second after each resume.
        Timer("checkDialog", false).schedule(CheckDialogTask(this), 1000L)
    }


    override fun onStart() {
        super.onStart()
        started = true
        if (flipping) {
            marqueeView?.startFlipping()
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
        if (flipping) {
            marqueeView?.stopFlipping()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWebNavEvent(event: WebNavEvent) {
        try {
            // With two tabs the badge goes on tab 0; otherwise it goes on the last tab, so with
            // three tabs index 2 is used.
            val index = if(binding.tab.tabCount == 2) 0 else binding.tab.tabCount-1
            val badgeView = binding.tab.getTabAt(index)
                ?.customView?.findViewById<BGABadgeLinearLayout>(R.id.m5)
            badgeView?.run {
                showTextBadge("*")
            }
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: MessageCountEvent) { // 消息更新事件
        try {
            // The unread count is read on IO and the badge is changed on Main. A count of 0 or
            // less hides the badge. The surrounding try covers only the launch call, not code
            // inside the coroutine.
            lifecycleScope.launch(Dispatchers.IO) {
                val unReadMessageCount = MessageManager.getAllUnReadCount()
                withContext(Dispatchers.Main) {
                    val badgeView = binding.tab.getTabAt(binding.tab.tabCount - 1)
                            ?.customView?.findViewById<BGABadgeLinearLayout>(R.id.m5)
                    if (unReadMessageCount > 0) {
                        badgeView?.run {
                            showTextBadge(unReadMessageCount.toString())
                        }
                    } else {
                        badgeView?.run {
                            hiddenBadge()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }

    /**
     * Events arrive on a background thread. After 1200 ms the handler switches to Main, because
     * handlerSendText builds dialogs.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun shareUrlEvent(event: MainRefreshEvent) {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1200)
            withContext(Dispatchers.Main) {
                handlerSendText()
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            R.id.w5 -> {
                Timber.d("click search")
                val intent = Intent(this, SearchSuggestActivity::class.java)
                startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reboot(event: RebootEvent) {
        lifecycleScope.launch {
            if (AppConfigHelper.isAuthLanguage()) {
                AnalyticsHub.showToastLong(R.string.init_setting_rebot)
                Timer().schedule(RebootTimerTask(this@MainActivity), 1200)
            }
        }
    }

    companion object {
        private const val initialCode = 0

        @JvmStatic
        fun MainActivity.applyTopStyle() {
            binding.top.setBackgroundResource(R.color.bx)
            binding.searchLy.visibility = View.VISIBLE
            binding.tab.background = ContextCompat.getDrawable(this, R.drawable.kb)
        }
    }
}
