/*
 * Checks the name on the caller's thread and does the database work on the IO dispatcher. The
 * activity finishes only when the save ran; a refused name shows the same message as a blank one.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the group the screen shows under the name typed in: a blank name or, for a new group, a
 * name in use is refused with a message. The group's old rows give way to its current sites.
 */
suspend fun saveSiteGroup(fragment: MovieSiteTagAddFragment) {
    val name = fragment.binding.edtTag.text?.toString()?.trim().orEmpty()
    if (name.isEmpty()) {
        AnalyticsHub.showToast(R.string.add_tag)
        return
    }
    val saved = withContext(Dispatchers.IO) {
        // Only a new group (no groupName) is checked for a clash; an existing group may take any
        // name.
        if (fragment.groupName.isNullOrBlank() && VideoDataRepository.movieSiteGroupNameIsExist(name)) return@withContext false
        // Rows under the old name are deleted before the save, so a renamed group leaves nothing
        // behind under its old name.
        fragment.groupName?.let { old ->
            VideoDataRepository.getAllMovieSiteGroupDbByGroupName(old).forEach { VideoDataRepository.deleteDbBean(it) }
        }
        VideoDataRepository.saveMovieSitesGroupTag(name, fragment.groups)
        true
    }
    if (saved) fragment.requireActivity().finish() else AnalyticsHub.showToast(R.string.add_tag)
}
