/*
 * Watches the search field and acts only after each edit. For non-empty text, it enables
 * suggestions on the search bar and launches a coroutine on the IO dispatcher in the activity's
 * lifecycle scope to fetch suggestions for the query. The lifecycle scope cancels that work when
 * the activity is destroyed. Empty text does nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import app.search.SearchSuggestActivity;

import ggg.dd.databinding.ActivitySearchSuggestBinding;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SearchTextWatcher implements TextWatcher {
   public final SearchSuggestActivity owner;

   public SearchTextWatcher(SearchSuggestActivity owner) {
      this.owner = owner;
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   public void afterTextChanged(Editable s) {
      Timber.Forest forest = Timber.Forest;
      Objects.toString(s);
      Objects.requireNonNull(forest);
      boolean hasText;
      if (String.valueOf(s).length() > 0) {
         hasText = true;
      } else {
         hasText = false;
      }

      if (hasText) {
         SearchSuggestActivity activity = this.owner;
         String query = String.valueOf(s);
         int type = SearchSuggestActivity.DEFAULT_TYPE;
         Objects.requireNonNull(activity);
         ActivitySearchSuggestBinding binding = activity.binding;
         // binding is a late-initialized property. If it is null, the Kotlin intrinsic throws, so
         // the null assignment after it is never reached.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
         }

         binding.searchBar.setSuggestionsEnabled(true);
         // Each edit creates a fresh result list and counter for its own coroutine. Coroutines
         // started by earlier edits are not canceled here.
         ArrayList<String> suggestions = new ArrayList<>();
         CounterRef holder = new CounterRef();
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
               new SuggestKeyInputCoroutine(activity, query, holder, suggestions));
      }

   }
}
