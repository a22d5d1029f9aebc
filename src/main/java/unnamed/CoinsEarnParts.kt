/*
 * Jobs of the earn-coins screen; each is a suspend function of the scope, so the fragment can
 * launch it directly. The sign-in and balance jobs hand requests to ApiRepository with observers
 * that write AppConfigHelper.coin and redraw through the fragment. The ad job passes a closure to
 * the host activity, which runs it only when a reward is earned. AppConfigHelper holds the shared
 * state: the coin balance, today's sign-in and the next reward ad time. The completion arguments
 * are never kept.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import timber.log.Timber

// The earn-coins screen's jobs (CoinsEarnFragment, FragmentHostActivity2 type 22), run the way the
// fragment launches them (BuildersKt.launch with the job as the block).

/** The server's gift of the daily sign-in (its 50 coins, as the sign-in popup promises). */
private const val SIGN_GIFT_ID = "601"

/** The coins one watched reward ad gives (the watch-ads popup promises 50). */
private const val AD_COINS = 50

/** After the view is made (meta auth not rejected): the "our products" grid ([coinsEarnFetchProductsCoroutine]). */
class ViewCreatedJob(private val fragment: CoinsEarnFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to coinsEarnFetchProductsCoroutine and runs it in this same coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = coinsEarnFetchProductsCoroutine(fragment)
}

/**
 * The sign button: once a day the sign-in's gift is posted to the server, which adds its coins to the
 * balance; the sign-in is recorded, the balance it answers stored, and the coin count and the button
 * (disabled once signed) are redrawn. A second tap the same day does nothing.
 */
class ButtonClickJob(private val fragment: CoinsEarnFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The day check comes before any request, so a tap after signing in shows no progress
        // dialog and sends nothing.
        if (AppConfigHelper.isSignToday()) return
        fragment.showProgressDialog(null, false)
        ApiRepository.INSTANCE.postGift(SIGN_GIFT_ID, fragment, object : ResponseObserver<CoinEventEntity>() {
            override fun onSuccess(result: CoinEventEntity?) {
                // The sign-in is recorded only on success, so after a failed request the button
                // can be tapped again the same day.
                AppConfigHelper.setTodaySign()
                // The server's balance replaces the stored one; an answer without an amount leaves
                // the stored balance as it was, though the display is still redrawn.
                result?.amount?.let { AppConfigHelper.coin = it }
                // The toast shows the coins this event gave, such as "+50", not the new balance.
                AnalyticsHub.showToast("+${result?.value}")
                fragment.hideLoadingDialog()
                fragment.updateCoinDisplay()
                fragment.updateSignButton()
            }

            override fun onFailure(code: Int, message: String?) {
                fragment.hideLoadingDialog()
                AnalyticsHub.showToast(message)
            }
        })
    }
}

/** The balance as the server holds it (device registration), stored and shown when it differs. */
class CoinDisplayJob(private val fragment: CoinsEarnFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is fetched when the app's base configuration turns the VIP feature off.
        if (!FrameworkData.appBaseConfig.isVipFunction) return
        withContext(Dispatchers.Main) {
            ApiRepository.INSTANCE.registerDevice(fragment, object : SimpleResponseObserver<UserInfo2>() {
                override fun onSuccess(result: Any?) {
                    // A null result is ignored; the cast reads the observer's untyped result as
                    // UserInfo2.
                    val user = result as UserInfo2? ?: return
                    // The balance is stored even when the fragment has no view; only the drawing
                    // depends on the view.
                    AppConfigHelper.coin = user.coin
                    // post queues the redraw on the view's thread, and nothing is queued when view
                    // is null.
                    fragment.view?.post {
                        val text = user.coin.toString()
                        val shown = fragment.getBinding<ggg.dd.databinding.FragmentCoinsEarnBinding>().coinTv
                        // The text is set only when it differs, for example "120" replacing "100";
                        // an equal value leaves the view untouched.
                        if (shown.text.toString() != text) shown.text = text
                    }
                }

                override fun onFailure(code: Int, message: String?) {
                    // Failures are only logged, and the shown balance stays as it was.
                    Timber.d("coins: registerDevice $code $message")
                }
            })
        }
    }
}

/**
 * A reward from the watch-ads popup: the host activity shows the coin reward ad (the ad stand-in
 * fills none, so nothing is given); a watched ad adds its coins and starts the wait for the next one.
 */
class AdRewardJob(private val fragment: CoinsEarnFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // finish adds AD_COINS to the stored balance, so 120 becomes 170, and sets the time of the
        // next allowed reward ad.
        val finish: () -> Unit = {
            AppConfigHelper.coin = AppConfigHelper.coin + AD_COINS
            AppConfigHelper.setCoinGetNextRewordAdTime()
            if (fragment.isAdded) fragment.updateCoinDisplay()
        }
        // Any other host type matches no branch, so no ad is shown and no coins are given.
        when (val activity = fragment.activity) {
            is BaseActivity -> activity.watchCoinAdInActivity(finish)
            is BaseFragmentActivity -> activity.watchCoinAdInFragmentActivity(finish)
        }
    }
}

/** A tap on one of "our products": its page opens in the browser. */
class ProductClickAction(
    private val item: SettingItemEntity,
    private val fragment: CoinsEarnFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = item.url
        // A blank address does nothing, and so does a detached fragment, whose requireContext
        // would throw.
        if (url.isNullOrBlank() || !fragment.isAdded) return
        AppUtils.helper.openUrlInBrowser(fragment.requireContext(), url)
    }
}

/** The fragment's binding as the Kotlin job reads it. */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> CoinsEarnFragment.getBinding(): VB = binding as VB

/** Shows [item] as the list's only row. */
fun ListTypeAdapter.submit(item: Any) = setList(listOf(item))

/** VipPlanCoroutine's names for the lifetime-VIP referral settings. */
val AppConfigHelper.vipFreeDate: Long
    get() = getVipFreeDate()

/**
 * Both properties call the AppConfigHelper getters on every read, so they never hold a stale
 * value.
 */
val AppConfigHelper.currentVipReferCount: Int
    get() = getCurrentVipReferCount()
