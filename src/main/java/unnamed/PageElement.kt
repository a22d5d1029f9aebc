/*
 * Wraps jsoup elements so page readers can chain queries without null checks: misses become an
 * empty div or an empty string. title falls back to the text when the title attribute is empty, so
 * an anchor with an empty title and the text Foo gives Foo.
 */
package unnamed

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/** A piece of an HTML page, as the page-reading modules (PixabaySource) query it. */
class PageElement(val element: Element) {

    /** The body of the page [html]; an empty one without it. */
    constructor(html: String?) : this(Jsoup.parse(html.orEmpty()).body())

    fun select(css: String): List<PageElement> = element.select(css).map { PageElement(it) }

    /** The first match of [css], or an empty element. */
    fun first(css: String): PageElement = PageElement(element.selectFirst(css) ?: Element("div"))

    /**
     * jsoup returns an empty string for a missing attribute.
     */
    fun attr(name: String): String = element.attr(name)

    fun href(): String = element.attr("href")

    /** The title attribute, or else the text. */
    fun title(): String = element.attr("title").ifEmpty { element.text() }

    /** The text of the first match of [css] ("" without one). */
    fun selectText(css: String): String = element.selectFirst(css)?.text().orEmpty()
}
