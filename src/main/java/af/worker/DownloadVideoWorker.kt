/*
 * Runs video downloads as a WorkManager worker, taking each queued task from finding its address,
 * through a plain-file or HLS download, to success or failure. Commands arrive as
 * DownloadActionEvent through downloadTaskAction, which starts, pauses, resumes or deletes tasks,
 * and startDownloadTasks and enqueueTask let at most maxConcurrentTasks keys into activeTaskKeys.
 * An admitted task gets its media from a source's flows (cacheVideoMedia) or from a stored media
 * list, then goes through VideoDownloader and a DownloadTask whose DownloadProgressListener
 * reports every progress step and outcome back into updateTaskState. updateTaskState is the state
 * machine: it publishes status, notification and listener calls, moves to the next media on -2,
 * retries once or fails on 7, and starts the next waiting task when one finishes. Maps keyed by
 * taskKey share this progress across threads, and cancelAllTasks clears them and completes the
 * worker's future.
 */
package af.worker

import android.content.Context
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import anime.free.hd.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import unnamed.AnalyticsHub
import unnamed.AppConfigHelper
import unnamed.AppUtils2
import unnamed.CoroutineHelper
import unnamed.DownloadActionEvent
import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.DownloadVideoTask
import unnamed.HashUtil
import unnamed.M3u8DownloadTask
import unnamed.M3u8Playlist
import unnamed.M3u8Utils
import unnamed.Media
import unnamed.MediaOption
import unnamed.ParseNextVideoDownload
import unnamed.PushSdk
import unnamed.Video
import unnamed.VideoDataRepository
import af.download.VideoDownloadException
import unnamed.VideoDownloader
import unnamed.VideoFileDownloadTask

/**
 * Holds the full generic type List<Media> for Gson, which cannot recover it from List::class at
 * runtime because of erasure; startDownloadTasks uses it to restore a saved media list.
 */
class MediaListTypeToken : TypeToken<List<Media>>()

/**
 * Every per-task collection below is keyed by taskKey and is a concurrent type, because it is
 * touched from EventBus background threads, coroutines on Default/IO/Main, Timer threads and
 * downloader callbacks all at once.
 */
class DownloadVideoWorker : ListenableWorker {
    /**
     * lateinit, so reading it before it is assigned throws; cancelAllTasks reads it to complete
     * the worker's future, which ends the work.
     */
    lateinit var callback: DownloadCallback
    /**
     * Keys that hold a download slot. Its size is compared to maxConcurrentTasks, and
     * bindDownloadListener checks membership so that a task paused or cancelled during address
     * lookup never starts downloading.
     */
    val activeTaskKeys = CopyOnWriteArrayList<String>()
    /**
     * Slot limit: with three keys active, a fourth task that enqueueTask or startDownloadTasks
     * sees gets state -1 (waiting) until a slot frees.
     */
    var maxConcurrentTasks = 3
    /**
     * Live DownloadTask per key. It is reused when present, so a second parse success for the same
     * key re-binds the existing task rather than building a new one.
     */
    val downloadTaskMap = ConcurrentHashMap<String, DownloadTask>()
    /**
     * Candidate media for each task, walked in order by downloadMediaPosition; updateTaskState(-2)
     * advances through it until the position reaches its size.
     */
    val mediaListMap = ConcurrentHashMap<String, List<Media>>()
    /**
     * Keyed by videoUrl, not taskKey: a present entry means that address has already had its one
     * delayed parse retry in requestVideoParse.
     */
    val retryUrlMap = ConcurrentHashMap<String, String>()
    /**
     * True once a direct download has had its one re-resolve after failure; it makes
     * cacheVideoMedia load media instead of resolving it, and makes startMediaDownload skip the
     * local playlist.
     */
    val retryFlagMap = ConcurrentHashMap<String, Boolean>()


    constructor(context: Context, parameters: WorkerParameters) : super(context, parameters)

    /**
     * Told what VideoDownloader found at a task's address: a file (onParseSuccess, its length
     * set), a playlist saved as remote.m3u8 (onParseSuccessAndSetting), an address that gave no
     * playlist (onParseFail), a failed playlist fetch (onSettingError) or a failed probe
     * (onParseError). VideoDownloader reports under its onInfo and onPlaylist names, which hand on.
     */
    interface VideoInfoCallback {
        fun onParseSuccess(info: DownloadVideoTask)

        fun onParseError(e: Throwable)

        fun onParseFail(info: DownloadVideoTask)

        fun onSettingError(e: Throwable)

        fun onParseSuccessAndSetting(info: DownloadVideoTask, m3u8: M3u8Playlist?)

        fun onInfoSuccess(info: DownloadVideoTask) = onParseSuccess(info)

        fun onInfoFailed(e: Throwable) = onParseError(e)

        fun onPlaylistResolved(info: DownloadVideoTask, m3u8: M3u8Playlist?) = onParseSuccessAndSetting(info, m3u8)

        fun onPlaylistUnresolved(info: DownloadVideoTask) = onParseFail(info)

        fun onPlaylistFailed(e: Throwable) = onSettingError(e)
    }

    companion object {
        /** The worker's address check, as its helpers outside the class call it. */
        @JvmStatic
        fun isValidUrl(worker: DownloadVideoWorker, s: String): Boolean = worker.isValidUrl(s)

        /**
         * Starts the worker unless it runs: unique work "addVideoDownload" (KEEP), as the
         * repository enqueues it when a download is added.
         */
        @JvmStatic
        fun start(context: Context) {
            // This process-wide flag stops a second enqueue while the worker runs; cancelAllTasks
            // resets it so a later start can enqueue again.
            if (AppConfigHelper.mStartedDownloadWorker) return
            // LINEAR backoff of 1000 ms applies only when the worker asks for a retry; the work is
            // tagged and named with the same string so it can be found both ways.
            val workRequest = OneTimeWorkRequest.Builder(DownloadVideoWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1000, TimeUnit.MILLISECONDS)
                .addTag("addVideoDownload").build()
            WorkManager.getInstance(context).enqueueUniqueWork("addVideoDownload", ExistingWorkPolicy.KEEP, workRequest)
            AppConfigHelper.mStartedDownloadWorker = true
        }
    }

