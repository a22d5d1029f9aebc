/*
 * Shows a drawer with DownloadVideo entries in a three-column grid, passes selectedPosition to the
 * adapter and scrolls that entry into view. Tapping an item forwards the adapter, view and
 * position to the caller's listener and then closes the drawer.
 */
package app.popup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import af.db.tables.DownloadVideo;
import unnamed.EpisodeAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GridSelectDrawer extends DrawerPopupView {

    public RecyclerView recyclerView;
    public EpisodeAdapter adapter;
    public List<DownloadVideo> items = new ArrayList<>();
    /**
     * Index into items to select and scroll to, with -1 meaning none. The one-argument constructor
     * leaves it at 0, so index 0 is passed on and scrolled to.
     */
    public int selectedPosition;
    public OnItemClickListener onItemClickListener;
    public GridLayoutManagerWrapper layoutManager;

    public GridSelectDrawer(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gi;
    }

    public GridSelectDrawer(Context context,List<DownloadVideo> items, int selectedPosition, OnItemClickListener onItemClickListener) {
        super(context);
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public final void onCreate() {
        recyclerView = findViewById(R.id.ul);

        adapter = new EpisodeAdapter(items);
        layoutManager = new GridLayoutManagerWrapper(getContext(), 3);

        adapter.addChildClickViewIds(R.id.m3);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, view, position);
                }
                dismiss();
            }
        });

        adapter.setSelectedIndex(selectedPosition);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 滚动到指定位置
        if (selectedPosition != -1) {
            // The first call only brings the row into the laid-out range; the offset call below
            // then fixes its exact place.
            recyclerView.scrollToPosition(selectedPosition);
            // 使position出现在屏幕的顶部，如果需要居中显示，可以根据item的高度调整offset
            layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
        }

    }

}
