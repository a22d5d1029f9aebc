/*
 * Fills shortsSources from app config, adds one extra id when 12 is present, then starts a search.
 */
package unnamed

import app.search.SearchActivity

fun initSource(activity: SearchActivity) {
    activity.shortsSources.addAll(AppConfigHelper.getSearchMovieTypeList())

    if (activity.shortsSources.contains(12L)) {
        val dandanzSearchAndTopSourceId = AppConfigHelper.dandanzSearchAndTopSourceId
        // Prevents adding the extra id twice.
        if (!activity.shortsSources.contains(dandanzSearchAndTopSourceId)) {
            activity.shortsSources.add(dandanzSearchAndTopSourceId)
        }
    }
    // keyword must be non-null, or this throws NullPointerException.
    activity.searchData(activity.keyword!!)
}
