/*
 * Small listener interfaces for CallbackRouter, plus a dialog listener that removes a site from
 * the group being edited in MovieSiteTagAddFragment and redraws the fragment's adapter.
 */
package unnamed

import af.db.tables.MovieSiteDb
import android.content.DialogInterface

// The listener types CallbackRouter implements besides BRVAH's and SwipeRefreshLayout's, and the
// confirm step of its site-group delete.

/** Told to stop loading (CallbackRouter: the web history list reloads its first page). */
interface StopLoadingListener {
    fun stopLoading()
}

/** Told that a job finished. */
interface FinishListener {
    fun onFinish()
}

/** A refreshable list's listener types. */
class RefreshSource {
    /** A listener of a refreshable list's actions. */
    interface ActionListener
}

/** The confirm button of the "delete site?" dialog of the site-group screen: the site leaves the group. */
class ConfirmDeleteListener(
    private val fragment: MovieSiteTagAddFragment,
    private val record: MovieSiteDb,
    private val id: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Every entry with the record's siteId is removed, not just the first. Only the fragment's
        // groups list and adapter change here; id is not read.
        fragment.groups.removeAll { it.siteId == record.siteId }
        // The same list is handed back to setData so the adapter redraws without the removed rows.
        fragment.mAdapter.setData(fragment.groups)
        dialog?.dismiss()
    }
}
