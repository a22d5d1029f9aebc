/*
 * Binds the rows of the weekly and daily gift lists and wraps the week-gift screen's coroutine
 * steps as suspend function objects. Each of those objects only forwards to one top-level helper
 * or fragment method. A tap runs WeekGiftCoroutine. It reads the tapped row from the matching
 * adapter, checks that the gift is enabled and that the next-reward time has passed, looks up the
 * stored user gift and hands its gift id to the fragment. WeekGiftSuccessCoroutine and
 * ReportTimeCoroutine carry the claim's follow-up and the countdown ticks to their helpers.
 */
package unnamed

import android.widget.Button
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The rows of WeekGiftFragment's weekly and daily gift lists: task, reward, and the claim button (id eb) that shows
 * the wait time while the reward countdown runs (enabled gifts), else the action text; only an enabled gift can be claimed.
 */
class WeekGiftAdapter(list: MutableList<WeekGiftWithNextTime>) :
    BaseQuickAdapter<WeekGiftWithNextTime, BaseViewHolder>(R.layout.item_week_gift, list) {

    /**
     * Replaces every row of the list with items in one call.
     */
    fun setItems(items: List<WeekGiftWithNextTime>) = setList(items)

    /**
     * Swaps in item at position so only that row is bound again, as a claim or a countdown tick
     * needs; position must lie inside the current list.
     */
    fun updateItem(position: Int, item: WeekGiftWithNextTime) = setData(position, item)

    override fun convert(holder: BaseViewHolder, item: WeekGiftWithNextTime) {
        holder.setText(R.id.week_gift_title, item.weekGift.title)
        holder.setText(R.id.week_gift_reward, item.weekGift.gift)
        // For example, an enabled gift whose nextTime is "01:59" shows "01:59". A disabled gift,
        // or one with a null nextTime, shows its actionText.
        val button = holder.getView<Button>(R.id.eb)
        // The wait shows on gifts that can be claimed: the countdown ticks (applyGiftTime) update only those.
        button.text = item.nextTime?.takeIf { item.weekGift.enable } ?: item.weekGift.actionText
        // A disabled gift keeps its row but its button cannot be tapped.
        button.isEnabled = item.weekGift.enable
    }
}

/** The fragment's adapters under the names its Kotlin helpers read them by. */
val WeekGiftFragment.mAdapter: WeekGiftAdapter get() = adapter
val WeekGiftFragment.mDailyAdapter: WeekGiftAdapter get() = dailyAdapter

/** [AppUtils.Utils.formatDuration] under the name the week-gift helpers call it by. */
fun AppUtils.formatDuration(duration: Long): String? = helper.formatDuration(duration)

/** Posted once a gift is claimed (weekGiftSuccessCoroutine). */
class GiftStateChangedEvent

/** WeekGiftFragment's first load: runs [loadWeekWatchData]. */
class WeekWatchDataLoader(private val fragment: WeekGiftFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadWeekWatchData(fragment)
}

/** A claimed gift: runs [weekGiftSuccessCoroutine] (marks it got, updates its row, starts the countdown). */
class WeekGiftSuccessCoroutine(
    private val giftId: Long,
    private val isWeekGift: Boolean,
    private val fragment: WeekGiftFragment,
    private val position: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * All four values pass through unchanged, so position must still name the claimed row when
     * this runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = weekGiftSuccessCoroutine(giftId, isWeekGift, fragment, position)
}

/** A countdown tick: shows the seconds left on the enabled gifts (none at 0). */
class ReportTimeCoroutine(private val seconds: Long, private val fragment: WeekGiftFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.applyGiftTime(seconds)
}

/**
 * A tap on a gift's button (weekly list: LoadMoreListener, daily list: CallbackRouter): an enabled gift is claimed
 * from the server under its gift id, once the reward countdown is over; its UserGiftDb row id marks it got.
 */
class WeekGiftCoroutine(
    private val isWeekGift: Boolean,
    private val fragment: WeekGiftFragment,
    private val position: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The row is read afresh when the coroutine runs; a position no longer in the list (say 5
        // in a 3-row list) ends the tap without doing anything.
        val item = (if (isWeekGift) fragment.mAdapter else fragment.mDailyAdapter).data.getOrNull(position) ?: return
        // Two guards end the tap: a disabled gift, or a stored next-reward time still ahead of
        // now. A time of now plus 30000 ms blocks claims for 30 seconds.
        if (!item.weekGift.enable || AppConfigHelper.getWeekGiftGetNextRewordAdTime() > System.currentTimeMillis()) return
        // The row holds only its userGiftId; the gift id the server is asked for comes from the
        // stored user gift, and an unknown row id ends the tap.
        val userGift = VideoDataRepository.getUserGiftById(item.weekGift.userGiftId) ?: return
        // The gift id goes over as text, together with the row id, position and list kind, so the
        // result can update the right row of the right list.
        WeekGiftFragment.`access$receiveGift`(fragment, position, userGift.giftId.toString(), item.weekGift.userGiftId, isWeekGift)
    }
}
