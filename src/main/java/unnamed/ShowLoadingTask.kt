/*
 * Chooses the host activity's loading dialog by the activity's type.
 */
package unnamed

/** Shows the host activity's loading dialog for a fragment (BaseFragment.showLoading); other hosts show none. */
class ShowLoadingTask(private val fragment: BaseFragment<*>, private val msg: String, private val cancelable: Boolean) {
    fun execute() {
        // A detached fragment has a null activity, which matches neither branch, so nothing is
        // shown.
        when (val activity = fragment.activity) {
            is BaseActivity -> activity.showProgressDialog(msg, cancelable)
            is BaseFragmentActivity -> activity.showLoadingDialog(msg, cancelable)
        }
    }
}
