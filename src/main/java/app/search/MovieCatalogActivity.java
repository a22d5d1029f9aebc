/*
 * Screen for choosing movie catalog tags. onCreate starts ItemLoader with this activity on the
 * default dispatcher and calls launchChildModel(12L, "1"); createContentView inflates and keeps
 * the binding. onBackPressed stops the user leaving when this is the only tracked activity. The
 * lists, weak maps and currentPage are state the loader can reach through the activity.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import ggg.dd.databinding.ActivityMovieCatalogBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import timber.log.Timber;

import unnamed.ItemLoader;
import kotlinx.coroutines.Dispatchers;
import unnamed.Category;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AppUtils2;
import unnamed.AppConfigHelper;
import unnamed.AnalyticsHub;
import unnamed.Catalog;
import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MovieCatalogActivity extends BaseActivity {
   public static final int INITIAL_PAGE;
   public ActivityMovieCatalogBinding binding;
   public ArrayList tagItems;
   public ArrayList episodeItems;
   public ArrayList movieItems;
   public final ArrayList watchedItems;
   /**
    * Weak string-keyed caches: an entry can disappear once no strong reference to its key remains.
    */
   public WeakHashMap<String, List<Category>> categoryCache;
   public WeakHashMap<String, String> titleCache;
   public WeakHashMap<String, List<Catalog>> movieCache;
   public WeakHashMap<String, List<Category>> episodeListCache;
   public WeakHashMap<String, String> nameCache;
   /**
    * Starts at 1, unlike INITIAL_PAGE, which is 0.
    */
   public int currentPage;

   public MovieCatalogActivity() {
      this.tagItems = new ArrayList();
      this.episodeItems = new ArrayList();
      this.movieItems = new ArrayList();
      this.watchedItems = new ArrayList();
      this.categoryCache = new WeakHashMap();
      this.titleCache = new WeakHashMap();
      this.movieCache = new WeakHashMap();
      this.episodeListCache = new WeakHashMap();
      this.nameCache = new WeakHashMap();
      this.currentPage = 1;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Dispatchers.getDefault runs the loader on a background pool; it is cancelled with the
      // lifecycle scope.
      BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ItemLoader(this, null));
      this.launchChildModel(12L, "1");
   }

   @Override
   public final void onBackPressed() {
      Timber.Forest forest = Timber.Forest;
      // The size read here is discarded; the test below reads it again.
      AppConfigHelper.INSTANCE.getAllActivity().size();
      forest.getClass();
      // With fewer than two tracked activities, back never calls super, so this screen never
      // closes this way. With fewer than two tags in tagMine a toast asks for more; with two or
      // more nothing happens.
      if (AppConfigHelper.INSTANCE.getAllActivity().size() < 2) {
         ActivityMovieCatalogBinding binding = this.binding;
         // binding is only set by createContentView; before that, this throws instead of
         // dereferencing null.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         if (binding.tagMine.getTags().size() < 2) {
            AnalyticsHub.showToast(this.getString(anime.free.hd.R.string.need_choose_more));
         }
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public final View createContentView() {
      ActivityMovieCatalogBinding binding = ActivityMovieCatalogBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      this.binding = binding;
      return binding.getRoot();
   }

   static {
      INITIAL_PAGE = 0;
   }
}
