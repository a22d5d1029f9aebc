/*
 * Adds one accepted video to the list and is launched by MovieGetDataItemCoroutine for each new
 * video of a page load. It calls reloadData, counts the item in the counter shared by the load and
 * advances the fragment's pageIndex. It asks for an ad when the new pageIndex appears in
 * nativeUnitShowIndex, and finally appends the video to the adapter.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$4$1", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataAddItemCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    public final MovieCommonFragment fragment;
    
    public final boolean isRefresh;
    
    public final CounterRef counter;
    
    public final List<Integer> nativeUnitShowIndex;
    
    public final Video video;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MovieCommonFragment.reloadData(this.fragment,this.isRefresh);
        ++this.counter.value;
        // A refresh resets pageIndex to 0, and each added video increments it once. With
        // nativeUnitShowIndex [3, 8], the ad request fires when the third and the eighth video
        // since the refresh are added.
        int pageIndex = ++this.fragment.pageIndex;

        // contains compares by equals, so the boxed index matches list entries of the same value.
        if(this.nativeUnitShowIndex.contains(new Integer(pageIndex)))
        {
            MovieCommonFragment movieFragment = this.fragment;
            int index = movieFragment.pageIndex;
            // The ad request runs on the IO dispatcher in the lifecycle scope and is not awaited,
            // so the video below is added without waiting for it.
            BuildersKt.launch(AppUtils2.getLifecycleScope(movieFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new RequestAdCoroutine(index, movieFragment, null));
        }

        BaseQuickAdapter adapter=this.fragment.adapter;
        // The adapter must be set up before items arrive. Otherwise the call fails naming
        // mAdapter, after the counters above have already been incremented.
        if(adapter!=null)
        {
            adapter.addData(this.video);
            return Unit.INSTANCE;
        } else
        {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    public MovieGetDataAddItemCoroutine(MovieCommonFragment fragment, boolean isRefresh, CounterRef counter, List<Integer> nativeUnitShowIndex, Video video, Continuation<? super MovieGetDataAddItemCoroutine> continuation)
    {
        super(2,(Continuation)continuation);
        this.fragment=fragment;
        this.isRefresh=isRefresh;
        this.counter=counter;
        this.nativeUnitShowIndex=nativeUnitShowIndex;
        this.video=video;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object value, Continuation<?> completion)
    {
        Continuation continuation = (Continuation)(new MovieGetDataAddItemCoroutine(this.fragment, this.isRefresh, this.counter, this.nativeUnitShowIndex, this.video, (Continuation)completion));
        return (Continuation<Unit>)continuation;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2)
    {
        return ((MovieGetDataAddItemCoroutine) (Object) create(param1,(Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }
}
