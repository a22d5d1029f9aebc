/*
 * Binds one section of a multi-type list: the item is cast to DoubanSection, its title goes into a
 * text view made visible, and its data is shown by a SubAdapter in a nested five-column grid.
 */
package unnamed;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DoubanSectionProvider extends QuickItemBinder<Object> {
    @Override
    public final int getLayoutId() {
        return R.layout.ie;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        // The cast comes before the null checks, so an item of another type fails with
        // ClassCastException.
        DoubanSection section = (DoubanSection) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(section, "data");
        // A new layout manager and adapter are made on every bind, since a layout manager can be
        // attached to only one RecyclerView and a recycled holder shows a different section each
        // time.
        GridLayoutManagerWrapper wrapperLayoutManager = new GridLayoutManagerWrapper(getContext(), 5);
        SubAdapter subAdapter = new SubAdapter(section.getData());
        TextView textView = (TextView) holder.getView(R.id.a15);
        textView.setVisibility(View.VISIBLE);
        textView.setText(section.getTitle());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.m0);
        recyclerView.setLayoutManager(wrapperLayoutManager);
        recyclerView.setAdapter(subAdapter);
    }
}
