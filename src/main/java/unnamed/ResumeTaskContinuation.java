/*
 * Shows a start toast for one download row, sets that row's video status to -1, and redraws the
 * row and list. The stop handler launches it when the status was 0 or -1 and no download worker
 * had been started. It runs in one pass without suspending.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "af.fragment.download.DownloadingTaskFragment$initView$1$stop$1$2", f = "DownloadingTaskFragment.kt", l = {}, m = "invokeSuspend")
public final class ResumeTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String title;

    public final DownloadingTaskFragment fragment;

    public final int position;

    public ResumeTaskContinuation(String str, DownloadingTaskFragment downloadingTaskFragment, int i, Continuation<? super ResumeTaskContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.title = str;
        this.fragment = downloadingTaskFragment;
        this.position = i;
    }

    // Copies the label, fragment and position into a new instance for the given continuation.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResumeTaskContinuation(this.title, this.fragment, this.position, (Continuation) continuation);
    }

    // Creates a new instance and runs its body at once with Unit, returning Unit.
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((ResumeTaskContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure.
        ResultKt.throwOnFailure(obj);
        // The formatted label sits between the two escaped characters and is followed by the start
        // text from resources.
        AnalyticsHub.showToast("\u3010" + TextFormatter.format(this.title) + "\u3011" + this.fragment.getString(anime.free.hd.R.string.start_tips));
        BaseQuickAdapter baseAdapter2 = this.fragment.mAdapter;
        // The position must still index the adapter data; the entity found there now is the one
        // set to -1.
        if (baseAdapter2 != null) {
            ((DownloadEntity) baseAdapter2.getData().get(this.position)).getVideo().setStatus(-1);
            RecyclerView.Adapter baseAdapter22 = this.fragment.mAdapter;
            if (baseAdapter22 != null) {
                // Only that row is rebound, then the fragment's refreshList runs.
                baseAdapter22.notifyItemChanged(this.position);
                this.fragment.refreshList();
                return Unit.INSTANCE;
            }
            // Both adapter reads throw when the fragment's adapter was never assigned.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