    /**
     * Resumes an HLS task from an earlier remote.m3u8 when one is saved, so finished segments are
     * not fetched again; every other case falls back to requestVideoParse.
     */
    fun processLocalM3u8(
        downloadVideoTask: DownloadVideoTask,
        header: Map<String, String>?
    ) {
        Timber.e("<processLocalM3u8>" + downloadVideoTask.videoTitle + downloadVideoTask.finalUrl)
        // Only videoType "1" takes the local path. A non-numeric value makes parseInt throw, and
        // startMediaDownload's catch then sends the task to state -2.
        if (!downloadVideoTask.videoType.isNullOrEmpty() && downloadVideoTask.videoType!!.isNotEmpty()) {
            val type = Integer.parseInt(downloadVideoTask.videoType!!)
            if (type == 1) {
                VideoDownloader.getInstance()
                val downDir = downloadVideoTask.getmSaveDir()
                //先解析远程m3u8地址
                val remoteFile = File(downDir, "remote.m3u8")
                val remoteFileExists = remoteFile.exists()
                // With no saved playlist there is nothing to resume, so the address is resolved
                // afresh.
                if (!remoteFileExists) {
                    Timber.e("<processLocalM3u8>:浅尝试解析远程m3u8")
                    val fileNotFoundException = VideoDownloadException("Cannot find remote.m3u8 file")
                    Timber.tag("DownloadVideoWorker").w(fileNotFoundException)
                    //再次解析处理
                    requestVideoParse(downloadVideoTask, header)
                    return
                }
                // A saved playlist that cannot be parsed is treated like a missing one and sent
                // back to full resolution.
                try {
                    //解析remote.m3u8文件
                    val info = M3u8Utils.parseFile(remoteFile)
                    Timber.e("<processLocalM3u8>:解析m3u8完成")
                    //开始下载ts
                    startM3u8Download(downloadVideoTask, info, header)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    Timber.e("<processLocalM3u8>:使用自动解析$e")
                    //解析失败，重新解析
                    requestVideoParse(downloadVideoTask, header)
                    return
                }
            }
        }
        requestVideoParse(downloadVideoTask, header)
    }

