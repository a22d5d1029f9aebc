/*
 * Base fragment that inflates a data-binding layout, shares an activity-scoped
 * ImagePickerViewModel and turns its flows into hooks for subclasses. onCreateView inflates the
 * layout named by getLayoutResId into binding. onViewCreated then starts two collectors tied to
 * the view lifecycle and calls setupViews. imageState drives onLoadingChanged, onError and
 * onImagesLoaded. loadingState only sets a flag that makes onEvent drop item clicks. The lifecycle
 * overrides are final, so subclasses react only through the abstract and open hooks.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import kotlinx.coroutines.launch

abstract class BaseFragment2<Binding : ViewDataBinding, T : Any> : Fragment(), ItemListener<T> {
    // Item clicks are ignored while this is set
    private var loading = false
    protected lateinit var binding: Binding
    /**
     * The view model is scoped to the activity, so every fragment of the same activity gets one
     * shared instance. The factory builds it with the application.
     */
    protected val viewModel by activityViewModels<ImagePickerViewModel> {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    fun setupLayoutManager(view: RecyclerView) {
        // Column count is taken from the theme and depends on the orientation
        val col =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) resolveThemeValue(
                requireContext(), R.attr.a65
            ) else resolveThemeValue(requireContext(), R.attr.a66)
        // The span count comes from one of two theme attributes. Portrait uses the first; any
        // other orientation uses the second.
        view.layoutManager = GridLayoutManager(requireContext(), col)
    }

    final override fun onEvent(item: T, position: Int, viewType: Int) {
        // Clicks that arrive while loading are dropped, not queued.
        if (loading) return
        onItemClick(item, position, viewType)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigurationUpdated()
    }


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is set here, so touching it before onCreateView throws. attachToRoot is false
        // because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop when the view lifecycle falls below CREATED, which is when the
            // view is destroyed. Collection goes on while the fragment is merely stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.imageState.collect {
                        when (it) {
                            Loading -> onLoadingChanged(true)
                            is Error -> {
                                // Both Error and Success clear the loading indicator before their
                                // own hook runs.
                                onLoadingChanged(false)
                                onError()
                            }

                            is Success -> {
                                onLoadingChanged(false)
                                onImagesLoaded(it.images)
                            }
                        }
                    }
                }
                launch {
                    // This flag is updated apart from imageState and is read only by onEvent.
                    viewModel.loadingState.collect {
                        loading = it
                    }
                }
            }
        }
        // setupViews runs after binding has been inflated and the collectors have been launched.
        setupViews()
    }

    protected abstract fun setupViews()
    protected abstract fun onConfigurationUpdated()
    protected open fun onLoadingChanged(isLoading: Boolean) {}
    protected abstract fun onItemClick(item: T?, position: Int, viewType: Int)
    protected open fun onError() {}
    protected open fun onImagesLoaded(images: List<ImageItem2>) {}
    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    companion object {
        const val INITIAL_VALUE = 0
    }
}
