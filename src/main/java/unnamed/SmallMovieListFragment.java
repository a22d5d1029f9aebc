/*
 * Paged two-column grid of short videos with pull-to-refresh, load-more and a status layout.
 * onViewCreated sets up the layout manager, adapter, status manager, listeners and native ad
 * indexes. onResume calls refresh while the adapter is empty. refresh turns off load-more and
 * calls getData(true), which launches GetDataCoroutine on the view lifecycle scope to reset or
 * advance the paging state before requestData fetches the page as a Flow. The loading flag makes
 * requestData skip a call while a fetch is marked as running.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ggg.dd.databinding.FragmentYouguoVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

public final class SmallMovieListFragment
    extends LazyLoadFragment<FragmentYouguoVideoBinding> {

  public static final Companion COMPANION = new Companion();

  public final int pageSize = 8;

  public final int prefetchDistance = 4;

  /**
   * One-based page number: reset sets it back to 1, and each load-more adds one.
   */
  public int page = 1;

  public int visibleCount;

  public int totalCount;

  /**
   * Cleared on every reset.
   */
  public final HashMap<String, Integer> typeIndexes = new HashMap<>();

  /**
   * Category passed with every page request; it defaults to id "1".
   */
  public Catalog category = new Catalog("1", "短视频");

  public TopScroller loadingDialog;

  public StatusLayoutManager statusManager;

  public GridLayoutManagerWrapper layoutManager;

  public SmallVideoAdapter adapter;

  /**
   * Set back to 0 on reset.
   */
  public int dataOffset;

  /**
   * Volatile because the flow stages above flowOn run on the IO dispatcher, while the main thread
   * reads and writes this flag.
   */
  public volatile boolean loading;

  /**
   * Data source obtained from AppConfigHelper with key 15L.
   */
  public final DataSource3 dataSource = AppConfigHelper.INSTANCE.getSource(15L);

  public final ArrayList items = new ArrayList<>();

  /**
   * Filled once from AppConfigHelper in onViewCreated.
   */
  public final ArrayList nativeAdIndexes = new ArrayList<>();

  /**
   * Static and takes the fragment explicitly. It returns without fetching while loading is true,
   * and sets loading before the flow is built so that a second call is skipped.
   */
  public static final void requestData(SmallMovieListFragment fragment) {
    if (fragment.loading) {
      Objects.requireNonNull(Timber.Forest);
    } else {
      Objects.requireNonNull(Timber.Forest);
      fragment.loading = true;

      Flow<Video> pageFlow = fragment.dataSource.fetchPage(
          fragment.page,
          fragment.category,
          null
      );

      // The catch block wraps only the fetched flow, so it sits upstream of both onEach blocks.
      RequestCatchBlock catchBlock = new RequestCatchBlock(fragment, null);
      CatchFlow catchFlow = new CatchFlow(pageFlow, catchBlock);
      RequestCollectBlock collectBlock = new RequestCollectBlock(fragment, null);
      Flow collectFlow = FlowKt.onEach(catchFlow, collectBlock);
      RequestEachBlock eachBlock = new RequestEachBlock(fragment, null);
      // flowOn moves the fetch and both onEach blocks to IO; launchIn starts collection in the
      // scope AppUtils2 returns for the fragment.
      FlowKt.launchIn(
          FlowKt.flowOn(FlowKt.onEach(collectFlow, eachBlock), Dispatchers.getIO()),
          AppUtils2.getLifecycleScope(fragment)
      );
    }
  }

  /**
   * Must run after the view exists, because getViewLifecycleOwner throws before that.
   */
  public final void getData(boolean reset) {
    Objects.requireNonNull(Timber.Forest);
    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    BuildersKt.launch(
        AppUtils2.getLifecycleScope(viewLifecycleOwner),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new GetDataCoroutine(reset, this, null));
  }

  /**
   * Shows the spinner and turns off load-more so it cannot fire during the reset, then reloads
   * from page 1.
   */
  public final void refresh() {

    ((FragmentYouguoVideoBinding) this.getBinding()).refreshLayout.setRefreshing(true);
    BaseQuickAdapter listAdapter = this.adapter;
    if (listAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    } else {
      listAdapter.getLoadMoreModule().setEnableLoadMore(false);
      this.getData(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Timber.Forest forest = Timber.Forest;
    this.isVisible();
    BaseQuickAdapter currentAdapter = this.adapter;
    if (currentAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }
    currentAdapter.getData().isEmpty();
    this.items.size();
    Objects.requireNonNull(forest);
    BaseQuickAdapter listAdapter = this.adapter;
    if (listAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }

    // An empty list, such as the one onViewCreated installs, shows the loading layout and starts a
    // full refresh.
    if (listAdapter.getData().isEmpty()) {
      StatusLayoutManager statusView = this.statusManager;
      if (statusView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
        throw null;
      } else {
        statusView.showLoadingLayout();
        this.refresh();
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Two columns.
    this.layoutManager = new GridLayoutManagerWrapper(this.getContext(),
        2);
    RecyclerView recyclerView = ((FragmentYouguoVideoBinding) this.getBinding()).recyclerView;
    GridLayoutManagerWrapper gridLayoutManager = this.layoutManager;
    if (gridLayoutManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
      throw null;
    } else {
      recyclerView.setLayoutManager(gridLayoutManager);
      OnVideoClick clickHandler = new OnVideoClick(this);

      SmallVideoAdapter videoAdapter = new SmallVideoAdapter(clickHandler);
      this.adapter = videoAdapter;
      // Starts with an empty list, so the first onResume finds it empty and triggers the first
      // load.
      videoAdapter.setList(new ArrayList<>());
      RecyclerView listView = ((FragmentYouguoVideoBinding) this.getBinding()).recyclerView;
      SmallVideoAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
      } else {
        listView.setAdapter(currentAdapter);
        SwipeRefreshLayout refreshLayout = ((FragmentYouguoVideoBinding) this.getBinding()).refreshLayout;
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(
            refreshLayout);
        Context context = this.requireContext();
        int id = anime.free.hd.R.color.sa;
        builder.backgroundColor = ContextCompat.getColor(context, id);
        builder.listener = new OnStatusClick(this);
        this.statusManager = new StatusLayoutManager(builder);
        ((FragmentYouguoVideoBinding) this.getBinding()).btnTop.setOnClickListener(new OnTopClick(this));
        Context context1 = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        this.loadingDialog = new TopScroller(context1);

        ((FragmentYouguoVideoBinding) this.getBinding()).refreshLayout.setOnRefreshListener(new CallbackRouter(this, 4));

        BaseQuickAdapter loadMoreAdapter = this.adapter;
        if (loadMoreAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
          throw null;
        } else {
          loadMoreAdapter.getLoadMoreModule().setOnLoadMoreListener(new ListenerRouter(this,5));
          loadMoreAdapter = this.adapter;
          if (loadMoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
          } else {
            // Auto load-more is on, but it won't fire while the first page doesn't fill the
            // screen.
            loadMoreAdapter.getLoadMoreModule().setAutoLoadMore(true);
            loadMoreAdapter = this.adapter;
            if (loadMoreAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
              throw null;
            } else {
              loadMoreAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
              // The fragment instance can outlive its view, so indexes are added only when the
              // list is empty; a recreated view then adds no duplicates.
              if (this.nativeAdIndexes.isEmpty()) {
                this.nativeAdIndexes.addAll(AppConfigHelper.INSTANCE.getNativeUnitShowIndex());
              }
              ((FragmentYouguoVideoBinding) this.getBinding()).recyclerView.addOnScrollListener(new ScrollToggleListener(this));
            }
          }
        }
      }
    }
  }

  @Override
  public void onLazyLoad() {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public static final class Companion {
    public Companion() {
    }
  }
}
