/*
 * Loads a stream into the movie detail fragment's player. It first looks up the saved play
 * position for the current source, video id, episode index and node. It then switches to the main
 * thread, checks the address and sets it on the player, with a copy of any extra request headers.
 * The `header` argument carries the stream address, while `url` only sets the title text; an
 * invalid address moves on to the next source instead.
 */
package unnamed

import anime.free.hd.R
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory as EXOUserPlayerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun MovieDetailFragment.playByUrlAndHeaderCoroutine(url: String?, header: String, autoPlay: Boolean, headers: HashMap<String, String>?)
{
    try {
        // With an empty node list the lookup receives a null node key.
        val selectedNode = if (mVNodeAdapter.items.isEmpty()) null else mVNodeAdapter.selectedNode.toString()
        // 记录历史播放位置
        playPosition = VideoDataRepository.getVideoPlayPositionById(mVideo.source,
            mVideo.id,
            mSeriesAdapter.currentIndex,
            selectedNode)
        isInitialized = true
        Timber.d("get history : " + playPosition)
    } catch (e: Exception) {
        // A failed lookup is only logged, so playback goes on with whatever playPosition already
        // held and isInitialized is left unchanged.
        Timber.e(e.toString())
    }
    withContext(Dispatchers.Main){
        url?.let { mPlayController.setTitleText(url) }
        Timber.d("playByUrlAndHeader: " + playPosition)
        val realUrl = if (header.endsWith("#") && header.length > 2) header.substring(0, header.length - 1) else header
        if (AppUtils.isValidUrl(realUrl)) {
            releasePlayer()
            Timber.d("get real player: $realUrl ${headers.toString()}")
            val realPlayerName =
                if (binding.detailPlayer.currentPlayerFactory is EXOUserPlayerFactory) "EXO" else "IJK"
            releasePlayer()
            if (!headers.isNullOrEmpty()) {
                Timber.d(headers.toString())
                // The headers are copied into a new map before being handed to the player.
                val headerMap = HashMap<String, String>()
                headerMap.putAll(headers)
                binding.detailPlayer.setUrl(realUrl, headerMap)
            } else {
                binding.detailPlayer.setUrl(realUrl)
            }
            binding.detailPlayer.currentPosition
            // The tip says EXO only when the current factory is the Exo one; any other factory is
            // reported as IJK.
            binding.playTips.text = String.format(FrameworkData.context.getString(R.string.start_play_url), realPlayerName)
            if (autoPlay)
                binding.detailPlayer.start()
        } else {
            playNextSource()
        }
        // This is cleared on both branches, whether the address was played or skipped.
        lastSourceName = null
    }
}
