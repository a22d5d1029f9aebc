/*
 * Implements VideoControlListener on behalf of a DuanjuDetailFragment, turning player control
 * callbacks into fragment actions. An ad click and event code 5 launch coroutines on the
 * fragment's lifecycle scope. A speed request opens a SpeedPopup whose SpeedChangeListener writes
 * the choice back to the fragment's video view. last steps the view pager back one page, and next
 * asks the fragment to show its node list. Other event codes only read video fields and reach no
 * further, and onRelease does nothing.
 */
package unnamed;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.core.PopupInfo;
import android.content.Context;

import anime.free.hd.R;

import com.lxj.xpopup.core.BasePopupView;

import app.popup.SpeedPopup;

import ggg.dd.databinding.FragmentDuanjuBinding;

import java.util.Objects;

import timber.log.Timber;

import xyz.doikki.videoplayer.player.BaseVideoView;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DuanjuDetailActions implements VideoControlListener {
    public final DuanjuDetailFragment fragment;

    @Override
    public final void onRelease() {
    }

    @Override
    public final void showAd(ImageItem imageItem) {
        // A null item is ignored. EmptyCoroutineContext adds nothing to the launch, so
        // ClickAdCoroutine keeps the scope's own dispatcher and lives within that scope.
        if (imageItem != null) {
            DuanjuDetailFragment shortVideoDetailFragment = this.fragment;
            BuildersKt.launch(AppUtils2.getLifecycleScope(shortVideoDetailFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClickAdCoroutine(imageItem, shortVideoDetailFragment, null));
        }
    }

    @Override
    public final void onVideoEvent(int i, Video video) {
        // A null video shows the net_error message whatever the event code is.
        if (video == null) {
            AnalyticsHub.showMessage(this.fragment.getString(R.string.net_error));
        } else if (i != 0) {
            if (i == 1) {
                Timber.Forest forest = Timber.Forest;
                Channel channel = video.getChannel();
                if (channel != null) {
                    channel.getTitle();
                }
				Objects.requireNonNull(forest);
            } else if (i != 2) {
                if (i != 4) {
                    if (i == 5) {
                        Timber.Forest forest2 = Timber.Forest;
                        Objects.toString(video.getMedias());
						Objects.requireNonNull(forest2);
                        // Code 5 runs ClickUserCoroutine on Dispatchers.Default, off the main
                        // thread, and that coroutine passes an AddToDownloadAction to the
                        // fragment.
                        BuildersKt.launch(AppUtils2.getLifecycleScope(this.fragment), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ClickUserCoroutine(this.fragment, video, null));
                    }
                } else {
                    Timber.Forest forest3 = Timber.Forest;
                    Channel channel2 = video.getChannel();
                    if (channel2 != null) {
                        channel2.getTitle();
                    }
					Objects.requireNonNull(forest3);
                }
            } else {
                Timber.Forest forest4 = Timber.Forest;
                // get(0) throws when the tag list is empty, so code 2 needs a video with at least
                // one tag.
                String tag = (String) video.getTags().get(0);
				Objects.requireNonNull(forest4);
            }
        } else {
            Timber.Forest forest5 = Timber.Forest;
            Channel channel3 = video.getChannel();
            if (channel3 != null) {
                channel3.getTitle();
            }
			Objects.requireNonNull(forest5);
        }
    }

    @Override
    public final void showSpeedDialog() {
        // requireContext throws if the fragment is detached, so no popup is built in that state.
        this.fragment.requireContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasStatusBarShadow = true;
        popupInfo.isDestroyOnDismiss = true;
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // mVideoView behaves as a late-initialized property: reading it before it is set throws
        // UninitializedPropertyAccessException rather than giving null.
        BaseVideoView videoView = this.fragment.mVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        }
        // The popup receives the current speed. Its listener later sets the chosen speed on the
        // same fragment's video view, which it reads again at that time.
        float speed = videoView.getSpeed();
        DuanjuDetailFragment shortVideoDetailFragment = this.fragment;
        BasePopupView speedPopup = new SpeedPopup(requireContext, speed, new SpeedChangeListener(shortVideoDetailFragment));
        // The popup's position, status-bar shadow and destroy-on-dismiss settings come from this
        // PopupInfo, which must be assigned before show.
        speedPopup.popupInfo = popupInfo;
        speedPopup.show();
    }

    @Override
    public final void last() {
        // Example: on page 3 the pager moves smoothly to page 2. On page 0 the target is -1, so
        // the pager stays put and the no_data message appears.
        int currentItem = ((FragmentDuanjuBinding) this.fragment.getBinding()).vp.getCurrentItem() - 1;
        if (currentItem >= 0) {
            ((FragmentDuanjuBinding) this.fragment.getBinding()).vp.setCurrentItem(currentItem, true);
        } else {
            AnalyticsHub.showMessageRes(R.string.no_data);
        }
    }

    @Override
    public final void next() {
        DuanjuDetailFragment shortVideoDetailFragment = this.fragment;
        int i = DuanjuDetailFragment.DEFAULT_EPISODE_INDEX;
        shortVideoDetailFragment.showNodeList();
    }

    public DuanjuDetailActions(DuanjuDetailFragment shortVideoDetailFragment) {
        this.fragment = shortVideoDetailFragment;
    }
}
