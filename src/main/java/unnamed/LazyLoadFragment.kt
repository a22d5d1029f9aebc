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

/**
 * 懒加载的 Fragment
 */
abstract class LazyLoadFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    private var loaded = false

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding class comes from the direct superclass's first type argument, so subclasses
        // must extend LazyLoadFragment<SomeBinding> directly. Its static inflate is then called
        // with attachToParent false, since the fragment manager attaches the root itself.
        @Suppress("UNCHECKED_CAST")
        binding =
            ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>).getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
                .invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so onLazyLoad runs again for the recreated view after the fragment returns from
        // the back stack.
        loaded = false
    }

    override fun onResume() {
        super.onResume()

        // Loads at most once per view, when resumed while not hidden, or later when shown
        // (onHiddenChanged).
        if (!loaded && !isHidden) {
            loaded = true
            onLazyLoad()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !loaded && isResumed) {
            loaded = true
            onLazyLoad()
        }
    }

    /** A screen that loads on its own (EventListFragment) marks its data as loaded, so onLazyLoad is not run for it. */
    fun markLoaded() {
        loaded = true
    }

    fun openChildModel(type: Long, child: String) {
        val name = AppConfigHelper.getModelNameByType(type)
        // Runs off the main thread and is cancelled with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Default) {
            VideoDataRepository.addModelByUserAction(name, child)
        }
    }


    /**
     * 在 LazyLoadFragment 可见时调用
     */
    abstract fun onLazyLoad()

    /**
     * 请求移除广告后的完成回调函数
     *
     * @param finishFun 请求移除广告后完成回调函数
     */
    fun requestRemoveAd(finishFun: () -> Unit) {
        lifecycleScope.launch {
            // Only these two host activity types are handled; any other host, or none, does
            // nothing.
            when (val activity = activity) {
                is BaseActivity -> activity.requestRemoveAd(finishFun)
                is BaseFragmentActivity -> activity.requestRemoveAd(finishFun)
            }
        }
    }

    /**
     * 隐藏加载对话框
     */
    fun hideLoadingDialog() {
        lifecycleScope.launch {
            when (val activity = activity) {
                is BaseActivity -> activity.dismissProgressDialog()
                is BaseFragmentActivity -> activity.dismissDialog()
            }
        }
    }

    /**
     * 显示加载对话框
     *
     * @param msg       显示的文本
     * @param cancelable 是否可以可以被取消
     */
    fun showLoadingDialog(
        msg: String = FrameworkData.context.getString(R.string.loading),
        cancelable: Boolean = true,
    ) {
        lifecycleScope.launch {
            when (val activity = activity) {
                is BaseActivity -> activity.showProgressDialog(msg, cancelable)
                is BaseFragmentActivity -> activity.showLoadingDialog(msg, cancelable)
            }
        }
    }

    /** The loading dialog under the name the coin and Mine screens call it by (null: the loading text). */
    fun showProgressDialog(msg: String? = null, cancelable: Boolean = true) =
        showLoadingDialog(msg ?: FrameworkData.context.getString(R.string.loading), cancelable)

    companion object {
        /** Java callers' form of showLoadingDialog with defaults: bit 1 of [mask] keeps [msg]'s default, bit 2 [cancelable]'s. */
        @JvmStatic
        fun `showLoadingDialog$default`(fragment: LazyLoadFragment<*>, msg: String?, cancelable: Boolean, mask: Int, marker: Nothing?) =
            fragment.showProgressDialog(if (mask and 1 != 0) null else msg, if (mask and 2 != 0) true else cancelable)

        /** The same, under the names WeekGiftFragment and SearchFragment call. */
        @JvmStatic
        fun showLoading(fragment: LazyLoadFragment<*>, msg: String?, cancelable: Boolean, mask: Int, marker: Any?) =
            `showLoadingDialog$default`(fragment, msg, cancelable, mask, null)

        @JvmStatic
        fun `showLoading$default`(fragment: LazyLoadFragment<*>, msg: String?, cancelable: Boolean, mask: Int, marker: Any?) =
            `showLoadingDialog$default`(fragment, msg, cancelable, mask, null)
    }
}
