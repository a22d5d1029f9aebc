/*
 * Screen for the catalog layout. onCreate starts CatalogInitCoroutine on the activity's lifecycle
 * scope with this activity, then calls launchChildModel(13L, "1"); createContentView inflates the
 * binding and keeps it. The lists and weak maps are state the coroutine can reach through the
 * activity.
 */
package app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import ggg.dd.databinding.ActivityCatalogBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.AppUtils2;
import unnamed.AppConfigHelper;
import unnamed.Catalog;
import unnamed.Category;
import unnamed.DataSource3;
import unnamed.CatalogInitCoroutine;
import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogActivity extends BaseActivity {
   public static final int INITIAL_PAGE;
   public ActivityCatalogBinding binding;
   /**
    * Fetched once, when the activity is constructed, using key 2L.
    */
   public final DataSource3 source = AppConfigHelper.INSTANCE.getSource(2L);
   public List<Catalog> catalogItems;
   public ArrayList<Category> selectedItems;
   public ArrayList<String> loadedItems;
   public ArrayList<String> pendingItems;
   /**
    * WeakHashMap entries can drop out once nothing else holds their key string, so lookups may
    * miss items added earlier.
    */
   public WeakHashMap<String, Catalog> itemCache;
   public WeakHashMap<String, Catalog> sourceCache;

   /** The user's own catalogs by title, as CatalogInitCoroutine fills them from the saved list. */
   public final WeakHashMap<String, Catalog> getCatalogByTitle() {
      return sourceCache;
   }

   public CatalogActivity() {
      this.pendingItems = new ArrayList();
      this.loadedItems = new ArrayList();
      this.selectedItems = new ArrayList();
      this.itemCache = new WeakHashMap();
      this.sourceCache = new WeakHashMap();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Adds no extra context, so the coroutine runs on the scope's own dispatcher and ends when
      // that scope is cancelled.
      BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CatalogInitCoroutine(this, null));
      this.launchChildModel(13L, "1");
   }

   @Override
   public final View createContentView() {
      ActivityCatalogBinding binding = ActivityCatalogBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      // Stored so that other code can reach the views after inflation.
      this.binding = binding;
      FrameLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   static {
      INITIAL_PAGE = 0;
   }
}
