package unnamed;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class ResolveErrorHandler extends ArityLambda implements Function3 {
    public final /* synthetic */ int $playIndex;
    public Throwable L$0;
    public final /* synthetic */ MovieDetailFragment this$0;

    public ResolveErrorHandler(int i, MovieDetailFragment movieDetailFragment, Continuation<? super ResolveErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.$playIndex = i;
        this.this$0 = movieDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        Throwable cause = L$0;
        cause.printStackTrace();
        if (Intrinsics.areEqual(String.valueOf(this.$playIndex), this.this$0.pendingUrl)) {
            MovieDetailFragment.setSwitching(this.this$0, false);
            CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this.this$0), (CoroutineContext) null, new PlaySourceFallback(this.this$0, (Continuation<? super PlaySourceFallback>) null), 3);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ResolveErrorHandler handler = new ResolveErrorHandler(this.$playIndex, this.this$0, (Continuation) obj3);
        handler.L$0 = (Throwable) obj2;
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
