/*
 * Shows a bottom sheet listing Media episodes in a five-column grid, with a button that forwards
 * its click to a caller-supplied listener and then closes the sheet. Lists of more than 50 items
 * are fed into the adapter one page of pageSize items at a time. onCreate loads the first page
 * through getData, and each later load-more request reaches getData through onLoadMore. Shorter
 * lists go in whole with load-more switched off, and the status map is handed to
 * EpisodeDownloadAdapter as is.
 */
package app.popup;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EpisodeDownloadAdapter;
import unnamed.Media;
import unnamed.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.DownloadItemClickListener;
import unnamed.LoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadListPopup extends BottomPopupView {

    public List<Media> items = new ArrayList<>();
    public static final int START_INDEX = 0;
    public RecyclerView recyclerView;
    public EpisodeDownloadAdapter adapter;
    public OnItemClickListener itemClickListener;

    public HashMap<Integer, Integer> statsMap = new HashMap<>();

    /**
     * currentPage is the one-based page getData loads next and only ever grows.
     */
    public int currentPage = 1,pageSize = 50;

    public GridLayoutManagerWrapper layoutManager;

    public DownloadListPopup(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "ctx");
    }

    @Override
    public int getPopupHeight() {
        // Sixty percent of screen height, while getMaxHeight caps at seventy: on a 2000-pixel
        // screen, 1200 and 1400.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.cf;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .7f);
    }

    public View.OnClickListener downloadManagerListener;


    public DownloadListPopup(Context context,
                             List<Media> items,
                             HashMap<Integer, Integer> statsMap,
                             OnItemClickListener itemClickListener,
                             View.OnClickListener downloadManagerListener) {
        super(context);

        Intrinsics.checkNotNullParameter(items, "data");
        Intrinsics.checkNotNullParameter(statsMap, "statsMap");

        this.items = items;
        this.statsMap = statsMap;
        this.itemClickListener = itemClickListener;
        this.downloadManagerListener = downloadManagerListener;
    }

    @Override
    public final void onCreate() {
        recyclerView = this.findViewById(R.id.ul);

        View downloadManagerView = this.findViewById(R.id.i4);
        Intrinsics.checkNotNullExpressionValue(downloadManagerView, "findViewById(R.id.downloadManager)");
        ((Button)downloadManagerView).setOnClickListener(new DoubleClickListener() {
            // The outside listener runs first, then the sheet dismisses; with no listener the
            // button only dismisses.
            public void onNoDoubleClick(View v) {
                if (downloadManagerListener != null) {
                    downloadManagerListener.onClick(v);
                }

                dismiss();
            }

            @Override
            public void onClick(View v) {
                DoubleClickListener.Debounce.dispatch(this, v);
            }
        });

        // The adapter starts empty; rows arrive either all at once via setList or page by page via
        // getData.
        adapter = new EpisodeDownloadAdapter(new ArrayList<>(), statsMap);
        layoutManager = new GridLayoutManagerWrapper(getContext(), 5);
        adapter.addChildClickViewIds(R.id.va);
        adapter.setOnItemClickListener(new DownloadItemClickListener(this, 11));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(this, 11));


        // Exactly 50 items still take the else branch, so paging starts at 51; the list given to
        // setList is a new ArrayList copied from items.
        if (items.size() > 50) {
            getData();
        } else {
            adapter.setList(new ArrayList<>(items));
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().setAutoLoadMore(false);
        }
    }

    // Entry point for the load-more listener to fetch the next page.
    public static void onLoadMore(DownloadListPopup popup) {
        popup.getData();
    }

    /**
     * Walking 120 items with pageSize 50: call one adds indices 0 to 49, call two 50 to 99, call
     * three 100 to 119 (the i < items.size() test skips 120 to 149), each advancing currentPage.
     * Call four finds 120 not above 150 and turns load-more off. loadMoreComplete runs after every
     * call to end that load-more round.
     */
    private void getData() {
        if (items.size() > (currentPage - 1) * pageSize) {
            int end = (currentPage) * pageSize;

            for (int i = (currentPage - 1) * pageSize; i < end; i++) {
                if (i < items.size() && adapter != null) {
                    adapter.addData(items.get(i));
                }
            }

            if (adapter != null) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }
            ++this.currentPage;
        } else if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().setAutoLoadMore(false);
        }

        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

}
