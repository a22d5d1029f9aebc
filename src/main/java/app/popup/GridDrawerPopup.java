/*
 * Drawer popup that shows Video items in a three-column grid, marks initialPosition as selected
 * and scrolls to it, and passes the position of a tapped item's child view to
 * callback.onItemClicked. When the app config turns on both the VIP function and VIP-only play
 * indexes, it asks the helper for the VIP indexes over the item count and gives them to the
 * adapter. The context-only constructor leaves items empty, initialPosition 0 and callback null.
 * onShow and onDismiss only log after the base behaviour.
 */
package app.popup;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anime.free.hd.R;

import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FrameworkData;
import unnamed.AppUtils;
import unnamed.DrawerCallback;
import unnamed.TvTitleAdapter;
import unnamed.Video;

public class GridDrawerPopup extends DrawerPopupView {

    public List<Video> items = new ArrayList<>();
    /**
     * A value of -1 keeps the selection but skips the scroll in onCreate.
     */
    public int initialPosition;
    public DrawerCallback callback;
    public TvTitleAdapter adapter;
    public GridLayoutManagerWrapper layoutManager;
    public RecyclerView recyclerView;

    public GridDrawerPopup(Context context) {
        super(context);
    }

    public GridDrawerPopup(Context context, List<Video> items, int initialPosition, DrawerCallback callback) {
        super(context);
        this.items = items;
        this.initialPosition = initialPosition;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gi;
    }

    @Override
    public final void onCreate() {
        SwipeRefreshLayout refreshLayout = findViewById(R.id.up);
        recyclerView = findViewById(R.id.ul);
        adapter = new TvTitleAdapter(items);
        // Both flags must be true; the helper gets only the item count, e.g. 12, and returns the
        // indexes to mark.
        if (FrameworkData.appConfig.isVipFunction && FrameworkData.appConfig.playIndexNeedVip) {
            List<Integer> vipIndexList = AppUtils.helper.getVipIndexes(items.size());
            adapter.setVipIndexes(vipIndexList);
        }
        layoutManager = new GridLayoutManagerWrapper(getContext(), 3);
        adapter.addChildClickViewIds(R.id.m1);
        // Only clicks on the registered child view id reach the callback, not taps elsewhere on
        // the cell.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            callback.onItemClicked(position);
        });
        // The selection is set before the adapter is attached, so the first bind already shows it.
        adapter.setSelectedPosition(initialPosition);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Two scroll calls: a plain scroll to bring the item into view, then an offset of 0 so the
        // layout manager aligns it with the start edge.
        if (initialPosition != -1) {
            recyclerView.scrollToPosition(initialPosition);
            layoutManager.scrollToPositionWithOffset(initialPosition, 0);
        }

    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        Log.e("tag", "PagerDrawerPopup onDismiss");

    }

    @Override
    public final void onShow() {
        super.onShow();
        Log.e("tag", "PagerDrawerPopup onShow");
    }

}
