package unnamed

/** A tap on the favourites feed's empty page (ShortVideoFavFragment) reads the favourites again. */
class RetryClickListener(private val fragment: ShortVideoFavFragment) : OnRetryClickListener {
    override fun onRetryClick() {
        fragment.viewPagerHelper.showSuccessLayout()
        fragment.isLoading = false
        fragment.onResume()
    }
}
