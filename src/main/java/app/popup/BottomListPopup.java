/*
 * Bottom sheet popup that lists the public items collection in a RecyclerView whose height is 70%
 * of the screen. onCreate finds the list view, attaches a LinearLayoutManagerWrapper and a
 * BottomListAdapter built on an empty list, and only then hands the adapter the items list as it
 * stands at that moment.
 */
package app.popup;

import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import unnamed.BottomListAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;

public final class BottomListPopup extends BottomPopupView {

    public RecyclerView recyclerView;
    public LinearLayoutManagerWrapper layoutManager;
    public ArrayList items = new ArrayList();
    public BottomListAdapter mAdapter;

    public int getImplLayoutId() {
        return R.layout.jj;
    }

    public int getMaxHeight() {
        // Truncates 70% of the screen height to whole pixels, e.g. 2000 px gives 1400;
        // getPopupHeight returns the same figure, so the sheet opens at its cap.
        return (int)((float)ScreenUtils.getScreenHeight(this.getContext()) * 0.7F);
    }

    public int getPopupHeight() {
        return (int)((float)ScreenUtils.getScreenHeight(this.getContext()) * 0.7F);
    }

    public final void onCreate() {
        View view = this.findViewById(R.id.ul);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) view;

        // The adapter starts on its own empty list; items replaces it after the layout manager and
        // adapter are attached.
        mAdapter = new BottomListAdapter(new ArrayList());
        this.layoutManager = new LinearLayoutManagerWrapper(this.getContext());

        recyclerView.setLayoutManager(this.layoutManager);

        recyclerView.setAdapter(mAdapter);

        mAdapter.setItems(items);
    }

    public BottomListPopup(Context ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }
}
