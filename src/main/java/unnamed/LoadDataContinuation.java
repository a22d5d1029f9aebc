/*
 * Coroutine body launched by loadData in DoubanTopFragment: it updates the fragment's page and
 * list, then starts the top-list request for the current theme with a DoubanTopObserver taking the
 * result. It never suspends; create copies refresh and fragment into a new instance per launch,
 * and invoke runs invokeSuspend at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "af.fragment.douban.DoubanTopFragment$getData$1", f = "DoubanTopFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DoubanTopFragment fragment;

    public LoadDataContinuation(boolean refresh, DoubanTopFragment fragment, Continuation<? super LoadDataContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.refresh = refresh;
        this.fragment = fragment;
    }

    public final boolean refresh;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadDataContinuation(this.refresh, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDataContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A refresh restarts at page 0, empties the adapter and shows the normal layout, which
        // hides an earlier error page; otherwise page moves up one before the request, so it names
        // the page being fetched.
        if (this.refresh) {
            this.fragment.page = 0;
            this.fragment.adapter.setList(new ArrayList<>());
            this.fragment.statusLayoutManager.showSuccessLayout();
        } else {
            this.fragment.page++;
        }
        String type = AppConfigHelper.INSTANCE.getDoubanTopTypeMap().get(this.fragment.currentTheme);
        // A theme missing from the map sends no request and leaves the spinner and load-more state
        // as they were.
        if (type != null) {
            DoubanTopFragment fragment = this.fragment;
            Timber.Forest.getClass();
            ApiRepository repository = ApiRepository.INSTANCE;
            DoubanTopObserver observer = new DoubanTopObserver(fragment);
            // The offset is page * 20 with 20 items per page, so page 3 asks for items 60 to 79.
            ApiCall<List<DoubanTopItem>> call = ApiRepository.webService.topList(type, "100:90", "", fragment.page * 20, 20);
            Intrinsics.checkNotNullExpressionValue(call, "mDoubanSearchService.top…100:90\", \"\", start, size)");
            MetaRequestHelper.execute(fragment, call, observer);
        }
        return Unit.INSTANCE;
    }
}
