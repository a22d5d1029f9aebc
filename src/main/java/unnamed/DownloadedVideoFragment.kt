/*
 * Lists finished video downloads from VideoDataRepository and lets the user play them, merge an
 * m3u8 playlist into an MP4, and copy a file into the shared Downloads folder.
 * loadDownloadedVideos fills videoList on a background coroutine and hands it to the adapter on
 * the main thread; it runs on every onResume and on pull-to-refresh. Opening a playlist can first
 * go through mergeM3u8, whose finish callback either continues to the caller's callback or enters
 * checkPermissionAndCopy and copyVideoToSd. The permission prompt is asynchronous, so the copy
 * arguments wait in the pending fields until the launcher result arrives. Merging and copying both
 * report through the one progressDialog.
 */
package unnamed

import com.lxj.xpopup.core.PopupInfo
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.jeffmony.m3u8library.VideoProcessManager
import com.jeffmony.m3u8library.listener.IVideoTransformListener
import app.popup.DownloadSettingPopup
import app.search.DownloadPlayActivity
import app.popup.TextBubblePopup
import app.popup.DoubleClickListener
import ggg.dd.databinding.FragmentDownloadItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.util.regex.Pattern
import unnamed.AppUtils2 as FileHelper

/**
 * Passes itself as click listener to its buttons in onViewCreated and handles those clicks by view
 * id in onNoDoubleClick.
 */
