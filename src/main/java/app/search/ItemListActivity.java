/*
 * Shows the user's favourites or watch history as a three-column grid that loads page by page,
 * with pull-to-refresh and load-more. The intent's "type" extra picks the list once in onCreate.
 * refresh resets to page one, and loadPage requests twelve items per page and passes the reset
 * flag and this activity to a callback object. The page number, the item list and the adapter are
 * state shared with those callbacks and listeners. The binding is set only in createContentView,
 * and each method that reads it throws if it is still null.
 */
package app.search;

import androidx.core.content.ContextCompat;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import anime.free.hd.R;

import ggg.dd.databinding.ActivityCommonListBinding;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

import unnamed.ApiCall;
import unnamed.ApiRepository;
import unnamed.ApiResponse;
import unnamed.AppConfigHelper;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.CallbackRouter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.DataLoadListener;
import unnamed.FavoriteCallback;
import unnamed.FavoriteItem;
import unnamed.History;
import unnamed.HistoryCallback;
import unnamed.ItemClickListener;
import unnamed.ItemSelectedBlock;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadMoreListener;
import unnamed.MetaRequestHelper;
import unnamed.PageData;
import unnamed.QueryRule;
import unnamed.RefreshErrorHandler;
import unnamed.StatusLayoutManager;
import unnamed.StringUtils;
import unnamed.VideoAdapter;

public final class ItemListActivity extends BaseActivity {
   public static final Companion Companion = new Companion();
   /** The companion under the name CallbackRouter reads. */
   public static final Companion launcher = Companion;
   /**
    * 0 selects favourites and 1 selects history. Any other value loads nothing, shows no options
    * menu and leaves the title unchanged.
    */
   public int type;
   public StatusLayoutManager statusLayoutManager;
   public GridLayoutManagerWrapper gridLayoutManager;
   public ActivityCommonListBinding binding;
   /**
    * Created before the adapter so that the adapter's constructor can receive it.
    */
   public ArrayList items;
   /**
    * Starts at 1, and loadPage sets it back to 1 whenever reset is true.
    */
   public int page;
   public VideoAdapter adapter;

   public ItemListActivity() {
      super();
      this.items = new ArrayList();
      this.page = 1;
      this.adapter = new VideoAdapter(this.items);
   }

