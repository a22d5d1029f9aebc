/*
 * Gives fragments a view binding that is inflated by reflection from their type argument. It also
 * gives helpers that show or hide loading UI, ask the host activity to remove ads, and record a
 * model from a user action. Each helper launches on the fragment's lifecycle scope, so its work is
 * cancelled when that scope ends. The activity helpers act only when the host is a BaseActivity or
 * BaseFragmentActivity; otherwise they do nothing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB: ViewBinding> : Fragment() {

    lateinit var binding: VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the binding class given as this fragment's type argument
        val genericSuperclass = this::class.java.genericSuperclass as ParameterizedType
        // Only the direct superclass is read, so a subclass must extend BaseFragment directly with
        // a concrete binding class; otherwise one of these casts fails.
        val aClass = genericSuperclass.actualTypeArguments[0] as Class<*>
        // Boolean::class.java is the primitive boolean class, which matches the static
        // inflate(LayoutInflater, ViewGroup, boolean) that binding classes declare.
        val method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        // The null receiver is there because inflate is static, and false keeps the root
        // unattached so the fragment manager can add it. Reading binding before this line throws
        // because it is lateinit.
        binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    /**
     * The default message is read from resources on each call, not once.
     */
    fun showLoading(msg: String = FrameworkData.context.getString(R.string.loading), cancelable: Boolean = true) {
        lifecycleScope.launch {
            ShowLoadingTask(this@BaseFragment, msg, cancelable).execute()
        }
    }

    fun openChild(type: Long, child: String) {
        // The model name is resolved on the calling thread, before the background launch.
        val modelName = AppConfigHelper.getModelNameByType(type)
        // The model is recorded on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            VideoDataRepository.addModelByUserAction(modelName, child)
        }
    }

    fun hideLoadingDialog() {
        lifecycleScope.launch {
            // A host of any other type, or no activity once the fragment is detached, matches
            // neither branch, so nothing is dismissed.
            when (activity) {
                is BaseActivity -> (activity as BaseActivity).dismissProgressDialog()
                is BaseFragmentActivity -> (activity as BaseFragmentActivity).dismissDialog()
            }
        }
    }

    /**
     * If the host is neither activity type, the callback is not passed on.
     */
    fun requestRemoveAd(callback: Function0<Unit>) {
        lifecycleScope.launch {
            when (activity) {
                is BaseActivity -> (activity as BaseActivity).requestRemoveAd(callback)
                is BaseFragmentActivity -> (activity as BaseFragmentActivity).requestRemoveAd(callback)
            }
        }
    }

    /**
     * Apart from the mask bits, a null msg also falls back to the loading text and a null
     * cancelable to true; marker is ignored.
     */
    companion object {
        /**
         * Java callers' form of showLoading with defaults (what Kotlin's own synthetic $default
         * method does, which javac can't see): bit 1 of [mask] keeps [msg]'s default, bit 2
         * [cancelable]'s.
         */
        @JvmStatic
        fun `showLoading$default`(fragment: BaseFragment<*>, msg: String?, cancelable: Boolean?, mask: Int, marker: Any?) =
            fragment.showLoading(
                if (mask and 1 != 0 || msg == null) FrameworkData.context.getString(R.string.loading) else msg,
                if (mask and 2 != 0) true else cancelable ?: true,
            )
    }
}
