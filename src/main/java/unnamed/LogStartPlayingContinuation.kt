package unnamed

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as AltPlayerFactory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Work done once playback of an episode starts: restores speed and tips,
// remembers the played url and persists the episode and player core.
internal suspend fun TvCatalogDetailFragment.recordStartPlaying() {
    // With a reversed list the adapter position counts from the end
    val episode = if (isReverseOrder) {
        // Example: 10 items with position 2 selected gives episode 7.
        mTvTitleAdapter.items.size - 1 - mTvTitleAdapter.selectedPosition
    } else {
        mTvTitleAdapter.selectedPosition
    }
    val url = binding.detailPlayer.currentUrl
    withContext(Dispatchers.Main) {
        binding.detailPlayer.speed = playSpeed
        binding.playTips.text = buildPlayTips()
    }
    currentPlayUrl = url
    // Throws if the player has no current url.
    playedUrls.add(url!!)
    // Only the latest url keeps a start time.
    playStartTimes.clear()
    playStartTimes[url] = System.currentTimeMillis()
    // The query part is dropped, so "a.mp4?t=1" is stored as "a.mp4".
    VideoDataRepository.updateVideoPlayUrl(mVideo, episode, currentPlayUrl!!.split("?")[0])
    hasStartedPlaying = true
    // Core 1 is stored for AltPlayerFactory, 0 for any other factory.
    if (binding.detailPlayer.currentPlayerFactory is AltPlayerFactory) {
        VideoDataRepository.updatePlayerCoreBySource(mVideo.source, 1)
    } else {
        VideoDataRepository.updatePlayerCoreBySource(mVideo.source, 0)
    }
    // The video and a non-null title name are required at this point
    mVideo
    val indexName: String = mPlayController.titleName
    val record = playRecord
    if (record != null) {
        record.episode = episode
        // Saving runs on IO and does not delay the return.
        lifecycleScope.launch(Dispatchers.IO) {
            source.recordMedia(mVideo, record, MediaOption())
        }
    }
}
