/*
 * Builds the account screen: a user header with avatar, name, coin counter and VIP expiry, a
 * horizontal strip of recently watched videos, optional tab icons, and a settings list.
 * onViewCreated registers with EventBus and fills settingItems, topItems and greenItems into one
 * ListTypeAdapter. It then either sends a device registration request or, if the stored
 * registration day is today, loads the referral count. onResume refreshes coins, user info and the
 * sign-in badge, enqueues a background history update, and hands settings and video reloads to
 * helper tasks on the IO dispatcher. EventBus events re-run parts of this until onDestroyView
 * unregisters; settings rows reach clickItem by a numeric position code, and view clicks reach
 * onNoDoubleClick.
 */
package unnamed

import android.text.format.DateUtils

import af.widget.gift.AppReviewPopup
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import af.worker.VideoInfoUpdateWorker
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import anime.free.hd.R
import app.popup.DoubleClickListener
import app.popup.SharePopupView
import app.search.FragmentHostActivity2
import app.search.ItemListActivity
import app.search.WebViewActivity
import cn.bingoogolapple.badgeview.BGABadgeImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import ggg.dd.databinding.FragmentMineBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import af.db.tables.HistoryVideoDb as VideoHistory
import unnamed.AnalyticsHub as AppUtils
import unnamed.AppUtils.helper as DateHelper
import unnamed.ConsentInfoProvider as ConsentHelper
import unnamed.ApiRepository.INSTANCE as ApiRepository

/**
 * Implements DoubleClickListener so clicks on the help, clear-all and VIP-plan views arrive in
 * onNoDoubleClick; many helper handlers receive this fragment and call back into its public
 * methods such as clickItem, loadReferCount and showIdCardDialog.
 */
class MineFragment : LazyLoadFragment<FragmentMineBinding>(), DoubleClickListener {
    /**
     * Holds the single switch row, added only when settingShowGreen is on and the feature and
     * catalog list is empty; it is cleared in onViewCreated so a recreated view does not add it
     * twice.
     */
    private var greenItems = ArrayList<SettingItemEntity>()
    /**
     * Grid entries of the settings list, rebuilt from scratch in each onViewCreated call; their
     * count is logged again in onResume.
     */
    private var settingItems = ArrayList<SettingItemEntity>()
    /**
     * Section rows in insertion order: version name, update, privacy. onNewVersionEvent reads
     * index 1 as the update row, so this order must stay as it is.
     */
    private var topItems = ArrayList<SettingItemEntity>()
    /**
     * The same list object is passed to VideoListAdapter and LastVideoDecoration, so clearing or
     * filling it changes what both see; refreshLastVideos only appends, so callers clear it first.
     */
    private var lastVideos: MutableList<VideoHistory> = ArrayList()


