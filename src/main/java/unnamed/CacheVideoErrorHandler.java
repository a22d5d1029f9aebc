package unnamed;

// Prints the error raised while caching a video
@CoroutineDebugInfo(c = "com.gardenia.help.QCache$cacheVideoNodev$2", f = "QCache.kt", l = {}, m = "invokeSuspend")
public final class CacheVideoErrorHandler extends ArityLambda implements TriFunction {
    public Throwable error;

    public CacheVideoErrorHandler(Resumable<? super CacheVideoErrorHandler> completion) {
        // Arity 3 matches invoke's collector, throwable and continuation.
        super(3, (Resumable) completion);
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        ValueCollector valueCollector = (ValueCollector) collector;
        Throwable e = (Throwable) throwable;
        Resumable resumable = (Resumable) continuation;
        // A fresh instance per call keeps each error on its own handler. The body runs
        // synchronously and always completes with Unit.
        CacheVideoErrorHandler handler = new CacheVideoErrorHandler(resumable);
        handler.error = e;
        UnitValue unit = UnitValue.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // This rethrows if the resumed value is a failure. Otherwise the cache error is only
        // printed and goes no further.
        ResultChecks.throwOnFailure(obj);
        Throwable th = this.error;
        th.printStackTrace();
        return UnitValue.INSTANCE;
    }
}
