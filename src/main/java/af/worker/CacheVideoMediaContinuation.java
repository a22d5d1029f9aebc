package af.worker;

import unnamed.AppUtils;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineDebugMeta;
import unnamed.DownloadVideoTask;
import unnamed.KotlinHelpers;
import unnamed.Media;
import unnamed.SuspendLambdaBase;
import unnamed.TriFunction;
import unnamed.UnitValue;

// Flow completion handler: applies the captured media address to the download task.
@CoroutineDebugMeta(c = "af.worker.DownloadVideoWorker$cacheVideoMedia$1$2$2", f = "DownloadVideoWorker.kt", l = {}, m = "invokeSuspend")
public final class CacheVideoMediaContinuation extends SuspendLambdaBase implements TriFunction {
    // Flow completion handler. invoke builds a fresh instance for each call, and the address is
    // applied whether or not a Throwable was passed.
    public Throwable L$0;
    public final Media $url;
    public final DownloadVideoWorker this$0;
    public final DownloadVideoTask $videoInfo;

    @Override
    public final Object invokeSuspend(Object $result) {
        KotlinHelpers.throwOnFailure($result);
        String it = AppUtils.helper.formatUrl(this.$url.getUrl());
        // An address that fails validation leaves the task's current address in place.
        // ensureVideoUrl still runs either way.
        if (DownloadVideoWorker.isValidUrl(this.this$0, it)) {
            this.$videoInfo.setVideoUrl(it);
        }
        this.this$0.ensureVideoUrl(this.$videoInfo);
        return UnitValue.INSTANCE;
    }

    public CacheVideoMediaContinuation(Media media, DownloadVideoWorker worker, DownloadVideoTask videoInfo, CoroutineContinuation<? super CacheVideoMediaContinuation> continuation) {
        // Arity 3 matches the three arguments taken by invoke.
        super(3, (CoroutineContinuation) continuation);
        this.$url = media;
        this.this$0 = worker;
        this.$videoInfo = videoInfo;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        CacheVideoMediaContinuation cacheVideoMedia1$2$2 = new CacheVideoMediaContinuation(this.$url, this.this$0, this.$videoInfo, (CoroutineContinuation) p3);
        cacheVideoMedia1$2$2.L$0 = (Throwable) p2;
        UnitValue unit = UnitValue.INSTANCE;
        // The body never suspends, so it runs to completion here and Unit is returned directly.
        cacheVideoMedia1$2$2.invokeSuspend(unit);
        return unit;
    }
}
