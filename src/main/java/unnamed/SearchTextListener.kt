/*
 * Turns each edit of the search bar into a background suggestion fetch, and merges the suggestions
 * that come back into the bar's dropdown list. processFetchedData receives each arriving
 * suggestion together with a CounterRef, which counts how many suggestions have been handled for
 * that input.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Typing in the search screen's bar asks the sources for suggestions for the text. */
class SearchTextListener(private val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val input = s?.toString() ?: return
        // Clearing the bar starts no fetch, so the list keeps whatever it showed last.
        if (input.isEmpty()) return
        activity.lifecycleScope.launch(Dispatchers.IO) { SuggestKeyByInputFetch(input, activity).run() }
    }
}

/**
 * One suggestion for [input] arrived: the first of an input replaces the bar's list, later ones are
 * added, up to 10. VIP entries are left out unless VIP is shown; a suggestion for text that has
 * since changed is dropped.
 */
internal fun processFetchedData(activity: SearchActivity, input: String, counter: CounterRef, value: SearchSuggestion) {
    val bar = activity.binding.searchBar
    // Example: after ten arrivals for "nar", later ones are ignored; once the bar reads "naru",
    // every late arrival for "nar" is dropped.
    if (counter.value >= 10 || bar.text != input) return
    val names = if (counter.value == 0) ArrayList<Any?>() else ArrayList<Any?>(bar.lastSuggestions)
    if (value.vip <= 0 || AppConfigHelper.getShowVip()) names.add(value.name)
    bar.updateLastSuggestions(names)
    // This counts every arrival that passed the guard, including a VIP one left out, so the cap
    // limits arrivals rather than shown names.
    counter.value++
}
