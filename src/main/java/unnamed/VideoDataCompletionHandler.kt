/*
 * Picks the next step once video loading ends, reading the state set by the success or error
 * handler. Each step is launched on the fragment's lifecycle scope, so handle returns without
 * waiting.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class VideoDataCompletionHandler(
    private val fragment: MovieDetailFragment,
    private val state: LoadState,
    private val autoPlay: Boolean,
    private val switching: Boolean
) {

    suspend fun handle(collector: FlowCollector<Video>, error: Throwable?) {
        Timber.e(" last ${fragment.playIndex} ${fragment.isSeriesVideo}")

        // Loaded with no nodes goes to CheckTokenLaunch, loaded with nodes to
        // CacheVideoNodeCoroutine. Not loaded only copies autoPlay into autoSwitch.
        if (state.isLoaded) {
            if (fragment.mVideo.nodes.isNullOrEmpty()) {
                fragment.lifecycleScope.launch {
                    CheckTokenLaunch(fragment, autoPlay, switching).run()
                }
            } else {
                fragment.lifecycleScope.launch {
                    CacheVideoNodeCoroutine(fragment, autoPlay, switching).run()
                }
            }
        } else {
            fragment.lifecycleScope.launch {
                ApplyVideoFlagCoroutine(fragment, autoPlay).run()
            }
        }
    }
}