   @Override
   public View createContentView() {
      ActivityCommonListBinding listBinding = ActivityCommonListBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(listBinding, "inflate(layoutInflater)");
      this.binding = listBinding;
      LinearLayout root = listBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   // Type 0 loads favourites, type 1 loads history.
   public final void loadPage(boolean reset) {
      switch (this.type) {
         case 0: {
            // The page changes before the request is sent. For example, after a reset to 1, two
            // load-more calls request pages 2 and 3.
            if (reset) {
               this.page = 1;
            } else {
               ++this.page;
            }

            ApiRepository repository = ApiRepository.INSTANCE;
            int pageNo = this.page;
            FavoriteCallback callback = new FavoriteCallback(reset, this);
            // When the pid starts with "com.meta" or "QW-GP", the super endpoint is used with a
            // JSON filter built from one QueryRule and the "and" joiner. Every other pid goes to
            // the plain endpoint, which takes the pid itself.
            if (StringUtils.startsWith(AppConfigHelper.INSTANCE.getMNewPid(), "com.meta", false) || StringUtils.startsWith(AppConfigHelper.INSTANCE.getMNewPid(), "QW-GP", false)) {
               ArrayList itemList = new ArrayList();
               itemList.add(new QueryRule(null, null, null, "DM-GP", "exta", 7, null));
               // 12 is the page size on both endpoints. Gson turns the one-element rule list into
               // a JSON array string.
               ApiCall<ApiResponse<PageData<FavoriteItem>>> call = ApiRepository.appRsaService.superFavList(pageNo, 12, (new com.google.gson.Gson()).toJson(itemList), "and");
               Intrinsics.checkNotNullExpressionValue(call, "mAppRsaService.superFavL\u2026  \"and\"\n                )");
               // MetaRequestHelper sends the call for this activity and hands the result to the
               // callback, which was built with the reset flag.
               MetaRequestHelper.request(this, call, callback);
            } else {
               ApiCall<ApiResponse<PageData<FavoriteItem>>> call = ApiRepository.appRsaService.favList(pageNo, 12, AppConfigHelper.INSTANCE.getMNewPid());
               Intrinsics.checkNotNullExpressionValue(call, "mAppRsaService.favList(p\u2026eNo, 12, AppData.mNewPid)");
               MetaRequestHelper.request(this, call, callback);
            }
            break;
         }
         // Uses the same paging and pid-based endpoint choice as case 0, but against the history
         // endpoints and with a history callback.
         case 1: {
            if (reset) {
               this.page = 1;
            } else {
               ++this.page;
            }

            ApiRepository repository = ApiRepository.INSTANCE;
            int pageNo = this.page;
            HistoryCallback callback = new HistoryCallback(reset, this);
            if (StringUtils.startsWith(AppConfigHelper.INSTANCE.getMNewPid(), "com.meta", false) || StringUtils.startsWith(AppConfigHelper.INSTANCE.getMNewPid(), "QW-GP", false)) {
               ArrayList itemList = new ArrayList();
               itemList.add(new QueryRule(null, null, null, "DM-GP", "exta", 7, null));
               ApiCall<ApiResponse<PageData<History>>> call = ApiRepository.appRsaService.superHistoryList(pageNo, 12, (new com.google.gson.Gson()).toJson(itemList), "and");
               Intrinsics.checkNotNullExpressionValue(call, "mAppRsaService.superHist\u2026  \"and\"\n                )");
               MetaRequestHelper.request(this, call, callback);
            } else {
               ApiCall<ApiResponse<PageData<History>>> call = ApiRepository.appRsaService.historyList(pageNo, 12, AppConfigHelper.INSTANCE.getMNewPid());
               Intrinsics.checkNotNullExpressionValue(call, "mAppRsaService.historyLi\u2026eNo, 12, AppData.mNewPid)");
               MetaRequestHelper.request(this, call, callback);
            }
            break;
         }
         default:
      }
   }

   /**
    * Shows the spinner and turns off load-more before page one is requested, so load-more cannot
    * fire while the reset request is running.
    */
   public final void refresh() {
      ActivityCommonListBinding listBinding = this.binding;
      if (listBinding != null) {
         listBinding.refreshLayout.setRefreshing(true);
         this.adapter.getLoadMoreModule().setEnableLoadMore(false);
         this.loadPage(true);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Read before any list setup, because the refresh below uses it to pick the endpoint and the
      // title switch reads it afterwards.
      this.type = this.getIntent().getIntExtra("type", 0);
      ActivityCommonListBinding listBinding = this.binding;
      if (listBinding != null) {
         listBinding.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
         listBinding = this.binding;
         if (listBinding != null) {
            listBinding.refreshLayout.setOnRefreshListener(new CallbackRouter(this, 9));
            this.adapter.getLoadMoreModule().setOnLoadMoreListener(new DataLoadListener(this, 10));
            // Load-more fires automatically near the end of the list. Because load-more is
            // disabled for pages that do not fill the screen, a short first page does not trigger
            // a second request.
            this.adapter.getLoadMoreModule().setAutoLoadMore(true);
            this.adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
            // Three columns per row.
            this.gridLayoutManager = new GridLayoutManagerWrapper(this, 3);
            listBinding = this.binding;
            if (listBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            listBinding.recyclerView.setLayoutManager(this.gridLayoutManager);
            listBinding = this.binding;
            if (listBinding != null) {
               listBinding.recyclerView.setAdapter(this.adapter);
               this.adapter.setOnItemClickListener(new ItemClickListener(this, 7));
               this.adapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(this, 8));
               listBinding = this.binding;
               if (listBinding != null) {
                  // The status layout wraps the refresh layout and reports to RefreshErrorHandler.
                  // It is created before refresh() sends the first request.
                  StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(listBinding.refreshLayout);
                  builder.backgroundColor = ContextCompat.getColor(this, R.color.sa);
                  builder.listener = new RefreshErrorHandler(this);
                  this.statusLayoutManager = new StatusLayoutManager(builder);
                  // Runs on every creation, including recreation, so the first page is always
                  // requested again.
                  this.refresh();
                  switch (this.type) {
                     case 0:
                        this.setTitle(this.getResources().getStringArray(R.array.s)[2]);
                        return;
                     case 1:
                        this.setTitle(this.getResources().getStringArray(R.array.s)[1]);
                        return;
                     default:
                        return;
                  }
               }
            }
         }
      }

      // Reached only when the binding is null at one of the checks above.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      Objects.requireNonNull(Timber.Forest);
      // The menu exists only for the two list types. Returning false here shows no menu.
      if (this.type != 1 && this.type != 0) {
         return false;
      } else {
         this.getMenuInflater().inflate(R.menu.a, menu);
         return true;
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      boolean handled = true;
      if (item.getItemId() == R.id.hc) {
         // Launches ItemSelectedBlock on the scope returned for this activity and reports the item
         // handled at once, without waiting for the block to finish.
         BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemSelectedBlock(this, null));
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   public static final class Companion {
   }
}
