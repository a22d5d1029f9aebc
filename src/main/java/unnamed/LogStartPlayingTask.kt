/*
 * Records that playback started on a source and restarts the periodic play timer. It marks the
 * source as last and successful, and timestamps it. It saves the play URL and the player core
 * used. For free-watch timing with expired VIP, it schedules a delayed VIP recheck. The episode is
 * skipped if it was previously unlocked with coins. Finally a ten-second interval observer is
 * subscribed and tracked in disposables.
 */
package unnamed

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as ExoPlayerFactory
import androidx.lifecycle.lifecycleScope
import ggg.dd.databinding.FragmentMovieDetailBinding
import kotlinx.coroutines.launch
import unnamed.FrameworkData.appBaseConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun unnamed.MovieDetailFragment.logStartPlayingTask(videoKey: String, video: unnamed.Video, index: Int) {
    lastSourceName = videoKey
    successUrls.add(videoKey)
    // Cleared first so sourceTimes holds only the current source's start time.
    sourceTimes.clear()
    sourceTimes[videoKey] = TimeUtils.now()
    // 更新播放地址
    unnamed.VideoDataRepository.updateVideoPlayUrl(video, index, lastSourceName!!.split("?")[0])
    isLoaded = true
    // 更新观看记录PlayType字段
    if ((this.binding as FragmentMovieDetailBinding).detailPlayer.currentPlayerFactory is ExoPlayerFactory) {
        unnamed.VideoDataRepository.updatePlayerCoreBySource(video.source, 1)
    } else {
        unnamed.VideoDataRepository.updatePlayerCoreBySource(video.source, 0)
    }
    val niceTitle: String = this.mPlayController.titleName
    if (freeWatchTiming) {
        // vip过期，开始免费观看计时
        if (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L) {
            if (appBaseConfig.isVipFunction && !AppConfigHelper.getIsSpVer()) {
                // astr is null when the episode adapter is empty, otherwise the current episode
                // index as text, e.g. "3".
                val astr: String? = if (mVNodeAdapter.items.isEmpty()) {
                    null
                } else {
                    mVNodeAdapter.currentIndex.toString()
                }
                val tbVideo = unnamed.VideoDataRepository.getTbVideo(video, index, astr)
                if (tbVideo != null && !tbVideo.vid.isBlank() && tbVideo.isUseCoin == 1) {
                    // 如果之前看过这集，并使用了金币观看， 可以继续用金币观看
                } else {
                    try {
                        val source = video.source
                        // Small-video sources never get the delayed VIP check.
                        if (!AppConfigHelper.isSmallVideoSource(source)) {
                            // 延迟后再检查vip状态
                            this@logStartPlayingTask.runDelayed(
                                {
                                    val request = unnamed.VipRequest(
                                        this@logStartPlayingTask,
                                        video,
                                        index,
                                        astr
                                    )
                                    // Expiry is checked again when the delayed block runs, because
                                    // VIP status may change during the delay.
                                    if (System.currentTimeMillis() > (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L) {
                                        // Launched in lifecycleScope so the check is cancelled
                                        // with the fragment's lifecycle.
                                        lifecycleScope.launch {
                                            vipCheckPlay(
                                                this@logStartPlayingTask as TimedPlayerFragment<*>,
                                                request
                                            )
                                        }
                                    }
                                }, 30)
                        }
                    } catch (e: Exception) {
                        // 忽略异常
                    }
                }
            }
        }
    }
    // 开始记录播放时间
    this@logStartPlayingTask.stopTimer()
    val observer = TimerObserver(this@logStartPlayingTask)
    // The first tick comes after 10 seconds, then one every 10 seconds, delivered on the main
    // thread.
    Observable.interval(10, 10, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
    // Tracked in disposables so the timer can be disposed with the fragment's other subscriptions.
    disposables.add(observer)

}
