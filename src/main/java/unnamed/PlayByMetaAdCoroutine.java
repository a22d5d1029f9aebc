/*
 * Coroutine body that moves a ShortVideoFavFragment's video view into the list row at a given
 * position. It then binds the fragment's controller to an item and reports an ad play for it. The
 * steps run in this order: release the player, detach its view from a FrameLayout parent, attach
 * the controller with the fragment's view lifecycle owner, add the view to the row's container,
 * store the position, log the event. It never suspends. A missing mVideoView or mController aborts
 * with UninitializedPropertyAccessException.
 */
package unnamed;

import af.player.dk.TikTokController;

import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import anime.free.hd.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import timber.log.Timber;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "af.fragment.smallvideo.DuanJuFavListFragment$playByMetaAd$1", f = "DuanJuFavListFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayByMetaAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseViewHolder holder;
    public final int itemPosition;
    public final ShortVideoFavFragment lifecycleOwnerFragment;
    // The ImageItem passed both to the controller's attach and to
    // AnalyticsEvents.trackPlayAdVideo.
    public final ImageItem onDone;

    public PlayByMetaAdCoroutine(ShortVideoFavFragment shortVideoFavFragment, BaseViewHolder baseViewHolder, int itemPosition, ImageItem onDone, Continuation<? super PlayByMetaAdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.lifecycleOwnerFragment = shortVideoFavFragment;
        this.holder = baseViewHolder;
        this.itemPosition = itemPosition;
        this.onDone = onDone;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseVideoView baseVideoView = this.lifecycleOwnerFragment.mVideoView;
        if (baseVideoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        }
        // The player is released before its view moves, ending whatever it played in the previous
        // row.
        baseVideoView.release();
        VideoView videoView = this.lifecycleOwnerFragment.mVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        }
        // A view can have only one parent, so it must leave its old FrameLayout before the addView
        // below. A parent of any other type is left attached, and addView then throws
        // IllegalStateException.
        ViewParent parent = videoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(videoView);
        }
        // Finds the row's container by resource id; the cast requires that view to be a
        // FrameLayout.
        FrameLayout frameLayout = (FrameLayout) this.holder.getView(R.id.ge);
        Objects.requireNonNull(Timber.Forest);
        ShortVideoFavFragment shortVideoFavFragment = this.lifecycleOwnerFragment;
        TikTokController tikTokController = shortVideoFavFragment.mController;
        if (tikTokController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner = shortVideoFavFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Passes the fragment's view lifecycle owner rather than the fragment itself.
        tikTokController.attach(this.onDone, viewLifecycleOwner);
        VideoView videoView2 = this.lifecycleOwnerFragment.mVideoView;
        if (videoView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        }
        // Index 0 places the video view first among the container's children, so the row's other
        // children draw on top of it.
        frameLayout.addView(videoView2, 0);
        this.lifecycleOwnerFragment.setPlayingPosition(this.itemPosition);
        this.onDone.getClass();
        AnalyticsEvents.trackPlayAdVideo(this.onDone);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayByMetaAdCoroutine(this.lifecycleOwnerFragment, this.holder, this.itemPosition, this.onDone, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayByMetaAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
