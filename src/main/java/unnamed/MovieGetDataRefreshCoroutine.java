package unnamed;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$3$1", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataRefreshCoroutine
    extends ArityLambda
    implements Function2
{
    public final MovieCommonFragment fragment;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        gy6.M(result);
        BaseAdapter2 adapter=this.fragment.adapter;
        if(adapter!=null)
        {
            adapter.getLoadMoreModule().loadMoreEnd(false);
            return Unit.a;
        }
        else
        {
            Intrinsics.p("mAdapter");
            throw null;
        }
    }

    public MovieGetDataRefreshCoroutine(MovieCommonFragment fragment, Continuation<? super MovieGetDataRefreshCoroutine> continuation)
    {
        super(2,(Continuation)continuation);
        this.fragment=fragment;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object value, Continuation<?> completion)
    {
        Continuation continuation = (Continuation)(new MovieGetDataRefreshCoroutine(this.fragment, (Continuation)completion));
        return (Continuation<Unit>)continuation;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2)
    {
        return ((MovieGetDataRefreshCoroutine)create(param1,(Continuation)param2)).invokeSuspend(Unit.a);
    }
}