    /**
     * Assigned in onViewCreated; reading these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSettingLayoutManager: LinearLayoutManagerWrapper
    private lateinit var mSettingAdapter: ListTypeAdapter

    private lateinit var mLastLinearLayoutManager: LinearLayoutManagerWrapper
    private lateinit var mLastVideosAdapter: VideoListAdapter

    /**
     * Nothing is deferred to lazy loading; all setup runs in onViewCreated and onResume.
     */
    override fun onLazyLoad() = Unit
    override fun onResume() {
        super.onResume()
        // Runs before refreshUserInfo so the coin counter animates from the value shown when the
        // screen was left to the stored value.
        updateCoinCount()
        refreshUserInfo()
        // The avatar loads only when the cached user has one; otherwise the view keeps whatever
        // image it already shows.
        AppConfigHelper.appUser?.sysUser?.avatar?.let {
            Glide.with(this).applyDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).circleCrop()
            ).load(it).placeholder(R.drawable.mh).into(binding.avatarIv)
        }
        // A new one-off request is built and enqueued on every resume, so each return to this
        // screen schedules another history update run; the tag groups these runs under one name in
        // WorkManager.
        val workRequest =
            OneTimeWorkRequest.Builder(VideoInfoUpdateWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 0, TimeUnit.MILLISECONDS)
                .addTag("updateLastHistoryVideo")
                .build()
        requireContext().let { WorkManager.getInstance(it).enqueue(workRequest) }
        // The first tab is the earn-coins tab built in onViewCreated; the child count check covers
        // the case where isVipFunction is off and no tabs exist. Signed in today shows a dot
        // badge, otherwise a blank text badge.
        if (binding.tabLy.childCount > 0) {
            if (AppConfigHelper.isSignToday()) {
                (binding.tabLy.getChildAt(0)
                    .findViewById<View>(R.id.m2) as BGABadgeImageView).showCirclePointBadge()
            } else {
                (binding.tabLy.getChildAt(0)
                    .findViewById<View>(R.id.m2) as BGABadgeImageView).showTextBadge(" ")
            }
        }
        Timber.e("notify ${settingItems.size}")
        // Two separate coroutines on the IO dispatcher, so neither waits for the other and their
        // finishing order is not fixed; both are tied to lifecycleScope and end when it is
        // cancelled.
        lifecycleScope.launch(Dispatchers.IO) {
            ResumeSettingsTask(this@MineFragment).run()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            ResumeVideosTask(this@MineFragment).run()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus rejects a second registration of the same subscriber, so this relies on the
        // unregister in onDestroyView running before the view is created again.
        EventBus.getDefault().register(this)
        // The recent-videos block is hidden in the no-access mode, the same condition that skips
        // refreshLastVideos further down.
        binding.lyLastVideo.visibility = if (AppConfigHelper.isMetaAuthNoAccesss()) View.GONE else View.VISIBLE
        binding.help.setOnClickListener(this)
        // The help branch of onNoDoubleClick dereferences appHelperUrl with !!; hiding the view
        // when the URL is blank keeps that branch out of reach.
        if (AppConfigHelper.appHelperUrl.isNullOrBlank()) {
            binding.help.visibility = View.GONE
        } else {
            binding.help.visibility = View.VISIBLE
        }
        binding.clearAllTv.setOnClickListener(this)
        // Horizontal strip of recent videos; the adapter and the item decoration both get
        // lastVideos itself rather than a copy.
        binding.itemList.apply {
            mLastLinearLayoutManager =
                LinearLayoutManagerWrapper(this@MineFragment.context, LinearLayoutManager.HORIZONTAL, false)
            mLastVideosAdapter = VideoListAdapter(lastVideos)
            layoutManager = mLastLinearLayoutManager
            addItemDecoration(LastVideoDecoration(requireContext(), lastVideos))
            adapter = mLastVideosAdapter
        }
        // The same child view id takes both plain clicks and long clicks, each routed to its own
        // handler that holds the fragment.
        mLastVideosAdapter.apply {
            addChildClickViewIds(R.id.m3)
            setOnItemChildClickListener(IdCardCallback(this@MineFragment))
            addChildLongClickViewIds(R.id.m3)
            setOnItemChildLongClickListener(LongClickHandler(this@MineFragment))
        }
        binding.lyUser.setOnClickListener(UserLayoutClickListener(this, 0))
        binding.lyVipPlan.setOnClickListener(this)
        // The settings adapter starts empty and maps each entity class to a row provider; the
        // sections are added later by updateItems and addItems.
        binding.recyclerView.apply {
            mSettingLayoutManager = LinearLayoutManagerWrapper(this@MineFragment.context)
            mSettingAdapter = ListTypeAdapter(ArrayList<Any>())
            mSettingAdapter.addItemProvider(SettingSectionEntity::class.java, SettingSectionProvider(), null)
            mSettingAdapter.addItemProvider(SettingGirdItemEntity::class.java, SettingGirdItemProvider(), null)
            mSettingAdapter.addItemProvider(SettingSelectItemEntity::class.java, SettingSelectItemProvider(), null)
            layoutManager = mSettingLayoutManager
            adapter = mSettingAdapter
        }
        Timber.d(DeviceIds.getUniqueDeviceId())
        val tabClickListener = MineTabClickListener(this)
        // The tab strip and the VIP block are shown only when the VIP feature is on, and the tabs
        // are only built in that case.
        binding.tabLy.visibility = if (FrameworkData.appBaseConfig.isVipFunction) View.VISIBLE else View.GONE
        binding.vipLy.visibility = if (FrameworkData.appBaseConfig.isVipFunction) View.VISIBLE else View.GONE
        if (FrameworkData.appBaseConfig.isVipFunction) {
            // If R.array.a4 has N labels, China mode keeps all N, otherwise only indices 0 to 2
            // are kept (fewer if N is below three); i % resIds.size reuses icons when N is larger
            // than five.
            val resIds = arrayOf(
                R.drawable.ey,
                R.drawable.hs,
                R.drawable.ci,
                R.drawable.j0,
                R.drawable.cu
            )
            val iconRes: MutableList<Int> = ArrayList()
            for (i in resources.getStringArray(R.array.a4).indices) {
                if (AppConfigHelper.isChinaMode() || i <= 2) {
                    iconRes.add(resIds[i % resIds.size])
                }
            }
            for (i in iconRes.indices) {
                if (i == 1) {
                    if (AppConfigHelper.mShowVipAfterNewUserDay) {
                    }
                }
                // Inflated without a parent, so layout params are set by hand further down.
                val item1 = layoutInflater.inflate(R.layout.ea, null, false)
                val m2 = item1.findViewById<BGABadgeImageView>(R.id.m2)!!
                // Tab 0 gets the earn_coins label and the sign-in badge in place of its array
                // label; every other tab uses the array label at its own index.
                if (i == 0) {
                    item1.findViewById<TextView>(R.id.m9)!!.text =
                        FrameworkData.context.resources.getString(R.string.earn_coins)
                    if (AppConfigHelper.isSignToday()) {
                        m2.showCirclePointBadge()
                    } else {
                        m2.showTextBadge(" ")
                    }
                } else {
                    item1.findViewById<TextView>(R.id.m9)!!.text =
                        resources.getStringArray(R.array.a4)[i]
                }
                m2.setImageResource(iconRes[i])
                // Width 0 with weight 1 and height -1 (match parent) makes all tabs share the
                // strip width equally.
                item1.layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
                // The tab index becomes the view id, the only per-tab value the single shared
                // tabClickListener can tell tabs apart by.
                item1.id = i
                item1.setOnClickListener(tabClickListener)
                binding.tabLy.addView(item1)
            }
        }
        // The fragment and its fields can outlive its view, so every list is emptied before being
        // filled again.
        settingItems.clear()
        topItems.clear()
        greenItems.clear()
        lastVideos.clear()
        // Each grid entry takes its title from getSettingTitle by a number key, uses type 0 and a
        // remote icon, and gets a handler holding this fragment.
        settingItems.add(
            SettingItemEntity(
                AppConfigHelper.getSettingTitle(9),
                onClickListener = MessengerItemHandler(this@MineFragment, 0),
                type = 0,
                showIconUrl = "https://images.example/gallery/messenger.png"
            )
        )
        // The files and favorites entries are left out in the no-access mode.
        if (!AppConfigHelper.isMetaAuthNoAccesss()) {
            settingItems.add(
                SettingItemEntity(
                    AppConfigHelper.getSettingTitle(1),
                    onClickListener = ViewFilesItemHandler(this@MineFragment, 0),
                    type = 0,
                    showIconUrl = "https://images.example/gallery/viewfiles.png"
                )
            )
            settingItems.add(
                SettingItemEntity(
                    AppConfigHelper.getSettingTitle(2),
                    onClickListener = FavoriteItemHandler(this@MineFragment, 0),
                    type = 0,
                    showIconUrl = "https://images.example/gallery/heart_1.png"
                )
            )
        }

        settingItems.add(
            SettingItemEntity(
                AppConfigHelper.getSettingTitle(3),
                onClickListener = DownloadItemHandler(this@MineFragment, 0),
                type = 0,
                showIconUrl = "https://images.example/gallery/downloadcircularbutton.png"
            )
        )
        settingItems.add(
            SettingItemEntity(
                AppConfigHelper.getSettingTitle(5),
                onClickListener = ShareItemHandler(this@MineFragment, 0),
                type = 0,
                showIconUrl = "https://images.example/gallery/share.png"
            )
        )
        settingItems.add(
            SettingItemEntity(
                AppConfigHelper.getSettingTitle(0),
                onClickListener = LanguageItemHandler(this@MineFragment, 0),
                type = 0,
                showIconUrl = "https://images.example/gallery/world.png"
            )
        )
        // Follow-us and block entries appear only when not in the reject mode; the next block
        // repeats the same check for three more entries.
        if (!AppConfigHelper.isMetaAuthReject()) {
            settingItems.add(
                SettingItemEntity(
                    AppConfigHelper.getSettingTitle(6),
                    onClickListener = FollowUsItemHandler(this@MineFragment, 0),
                    type = 0,
                    showIconUrl = "https://images.example/gallery/followus.png"
                )
            )
            settingItems.add(
                SettingItemEntity(
                    AppConfigHelper.getSettingTitle(13),
                    onClickListener = BlockItemHandler(this@MineFragment, 0),
                    type = 0,
                    showIconUrl = "https://images.example/gallery/block.png"
                )
            )
        }
        if (!AppConfigHelper.isMetaAuthReject()) {
            settingItems.add(
                SettingItemEntity(
                    AppConfigHelper.getSettingTitle(11),
                    onClickListener = ProjectItemHandler(this@MineFragment, 0),
                    type = 0,
                    showIconUrl = "https://images.example/updates/2f71b8c1e07be7ff9588923d2e277f95.png"
                )
            )
            settingItems.add(
                SettingItemEntity(
                    AppConfigHelper.getSettingTitle(12),
                    onClickListener = RestoreCoinsItemHandler(this@MineFragment, 0),
                    type = 0,
                    showIconUrl = "https://images.example/updates/0a9219782122e6a93e9c7513af1a865a.png"
                )
            )
            settingItems.add(
               SettingItemEntity(
                   AppConfigHelper.getSettingTitle(14),
                   onClickListener = ReviewItemHandler(this@MineFragment, 0),
                   type = 0,
                   showIconUrl = "https://images.example/updates/a405a3cff522fc5b20314a4bef8cf69f.png"
               )
            )
        }
        // Example: newest version 120 against an installed 115 gives the title plus "#" plus the
        // new_version text formatted with 120; the "#" lets onNewVersionEvent tell the suffix is
        // already there.
        var title =
            AppConfigHelper.getSettingTitle(4)
        var newVersion = false
        if (AppConfigHelper.newestVersionCode > PackageUtils.getVersionCode(requireContext())) {
            newVersion = true
            val suffix: String =
                java.lang.String.format(getString(R.string.new_version), AppConfigHelper.newestVersionCode)
            title = "$title#$suffix"
        }
        val s3 = AppConfigHelper.getSettingTitle(8)
        // First section row: version name shown as its message, with the messenger handler built
        // with 1 instead of 0.
        topItems.add(
            SettingItemEntity(
                s3,
                0,
                false,
                msg = PackageUtils.getVersionName(context),
                onClickListener = MessengerItemHandler(this@MineFragment, 1)
            )
        )
        // Index 1 of topItems, the update row, flagged when a newer version exists.
        topItems.add(SettingItemEntity(title, type = 0, isNotify = newVersion, onClickListener = VersionItemHandler(this@MineFragment, 0)))
        topItems.add(
            SettingItemEntity(
                title = AppConfigHelper.getSettingTitle(16),
                type = 0,
                isNotify = newVersion,
                onClickListener = PrivacyItemHandler(this@MineFragment, 0)
            )
        )
        Timber.e("notifyItem ${settingItems.size} ${topItems.size}")
        // onNewVersionEvent later refreshes adapter position 1 with a SettingSectionEntity,
        // matching the section being the second entry added here.
        mSettingAdapter.updateItems(SettingGirdItemEntity(settingItems))
        mSettingAdapter.updateItems(SettingSectionEntity(topItems))
        // History and the green switch are set up only outside the no-access mode.
        if (!AppConfigHelper.isMetaAuthNoAccesss()) {
            refreshLastVideos()
            if (AppConfigHelper.settingShowGreen) {
                if (AppConfigHelper.getOnlyFeatureAndCatalogList().isEmpty()) {
                    // The switch starts on when getShowVip returns false and off when it returns
                    // true.
                    val green = SettingItemEntity(
                        title = getString(R.string.green_name),
                        type = 1,
                        value = !AppConfigHelper.getShowVip()
                    )
                    green.onCheckedChangeListener = GreenCheckListener(this, green)
                    greenItems.add(green)
                    // Inserted at adapter position 2, after the grid and the section added above.
                    mSettingAdapter.addItems(2, SettingSelectItemEntity(greenItems))
                }
            }
        }
        val deviceRegisterDay = AppConfigHelper.deviceRegisterDay
        val format: DateFormat = TimeUtils.getDateFormat()
        // On a parse failure time becomes -1 ms, a moment before the epoch, which
        // DateUtils.isToday never treats as today, so registration is sent.
        val time = try {
            format.parse(deviceRegisterDay).time
        } catch (e: ParseException) {
            e.printStackTrace()
            -1L
        }
        // The device is registered at most once per day
        if (!DateUtils.isToday(time)) {
            Timber.e("start register device")
            // The request body is a DeviceRequest turned into JSON by Gson, encrypted with
            // AppUtils.encrypt and wrapped in RsaRequest; a blank channel is sent as "F", and
            // getAppPid()!! throws if no pid is stored. RegisterCallback handles the response.
            MetaRequestHelper.request(
                this,
                unnamed.ApiRepository.appRsaService.deviceAdd(
                    RsaRequest(
                        AppUtils.encrypt(
                            Gson().toJson(
                                DeviceRequest(
                                    if (AppConfigHelper.getChannelName().isNullOrBlank()) {
                                        "F"
                                    } else
                                        AppConfigHelper.getChannelName(),
                                    PackageUtils.getVersionCode(FrameworkData.context).toString(),
                                    DeviceIds.getUniqueDeviceId(),
                                    AppConfigHelper.getAppPid()!!
                                )
                            )
                        )
                    )
                ), RegisterCallback(this)
            )
        } else {
            Timber.e("jump register device")
            // Already registered today, so only the referral data is loaded here.
            loadReferCount()
        }
    }

    /**
     * A singleton function object; it adds the auth coin only in the no-access mode and does
     * nothing in any other mode.
     */
    object AddAuthCoinTask : () -> Unit {
        override fun invoke() {
            Timber.e("AddAuthCoinTask")
            if (AppConfigHelper.isMetaAuthNoAccesss()) {
                AppConfigHelper.addAuthCoin()
            }
        }
    }

    /**
     * Sends the referral count request and, without waiting for it, requests a refer code when
     * none is stored.
     */
    fun loadReferCount() {
        ApiRepository.getReferCount(this, object : ResponseObserver<Any>() {
            override fun onSuccess(data: Any?) {
                // The cast is unchecked; it holds because getType2 makes the response parse as
                // PageData<ReferUser>.
                val page = data as PageData<ReferUser>?
                hideLoadingDialog()
                Timber.e("refer count ${page?.total}")
                if (page != null) {
                    // The count is stored on every successful response, whether or not it reaches
                    // the threshold below.
                    AppConfigHelper.setMyReferCount(page.total)
                    // Five referrals unlock permanent VIP
                    if (page.total >= 5) {
                        AppConfigHelper.isForeverVip(true)
                        updateVipLayout()
                    }
                }
            }

            // Passes the generic type captured by ReferCountTypeToken, so the response parses into
            // the paged referral type.
            override fun getType2(): Type {
                return ReferCountTypeToken().type
            }

            override fun onFailure(code: Int, msg: String) {
                Timber.e("getReferCount error $msg")
            }
        })
        val myReferCode = AppConfigHelper.myReferCode
        // A refer code is created only when none is stored, so once one is saved this call is
        // skipped.
        if (myReferCode.isNullOrBlank()) {
            ApiRepository.createReferCode(this, ReferCodeCallback())
        }
    }

    /**
     * Updates the title from the total history count, then appends what getLastTenHistoryVideo(20)
     * returns only when some history exists; setList gets the same list object the decoration
     * holds.
     */
    private fun refreshLastVideos() {
        updateLastVideosTitle()
        if (VideoDataRepository.getAllHistoryVideoCount() > 0L) {
            lastVideos.addAll(VideoDataRepository.getLastTenHistoryVideo(20))
        }
        mLastVideosAdapter.setList(lastVideos)
    }

    /**
     * The name is updated at once from the cached user; the server call runs only with the VIP
     * feature, and its result goes to UserInfoLoadedTask in a coroutine on the IO dispatcher.
     */
    private fun refreshUserInfo() {
        Timber.e("refreshUserInfo")
        updateUserName()
        if (FrameworkData.appBaseConfig.isVipFunction) {
            ApiRepository.registerDevice(this, object : SimpleResponseObserver<UserInfo2>() {


                override fun onSuccess(data: Any?) {
                    val userInfo = data as UserInfo2?
                    lifecycleScope.launch(Dispatchers.IO) {
                        UserInfoLoadedTask(userInfo, this@MineFragment).run()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    Timber.e("registerDevice error $msg")
                }
            })
        }
    }

    /**
     * Example: the counter shows "120" and the stored coin count is 150, so it animates from 120
     * to 150. A blank text on first show or an equal value is set directly; non-numeric text makes
     * toFloat throw, and the catch sets the text directly.
     */
    fun updateCoinCount() {
        val coinCount = AppConfigHelper.coin.toString()
        try {
            // Runs inside the try, so any exception from the VIP layout update also ends in the
            // plain text fallback.
            updateVipLayout()
            val coinCountString = binding.coinTv.text.toString()
            if (coinCountString.isNotBlank() && coinCountString != coinCount) {
                binding.coinTv.startValue = coinCountString.toFloat()
                binding.coinTv.endValue = coinCount.toFloat()
                binding.coinTv.decimalPlaces = 1000
                binding.coinTv.enableIntegerMode()
                binding.coinTv.startAnimation()
            } else {
                binding.coinTv.text = coinCount
            }
        } catch (e: Exception) {
            binding.coinTv.text = coinCount
        }
    }

    /**
     * The name comes from realname; if it is blank, the mobile of the logged-in user is used, or
     * the tourists string when there is no user.
     */
    private fun updateUserName() {
        val name = AppConfigHelper.appUser?.sysUser?.realname
        if (name.isNullOrBlank()) {
            val n = if (AppConfigHelper.appUser?.user != null)
                AppConfigHelper.appUser?.user?.mobile
            else
                FrameworkData.context.getString(R.string.tourists)
            binding.nameTv.text = n
        } else {
            binding.nameTv.text = name
        }
    }

    private fun updateLastVideosTitle() {
        // The formatted count text comes first, and its length marks where the styled hint begins.
        val lastVideosTitle = java.lang.String.format(
            getString(R.string.last_local_ten_videos),
            VideoDataRepository.getAllHistoryVideoCount()
        )
        val lastHistoryTitle = lastVideosTitle + getString(R.string.long_click_delete)
        val ss = SpannableString(lastHistoryTitle)
        // Converts 12 sp to pixels, rounding to the nearest value; with a scaledDensity of 3.0
        // this gives 36.5, stored as 36.
        val twoSpSize =
            (12 * requireContext().getResources().getDisplayMetrics().scaledDensity + 0.5f).toInt()
        val span = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.bx))
        // Only the trailing hint is styled
        ss.setSpan(
            span,
            lastVideosTitle.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            AbsoluteSizeSpan(twoSpSize),
            lastVideosTitle.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ss.setSpan(
            StyleSpan(Typeface.ITALIC),
            lastVideosTitle.length, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.lastTitle.text = ss
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so no events arrive while the view is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipEvent(event: VipEvent) {
        updateVipLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdateEvent(event: UserUpdateEvent) {
        refreshUserInfo()
    }

    /**
     * The expiry is held in seconds and multiplied by 1000 for the time comparison: a VIP time of
     * 1,000,000 s becomes 1,000,000,000 ms, and a current time past that hides the block. The same
     * value is formatted as the shown expiry.
     */
    private fun updateVipLayout() {
        Timber.e("updateVipLayout")
        // Forever VIP uses a far-future expiry in seconds
        if (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L) {
            binding.vipLayout.visibility = View.GONE
        } else {
            if (AppConfigHelper.mShowVipAfterNewUserDay) {
            }
            binding.vipLayout.visibility = View.VISIBLE
            binding.vipTimeTv.text = DateHelper.formatFullTimestamp((if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Cleared first because refreshLastVideos only appends.
        lastVideos.clear()
        refreshLastVideos()
    }

    /**
     * Acts only when a newer version exists and the update title has no "#" yet, so repeated
     * events add the suffix just once; topItems must already hold three rows from onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewVersionEvent(event: NewVersionEvent) {
        Timber.e("onNewVersionEvent")
        if (AppConfigHelper.newestVersionCode > PackageUtils.getVersionCode(requireContext())) {
            if (!topItems[1].title.contains("#")) {
                val suffix: String =
                    java.lang.String.format(getString(R.string.new_version), AppConfigHelper.newestVersionCode)
                topItems[1].title += "#$suffix"
                topItems[1].isNotify = true
                mSettingAdapter.notifyItem(1, SettingSectionEntity(topItems))
            }
        }
    }

    /**
     * Branches on the clicked view's id; any other id is ignored.
     */
    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            R.id.kp -> {
                // Both the child model call and the browser call sit in the try, so an exception
                // in either, such as from the !! on a null URL, is only logged.
                try {
                    openChildModel(17, getString(R.string.help))
                    DateHelper.openUrlInBrowser(requireContext(), AppConfigHelper.appHelperUrl!!)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            R.id.fv -> {
                // The confirm button hands the actual clearing to ClearHistoryClickListener;
                // cancel just closes the dialog.
                AlertDialog.Builder(requireContext()).setTitle(R.string.delete)
                    .setMessage(R.string.clear_all_history_video)
                    .setCancelable(true)
                    .setPositiveButton(R.string.confirm, ClearHistoryClickListener(this, 0))
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            R.id.or -> {
                FragmentHostActivity2.launcher.startDownloads(requireActivity())
            }
        }
    }

    /**
     * Assigned only in the position 16 branch of clickItem, so reading it before that throws.
     */
    private lateinit var consentInformation: ConsentInfo

    /**
     * Each position runs its own action, and then, whatever the branch did, openChildModel(17,
     * ...) runs with that position's title, with any exception logged.
     */
    fun clickItem(position: Int) {
        when (position) {
            15 -> {
                Timber.e("start section")
                FragmentHostActivity2.launcher.startEarnCoins(requireActivity(), false)
            }

            16 -> {
                try {
                    consentInformation = ConsentHelper.getConsentInformation(requireContext())
                    Timber.e("load consent information before show ${consentInformation.isConsentRequired()}")
                    // The stored consent state is reset only when consent is not required, and the
                    // form is then requested in both cases; any exception is logged.
                    if (!consentInformation.isConsentRequired()) {
                        consentInformation.reset()
                    }
                    ConsentHelper.showConsentForm(requireActivity())
                } catch (e: Exception) {
                    Timber.e(e.toString())
                }
            }

            10 -> {
                val webSiteListString = AppConfigHelper.webSiteListString
                // A blank site list shows a network error; otherwise it is handed to
                // ShowWebSiteTask on the IO dispatcher.
                if (webSiteListString.isNullOrBlank()) {
                    AppUtils.show(R.string.net_error)
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        ShowWebSiteTask(webSiteListString, this@MineFragment).run()
                    }
                }
            }

            14 -> {
                Timber.e("show app review")
                // Launched in lifecycleScope, so the review popup is not shown once that scope is
                // cancelled; back press does not dismiss it, and it links to this app's own store
                // page.
                lifecycleScope.launch {
                    XPopup.Builder(activity)
                        .dismissOnBackPressed(false)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .isLightStatusBar(true)
                        .asCustom(
                            AppReviewPopup(
                                requireContext(), "https://play.google.com/store/apps/details?id=${FrameworkData.context.applicationContext.packageName}", false
                            )
                        ).show()

                }
            }

            // Here the negative button, labelled insert_id_card, starts the id card flow, and the
            // positive button, labelled cancel, only closes the dialog.
            12 ->
                AlertDialog.Builder(requireContext()).setTitle(R.string.restore_coins_text)
                    .setMessage(R.string.restore_coin_tips)
                    .setCancelable(true)
                    .setNegativeButton(R.string.insert_id_card, InsertIdCardClickListener(this, 0))
                    .setPositiveButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()

            13 -> {
                // Confirm passes the share text to ShareTextClickListener; cancel closes the
                // dialog.
                AlertDialog.Builder(requireContext()).setTitle(AppConfigHelper.getSettingTitle(13))
                    .setMessage(AppConfigHelper.getShareInfoString()).setCancelable(true)
                    .setPositiveButton(R.string.confirm, ShareTextClickListener(this, 0))
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            0 -> {
                lifecycleScope.launch {
                    // Bottom list of languages from R.array.h with no icons and no preselected row
                    // (-1); the selection goes to LongClickHandler.
                    XPopup.Builder(context)
                        .asBottomList(
                            getString(R.string.select_language),
                            resources.getStringArray(R.array.h),
                            null,
                            -1,
                            LongClickHandler(this@MineFragment)
                        ).show()
                }
            }

            11 -> FragmentHostActivity2.launcher.startDownloads(requireActivity())

            // Opens the host activity with type extra 19.
            9 -> {
                requireContext().startActivity(
                    Intent(
                        requireContext(),
                        FragmentHostActivity2::class.java
                    ).putExtra("type", 19)
                )
            }

            // In the no-access mode sharing is a plain text chooser with the store link; otherwise
            // a SharePopupView built with the share URL and the file provider.
            5 ->
                if (AppConfigHelper.isMetaAuthNoAccesss()) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.new_share_title) + "https://play.google.com/store/apps/details?id=" + context?.applicationContext?.packageName
                    )
                    intent.type = "text/plain"
                    startActivity(Intent.createChooser(intent, null))
                } else {
                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            SharePopupView(
                                requireContext(),
                                AppConfigHelper.appShareUrl,
                                0,
                                FrameworkData.fileProvider
                            )
                        ).show()
                }

            7 -> {
                // The page title is entry 7 of R.array.s.
                WebViewActivity.launcher.start(
                    requireContext(), AppConfigHelper.appAboutUsHtml, resources.getStringArray(
                        R.array.s
                    )[7]
                )
            }

            6 -> {
                // With no follow-us list, the group link opens in the browser; otherwise
                // ShowFollowUsTask runs on the IO dispatcher.
                val followUsListString = AppConfigHelper.getFollowUsListString()
                if (followUsListString.isNullOrBlank()) {
                    DateHelper.openUrlInBrowser(requireContext(), AppConfigHelper.getTgGroup())
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        ShowFollowUsTask(
                            followUsListString,
                            this@MineFragment
                        ).invoke()
                    }
                }
            }

            4 -> {
                // Starts an update check built with both options set to true.
                FrameworkData.sIRequestHandler.checkUpdate(UpdateCheckOptions(true, true))
            }

            3 -> {
                FragmentHostActivity2.launcher.startDownloads(requireContext())
            }

            2 -> {
                // Position 2 opens ItemListActivity with type 0 and position 1 with type 1; both
                // show the login prompt instead when the user is not logged in.
                if (AppConfigHelper.loginStatus) {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            ItemListActivity::class.java
                        ).apply {
                            putExtra("type", 0)
                        }
                    )
                } else {
                    FrameworkData.sIRequestHandler.showLogin()
                }
            }

            1 -> {
                if (AppConfigHelper.loginStatus) {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            ItemListActivity::class.java
                        ).apply {
                            putExtra("type", 1)
                        }
                    )
                } else {
                    FrameworkData.sIRequestHandler.showLogin()
                }
            }

            else -> AppUtils.show(AppConfigHelper.getSettingTitle(position))
        }
        try {
            openChildModel(17, AppConfigHelper.getSettingTitle(position))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * A subclass fixes the generic type so Gson can read it at runtime through getType2.
     */
    class ReferCountTypeToken : TypeToken<PageData<ReferUser>>()

    /**
     * submit shows the progress dialog and posts the id; UserSetCallback hides the dialog on both
     * success and failure.
     */
    class IdCardSubmitCoroutine3(private val mineFragment: MineFragment, private val id: String) {
        fun submit() {
            mineFragment.showProgressDialog()
            Timber.d(DeviceIds.getUniqueDeviceId())
            ApiRepository.postUserInfo(
                id.toString(), mineFragment, UserSetCallback(mineFragment)
            )
        }

        class UserSetCallback(private val mineFragment: MineFragment) : ResponseObserver<Any>() {
            override fun onFailure(code: Int, msg: String) {
                Timber.e("postUserInfo error $msg")
                mineFragment.hideLoadingDialog()
                // The server message is shown when present, otherwise a generic network error.
                if (msg.isNotBlank()) {
                    AppUtils.showMessage(msg)
                } else {
                    AppUtils.show(R.string.net_error)
                }
            }

            /**
             * On success the user is marked active, the open count is stored when the response has
             * one, and user info is refreshed; a null response skips only the open count.
             */
            override fun onSuccess(bw: Any?) {
                bw as LoginedEntity?
                Timber.e("postUserInfo $bw")
                mineFragment.hideLoadingDialog()
                AppUtils.showMessage(R.string.setting_success)
                AppConfigHelper.setUserActiveJhm()
                bw?.let {
                    it.user.openNum?.toInt()?.let { AppConfigHelper.setRemoteAppOpenCount(it) }
                }
                mineFragment.refreshUserInfo()
            }

            /**
             * Same pattern for LoginedEntity, returned through getType2.
             */
            class UserTypeToken : TypeToken<LoginedEntity>()
            /**
             * Makes the response parse as LoginedEntity, which the cast in onSuccess relies on.
             */
            override fun getType2(): Type {
                return UserTypeToken().type
            }
        }
    }

    /**
     * Input dialog with an empty default value; the entered text goes to IdCardCallback, the same
     * handler class set up for clicks on the recent videos.
     */
    fun showIdCardDialog() {
        XPopup.Builder(context).asInputConfirm(
            getString(R.string.id_card_text), "",
            IdCardCallback(this)
        )
            .show()
    }
}
