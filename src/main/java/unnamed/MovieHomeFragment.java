/*
 * Shows one of three paged movie lists in a three-column grid, with pull-to-refresh, automatic
 * load-more and ad requests at configured item counts. The list kind comes from the "type"
 * argument, is saved in the instance state and chooses which repository flow loadData builds.
 * onResume calls refreshIfStale when the list holds at most one item; refreshIfStale allows one
 * run per second, resets paging and calls loadData(true). Each request passes through an error
 * handler, a completion handler and an item collector, and each of these launches its own job in
 * the lifecycle scope that updates the spinner, the load-more state, a toast or the adapter. page,
 * loadedItemCount and adPositions are shared between loadData and those jobs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import ggg.dd.databinding.FragmentMovieHomeBinding;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Every access to the views goes through getBinding(), cast to FragmentMovieHomeBinding at each
 * use, so any job that touches refreshLayout or the adapter expects onViewCreated to have run and
 * the view to still exist.
 */
public final class MovieHomeFragment extends LazyLoadFragment<FragmentMovieHomeBinding> {
    public static final class Companion2 {}
    public static final Companion2 Companion = new Companion2();
    /** The companion under the name CallbackRouter reads. */
    public static final class Companion {}
    public static final Companion COMPANION = new Companion();
    /**
     * Created in onViewCreated with three columns per row.
     */
    public GridLayoutManager layoutManager;
    /**
     * Created in onViewCreated; onResume, refreshIfStale, loadData and every finish and append job
     * dereference it, so none of them can run before onViewCreated.
     */
    public MovieAdapter adapter;
    /**
     * One-based page number passed to the repository flows. loadData sets it to 1 on a fresh load
     * or increments it for the next page, and each error handler decrements it so a failed page is
     * asked for again: at page 3 a load-more asks for 4, a failure puts it back to 3, and the next
     * load-more asks for 4 again.
     */
    public int page = 1;
    /**
     * Running count of movies added since the last fresh load, across all pages; the append jobs
     * compare it with adPositions after each addition. With 20 items per page, the first movie of
     * page 2 makes it 21.
     */
    public int loadedItemCount;
    /**
     * Chooses the source in loadData: 0, 1, or any other value. Stays 0 when neither the arguments
     * nor the saved state hold a "type".
     */
    public int listType;
    /**
     * Item counts at which an ad is requested. It starts empty and is replaced by
     * AppConfigHelper.INSTANCE.getNativeUnitShowIndexNoNewUser() on each refresh that passes the
     * one-second check.
     */
    public List<Integer> adPositions = new ArrayList<>();
    public LoadingDialog imageLoader;

    /**
     * Wall-clock milliseconds of the last refresh that passed the check in refreshIfStale;
     * starting at 0 lets the first call through.
     */
    public long lastRefreshTime;
    
@Override
public final void onAttach(Context context) {
    super.onAttach(context);
    // The getArguments() null check comes first because requireArguments() throws when there are
    // none; a missing bundle or key leaves listType unchanged.
    if (getArguments() != null && requireArguments().containsKey("type")) this.listType = requireArguments().getInt("type");
}@Override
public final void onResume() {
    super.onResume();
    // A hidden or invisible fragment skips both the refresh and the resume job.
    if (!isVisible() || isHidden()) return;
    // A fresh load starts only when no refresh is already spinning and the adapter holds at most
    // one item, so returning to a filled list keeps its content; refreshIfStale adds its own
    // one-second throttle on top.
    if (!((FragmentMovieHomeBinding)getBinding()).refreshLayout.isRefreshing() && adapter.getItemCount() <= 1) {
        refreshIfStale();
    }
    // ResumeLoadJob runs on the Default dispatcher on every visible resume, whether or not a
    // refresh started above.
    BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ResumeLoadJob(this, null));
}@Override
public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same "type" key that onAttach reads from the arguments and
    // onViewStateRestored reads back.
    outState.putInt("type", this.listType);
}

