package unnamed;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class MediaItemResolver extends ArityLambda implements Function2 {
    public final /* synthetic */ int $playIndex;
    public /* synthetic */ Object L$0;
    public final /* synthetic */ MovieDetailFragment this$0;

    public MediaItemResolver(MovieDetailFragment movieDetailFragment, int i, Continuation<? super MediaItemResolver> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = movieDetailFragment;
        this.$playIndex = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        Media media = (Media) this.L$0;
        ArrayList list = ListUtils.arrayListOf(new Media[]{media});
        List<Media> backup = media.getBackup();
        if (backup != null) {
            list.addAll(backup);
        }
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this.this$0), (CoroutineContext) null, new SourceResolver(this.$playIndex, this.this$0, list, media, (Continuation<? super SourceResolver>) null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MediaItemResolver resolver = new MediaItemResolver(this.this$0, this.$playIndex, (Continuation) continuation);
        resolver.L$0 = obj;
        return (Continuation<Unit>) (Continuation) resolver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MediaItemResolver resolver = (MediaItemResolver) (Object) create((Media) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resolver.invokeSuspend(unit);
        return unit;
    }
}
