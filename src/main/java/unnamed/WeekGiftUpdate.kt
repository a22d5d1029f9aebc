package unnamed

import timber.log.Timber

/**
 * For every enabled entry in both adapters, sets nextTime to the formatted countdown, daily list
 * first; disabled entries keep their old value.
 */
fun WeekGiftFragment.applyGiftTime(giftNextTime: Long) {
    Timber.d("applyGiftTime: ${AppUtils.formatDuration(giftNextTime)}")
    // A zero or negative time gives null, which clears the countdown; for example, 0 gives null.
    val content = if (giftNextTime > 0L) AppUtils.formatDuration(giftNextTime) else null
    var i = 0
    // size holds the last index, so -1 means an empty list and the loop is skipped.
    val size = this.mDailyAdapter.data.size - 1
    if (size >= 0) {
        while (true) {
            val weekGiftEntityInfo2 = this.mDailyAdapter.data[i]
            if (weekGiftEntityInfo2.weekGift.enable) {
                this.mDailyAdapter.updateItem(i, weekGiftEntityInfo2.copy(nextTime = content))
            }
            if (i == size) {
                break
            }
            i++
        }
    }
    val size2 = this.mAdapter.data.size - 1
    if (size2 >= 0) {
        var j = 0
        while (true) {
            val weekGiftEntityInfo = this.mAdapter.data[j]
            if (weekGiftEntityInfo.weekGift.enable) {
                this.mAdapter.updateItem(j, weekGiftEntityInfo.copy(nextTime = content))
            }
            if (j == size2) {
                // Returning after the second list's last index ends the function.
                return
            } else {
                j++
            }
        }
    }
}
