/*
 * A drawer that shows items in a three-column grid and marks the first cell as selected when it is
 * created. Taps on each cell's registered child view go to GridItemClickHandler, which receives
 * this popup. onShow and onDismiss only delegate to the base drawer.
 */
package app.popup;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;

import unnamed.DrawerGridAdapter;
import unnamed.GridItemClickHandler;

public class DrawerGridPopup extends DrawerPopupView {

  /**
   * Handed to the adapter by reference in onCreate, so it must be filled before the popup is
   * created.
   */
  public ArrayList items = new ArrayList();
  public DrawerGridAdapter adapter;
  public GridLayoutManagerWrapper layoutManager;

  public RecyclerView recyclerView;


  public DrawerGridPopup(Context context) {
    super(context);
  }

  public static final int defaultValue = 0;

  @Override
  public int getImplLayoutId() {
    return R.layout.gi;
  }

  @Override
  public final void onCreate() {
    recyclerView = (RecyclerView) findViewById(R.id.ul);
    DrawerGridAdapter gridAdapter = new DrawerGridAdapter(items);
    adapter = gridAdapter;
    // Three columns per row.
    layoutManager = new GridLayoutManagerWrapper(getContext(), 3);
    adapter.addClickViewIds(R.id.m1);
    DrawerGridAdapter currentAdapter = adapter;
    currentAdapter.clickListener = new GridItemClickHandler(this, 11);
    // select the first item and refresh both the old and the new selection
    int previousPosition = currentAdapter.selectedPosition;
    currentAdapter.selectedPosition = 0;
    // If the previous selection was already 0, both notifications hit the same cell.
    currentAdapter.notifyItemChanged(previousPosition);
    currentAdapter.notifyItemChanged(currentAdapter.selectedPosition);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // Both calls bring the list to its first row; the offset form also pins that row flush with
    // the top edge.
    recyclerView.scrollToPosition(0);
    layoutManager.scrollToPositionWithOffset(0, 0);
  }

  @Override
  public final void onShow() {
    super.onShow();
  }

  @Override
  public final void onDismiss() {
    super.onDismiss();
  }
}
