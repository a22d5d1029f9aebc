/*
 * Matches site names against a regex and adapts the test to java.util.function.Predicate for
 * stream filtering.
 */
package unnamed

import af.db.tables.MovieSiteDb
import java.util.function.Predicate
import java.util.regex.Pattern

/** Whether a site's name holds a match of [pattern]. */
class PatternMatcher(private val pattern: Pattern) : (MovieSiteDb) -> Boolean {
    /**
     * find matches anywhere in the name: "abc" matches "xabcx"; a null name is tested as empty
     * text.
     */
    override fun invoke(site: MovieSiteDb): Boolean = pattern.matcher(site.name ?: "").find()
}

/** [test] as the stream filter the site search uses. */
class MatcherPredicate(private val test: (MovieSiteDb) -> Boolean) : Predicate<MovieSiteDb> {
    /**
     * Delegates directly to the wrapped function.
     */
    override fun test(site: MovieSiteDb): Boolean = test.invoke(site)
}
