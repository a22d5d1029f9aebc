/*
 * One click listener shared by several screens: the int type picks the action, and target is cast
 * to the screen class that type expects. Type 0 shows a track detail popup for a movie fragment's
 * video. Type 1 launches a refresh coroutine for a collection fragment. Types 2 and 3 open other
 * screens through FragmentHostActivity2's launcher. Type 4 asks for confirmation before deleting
 * search results. Any other type dismisses a search popup. A target whose class does not match its
 * type throws ClassCastException.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lxj.xpopup.core.PopupInfo;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import anime.free.hd.R;

import app.search.FragmentHostActivity2;

import app.popup.SearchPopup;
import app.popup.TrackDetailPopup;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must match the type: MovieDetailFragment for 0, CollectionFragment for 1,
     * DuanjuDetailFragment for 2, TvCatalogDetailFragment for 3, SearchResultFragment for 4,
     * SearchPopup for anything else.
     */
    public final Object target;

    /**
     * Argument order is target first and type second, the reverse of the field order.
     */
    public DialogClickListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) this.target;
                int detailIndex = MovieDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(movieDetailFragment, "this$0");
                movieDetailFragment.requireContext();
                // The popup is not shifted up for the keyboard; PopupKeyboardAdjuster skips any
                // popup whose isMoveUpToKeyboard is false. It also requests focus and is destroyed
                // when dismissed.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isMoveUpToKeyboard = Boolean.FALSE;
                popupInfo.isRequestFocus = true;
                popupInfo.isDestroyOnDismiss = true;
                Context requireContext = movieDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Video video = movieDetailFragment.video;
                // If the fragment's video has not been set, the click throws
                // UninitializedPropertyAccessException naming mVideo instead of showing the popup.
                if (video != null) {
                    TrackDetailPopup trackDetailPopup = new TrackDetailPopup(requireContext, video);
                    trackDetailPopup.popupInfo = popupInfo;
                    trackDetailPopup.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mVideo");
                throw null;
            case 1:
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                int defaultPage = CollectionFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(collectionFragment, "this$0");
                // RefreshCoroutine is launched with the default start mode in the scope that
                // AppUtils2.getLifecycleScope returns for the fragment, so onClick returns without
                // waiting for the refresh.
                BuildersKt.launch(AppUtils2.getLifecycleScope(collectionFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(collectionFragment, null));
                return;
            case 2:
                DuanjuDetailFragment shortVideoDetailFragment = (DuanjuDetailFragment) this.target;
                FragmentHostActivity2.Launcher launcher = FragmentHostActivity2.launcher;
                Context requireContext2 = shortVideoDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                launcher.startDownloads(requireContext2);
                return;
            case 3:
                TvCatalogDetailFragment tvCatalogDetailFragment = (TvCatalogDetailFragment) this.target;
                int catalogIndex = TvCatalogDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tvCatalogDetailFragment, "this$0");
                FragmentHostActivity2.Launcher launcher2 = FragmentHostActivity2.launcher;
                Context requireContext3 = tvCatalogDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                launcher2.startSection2(requireContext3);
                return;
            case 4:
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.target;
                int resultIndex = SearchResultFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchResultFragment, "this$0");
                BaseQuickAdapter baseAdapter2 = searchResultFragment.adapter;
                // A null adapter throws UninitializedPropertyAccessException naming mAdapter. An
                // empty adapter makes the click do nothing, so the delete dialog appears only when
                // there are results.
                if (baseAdapter2 != null) {
                    if (!baseAdapter2.getData().isEmpty()) {
                        Context requireContext4 = searchResultFragment.requireContext();
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext4);
                        builder.setTitle(R.string.delete);
                        builder.setCancelable(true);
                        // Confirming hands control to ConfirmClickListener with the fragment and
                        // mode 1. Cancel uses the shared Listeners.NO_OP, and setCancelable(true)
                        // lets the back key close the dialog as well.
                        builder.setPositiveButton(R.string.confirm, new ConfirmClickListener(searchResultFragment, 1));
                        builder.setNegativeButton(R.string.cancel, Listeners.NO_OP);
                        builder.show();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            default:
                SearchPopup searchPopup = (SearchPopup) this.target;
                int popupIndex = SearchPopup.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(searchPopup, "this$0");
                searchPopup.dismiss();
                return;
        }
    }
}
