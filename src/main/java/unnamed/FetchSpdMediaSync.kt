/*
 * Wraps one suspend call in which the site processes the request with the given action.
 */
package unnamed

import unnamed.MovieSite as DSite
import unnamed.SpdList as SpdRequest

class FetchSpdMediaSync(
    private val site: DSite,
    private val request: SpdRequest,
    private val params: SpdAction
) {

    suspend fun execute() = run {
        site.processSpdMedia(request, params)
    }
}
