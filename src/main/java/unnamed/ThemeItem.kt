package unnamed

/** A source's theme (category) as the page-reading modules name it. */
typealias ThemeItem = Category
