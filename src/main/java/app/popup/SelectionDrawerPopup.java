/*
 * Shows a drawer with a three-column grid of strings, highlights the entry at selectedIndex and
 * scrolls it to the start of the list. Child clicks on R.id.m1 go to a SelectionItemClickListener
 * built with this popup. An optional title replaces the layout's title text when it is non-empty.
 */
package app.popup;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemSelectListener;
import unnamed.SelectionItemClickListener;
import unnamed.StringListAdapter;

public class SelectionDrawerPopup extends DrawerPopupView {

    public RecyclerView recyclerView;
    public StringListAdapter stringAdapter;
    public GridLayoutManagerWrapper layoutManager;
    public List<String> items;
    public int selectedIndex;
    public String title;
    public TextView titleView;

    public ItemSelectListener listener;

    public SelectionDrawerPopup(Context context) {
        super(context);
        items = new ArrayList<>();
    }

    /**
     * Stores the given list itself, not a copy, so the grid shows whatever it holds when onCreate
     * runs.
     */
    public SelectionDrawerPopup(Context context, List<String> titles, int currentIndex, ItemSelectListener listener) {
        super(context);
        items = new ArrayList<>();

        this.items = titles;
        this.selectedIndex = currentIndex;
        this.listener = listener;
    }

    public SelectionDrawerPopup(Context context, String title, List<String> titles, int currentIndex, ItemSelectListener listener) {
        super(context);
        items = new ArrayList<>();

        this.items = titles;
        this.selectedIndex = currentIndex;
        this.listener = listener;
        this.title = title;
    }

    @Override
    public final void onCreate() {
        recyclerView = findViewById(R.id.ul);
        titleView = findViewById(R.id.a15);

        stringAdapter = new StringListAdapter(items);
        layoutManager = new GridLayoutManagerWrapper(getContext(), 3);

        stringAdapter.addChildClickViewIds(R.id.m1);
        stringAdapter.childClickListener = new SelectionItemClickListener(this, 9);
        // Both the old and the new selected positions are refreshed, so the previous highlight is
        // cleared and the new one drawn; for example, moving from 0 to 5 redraws items 0 and 5.
        int previousPosition = stringAdapter.selectedPosition;
        stringAdapter.selectedPosition = selectedIndex;
        stringAdapter.notifyItemChanged(previousPosition);
        stringAdapter.notifyItemChanged(stringAdapter.selectedPosition);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stringAdapter);

        // -1 means nothing is selected, so no scroll happens.
        if (selectedIndex != -1) {
            recyclerView.scrollToPosition(selectedIndex);
            layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
        }

        // A null or empty title keeps whatever text the layout gives titleView.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gi;
    }
}
