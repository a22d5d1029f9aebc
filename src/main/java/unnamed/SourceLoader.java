/*
 * Maps one watched source id to a flow of catalog items. It loads the activity's current page from
 * the source configured for that id and wraps the result in a CatchFlow whose handler is a
 * SourceErrorLogger for the same id. ItemLoader applies it to each watched id, so every source
 * flow has its own error handler.
 */
package unnamed;

import app.search.MovieCatalogActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.Flow;

/* compiled from: F.kt */
@DebugMetadata(c = "", f = "F.kt", l = {}, m = "invokeSuspend")
public final class SourceLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create from its argument; the Number cast accepts any boxed numeric id.
    public long sourceId;
    public final MovieCatalogActivity activity;

    public SourceLoader(MovieCatalogActivity movieCatalogActivity, Continuation<? super SourceLoader> continuation) {
        super(2, (Continuation) continuation);
        this.activity = movieCatalogActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SourceLoader sourceLoader = new SourceLoader(this.activity, (Continuation) continuation);

        // A non-Number argument throws ClassCastException.
        sourceLoader.sourceId = ((Number) obj).longValue();
        return (Continuation<Unit>) (Continuation) sourceLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Boxes the id as a Long before create unboxes it again.
        return ((SourceLoader) (Object) create(Long.valueOf(((Number) obj).longValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long j = sourceId;
        // currentPage is read from the activity at the moment this source is mapped.
        Flow flow = DataSource3.Companion.load(AppConfigHelper.INSTANCE.getSource(j), activity.currentPage, null, 2, null);
        SourceErrorLogger errorLogger = new SourceErrorLogger(j, null);
        // Returns the flow itself, not its items; the caller collects it.
        return new CatchFlow(flow, errorLogger);
    }
}
