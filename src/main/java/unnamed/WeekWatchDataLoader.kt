/*
 * Loads this week's and today's watch records from VideoDataRepository, totals them, and writes
 * the results into a WeekGiftFragment. Week records set weekIndex to the number of distinct days.
 * Their durations are split between countDownMillis for small-video sources and lastUpdateTime for
 * the rest. Today's records add up only non-small-video durations. These totals pick the daily and
 * weekly gifts, and a countdown is started when the next reward-ad time is less than two minutes
 * away; the summary labels are written last, on the main thread.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载本周观看 天数、时长
 */
suspend fun loadWeekWatchData(fragment: WeekGiftFragment) {
    val weekList = VideoDataRepository.getWatchDaysThisWeek()
    val weekDaySet: MutableList<String> = ArrayList()
    if (weekList.isNotEmpty()) {
        // Both totals are reset only when the week has records, so with an empty list they keep
        // whatever values the fragment already holds.
        fragment.lastUpdateTime = 0L
        fragment.countDownMillis=0
        for (b in weekList) {
            if (!weekDaySet.contains(b.day)) {
                weekDaySet.add(b.day)
            }
            if (AppConfigHelper.isSmallVideoSource(b.source)) {
                fragment.countDownMillis += b.duration
            } else {
                fragment.lastUpdateTime += b.duration
            }
        }
    }
    fragment.weekIndex = weekDaySet.size
    val todayList = VideoDataRepository.getWatchTodayDays()
    val todayDaySet: MutableList<String> = ArrayList()
    var todayMinute: Long = 0

    if (todayList.isNotEmpty()) {
        for (b in todayList) {
            if (!todayDaySet.contains(b.day)) {
                todayDaySet.add(b.day)
            }
            if (!AppConfigHelper.isSmallVideoSource(b.source)) {
                todayMinute += b.duration
            }
        }
    }

    val appSetting = AppConfigHelper
    appSetting.getDaoSession().clear()

    var imagePath = VideoDataRepository.getDailyGift(todayMinute)
    //为空时再取一次
    if (imagePath.size == 0) {
       imagePath = VideoDataRepository.getDailyGift(todayMinute)
    }
    //倒计时时长
    var lastSecondTime = (appSetting.getWeekGiftGetNextRewordAdTime() - System.currentTimeMillis()) / 1000

    // This is the whole number of seconds left until the next reward ad. For example, 45,800 ms
    // ahead gives 45 and starts a countdown; zero, negative values and 120 or more show 0 with no
    // countdown.
    if (lastSecondTime in 1..119) {
        fragment.updateDailyGiftUI(imagePath, lastSecondTime)
        fragment.startCountDown(lastSecondTime)
    } else {
        lastSecondTime = 0
        fragment.updateDailyGiftUI(imagePath, lastSecondTime)
    }

    var weekIma = VideoDataRepository.getAllThisWeekGift(fragment.countDownMillis,fragment.lastUpdateTime,fragment.weekIndex)
    weekIma.size

    //倒计时时长
    lastSecondTime = (appSetting.getWeekGiftGetNextRewordAdTime() - System.currentTimeMillis()) / 1000

    // The remaining time is read again after the weekly gift query, so this check uses a fresh
    // value.
    if (lastSecondTime in 1..119) {
        fragment.updateWeekGiftUI(weekIma, lastSecondTime)
        fragment.startCountDown(lastSecondTime)
    } else {
        lastSecondTime = 0
        fragment.updateWeekGiftUI(weekIma, lastSecondTime)
    }

    // 切回主线程更新UI
    withContext(Dispatchers.Main) {
        fragment.binding.daysTv.text = String.format(FrameworkData.context.getString(R.string.this_week_see_days), weekDaySet.size) + "(" + FrameworkData.context.getString(R.string.movie) + String.format(FrameworkData.context.getString(R.string.this_week_see_mins), fragment.lastUpdateTime) + " " + FrameworkData.context.getString(R.string.small_video) + String.format(FrameworkData.context.getString(R.string.this_week_see_mins), fragment.countDownMillis) + ")"
        fragment.binding.minTv.text = FrameworkData.context.getString(R.string.today) + FrameworkData.context.getString(R.string.see) + FrameworkData.context.getString(R.string.movie) + String.format(FrameworkData.context.getString(R.string.this_week_see_mins), todayMinute)
    }
}
