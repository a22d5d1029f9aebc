/*
 * Switches to the main dispatcher and shows the fragment's progress, labelled with the localized
 * copying text, ": " and the percentage p, e.g. "…: 40%".
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun videoCopyUpdate(fragment: DownloadedVideoFragment, p: Int) {
    withContext(Dispatchers.Main) {
        val str = StringBuilder()
            .append(fragment.getString(R.string.copying_video))
            .append(": ")
        fragment.showProgress(
            p = p,
            text = str.append(p).append('%').toString()
        )
    }
}
