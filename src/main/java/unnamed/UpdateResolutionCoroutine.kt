/*
 * Adds backup media to the fragment's source list, skipping ids already present, stores resolution
 * URLs from backups matching the current media, then sets the fragment's resolution.
 */
package unnamed

import timber.log.Timber

/**
 * 刷新分辨率
 */
class UpdateResolutionCoroutine(
    private val fragment: TvCatalogDetailFragment,
    private val backupMedia: List<Media>,
) {
    operator fun invoke() {
        // Seeded with the existing source ids, so a backup repeating any id already seen is not
        // added.
        val mediaIds: MutableList<String> = ArrayList()
        for (sourceUrl in fragment.sourceUrls) {
            if (!mediaIds.contains(sourceUrl.id)) {
                mediaIds.add(sourceUrl.id)
            }
        }
        for (backupMediaItem in backupMedia) {
            if (!mediaIds.contains(backupMediaItem.id)) {
                mediaIds.add(backupMediaItem.id)
                fragment.sourceUrls.add(backupMediaItem)
            }
            // Checked even for backups skipped as duplicates; only URLs containing '?' are stored,
            // and a later item with the same resolution overwrites an earlier one.
            if (fragment.currentMedia != null && fragment.currentMedia!!.id == backupMediaItem.id) {
                if (backupMediaItem.url.contains("?")) {
                    fragment.resolutionUrls[backupMediaItem.resolution] = backupMediaItem.url
                    Timber.d(backupMediaItem.toString())
                } else {
                    Timber.d(backupMediaItem.toString())
                }
            }
        }
        // A saved preference applies only if resolutionUrls has that key; otherwise the fragment's
        // resolution stays unchanged.
        val resolution = AppConfigHelper.appResolution
        if (resolution != null) {
            val r = AppConfigHelper.transStringToResolution(resolution)
            if (fragment.resolutionUrls.containsKey(r)) {
                fragment.resolution = r
            }
        } else {
            // Without a preference the highest key wins: keys {HD, FULLHD} give FULLHD, and an
            // empty map gives UNKNOW.
            when {
                fragment.resolutionUrls.containsKey(Resolution.ULTRAHD) -> {
                    fragment.resolution = Resolution.ULTRAHD
                }

                fragment.resolutionUrls.containsKey(Resolution.QUADHD) -> {
                    fragment.resolution = Resolution.QUADHD
                }

                fragment.resolutionUrls.containsKey(Resolution.FULLHD) -> {
                    fragment.resolution = Resolution.FULLHD
                }

                fragment.resolutionUrls.containsKey(Resolution.HD) -> {
                    fragment.resolution = Resolution.HD
                }

                fragment.resolutionUrls.containsKey(Resolution.NORMAL) -> {
                    fragment.resolution = Resolution.NORMAL
                }

                else -> {
                    fragment.resolution = Resolution.UNKNOW
                }
            }
        }

    }
}
