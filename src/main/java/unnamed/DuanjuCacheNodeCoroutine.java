/*
 * Runs on the fragment after a video node's media has been fetched. It hides the loading dialog
 * and shows a network-error toast when the node has no media. Otherwise it relabels the line name
 * and passes the node's media to onEpisodesLoaded. invoke builds a fresh copy through create and
 * runs invokeSuspend directly. The body has no suspension points, so it finishes in one call and
 * returns Unit.
 */
package unnamed;

import android.widget.TextView;

import anime.free.hd.R;
import ggg.dd.databinding.FragmentDuanjuBinding;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "af.fragment.smallvideo.DuanjuDetailFragment$cacheVideoNode$1$1$2$1", f = "DuanjuDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class DuanjuCacheNodeCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    public final DuanjuDetailFragment fragment;
    
    public final VideoNode node;
    
    public final boolean showToast;
    
    public final boolean reload;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.fragment.hideLoadingDialog();
        Collection nodeMedias = this.node.getMedias();
        boolean isEmpty;
        // A null media list counts as empty, so both cases end at the error toast, and the only
        // other change on screen is the hidden dialog.
        if(nodeMedias!=null&&!nodeMedias.isEmpty())
        {
        	isEmpty=false;
        } else {
        	isEmpty=true;
        }
        DuanjuDetailFragment detail;
        if(isEmpty)
        {
            AnalyticsHub.showToast(R.string.net_error);
        }
        else
        {
            detail=this.fragment;
            
            Video video=detail.mVideo;
            // mVideo is a late-initialised property, so reading it before the fragment has set a
            // video throws UninitializedPropertyAccessException rather than a plain
            // NullPointerException.
            if(video==null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("mVideo");
                throw null;
            }

            List<VideoNode> nodes=video.getNodes();
            Intrinsics.checkNotNull(nodes);
            
            // The label's title and count come from the fragment's video at nodeIndex, not from
            // this.node. nodeIndex must therefore be a valid index into that video's node list, or
            // get throws IndexOutOfBoundsException.
            String title = nodes.get(this.fragment.nodeIndex).getTitle();
            
            Video video1 = this.fragment.mVideo;
            if(video1==null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("mVideo");
                throw null;
            }
            List<VideoNode> nodes1 = video1.getNodes();
            Intrinsics.checkNotNull(nodes1);
            List<Media> mediaList = nodes1.get(this.fragment.nodeIndex).getMedias();
            Intrinsics.checkNotNull(mediaList);
            int size = mediaList.size();
            
            TextView lineName = ((FragmentDuanjuBinding)detail.getBinding()).lineName;
            
            String total = detail.getString(R.string.total_tips);
            Intrinsics.checkNotNullExpressionValue(total, "getString(R.string.total_tips)");
            
            // The count is passed as a string to the total_tips format. For example, 12 media and
            // the title "Line A" give a label of "(Line A)" followed by the format with "12" in
            // its placeholder.
            String text=String.format(total, Arrays.copyOf(new Object[] { String.valueOf(size) }, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            lineName.setText("("+title+")"+text);
            DuanjuDetailFragment target = this.fragment;
            boolean reloadAll = this.reload;
            nodeMedias = this.node.getMedias();
            Intrinsics.checkNotNull(nodeMedias);
            // toMutableList copies the node's media into a new list, so onEpisodesLoaded gets a
            // list it can change without touching the node's own collection.
            List medias = CollectionsKt.toMutableList(nodeMedias);
            DuanjuDetailFragment.onEpisodesLoaded(target, reloadAll, medias);
        }

        return Unit.INSTANCE;
    }

    public DuanjuCacheNodeCoroutine(DuanjuDetailFragment fragment, VideoNode node, boolean showToast, boolean reload, Continuation<? super DuanjuCacheNodeCoroutine> completion)
    {
        // Arity 2 matches the two-argument invoke, and completion receives the result.
        super(2,(Continuation)completion);
        this.fragment=fragment;
        this.node=node;
        this.showToast=showToast;
        this.reload=reload;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object value,
    Continuation<?> completion)
    {
        Continuation continuation = (Continuation)(new DuanjuCacheNodeCoroutine(this.fragment, this.node, this.showToast, this.reload, (Continuation)completion));
        return (Continuation<Unit>)continuation;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2)
    { return ((DuanjuCacheNodeCoroutine) (Object) create(param1,(Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }
}
