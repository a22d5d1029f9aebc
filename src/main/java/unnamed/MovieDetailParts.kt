/*
 * Small pieces of the movie detail page. They cover its play-time timer holder and the observer
 * that saves the play position to history on each tick. They also cover the ad-break countdown,
 * whose end plays the next episode, the snackbar's remove-ad and banner actions, the free-watch
 * request, and accessors that the page's coroutine bodies use. A timer added to PlaybackTimer is
 * ended by its stop together with any others held there.
 */
package unnamed

import af.player.widget.AdCountdownView
import android.content.Context
import ggg.dd.databinding.FragmentMovieDetailBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import progress.CountdownCallback
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope

/** The detail page's record of the user's watching; it is made with the page's views. */
class WatchedRecord(private val context: Context)

/** The detail page's play-time timer: what runs is added here, and stopTimer stops it. */
class PlaybackTimer {
    /**
     * A composite holder, so several timers added over time are all ended by one call.
     */
    private val running = CompositeDisposable()

    fun add(timer: Disposable) {
        running.add(timer)
    }

    /**
     * clear disposes every held timer but leaves the composite usable, so a timer added after stop
     * can still be stopped later.
     */
    fun stop() = running.clear()
}

/** The end of the ad break between episodes (AdCountdownView): the next episode plays. */
class ShowAdListener(private val fragment: MovieDetailFragment) : AdCountdownView.Listener {
    override fun onAdFinished() = MovieDetailFragment.playNextEpisode(fragment)
}

/** The ad break's ring: the seconds left, rounded up; at 0 the break ends. */
class CountdownTick(private val view: AdCountdownView) : CountdownCallback {
    /**
     * Rounded up, so the ring shows 1 until the break is over: 1500 ms gives 1.5, shown as "2"; 1
     * ms shows "1"; 0 shows "0".
     */
    override fun formatSeconds(remainingMillis: Long): String = ceil(remainingMillis / 1000.0).toInt().toString()

    override fun onTimerFinished() = view.finish()
}

/** The "remove ads" action of the detail page's snackbar: asks the host for the remove-ad reward. */
class RemoveAdAction(private val fragment: MovieDetailFragment) : () -> Unit {
    /**
     * The callback passed is empty, so nothing further runs here once the reward arrives.
     */
    override fun invoke() = fragment.requestRemoveAd {}
}

/** When the detail page's remove-ad snackbar goes (or is off), the banner under the player loads. */
class SponsorAction(private val fragment: MovieDetailFragment) : () -> Unit {
    override fun invoke() = MovieDetailFragment.loadAds(fragment)
}

/** What the free-watch check looks at (LogStartPlayingTask): this episode (and node) of this video on the detail page. */
class VipRequest(val fragment: MovieDetailFragment, val video: Video, val index: Int, val nodeIndex: String?)

/** The free-watch check (TimedPlayerFragment.vipCheckPlay) under the name LogStartPlayingTask calls it by. */
fun vipCheckPlay(fragment: TimedPlayerFragment<*>, request: VipRequest) = fragment.vipCheckPlay(request)

/** The play-time timer of the detail page (LogStartPlayingTask): each tick stores the play position in the history. */
class TimerObserver(private val fragment: MovieDetailFragment) : DisposableObserver<Long>() {
    override fun onNext(t: Long) {
        // The position is read on every tick, so the stored and saved value follows playback.
        val position = fragment.binding.detailPlayer.currentPosition
        fragment.playPosition = position
        // The history record carries the position and the selected node's index in string form.
        fragment.saveHistoryRecord(position, fragment.mVNodeAdapter.selectedIndex.toString(), false)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}

/** The page's views under the name its coroutine bodies read them by (PlayerProgressCoroutine, SavePlayHistoryContinuation). */
fun MovieDetailFragment.getBinding(): FragmentMovieDetailBinding = binding

/** The page's auto-switch setting as ApplyVideoFlagCoroutine sets it (MovieNodeParts' setAutoSwitch). */
var MovieDetailFragment.autoSwitch: Boolean
    get() = AppConfigHelper.getSwitchPlayAuto()
    set(value) {
        // The getter and the setter both go through AppConfigHelper, so the value is shared by
        // every detail page rather than held by this one.
        setAutoSwitch(value)
    }

/** CallbackRouter kind 0: a tap on another row of the detail page's source list plays that source. */
class PlayerSourceSwitchCoroutine(
    private val fragment: MovieDetailFragment,
    private val index: Int,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MovieDetailFragment.playSource(fragment, index)
    }
}
