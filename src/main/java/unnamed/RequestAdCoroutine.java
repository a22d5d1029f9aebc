/*
 * Coroutine body that requests one ad when the YS feature flag is enabled. It asks AdManager2 for
 * an ad id provider and, if one exists, starts a load with the framework context and an
 * AdLoadCallback. The callback carries the fragment, the ad index and a target list position three
 * slots past that index, and later inserts the loaded ad through AdLoadCoroutine. Nothing suspends
 * here.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$requestAd$1", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class RequestAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $adIndex;
    public final MovieCommonFragment fragment;

    public RequestAdCoroutine(int i, MovieCommonFragment movieCommonFragment, Continuation<? super RequestAdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$adIndex = i;
        this.fragment = movieCommonFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RequestAdCoroutine(this.$adIndex, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RequestAdCoroutine coroutine = (RequestAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        boolean enabled = FeatureFlags.isEnabled(FeatureFlags.Flag.YS);
        Timber.Forest forest = Timber.Forest;
        Objects.requireNonNull(forest);
        if (enabled) {
            // The target position is the ad index plus 3. For example, ad index 2 aims at list
            // position 5, and the ad is appended instead if the list then has 5 or fewer items.
            int i = this.$adIndex + 3;
            Objects.requireNonNull(forest);
            AdIdProvider provider = AdManager2.getAdIdProvider();
            // Without a provider, the request ends here with no load and no callback.
            if (provider != null) {
                Context context = FrameworkData.context;
                // The shared framework context must be set before an ad request reaches this
                // point, or this throws.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                provider.loadAd(context, new AdLoadCallback(this.fragment, this.$adIndex, i));
            }

        }
        return Unit.INSTANCE;
    }
}
