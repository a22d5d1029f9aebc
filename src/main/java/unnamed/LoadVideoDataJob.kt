/*
 * Loads the details of the title selected in the fragment's title adapter and pushes them into
 * that fragment's views and player. run sets the fragment's video and source, starts a detail load
 * and resets sources, then collects the source's fetch flow on the IO dispatcher. A coroutine in
 * the fragment's lifecycle scope then either fills in text, scroll position, cover and playback,
 * or shows an error tip and a snackbar that reloads. All state lives on the fragment, which the
 * job reads and writes directly.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import anime.free.hd.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoadVideoDataJob(
    private val fragment: TvCatalogDetailFragment,
    private val fromUser: Boolean,
    private val autoPlay: Boolean
) {
    suspend fun run() {
        with(fragment) {
            // The adapter's currentPosition must point at an existing item, since its video drives
            // every later step.
            video = titleAdapter.getItem(titleAdapter.currentPosition)
            source = AppConfigHelper.getSource(video.source)
            lifecycleScope.launch {
                loadSourceDetails()
            }
            resetSources()

            // Stays false when the flow emits nothing or fails, and an error after an emission
            // resets it to false even though video already holds the emitted item.
            var loaded = false
            withContext(Dispatchers.IO) {
                val msg = Gson().toJson(video)
                Timber.d(Gson().toJson(LoginedEntity(msg, UserInfo2())))

                val videos: MutableList<Media> = ArrayList()
                source.fetch(video, null)
                    .catch { e: Throwable ->
                        Timber.e("error $e")
                        loaded = false
                    }
                    .collect { vod: Video ->
                        Timber.d("data ${vod.id} $vod")
                        // Each emission replaces the fragment's video, so the last one emitted is
                        // what the UI shows.
                        video = vod
                        loaded = true
                    }

                Timber.d("load data")
                // lifecycleScope runs on the main dispatcher by default, so the view updates below
                // leave the IO context and stop with the fragment's lifecycle.
                lifecycleScope.launch {
                    if (loaded) {
                        video.medias?.let { videos.addAll(it) }
                        if (fromUser) {
                            lifecycleScope.launch(Dispatchers.Default) { updateVideoSource(videos) }
                        }
                        with(binding) {
                            detailSourceName.text =
                                AppConfigHelper.getSourceText(video.source)
                            lifecycleScope.launch {
                                updateDetailTitles()
                            }
                            detailTitle.text = video.title
                            summaryTitle.visibility =
                                if (StringUtils.isEmpty(video.summary)) View.GONE else View.VISIBLE
                            summaryTitle.setOnClickListener { showSummary() }
                            // With a null media list the bound falls back to 1, so only index 0
                            // scrolls; with 5 medias, playIndex 3 scrolls and 5 is skipped.
                            if (playIndex != -1 && playIndex < (video.medias?.size ?: 1)) {
                                recyclerView.scrollToPosition(playIndex)
                                val layoutManager =
                                    recyclerView.layoutManager as LinearLayoutManager
                                layoutManager.scrollToPositionWithOffset(playIndex, 0)
                            }
                            //update image
                            val cover = video.cover
                            // Only the first cover entry is used, and only when it is absent from
                            // the no-show list.
                            if (cover != null && cover.isNotEmpty() && !AppConfigHelper.getNoShowPicList().contains(cover[0])) {
                                playController.setCoverImage(cover[0])
                            }
                            lifecycleScope.launch {
                                syncPlayerState()
                            }
                        }
                        playEpisode(playIndex, shouldAutoPlay, autoPlay)
                        val config = getVipConfig()
                        // This branch replaces the adapter's items with an index list built from
                        // the media count, so the list matches the number of episodes.
                        if (config.isVipFunction && config.playIndexNeedVip && !AppConfigHelper.getIsSpVer()) {
                            //check vip permission start
                            val medias = video.medias
                            if (medias != null) {
                                val size = medias.size
                                val list = VipPlayIndex.buildIndexList(size)
                                mediaList = list as ArrayList<Int>
                                titleAdapter.updateItems(list)
                            }
                            //check vip permission end
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            binding.playTips.text = getString(R.string.video_detail_error_tips)
                            lifecycleScope.launch {
                                syncPlayerState()
                            }
                            // The click reloads with the same autoPlay flag this job was given and
                            // then dismisses the snackbar.
                            snackbar?.view?.setOnClickListener(object : ClickUtils.DoubleClickListener {
                                override fun onNoDoubleClick(view: View) {
                                    reloadData(autoPlay)
                                    snackbar?.dismiss()
                                }
                            })
                            snackbar?.show()
                        }
                    }
                }
            }
        }
    }
}
