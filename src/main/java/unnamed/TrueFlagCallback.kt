/*
 * Observer whose success does nothing; on failure it shows the error message, sets isLiked back to
 * true and redraws the like icon.
 */
package unnamed

import java.lang.reflect.Type
import unnamed.AnalyticsHub.showToast

class TrueFlagCallback(
    private val fragment: MovieDetailFragment
) : ResponseObserver<Any>() {
    override fun getType2(): Type = TrueFlagTypeToken().type

    override fun onSuccess(data: Any?) {
    }

    override fun onFailure(errorCode: Int, errorMsg: String?) {
        showToast(errorMsg)
        fragment.isLiked = true // 恢复
        fragment.updateLikeIcon()
    }
}
