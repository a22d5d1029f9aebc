/*
 * Handles each Media emitted by the detail fragment's resolve flow by putting the item and its
 * backups into one list. That list goes to a SourceResolver coroutine launched in the fragment's
 * lifecycle scope. create stores the emitted value in L$0, and invoke runs the body at once, so
 * this flow step never suspends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class MediaItemResolver extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        Media media = (Media) this.L$0;
        // The emitted item comes first, so it is tried ahead of its backups. A null backup list
        // leaves that single item, and a media with two backups gives a three-item list.
        ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new Media[]{media});
        List<Media> backup = media.getBackup();
        if (backup != null) {
            list.addAll(backup);
        }
        // The coroutine is launched rather than run inline, so this onEach step returns at once
        // and the per-item work runs in the lifecycle scope.
        BuildersKt.launch(AppUtils2.getLifecycleScope(this.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SourceResolver(this.$playIndex, this.this$0, list, media, (Continuation<? super SourceResolver>) null));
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
        // The cast of obj to Media is what ends up in L$0 for the body to read.
        MediaItemResolver resolver = (MediaItemResolver) (Object) create((Media) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resolver.invokeSuspend(unit);
        return unit;
    }
}
