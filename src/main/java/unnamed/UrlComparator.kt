/*
 * Sorts Media by descending score. az holds b's score and bz holds a's, so the ascending
 * compareValues puts higher scores first. A score is state, plus 2 for a preferred ext when
 * checkExt is true, plus a url bonus.
 */
package unnamed

import java.util.Comparator

class UrlComparator(private val checkExt: Boolean) : Comparator<Media> {
    override fun compare(a: Media, b: Media): Int {

        // 按分数从高到低排序
        var az = b.state
        var bz = a.state

        if (checkExt && StringCodec.isPreferredExt(b.ext)) az += 2
        if (checkExt && StringCodec.isPreferredExt(a.ext)) bz += 2

        if (!b.url.isNullOrEmpty()) {
            az += 2
            if (StringCodec.isDemotedUrl(b.url)) {
                az -= 2
            } else if (b.url?.startsWith("http://127.") == true) {
                az -= 1
            } else if (StringCodec.isPreferredUrl(b.url) || StringCodec.isPriorityUrl(b.url)) {
                az += 2
            }
        }

        if (!a.url.isNullOrEmpty()) {
            bz += 2

            if (StringCodec.isDemotedUrl(a.url)) {
                bz -= 2
            } else if (a.url?.startsWith("http://127.") == true) {
                bz -= 1
            }

            else if (StringCodec.isPreferredUrl(a.url) || StringCodec.isPriorityUrl(a.url)) {
                bz += 2
            }
        }

        return compareValues(az, bz)
    }
}