    /**
     * Asks the shared VideoDownloader to probe the task's address. The anonymous callback picks
     * the path: a plain file gets a VideoFileDownloadTask, a playlist goes to startM3u8Download,
     * and errors lead to one delayed retry or to state -2.
     */
    fun requestVideoParse(
        downloadVideoTask: DownloadVideoTask,
        header: Map<String, String>?
    ) {
        Timber.e("<requestVideoParse>" + downloadVideoTask.videoTitle + header)
        val el = VideoDownloader.getInstance()
        val c1 = object : VideoInfoCallback {
            override fun onParseSuccess(info: DownloadVideoTask) {
                Timber.e("<parseSuccess>" + info.finalUrl + info.videoUrl)
                // State 2 is sent on a clone, so the object handed to listeners and the database
                // is not the one the download task then goes on changing.
                info.taskState = 2
                updateTaskState(info.clone(), 2)
                //执行下载
                val al = if (downloadTaskMap.containsKey(info.taskKey)) {
                    downloadTaskMap[info.taskKey]
                } else {
                    downloadTaskMap[info.taskKey] = VideoFileDownloadTask(info, header)
                    downloadTaskMap[info.taskKey]
                }
                bindDownloadListener(al, info, header)
            }

            override fun onParseError(e: Throwable) {
                //错误处理,计入失败次数
                Timber.e("<parseFail>$e")
                // Retry bookkeeping: the first error for a videoUrl stores "1" and retries after
                // 1200 ms on a Timer thread; a second error finds the entry, removes it and moves
                // to -2, the next media.
                if (retryUrlMap.containsKey(downloadVideoTask.videoUrl)) {
                    Timber.e("<retryParseVideoTask>:重试已达上限，移除Map缓存$e")
                    retryUrlMap.remove(downloadVideoTask.videoUrl)
                    updateTaskState(downloadVideoTask, -2)
                } else {
                    Timber.e("<retryParseVideoTask>:第一次重试$e")
                    retryUrlMap[downloadVideoTask.videoUrl] = "1"
                    //第一次请求失败,延迟重试
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            requestVideoParse(downloadVideoTask, header)
                        }
                    }, 1200L)
                }
            }

            override fun onParseFail(info: DownloadVideoTask) {
                Timber.e("<parseFail>")
                updateTaskState(info, -2)
            }

            override fun onSettingError(e: Throwable) {
                Timber.e("<settingError>$e")
                updateTaskState(downloadVideoTask, -2)
            }

            override fun onParseSuccessAndSetting(info: DownloadVideoTask, m3u8: M3u8Playlist?) {
                // Only mimeType is copied back to the caller's object; the download continues with
                // the info object the downloader returned.
                downloadVideoTask.mimeType = info.mimeType
                Timber.e("<parseSuccessAndSetting>:m3u8 parse success")
                startM3u8Download(info, m3u8, header)
            }
        }
        // Locks the singleton so that this worker's threads enter resolveVideo one at a time; the
        // callbacks may still fire after the lock is released.
        synchronized(el) {
            el.resolveVideo(downloadVideoTask, c1, header)
        }
    }

    /**
     * Stops everything: each active task's record is saved before cancel so its progress survives,
     * the shared state is cleared, and the worker's future completes with success, which ends the
     * work even if an exception was logged on the way.
     */
    fun cancelAllTasks() {
        Timber.e("<cancelAllTasks>" + activeTaskKeys.size + ":" + downloadTaskMap.size)
        try {
            for (s in activeTaskKeys) {
                Timber.e("<cancelAllTasks>:$s")
                val al = downloadTaskMap[s]
                if (al != null) {
                    saveDownloadingData(al.taskItem)
                    al.cancel()
                }
            }
            activeTaskKeys.clear()
            downloadTaskMap.clear()
            retryFlagMap.clear()
            // Reset so that the companion start() will enqueue a new worker next time.
            AppConfigHelper.mStartedDownloadWorker = false
            EventBus.getDefault().unregister(this)
            AppConfigHelper.clearDownloadStatus()
        } catch (e: Exception) {
            Timber.tag("DownloadVideoWorker").e(e)
        }
        callback.getCallback().set(ListenableWorker.Result.success())
    }

    /**
     * Chooses how to restart a task's current media. It needs an entry in mediaListMap and a
     * downloadMediaPosition inside it; otherwise the task goes straight to state 7.
     */
    fun startMediaDownload(downloadVideoTask: DownloadVideoTask) {
        try {
            Timber.e("<startMediaDownload>: open start task " + downloadVideoTask.videoUrl + downloadVideoTask.finalUrl)
            // The file hash comes from taskKey, so the same task always maps to the same cache
            // folder, which is what lets processLocalM3u8 find its earlier remote.m3u8.
            downloadVideoTask.setmFileHash(HashUtil.hash(downloadVideoTask.taskKey))
            //开始请求解析下载条目
            if (mediaListMap.containsKey(downloadVideoTask.taskKey)) {
                val list = mediaListMap[downloadVideoTask.taskKey]!!
                val position = downloadVideoTask.downloadMediaPosition
                if (position < list.size) {
                    //判断是否是强制二次解析的
                    val retryFlag = try {
                        retryFlagMap.containsKey(downloadVideoTask.taskKey)
                                && retryFlagMap[downloadVideoTask.taskKey]!!
                    } catch (e: Exception) {
                        false
                    }
                    //先检查是否本地缓存有未完成的ts
                    Timber.e("<startMediaDownload>:启动本地m3u8解析$retryFlag")
                    // A non-blank percent means earlier progress exists, so the saved playlist is
                    // tried first; after a forced retry, resolution always starts fresh.
                    if (!retryFlag && !downloadVideoTask.percent.isNullOrBlank()) {
                        processLocalM3u8(downloadVideoTask, list[position].header)
                    } else {
                        requestVideoParse(downloadVideoTask, list[position].header)
                    }
                } else {
                    //全部结束，但是还未下载完成
                    //这里其实是没法处理的，直接按错误处理
                    updateTaskState(downloadVideoTask, 7)
                }
            } else {
                updateTaskState(downloadVideoTask, 7)
            }
        } catch (e: Exception) {
            Timber.e("<startMediaDownload>:" + e.message)
            updateTaskState(downloadVideoTask, -2)
        }
    }

    /**
     * 移除key对应的所有任务队列
     */
    fun removeTaskByKey(strKey: String) {
        // Frees the slot and drops the live task and media list; retryFlagMap is left alone and
        // cleared by the callers that need it.
        activeTaskKeys.remove(strKey)
        val al = downloadTaskMap.remove(strKey)
        val list = mediaListMap.remove(strKey)
        Timber.e("<removeTaskByKey>:移除key->" + al + ":" + list)
    }

    /**
     * Writes the task row on a Default coroutine. The caller goes on at once, so later changes to
     * the same object may land before the write runs.
     */
    fun saveDownloadingData(task: DownloadVideoTask) {
        CoroutineScope(Dispatchers.Default).launch {
            updateDownloadTaskDb(task)
        }
    }

    /**
     * Guard before starting: a blank address counts as a failed media and moves to the next one.
     */
    fun ensureVideoUrl(downloadVideoTask: DownloadVideoTask) {
        Timber.e("<ensureVideoUrl>$downloadVideoTask")
        if (downloadVideoTask.videoUrl.isNullOrBlank()) {
            updateTaskState(downloadVideoTask, -2)
        } else {
            startMediaDownload(downloadVideoTask)
        }
    }

    fun bindDownloadListener(
        al: DownloadTask?,
        downloadVideoTask: DownloadVideoTask,
        header: Map<String, String>?
    ) {
        //开启下载队列
        if (!activeTaskKeys.contains(downloadVideoTask.taskKey)) {
            //当前任务已被取消
            Timber.e("<downloadTaskAction>:当前任务已被取消" + downloadVideoTask.videoTitle)
            return
        }
        Timber.e("<prepareDownload>" + downloadVideoTask.videoTitle + header)
        if (al != null) {
            // The listener is set before execute() so that no early progress or error callback is
            // missed.
            al.listener = DownloadProgressListener(downloadVideoTask, this)
            Timber.e("<prepareDownload>:" + downloadVideoTask.videoTitle + downloadVideoTask.finalUrl)
            al.execute()
        }
    }

    /**
     * Same flow as the file branch of requestVideoParse, but with an M3u8DownloadTask built from
     * the parsed playlist; playlist may be null and is passed on as given.
     */
    fun startM3u8Download(
        downloadVideoTask: DownloadVideoTask,
        playlist: M3u8Playlist?,
        header: Map<String, String>?
    ) {
        Timber.e("<startM3u8Download>:开始执行m3u8下载" + downloadVideoTask.videoTitle + downloadVideoTask.finalUrl)
        downloadVideoTask.taskState = 2
        updateTaskState(downloadVideoTask.clone(), 2)
        val al = if (downloadTaskMap.containsKey(downloadVideoTask.taskKey)) {
            downloadTaskMap[downloadVideoTask.taskKey]
        } else {
            downloadTaskMap[downloadVideoTask.taskKey] = M3u8DownloadTask(downloadVideoTask, playlist, header)
            downloadTaskMap[downloadVideoTask.taskKey]
        }
        bindDownloadListener(al, downloadVideoTask, header)
    }

    /**
     * Admits a task into a download slot or marks it waiting. Direct downloads (type 0) resolve
     * media from their Video JSON; others read their prepared media list and start at its first
     * entry.
     */
    fun enqueueTask(pr: DownloadVideoTask) {
        if (activeTaskKeys.contains(pr.taskKey)) {
            //当前任务已存在,拒绝添加
            Timber.e("<enqueueTask>:当前任务已存在，正在重新解析,拒绝添加" + pr.videoTitle)
            return
        }
        // Example: with maxConcurrentTasks 3 and two keys active, this task takes the third slot;
        // with three active it falls through to state -1.
        if (activeTaskKeys.size < maxConcurrentTasks) {
            //可新建下载解析任务
            Timber.e("<enqueueTask>:可新建下载解析任务" + pr.videoTitle)
            activeTaskKeys.add(pr.taskKey)
            updateTaskState(pr, 1)
            // Status 0 is stored for every task admitted here; the failure paths below store 3.
            updateMetaDownloadStatus(pr.taskKey, 0)
            if (isDirectDownload(pr)) {
                Timber.e("<enqueueTask>:" + pr.type)
                cacheVideoMedia(pr)
            } else {
                Timber.e("<enqueueTask>:" + pr.type)
                try {
                    // A JSON list of media is parsed with an anonymous TypeToken for the same
                    // erasure reason as MediaListTypeToken.
                    mediaListMap[pr.taskKey] = Gson().fromJson<List<Media>>(
                        pr.downloadMediaJson,
                        object : TypeToken<List<Media>>() {}.type
                    )
                    val list = mediaListMap[pr.taskKey]!!
                    pr.downloadMediaPosition = 0
                    updateDownloadTaskDb(pr)
                    // Begins with the first media. An empty list makes list[0] throw, and the
                    // catch stores status 3.
                    pr.videoUrl = list[0].url
                    ensureVideoUrl(pr)
                } catch (e: Exception) {
                    Timber.e("<enqueueTask>:setupDownloadPipeline==数据序列化失败===$e" + pr.videoTitle)
                    updateMetaDownloadStatus(pr.taskKey, 3)
                }
            }
            return
        }
        //任务列表已满，等待下载
        updateTaskState(pr, -1)
        Timber.e("<enqueueTask>:任务列表已满,等待下载" + activeTaskKeys.size)
    }


    /**
     * Builds the foreground notification from taskState: each known state chooses a description
     * and a second line, and unknown states leave both empty. The progress bar reads percent, so
     * "42.7" shows as 42, and a null or non-numeric value shows 0.
     */
    fun buildNotification(pr: DownloadVideoTask): ForegroundInfo {
        val contentTitle = applicationContext.getString(R.string.download_video) + pr.videoTitle
        var contentDesc = ""
        var progress = ""
        when (pr.taskState) {
            1 -> {
                contentDesc = applicationContext.getString(R.string.parse_url)
                progress = applicationContext.getString(R.string.wait)
            }
            2 -> {
                contentDesc = applicationContext.getString(R.string.download_connect)
                progress = applicationContext.getString(R.string.wait)
            }
            4 -> {
                contentDesc = applicationContext.getString(R.string.download_tips_1) + ":" + pr.percentString
                progress = applicationContext.getString(R.string.download_speed) + ":" + pr.speedString
            }
            -2 -> {
                contentDesc = applicationContext.getString(R.string.parse_url_next)
                progress = applicationContext.getString(R.string.wait)
            }
            7 -> {
                contentDesc = applicationContext.getString(R.string.download_fail)
            }
            6 -> {
                contentDesc = applicationContext.getString(R.string.download_sucess)
            }
        }
        val peg = try {
            pr.percent!!.toFloat().toInt()
        } catch (e: Exception) {
            0
        }
        val data = PushSdk.create(applicationContext)
        data.content {
            title = contentTitle
            text = contentDesc
            expandedText = progress
        }
        data.header {
            icon = R.mipmap.ic_launcher
        }
        data.alerting("downloading") {
            channelImportance = NotificationManagerCompat.IMPORTANCE_LOW
        }
        data.progress {
            showProgress = true
            progressPercent = peg
        }
        val notification = data.asBuilder().build()
        // Notification id 1 is shared by all tasks, so each call replaces the single notification
        // with the latest task's state; the third argument is the service type.
        return ForegroundInfo(1, notification, 0)
    }

    /**
     * Central state machine. Each state updates the status text, stores the task in
     * AppConfigHelper and calls the matching downloadListener method; -1 waiting, 1 parsing, 2
     * connecting, 3 started, 4 progress, -2 next media, 7 failure, 6 success, 8 paused. It is
     * called from many threads, and states -2, 7 and 6 call it again recursively.
     */
    fun updateTaskState(pr: DownloadVideoTask, taskState: Int) {
        if (taskState == -1) {
            Timber.e("<updateTaskState>:等待下载" + pr.videoTitle)
            AppConfigHelper.updateDownloadTaskStatus(
                pr.taskKey,
                applicationContext.getString(R.string.wait_download)
            )
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.downloadListener?.onTaskWait(pr)
        } else if (taskState == 1) {
            Timber.e("<updateTaskState>:开始解析地址" + pr.videoTitle)
            setForegroundAsync(buildNotification(pr))
            AppConfigHelper.updateDownloadTaskStatus(
                pr.taskKey,
                applicationContext.getString(R.string.parse_url)
            )
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.downloadListener?.onTaskParse(pr)
        } else if (taskState == 2) {
            Timber.e("<updateTaskState>:开始连接是否可以下载" + pr.videoTitle)
            AppConfigHelper.updateDownloadTaskStatus(
                pr.taskKey,
                applicationContext.getString(R.string.download_connect)
            )
            saveDownloadingData(pr)
            setForegroundAsync(buildNotification(pr))
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.downloadListener?.onTaskConnect(pr)
        } else if (taskState == 3) {
            Timber.e("<updateTaskState>:开始添加下载" + pr.videoTitle)
            AppConfigHelper.updateDownloadTaskStatus(
                pr.taskKey,
                applicationContext.getString(R.string.download_connect)
            )
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.downloadListener?.onTaskStart(pr)
        } else if (taskState == 4) {
            AppConfigHelper.updateDownloadTaskStatus(
                pr.taskKey, applicationContext.getString(R.string.download)
            )
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.downloadListener?.onTaskListChanged(ArrayList<DownloadVideoTask>())
            setForegroundAsync(buildNotification(pr))
        } else if (taskState == -2) {
            Timber.e("<updateTaskState>:尝试下一条" + pr.videoTitle)
            AppConfigHelper.updateDownloadTaskStatus(
                pr.taskKey,
                applicationContext.getString(R.string.parse_url_next)
            )
            try {
                if (!pr.videoUrl.isNullOrBlank()) {
                    // The folder name is the same taskKey hash that startMediaDownload sets, under
                    // the configured cache root.
                    val fileHash = HashUtil.hash(pr.taskKey)
                    val dir = File(HashUtil.config.cacheRoot + File.separator + fileHash)
                    AppUtils2.deleteDir(dir)
                }
            } catch (e: Exception) {
                Timber.tag("DownloadVideoWorker").e(e)
            }
            val position = pr.downloadMediaPosition
            pr.downloadMediaPosition = position + 1
            pr.videoUrl = ""
            pr.downloadSize = 0L
            pr.completed = "false"
            pr.totalTs = "0"
            pr.cachedTs = "0"
            //重新保存计数器
            updateDownloadTaskDb(pr)
            if (mediaListMap.containsKey(pr.taskKey) && pr.downloadMediaPosition < mediaListMap[pr.taskKey]!!.size) {
                //判断是否有下一条，有则执行下一条
                Timber.e("<updateTaskState>:执行下一条" + pr.downloadMediaPosition)
                // Direct downloads hand the next media to ParseNextVideoDownload on an IO
                // coroutine, while the others take the stored address and go through
                // ensureVideoUrl.
                if (isDirectDownload(pr)) {
                    CoroutineScope(Dispatchers.IO).launch {
                        ParseNextVideoDownload(pr, this@DownloadVideoWorker).run()
                    }
                } else {
                    try {
                        val list = mediaListMap[pr.taskKey]!!
                        pr.videoUrl = list[pr.downloadMediaPosition].url
                        Timber.e("<updateTaskState>:$pr")
                        ensureVideoUrl(pr)
                    } catch (e: Exception) {
                        updateTaskState(pr, 7)
                    }
                }
            } else {
                Timber.e("<updateTaskState>:没有下一条，直接失败" + pr.downloadMediaPosition)
                updateTaskState(pr, 7)
            }
            // The notification and onTaskRetry run after the branch above, so they can follow the
            // recursive call's own state-7 updates.
            setForegroundAsync(buildNotification(pr))
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.downloadListener?.onTaskRetry(pr)
        } else if (taskState == 7) {
            // Direct downloads get one re-resolve: the first failure marks retryFlagMap and runs
            // cacheVideoMedia again in load mode, and a second failure ends the task. Other types
            // fail at once.
            if (isDirectDownload(pr)) {
                val retryFlag = try {
                    retryFlagMap.containsKey(pr.taskKey) && retryFlagMap[pr.taskKey]!!
                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }
                Timber.e("<updateTaskState>:下载失败,重新解析$retryFlag")
                if (!retryFlag) {
                    //第一次重新解析,直接进入恢复部分
                    downloadTaskMap.remove(pr.taskKey)
                    retryFlagMap[pr.taskKey] = true
                    Timber.e("<updateTaskState>:第一次重新解析" + pr.videoTitle)
                    AppConfigHelper.updateDownloadTaskStatus(
                        pr.taskKey, applicationContext.getString(R.string.parse_url_next)
                    )
                    cacheVideoMedia(pr)
                    setForegroundAsync(buildNotification(pr))
                    AppConfigHelper.setDownloadTask(pr)
                    AppConfigHelper.downloadListener?.onTaskRetry(pr)
                } else {
                    Timber.e("<updateTaskState>:重试后失败" + pr.videoTitle)
                    saveDownloadingData(pr)
                    // The progress fields are reset after the save was started, so the stored row
                    // may keep either the old or the new values depending on timing.
                    pr.percent = "0.0"
                    pr.taskState = 7
                    updateMetaDownloadStatus(pr.taskKey, 3)
                    removeTaskByKey(pr.taskKey)
                    AppConfigHelper.updateDownloadTaskStatus(
                        pr.taskKey, applicationContext.getString(R.string.download_fail)
                    )
                    setForegroundAsync(buildNotification(pr))
                    // A failure frees a slot, so an empty start event is handled here directly,
                    // which starts the waiting tasks or ends the worker when none remain.
                    downloadTaskAction(DownloadActionEvent(1, ""))
                    AppConfigHelper.setDownloadTask(pr)
                    AppConfigHelper.downloadListener?.onTaskFail(pr)
                    //移除重试标记
                    retryFlagMap.remove(pr.taskKey)
                }
            } else {
                Timber.e("<updateTaskState>:重试后失败" + pr.videoTitle)
                saveDownloadingData(pr)
                pr.percent = "0.0"
                pr.taskState = 7
                updateMetaDownloadStatus(pr.taskKey, 3)
                removeTaskByKey(pr.taskKey)
                AppConfigHelper.updateDownloadTaskStatus(
                    pr.taskKey, applicationContext.getString(R.string.download_fail)
                )
                setForegroundAsync(buildNotification(pr))
                downloadTaskAction(DownloadActionEvent(1, ""))
                AppConfigHelper.setDownloadTask(pr)
                AppConfigHelper.downloadListener?.onTaskFail(pr)
                //移除重试标记
                retryFlagMap.remove(pr.taskKey)
            }
        } else if (taskState == 6) {
            Timber.e("<updateTaskState>:下载完成" + pr.videoTitle)
            if (isDirectDownload(pr)) {
                // A direct file of 512 * 1024 = 524288 bytes or less is not kept: for example, a
                // 300 KiB result goes to -2 and the next media is tried.
                if (pr.downloadSize <= 512 * 1024L) {
                    pr.taskState = -2
                    updateTaskState(pr, -2)
                    return
                } else {
                    Timber.e("<updateTaskState>:下载完成直链$pr")
                    // The finished file is registered and the pending task row is deleted before
                    // the slot is freed.
                    VideoDataRepository.addVideoDownloadedVideo(pr.taskKey, null, pr.filePath)
                    VideoDataRepository.deleteDownloadTaskVideoByKey(pr.taskKey)
                    // The analytics call runs on the main dispatcher, and its errors are only
                    // logged.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            AnalyticsHub.showDownloadComplete(pr.videoTitle)
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                    removeTaskByKey(pr.taskKey)
                    setForegroundAsync(buildNotification(pr))
                    AppConfigHelper.downloadListener?.onTaskSuccess(pr)
                    // As on failure, finishing a task starts the next waiting one; if none wait
                    // and no download is live, startDownloadTasks calls cancelAllTasks and the
                    // worker ends.
                    downloadTaskAction(DownloadActionEvent(1, ""))
                }
            } else {
                VideoDataRepository.addVideoDownloadedVideo(pr.taskKey, null, pr.filePath)
                VideoDataRepository.deleteDownloadTaskVideoByKey(pr.taskKey)
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        AnalyticsHub.showDownloadComplete(pr.videoTitle)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                removeTaskByKey(pr.taskKey)
                setForegroundAsync(buildNotification(pr))
                AppConfigHelper.downloadListener?.onTaskSuccess(pr)
                downloadTaskAction(DownloadActionEvent(1, ""))
            }
        } else if (taskState == 8) {
            Timber.e("<updateTaskState>:暂停" + pr.videoTitle)
            AppConfigHelper.updateDownloadTaskStatus(
                pr.taskKey, applicationContext.getString(R.string.exo_download_paused)
            )
            AppConfigHelper.setDownloadTask(pr)
            AppConfigHelper.downloadListener?.onTaskPaused(pr)
        }
    }

    /**
     * Saves the task row on a Default coroutine without waiting; used at every point where the
     * position or media list changes.
     */
    fun updateDownloadTaskDb(pr: DownloadVideoTask) {
        CoroutineScope(Dispatchers.Default).launch {
            VideoDataRepository.updateDownloadTask(pr)
        }
    }

    /**
     * Turns a direct task's Video JSON into download addresses on an IO coroutine. The first flow
     * gives the media plus its backups, stored as the task's media list at position 0; the second
     * flow gives the address to play, and each valid address goes through ensureVideoUrl.
     */
    fun cacheVideoMedia(downloadVideoTask: DownloadVideoTask) {

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val v = Gson().fromJson(downloadVideoTask.videoJson, Video::class.java)
                // Only the first media of the Video is used; a missing one fails the task with
                // state 7.
                val m = v.medias?.get(0)
                if (m == null) {
                    updateTaskState(downloadVideoTask, 7)
                    return@launch
                }
                val vs = v.source
                var resolveVideo = 0
                // 来源不是2，并且不在短视频来源列表里就说明需要解析
                if (vs != 2L && !AppConfigHelper.getShortsSourceList().contains(vs)) {
                    resolveVideo = 1
                }
                var retryFlag = try {
                    retryFlagMap.containsKey(downloadVideoTask.taskKey)
                            && retryFlagMap.get(downloadVideoTask.taskKey)!!
                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }
                Timber.e("<vm>:retry:$retryFlag")
                val flow: Flow<Media>
                // A source that needs resolving is resolved only on the first try. After a retry
                // its media is copied with an empty url and loaded, so that the source fetches a
                // new address rather than reusing the one that failed.
                if (resolveVideo == 1 && !retryFlag) {
                    Timber.e("<vm>:" + vs + ":需要解析")
                    flow = AppConfigHelper.getSource(v.source).resolveMedia(m, MediaOption(value = 10))
                } else {
                    //已重试过的需解析视频，先清空后重新获取
                    val mc = if (resolveVideo == 0) m.copy() else m.copy(url = "")
                    Timber.e("<vm>:" + vs + ":不需要解析" + mc)
                    flow = AppConfigHelper.getSource(v.source).loadMedia(mc)
                }
                // A failure in the first flow fails the task, which for a direct download may
                // start the one retry in updateTaskState(7).
                flow.catch { e ->
                    Timber.e(e)
                    updateTaskState(downloadVideoTask, 7)
                }.collect { videoMedia ->
                    Timber.d("已获取播放地址: " + videoMedia + videoMedia.header)
                    //存入数据库
                    val mediaList = ArrayList<Media>()
                    mediaList.add(videoMedia)
                    // The backups become the later entries of the media list that -2 walks
                    // through, and they are cut from the primary entry before it is serialized.
                    val backup = videoMedia.backup
                    if (backup != null) {
                        mediaList.addAll(backup)
                    }
                    videoMedia.backup = null
                    downloadVideoTask.downloadMediaJson = Gson().toJson(mediaList)
                    mediaListMap[downloadVideoTask.taskKey] = mediaList
                    downloadVideoTask.downloadMediaPosition = 0
                    updateDownloadTaskDb(downloadVideoTask)
                    val source = AppConfigHelper.getSource(v.source)
                    val playFlow: Flow<Media> = if (resolveVideo == 1 && !retryFlag) {
                        source.resolve(m)
                    } else {
                        val mediaCopy = if (resolveVideo == 0) m.copy() else m.copy(url = "")
                        Timber.d(mediaCopy.toString())
                        source.loadMedia(mediaCopy)
                    }
                    // If the play address cannot be fetched, the address already found is used
                    // instead of failing.
                    playFlow.catch { e ->
                        Timber.e(e)
                        //获取失败时使用已获取的地址
                        downloadVideoTask.videoUrl = videoMedia.url
                        ensureVideoUrl(downloadVideoTask)
                    }.collect { playMedia ->
                        val url = playMedia.url
                        Timber.d("<vm>:retry:$retryFlag:$url")
                        // Invalid or blank addresses are skipped with no state change; if the flow
                        // emits several valid ones, ensureVideoUrl runs for each.
                        if (!url.isNullOrBlank() && isValidUrl(url)) {
                            downloadVideoTask.videoUrl = url
                            ensureVideoUrl(downloadVideoTask)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e("<enqueueTask>:setupDownloadPipeline==数据序列化失败===$e")
                //解析失败,更新状态为下载失败
                updateTaskState(downloadVideoTask, 7)
            }
        }
    }

    /**
     * Rejects addresses shorter than 5 characters, script, stylesheet and page addresses, and any
     * address under the fixed local prefix. Example: "a.js" has length 4 and fails the first
     * check.
     */
    fun isValidUrl(s: String): Boolean {
        if (s.length < 5 || s.endsWith(".js")
            || s.endsWith(".css")
            || s.startsWith("http://127.0.0.1:8089/") || s.endsWith(".html")
        ) {
            Timber.e("<isValidUrl>:无效视频链接$s")
            return false
        }
        return true
    }

    /**
     * The status write runs on a Default coroutine without waiting, so a following repository read
     * may not yet see it.
     */
    fun updateMetaDownloadStatus(downloadId: String, status: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            VideoDataRepository.updateMetaDownloadTaskStatus(downloadId, status)
        }
    }

    /**
     * Type 0 marks a direct download; a null type counts as not direct.
     */
    fun isDirectDownload(pr: DownloadVideoTask): Boolean {
        return pr.type != null && pr.type == 0
    }

    /**
     * WorkManager calls this when the work is stopped or the constraints are lost; tasks are saved
     * and cancelled before the base call.
     */
    override fun onStopped() {
        Timber.e("<onStopped>")
        cancelAllTasks()
        super.onStopped()
    }

    /**
     * Logs whether the call came on the main thread. The result future is built by
     * CallbackToFutureAdapter around a CoroutineHelper and completes only through the Completer
     * that cancelAllTasks sets.
     */
    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        Timber.e("<startWork>:" + (Looper.getMainLooper().thread == Thread.currentThread()))
        return CallbackToFutureAdapter.getFuture(
            CoroutineHelper(this, 6)
        )
    }


    /**
     * EventBus runs this off the main thread: on a background thread when posted from main,
     * otherwise on the posting thread. updateTaskState also calls it directly with action 1 after
     * a finish or a failure.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun downloadTaskAction(event: DownloadActionEvent) {
        Timber.e("<downloadTaskAction>:解析来自前台的事件" + event.action)
        when (event.action) {
            4 -> {
                //取消所有的任务
                cancelAllTasks()
            }
            1 -> {
                //开启队列
                startDownloadTasks(event.key)
            }
            // Pause: the key leaves activeTaskKeys first so that a parse still running cannot
            // start it. If a live DownloadTask exists it is marked 8, saved, cancelled and
            // removed, and the freed slot is filled; a task that is still parsing only loses its
            // slot.
            2 -> {
                val key = event.key
                //立即更新为暂停
                updateMetaDownloadStatus(key, 4)
                //暂停指定视频Key
                if (activeTaskKeys.contains(key)) {
                    activeTaskKeys.remove(key)
                    if (downloadTaskMap.containsKey(key)) {
                        val al = downloadTaskMap[key]!!
                        updateTaskState(al.taskItem, 8)
                        val all = downloadTaskMap[key]
                        if (all != null) {
                            saveDownloadingData(all.taskItem)
                            all.cancel()
                        }
                        downloadTaskMap.remove(key)
                        AppConfigHelper.removeDownloadKey(key)
                        //暂停后立即执行下一条
                        startDownloadTasks(null)
                    }
                }
            }
            // Delete: the retry mark is dropped and the repository record is deleted in every
            // branch; a live download is also saved, cancelled and removed, and the freed slot is
            // filled.
            6 -> {
                val key = event.key
                //取消指定任务
                //移除重试列表
                retryFlagMap.remove(key)
                //取消执行中的任务
                if (activeTaskKeys.contains(key)) {
                    activeTaskKeys.remove(key)
                    if (downloadTaskMap.containsKey(key)) {
                        val all = downloadTaskMap[key]
                        if (all != null) {
                            saveDownloadingData(all.taskItem)
                            all.cancel()
                        }
                        downloadTaskMap.remove(key)
                        AppConfigHelper.removeDownloadKey(key)
                        // 删除任务
                        VideoDataRepository.deleteDownloadVideoByKey(key)
                        //取消后立即执行下一条
                        startDownloadTasks(null)
                    } else {
                        //直接尝试删除
                        VideoDataRepository.deleteDownloadVideoByKey(key)
                    }
                } else {
                    //直接尝试删除
                    VideoDataRepository.deleteDownloadVideoByKey(key)
                }
            }
            // Resume: the task is marked -1 in storage before it goes through the normal start
            // path for that key.
            3 -> {
                val key = event.key
                //更新状态为待下载
                updateMetaDownloadStatus(key, -1)
                //执行下载
                startDownloadTasks(key)
            }
        }
    }

    /**
     * With no key, every waiting task from the repository is offered to enqueueTask, and the
     * worker ends when there is nothing waiting and no live task. With a key, that task alone is
     * started, or the call falls back to no key when the key is unknown.
     */
    fun startDownloadTasks(keyStr: String?) {
        Timber.e("<startDownloadTasks>$keyStr")
        if (keyStr.isNullOrBlank()) {
            //未指定key时，启动所有待下载任务
            val waitList = VideoDataRepository.getNeedDownloadTaskVideoList(1)
            if (waitList.isEmpty() && downloadTaskMap.isEmpty()) {
                cancelAllTasks()
            }
            // Each task is set to waiting first; those beyond the slot limit stay at -1 and those
            // already active are skipped by enqueueTask.
            for (task in waitList) {
                task.isPaused = false
                task.taskState = -1
                enqueueTask(task)
            }
        } else {
            val task = VideoDataRepository.getDownloadTaskStatusByKey(keyStr)
            if (task == null) {
                startDownloadTasks(null)
            } else {
                task.isPaused = false
                task.taskState = -1
                // A task that has no address yet needs the full enqueueTask setup; one with an
                // address resumes on its saved media list.
                if (task.videoUrl.isNullOrBlank()) {
                    enqueueTask(task)
                } else if (activeTaskKeys.contains(task.taskKey)) {
                    Timber.e("<startDownloadTasks>:当前任务已存在" + task.videoTitle)
                } else if (activeTaskKeys.size < maxConcurrentTasks) {
                    Timber.e("<startDownloadTasks>:继续下载" + task.videoTitle)
                    activeTaskKeys.add(task.taskKey)
                    updateTaskState(task, 1)
                    updateMetaDownloadStatus(task.taskKey, 0)
                    // The media list is restored from the saved JSON only when this worker has
                    // none in memory, for example after the process restarted.
                    if (!mediaListMap.containsKey(task.taskKey)) {
                        val downloadMediaJson = task.downloadMediaJson
                        if (!downloadMediaJson.isNullOrBlank()) {
                            val list = Gson().fromJson<List<Media>>(downloadMediaJson, MediaListTypeToken().type)
                            mediaListMap[task.taskKey] = list
                        }
                    }
                    startMediaDownload(task)
                } else {
                    //任务列表已满，等待下载
                    updateTaskState(task, -1)
                    Timber.e("<startDownloadTasks>:任务列表已满,等待下载" + activeTaskKeys.size)
                }
            }
        }
    }
}

