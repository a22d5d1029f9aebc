/*
 * Wraps a retry lambda as an OnRetryClickListener. The secondary constructor binds the lambda to a
 * fragment's reload, and each retry click runs it once, synchronously.
 */
package unnamed

/**
 * A tap on an empty/error page runs [retry]: the coin events list (EventListFragment) reloads; the
 * favourites feed's form (ShortVideoFavFragment) is the factory function of the same name in
 * FavRetryClickListener.kt, so this class does not wait on the player screens.
 */
class RetryClickListener(private val retry: () -> Unit) : OnRetryClickListener {
    constructor(fragment: EventListFragment) : this({ fragment.reload() })

    override fun onRetryClick() = retry()
}
