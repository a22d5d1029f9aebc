package unnamed;

import java.util.List;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$4$1", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataAddItemCoroutine
    extends ArityLambda
    implements Function2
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
        gy6.M(result);
        MovieCommonFragment.reloadData(this.fragment,this.isRefresh);
        ++this.counter.value;
        int pageIndex = ++this.fragment.pageIndex;

        if(this.nativeUnitShowIndex.contains(new Integer(pageIndex)))
        {
            MovieCommonFragment movieFragment = this.fragment;
            int index = movieFragment.pageIndex;
            CoroutineLauncher.launch(AppUtils2.getLifecycleScope(movieFragment), Dispatchers.c,
                    new RequestAdCoroutine(index, movieFragment, null), 2);
        }

        BaseAdapter2 adapter=this.fragment.adapter;
        if(adapter!=null)
        {
            adapter.addData(this.video);
            return Unit.a;
        } else
        {
            Intrinsics.p("mAdapter");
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
        return ((MovieGetDataAddItemCoroutine)create(param1,(Continuation)param2)).invokeSuspend(Unit.a);
    }
}
