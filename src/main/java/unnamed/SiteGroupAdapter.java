/*
 * Shows group names or MovieSiteDb sites in the platform's one-line text layout, reading a site's
 * name and any other item's string form. Screens fill the public listener fields, and the fixed
 * click handlers installed in the constructor forward to them. setList also moves the screen's
 * empty view into the adapter the first time an empty view is wanted.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import af.db.tables.MovieSiteDb;

/**
 * The rows of the site group screens: a group's name (group list), or a site of the group being
 * edited. The screens set the click listeners and the empty view through the public fields.
 */
public final class SiteGroupAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /** The list the adapter is attached to (null until then). */
    public RecyclerView recyclerView;
    /** The container of the view shown while the list is empty; shown when useEmpty is set. */
    public FrameLayout emptyLayout;
    /**
     * Until this is set, setList leaves the empty view where the screen put it.
     */
    public boolean useEmpty;
    public OnItemClickListener onItemClickListener;
    /**
     * Used only when onItemClickListener is null.
     */
    public OnItemClickListener itemClickListener;
    /**
     * With none set, long presses are not consumed.
     */
    public OnItemLongClickListener onItemLongClickListener;

    @SuppressWarnings("unchecked")
    public SiteGroupAdapter(List<?> list) {
        // Rows use android.R.id.text1 from this layout, so convert depends on it.
        super(android.R.layout.simple_list_item_1, (List<Object>) list);
        setOnItemClickListener((adapter, view, position) -> {
            // Read at tap time, so listeners set after construction still work.
            OnItemClickListener listener = onItemClickListener != null ? onItemClickListener : itemClickListener;
            if (listener != null) {
                listener.onItemClick(adapter, view, position);
            }
        });
        setOnItemLongClickListener((adapter, view, position) ->
                onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(adapter, view, position));
    }

    /** Taps on a row's [id] child go to the child click listener. */
    public void setFooterResId(int id) {
        // Despite the name, this only registers the child id for child clicks.
        addChildClickViewIds(id);
    }

    public void setData(List<?> items) {
        setList((List<Object>) items);
    }

    @Override
    public void setList(java.util.Collection<?> list) {
        super.setList((java.util.Collection<Object>) list);
        // The screen's empty view moves into the list's own empty slot once it is wanted.
        if (useEmpty && emptyLayout != null && emptyLayout.getChildCount() > 0 && !hasEmptyView()) {
            android.view.View empty = emptyLayout.getChildAt(0);
            // A view with a parent cannot be added elsewhere, so it is detached from the holder
            // first.
            emptyLayout.removeView(empty);
            setEmptyView(empty);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        TextView text = holder.getView(android.R.id.text1);
        // A non-site item shows String.valueOf, so a null item appears as "null".
        text.setText(item instanceof MovieSiteDb ? ((MovieSiteDb) item).getName() : String.valueOf(item));
    }
}
