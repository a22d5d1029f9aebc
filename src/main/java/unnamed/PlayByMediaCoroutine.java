/*
 * Coroutine body that moves the fragment's single shared VideoView to one list item and plays the
 * given media there. It sets the title, and starts a cover-load coroutine when the fragment's
 * video has at least one cover. It detaches the player from its previous FrameLayout, adds it to
 * this item's container, records the position as lastPlayedIndex, sets the URL with or without
 * headers, and starts playback. invoke runs invokeSuspend synchronously, and nothing suspends. Any
 * uninitialized fragment property (mVideo, mController, mVideoView) throws through Intrinsics.
 */
package unnamed;

import af.player.dk.view.duanju.DuanjuController;
import af.player.dk.view.duanju.DuanjuVideoInfoControlView;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ggg.dd.databinding.FragmentDuanjuBinding;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "af.fragment.smallvideo.DuanjuDetailFragment$playByMedia$1", f = "DuanjuDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayByMediaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $position;
    public final DuanjuDetailFragment fragment;
    public final Media media;
    public final BaseViewHolder holder;

    public PlayByMediaCoroutine(DuanjuDetailFragment duanjuDetailFragment, Media media, BaseViewHolder baseViewHolder, int i, Continuation<? super PlayByMediaCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = duanjuDetailFragment;
        this.media = media;
        this.holder = baseViewHolder;
        this.$position = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayByMediaCoroutine(this.fragment, this.media, this.holder, this.$position, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        PlayByMediaCoroutine coroutine = (PlayByMediaCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with a failed result, before any views
        // are touched.
        ResultKt.throwOnFailure(obj);

        BaseFragment baseFragment = this.fragment;
        String title = media.getTitle();
        int i = DuanjuDetailFragment.DEFAULT_EPISODE_INDEX;
        ((FragmentDuanjuBinding) baseFragment.getBinding()).mediaName.setText(title);

        // This FrameLayout in the item's view is the slot that will receive the shared player.
        ViewGroup container = (FrameLayout) this.holder.getView(anime.free.hd.R.id.ge);
        Objects.requireNonNull(Timber.Forest);


        Video video = fragment.mVideo;
        if (video == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideo");
            throw null;
        } else {
            List<String> cover = video.getCover();
            // Only the first cover URL is used. A null or empty cover list skips cover loading,
            // but playback below still continues.
            if (cover != null && !cover.isEmpty()) {
                DuanjuController controller = fragment.mController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mController");
                    throw null;
                }
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                String img = cover.get(0);
                Intrinsics.checkNotNullParameter(media, "media");
                Intrinsics.checkNotNullParameter(img, "img");
                DuanjuVideoInfoControlView infoView = controller.videoInfoControlView;
                if (infoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTiktokVideoInfoControlView");
                    throw null;
                }
                // The info view receives the view lifecycle owner before the cover coroutine is
                // launched in that owner's never-paused scope.
                infoView.lifecycleOwner = viewLifecycleOwner;
                BuildersKt.launch(NeverPausedViewLifecycleScope.of(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoverLoadCoroutine(infoView, media, img, null)); //加载封面
            }
        }
        View view = fragment.mVideoView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        }
        // A View can have only one parent, and addView throws IllegalStateException if the child
        // already has one. The player is therefore removed from its previous item's FrameLayout
        // first.
        ViewParent parent2 = view.getParent();
        if (parent2 instanceof FrameLayout) {
            ((FrameLayout) parent2).removeView(view);
        }
        VideoView videoView = fragment.mVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        } else {
            // Index 0 places the player beneath any other children of the item's container.
            container.addView(videoView, 0);
            // The position is recorded only once the player sits in this item's container.
            fragment.lastPlayedIndex = this.$position;
            String url = media.getUrl();
            // Local proxy and file URLs are played without the request headers
            if (!StringUtils.startsWith(url, "http://127.0.0.1", false)
                    && !StringUtils.startsWith(url, "file://", false)) {
                Objects.toString(media.getHeader());
                BaseVideoView videoView2 = fragment.mVideoView;
                if (videoView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
                    throw null;
                } else {
                    videoView2.setUrl(url, media.getHeader());
                }
            } else {
                BaseVideoView videoView3 = fragment.mVideoView;
                if (videoView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
                    throw null;
                } else {
                    videoView3.setUrl(url);
                }
            }

            VideoView videoView4 = fragment.mVideoView;
            if (videoView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
                throw null;
            } else {
                // Playback starts only after the URL for this media has been set.
                videoView4.start();
                return Unit.INSTANCE;
            }
        }
    }
}
