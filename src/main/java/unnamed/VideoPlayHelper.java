/*
 * Starts episode playback for a drama page as a coroutine on the fragment's lifecycle scope.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Plays a resolved episode in its page of the drama screen (the body is PlayByMediaCoroutine). */
public final class VideoPlayHelper {
    private VideoPlayHelper() {
    }

    public static void play(DuanjuDetailFragment fragment, Media media, BaseViewHolder holder, int position) {
        // Launched with the default start, so the coroutine is scheduled at once and is cancelled
        // with the fragment's lifecycle scope; play returns before playback finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayByMediaCoroutine(fragment, media, holder, position, null));
    }
}
