/*
 * Steps run when a node of the movie detail page is picked. The node list is shown, the node's
 * media replace the page's episode list, and the current episode is played. loadDetail reopens the
 * page's video, and setAutoSwitch writes the shared auto-switch setting.
 */
package unnamed

/*
 * The steps cacheVideoNodeCoroutine (a node of the movie detail page was picked) runs on the page,
 * through its public members.
 */

/** The page's node (play line) list shows [nodes]. */
fun loadRecommendList(fragment: MovieDetailFragment, nodes: List<VideoNode>) {
    fragment.mVNodeAdapter.setList(nodes)
}

/**
 * The loaded node's media become the page's episodes and the current one plays; [cleanHistory]
 * starts again at the first episode.
 */
fun showVideoNode(node: VideoNode, fragment: MovieDetailFragment, autoNext: Boolean, cleanHistory: Boolean) {
    // A node without media gives an empty episode list.
    val medias = node.medias.orEmpty()
    fragment.mVideo.medias = medias
    // An index that no longer fits the new list is reset: playIndex 5 with 3 media becomes 0,
    // while 2 with 3 media is kept unless cleanHistory is set.
    if (cleanHistory || fragment.playIndex !in medias.indices) fragment.playIndex = 0
    fragment.mSeriesAdapter.setList(medias)
    // The episode list already holds the new media when playback of the chosen index starts.
    fragment.playSeriesIndex(fragment.playIndex, true, autoNext)
}

/** Loads the page's video again from its source. */
fun MovieDetailFragment.loadDetail() = MovieDetailFragment.openVideo(this, mVideo)

/** Whether a failing source switches to the next one by itself (the page's auto-switch setting). */
fun MovieDetailFragment.setAutoSwitch(autoSwitch: Boolean) = AppConfigHelper.setSwitchPlayAuto(autoSwitch)
