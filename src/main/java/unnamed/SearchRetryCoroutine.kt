/*
 * Hides the fragment's loading dialog when run; nothing else happens.
 */
package unnamed

class SearchRetryCoroutine(private val fragment: MovieDetailFragment) {

    fun run() {
        fragment.hideLoadingDialog()
    }

}
