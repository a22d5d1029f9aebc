/*
 * A drawer that lists a series' episodes in a three-column grid, highlights selectedIndex and
 * scrolls to it. When the app config turns on both the VIP function and the VIP-gated play index,
 * the adapter also marks the items that AppUtils.helper reports as locked for this list size. Taps
 * on each cell's registered child view go to DataLoadListener, which receives this popup. The
 * constructor's callback is kept in a public field.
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

import unnamed.AppBaseConfig;
import unnamed.AppUtils;
import unnamed.DataLoadListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import unnamed.Media;
import unnamed.SeriesAdapter;
import unnamed.FrameworkData;

public class DrawerListPopup extends DrawerPopupView {
    /**
     * Given to the adapter by reference, not copied.
     */
    public List<Media> items;

    public SeriesAdapter adapter;

    public OnSelectListener callback;
    /**
     * -1 means nothing is selected, and scrolling is skipped.
     */
    public int selectedIndex;
    public GridLayoutManagerWrapper layoutManager;
    public RecyclerView recyclerView;

    public DrawerListPopup(Context context) {
        super(context);
        items = new ArrayList<>();
    }

    public DrawerListPopup(Context context, List<Media> list, int selectedIndex, OnSelectListener callback) {
        super(context);
        new ArrayList();
        this.items = list;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        // Same layout as DrawerGridPopup, so both popups find their list by the same view id.
        return R.layout.gi;
    }

    @Override
    public final void onCreate() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.up);
        this.recyclerView = (RecyclerView) findViewById(R.id.ul);
        SeriesAdapter seriesAdapter = new SeriesAdapter(this.items);
        this.adapter = seriesAdapter;
        AppBaseConfig config = FrameworkData.appConfig;
        // Both flags must be true; the locked set is computed from the item count alone.
        if (config.isVipFunction && config.playIndexNeedVip) {
            seriesAdapter.setVipLockedItems(AppUtils.helper.getVipLockedItems(this.items.size()));
        }
        this.layoutManager = new GridLayoutManagerWrapper(getContext(), 3);
        this.adapter.addClickViewIds(R.id.m1);
        SeriesAdapter currentAdapter = this.adapter;
        currentAdapter.setOnItemChildClickListener(new DataLoadListener(this, 13));
        currentAdapter.setSelectedIndex(this.selectedIndex);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.adapter);
        // With selectedIndex 7 in three columns, the row holding items 6 to 8 is pinned to the top
        // with zero offset.
        if (this.selectedIndex != -1) {
            recyclerView.scrollToPosition(this.selectedIndex);
            this.layoutManager.scrollToPositionWithOffset(this.selectedIndex, 0);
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
