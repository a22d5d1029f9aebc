/*
 * Checks a media URL and, when the check passes, queues a local copy of the item with status 15
 * and its keys, then flushes the pending queue. The domain is first rebuilt from the normalized
 * URL.
 */
package unnamed

import unnamed.MediaItem
import unnamed.UrlChecker
import unnamed.attachKeys
import unnamed.isValidUrl
import unnamed.toLocalUrl

private fun QCache.okSave(media: MediaItem) {
    val normalized = media.url.normalizeUrl()
    domain = mirrorPrefix + normalized
        .substring(0, normalized.indexOf("/", 6))

    // An invalid URL skips the check and yields false. The header must be set before check runs.
    val saved = UrlChecker(this).run {
        if (!media.url.isValidUrl()) return@run false
        header = media.header
        check(UrlChecker.Request(media.url))
    }

    if (saved) {
        val masterUrl = media.url.prefixUrl()
        val local = media.copy(url = masterUrl.toLocalUrl(), path = masterUrl, status = 15).apply { media.vkeys.let { attachKeys(it) } }
        addPending(local)
        flushPending()
    }
}
