/*
 * Shows the content layout and clears isLoading first, so onResume then starts from a state that
 * is not loading.
 */
package unnamed

/** A tap on the favourites feed's empty page (ShortVideoFavFragment) reads the favourites again. */
fun RetryClickListener(fragment: ShortVideoFavFragment) = RetryClickListener {
    fragment.viewPagerHelper.showSuccessLayout()
    fragment.isLoading = false
    fragment.onResume()
}
