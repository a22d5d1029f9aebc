/*
 * Observer whose success does nothing; on failure it shows the error message, sets isLiked back to
 * false and redraws the like icon.
 */
package unnamed

import java.lang.reflect.Type
import unnamed.AnalyticsHub.showToast

class FalseFlagCallback(
    private val fragment: MovieDetailFragment
) : ResponseObserver<Any>() {
    override fun getType2(): Type = FalseFlagTypeToken().type

    override fun onSuccess(data: Any?) {
    }

    override fun onFailure(errorCode: Int, errorMsg: String?) {
        showToast(errorMsg)
        fragment.isLiked = false // 恢复
        fragment.updateLikeIcon()
    }
}
