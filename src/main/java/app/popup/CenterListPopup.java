/*
 * A centered dialog that lists ListOption rows in a RecyclerView. onCreate builds the adapter with
 * an empty list and the selectable flag, attaches it, then swaps in items. Taps on the two
 * registered child views go to ClickListener2, which is given this popup and reads the adapter
 * through getMAdapter.
 */
package app.popup;

import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CenterListAdapter;
import unnamed.ClickListener2;
import unnamed.ListOption;

public final class CenterListPopup extends CenterPopupView {

    public List<ListOption> items;
    public CenterListAdapter adapter;
    public LinearLayoutManagerWrapper layoutManager;
    public RecyclerView recyclerView;

    public CenterListPopup(Context ctx) {
        super(ctx);
        // This constructor leaves selectable false, so the adapter is built non-selectable.
        items = new ArrayList();
    }

    public CenterListPopup(Context ctx, List<ListOption> data, boolean selectable) {
        super(ctx);
        new ArrayList();
        // The caller's list is kept by reference, not copied.
        items = data;
        this.selectable = selectable;
    }

    /**
     * Read only once, when onCreate builds the adapter; changing it afterwards does not reach an
     * existing adapter.
     */
    public boolean selectable;

    @Override
    public int getImplLayoutId() {
        return R.layout.i5;
    }

    @Override
    public final void onCreate() {
        recyclerView = (RecyclerView) findViewById(R.id.ul);
        layoutManager = new LinearLayoutManagerWrapper(getContext());

        adapter = new CenterListAdapter(new ArrayList(), selectable);
        adapter.addClickViewIds(R.id.ww, R.id.k7);
        adapter.clickListener = new ClickListener2(this, 12);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Items are set only after the adapter is attached to the RecyclerView.
        adapter.setItems(items);
    }

    public static final int defaultValue = 0;

    /** The list's adapter, as the click handler (ClickListener2) reads it. */
    public CenterListAdapter getMAdapter() {
        return adapter;
    }

}
