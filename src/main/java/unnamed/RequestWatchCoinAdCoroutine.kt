package unnamed

import androidx.viewbinding.ViewBinding

/**
 * 请求开启金币广告 - 指定一个fragment
 * Hands the request over to the activity hosting the fragment.
 */
class RequestWatchCoinAdCoroutine(
    private val fragment: BaseFragment<ViewBinding>,
    private val finishCallback: () -> Unit,
) {

    /**
     * When the fragment is detached or its activity is neither base type, nothing runs and
     * finishCallback is never called.
     */
    fun requestAddScope() {
        if (fragment.activity is BaseActivity) {
            (fragment.activity as BaseActivity).watchCoinAdInActivity(finishCallback)
        } else if (fragment.activity is BaseFragmentActivity) {
            (fragment.activity as BaseFragmentActivity).watchCoinAdInFragmentActivity(finishCallback)
        }
    }

}
