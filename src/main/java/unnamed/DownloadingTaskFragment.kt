/*
 * Lists the downloads that are not yet finished and lets the user pause or resume the shared
 * download worker, open download settings or see a tip bubble. onViewCreated builds the adapter
 * and status layout, registers a DownloadingTaskListener with AppConfigHelper and starts the first
 * load; onDestroyView removes that registration. loadData reads the entries on the IO dispatcher,
 * then on the main thread replaces downloadingKeys and the adapter list, sets button visibility
 * from AppConfigHelper.getDownloadingCount() and picks the empty or success layout. Every click
 * listener set here is this fragment, so clicks go through the debounce in onClick before the
 * view-id branches in onNoDoubleClick.
 */
package unnamed

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.PopupInfo
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import anime.free.hd.R
import com.lxj.xpopup.core.BasePopupView
import ggg.dd.databinding.FragmentDownloadItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.DoubleClickListener
import app.popup.DownloadSettingPopup
import app.popup.TextBubblePopup
import unnamed.OnRetryClickListener as StatusRetryListener
import unnamed.StatusLayoutManager as StatusViewManager

class DownloadingTaskFragment : LazyLoadFragment<FragmentDownloadItemBinding>(),
    DoubleClickListener {

    /**
     * Assigned in onViewCreated; onResume and loadData read it, so they rely on that having run
     * first.
     */
    lateinit var mAdapter: DownloadListAdapter

    lateinit var statusLayoutManager: StatusViewManager

    lateinit var layoutManager: LinearLayoutManagerWrapper

    @JvmField
    var downloadListener: DownloadingTaskListener? = null

    /**
     * Video keys of the rows from the last load, in the same order as the adapter list, because
     * loadData swaps both together on the main thread.
     */
    @JvmField
    val downloadingKeys: ArrayList<String> = ArrayList()


    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so each created view registers once and
        // unregisters once.
        AppConfigHelper.unregisterDownloadListener()
        super.onDestroyView()
    }


    override fun onNoDoubleClick(view: View?) {
        if (view?.id == R.id.ym) {
            // Pausing is offered only while the worker has started; otherwise a toast with the
            // same string is shown and no dialog opens.
            if (AppConfigHelper.mStartedDownloadWorker) {
                AlertDialog.Builder(this.requireContext())
                    .setTitle(R.string.pause_download)
                    .setMessage(R.string.pause_download)
                    .setCancelable(true)
                    .setPositiveButton(
                        R.string.confirm,
                        PauseConfirmListener(this, 0)
                    )
                    .setNegativeButton(
                        R.string.cancel,
                        PauseCancelListener.allClickListener
                    )
                    .show()
            } else {
                AnalyticsHub.showToast(R.string.pause_download)
            }
        } else if (view?.id == R.id.ft) {
            // The reverse of the pause branch: resuming is offered only while the worker is not
            // started.
            if (!AppConfigHelper.mStartedDownloadWorker) {
                AlertDialog.Builder(this.requireContext())
                    .setTitle(R.string.resume_download)
                    .setMessage(R.string.resume_download)
                    .setCancelable(true)
                    .setPositiveButton(
                        R.string.confirm,
                        ResumeConfirmListener(this, 0)
                    )
                    .setNegativeButton(
                        R.string.cancel,
                        ResumeCancelListener.allClickListener
                    )
                    .show()
            } else {
                AnalyticsHub.showToast(R.string.resume_download)
            }
        } else if (view?.id == R.id.wv) {
            requireContext()
            val popupOptions = PopupInfo()
            // Each click builds a new popup, and this flag destroys it when it is dismissed.
            popupOptions.isDestroyOnDismiss = true
            val settingPopup: BasePopupView = DownloadSettingPopup(requireContext())
            settingPopup.popupInfo = popupOptions
            settingPopup.show()
        } else if (view?.id == R.id.a2a) {
            context
            val popupOptions = PopupInfo()
            popupOptions.isDestroyOnDismiss = true
            // The bubble is anchored to the clicked view, has no shadow and shows the current text
            // of tvTips.
            popupOptions.atView = view
            popupOptions.hasShadowBg = false

            val textBubblePopup =
                TextBubblePopup(this.requireContext(), binding.tvTips.text.toString())
            textBubblePopup.setArrowOffset(
                DensityUtils.dpToPx(
                    requireContext(),
                    3f
                )
            )
            textBubblePopup.popupInfo = popupOptions
            textBubblePopup.show()
        }
    }

    override fun onClick(v: View?) {
        // Hands the click and this listener to DoubleClickListener.Debounce instead of handling it
        // here.
        DoubleClickListener.Debounce.dispatch(this, v)
    }

    override fun onLazyLoad() {
    }

    override fun onResume() {
        super.onResume()


        // Reloads on return only when the worker is stopped and rows are already shown, so a
        // paused list picks up changes made elsewhere.
        if (!AppConfigHelper.mStartedDownloadWorker && mAdapter.data
                .isNotEmpty()
        ) {
            binding.refreshLayout.setEnabled(false)
            loadData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lyTips.visibility = View.GONE
        binding.lyDownloadSize.visibility = View.GONE

        binding.tvShowTips.setOnClickListener(this)
        // clearBtn is labelled resume; whether it is visible is decided in loadData.
        binding.clearBtn.text = this.getString(R.string.resume_download)
        binding.startOrPauseBtn.setOnClickListener(this)
        binding.clearBtn.setOnClickListener(this)

        mAdapter = DownloadListAdapter(
            mutableListOf(),
            DownloadListCallback(this)
        )
        layoutManager = LinearLayoutManagerWrapper(this.context)
        var itemAnimator =
            binding.recyclerView.itemAnimator
        if (itemAnimator != null) {
            // A zero change duration makes row-change animations finish at once when rows are
            // updated.
            itemAnimator.changeDuration = 0
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = this.mAdapter
        var builder: StatusViewManager.Builder =
            StatusViewManager.Builder(binding.refreshLayout)
        builder.backgroundColor = ContextCompat.getColor(
            FrameworkData.context,
            R.color.sa
        )
        // Retry shows the loading layout and then reloads; the lambda reads statusLayoutManager
        // only when clicked, after it has been assigned below.
        builder.listener = object : StatusRetryListener {
            override fun onRetryClick() {
                statusLayoutManager.showLoadingLayout()

                loadData(true)
            }
        }
        statusLayoutManager = StatusViewManager(builder)
        binding.settingBtn.setOnClickListener(this)

        val listener = DownloadingTaskListener(this)
        downloadListener = listener
        AppConfigHelper.registerDownloadListener(listener)
        // Pull-to-refresh stays off, so the list changes only through loadData.
        binding.refreshLayout.setEnabled(false)
        loadData(true)
    }

    fun loadData(showLoading: Boolean) {
        // The loading dialog is shown on every call; the showLoading argument does not affect it.
        showLoadingDialog()

        AppUtils2.getLifecycleScope(this).launch(Dispatchers.IO) {
            val downLoadVideoList: MutableList<DownloadEntity> = VideoDataRepository.getDownloadVideoNoDone()
            // Keys are collected on the IO thread so the main thread only has to swap the lists.
            val newKeys: ArrayList<String> = ArrayList()
            for (downloadVideoEntry in downLoadVideoList) {
                newKeys.add(downloadVideoEntry.video.key)
            }
            withContext(Dispatchers.Main) {
                // Clearing and refilling here, next to setList, keeps downloadingKeys in step with
                // the adapter rows.
                downloadingKeys.clear()
                downloadingKeys.addAll(newKeys)
                mAdapter.setList(downLoadVideoList)
                if (mAdapter.data.isNotEmpty()) {
                    // With 5 rows and 2 downloading, clearBtn shows; with 3 rows and 3
                    // downloading, it hides, since nothing is left to resume.
                    if (AppConfigHelper.getDownloadingCount() < (mAdapter.data.size)) {
                        binding.clearBtn.visibility = View.VISIBLE
                    } else {
                        binding.clearBtn.visibility = View.GONE
                    }
                } else {
                    binding.clearBtn.visibility = View.GONE
                }

                // startOrPauseBtn is visible only while at least one download is running.
                binding.startOrPauseBtn.visibility =
                    if (AppConfigHelper.getDownloadingCount() > 0) View.VISIBLE else View.GONE

                // The adapter is notified in both branches, so an emptied list also clears its old
                // rows before the empty layout appears.
                if (mAdapter.data.isEmpty()) {
                    mAdapter.notifyDataSetChanged()
                    statusLayoutManager.showEmptyLayout()
                } else {
                    statusLayoutManager.showSuccessLayout()

                    mAdapter.notifyDataSetChanged()
                }
                // Hidden only after the main-thread update, so the dialog covers the whole reload.
                hideLoadingDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /** Reads the list and the buttons' state again (after a row's pause, resume or restart). */
    fun refreshList() {
        loadData(false)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
