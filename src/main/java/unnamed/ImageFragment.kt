/*
 * Shows the images of one bucket, or all images when there is no bucket, in a grid backed by the
 * shared ImagePickerViewModel. setupViews reads the bucket argument, attaches the adapter and
 * reads a theme string used as the limit message. It then collects the image list and picker
 * config while the view is at least CREATED. In multiple mode a tap on the select view toggles
 * selection up to maxCount. In single mode it selects the image and calls scopeLaunch at once, and
 * a tap on the other view opens a full-screen preview. onImagesLoaded passes loaded images either
 * to a bucket filter or into the full list.
 */
package unnamed

import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import anime.free.hd.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.imagepickerlibrary.databinding.FragmentImageBinding
import kotlinx.coroutines.launch

class ImageFragment : BaseFragment2<FragmentImageBinding, ImagePickerViewModel>() {
    /**
     * Stays null only when the fragment has no arguments, because Bundle.getLong returns 0 for a
     * missing key.
     */
    private var bucketId: Long? = null
    private val adapter = ImageAdapter(this@ImageFragment)
    private var uiState = PickerConfig()
    private var themeText = ""

    override fun getLayoutId(): Int {
        return R.layout.cr
    }

    override fun setupViews() {
        bucketId = arguments?.getLong("bucketId")
        setupLayoutManager(binding.rvImage)

        binding.rvImage.adapter = adapter
        binding.rvImage.setHasFixedSize(true)

        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.a5z, typedValue, true)
        // This text is shown as the Toast when the selection limit is reached.
        themeText = typedValue.string.toString()

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start when the view reaches CREATED and are cancelled when it drops
            // below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.imageList.collect { list ->
                        val isNoData = list.isEmpty()

                        // 加载中 不显示空数据 直接返回
                        if (viewModel.loadState.value is UiState.Loading) {
                            // An emission during loading is dropped and is not shown unless the
                            // flow emits again.
                            return@collect
                        }

                        binding.rvImage.isVisible = !isNoData
                        binding.textNoData.isVisible = isNoData
                        adapter.submitList(list)
                    }
                }

                launch {
                    viewModel.config.collect {
                        // The latest config is cached for use in onItemClick.
                        uiState = it
                    }
                }
            }
        }
    }

    override fun onConfigurationUpdated() {
        // Rebuilds the layout manager so the grid fits the new configuration.
        setupLayoutManager(binding.rvImage)
    }

    override fun onError() {
        binding.rvImage.isVisible = false
        binding.textNoData.isVisible = true
    }

    override fun onItemClick(item: ImageItem2, position: Int, @IdRes viewId: Int) {
        if (viewId == R.id.vc) {
            if (uiState.allowMultiple) {
                // Selection is matched by image id, not by object identity.
                val isSelected = viewModel.selectedImages.any { item.id == it.id }

                if (isSelected) {
                    item.selected = false
                    viewModel.setSelected(item, false)
                    adapter.notifyItemChanged(position)
                } else {
                    // With maxCount 5 and five images already selected, this fails and the Toast
                    // is shown.
                    if (uiState.maxCount > viewModel.selectedImages.size) {
                        item.selected = true
                        viewModel.setSelected(item, true)
                        adapter.notifyItemChanged(position)
                    } else {
                        Toast.makeText(requireContext(),themeText,Toast.LENGTH_LONG).show()
                    }
                }

            } else {
                // In single mode there is no toggle: the image is selected and scopeLaunch runs at
                // once.
                viewModel.setSelected(item, true)
                viewModel.scopeLaunch()
            }
        } else if (viewId == R.id.li) {
            val fullScreenImageFragment = FullScreenImageFragment()
            fullScreenImageFragment.arguments = bundleOf(
                "image" to item
            )
            fullScreenImageFragment.show(childFragmentManager, "FullScreenImage")
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        binding.progressIndicator.isVisible = loading
    }

    override fun onImagesLoaded(images: List<ImageItem2>) {
        // With a bucket, the view model gets the images with the bucket id; without one, allImages
        // is replaced.
        bucketId?.let {
            viewModel.loadImages(images, it)
        } ?: viewModel.allImages.update(images)
    }

    companion object {

    }
}
