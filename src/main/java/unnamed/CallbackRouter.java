/*
 * Dispatches list item clicks, child clicks, swipe refreshes, stop-loading and finish callbacks
 * from one listener object to the screen held in target. Each interface method has its own switch
 * on kind, so the same kind value means different targets in different methods: onItemClick treats
 * 3 as the site-tag fragment and any other value as the movie home fragment, onRefresh maps 1, 4
 * and 8 and defaults to the item list activity, and onItemChildClick maps 0 and 2 and defaults to
 * the catalog detail fragment. stopLoading and onFinish ignore kind. Whoever builds a router must
 * pair kind with a target of the matching type, or the cast in that branch throws
 * ClassCastException.
 */
package unnamed;

import af.db.tables.MovieSiteDb;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anime.free.hd.R;

import ggg.dd.databinding.ActivitySearchBinding;

import java.util.Objects;

import app.search.ItemListActivity;
import app.search.SearchActivity;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

// Routes list, refresh and finish callbacks to the owner selected by kind.
public final class CallbackRouter implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener, StopLoadingListener, FinishListener, RefreshSource.ActionListener {
    /**
     * Selects the branch in each switch; any value not named by a case falls to that method's
     * default branch.
     */
    public final int kind;
    /**
     * Owner of the callback, cast in each branch to the type that branch expects; branches that
     * run checkNotNullParameter on it throw if it is null.
     */
    public final Object target;

