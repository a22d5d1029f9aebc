/*
 * A no-argument Kotlin function object: when invoked, it asks the shared VideoDataRepository to
 * add its captured video to downloads, using the captured fragment's context, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddToDownloadAction extends Lambda implements Function0 {
    public final Video video;
    public final DuanjuDetailFragment fragment;

    @Override
    public final Object invoke() {
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment still has a context.
        VideoDataRepository.INSTANCE.addVideoToDownload(this.fragment.requireContext(), this.video, 0);
        return Unit.INSTANCE;
    }

    public AddToDownloadAction(Video video, DuanjuDetailFragment shortVideoDetailFragment) {
        super(0);
        this.video = video;
        this.fragment = shortVideoDetailFragment;
    }
}
