/*
 * Orders MovieSiteDb entries by comparing the pinyin forms of their names.
 */
package unnamed

import af.db.tables.MovieSiteDb
import unnamed.FlowUtils.Companion.toPinyin as stringToPinyin

internal val pinyinNameComparator: Comparator<in MovieSiteDb> = Comparator<MovieSiteDb> { s1, s2 ->
    return@Comparator stringToPinyin(s1.name).compareTo(stringToPinyin(s2.name))
}