    public CallbackRouter(Object obj, int i) {
        this.target = obj;
        this.kind = i;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 3: {
                // Ask before deleting the selected site record.
                MovieSiteTagAddFragment fragment = (MovieSiteTagAddFragment) this.target;
                MovieSiteTagAddFragment.Companion companion = MovieSiteTagAddFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                BaseQuickAdapter siteAdapter = fragment.mAdapter;
                // The adapter field is filled after construction; while it is still null,
                // throwUninitializedPropertyAccessException throws, so the throw null after it is
                // never reached.
                if (siteAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // position comes straight from the click, so it indexes the adapter's current
                // data, and that item must be a MovieSiteDb.
                MovieSiteDb record = (MovieSiteDb) siteAdapter.getItem(position);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.delete);
                // The localized delete word is joined directly to the name with no space, then a
                // question mark: with "Delete" and a record named "Foo" the message is
                // "DeleteFoo?".
                String message = fragment.getString(R.string.delete) + record.getName() + "?";
                builder.setMessage(message);
                builder.setCancelable(true);
                // Nothing is removed here; the positive button passes the fragment, the record and
                // 1 to ConfirmDeleteListener, and setCancelable(true) lets a back press close the
                // dialog without confirming.
                builder.setPositiveButton(R.string.confirm, new ConfirmDeleteListener(fragment, record, 1));
                builder.setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE);
                builder.show();
                return;
            }
            default: {
                MovieHomeFragment fragment = (MovieHomeFragment) this.target;
                MovieHomeFragment.Companion companion = MovieHomeFragment.COMPANION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                BaseQuickAdapter movieAdapter = fragment.adapter;
                if (movieAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Object item = movieAdapter.getItem(position);
                // Only rows that are MovieItem instances start anything; any other item type in
                // the same adapter is ignored.
                if (item instanceof MovieItem) {
                    MovieItem movie = (MovieItem) item;
                    // Launched with the default start on the scope from
                    // AppUtils2.getLifecycleScope, so the click handler returns at once and the
                    // coroutine does the work.
                    BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MovieItemClickCoroutine(fragment, movie, null));
                }
                return;
            }
        }
    }

    @Override
    public final void stopLoading() {
        // Ignores kind: any router that receives stopLoading must hold a WebHistoryListFragment.
        WebHistoryListFragment webHistoryListFragment = (WebHistoryListFragment) this.target;
        int i = WebHistoryListFragment.flags;
        Intrinsics.checkNotNullParameter(webHistoryListFragment, "this$0");
        webHistoryListFragment.loadData(false);
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 1: {
                EventListFragment eventListFragment = (EventListFragment) this.target;
                int i = EventListFragment.flags;
                Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
                eventListFragment.reload();
                return;
            }
            case 4: {
                SmallMovieListFragment tp = (SmallMovieListFragment) this.target;
                SmallMovieListFragment.Companion companion = SmallMovieListFragment.COMPANION;
                Intrinsics.checkNotNullParameter(tp, "this$0");
                tp.refresh();
                return;
            }
            case 8: {
                SearchActivity l = (SearchActivity) this.target;
                SearchActivity.Companion companion = SearchActivity.companion;
                Intrinsics.checkNotNullParameter(l, "this$0");
                ActivitySearchBinding activitySearchBinding = l.binding;
                if (activitySearchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The spinner is shown and load-more is switched off before the search, so a
                // paging request does not start while results are replaced.
                activitySearchBinding.refreshLayout.setRefreshing(true);
                BaseQuickAdapter baseAdapter2 = l.adapter;
                if (baseAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCommonAdapter");
                    throw null;
                }
                baseAdapter2.getLoadMoreModule().setEnableLoadMore(false);
                String str = l.getKeyword();
                // checkNotNull throws when getKeyword() returns null, so refreshing the search
                // screen needs a keyword to be set first.
                Intrinsics.checkNotNull(str);
                l.searchData(str);
                return;
            }
            default: {
                ItemListActivity u = (ItemListActivity) this.target;
                ItemListActivity.Companion companion = ItemListActivity.launcher;
                Intrinsics.checkNotNullParameter(u, "this$0");
                u.refresh();
                return;
            }
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseAdapter2, View view, int i) {
        switch (this.kind) {
            case 0: {
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) this.target;
                int flags = MovieDetailFragment.flags;
                Intrinsics.checkNotNullParameter(movieDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(baseAdapter2, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                SourceListAdapter sourceListAdapter = movieDetailFragment.mPlayerSourceAdapter;
                if (sourceListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerSourceAdapter");
                    throw null;
                }
                // Tapping the source that is already selected does nothing; only a different index
                // launches the switch coroutine with that index.
                if (sourceListAdapter.getSelectedPosition() != i) {
                    BuildersKt.launch(AppUtils2.getLifecycleScope(movieDetailFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerSourceSwitchCoroutine(movieDetailFragment, i, null));
                }
                return;
            }
            case 2: {
                WeekGiftFragment weekGiftFragment = (WeekGiftFragment) this.target;
                int flags = WeekGiftFragment.flags;
                Intrinsics.checkNotNullParameter(weekGiftFragment, "this$0");
                Intrinsics.checkNotNullParameter(baseAdapter2, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // Unlike the other launches in this class, this one runs on Dispatchers.IO; the
                // coroutine gets false, the fragment and the tapped index.
                BuildersKt.launch(AppUtils2.getLifecycleScope(weekGiftFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new WeekGiftCoroutine(false, weekGiftFragment, i, null));
                return;
            }
            default: {
                TvCatalogDetailFragment tvCatalogDetailFragment = (TvCatalogDetailFragment) this.target;
                int flags = TvCatalogDetailFragment.flags;
                Intrinsics.checkNotNullParameter(tvCatalogDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(baseAdapter2, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                Timber.Forest forest = Timber.Forest;
                ((Media) tvCatalogDetailFragment.getSourceUrls().get(i)).getTitle();
                Objects.requireNonNull(forest);
                // A tap on the current source is ignored; otherwise the new index is stored first
                // and then playSource(i, false) is called with it.
                if (i != tvCatalogDetailFragment.getSourcePosition()) {
                    tvCatalogDetailFragment.setSourcePosition(i);
                    tvCatalogDetailFragment.playSource(i, false);
                }
                return;
            }
        }
    }

    @Override
    public final void onFinish() {
        // Ignores kind and forwards to the target as another FinishListener; a null target makes
        // the call a no-op.
        FinishListener listener = (FinishListener) this.target;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
