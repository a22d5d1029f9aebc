package unnamed

/**
 * The errors a video-source module throws when a site's answer can't be used. Each read gives a new
 * exception, so its stack trace tells where it was thrown.
 */
object SiteErrors {

    /** The site answered with an empty body; the next host is tried. */
    val emptyBody: SourceException
        get() = SourceException("empty body")

    /** A call needed an item (a category, a video) and got none. */
    val nullInput: SourceException
        get() = SourceException("no input")

    /** The site found nothing for the request. */
    val noResult: SourceException
        get() = SourceException("no result")

    /** The site does not serve this kind of request. */
    val notSupported: SourceException
        get() = SourceException("not supported")

    /** The site refused the request's signature or token. */
    class VerifyFailedException : RuntimeException("verify failed")
}
