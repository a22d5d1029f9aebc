/*
 * A three-argument suspend lambda that serves as a flow completion callback for one download task.
 * Each invoke builds a fresh copy of itself from the captured media, worker and task, records the
 * second argument as its throwable, and runs the body at once. The body formats the media address
 * and stores it on the task only when the worker accepts it. It then always asks the worker to
 * ensure the task has a video address.
 */
package af.worker;

import unnamed.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import unnamed.DownloadVideoTask;
import kotlin.ResultKt;
import unnamed.Media;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

// Flow completion handler: applies the captured media address to the download task.
@DebugMetadata(c = "af.worker.DownloadVideoWorker$cacheVideoMedia$1$2$2", f = "DownloadVideoWorker.kt", l = {}, m = "invokeSuspend")
public final class CacheVideoMediaContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable L$0;
    public final Media $url;
    public final DownloadVideoWorker this$0;
    public final DownloadVideoTask $videoInfo;

    @Override
    public final Object invokeSuspend(Object $result) {
        // invoke passes Unit here, so this check does not throw on that path.
        ResultKt.throwOnFailure($result);
        String it = AppUtils.helper.formatUrl(this.$url.getUrl());
        if (DownloadVideoWorker.isValidUrl(this.this$0, it)) {
            this.$videoInfo.setVideoUrl(it);
        }
        // Runs whether or not the formatted address was accepted, so the task is checked even
        // after a rejection.
        this.this$0.ensureVideoUrl(this.$videoInfo);
        return Unit.INSTANCE;
    }

    public CacheVideoMediaContinuation(Media media, DownloadVideoWorker worker, DownloadVideoTask videoInfo, Continuation<? super CacheVideoMediaContinuation> continuation) {
        // Arity 3 matches Function3, and the continuation passed up is the third argument given to
        // invoke.
        super(3, (Continuation) continuation);
        this.$url = media;
        this.this$0 = worker;
        this.$videoInfo = videoInfo;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        CacheVideoMediaContinuation cacheVideoMedia1$2$2 = new CacheVideoMediaContinuation(this.$url, this.this$0, this.$videoInfo, (Continuation) p3);
        cacheVideoMedia1$2$2.L$0 = (Throwable) p2;
        Unit unit = Unit.INSTANCE;
        cacheVideoMedia1$2$2.invokeSuspend(unit);
        return unit;
    }
}
