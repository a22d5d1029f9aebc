/*
 * Fetches the given url through xigua and discards any exception it throws.
 */
package unnamed

class XiguaMediaContinuation(val xigua: Xigua, val url:String) {

    suspend fun run() {
        try {
            xigua.fetch(url)
        } catch (e : Exception) {
            // 忽略异常
        }
    }
}