class DownloadedVideoFragment : LazyLoadFragment<FragmentDownloadItemBinding>(),DoubleClickListener {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
    
 
    lateinit var mAdapter: DownloadTaskAdapter
    private lateinit var statusLayoutManager: StatusLayoutManager
    private lateinit var layoutManager: LinearLayoutManagerWrapper
    /**
     * Backing list handed to DownloadTaskAdapter in onViewCreated; it is cleared and refilled only
     * on the main thread, and mergeM3u8 writes into it at the adapter's position of an entry.
     */
    private val videoList = ArrayList<DownloadEntity>()
    /**
     * One progress dialog shared by merging and copying; showProgress builds a new one whenever
     * this is null or no longer showing.
     */
    private var progressDialog: LoadingProgressDialog?=null
    private var permissionDialogBuilder: AlertDialog.Builder?=null
    /**
     * Set on the first showPermissionDialog call and not reset in this class, so the rationale
     * dialog appears at most once per fragment instance.
     */
    private var permissionDialogShown = false
    /**
     * Result callback for the single-permission request started in checkPermissionAndCopy. On a
     * grant it resumes the copy from the pending fields, but only on API 33 and up; on older
     * versions, or on a denial, nothing runs and the pending values stay set.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        when {
            isGranted -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val fileName = pendingFileName
                    val item = pendingItem
                    val callback = pendingCallback
                    // All three are set together in checkPermissionAndCopy and cleared together in
                    // copyVideoToSd, so a null means no copy is waiting.
                    if (fileName != null && item != null && callback != null) {
                        copyVideoToSd(fileName, item, callback)
                    }
                }
            }
        }
    }

    
    private fun updateClearButton() {
        binding.clearBtn.isEnabled = !mAdapter.data.isEmpty()
    }

    /**
     * Only refreshes the clear button; because of the hop through Dispatchers.IO, the Main block
     * runs later, after the caller has returned.
     */
    private fun reloadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                updateClearButton()
            }
        }
    }
    
    /**
     * Arguments of a copy that waits on the permission prompt: written by checkPermissionAndCopy,
     * read by requestPermissionLauncher, cleared at the start of copyVideoToSd.
     */
    private var pendingFileName: String? = null
    private var pendingItem: DownloadEntity? = null
    private var pendingCallback: (() -> Unit)? = null

    /**
     * Chooses the permission by API level: READ_MEDIA_VIDEO from API 33, WRITE_EXTERNAL_STORAGE
     * below. If it is granted, the copy starts at once; if a rationale is due, the settings dialog
     * opens; otherwise the system prompt is launched and the copy resumes in the launcher
     * callback.
     */
    private fun checkPermissionAndCopy(fileName: String, item: DownloadEntity, copyCompleted: () -> Unit) {
        // 检查当前版本和用户授权状态
        pendingFileName = fileName
        pendingItem = item
        pendingCallback = copyCompleted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  // API 33及以上
            if (ContextCompat.checkSelfPermission(requireActivity(),Manifest.permission.READ_MEDIA_VIDEO)
                == PackageManager.PERMISSION_GRANTED
            ) {
                copyVideoToSd(fileName, item, copyCompleted)
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
                showPermissionDialog()
            } else {
                requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_VIDEO)
            }
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                copyVideoToSd(fileName, item, copyCompleted)
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDialog()
            } else {
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * 构建视频文件名
     */
    private fun buildFileName(item: DownloadEntity): String {
        // Builds "[source]title[indexName].mp4" and then strips every whitespace character, not
        // only the ends. Example: source text "A", title " My Show ", indexName "Ep 1" gives
        // "[A]My Show[Ep 1].mp4", then "[A]MyShow[Ep1].mp4". A null title or indexName becomes the
        // text "null" through toString, and any exception gives "unknown.mp4".
        return try {
            val sourceText = AppConfigHelper.getSourceText(item.video.source)
            var n = "[${sourceText}]${item.video.title.toString().trim()}[${item.video.indexName.toString().trim()}]"
            n = (n + ".mp4").trim()
            // 去除空格
            n = Pattern.compile("\\s").matcher(n).replaceAll("")
            n
        } catch (e: Exception) {
            "unknown.mp4"
        }
    }

    /**
     * Reads the finished downloads on Dispatchers.Default and wraps each one in a DownloadEntity
     * with empty text fields and zero. It then replaces the contents of videoList on the main
     * thread, so the adapter's list is changed only there. An empty result shows the empty layout,
     * any other result the success layout; both stop the refresh spinner and the loading dialog.
     */
    private fun loadDownloadedVideos(showLoading: Boolean) {
        lifecycleScope.launch(Dispatchers.Default) {
            val downloadedVideos = VideoDataRepository.getDownloadSuccessVideoList()
            val loaded = ArrayList<DownloadEntity>()
            for (v in downloadedVideos) {
                loaded.add(DownloadEntity(v, "", 0, "", "", ""))
            }
            withContext(Dispatchers.Main) {
                videoList.clear()
                videoList.addAll(loaded)
                mAdapter.setList(videoList)
                binding.refreshLayout.isRefreshing = false
                if (videoList.isEmpty()) {
                    mAdapter.notifyDataSetChanged()
                    statusLayoutManager.showEmptyLayout()
                } else {
                    statusLayoutManager.showSuccessLayout()
                    mAdapter.notifyDataSetChanged()
                }
                hideLoadingDialog()
                updateClearButton()
            }
        }
    }
    
    // 合并下载视频
    private fun mergeM3u8(downloadItem: DownloadEntity,mCopyCompleted:()->Unit,isCopyVideo:Boolean) {
        // For a playlist entry, downloadUrl holds the local path of the m3u8 file.
        val m3u8File = File(downloadItem.video.downloadUrl)
        if (!m3u8File.exists()) {
            AnalyticsHub.showToast(getString(R.string.file_no_exists))
            return
        }
        val m = getString(R.string.mergeing_video)
        this@DownloadedVideoFragment.showProgress(
            0,
            m
        )
        val videoName = m3u8File.name
        val mp4Name = videoName.replace(".m3u8", ".mp4")
        // The MP4 is written two directories above the playlist. Example: /cache/v1/index.m3u8
        // gives /cache/index.mp4, which lies outside /cache/v1, the directory deleted after a
        // successful merge.
        val mp4SavePath = "${m3u8File.parentFile?.parentFile?.absolutePath}/${mp4Name}"
        VideoProcessManager.getInstance()
                .transformM3U8ToMp4(
                        m3u8File.absolutePath, mp4SavePath,
                        object : IVideoTransformListener {
                            // Closes the dialog and shows a toast; the playlist files and the
                            // stored URL stay as they were.
                            override fun onTransformFailed(e: Exception?) {
                                this@DownloadedVideoFragment.dismissProgress()
                                AnalyticsHub.showToast(getString(R.string.merge_error))
                            }

                            // The stored URL is switched to the MP4 first, and the playlist
                            // directory is deleted only when that update returned a video, so the
                            // playlist stays if the update fails. After that, either the copy flow
                            // starts (isCopyVideo) or the dialog closes and the callback runs.
                            override fun onTransformFinished() {
                                try {
                                    val video = downloadItem.video
                                    val newVideo = VideoDataRepository.updateVideoDownloadUrl(video.id.toLong(),mp4SavePath)
                                    if (newVideo!=null){
                                        // Puts the updated video on the entry at the adapter's
                                        // position of downloadItem, so later reads of that entry
                                        // see the MP4 path.
                                        videoList[mAdapter.getItemPosition(downloadItem)].video = newVideo
                                    }
                                    if (newVideo != null) m3u8File.parentFile?.let {
                                        StringCipher.deleteDirectory(it.absolutePath)
                                    }
                                    if (isCopyVideo) {
                                        // The merge dialog is not dismissed on this path; when
                                        // copyVideoToSd runs, it reuses the dialog that is still
                                        // showing and dismisses it when the copy ends.
                                        checkPermissionAndCopy(buildFileName(downloadItem),downloadItem,mCopyCompleted)
                                    } else {
                                        this@DownloadedVideoFragment.dismissProgress()
                                        mCopyCompleted()
                                    }
                                } catch (e: Exception) {
                                    this@DownloadedVideoFragment.dismissProgress()
                                    e.toString()
                                }
                            }

                            // Progress is cut down to a whole percent, e.g. 42.7 shows as 42%.
                            override fun onTransformProgress(progress: Float) {
                                val df = DecimalFormat(".00")
                                df.format(progress)
                                val sh = progress.toInt()
                                val mergeing = getString(R.string.mergeing_video)+ ": $sh%"
                                this@DownloadedVideoFragment.showProgress(sh, mergeing)
                            }
                        }
                )
    }

    /**
     * While the current dialog is showing it is updated in place; otherwise a fresh one is built,
     * so repeated calls drive a single dialog.
     */
    internal fun showProgress(p : Int,text: String) {
        if (progressDialog == null || progressDialog?.dialog?.isShowing!=true) {
            val ctx = context
            progressDialog = LoadingProgressDialog(
                ctx,
                LoadingProgressDialog.Builder(ctx).apply {
                    progressStyle = 1
                }
            )
        }
        progressDialog?.showProgress(p,text)
    }


    /**
     * close() runs in finally even when dismiss throws. progressDialog keeps the closed instance,
     * and showProgress replaces it because it is no longer showing.
     */
    private fun dismissProgress() {
        val dialog = progressDialog ?: return
        try {
            if (dialog.dialog?.isShowing == true) {
                dialog.dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(">>>MProgress>>>", "MProgressBarDialog-dismiss异常:$e")
        } finally {
            dialog.close()
        }
    }

    /**
     * Clears the pending fields first, so a later permission result cannot replay this copy.
     */
    private fun copyVideoToSd(fileName: String, item: DownloadEntity, copyCompleted: () -> Unit) {
        // 考虑清除保留字段
        pendingFileName = null
        pendingItem = null
        pendingCallback = null
        val copyingVideo = getString(R.string.copying_video)
        this@DownloadedVideoFragment.showProgress(
            0,
            copyingVideo
        )

        // Below API 29 the destination is a file Uri in the public Downloads folder; from API 29
        // it is a new MediaStore entry with the display name and a Downloads relative path. insert
        // can return null; the !! below then throws inside the try, and the copy ends with the
        // copy_error toast.
        val downloadsDir = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 对于 API 28 及以下，可以使用 File 相关方法，但仍需确保有读取外部存储的权限
            val downloadsDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            val path = StringBuilder()
                .append(downloadsDir.toString()).append(File.separator).append(fileName)
                .toString()
            Uri.fromFile(File(path))
        } else {
            val resolver = requireActivity().contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val collection = MediaStore.Files.getContentUri("external")
            resolver.insert(collection, contentValues)
        }
        // The copy runs on Dispatchers.Default, and each dialog update is posted back through
        // lifecycleScope.launch, which dispatches to the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val context = requireActivity()
            val downloadUrl = item.video.downloadUrl
            var isOk = false
            var outputStream: OutputStream? = null
            var input: FileInputStream? = null
            try {
                outputStream = context.contentResolver.openOutputStream(downloadsDir!!)
                val file = File(downloadUrl)
                if (file.exists()) {
                    val videoFileLength = file.length()
                    var copyCount = 0L
                    var videoFilePercent = 0
                    var b = 0
                    input = FileInputStream(file)
                    // The buffer size is available() capped at 256 KiB, or 1 KiB when available()
                    // reports 0.
                    var sx = Math.min(input.available(), 1024 * 256)
                    if (sx == 0) {
                        sx = 1024
                    }
                    val cache = ByteArray(sx)
                    // An empty source file never enters the loop, so the percentage below never
                    // divides by a zero length.
                    while (input.read(cache).also { b = it } != -1) {
                        outputStream!!.write(cache, 0, b)
                        copyCount += b
                        // Example: 2,500,000 of 10,000,000 bytes copied gives 25. The dialog is
                        // updated only when the whole percent rises, so there are at most 100
                        // updates however many reads occur.
                        val persent = ((100 * copyCount) / videoFileLength).toInt()
                        if (persent > videoFilePercent) {
                            lifecycleScope.launch {
                                this@DownloadedVideoFragment.showProgress(persent, getString(R.string.copying_video))
                            }
                            videoFilePercent = persent
                        }
                        outputStream.flush()
                    }
                }
                isOk = true
                lifecycleScope.launch {
                    this@DownloadedVideoFragment.showProgress(100, getString(R.string.copying_video))
                }
            } catch (e: Exception) {
                e.toString()
                lifecycleScope.launch {
                    this@DownloadedVideoFragment.dismissProgress()
                }
            } finally {
                try {
                    outputStream?.close()
                    input?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.toString()
                }
            }
            // Runs after both streams are closed: it dismisses the dialog, then calls
            // copyCompleted on success or shows copy_error on failure.
            lifecycleScope.launch {
                this@DownloadedVideoFragment.dismissProgress()
                if (isOk) {
                    copyCompleted()
                } else {
                    AnalyticsHub.showToast(getString(R.string.copy_error))
                }
            }
        }
    }

    /**
     * Each branch handles one view id; ids without a branch are ignored.
     */
    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            R.id.ym -> AnalyticsHub.showToastRes(R.string.pause_download)
            R.id.ft -> {
                val clearAlertDialog = AlertDialog.Builder(requireContext())
                clearAlertDialog.setTitle(R.string.clear_all_download)
                clearAlertDialog.setMessage(R.string.clear_all_download_info)
                clearAlertDialog.setCancelable(true)
                clearAlertDialog.setPositiveButton(R.string.confirm) { _, _ ->
                    val list: List<DownloadEntity> = ArrayList(videoList)
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Each entry is deleted by its video key on Dispatchers.IO; videoList and
                        // the status layout are reset on the main thread afterwards.
                        for (d in list) {
                            VideoDataRepository.deleteDownloadVideoByKey(d.video.key)
                        }
                        reloadData()
                        withContext(Dispatchers.Main) {
                            hideLoadingDialog()
                            videoList.clear()
                            statusLayoutManager.showEmptyLayout()
                        }
                    }
                }
                clearAlertDialog.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                clearAlertDialog.show()
            }

            R.id.wv -> {
                val options = PopupInfo()
                options.isDestroyOnDismiss = true
                val dn = DownloadSettingPopup(requireContext())
                dn.popupInfo = options
                dn.show()
            }

            R.id.a2a -> {
                val dialog = TextBubblePopup(
                    requireContext(),
                    binding.tvTips.text.toString()
                )
                val options = PopupInfo().apply {
                    isDestroyOnDismiss = true
                    atView = v
                    hasShadowBg = false
                }
                dialog.setBubbleRadius(DensityUtils.dpToPx(requireContext(), 3.0f))
                dialog.popupInfo = options
                dialog.show()
            }
            R.id.a24 -> {
                val cleanAlertDialog = AlertDialog.Builder(requireContext())
                cleanAlertDialog.setTitle(R.string.clear_path)
                cleanAlertDialog.setMessage(R.string.clear_path_tips)
                cleanAlertDialog.setCancelable(true)
                cleanAlertDialog.setPositiveButton(R.string.confirm) { _, _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        // 先通知正在运行的下载任务停止，再清空下载记录和缓存目录
                        if (AppConfigHelper.mStartedDownloadWorker) {
                            EventBus.getDefault().post(DownloadEvent(4, ""))
                            delay(1200)
                        }
                        // All download records are removed before the cache directory is emptied;
                        // the directory itself stays, and only its children are deleted.
                        VideoDataRepository.deleteAllDownload()
                        val file = FileHelper.getFileByPath(
                            CacheDirHelper.getCacheDir(
                                requireContext(),
                                AppConfigHelper.videoDownloadCacheDirType
                            )
                        )
                        if (file != null && file.exists() && file.isDirectory) {
                            val files = file.listFiles()
                            if (files != null && files.isNotEmpty()) {
                                for (child in files) {
                                    // A file fails when delete() returns false, a directory when
                                    // FileHelper.deleteDir returns false, and any other entry
                                    // counts as deleted. The first failure stops the loop, so the
                                    // remaining children are left in place.
                                    if (if (child.isFile) !child.delete() else child.isDirectory && !FileHelper.deleteDir(child)) {
                                        break
                                    }
                                }
                            }
                        }
                        reloadData()
                        withContext(Dispatchers.Main) {
                            hideLoadingDialog()
                            mAdapter.setList(ArrayList())
                            statusLayoutManager.showEmptyLayout()
                        }
                    }
                }
                cleanAlertDialog.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                cleanAlertDialog.show()
            }
            else -> {}
        }
    }
    
    /**
     * Reloads on every resume, so records changed elsewhere appear when the fragment comes back.
     */
    override fun onResume() {
        super.onResume()
        loadDownloadedVideos(true)
    }

    override fun onPause() {
        super.onPause()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tip text names the current download cache directory, the same directory the R.id.a24
        // branch empties.
        binding.tvTips.text = String.format(
            getString(R.string.download_help_tips),
            CacheDirHelper.getCacheDir(
                requireContext(),
                AppConfigHelper.videoDownloadCacheDirType
            )
        )
        binding.startOrPauseBtn.visibility = View.GONE
        binding.tvShowTips.setOnClickListener(this)
        binding.clearBtn.setOnClickListener(this)
        binding.tvClearAll.setOnClickListener(this)
        // reloadData reads mAdapter only in a main-thread block queued from a background
        // coroutine, and that block cannot run before this method returns with mAdapter assigned
        // below.
        reloadData()
        mAdapter = DownloadTaskAdapter(videoList, DownloadItemListener(this))
        layoutManager = LinearLayoutManagerWrapper(context)
        val animator: RecyclerView.ItemAnimator? = binding.recyclerView.itemAnimator
        // A zero change duration makes item changes redraw at once, without the change animation.
        animator?.changeDuration = 0
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        statusLayoutManager = StatusLayoutManager.Builder(binding.refreshLayout)
            .setBackgroundColor(ContextCompat.getColor(FrameworkData.context, R.color.sa))
            .setListener(StatusRetryListener(this))
            .build()
        binding.settingBtn.setOnClickListener(this)
        binding.refreshLayout.setOnRefreshListener { loadDownloadedVideos(true) }
    }
    
    override fun onLazyLoad() {
       
    }

    /**
     * Opens a finished download in DownloadPlayActivity. A playlist is first merged into one file
     * (mergeM3u8) when the "merge after download" setting is on.
     */
    fun open(item: DownloadEntity) {
        // The lambda reads item.video when it is called, not when it is built.
        val play = {
            DownloadPlayActivity.start(requireContext(), item.video.downloadUrl, item.video.title, item.video.coverUrl)
        }
        // Merging happens only for m3u8 paths with the merge setting on; with isCopyVideo false,
        // mergeM3u8 closes its dialog and then calls play.
        if (item.video.downloadUrl.orEmpty().endsWith(".m3u8") && AppConfigHelper.downloadedVideoIsMerge) {
            mergeM3u8(item, play, false)
        } else {
            play()
        }
    }

    /** Loads the finished list again (the empty or error page's retry). */
    fun reload() {
        loadDownloadedVideos(true)
    }
    
    /**
     * Launched through lifecycleScope so it runs on the main thread; the builder is created once
     * and reused.
     */
    private fun showPermissionDialog() {
        lifecycleScope.launch {
            if (!permissionDialogShown) {
                permissionDialogShown = true
                if (permissionDialogBuilder == null) {
                    val Opt = AlertDialog.Builder(requireActivity())
                    Opt.setTitle(R.string.app_permissions)
                    Opt.setCancelable(false)
                    val message = String.format(getString(R.string.app_permissions_info), getString(R.string.app_name))
                    Opt.setMessage(message)
                    val btn1 = getString(R.string.confirm)
                    // Opens this app's system details page, where the permission can be granted by
                    // hand.
                    Opt.setPositiveButton(btn1) {
                            _, _ -> startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data =
                            Uri.fromParts(
                                "package",
                                FrameworkData.context.getPackageName(),
                                null
                            )
                    })
                    }
                    Opt.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                    permissionDialogBuilder = Opt
                }
                permissionDialogBuilder!!.show()
            }
        }
    }
    
    
}
