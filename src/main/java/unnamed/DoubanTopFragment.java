/*
 * Shows a lazily loaded, paged three-column grid of top-list items under a theme bar whose themes
 * are the keys of AppConfigHelper's top-type map. Every load starts in refreshData or in
 * loadData(false) for the next page. loadData launches LoadDataContinuation, which resets or
 * advances page and sends the request, and DoubanTopObserver's callbacks then update the list, the
 * spinner and the status layout. initViews must run before any load, because refreshData and those
 * continuations use the adapter, statusLayoutManager and binding it sets up, and they share page
 * and items with this fragment.
 */
package unnamed;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anime.free.hd.R;
import app.popup.DoubleClickListener;

import ggg.dd.databinding.FragmentCommonBinding;

import java.util.ArrayList;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class DoubanTopFragment extends LazyLoadFragment<FragmentCommonBinding> {
  /**
   * Pages count from zero: a refresh sets page to 0 and the request offset is page * 20, so page 0
   * starts at item 0 and page 2 at item 40.
   */
  public static final int FIRST_PAGE = 0;
  public int page = FIRST_PAGE;

  public DoubanAdapter adapter;
  public StatusLayoutManager statusLayoutManager;
  public GridLayoutManagerWrapper layoutManager;
  /**
   * The same list backs the adapter; onResume and OnErrorContinuation read its size to tell
   * whether anything is shown.
   */
  public ArrayList items = new ArrayList<>();

  public String currentTheme;
  /**
   * Filled from the keys of the top-type map; currentTheme is the key LoadDataContinuation looks
   * up to get the request type.
   */
  public final ArrayList<String> themes = new ArrayList<>();
  public TopSmoothScroller smoothScroller;

  public final void initViews() {
    adapter = new DoubanAdapter(items);

    RefreshListener refreshListener = new RefreshListener(this, 4);
    LoadMoreListener loadMoreListener = new LoadMoreListener(this, 4);
    getBinding().refreshLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));
    getBinding().refreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) refreshListener);

    adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
    // The next page loads by itself near the list end, but not while the loaded rows don't fill
    // the screen.
    adapter.getLoadMoreModule().setAutoLoadMore(true);
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    this.layoutManager = new GridLayoutManagerWrapper(getContext(), 3);
    getBinding().recyclerView.setLayoutManager(this.layoutManager);
    getBinding().recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new DispatchListener(this, 2));
    StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(getBinding().refreshLayout);
      builder.backgroundColor = ContextCompat.getColor(requireContext(), R.color.sa);
      builder.listener = new OnRetryClickListener() {
      // Retry shows a loading dialog and reloads from the first page through refreshData.
      @Override
      public void onRetryClick() {
        DoubanTopFragment.this.showLoadingDialog(getString(R.string.loading), true);
        int firstPage = DoubanTopFragment.FIRST_PAGE;
        DoubanTopFragment.this.refreshData();
      }
    };
    statusLayoutManager = new StatusLayoutManager(builder);

    getBinding().lyTop.setVisibility(View.VISIBLE);
    // The guard stops a second initViews call, from onViewStateRestored, from appending the keys
    // again, since the fragment keeps themes when its view is rebuilt.
    if (themes.isEmpty()) {
        for (Map.Entry<String, String> entry : AppConfigHelper.INSTANCE.getDoubanTopTypeMap().entrySet()) {
            themes.add(entry.getKey());
        }
    }
    // Every view build selects the first theme; an empty map leaves themes empty, so get(0) throws
    // IndexOutOfBoundsException.
    currentTheme = themes.get(0);
    getBinding().magicTheme.setVisibility(View.VISIBLE);
    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
    commonNavigator.setAdapter(new TopNavAdapter(this, commonNavigator));

    getBinding().magicTheme.setNavigator(commonNavigator);

    getBinding().btnTop.setOnClickListener(new DoubleClickListener() {
      @Override
      public void onNoDoubleClick(View view) {
        // smoothScroller is set at the end of initViews, before any click can be dispatched, so it
        // is not null here.
        smoothScroller.setTargetPosition(0);
        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
        if (layoutManager != null) {
          layoutManager.startSmoothScroll(smoothScroller);
        }
      }

      @Override
      public void onClick(View view) {
        DoubleClickListener.Debounce.dispatch(this, view);
      }
    });
    Context requireContext = requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    smoothScroller = new TopSmoothScroller(requireContext);
  }

  public final void refreshData() {
    // The spinner goes on and load-more off before loading, so onResume sees a load in progress
    // and no next-page load runs during the refresh; OnCompleteContinuation and
    // OnErrorContinuation turn the spinner off.
    getBinding().refreshLayout.setRefreshing(true);
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    loadData(true);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reloads on resume only when visible with nothing loaded yet and no load (onLazyLoad's just
    // above) running.
    if (isVisible() && items.size() == 0 && !getBinding().refreshLayout.isRefreshing()) {
        Timber.Forest.getClass();
      refreshData();
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // onViewCreated has already built this view (its list has the adapter) and onLazyLoad loads
    // it, so the views are built and loaded here only for a view that has no adapter yet.
    if (getBinding().recyclerView.getAdapter() == null) {
      initViews();
      refreshData();
    }
  }

  @Override
  public final void onLazyLoad() {
      Timber.Forest.getClass();
    refreshData();
  }

  public final void loadData(boolean refresh) {
      Timber.Forest.getClass();
      // The fragment's lifecycleScope runs LoadDataContinuation on the main thread and cancels it
      // when the fragment is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataContinuation(refresh, this, null));
  }
}
