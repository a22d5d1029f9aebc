/*
 * Connects an ad provider's load callback back to the list fragment. When load(i) fires, it starts
 * an AdLoadCoroutine in the fragment's never-paused view lifecycle scope and passes it the stored
 * ad index, the stored list position and the loaded index i.
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AdLoadCallback implements AdLoadListener {
    public final MovieCommonFragment fragment;
    public final int $adIndex;
    public final int $position;

    public AdLoadCallback(MovieCommonFragment movieCommonFragment, int i, int i2) {
        this.fragment = movieCommonFragment;
        this.$adIndex = i;
        this.$position = i2;
    }

    @Override
    public final void load(int i) {
        // The coroutine takes the index reported by the provider as the AdItem's index. The stored
        // ad index is passed along with it.
        BuildersKt.launch(NeverPausedViewLifecycleScope.of(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoadCoroutine(this.$adIndex, this.$position, this.fragment, i, null));
    }
}
