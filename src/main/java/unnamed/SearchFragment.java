/*
 * Search results screen: it keeps the current keyword, shows matching movies in a three-column
 * grid and reloads them when a search is confirmed or the lazy load fires. loadSearchResults
 * launches a loader that resets page and the adapter. The loader then collects a flow that queries
 * the repository on the IO dispatcher, with ShowIndexLoader at start, SearchErrorHandler on
 * failure, RefreshCompletionHandler at the end and ResponseCollector for each response. Those
 * helpers write back into adapter, page and shownIndexes, so onViewCreated must have created the
 * adapter before any load starts.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.MaterialSearchBar;

import ggg.dd.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

public final class SearchFragment extends LazyLoadFragment<ActivitySearchBinding> implements MaterialSearchBar.OnSearchActionListener {
    public static final Companion COMPANION = new Companion();
    public MovieAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Count of items appended since the last search started; the loader resets it to 0 and
     * ResultAppender advances it once per item.
     */
    public int page;
    /**
     * Null until set from arguments, saved state or a confirmed search; while it is null,
     * loadSearchResults does nothing.
     */
    public String searchKeyword;
    /**
     * 1-based item positions at which ResultAppender starts a native ad load; the list starts
     * empty and ShowIndexLoader replaces it at each search start.
     */
    public List<Integer> shownIndexes = new ArrayList();

    public static final class Companion {
    }

    @Override
    public final void onLazyLoad() {
        // The lazy-load hook just runs the search for the current keyword.
        loadSearchResults();
    }

    public final void loadSearchResults() {
        Objects.requireNonNull(Timber.Forest);
        // The keyword is captured once, so changing the field after this call does not change this
        // search.
        final String query = this.searchKeyword;
        if (query != null) {
            @DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
            final class SearchLoader extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invokeSuspend(Object $result) {
                    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure($result);
                    // Shows the loading indicator; RefreshFinisher or NetErrorToast hides it
                    // again.
                    LazyLoadFragment.showLoading$default(SearchFragment.this, null, false, 3, null);
                    // Resetting page and emptying the list before the query makes this search's
                    // items count from 1 again against shownIndexes.
                    SearchFragment.this.page = 0;
                    BaseQuickAdapter baseAdapter2 = SearchFragment.this.adapter;
                    if (baseAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    baseAdapter2.setList(new ArrayList());
                    final SearchFragment searchFragment = SearchFragment.this;
                    MovieRepository movieRepository = RepositoryHolder.movieRepository;
                    final String str = query;
                    Objects.requireNonNull(movieRepository);
                    Intrinsics.checkNotNullParameter(str, "query");
                    // Wrapper order: the query flow runs on IO, ShowIndexLoader runs at start and
                    // SearchErrorHandler handles failures. onCompletion then fires
                    // RefreshCompletionHandler after either outcome, and onEach hands each
                    // response to ResponseCollector. Collection runs in the fragment's lifecycle
                    // scope.
                    FlowUtils.launchCollect(FlowKt.onEach(FlowKt.onCompletion(new CatchFlow(new OnStartFlow(new ShowIndexLoader(searchFragment, null), FlowUtils.flowOnContext(FlowKt.flow(new SearchQueryCoroutine(movieRepository, str, null)), Dispatchers.getIO())), new SearchErrorHandler(searchFragment, null)), new RefreshCompletionHandler(searchFragment, null)), new ResponseCollector(searchFragment, null)), AppUtils2.getLifecycleScope(SearchFragment.this));
                    return Unit.INSTANCE;
                }

                public SearchLoader(String str, Continuation<? super SearchLoader> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    // Copies made by create read the captured query, so every copy searches the
                    // same keyword.
                    String str = query;
                    return (Continuation) new SearchLoader(str, (Continuation) continuation);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    SearchLoader searchLoader = (SearchLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    searchLoader.invokeSuspend(unit);
                    return unit;
                }
            }
            // Starts the loader as a new job, so this method returns before the reset and query
            // run.
            BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchLoader(query, null));
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Both checks are needed because requireArguments throws when no arguments are set; the
        // keyword is left unchanged if the key is absent.
        if (getArguments() != null && requireArguments().containsKey("mSearchKey")) {
            this.searchKeyword = requireArguments().getString("mSearchKey");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Acts only while the fragment is shown; reaching this point with no adapter raises the
        // uninitialized-property exception.
        if (isVisible() && !isHidden()) {
            BaseQuickAdapter baseAdapter2 = this.adapter;
            if (baseAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            } else if (baseAdapter2.getItemCount() > 1) {
                // With more than one item in the adapter, SearchResumeCoroutine is launched on the
                // Default dispatcher.
                BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SearchResumeCoroutine(this, null));
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        String str = this.searchKeyword;
        if (str != null) {
            // Uses the same "mSearchKey" key as the arguments, so onViewStateRestored can read the
            // value back.
            bundle.putString("mSearchKey", str);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The two extra layouts below are hidden with the Android GONE value 8.
        super.onViewCreated(view, bundle);
        ((ActivitySearchBinding) super.getBinding()).lyDouban.setVisibility(8);
        ((ActivitySearchBinding) super.getBinding()).lySmallVideo.setVisibility(8);
        // The adapter is created here, so every helper that throws on a missing "mAdapter" must
        // run after this point.
        this.adapter = new MovieAdapter(new AdapterCallback(this, 5));
        // Three columns per row.
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        RecyclerView recyclerView = ((ActivitySearchBinding) super.getBinding()).recyclerView;
        GridLayoutManager gridLayoutManager = this.layoutManager;
        if (gridLayoutManager != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            RecyclerView recyclerView2 = ((ActivitySearchBinding) super.getBinding()).recyclerView;
            MovieAdapter movieAdapter = this.adapter;
            if (movieAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            recyclerView2.setAdapter(movieAdapter);
            ((ActivitySearchBinding) super.getBinding()).refreshLayout.setOnRefreshListener(new RefreshListener(this, 4));
            BaseQuickAdapter baseAdapter2 = this.adapter;
            if (baseAdapter2 != null) {
                // Load-more gets a listener here, and the lines after it turn auto loading and
                // load-more itself off.
                baseAdapter2.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(this, 6));
                BaseQuickAdapter baseAdapter22 = this.adapter;
                if (baseAdapter22 != null) {
                    baseAdapter22.getLoadMoreModule().setAutoLoadMore(false);
                    BaseQuickAdapter baseAdapter23 = this.adapter;
                    if (baseAdapter23 != null) {
                        baseAdapter23.getLoadMoreModule().setEnableLoadMore(false);
                        BaseQuickAdapter baseAdapter24 = this.adapter;
                        if (baseAdapter24 != null) {
                            baseAdapter24.getLoadMoreModule().setEnableLoadMore(false);
                            ((ActivitySearchBinding) super.getBinding()).searchBar.setSuggestionsEnabled(true);
                            ((ActivitySearchBinding) super.getBinding()).searchBar.setOnSearchActionListener(this);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("linearLayoutManager");
        throw null;
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // Overwrites any keyword taken from arguments in onAttach, and sets it to null when
            // the saved state lacks the key.
            this.searchKeyword = bundle.getString("mSearchKey");
        }
    }

    @Override
    public final void onButtonClicked(int i) {
        // Code 2 finishes the host activity if there is one. Code 3 puts the current keyword back
        // in the bar's text view and leaves search mode. Other codes are ignored.
        if (i == 2) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (i == 3) {
            ((TextView) ((ActivitySearchBinding) super.getBinding()).searchBar.findViewById(anime.free.hd.R.id.r1)).setText(this.searchKeyword);
            ((ActivitySearchBinding) super.getBinding()).searchBar.disableSearch();
        }
    }

    @Override
    public final void onSearchConfirmed(CharSequence charSequence) {
        // Null or blank input is ignored, leaving the old keyword and results in place.
        if (charSequence != null && !StringUtils.isBlank(charSequence)) {
            Timber.Forest forest = Timber.Forest;
            Objects.toString(charSequence);
            Objects.requireNonNull(forest);
            // The keyword must be stored before loadSearchResults, which reads the field.
            this.searchKeyword = charSequence.toString();
            loadSearchResults();
            ((TextView) ((ActivitySearchBinding) super.getBinding()).searchBar.findViewById(anime.free.hd.R.id.r1)).setText(this.searchKeyword);
            ((ActivitySearchBinding) super.getBinding()).searchBar.disableSearch();
        }
    }

    @Override
    public final void onSearchStateChanged(boolean z) {
        // When search mode closes, the bar's text view is made visible (value 0) and shows the
        // current keyword.
        if (!z) {
            ((TextView) ((ActivitySearchBinding) super.getBinding()).searchBar.findViewById(anime.free.hd.R.id.r1)).setVisibility(0);
            ((TextView) ((ActivitySearchBinding) super.getBinding()).searchBar.findViewById(anime.free.hd.R.id.r1)).setText(this.searchKeyword);
        }
    }

    public static final void openDetail(SearchFragment searchFragment, MovieItem movieItem) {
        // Opening a movie is handed to OpenMovieCoroutine as a new job in the fragment's lifecycle
        // scope, with the fragment passed in explicitly.
        BuildersKt.launch(AppUtils2.getLifecycleScope(searchFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenMovieCoroutine(searchFragment, movieItem, null));
    }
}
