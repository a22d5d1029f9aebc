package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The suggestions [source] offers for [input] (its hot searches when [input] is null or empty), as
 * the search screens read them.
 */
fun DataSource3.Companion.searchSuggestion(
    source: DataSource3?,
    page: Int,
    input: String?,
    option: MediaOption?
): Flow<SearchSuggestion> =
    source!!.fetchSuggestions(input, option ?: MediaOption(value = page)).filterIsInstance<SearchSuggestion>()
