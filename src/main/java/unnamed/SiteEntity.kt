package unnamed

/**
 * Site项目
 * 表示条目
 */

data class SiteEntity
(
    /** ID **/
    val id: Long = 0,
    val name: String = "",
    val pid: String = "",
    // bit flags, read by the methods below
    val status: Int = 0,
    val type: Int = 0
) {
    fun getTop(): Boolean {
        // Each flag tests one bit of status; e.g. status 5 sets getTop and noSearch.
        return status and 1 > 0
    }
    fun noFeature(): Boolean {
        return status and 2 > 0
    }
    fun noSearch(): Boolean {
        return status and 4 > 0
    }
    fun noSimilarity(): Boolean {
        return status and 8 > 0
    }

}
