/*
 * Handles each video emitted by the page-load flow. It drops VIP videos when the config hides them
 * and drops videos this fragment has already listed. For a new video it records its key, marks the
 * load as having produced an item, and launches MovieGetDataAddItemCoroutine to add it. create
 * stores the emitted value in node, and invokeSuspend then reads it.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$4", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataItemCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    public java.lang.Object node;
    
    public final MovieCommonFragment fragment;
    
    public final Ref.BooleanRef loadState;
    
    public final boolean isRefresh;
    
    public final CounterRef counter;
    
    public final List<Integer> nativeUnitShowIndex;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Video video = (Video)this.node;
        
        // The key is the source and the id joined as text. For example, source "s1" and id 7 give
        // "s1" + "7" = "s17".
        String key = video.getSource()+video.getId();
        Timber.Forest forest=Timber.Forest;
        long sourceId=this.fragment.sourceId;
        video.toString();

        //noinspection ConstantConditions
        Objects.requireNonNull(forest);
        // Only a positive vip value marks a VIP video, so 0 or below passes this check.
        if(video.getVip()> 0)
        {
            if(!AppConfigHelper.INSTANCE.getShowVip())
            {
                long sourceId2=this.fragment.sourceId;
                video.toString();
                return Unit.INSTANCE;
            }
        }

        // The key is added before the add-item launch. A repeat of the same key later in this
        // load, or in a later load, is therefore skipped while the key stays in cachedItems.
        if(!this.fragment.cachedItems.contains(key))
        {
            this.fragment.cachedItems.add(key);
            // Setting loadState tells MovieGetDataSuccessCoroutine that at least one video was
            // added, so it does not end load-more for this page.
            this.loadState.element = true;
            // The adapter change is launched onto the fragment's lifecycle scope instead of
            // running inside this handler.
            BuildersKt.launch(AppUtils2.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new MovieGetDataAddItemCoroutine(this.fragment, this.isRefresh, this.counter,
                        this.nativeUnitShowIndex, video, null));
        }

        else
        {
            long sourceId2=this.fragment.sourceId;

            video.getTitle();
        }

        return Unit.INSTANCE;
    }

    public MovieGetDataItemCoroutine(MovieCommonFragment fragment, Ref.BooleanRef loadState, boolean isRefresh, CounterRef counter, List<Integer> nativeUnitShowIndex, Continuation<? super MovieGetDataItemCoroutine> continuation)
    {
        super(2,(Continuation)continuation);
        this.fragment=fragment;
        this.loadState=loadState;
        this.isRefresh=isRefresh;
        this.counter=counter;
        this.nativeUnitShowIndex=nativeUnitShowIndex;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object value, Continuation<?> completion)
    {
        MovieGetDataItemCoroutine movieGetDataItemCoroutine = new MovieGetDataItemCoroutine(this.fragment, this.loadState, this.isRefresh, this.counter, this.nativeUnitShowIndex, (Continuation)completion);
        movieGetDataItemCoroutine.node = value;
        return (Continuation<Unit>)(Continuation)movieGetDataItemCoroutine;
    }

    @Override
    public final java.lang.Object invoke( java.lang.Object param1, java.lang.Object param2)
    {
        return ((MovieGetDataItemCoroutine) (Object) create(param1,(Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }
}
