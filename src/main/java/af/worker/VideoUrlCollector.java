/*
 * A flow collector bound to one download task. For each emitted Media it formats the address,
 * stores it on the task only when the worker accepts it, and then always asks the worker to ensure
 * the task has a video address.
 */
package af.worker;

import unnamed.AppUtils;
import kotlin.coroutines.Continuation;
import unnamed.DownloadVideoTask;
import unnamed.LoadState;
import unnamed.Media;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

// Applies each collected media address to the download task.
public final class VideoUrlCollector<T> implements FlowCollector {
    public final LoadState $item;
    public final DownloadVideoWorker this$0;
    public final DownloadVideoTask $videoInfo;

    @Override
    public final Object emit(Object t, Continuation continuation) {
        // Each emitted value is cast to Media, so any other type throws ClassCastException.
        Media it = (Media) t;
        String url = AppUtils.helper.formatUrl(it.getUrl());
        if (DownloadVideoWorker.isValidUrl(this.this$0, url)) {
            this.$videoInfo.setVideoUrl(url);
        }
        this.this$0.ensureVideoUrl(this.$videoInfo);
        return Unit.INSTANCE;
    }

    public VideoUrlCollector(LoadState item, DownloadVideoWorker worker, DownloadVideoTask videoInfo) {
        this.$item = item;
        this.this$0 = worker;
        this.$videoInfo = videoInfo;
    }
}
