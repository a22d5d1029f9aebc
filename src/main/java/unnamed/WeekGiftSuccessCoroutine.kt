/*
 * Marks a gift as claimed: it records the next reward-ad time, saves the success and refreshes the
 * matching row. It may also start a countdown. isWeekGift picks the weekly or the daily adapter,
 * both for reading and for updating the row at position. A GiftStateChangedEvent is posted last,
 * after the main-thread update returns.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

suspend fun weekGiftSuccessCoroutine(giftId: Long,isWeekGift: Boolean,fragment: WeekGiftFragment, position: Int){
    AppConfigHelper.setWeekGiftGetNextRewordAdTime()
    VideoDataRepository.updateUserGiftSuccessById(giftId)
    val item: WeekGiftWithNextTime = if (isWeekGift) {
        fragment.mAdapter.getItem(position) as WeekGiftWithNextTime
    } else {
        fragment.mDailyAdapter.getItem(position) as WeekGiftWithNextTime
    }
    // The item is changed in place before updateItem refreshes its row.
    item.weekGift.enable = false
    item.weekGift.actionText = FrameworkData.context.getString(R.string.gift_got)
    // This gives the remaining wait in whole seconds; for example, 90,500 ms ahead gives 90.
    val second: Long = (AppConfigHelper.getWeekGiftGetNextRewordAdTime() - System.currentTimeMillis()) / 1000
    withContext(Dispatchers.Main){
        if (isWeekGift) {
            fragment.mAdapter.updateItem(position, item)
        } else {
            fragment.mDailyAdapter.updateItem(position, item)
        }
        // The countdown starts only for 1 to 119 seconds; zero, negative values and values of 120
        // or more are skipped.
        if (second in 1..119) {
            fragment.startCountDown(second)
        }
    }
    EventBus.getDefault().post(GiftStateChangedEvent())
}