@Override
public final void onViewCreated(View view, Bundle savedInstanceState) {
    // The adapter and layout are set up here, before onResume can call refreshIfStale, because the
    // refresh and the load jobs use adapter directly.
    super.onViewCreated(view, savedInstanceState);
    CallbackRouter router = new CallbackRouter(this, 7);
    adapter = new MovieAdapter(router);
    layoutManager = new GridLayoutManager(getContext(), 3);
    ((FragmentMovieHomeBinding)getBinding()).recyclerView.setLayoutManager(layoutManager);
    ((FragmentMovieHomeBinding)getBinding()).recyclerView.setAdapter(adapter);
    ((FragmentMovieHomeBinding)getBinding()).refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    ((FragmentMovieHomeBinding)getBinding()).refreshLayout.setOnRefreshListener(new ClickListener2(this, 6));
    // refreshIfStale turns load-more off while a fresh load runs, and each finish job turns it
    // back on.
    adapter.getLoadMoreModule().setOnLoadMoreListener(new DataLoadListener(this, 8));
    adapter.getLoadMoreModule().setAutoLoadMore(true);
    // Load-more is automatic and allowed even when the first page does not fill the screen, so a
    // short first page can lead straight to a request for the next one.
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    ((FragmentMovieHomeBinding)getBinding()).btnTop.setOnClickListener(new ScrollTopClickListener(this));
    Context context = requireContext();
    // requireContext() is valid here because the fragment is attached once its view has been
    // created.
    imageLoader = new LoadingDialog(context);
}@Override
public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // The kind is read back from the saved bundle, where onSaveInstanceState stored it.
    if (savedInstanceState != null) this.listType = savedInstanceState.getInt("type", this.listType);
}

/**
 * Starts a full reload unless one began within the last second. Example: after a refresh at 10,000
 * ms, a call at 10,800 returns (800 <= 1000), while one at 11,001 proceeds. A passing call shows
 * the spinner and disables load-more so no page request overlaps the fresh one; the finish job
 * re-enables it.
 */