/**
 * Translates a DownloadTask's callbacks into changes of the DownloadVideoTask fields plus an
 * updateTaskState call; one instance is bound to each task by bindDownloadListener.
 */
class DownloadProgressListener(
    private val task: DownloadVideoTask,
    private val worker: DownloadVideoWorker
) :
    DownloadListener {
    /**
     * Progress for a plain file: the fields are updated, then state 4 refreshes status and
     * notification. Nothing happens while the task is paused.
     */
    override fun onProgressChange(percent: Float, downloadSize: Long, totalSize: Long, speed: Float) {
        //回调：下载进度百分比-已下载大小-文件总大小-速度
        if (task.isPaused || (task.isErrorState && task.isSuccessState)) {
            //已暂停,不回调
            return
        }
        //更新状态
        task.taskState = 4
        //更新数据源
        task.percent = percent.toString()
        task.speed = speed
        task.downloadSize = downloadSize
        task.totalSize = totalSize
        worker.updateTaskState(task, 4)
    }

    override fun onDownloadError() {
        Timber.e("<onDownloadError>")
        if (task.isSuccessState) {
            //已完成,不回调
            return
        }
        // An error after more than 100 * 1024 = 102400 bytes goes to state 7 (retry or fail); a
        // smaller one is treated as a bad address, so -2 tries the next media. Example: 50 KiB
        // goes to -2 and 200 KiB goes to 7.
        if (task.downloadSize > 100 * 1024.toLong()) {
            worker.updateTaskState(task, 7)
        } else {
            //直接重新解析
            worker.updateTaskState(task, -2)
        }
    }

    override fun onDownloadStop() {
        //已暂停
        if (task.isErrorState && task.isSuccessState) {
            return
        }
        //更新任务状态
        task.taskState = 8
        // isPaused makes both progress callbacks ignore late updates after the stop.
        task.isPaused = true
        worker.updateTaskState(task, 8)
    }

    override fun onDownloadStart(url: String) {
        //开始下载
        task.taskState = 3
        worker.updateTaskState(task, 3)
    }

    /**
     * Progress for a playlist download: total becomes downloadSize, and the segment counts are
     * kept as strings for storage.
     */
    override fun onDownloadProgressChange(
        percent: Float,
        total: Long,
        downloadCount: Int,
        totalTs: Int,
        speed: Float
    ) {
        if (task.isPaused || (task.isErrorState && task.isSuccessState)) {
            //已暂停,不回调
            return
        }
        task.taskState = 4
        //更新数据源
        task.percent = percent.toString()
        task.speed = speed
        task.downloadSize = total
        task.totalTs = totalTs.toString()
        task.cachedTs = downloadCount.toString()
        worker.updateTaskState(task, 4)
    }

    /**
     * Success sets the final file fields before state 6. Later success calls are ignored, which
     * prevents a second registration.
     */
    override fun onDownloadSuccess(lengths: Long) {
        //下载完成
        if (task.isSuccessState) {
            //已下载视频成功，重复无意义
            return
        }
        //更新任务状态
        task.taskState = 6
        //更新数据源
        task.downloadSize = lengths
        task.completed = "true"
        task.percent = "100.0"
        // HLS output is the rewritten local playlist named <hash>_local.m3u8 in the save dir, and
        // other output is <hash>.video; with hash "ab12" these are ab12_local.m3u8 and ab12.video.
        if (task.isHlsType) {
            //创建成功后的文件名为hash_local.m3u8,并修改数据源
            task.filePath =
                task.getmSaveDir() + File.separator + task.getmFileHash() + "_local.m3u8"
            task.fileName = task.getmFileHash() + "_local.m3u8"
        } else {
            task.filePath =
                task.getmSaveDir() + File.separator + task.getmFileHash() + ".video"
            task.fileName = task.getmFileHash() + ".video"
        }
        worker.updateTaskState(task, 6)
    }
}

/**
 * Holds the Completer of the worker's future; cancelAllTasks sets Result.success through it, which
 * finishes the work.
 */
class DownloadCallback {
    private val callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>

    constructor(callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) {
        this.callback = callback
    }

    fun getCallback(): CallbackToFutureAdapter.Completer<ListenableWorker.Result> {
        return callback
    }
}
