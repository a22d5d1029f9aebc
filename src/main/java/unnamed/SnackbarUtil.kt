/*
 * Builds and shows one app-wide snackbar that offers ad removal. The bar has a random tip as its
 * message, a circular countdown placed before the text, and an action labelled from two string
 * resources. showRemoveAdSnackbar checks a feature flag and a config value on Dispatchers.Default,
 * builds and shows the bar on Main, and then records the show time; if either check fails, it only
 * calls onDismiss. The shared currentSnackbar field is replaced on each call, and
 * AutoHideTimerTask dismisses it 5000 ms later from the shared Timer. Action clicks go to onAction
 * and other dismissals go to onDismiss.
 */
package unnamed

import android.content.res.ColorStateList
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import progress.CircularProgressView
import progress.CountdownUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.nio.charset.Charset
import java.util.Random
import java.util.Timer
import unnamed.ByteCodec.xor
import unnamed.FlowUtils.Companion.base64Decode
import unnamed.FrameworkData.context as appContext

/**
 * Snackbar管理工具类
 * 负责广告提示和倒计时的显示逻辑
 *
 */
object SnackbarUtil {
    /**
     * Replaced on every show; AutoHideTimerTask dismisses whichever bar this holds when it fires.
     */
    var currentSnackbar: Snackbar? = null
    /**
     * A single shared Timer; each show schedules one more task on its one background thread.
     */
    var timer: Timer = Timer()
    var snackbarCallback: Snackbar.Callback? = null

    /**
     * Base64-decodes the resource text, passes the bytes through ByteCodec.xor and reads them with
     * the default charset. Any failure is logged and returns null.
     */
    @JvmStatic
    fun getRemoveAdMessage() : String? {
        return try {
            String(
                xor(
                    Base64.decode(appContext.getString(anime.free.hd.R.string.re_ad_success).toByteArray(), Base64.DEFAULT),
                    true
                ),
                Charset.defaultCharset()
            )
        }catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Picks a random entry from the string array and decodes it through base64Decode and xor. An
     * empty array makes nextInt throw, which is caught and returns an empty string.
     */
    fun getRandomTip() : String {
        return try {
            val tipsArray = appContext.resources.getStringArray(anime.free.hd.R.array.q)
            val randomIndex = Random().nextInt(tipsArray.size)
            val finalIndex = if (randomIndex >= tipsArray.size) 0 else randomIndex
            String(
                xor(
                    base64Decode(tipsArray[finalIndex]),
                    true
                ),
                Charset.defaultCharset()
            )
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /** showRemoveAdSnackbar under the name MovieAllFeatureFragment calls it by. */
    fun show(scope: CoroutineScope, view: View, onAction: () -> Unit, onDismiss: () -> Unit) =
        showRemoveAdSnackbar(scope, view, onAction, onDismiss)

    fun showRemoveAdSnackbar(
        scope: CoroutineScope,
        view: View,
        onAction: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // The flag and config lookups run off the main thread; all view work below switches to
        // Main.
        scope.launch(Dispatchers.Default) {
            // If either check fails, the bar is skipped, but onDismiss is still called on Main so
            // the caller's state moves on.
            if (!FeatureFlags.isEnabled(FeatureFlags.Flag.YS) || !AppConfigHelper.getNeedShowRemoveAd()) {
                withContext(Dispatchers.Main) {
                    Timber.d("Remove Ad Popup Disabled.")
                    onDismiss()
                }
                return@launch
            }

            Timber.d("showRemoveAdSnackbar Called.")
            // withContext suspends until this block has shown the bar, so the show time below is
            // recorded only afterwards.
            withContext(Dispatchers.Main) {
                val message = "${appContext.getString(anime.free.hd.R.string.remove)}${appContext.getString(anime.free.hd.R.string.ad)}"

                // Indefinite length, so only the timer, a swipe or the action ends the bar.
                currentSnackbar = Snackbar.make(
                    view,
                    getRandomTip(), // 初始消息
                    Snackbar.LENGTH_INDEFINITE
                )

                // 在此处创建并添加自定义的倒计时View
                try {
                    // 1. 获取Snackbar的内容容器
                    val contentContainer =
                        currentSnackbar!!.view.findViewById<View>(anime.free.hd.R.id.xl).parent as ViewGroup

                    // 2. 从XML中加载我们的自定义布局
                    val inflater = LayoutInflater.from(contentContainer.context)
                    // Inflated without a parent; its layout params are given when it is added to
                    // the parent row of the view with id xl.
                    val timerView = inflater.inflate(anime.free.hd.R.layout.eo, null)

                    // 3. 初始化并启动我们的自定义计时器
                    val circularTimer = timerView.findViewById<CircularProgressView>(anime.free.hd.R.id.u3)
                    circularTimer.setProgress(0f)
                    // Configured with 5 and CountdownUnit.SECONDS to match the 5000 ms auto-hide
                    // scheduled after show; progress is reset to 0 before and after configure.
                    circularTimer.configure(
                        SnackbarTimerCallback(),
                        5,
                        CountdownUnit.SECONDS,
                        5
                    )
                    circularTimer.setProgress(0f)
                    circularTimer.start()

                    // 4. 将我们的View添加到Snackbar的最前面
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = android.view.Gravity.CENTER_VERTICAL

                    // Index 0 puts the countdown before the message and the action.
                    contentContainer.addView(timerView, 0, params)

                } catch (e: Exception) {
                    // A missing view or a failed inflate only loses the countdown; the bar is
                    // still styled and shown.
                    Timber.e(e)
                }

                // Kept in a field and attached once styling is done.
                snackbarCallback = DismissCallback(onDismiss)

                currentSnackbar?.setBackgroundTintList(
                    ColorStateList.valueOf(
                        appContext.getColor(
                            anime.free.hd.R.color.b1
                        )
                    )
                )
                // The first child of the bar's root is cast to SnackbarContentLayout to reach its
                // message and action text views.
                currentSnackbar?.let {
                    (it.view.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(
                        appContext.getColor(anime.free.hd.R.color.sa)
                    )
                }
                currentSnackbar?.let {
                    (it.view.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
                        appContext.getColor(
                            android.R.color.holo_red_light
                        )
                    )
                }
                currentSnackbar?.let { snackbar ->
                    snackbarCallback?.let { callback ->
                        snackbar.addCallback(callback)
                    }
                }

                // The label joins the remove and ad strings. A click runs onAction, and the
                // dismissal that follows carries DISMISS_EVENT_ACTION, which DismissCallback
                // ignores.
                currentSnackbar?.setAction(message, ActionClickListener(onAction))
                // Shown before the 5000 ms task is scheduled, so AutoHideTimerTask's isShown check
                // finds this bar.
                currentSnackbar?.show()

                // 启动自动隐藏计时器
                timer.schedule(AutoHideTimerTask(scope), 5000)
            }
            // 记录显示时间
            AppConfigHelper.setShowRemoveAdTime()
        }
    }
}

/** The bar's root is a layout; its first child is the content (message and action). */
private fun View.getChildAt(index: Int): View = (this as ViewGroup).getChildAt(index)
