/*
 * A BRVAH adapter for Media rows. Each bound row shows the title and URL on two lines, plus a
 * button. The button finds the WebBrowserFragment in the popup's activity and launches a download
 * job in that fragment's lifecycle scope, passing the row position and the current list.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import anime.free.hd.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The list of BottomListPopup: the media the browser's page requested (WebBrowserFragment.medias),
 * one row each (its title and address); a row's button downloads that media (DownloadWebItemsJob).
 */
public final class BottomListAdapter extends BaseQuickAdapter<Media, BaseViewHolder> {

    public BottomListAdapter(List<Media> list) {
        super(R.layout.ji, list);
    }

    /**
     * setList replaces the contents and refreshes the whole list.
     */
    public final void setItems(List<Media> items) {
        setList(items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Media item) {
        // A null title or url shows as the text "null", since Java string concatenation prints
        // null that way.
        holder.setText(R.id.m1, item.getTitle() + "\n" + item.getUrl());
        // The position is read at click time, not at bind time, so a row that has moved since
        // binding still downloads its own item.
        holder.getView(R.id.i3).setOnClickListener(v -> download(holder.getBindingAdapterPosition()));
    }

    /** Runs the download job of the row at [index] on the browser fragment of the popup's activity. */
    private void download(int index) {
        Activity activity = BasePopupView.findActivity(getContext());
        if (!(activity instanceof FragmentActivity)) return;
        // Only the first WebBrowserFragment found gets the job; with none, or with a host that is
        // not a FragmentActivity, the click does nothing.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebBrowserFragment) {
                WebBrowserFragment owner = (WebBrowserFragment) f;
                // The job runs in the fragment's lifecycle scope, so it is cancelled when that
                // fragment is destroyed; getData() hands over the adapter's current list itself.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new DownloadWebItemsJob(index, getData(), owner).run(continuation));
                return;
            }
        }
    }
}
