/*
 * List adapter whose rows are maps from a group title to navigation entries. Each row shows the
 * title and a nested two-column grid of those entries, with its own adapter and click handling.
 */
package unnamed;

import af.db.tables.MovieWebNavDb;
import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class GroupedAdapter extends BaseAdapter3 implements LoadMoreSupport {
    public GroupedAdapter(List<HashMap<String, List<MovieWebNavDb>>> dataList) {
        super(R.layout.er, dataList);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        HashMap<String, List<MovieWebNavDb>> item = (HashMap<String, List<MovieWebNavDb>>) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Every entry writes to the same title view and grid, so a map with several entries leaves
        // the views set by whichever entry HashMap iterates last.
        for (Map.Entry<String, List<MovieWebNavDb>> maps : item.entrySet()) {
            ((TextView) holder.getView(R.id.a2d)).setText(maps.getKey());
            ArrayList<MovieWebNavDb> navs = new ArrayList<>();
            // The nested adapter and the click listener share this copy, not the list held in the
            // row map.
            navs.addAll(maps.getValue());
            GridLayoutManagerWrapper gridLayoutManagerWrapper = new GridLayoutManagerWrapper(this.getContext(),2);
            BaseAdapter3 movieAdapter = new MovieNavAdapter(navs);
            ((RecyclerView) holder.getView(R.id.ul)).setLayoutManager(gridLayoutManagerWrapper);
            ((RecyclerView) holder.getView(R.id.ul)).setAdapter(movieAdapter);
            movieAdapter.addChildClickViewIds(R.id.m3);
            // Clicks on child view m3 inside the grid go to NavItemClickListener, which gets the
            // copied list and this adapter.
            movieAdapter.childClickListener  = new NavItemClickListener(navs, this);
        }
    }

    @Override
    public final LoadMoreHelper addLoadMoreModule(BaseAdapter3<?, ?> adapter) {
        return LoadMoreSupport.DefaultImpls.addLoadMoreModule(adapter);
    }
}