public final void refreshIfStale() {
    long now = System.currentTimeMillis();
    if (now - lastRefreshTime <= 1000L) return;
    // Ad positions are reloaded before loadData(true) resets loadedItemCount, so the new list is
    // matched against the new positions from the first item.
    adPositions = AppConfigHelper.INSTANCE.getNativeUnitShowIndexNoNewUser();
    lastRefreshTime = now;
    ((FragmentMovieHomeBinding)getBinding()).refreshLayout.setRefreshing(true);
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    loadData(true);
}
   // Starts loading the ad that belongs at the given item position.
   public static final void loadAdAt(MovieHomeFragment fragment, int insertAt) {
      // AdLoadJob runs on the IO dispatcher in the fragment's lifecycle scope; insertAt is the
      // loadedItemCount reached when the matching movie was added.
      BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdLoadJob(insertAt, fragment, null));
   }

   /**
    * With isInit, page and loadedItemCount reset and the adapter gets an empty list before the
    * request; otherwise page only advances by one, so two overlapping calls without isInit ask for
    * two different pages.
    */
   public final void loadData(final boolean isInit) {
      if (isInit) {
         page = 1;
         loadedItemCount = 0;
         adapter.setList(new ArrayList<>());
      } else {
         ++page;
      }

      // Each branch builds the same pipeline around a different source: the source flow runs
      // upstream on IO, CatchFlow hands failures to the error handler, onCompletion then runs the
      // completion handler after success or a handled error, and onEach passes every PageResult to
      // the collector before launchCollect starts collection in the lifecycle scope. 0 uses
      // TrendingFlow, 1 GetUpcomingFlow, any other value GetInTheatersFlow.
      if (listType == 0) {
         MovieRepository repository = RepositoryHolder.movieRepository;
         // The page is copied into a local so the source is built with the value set just above.
         int p = page;
         Flow flow1 = FlowUtils.flowOnContext(FlowKt.flow(new TrendingFlow(repository, p, null)), Dispatchers.getIO());
         ErrorHandlerA errorHandler = new ErrorHandlerA(null);
         CatchFlow catchFlow = new CatchFlow(flow1, errorHandler);
         CompleteHandlerA completeHandler = new CompleteHandlerA(isInit, null);
         // onCompletion is placed after CatchFlow, so by the time it runs a failure has already
         // been handled and the finish job still follows.
         Flow doneFlow = FlowKt.onCompletion(catchFlow, completeHandler);
         ItemsCollectorA pageItemsCollector = new ItemsCollectorA(null);
         FlowUtils.launchCollect(FlowKt.onEach(doneFlow, pageItemsCollector), AppUtils2.getLifecycleScope(this));
      } else if (listType == 1) {
         MovieRepository repository = RepositoryHolder.movieRepository;
         int p = page;
         // Same pipeline as the first branch, built on GetUpcomingFlow with the B handlers.
         Flow flow2 = FlowUtils.flowOnContext(FlowKt.flow(new GetUpcomingFlow(repository, p, null)), Dispatchers.getIO());
         ErrorHandlerB errorHandler = new ErrorHandlerB(null);
         CatchFlow catchFlow = new CatchFlow(flow2, errorHandler);
         CompleteHandlerB completeHandler = new CompleteHandlerB(isInit, null);
         Flow doneFlow = FlowKt.onCompletion(catchFlow, completeHandler);
         ItemsCollectorB pageItemsCollector = new ItemsCollectorB(null);
         FlowUtils.launchCollect(FlowKt.onEach(doneFlow, pageItemsCollector), AppUtils2.getLifecycleScope(this));
      } else {
         MovieRepository repository = RepositoryHolder.movieRepository;
         int p = page;
         // Same pipeline again, built on GetInTheatersFlow with the C handlers.
         Flow flow3 = FlowUtils.flowOnContext(FlowKt.flow(new GetInTheatersFlow(repository, p, null)), Dispatchers.getIO());
         ErrorHandlerC errorHandler = new ErrorHandlerC(null);
         CatchFlow catchFlow = new CatchFlow(flow3, errorHandler);
         CompleteHandlerC completeHandler = new CompleteHandlerC(isInit, null);
         Flow doneFlow = FlowKt.onCompletion(catchFlow, completeHandler);
         ItemsCollectorC pageItemsCollector = new ItemsCollectorC(null);
         FlowUtils.launchCollect(FlowKt.onEach(doneFlow, pageItemsCollector), AppUtils2.getLifecycleScope(this));
      }

   }

   @Override
   public final void onLazyLoad() {
      // Data is loaded from onResume instead.
   }

   /**
    * Catch handler for listType 0, taking collector, throwable and continuation to match the arity
    * 3 given to the superclass. It undoes the page increment made by loadData and launches
    * NetErrorJobA for the error toast.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ErrorHandlerA extends SuspendLambda implements Function3<Object, Object, Object, Object> {
      public Throwable error;

      @Override
      public final Object invokeSuspend(Object result) {
         // invoke always passes Unit, so throwOnFailure does not throw here and the body runs
         // straight through without suspending.
         ResultKt.throwOnFailure(result);
         // After a failed fresh load the counter drops from 1 to 0, and the next load-more
         // increments it back to 1, asking for the first page again.
         MovieHomeFragment.this.page--;
         // EmptyCoroutineContext adds nothing, so the job takes its context from the scope that
         // AppUtils2.getLifecycleScope returns.
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetErrorJobA(MovieHomeFragment.this, null));
         return Unit.INSTANCE;
      }

      public ErrorHandlerA(Continuation<? super ErrorHandlerA> completion) {
         super(3, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object collector, Object throwable, Object completion) {
         // Each call builds a fresh handler bound to the given continuation, stores the throwable
         // and runs the body at once; since nothing suspends, Unit is returned directly.
         ErrorHandlerA handler = new ErrorHandlerA((Continuation) completion);
         handler.error = (Throwable) throwable;
         Unit unit = Unit.INSTANCE;
         handler.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Completion handler for listType 0; it launches FinishLoadJobA with the isInit value of the
    * request that built it.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$2",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class CompleteHandlerA extends SuspendLambda implements Function3<Object, Object, Object, Object> {
      private final boolean isInit;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishLoadJobA(isInit, MovieHomeFragment.this, null));
         return Unit.INSTANCE;
      }

      public CompleteHandlerA(boolean isInit, Continuation<? super CompleteHandlerA> completion) {
         super(3, (Continuation) completion);
         this.isInit = isInit;
      }

      @Override
      public final Object invoke(Object collector, Object throwable, Object completion) {
         // isInit is copied into the new instance because the body reads the field of the instance
         // it runs in.
         CompleteHandlerA handler = new CompleteHandlerA(isInit, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         handler.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * onEach action for listType 0 with arity 2, value and continuation; each emitted PageResult is
    * handed to AppendItemsJobA in the lifecycle scope.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$3",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ItemsCollectorA extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object pageResult;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         PageResult it = (PageResult) pageResult;
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppendItemsJobA(MovieHomeFragment.this, it, null));
         return Unit.INSTANCE;
      }

      public ItemsCollectorA(Continuation<? super ItemsCollectorA> completion) {
         super(2, (Continuation) completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         // create keeps the emitted value on a fresh instance; invokeSuspend casts it to
         // PageResult later.
         ItemsCollectorA collector = new ItemsCollectorA((Continuation) completion);
         collector.pageResult = value;
         return (Continuation<Unit>) (Continuation) collector;
      }

      @Override
      public final Object invoke(Object value, Object completion) {
         // The cast to PageResult happens here, so an emission of any other type fails with
         // ClassCastException before the body runs.
         ItemsCollectorA collector = (ItemsCollectorA) (Object) create((PageResult) value, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         collector.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Error handler for listType 1, with the same page rollback as ErrorHandlerA; the toast comes
    * from NetErrorJobB.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$4",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ErrorHandlerB extends SuspendLambda implements Function3<Object, Object, Object, Object> {
      public Throwable error;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         MovieHomeFragment.this.page--;
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetErrorJobB(MovieHomeFragment.this, null));
         return Unit.INSTANCE;
      }

      public ErrorHandlerB(Continuation<? super ErrorHandlerB> completion) {
         super(3, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object collector, Object throwable, Object completion) {
         // A new handler per call keeps each failure's throwable separate.
         ErrorHandlerB handler = new ErrorHandlerB((Continuation) completion);
         handler.error = (Throwable) throwable;
         Unit unit = Unit.INSTANCE;
         handler.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Completion handler for listType 1; passes its isInit on to FinishLoadJobB.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$5",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class CompleteHandlerB extends SuspendLambda implements Function3<Object, Object, Object, Object> {
      private final boolean isInit;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishLoadJobB(isInit, MovieHomeFragment.this, null));
         return Unit.INSTANCE;
      }

      public CompleteHandlerB(boolean isInit, Continuation<? super CompleteHandlerB> completion) {
         super(3, (Continuation) completion);
         this.isInit = isInit;
      }

      @Override
      public final Object invoke(Object collector, Object throwable, Object completion) {
         CompleteHandlerB handler = new CompleteHandlerB(isInit, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         handler.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Item collector for listType 1; forwards each PageResult to AppendItemsJobB.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$6",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ItemsCollectorB extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object pageResult;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         PageResult it = (PageResult) pageResult;
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppendItemsJobB(MovieHomeFragment.this, it, null));
         return Unit.INSTANCE;
      }

      public ItemsCollectorB(Continuation<? super ItemsCollectorB> completion) {
         super(2, (Continuation) completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         ItemsCollectorB collector = new ItemsCollectorB((Continuation) completion);
         collector.pageResult = value;
         return (Continuation<Unit>) (Continuation) collector;
      }

      @Override
      public final Object invoke(Object value, Object completion) {
         // Same cast rule as ItemsCollectorA: anything other than PageResult fails here.
         ItemsCollectorB collector = (ItemsCollectorB) (Object) create((PageResult) value, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         collector.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Error handler for any listType other than 0 and 1; decrements page and launches NetErrorJobC.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$7",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ErrorHandlerC extends SuspendLambda implements Function3<Object, Object, Object, Object> {
      public Throwable error;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         MovieHomeFragment.this.page--;
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetErrorJobC(MovieHomeFragment.this, null));
         return Unit.INSTANCE;
      }

      public ErrorHandlerC(Continuation<? super ErrorHandlerC> completion) {
         super(3, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object collector, Object throwable, Object completion) {
         ErrorHandlerC handler = new ErrorHandlerC((Continuation) completion);
         handler.error = (Throwable) throwable;
         Unit unit = Unit.INSTANCE;
         handler.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Completion handler for the third branch; passes isInit to FinishLoadJobC so only a fresh load
    * stops the spinner.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$8",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class CompleteHandlerC extends SuspendLambda implements Function3<Object, Object, Object, Object> {
      private final boolean isInit;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishLoadJobC(isInit, MovieHomeFragment.this, null));
         return Unit.INSTANCE;
      }

      public CompleteHandlerC(boolean isInit, Continuation<? super CompleteHandlerC> completion) {
         super(3, (Continuation) completion);
         this.isInit = isInit;
      }

      @Override
      public final Object invoke(Object collector, Object throwable, Object completion) {
         CompleteHandlerC handler = new CompleteHandlerC(isInit, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         handler.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Item collector for the third branch; forwards each PageResult to AppendItemsJobC.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$9",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class ItemsCollectorC extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object pageResult;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         PageResult it = (PageResult) pageResult;
         BuildersKt.launch(AppUtils2.getLifecycleScope(MovieHomeFragment.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppendItemsJobC(MovieHomeFragment.this, it, null));
         return Unit.INSTANCE;
      }

      public ItemsCollectorC(Continuation<? super ItemsCollectorC> completion) {
         super(2, (Continuation) completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         ItemsCollectorC collector = new ItemsCollectorC((Continuation) completion);
         collector.pageResult = value;
         return (Continuation<Unit>) (Continuation) collector;
      }

      @Override
      public final Object invoke(Object value, Object completion) {
         ItemsCollectorC collector = (ItemsCollectorC) (Object) create((PageResult) value, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         collector.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Job launched by ErrorHandlerA that shows the net_error string through AnalyticsHub.showToast.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$1$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class NetErrorJobA extends SuspendLambda implements Function2<Object, Object, Object> {
      public final MovieHomeFragment fragment;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         // getString needs the fragment to still be attached to a context; otherwise it throws
         // IllegalStateException.
         AnalyticsHub.showToast(fragment.getString(anime.free.hd.R.string.net_error));
         return Unit.INSTANCE;
      }

      public NetErrorJobA(MovieHomeFragment fragment, Continuation<? super NetErrorJobA> completion) {
         super(2, (Continuation) completion);
         this.fragment = fragment;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         // launch passes the scope to create; that value is ignored and only the fragment is
         // carried into the new instance.
         return (Continuation<Unit>) (Continuation) new NetErrorJobA(fragment, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         NetErrorJobA job = (NetErrorJobA) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Ends a request of listType 0, after data or after a failure.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$2$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class FinishLoadJobA extends SuspendLambda implements Function2<Object, Object, Object> {
      public final boolean isInit;
      public final MovieHomeFragment fragment;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         // Only fresh loads started the spinner in refreshIfStale, so only they stop it here; the
         // append job may already have stopped it.
         if (isInit) {
            ((FragmentMovieHomeBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
         }
         // loadMoreComplete clears the adapter's loading state, and this runs after failures too,
         // so the user can retry.
         fragment.adapter.getLoadMoreModule().loadMoreComplete();
         // Undoes the setEnableLoadMore(false) from refreshIfStale; for a load-more request it
         // only confirms the enabled state.
         fragment.adapter.getLoadMoreModule().setEnableLoadMore(true);
         return Unit.INSTANCE;
      }

      public FinishLoadJobA(boolean isInit, MovieHomeFragment fragment, Continuation<? super FinishLoadJobA> completion) {
         super(2, (Continuation) completion);
         this.isInit = isInit;
         this.fragment = fragment;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new FinishLoadJobA(isInit, fragment, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         FinishLoadJobA job = (FinishLoadJobA) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Adds one page of listType 0 to the grid and requests ads at configured counts. The spinner
    * stops as soon as data arrives, for fresh loads and load-more alike.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$3$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class AppendItemsJobA extends SuspendLambda implements Function2<Object, Object, Object> {
      public final MovieHomeFragment fragment;
      public final PageResult pageResult;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         ((FragmentMovieHomeBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
         // Items are added one at a time so loadedItemCount can be checked after each. Example:
         // with adPositions holding 5 and 25, a first page of 20 requests an ad at 5, and the
         // fifth movie of page 2 brings the count to 25 and requests the second. An empty page
         // changes nothing.
         for (MovieItem movie : pageResult.getItems()) {
            fragment.loadedItemCount++;
            fragment.adapter.addData(movie);
            // The count passes each value once per fresh load, so each listed position triggers at
            // most one request until the next reset.
            if (fragment.adPositions.contains(Integer.valueOf(fragment.loadedItemCount))) {
               MovieHomeFragment.loadAdAt(fragment, fragment.loadedItemCount);
            }
         }
         return Unit.INSTANCE;
      }

      public AppendItemsJobA(MovieHomeFragment fragment, PageResult pageResult, Continuation<? super AppendItemsJobA> completion) {
         super(2, (Continuation) completion);
         this.fragment = fragment;
         this.pageResult = pageResult;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new AppendItemsJobA(fragment, pageResult, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         AppendItemsJobA job = (AppendItemsJobA) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Toast job for listType 1, launched by ErrorHandlerB; needs an attached fragment for
    * getString.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$4$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class NetErrorJobB extends SuspendLambda implements Function2<Object, Object, Object> {
      public final MovieHomeFragment fragment;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         AnalyticsHub.showToast(fragment.getString(anime.free.hd.R.string.net_error));
         return Unit.INSTANCE;
      }

      public NetErrorJobB(MovieHomeFragment fragment, Continuation<? super NetErrorJobB> completion) {
         super(2, (Continuation) completion);
         this.fragment = fragment;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         // Only the fragment is carried over; the scope handed in by launch is not kept.
         return (Continuation<Unit>) (Continuation) new NetErrorJobB(fragment, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         NetErrorJobB job = (NetErrorJobB) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Finish job for listType 1: stops the spinner when isInit is set, then completes and
    * re-enables load-more.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$5$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class FinishLoadJobB extends SuspendLambda implements Function2<Object, Object, Object> {
      public final boolean isInit;
      public final MovieHomeFragment fragment;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         if (isInit) {
            ((FragmentMovieHomeBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
         }
         // Runs on failure as well, so a failed load-more does not leave the adapter stuck in its
         // loading state.
         fragment.adapter.getLoadMoreModule().loadMoreComplete();
         fragment.adapter.getLoadMoreModule().setEnableLoadMore(true);
         return Unit.INSTANCE;
      }

      public FinishLoadJobB(boolean isInit, MovieHomeFragment fragment, Continuation<? super FinishLoadJobB> completion) {
         super(2, (Continuation) completion);
         this.isInit = isInit;
         this.fragment = fragment;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new FinishLoadJobB(isInit, fragment, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         FinishLoadJobB job = (FinishLoadJobB) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Append job for listType 1; same per-item counting and ad checks as AppendItemsJobA.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$6$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class AppendItemsJobB extends SuspendLambda implements Function2<Object, Object, Object> {
      public final MovieHomeFragment fragment;
      public final PageResult pageResult;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         ((FragmentMovieHomeBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
         // Continues the count from earlier pages; only loadData(true) resets it to 0.
         for (MovieItem movie : pageResult.getItems()) {
            fragment.loadedItemCount++;
            fragment.adapter.addData(movie);
            if (fragment.adPositions.contains(Integer.valueOf(fragment.loadedItemCount))) {
               MovieHomeFragment.loadAdAt(fragment, fragment.loadedItemCount);
            }
         }
         return Unit.INSTANCE;
      }

      public AppendItemsJobB(MovieHomeFragment fragment, PageResult pageResult, Continuation<? super AppendItemsJobB> completion) {
         super(2, (Continuation) completion);
         this.fragment = fragment;
         this.pageResult = pageResult;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new AppendItemsJobB(fragment, pageResult, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         AppendItemsJobB job = (AppendItemsJobB) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Toast job for the third branch, launched by ErrorHandlerC after the page rollback.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$7$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class NetErrorJobC extends SuspendLambda implements Function2<Object, Object, Object> {
      public final MovieHomeFragment fragment;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         AnalyticsHub.showToast(fragment.getString(anime.free.hd.R.string.net_error));
         return Unit.INSTANCE;
      }

      public NetErrorJobC(MovieHomeFragment fragment, Continuation<? super NetErrorJobC> completion) {
         super(2, (Continuation) completion);
         this.fragment = fragment;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new NetErrorJobC(fragment, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         NetErrorJobC job = (NetErrorJobC) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Finish job for the third branch; same order as FinishLoadJobA: spinner for fresh loads, then
    * load-more completion and re-enable.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$8$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class FinishLoadJobC extends SuspendLambda implements Function2<Object, Object, Object> {
      public final boolean isInit;
      public final MovieHomeFragment fragment;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         if (isInit) {
            ((FragmentMovieHomeBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
         }
         fragment.adapter.getLoadMoreModule().loadMoreComplete();
         fragment.adapter.getLoadMoreModule().setEnableLoadMore(true);
         return Unit.INSTANCE;
      }

      public FinishLoadJobC(boolean isInit, MovieHomeFragment fragment, Continuation<? super FinishLoadJobC> completion) {
         super(2, (Continuation) completion);
         this.isInit = isInit;
         this.fragment = fragment;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new FinishLoadJobC(isInit, fragment, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         FinishLoadJobC job = (FinishLoadJobC) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   /**
    * Append job for the third branch; each movie raises loadedItemCount before the ad check, so
    * positions count from 1.
    */
   @DebugMetadata(
      c = "af.tmdb.ui.ImdbFutureFragment$getData$9$1",
      f = "ImdbFutureFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class AppendItemsJobC extends SuspendLambda implements Function2<Object, Object, Object> {
      public final MovieHomeFragment fragment;
      public final PageResult pageResult;

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         ((FragmentMovieHomeBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
         for (MovieItem movie : pageResult.getItems()) {
            fragment.loadedItemCount++;
            fragment.adapter.addData(movie);
            // With adPositions empty, as before the first passing refresh, no ad is requested.
            if (fragment.adPositions.contains(Integer.valueOf(fragment.loadedItemCount))) {
               MovieHomeFragment.loadAdAt(fragment, fragment.loadedItemCount);
            }
         }
         return Unit.INSTANCE;
      }

      public AppendItemsJobC(MovieHomeFragment fragment, PageResult pageResult, Continuation<? super AppendItemsJobC> completion) {
         super(2, (Continuation) completion);
         this.fragment = fragment;
         this.pageResult = pageResult;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new AppendItemsJobC(fragment, pageResult, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         AppendItemsJobC job = (AppendItemsJobC) (Object) create((CoroutineScope) scope, (Continuation) completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

}
