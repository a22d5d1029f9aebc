/*
 * Refreshes one row of a downloaded-video list: on notification, it finds the stored entity's
 * position in the host fragment's adapter and redraws that row.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemChangeNotifier implements ChangeListener {
    public final DownloadedVideoFragment host;
    public final DownloadEntity item;

    public ItemChangeNotifier(DownloadedVideoFragment downloadedVideoFragment, DownloadEntity downloadEntity) {
        this.host = downloadedVideoFragment;
        this.item = downloadEntity;
    }

    @Override
    public final void notifyChanged() {
        // mAdapter is read on each notification, not at construction. If it was never set, the
        // Kotlin lateinit check throws UninitializedPropertyAccessException.
        DownloadTaskAdapter adapter = this.host.mAdapter;
        if (adapter != null) {
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            adapter.notifyItemChanged(adapter.getItemPosition(this.item));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
