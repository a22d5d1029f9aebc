package unnamed;

import java.util.Objects;

import timber.log.Timber;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$3", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataSuccessCoroutine
    extends ArityLambda
    implements Function3
{
    public final MovieCommonFragment fragment;
    
    public final boolean isRefresh;
    
    public final LoadState loadState;

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        gy6.M(result);
        Timber.Forest forest=Timber.Forest;
        long sourceId=this.fragment.sourceId;
        //noinspection ConstantConditions
        Objects.requireNonNull(forest);
        MovieCommonFragment.reloadData(this.fragment, this.isRefresh);
        if(!this.loadState.value) CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this.fragment),
                  null, new MovieGetDataRefreshCoroutine(this.fragment, null), 3);
        
        return Unit.a;
    }

    public MovieGetDataSuccessCoroutine(MovieCommonFragment fragment, boolean isRefresh, LoadState loadState, Continuation<? super MovieGetDataSuccessCoroutine> continuation)
    {
        super(3,(Continuation)continuation);
        this.fragment=fragment;
        this.isRefresh=isRefresh;
        this.loadState=loadState;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2, java.lang.Object param3)
    {
        MovieGetDataSuccessCoroutine movieGetDataSuccessCoroutine = new MovieGetDataSuccessCoroutine(this.fragment, this.isRefresh, this.loadState, (Continuation)param3);
        return movieGetDataSuccessCoroutine.invokeSuspend(Unit.a);
    }
}
