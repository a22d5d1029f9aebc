/*
 * Acts only after the text has changed: each non-empty edit launches a lookup on the IO
 * dispatcher, bound to the activity's lifecycle, and hands the names to the main thread.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.search.OtherSourceSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Typing in the site search bar shows up to 10 of the site's suggestions for the text. */
class SearchBarTextListener(private val activity: OtherSourceSearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val input = s?.toString().orEmpty()
        if (input.isEmpty()) return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val source = AppConfigHelper.getSource(activity.sourceId) ?: return@launch
            val names = DataSource3.searchSuggestion(source, 1, input, null)
                .catch { Timber.e(it) }.take(10).toList().map { it.name }
            withContext(Dispatchers.Main) {
                // Suggestions are applied only if the bar still holds the text they were asked
                // for, so a slower, older lookup cannot replace a newer one.
                if (activity.binding.searchBar.text == input) activity.binding.searchBar.updateLastSuggestions(names)
            }
        }
    }
}
