/*
 * When ready, calls the owner's showLoadingDialog default helper and then marks the owner as
 * loaded, in that order.
 */
package unnamed;

public final class ReadyCallback implements ReadyListener {
    public final LazyChildFragment owner;

    public ReadyCallback(LazyChildFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        LazyLoadFragment.showLoadingDialog$default(this.owner, null, false, 3, null);
        this.owner.setLoaded(true);
    }
}
