/*
 * Keeps the app's local data in one greenDAO session from AppConfigHelper.getDaoSession(),
 * covering download queues, playback progress, watch history, favourites, messages and notices,
 * statistics, gifts, banners, site lists and player stats. Most public methods build a query,
 * apply the change and catch every exception, logging it and returning an empty list, null, zero
 * or false, so a caller cannot tell a failure from an empty result. Rows in different tables are
 * linked by string keys made by joining ids, sources and indexes without separators, so each
 * writer and its readers must build a key the same way. A download is two rows sharing one key: a
 * DownloadVideo row tracked by a numeric status that the screens and the pending query read, and a
 * DownloadVideoTask row holding the serialized video or media that DownloadVideoWorker works from.
 * Database work runs on the calling thread; only toasts, refresh events and the delayed key event
 * are moved to the main dispatcher or a Timer thread.
 */
package unnamed

import af.db.DownloadVideoDao
import af.db.DownloadVideoTaskDao
import af.db.GiftConfigDbDao
import af.db.HistoryVideoDbDao
import af.db.MateWebHistoryDbDao
import af.db.MetaMessageDao
import af.db.MetaSystemNoticeDao
import af.db.MetaUserConfigDbDao
import af.db.MetaVoteDbDao
import af.db.MovieSIteGroupDbDao
import af.db.MovieSiteDbDao
import af.db.MovieTagDbDao
import af.db.MovieWebNavDbDao
import af.db.QuickVideoDbDao
import af.db.SearchKeyDao
import af.db.SmallVideoFavDbDao
import af.db.SourcePlayerDbDao
import af.db.StatisticsSetupDao
import af.db.StatisticsVideoDao
import af.db.TbVNodeDao
import af.db.TbVideoDao
import af.db.TvLiveCatalogDbDao
import af.db.TvVideoDbDao
import af.db.UserGiftDbDao
import af.db.VideoPlayConfigDao
import af.db.WebFavDbDao
import af.db.tables.DbBean
import af.db.tables.DownloadVideo as DownloadTask
import af.db.tables.GiftConfigDb as GiftConfigEntity
import af.db.tables.HistoryVideoDb as VideoHistory
import af.db.tables.MateWebHistoryDb as MateWebHistoryEntity
import af.db.tables.MateWebNavDb as MateWebNavEntity
import af.db.tables.MetaBannerDb as MetaBannerEntity
import af.db.tables.MetaMessage as MetaMessageEntity
import af.db.tables.MetaSystemNotice as MetaSystemNoticeEntity
import af.db.tables.MetaUserConfigDb as MetaUserConfigEntity
import af.db.tables.MetaVoteDb as MetaVoteEntity
import af.db.tables.MovieSIteGroupDb as MovieSiteGroupEntity
import af.db.tables.MovieSiteDb as MovieSiteDb
import af.db.tables.MovieTagDb as MovieTag
import af.db.tables.MovieWebNavDb as MovieNav
import af.db.tables.QuickVideoDb as QuickVideoEntity
import af.db.tables.SearchKey as SearchKeyEntity
import af.db.tables.SmallVideoFavDb as SmallVideoFavEntity
import af.db.tables.SourcePlayerDb as SourcePlayerEntity
import af.db.tables.StatisticsSetup as StatisticsSetupEntity
import af.db.tables.StatisticsVideo as StatisticsVideoEntity
import af.db.tables.TbVNode as TbVNodeEntity
import af.db.tables.TbVideo as TbVideoEntity
import af.db.tables.TvLiveCatalogDb as TvLiveCatalogEntity
import af.db.tables.TvVideoDb as CoinedTvVideoEntity
import af.db.tables.UserGiftDb as UserGiftEntity
import af.db.tables.VideoPlayConfig as VideoPlayConfigEntity
import af.db.tables.WebFavDb as WebFavEntity
import anime.free.hd.R
import unnamed.DownloadEntity as DownloadProgressItem
import unnamed.Media as VideoMedia
import unnamed.PlayRecord as VideoItem
import af.worker.DownloadVideoWorker

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.greendao.query.WhereCondition

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import timber.log.Timber

object VideoDataRepository {

    /**
     * Number of newest history rows that deleteLastMoreTenVideo skips as its offset;
     * addHistoryVideo starts trimming once the history count goes above 20, so the table settles
     * at this size.
     */
    const val topCount = 20

    /**
     * Queues one episode for download. A duplicate key only shows a toast; otherwise it writes a
     * DownloadVideo row with status -1 and a DownloadVideoTask row under the same key, then either
     * announces the key to a running worker or enqueues the worker. Any exception ends the call
     * after logging, without the success toast.
     */
    fun addVideoToDownload(context: Context, video: Video, playIndex: Int) {
        try {
            Timber.d(
                "addVideoToDownload source: ${video.source} id :${video.id}, index $playIndex: ${
                    video.medias?.get(0)?.id
                }"
            )
            // The key joins source, video id, first media id and playIndex with no separators;
            // e.g. source 3, id "abc", media id "m1" and index 2 give "3abcm12".
            // getDownloadIndexListByVideo finds these rows by the source + id prefix, and
            // deleteDownloadVideoByKey and updateMetaDownloadTaskStatus need this exact string.
            val key = "${video.source}${video.id}${video.medias?.get(0)?.id}$playIndex"

            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.eq(key))
            var dbTask = downloadVideoDao.build().unique()
            // A stored row with the same non-empty key means the episode is already queued, so the
            // method returns before writing either table or touching the worker.
            if (dbTask != null && !dbTask.key.isNullOrEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    AnalyticsHub.showToast(R.string.do_not_add_again)
                }
                return
            }
            // The variable now holds the new row; this same object is posted in the refresh event
            // at the end, after insertDbBean has given it its id.
            dbTask = DownloadTask()
            dbTask.key = (key)
            dbTask.source = video.source
            dbTask.videoId = video.id
            if (!video.medias.isNullOrEmpty()) {
                dbTask.indexName = video.medias!![0].title
            }
            if (!video.cover.isNullOrEmpty()) {
                dbTask.coverUrl = video.cover!![0]
            }
            dbTask.index = playIndex
            // -1 is the status getPendingMetaDownloadList selects, so a new row is what the worker
            // sees as pending; initStartDownloadVideoToInit moves rows back to this value.
            dbTask.status = -1
            dbTask.title = video.title
            dbTask.summary = video.summary
            dbTask.createTime = System.currentTimeMillis()
            // The DownloadVideo row is stored before the task row; insertDbBean swallows its own
            // errors, so a failed insert here does not stop addDownloadTaskVideo from running.
            insertDbBean(dbTask)
            addDownloadTaskVideo(key, video)

            // The flag lives in AppConfigHelper and, in this file, is set only by the two add
            // methods; once it is true, new keys are announced by an event instead of a new work
            // request.
            val isStartWorker = AppConfigHelper.mStartedDownloadWorker
            if (isStartWorker) {
                // The key is posted 1200 ms later from a new Timer thread rather than at once;
                // each call creates its own Timer.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        AppConfigHelper.mDownloadTaskAddEvent.postValue(key)
                    }
                }, 1200)
            } else {
                Timber.d("  $isStartWorker not start Work now")
                if (!AppConfigHelper.mStartedDownloadWorker) {
                    // Retries back off linearly by 1000 ms; enqueueUniqueWork with KEEP under
                    // "addVideoDownload" leaves an already queued or running work of that name in
                    // place and drops this request.
                    val workRequest = OneTimeWorkRequest.Builder(DownloadVideoWorker::class.java)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR, 1000, TimeUnit.MILLISECONDS
                        ).addTag("addVideoDownload").build()
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        "addVideoDownload", ExistingWorkPolicy.KEEP, workRequest
                    )
                    // Set right after enqueueing, so later adds in this process use the event path
                    // even when WorkManager kept an older request.
                    AppConfigHelper.mStartedDownloadWorker = true
                }
            }
            // Toast and refresh post run on the main dispatcher; both rows were written before
            // this block is launched.
            CoroutineScope(Dispatchers.Main).launch {
                AnalyticsHub.showToast(R.string.add_download_success)
                AppConfigHelper.mVideoDownloadRefreshEvent.postValue(dbTask)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Same flow as addVideoToDownload, for a single web media item. The key comes from
     * StringCodec.keyOf(media.url), which checkMediaInQueue also uses, so both must derive it the
     * same way.
     */
    fun addWebMediaToDownload(context: Context, media: VideoMedia) {
        // Same duplicate check, row writing and worker start as addVideoToDownload, but for a lone
        // web media with no video, source or cover.
        try {
            Timber.d("addWebMediaToDownload $media")
            val key = StringCodec.keyOf(media.url)
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.eq(key))
            val dbTask = downloadVideoDao.build().unique()
            if (dbTask != null && !dbTask.key.isNullOrEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    AnalyticsHub.showToast(R.string.do_not_add_again)
                }
                return
            }
            val newTask = DownloadTask()
            newTask.key = key
            // type 1 marks a single web media row; addVideoToDownload leaves this field unset.
            newTask.type = 1
            newTask.title = media.title
            newTask.type = 1
            newTask.status = -1
            newTask.createTime = System.currentTimeMillis()
            insertDbBean(newTask)
            // The task row keeps the media as a one-element JSON array in downloadMediaJson, while
            // addDownloadTaskVideo fills videoJson instead.
            addDownloadTaskMedia(key, media)

            if (AppConfigHelper.mStartedDownloadWorker) {
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        AppConfigHelper.mDownloadTaskAddEvent.postValue(key)
                    }
                }, 1200)
            } else {
                Timber.d("  ${AppConfigHelper.mStartedDownloadWorker} not start Work now")
                if (!AppConfigHelper.mStartedDownloadWorker) {
                    val workRequest = OneTimeWorkRequest.Builder(DownloadVideoWorker::class.java)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR, 1000, TimeUnit.MILLISECONDS
                        ).addTag("addVideoDownload").build()
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        "addVideoDownload", ExistingWorkPolicy.KEEP, workRequest
                    )
                    AppConfigHelper.mStartedDownloadWorker = true
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                Timber.d("addWebMediaToDownload ${media.title}")
                AnalyticsHub.showToast(R.string.add_download_success)
                AppConfigHelper.mVideoDownloadRefreshEvent.postValue(newTask)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Creates the worker-side DownloadVideoTask for a full video unless a task with the key
     * already exists; both outcomes are only logged, and errors are swallowed.
     */
    private fun addDownloadTaskVideo(key: String, video: Video) {
        try {
            Timber.d("addDownloadTaskVideo ${video.title} ${video.medias?.get(0)?.title}")
            if (getOneDownloadTaskVideoByKey(key) == null) {
                Timber.d("addDownloadTaskVideo new task $key")
                // Clears summary on the caller's own Video object before serializing, so the
                // stored JSON has an empty summary and the caller sees the field emptied
                // afterwards.
                video.summary = ""
                val task = DownloadVideoTask()
                task.type = 0
                task.taskKey = key
                task.videoJson = Gson().toJson(video)
                task.createTime = Date().time
                task.taskState = 0
                // sourceId is the source number as text, e.g. source 3 gives "3".
                task.sourceId = video.source.toString()
                // Title and first media title joined by "-"; a null media list makes the second
                // part the text "null".
                task.videoTitle = "${video.title}-${video.medias?.get(0)?.title}"
                video.cover?.firstOrNull()?.let {
                    task.cover = it
                }
                insertDbBean(task)
            } else {
                Timber.d("addDownloadTaskVideo task exists $key")
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Web-media counterpart of addDownloadTaskVideo: task type 1, no sourceId or cover, and the
     * media list instead of a video as JSON.
     */
    private fun addDownloadTaskMedia(key: String, media: VideoMedia) {
        try {
            Timber.d("addDownloadTaskMedia ${media.title} $media")
            if (getOneDownloadTaskVideoByKey(key) == null) {
                Timber.d("addDownloadTaskMedia new task $key")
                val task = DownloadVideoTask()
                task.taskKey = key
                task.type = 1
                task.downloadMediaJson = Gson().toJson(arrayListOf(media))
                task.createTime = Date().time
                task.taskState = 0
                task.videoTitle = media.title
                insertDbBean(task)
            } else {
                Timber.d("addDownloadTaskMedia task exists $key")
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Returns the task with this key, or null when none exists; unique() throws when more than one
     * row matches, and the catch turns that into null too.
     */
    private fun getOneDownloadTaskVideoByKey(key: String): DownloadVideoTask? {
        return try {
            val dao = AppConfigHelper.getDaoSession().downloadVideoTaskDao.queryBuilder()
            dao.where(DownloadVideoTaskDao.Properties.TaskKey.eq(key))
            val task = dao.build().unique()
            Timber.d("getOneDownloadTaskVideoByKey $key")
            task
        } catch (e: Exception) {
            Timber.d(e.toString())
            null
        }
    }

    /**
     * Deletes by the bean's primary key through the session; errors are printed and logged, never
     * rethrown.
     */
    fun deleteDbBean(bean: DbBean) {
        try {
            AppConfigHelper.getDaoSession().delete(bean)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d(e.message)
        }
    }

    /**
     * 删除历史记录
     */
    fun deleteHistoryVideoByVideo(video: VideoHistory) {
        // Deletes by primary key with a bulk delete; entities already loaded into the session's
        // identity scope are not detached and stay cached.
        try {
            val dao =
                AppConfigHelper.getDaoSession().historyVideoDbDao.queryBuilder()
            dao.where(HistoryVideoDbDao.Properties.Id.eq(video.id))
            dao.buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * 收藏或取消收藏小视频
     */
    fun favOrDeleteSmallVideo(video: Video): Boolean {
        // Toggles a video favourite: adds a type-1 row holding the video JSON when none matches,
        // otherwise deletes the matching row.
        try {
            Timber.d(video.toString())
            if (video.medias.isNullOrEmpty()) {
                return false
            }
            // Key = source + id; getSmallVideoFavVideoByKey builds it the same way and also
            // requires type 1, so a favourite never matches a followed-channel row of type 0.
            val key = "${video.source}${video.id}"
            val videoFav = getSmallVideoFavVideoByKey(video)
            if (videoFav == null) {
                val favVideo = SmallVideoFavEntity()
                favVideo.key = key
                favVideo.createTime = (Date().time)
                favVideo.jsonString = (Gson().toJson(video))
                favVideo.source = video.source
                favVideo.type = 1
                insertDbBean(favVideo)
                // true only when a favourite was added; removal, an empty media list and any
                // exception all return false below.
                return true
            } else {
                deleteDbBean(videoFav)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Toggles following a channel: key = source + channelId, stored as type 0. Returns true only
     * when the follow row is added; unfollowing, a missing channel or an error return false.
     */
    fun favOrDeleteSmallVideoUser(video: Video): Boolean {
        try {
            // A video without a channel returns false before any key is built, which also keeps
            // the channel!! below from failing.
            video.channel ?: return false
            val key = "${video.source}${video.channel!!.channelId}"
            val dbSmallVideoFav = getSmallVideoFavUserByKey(video)
            if (dbSmallVideoFav == null) {
                val favVideo = SmallVideoFavEntity()
                favVideo.key = key
                favVideo.createTime = (Date().time)
                favVideo.jsonString = (Gson().toJson(video))
                favVideo.source = video.source
                favVideo.type = 0
                insertDbBean(favVideo)
                return true
            } else {
                deleteDbBean(dbSmallVideoFav)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * 查询小视频的收藏记录
     */
    fun getSmallVideoFavVideoByKey(video: Video): SmallVideoFavEntity? {
        try {
            // An empty media list returns null, matching favOrDeleteSmallVideo, which never stores
            // such a video.
            if (video.medias.isNullOrEmpty()) {
                return null
            }
            val key = "${video.source}${video.id}"
            Timber.d("getSmallVideoFavVideoByKey  key $key")
            val dao =
                AppConfigHelper.getDaoSession().smallVideoFavDbDao.queryBuilder()
            dao.where(
                SmallVideoFavDbDao.Properties.Key.eq(key),
                SmallVideoFavDbDao.Properties.Type.eq(1)
            )
            // unique() throws when more than one row matches, and the catch then returns null.
            return dao.unique()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * 关注
     */
    fun getSmallVideoFavUserByKey(video: Video): SmallVideoFavEntity? {
        // Same lookup as getSmallVideoFavVideoByKey but keyed by channelId and restricted to type
        // 0, the rows favOrDeleteSmallVideoUser writes.
        try {
            video.channel ?: return null
            val key = "${video.source}${video.channel!!.channelId}"
            Timber.d("getSmallVideoFavUserByKey  key $key")
            val dao =
                AppConfigHelper.getDaoSession().smallVideoFavDbDao.queryBuilder()
            dao.where(
                SmallVideoFavDbDao.Properties.Key.eq(key),
                SmallVideoFavDbDao.Properties.Type.eq(0)
            )

            return dao.unique()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * 本地收藏的小视频列表
     */
    fun getSmallVideoList(): List<SmallVideoFavEntity> {
        // Lists stored favourites for the favourites screen; any failure gives an empty list.
        try {
            val dao =
                AppConfigHelper.getDaoSession().smallVideoFavDbDao.queryBuilder()
            // Only type-1 rows whose source is 22 or 21, newest createTime first; channel follows
            // (type 0) and other sources are left out.
            dao.where(
                SmallVideoFavDbDao.Properties.Type.eq(1),
                SmallVideoFavDbDao.Properties.Source.`in`(22L, 21L)
            )
            dao.orderDesc(SmallVideoFavDbDao.Properties.CreateTime)
            return dao.list()
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }


    /**
     * Marks every unread personal message, then every unread system notice, as read (isRead 0 to
     * 1), one write per row and no transaction; a failure midway keeps the rows already written
     * and skips the rest.
     */
    fun readAllMetaMessage() {
        try {
            Timber.d("readAllMetaMessage")
            val dao = AppConfigHelper.getDaoSession().metaMessageDao.queryBuilder()
            dao.where(MetaMessageDao.Properties.IsRead.eq(0))
            val list = dao.build().list()
            for (item in list) {
                item.isRead = (1)
                insertOrReplaceDbBean(item)
            }
            val daoAllNotices =
                AppConfigHelper.getDaoSession().metaSystemNoticeDao.queryBuilder()
            daoAllNotices.where(MetaSystemNoticeDao.Properties.IsRead.eq(0))
            val listAllNotices = daoAllNotices.build().list()
            for (item in listAllNotices) {
                item.isRead = (1)
                insertOrReplaceDbBean(item)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Stores a message as already read, but only when its id is new. Returns true on insert; an
     * existing id leaves that row unchanged and returns false, as does any error.
     */
    fun saveMetaReadMessage(m: MetaMessageEntity): Boolean {
        try {
            val dao = AppConfigHelper.getDaoSession().metaMessageDao.queryBuilder()
            dao.where(MetaMessageDao.Properties.Id.eq(m.id))
            val unique = dao.build().unique()
            if (unique == null) {
                m.isRead = (1)
                AppConfigHelper.getDaoSession().insert(m)
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
            return false
        }
    }

    /**
     * Sets isRead on the passed object and writes the whole object, so any other field changed on
     * it is stored as well.
     */
    fun readMetaMessage(m: MetaMessageEntity) {
        m.isRead = 1
        insertOrReplaceDbBean(m)
    }

    /**
     * Counts rows with isRead 0; getAllUnReadCount adds this to the notice count.
     */
    fun getUnReadCountMyMessage(): Long {
        try {
            val dao = AppConfigHelper.getDaoSession().metaMessageDao.queryBuilder()
            dao.where(MetaMessageDao.Properties.IsRead.eq(0))
            return dao.count()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }


    /**
     * Inserts a new message as unread and returns true. For an existing id it copies only body and
     * createTime onto the stored row, keeps its read state, and returns false.
     */
    fun saveMetaMessage(m: MetaMessageEntity): Boolean {
        try {
            val dao = AppConfigHelper.getDaoSession().metaMessageDao.queryBuilder()
            dao.where(MetaMessageDao.Properties.Id.eq(m.id))
            val unique = dao.build().unique()
            if (unique == null) {
                m.isRead = (0)
                AppConfigHelper.getDaoSession().insert(m)
                return true
            } else {
                unique.body = m.body
                unique.createTime = m.createTime
                insertOrReplaceDbBean(unique)
                return false
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
            return false
        }
    }

    /**
     * Returns one page of at most ten messages, highest id first: page n skips 10n rows, so page 2
     * starts at the 21st message. An empty page or a failure gives an empty list.
     */
    fun getMetaMessageOrderByTime(page: Int): MutableList<MetaMessageEntity> {
        val retList = mutableListOf<MetaMessageEntity>()
        try {
            val dao = AppConfigHelper.getDaoSession().metaMessageDao.queryBuilder()
            dao.orderDesc(MetaMessageDao.Properties.Id)
            val offset = 10 * page // 偏移个数，类似数据库的 SQL 中的 OFFSET，代表跳过的结果，默认为 0。
            dao.offset(offset)
            val limit =
                10  // 最大返回数量，类似数据库的 SQL 中的 LIMIT，代表返回结果的最大条数，默认为 0，代表没有限制。
            dao.limit(limit)
            val list = dao.build().list()
            if (list.isNullOrEmpty()) {
                return retList
            }
            retList.addAll(list)
            return retList
        } catch (e: Exception) {
            Timber.d(e.toString())
            return retList
        }
    }

    /**
     * Counts unread system notices (isRead 0).
     */
    fun getUnReadCountNotice(): Long {
        try {
            val dao =
                AppConfigHelper.getDaoSession().metaSystemNoticeDao.queryBuilder()
            dao.where(MetaSystemNoticeDao.Properties.IsRead.eq(0))
            return dao.count()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }

    /**
     * Notice counterpart of saveMetaMessage: new ids are inserted unread and return true; an
     * existing id gets text, title and createTime copied, keeps its read state, and returns false.
     */
    fun saveMetaSystemNotice(m: MetaSystemNoticeEntity): Boolean {
        try {
            val dao =
                AppConfigHelper.getDaoSession().metaSystemNoticeDao.queryBuilder()
            dao.where(MetaSystemNoticeDao.Properties.Id.eq(m.id))
            val unique = dao.build().unique()

            if (unique == null) {
                m.isRead = (0)
                AppConfigHelper.getDaoSession().insert(m)
                return true
            } else {
                unique.text = m.text
                unique.title = m.title
                unique.createTime = m.createTime
                insertOrReplaceDbBean(unique)
                return false
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return false
    }

    /**
     * Paged like getMetaMessageOrderByTime, ten per page.
     */
    fun getAllMetaSystemNotice(page: Int): MutableList<MetaSystemNoticeEntity> {
        val list = mutableListOf<MetaSystemNoticeEntity>()
        try {
            val dao =
                AppConfigHelper.getDaoSession().metaSystemNoticeDao.queryBuilder()
            // Unread rows come first because isRead 0 sorts before 1, then newest createTime, then
            // highest id as a tie-break.
            dao.orderAsc(MetaSystemNoticeDao.Properties.IsRead)
            dao.orderDesc(MetaSystemNoticeDao.Properties.CreateTime)
            dao.orderDesc(MetaSystemNoticeDao.Properties.Id)
            // 偏移个数，类似数据库的 SQL 中的 OFFSET，代表跳过的结果，默认为 0。
            val offset = 10 * page
            dao.offset(offset)
            // 最大返回数量，类似数据库的 SQL 中的 LIMIT，代表返回结果的最大条数，默认为 0，代表没有限制。
            val limit = 10
            dao.limit(limit)

            return dao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
            return list
        }
    }

    /**
     * Takes the single top row under the unread-first order, so when no notice is unread it
     * returns the highest-id read notice; null only for an empty table or an error.
     */
    fun getLastOneMetaSystemNoticeUnRead(): MetaSystemNoticeEntity? {
        val retList = mutableListOf<MetaSystemNoticeEntity>()
        try {
            val dao = AppConfigHelper.getDaoSession().metaSystemNoticeDao.queryBuilder()
            dao.orderAsc(MetaSystemNoticeDao.Properties.IsRead)
            dao.orderDesc(MetaSystemNoticeDao.Properties.Id)
            // 最大返回数量，类似数据库的 SQL 中的 LIMIT，代表返回结果的最大条数，默认为 0，代表没有限制。
            dao.limit(1)
            val lastOne = dao.build().list()
            if (!lastOne.isNullOrEmpty()) {
                return lastOne[0]
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    fun readMetaSystemNotice(m: MetaSystemNoticeEntity) {
        m.isRead = (1)
        insertOrReplaceDbBean(m)
    }

    /**
     * Marks a list of shown notices as read, writing each one separately.
     */
    fun readMetaSystemNoticeList(list: List<MetaSystemNoticeEntity>) {
        for (item in list) {
            // Only rows whose isRead is exactly 0 are written; null and already-read rows are
            // skipped, so calling again with the same list causes no writes.
            if (item.isRead == null || item.isRead != 0) {
                continue
            }
            Timber.d("readMetaSystemNoticeList ${item.id}")
            item.isRead = 1
            insertOrReplaceDbBean(item)
        }
    }


    /**
     * Same paging as getMetaMessageOrderByTime over notices, highest id first, without the
     * unread-first order of getAllMetaSystemNotice.
     */
    fun getMetaSystemNoticeByPage(page: Int): MutableList<MetaSystemNoticeEntity> {
        val list = mutableListOf<MetaSystemNoticeEntity>()
        try {
            val dao =
                AppConfigHelper.getDaoSession().metaSystemNoticeDao.queryBuilder()
            dao.orderDesc(MetaSystemNoticeDao.Properties.Id)
            val offset = 10 * page // 偏移个数，类似数据库的 SQL 中的 OFFSET，代表跳过的结果，默认为 0。
            dao.offset(offset)
            val limit =
                10  // 最大返回数量，类似数据库的 SQL 中的 LIMIT，代表返回结果的最大条数，默认为 0，代表没有限制。
            dao.limit(limit)
            return dao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
            return list
        }
    }


    /**
     * 保存播放进度
     */

    fun saveOrUpdateVideo(
        video: Video,
        videoIndex: Int,
        position: Long,
        isUseCoin: Boolean,
        coverUrl: String? = null
    ) {
        // Upserts the progress row for one episode: an existing row only gets position, time and
        // the coin flag; otherwise a new row is built from the video.
        try {
            // The key comes from the same branch on coverUrl as in getTbVideo and
            // getVideoPlayPositionById; all three must stay in step or a saved position is not
            // found when read back.
            val vid = if (coverUrl != null) {
                "${video.id}${video.source}${videoIndex}"
            } else {
                "${video.id}${video.source}${videoIndex}${coverUrl}"
            }

            val videoDbDao = AppConfigHelper.getDaoSession().tbVideoDao.queryBuilder()
            videoDbDao.where(TbVideoDao.Properties.Vid.eq(vid))
            var tbVideo = videoDbDao.build().unique()
            // A stored row with a non-empty vid is updated in place; refreshing createTime also
            // makes it the newest row for getLastIndexTbVideo.
            if (tbVideo != null && !tbVideo.vid.isNullOrEmpty()) {
                if (isUseCoin) {
                    // The coin flag is only ever raised to 1 here, never cleared when isUseCoin is
                    // false.
                    tbVideo.isUseCoin = 1
                }
                tbVideo.position = position
                tbVideo.createTime = System.currentTimeMillis()
                AppConfigHelper.getDaoSession().tbVideoDao.update(tbVideo)
                return
            }

            // transVideo2TbVideo sets vid from id, source and index; the line after replaces it
            // with the key computed above.
            tbVideo = transVideo2TbVideo(video, videoIndex, position)
            Timber.d(tbVideo?.toString())
            tbVideo.vid = (vid)
            Timber.d(tbVideo?.toString())
            if (isUseCoin) {
                tbVideo.isUseCoin = 1
            }
            AppConfigHelper.getDaoSession().tbVideoDao.insert(tbVideo)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * 契约转换  cover 只存一张
     */
    fun transVideo2TbVideo(video: Video, index: Int, position: Long): TbVideoEntity {
        // Builds an unsaved progress row from a video; only the first cover is kept, and
        // createTime is now.
        val tbVideo = TbVideoEntity()
        tbVideo.id = (video.id)
        tbVideo.videoIndex = (index)
        if (!video.medias.isNullOrEmpty()) {
            // An index outside the media list is caught and logged, leaving indexTitle unset
            // instead of failing the conversion.
            try {
                tbVideo.indexTitle = (video.medias!![index].title)
            } catch (e: Exception) {
                Timber.d("index $index $video")
            }
        }
        if (!video.cover.isNullOrEmpty()) {
            tbVideo.cover = (video.cover!![0])
        }
        tbVideo.position = (position)
        tbVideo.source = (video.source)
        val vid = video.id + video.source + index
        tbVideo.vid = (vid)
        tbVideo.createTime = (System.currentTimeMillis())
        tbVideo.vip = (video.vip)
        tbVideo.title = video.title
        tbVideo.summary = (video.summary)
        return tbVideo
    }


    /**
     * 获取播放记录
     */
    fun getTbVideo(video: Video, videoIndex: Int, coverUrl: String? = null): TbVideoEntity? {
        // Returns the progress row for the episode, or null when none is stored or the query
        // fails.
        val vid = if (coverUrl != null) {
            "${video.id}${video.source}${videoIndex}"
        } else {
            "${video.id}${video.source}${videoIndex}${coverUrl}"
        }
        try {
            val videoDbDao = AppConfigHelper.getDaoSession().tbVideoDao.queryBuilder()
            videoDbDao.where(TbVideoDao.Properties.Vid.eq(vid))

            val unique = videoDbDao.build().unique()
            return unique
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    /**
     * 查询到播放到哪集
     */

    fun getVNodeIndex(vid: String, source: Long): Int {
        // Returns the stored episode index for (vid, source), written by updateOrSaveVNode; -1
        // means no row, a row without id, or an error.
        try {
            val dao = AppConfigHelper.getDaoSession().tbVNodeDao.queryBuilder()
            dao.where(
                TbVNodeDao.Properties.Vid.eq(vid),
                TbVNodeDao.Properties.Source.eq(source)
            )
            val unique = dao.unique()
            if (unique == null || unique.id == null) {
                return -1
            } else {
                return unique.vnodeIndex
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return -1
    }

    /**
     * 获取播放进度
     */
    fun getVideoPlayPositionById(
        source: Long,
        videoId: String,
        videoIndex: Int,
        coverUrl: String? = null
    ): Long {
        // Returns the saved position for the episode, 0 when nothing is stored or on error, so
        // playback then starts from the beginning.
        try {
            val vid = if (coverUrl != null) {
                "${videoId}${source}${videoIndex}"
            } else {
                "${videoId}${source}${videoIndex}${coverUrl}"
            }
            val videoDbDao = AppConfigHelper.getDaoSession().tbVideoDao.queryBuilder()
            videoDbDao.where(TbVideoDao.Properties.Vid.eq(vid))
            // limit(1) with list() takes the first match instead of unique(), which would throw if
            // two rows shared the key.
            videoDbDao.limit(1)
            val queryList = videoDbDao.build().list()

            if (queryList.isNullOrEmpty()) {
                return 0
            }
            val cacheVideoItem = queryList[0]
            return cacheVideoItem.position?.toLong() ?: 0
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }

    /**
     * 保存或修改
     */
    fun updateOrSaveVNode(vid: String, videoSource: Long, vIndex: Int) {
        // Upserts one row per (vid, source): inserts when absent, otherwise rewrites vid, source
        // and vnodeIndex through update.
        try {
            Timber.d("updateOrSaveVNode $vid $videoSource $vIndex")
            val vNodeDbDao = AppConfigHelper.getDaoSession().tbVNodeDao.queryBuilder()
            vNodeDbDao.where(
                TbVNodeDao.Properties.Vid.eq(vid),
                TbVNodeDao.Properties.Source.eq(videoSource)
            )
            val dbVNodeItem = vNodeDbDao.unique()

            if (dbVNodeItem == null || dbVNodeItem.id == null) {
                val vNodeItem = TbVNodeEntity()
                vNodeItem.vid = (vid)
                vNodeItem.source = (videoSource)
                vNodeItem.vnodeIndex = (vIndex)
                insertDbBean(vNodeItem)
                return
            }
            dbVNodeItem.vid = (vid)
            dbVNodeItem.source = (videoSource)
            dbVNodeItem.vnodeIndex = (vIndex)
            updateDbBean(dbVNodeItem)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * 获取最后的播放集
     */

    fun getLastIndexTbVideo(video: Video): TbVideoEntity? {
        // Finds the most recently written progress row among all episodes of this video, using a
        // LIKE prefix on vid; saveOrUpdateVideo refreshes createTime, so the episode played last
        // wins.
        try {
            val tbVideoDao = AppConfigHelper.getDaoSession().tbVideoDao.queryBuilder()
            val vid = video.id + video.source
            // Matches any vid that starts with the video's id followed by its source, as
            // transVideo2TbVideo and saveOrUpdateVideo build it.
            tbVideoDao.where(TbVideoDao.Properties.Vid.like("${vid}%"))
            tbVideoDao.orderDesc(TbVideoDao.Properties.CreateTime)
            tbVideoDao.limit(1)
            val list = tbVideoDao.build().list()
            if (list.isNotEmpty()) {
                Timber.d("getLastIndexTbVideo ${list[0]?.indexTitle}")
                return list[0]
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }


    /**
     * Records a search term; a known term only has its createTime bumped, which moves it to the
     * top of getLastTenSearchKeyStringList. Rows are never trimmed here.
     */
    fun saveOrUpdateSearchKey(key: String) {
        try {
            val dao =
                AppConfigHelper.getDaoSession().searchKeyDao.queryBuilder()
            dao.where(SearchKeyDao.Properties.Key.eq(key))
            var unique = dao.build().unique()
            // A row with an empty key is treated as absent, and a new row is inserted.
            if (unique == null || unique.key.isNullOrEmpty()) {
                unique = SearchKeyEntity()
                unique.key = (key)
                unique.createTime = System.currentTimeMillis()
                AppConfigHelper.getDaoSession().insert(unique)
            } else {
                unique.createTime = System.currentTimeMillis()
                AppConfigHelper.getDaoSession().update(unique)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * 搜索
     */

    fun getLastTenSearchKeyStringList(): MutableList<String> {
        // Returns the texts of the recent searches, newest first; errors give an empty list.
        val list = mutableListOf<String>()
        try {
            val dao =
                AppConfigHelper.getDaoSession().searchKeyDao.queryBuilder()
            dao.orderDesc(SearchKeyDao.Properties.CreateTime)
            // Only the ten newest createTime values come back; older terms stay stored.
            dao.limit(10)
            val listData = dao.build().list()
            if (!listData.isNullOrEmpty()) {
                for (item in listData) {
                    val key = item.key
                    list.add(key)
                }
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return list
    }

    /**
     * Removes one search term; nothing happens when no row has it.
     */
    fun deleteSearchByKey(key: String) {
        try {
            val dao =
                AppConfigHelper.getDaoSession().searchKeyDao.queryBuilder()
            dao.where(SearchKeyDao.Properties.Key.eq(key))
            val unique = dao.build().unique()
            if (unique != null && unique.key.isNotBlank()) {
                AppConfigHelper.getDaoSession().delete(unique)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * 删除已观看且超过两小时的快视频
     */
    fun deleteAllLookOrTimeOutVideos() {
        // Deletes quick videos that were watched and created before the cutoff; unwatched ones
        // stay regardless of age.
        Timber.d("deleteAllLookOrTimeOutVideos")
        try {
            // Cutoff = now minus 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours.
            val tenMinAgo = Date().time - 2 * 60 * 60 * 1000
            AppUtils.helper.setServerTime(tenMinAgo)
            Timber.d("deleteAllLookOrTimeOutVideos  tenMinAgo $tenMinAgo")
            val dao = AppConfigHelper.getDaoSession().quickVideoDbDao.queryBuilder()
            dao.where(
                QuickVideoDbDao.Properties.IsLook.eq(1),
                QuickVideoDbDao.Properties.CreateTime.lt(tenMinAgo)
            )
            dao.buildDelete().executeDeleteWithoutDetachingEntities()
            //未观看的，不处理
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Adds one unwatched row per video with its JSON; nothing here checks for an existing key, and
     * one failed video ends the loop through the outer catch.
     */
    fun saveUnLookQuickVideos(data: List<Video>) {
        Timber.d("saveUnLookQuickVideos ${data.size}")
        try {
            for (item in data) {
                val quickVideo = QuickVideoEntity()
                quickVideo.source = item.source
                val medias = item.medias
                // Key = video id + first media id; a video with no media keeps a null key, so
                // updateLookQuickVideo can never mark it watched.
                if (medias != null && medias.isNotEmpty()) {
                    quickVideo.key = "${item.id}${medias[0].id}"
                }
                quickVideo.jsonString = Gson().toJson(item)
                quickVideo.isLook = 0
                quickVideo.createTime = Date().time
                insertDbBean(quickVideo)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Returns unwatched quick videos created within the last two hours, rebuilt from their stored
     * JSON.
     */
    fun getUnLookQuickVideos(): MutableList<Video> {
        val retList = mutableListOf<Video>()
        try {
            val twoHoursAgo = Date().time - 2 * 60 * 60 * 1000
            AppUtils.helper.setServerTime(twoHoursAgo)
            Timber.d("getUnLookQuickVideos  $twoHoursAgo")
            val dao = AppConfigHelper.getDaoSession().quickVideoDbDao.queryBuilder()
            dao.where(
                QuickVideoDbDao.Properties.IsLook.eq(0),
                QuickVideoDbDao.Properties.CreateTime.ge(twoHoursAgo)
            )
            // Each row is parsed on its own, so one row with bad JSON is logged and skipped
            // without losing the rest.
            for (qv in dao.list()) {
                try {
                    retList.add(Gson().fromJson(qv.jsonString, object : TypeToken<Video>() {}.type))
                } catch (e: Exception) {
                    Timber.d(e.toString())
                }
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Marks every unwatched row with this key as watched; deleteAllLookOrTimeOutVideos later
     * removes watched rows older than two hours.
     */
    fun updateLookQuickVideo(key: String) {
        Timber.d("updateLookQuickVideo $key")
        try {
            val dao = AppConfigHelper.getDaoSession().quickVideoDbDao.queryBuilder()
            dao.where(
                QuickVideoDbDao.Properties.Key.eq(key),
                QuickVideoDbDao.Properties.IsLook.eq(0)
            )
            for (item in dao.list()) {
                item.isLook = 1
                updateDbBean(item)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * Row id 1 of VideoPlayConfig holds the update config; row 2 belongs to the daily ad-watch
     * counter further down.
     */
    fun getUpdateConfig(): VideoPlayConfigEntity? {
        try {
            val dao =
                AppConfigHelper.getDaoSession().videoPlayConfigDao.queryBuilder()
            dao.where(VideoPlayConfigDao.Properties.Id.eq(1))
            return dao.build().unique()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }


    /**
     * Upserts row 1 with the message, and writes only when the text differs from what is stored.
     */
    fun saveUpdateConfig(msg: String) {
        try {
            val dao =
                AppConfigHelper.getDaoSession().videoPlayConfigDao.queryBuilder()
            dao.where(VideoPlayConfigDao.Properties.Id.eq(1))
            var versionDb = dao.build().unique()
            // A new row and a changed message both reset exStr to empty; updateConfig fills it
            // afterwards.
            if (versionDb == null) {
                versionDb = VideoPlayConfigEntity()
                versionDb.id = (1)
                versionDb.config = (msg)
                versionDb.createTime = System.currentTimeMillis()
                versionDb.exStr = ("")
                AppConfigHelper.getDaoSession().insert(versionDb)
            } else if (msg != versionDb.config) {
                versionDb.createTime = System.currentTimeMillis()
                versionDb.config = (msg)
                versionDb.exStr = ("")
                AppConfigHelper.getDaoSession().update(versionDb)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Sets exStr on row 1 only when saveUpdateConfig has created it; with no row the value is
     * dropped.
     */
    fun updateConfig(exss: String?) {
        try {
            val dao =
                AppConfigHelper.getDaoSession().videoPlayConfigDao.queryBuilder()
            dao.where(VideoPlayConfigDao.Properties.Id.eq(1))
            val versionDb = dao.build().unique()
            if (versionDb != null) {
                versionDb.exStr = (exss)
                AppConfigHelper.getDaoSession().update(versionDb)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * 添加 浏览记录
     */
    fun addHistoryVideo(video: VideoItem, vodVideo: Video? = null) {
        // Upserts the watch history entry for a show and trims the table back toward 20 rows.
        try {
            // One row per source + video id, so watching another episode of the same show
            // overwrites the row instead of adding one.
            val key = "${video.video.source}${video.video.id}"
            val videoDbDao = AppConfigHelper.getDaoSession().historyVideoDbDao.queryBuilder()
            videoDbDao.where(HistoryVideoDbDao.Properties.Key.eq(key))
            var historyVideo = videoDbDao.build().unique()
            if (historyVideo == null) {
                historyVideo = VideoHistory()
            }
            // total holds the record's duration and duration holds its seeDuration, both widened
            // to Long.
            historyVideo.total = video.duration.toLong()
            historyVideo.duration = video.seeDuration.toLong()
            historyVideo.index = (video.index)
            historyVideo.title = video.video.title
            historyVideo.summary = (video.video.summary)
            historyVideo.key = (key)
            historyVideo.videoId = video.video.id
            historyVideo.source = (video.video.source)
            val cover = video.video.cover
            if (!cover.isNullOrEmpty()) {
                historyVideo.coverUrl = (cover[0])
            }


            // Titles come from the first node's media list when nodes exist, else from
            // video.medias: totalIndexName is the last title, indexName the one at video.index. An
            // index past the list throws, and the catch then skips the whole history write.
            if (!video.video.nodes.isNullOrEmpty()) {
                val vn = video.video.nodes!![0]
                val medias = vn?.medias
                if (medias != null) {
                    historyVideo.totalIndexName =
                        (medias[medias.size - 1].title)
                    historyVideo.indexName =
                        (medias[video.index].title)
                }
            } else {
                val medias = video.video.medias
                if (medias != null) {
                    historyVideo.totalIndexName =
                        (medias[medias.size - 1].title)
                    historyVideo.indexName =
                        (medias[video.index].title)
                }
            }
            historyVideo.createTime = System.currentTimeMillis()
            // A vodVideo with more than six media has its list emptied before being stored as JSON
            // in exta; the caller's object is changed too.
            vodVideo?.let {
                val medias = it.medias
                if ((medias?.size ?: 0) > 6) {
                    it.medias = (mutableListOf())
                }
                historyVideo.exta = (Gson().toJson(it))
            }
            // insertOrReplace rewrites the row found above (it keeps its primary key) or inserts
            // the new one.
            AppConfigHelper.getDaoSession().insertOrReplace(historyVideo)
            Timber.d(historyVideo.toString())
            val allHistoryVideoCount = getAllHistoryVideoCount()
            // Past 20 rows the oldest are trimmed; e.g. with 21 rows deleteLastMoreTenVideo
            // removes the single oldest.
            if (allHistoryVideoCount > 20) {
                deleteLastMoreTenVideo()
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * 超过20条数据 删除最早的
     */
    private fun deleteLastMoreTenVideo() {
        // Deletes history rows beyond the newest topCount, oldest ones by createTime.
        try {
            val dao =
                AppConfigHelper.getDaoSession().historyVideoDbDao.queryBuilder()
            dao.orderDesc(HistoryVideoDbDao.Properties.CreateTime)
            // Skips the newest 20 rows and deletes at most the next 10; with 35 rows only rows 21
            // to 30 go, leaving 25 until the next call.
            dao.offset(topCount)
            dao.limit(10)
            val list = dao.list()
            for (vn in list) {
                AppConfigHelper.getDaoSession().delete(vn)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Updates totalIndexName of an existing history row only; unknown keys are ignored.
     */
    fun updateLastIndexNameByKey(key: String, lastIndexName: String) {
        try {
            val dao = AppConfigHelper.getDaoSession().historyVideoDbDao.queryBuilder()
            dao.where(HistoryVideoDbDao.Properties.Key.eq(key))
            val historyVideo = dao.build().unique()
            if (historyVideo != null) {
                historyVideo.totalIndexName = lastIndexName
                AppConfigHelper.getDaoSession().update(historyVideo)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Total history rows, 0 on error; addHistoryVideo compares this against 20.
     */
    fun getAllHistoryVideoCount(): Long {
        try {
            val historyVideoDao = AppConfigHelper.getDaoSession().historyVideoDbDao
            val dao = historyVideoDao.queryBuilder()
            return dao.count()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }

    /**
     * Returns the count newest history rows, newest first.
     */
    fun getLastTenHistoryVideo(count: Int): MutableList<VideoHistory> {
        try {
            val dao =
                AppConfigHelper.getDaoSession().historyVideoDbDao.queryBuilder()
            dao.orderDesc(HistoryVideoDbDao.Properties.CreateTime)
            dao.limit(count)
            return dao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
            // On a query failure the whole history table is deleted; the blank VideoHistory only
            // supplies its class to deleteAllDbBean.
            deleteAllDbBean(VideoHistory())
        }
        return mutableListOf()
    }

    fun deleteAllHistoryVideo() {
        try {
            val daoHistoryVideo = AppConfigHelper.getDaoSession().historyVideoDbDao
            daoHistoryVideo.deleteAll()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * Stores url in exs1 of the progress row keyed by id, source and index, as in
     * transVideo2TbVideo.
     */
    fun updateVideoPlayUrl(video: Video, i: Int, url: String?) {
        try {
            val dao = AppConfigHelper.getDaoSession().tbVideoDao.queryBuilder()
            dao.where(TbVideoDao.Properties.Vid.eq("${video.id}${video.source}$i"))
            val tbVideo = dao.build().unique()
            if (tbVideo != null) {
                tbVideo.exs1 = (url)
                AppConfigHelper.getDaoSession().tbVideoDao.update(tbVideo)
            } else {
                // With no stored row, a new one is created with position 0 so the url is kept
                // anyway.
                val videoAdd = transVideo2TbVideo(video, i, 0)
                videoAdd.exs1 = (url)
                AppConfigHelper.getDaoSession().tbVideoDao.insert(videoAdd)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Watch stats for the single day string AppUtils.helper.today().
     */
    fun getWatchTodayDays(): MutableList<WatchDayStat> {
        val retList = mutableListOf<WatchDayStat>()
        try {
            return this.getWatchMinsByDay(mutableListOf(AppUtils.helper.today()))
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Watch stats for the seven days of the current week, Monday first.
     */
    fun getWatchDaysThisWeek(): MutableList<WatchDayStat> {
        val retList = mutableListOf<WatchDayStat>()
        try {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.MONDAY
            val fdw = calendar.firstDayOfWeek
            //遍历7天
            val datList = mutableListOf<String>()
            // Each pass sets DAY_OF_WEEK to Monday plus i and formats the date as yyyy-MM-dd;
            // getWatchMinsByDay matches these strings literally against the Day column filled from
            // AppUtils.helper.today(), so both formats must agree.
            for (i in 0..6) {
                calendar[Calendar.DAY_OF_WEEK] = fdw + i
                val usrDay = SimpleDateFormat(
                    "yyyy-MM-dd", Locale.CHINA
                ).format(calendar.time)
                datList.add(usrDay)
            }
            return this.getWatchMinsByDay(datList)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Counts statistics rows whose SeeTime exceeds time, leaving out source ids 9000, 15 and 2002;
     * rows are per day and source, so one source can count once per day.
     */
    fun getStatisticsVideoTimeMoreMin(time: Long): Long {
        try {
            val dao = AppConfigHelper.getDaoSession().statisticsVideoDao.queryBuilder()
            dao.where(
                StatisticsVideoDao.Properties.SeeTime.gt(time),
                StatisticsVideoDao.Properties.SourceId.notIn(9000L, 15L, 2002L)
            )
            return dao.count()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }

    /**
     * Counts stored coined TV rows whose vid is in the list; callers must build each key as
     * saveCoinedTvVideo does, source first, then video id.
     */
    fun getCoinedTvVideoCount(key: List<String>): Long {
        try {
            val dao = AppConfigHelper.getDaoSession().tvVideoDbDao.queryBuilder()
            dao.where(
                TvVideoDbDao.Properties.Vid.`in`(*key.toTypedArray())
            )

            return dao.count()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }

    /**
     * Sums watch time per day and source for the given day strings with one raw query; callers in
     * this file pass one or seven days.
     */
    private fun getWatchMinsByDay(datList: List<String>): MutableList<WatchDayStat> {
        val retList = mutableListOf<WatchDayStat>()
        try {
            // Builds the IN list by quoting each day and cutting the trailing comma, e.g. ["d1",
            // "d2"] gives "('d1','d2')".
            var sql = "("
            for (item in datList) {
                sql += "'${item}',"
            }
            sql = sql.substring(0, sql.length - 1)
            sql += ")"
            Timber.d(sql)

            val key = StatisticsVideoDao.Properties.Day.columnName
            val seeTime = StatisticsVideoDao.Properties.SeeTime.columnName
            val sourceId = StatisticsVideoDao.Properties.SourceId.columnName
            // One result row per (day, sourceId) with SeeTime summed; the cursor is read by
            // position 0, 1 and 2, so the SELECT order must stay day, sum, source.
            val sql2 = "SELECT $key,SUM($seeTime) as sumTime,$sourceId FROM STATISTICS_VIDEO WHERE $key IN $sql GROUP BY $key , $sourceId"

            Timber.d(sql2)
            val db = AppConfigHelper.getDaoSession().database
            val cursor = db.rawQuery(sql2, null)
            try {
                // moveToFirst is false for an empty result, leaving the list empty.
                if (cursor.moveToFirst()) {
                    do {
                        val day = cursor.getString(0)
                        val secondsTime = cursor.getLong(1)
                        val sourceIdL = cursor.getLong(2)
                        val watchDayStat = WatchDayStat(day, secondsTime, sourceIdL)
                        Timber.d(watchDayStat.toString())
                        retList.add(watchDayStat)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                Timber.d(e.toString())
            } finally {
                // The cursor is closed in finally, even when reading a row fails.
                cursor.close()
            }

        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * 视频统计信息
     */
    fun addVideoStaticsAndTime(sourceId: Long, seeTime: Long) {
        // Adds one viewing to today's statistics for the source and posts WatchTimeEvent on the
        // default EventBus after the write.
        try {
            Timber.d("addVideoStaticsAndTime  $sourceId  $seeTime")
            val day = AppUtils.helper.today()
            // One row per (today, sourceId): the first call creates it with num 1 and the given
            // seeTime; later calls add to both, e.g. num 2 and seeTime 300 plus 120 give num 3 and
            // 420.
            var statics = getStatisticsVideo(day, sourceId)
            if (statics == null) {
                statics = StatisticsVideoEntity()
                statics.day = (day)
                statics.sourceId = (sourceId)
                //0表示未上传
                statics.fStatus = 0
                statics.wStatus = 0
                statics.num = 1
                statics.seeTime = seeTime
            } else {
                // A stored null seeTime is set to 0 before the addition.
                if (statics.seeTime == null) {
                    statics.seeTime = 0
                }
                statics.num = statics.num + 1
                statics.seeTime = statics.seeTime + seeTime
            }
            insertOrReplaceDbBean(statics)
            // The recommend list's week summary is built again from the new time.
            org.greenrobot.eventbus.EventBus.getDefault().post(WatchTimeEvent())
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * Counts a user action per (today, name, child): creates the row with num 1, otherwise adds 1;
     * both upload flags start at 0 as in the video statistics.
     */
    fun addModelByUserAction(name: String, child: String) {
        try {
            Timber.d("addModelByUserAction3  $name $child")
            val day = AppUtils.helper.today()
            var statics = getStatisticsSetup(day, name, child)
            if (statics == null) {
                statics = StatisticsSetupEntity()
                statics.day = (day)
                statics.name = (name)
                statics.childName = (child)
                statics.fStatus = 0
                statics.wStatus = 0
                statics.num = 1
            } else {
                statics.num = statics.num + 1
            }
            insertOrReplaceDbBean(statics)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Not wrapped in try; a database error or more than one matching row reaches the caller's
     * catch.
     */
    private fun getStatisticsVideo(
        day: String, sourceId: Long
    ): StatisticsVideoEntity? {
        val daoS = AppConfigHelper.getDaoSession().statisticsVideoDao.queryBuilder()
        daoS.where(
            StatisticsVideoDao.Properties.Day.eq(day),
            StatisticsVideoDao.Properties.SourceId.eq(sourceId)
        )
        return daoS.build().unique()
    }

    /**
     * Same as getStatisticsVideo for setup rows, matched on day, name and child name.
     */
    private fun getStatisticsSetup(
        day: String, name: String, child: String
    ): StatisticsSetupEntity? {
        val daoS = AppConfigHelper.getDaoSession().statisticsSetupDao.queryBuilder()
        daoS.where(
            StatisticsSetupDao.Properties.Day.eq(day),
            StatisticsSetupDao.Properties.Name.eq(name),
            StatisticsSetupDao.Properties.ChildName.eq(child)
        )
        return daoS.build().unique()
    }

    /**
     * Returns days that still need uploading: days with no setup row at FStatus 1 at all.
     */
    fun getUnUploadDayStrGroup(): MutableList<String> {
        val retList = mutableListOf<String>()
        try {
            val day = StatisticsSetupDao.Properties.Day.columnName
            val status = StatisticsSetupDao.Properties.FStatus.columnName
            // A day with one uploaded row and one pending row is excluded by the NOT IN subquery,
            // so its pending row is not offered again.
            val sql =
                "SELECT DISTINCT $day FROM STATISTICS_SETUP WHERE $day NOT IN ( SELECT $day FROM STATISTICS_SETUP WHERE $status = 1)"
            Timber.d(sql)
            val db = AppConfigHelper.getDaoSession().database
            val cursor = db!!.rawQuery(sql, null)
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val dayStr = cursor.getString(0)
                        retList.add(dayStr)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                Timber.d(e.toString())
            } finally {
                cursor.close()
            }

        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Video-statistics counterpart of getUnUploadDayStrGroup, with the same whole-day rule.
     */
    fun getUnUploadVideosDayStrGroup(): MutableList<String> {
        val retList = mutableListOf<String>()
        try {
            val day = StatisticsVideoDao.Properties.Day.columnName
            val status = StatisticsVideoDao.Properties.FStatus.columnName
            val sql =
                "SELECT DISTINCT $day FROM STATISTICS_VIDEO WHERE $day NOT IN ( SELECT $day FROM STATISTICS_VIDEO WHERE $status = 1)"
            Timber.d(sql)
            val db = AppConfigHelper.getDaoSession().database
            val cursor = db!!.rawQuery(sql, null)
            try {
                if (cursor.moveToFirst()) {
                    do {
                        val dayStr = cursor.getString(0)
                        retList.add(dayStr)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                Timber.d(e.toString())
            } finally {
                cursor.close()
            }

        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Pending (FStatus 0) setup rows of one day, in id order.
     */
    fun getUnUploadStatisticsSetupByDayString(day: String): MutableList<StatisticsSetupEntity> {
        try {
            val daoS = AppConfigHelper.getDaoSession().statisticsSetupDao.queryBuilder()
            daoS.where(
                StatisticsSetupDao.Properties.Day.eq(day),
                StatisticsSetupDao.Properties.FStatus.eq(0)
            )
            daoS.orderAsc(StatisticsSetupDao.Properties.Id)
            return daoS.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * Pending (FStatus 0) video statistics rows of one day, in no set order.
     */
    fun getUnUploadStatisticsVideoByDay(day: String): MutableList<StatisticsVideoEntity> {
        try {
            val daoS = AppConfigHelper.getDaoSession().statisticsVideoDao.queryBuilder()
            daoS.where(
                StatisticsVideoDao.Properties.Day.eq(day),
                StatisticsVideoDao.Properties.FStatus.eq(0)
            )
            return daoS.build().list()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }


    /**
     * Writes every field of the given rows in one transaction; any upload flag must be changed on
     * the objects before this call.
     */
    fun setStatisticsSetupUploadByList(data: List<StatisticsSetupEntity>) {
        try {
            AppConfigHelper.getDaoSession().statisticsSetupDao.updateInTx(data)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * Same single-transaction write for video statistics rows.
     */
    fun setStatisticsVideoUploadByList(data: List<StatisticsVideoEntity>) {
        try {
            AppConfigHelper.getDaoSession().statisticsVideoDao.updateInTx(data)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * Stores that a TV video was unlocked with coins; getCoinedTvVideoCount reads these rows.
     */
    fun saveCoinedTvVideo(
        videoId: String, source: Long
    ) {
        // Key = source + videoId, e.g. source 7 and "x9" give "7x9"; insertOrReplace stores it
        // with no prior lookup.
        val key = source.toString() + videoId
        val coinedTvVideo = CoinedTvVideoEntity()
        coinedTvVideo.vid = key
        coinedTvVideo.id = videoId
        coinedTvVideo.createTime = Date().time
        coinedTvVideo.source = source
        insertOrReplaceDbBean(coinedTvVideo)
    }

    /**
     * Each vote goes through saveMetaVote; the returned rows are discarded.
     */
    fun saveVotes(list: List<MetaVoteEntity>) {
        list.forEach {
            saveMetaVote(it)
        }
    }

    /**
     * Records the user's choice on an existing vote; once selected is non-blank, saveMetaVote
     * returns the stored row untouched, so later copies from the server no longer overwrite it.
     */
    fun updateMetaVoteSelected(key: String, selectString: String) {
        try {
            val dao =
                AppConfigHelper.getDaoSession().metaVoteDbDao.queryBuilder()
            dao.where(
                MetaVoteDbDao.Properties.Key.eq(key)
            )
            val unique = dao.build().unique()
            if (unique != null) {
                unique.selected = (selectString)
                insertOrReplaceDbBean(unique)
                Timber.d("updateMetaVoteSelected  ${unique.selected}")
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Returns the vote with this key, or null when none exists or the query fails.
     */
    fun getMetaVoteByKey(key: String): MetaVoteEntity? {
        try {
            val dao =
                AppConfigHelper.getDaoSession().metaVoteDbDao.queryBuilder()
            dao.where(
                MetaVoteDbDao.Properties.Key.eq(key)
            )
            val unique = dao.build().unique()
            return unique
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    /**
     * 保存并且返回数据库中存储的（如果有被选中的数据）
     */
    fun saveMetaVote(item: MetaVoteEntity): MetaVoteEntity? {
        try {
            val dao =
                AppConfigHelper.getDaoSession().metaVoteDbDao.queryBuilder()
            dao.where(MetaVoteDbDao.Properties.Key.eq(item.key))
            val unique = dao.build().unique()
            // A new key is inserted with the current time and the caller's object is returned.
            if (unique == null) {
                Timber.d("saveMetaVote  ${item.type}")
                item.createTime = Date().time
                insertDbBean(item)
                return item
            }
            Timber.d(" ${unique.selected} ")
            // A stored choice freezes the row: it is returned as stored, whatever item holds.
            if (!unique.selected.isNullOrBlank()) {
                Timber.d(" saveMetaVote  ${unique.type}")
                return unique
            }
            // A null field in item counts as matching; when type and all given fields match, the
            // stored row is returned without a write.
            if (item.type == unique.type && (item.title == null || item.title == unique.title) && (item.votes == null || item.votes == unique.votes) && (item.coin == null || item.coin == unique.coin) && (item.relyKey == null || item.relyKey == unique.relyKey) && (item.nextKey == null || item.nextKey == unique.nextKey)
            ) {
                return unique
            }
            // Otherwise every field is copied from item, nulls included, and the row is rewritten.
            unique.title = item.title
            unique.type = item.type
            unique.votes = item.votes
            unique.coin = item.coin
            unique.relyKey = item.relyKey
            unique.nextKey = item.nextKey
            insertOrReplaceDbBean(unique)
            Timber.d(" save Again  ${unique.type}   ")
            return unique
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    /**
     * Insert-or-replace by primary key through the session; errors are logged only, so the caller
     * cannot tell the row was not saved.
     */
    fun insertOrReplaceDbBean(bean: DbBean) {
        try {
            AppConfigHelper.getDaoSession().insertOrReplace(bean)
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }


    /**
     * Maps stored banner rows back to OpenAppBanner in table order; an error returns what was
     * mapped so far.
     */
    fun getMetaBannerList(): MutableList<OpenAppBanner> {
        val retList = mutableListOf<OpenAppBanner>()
        try {
            val dao = AppConfigHelper.getDaoSession().metaBannerDbDao.queryBuilder()
            val bannerList = dao.list()
            for (item in bannerList) {
                retList.add(
                    OpenAppBanner(
                        item.bannerId,
                        item.type,
                        item.data,
                        item.title,
                        item.cover,
                    )
                )
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }


    /**
     * Inserts one row per banner stamped with the current time; callers clear the table first when
     * replacing.
     */
    private fun saveAllMetaBanners(bannerList: List<OpenAppBanner>) {
        for (item in bannerList) {
            val banner = MetaBannerEntity()
            banner.bannerId = (item.id)
            banner.data = (item.data)
            banner.type = (item.type)
            banner.cover = (item.cover)
            banner.title = (item.title)
            banner.createTime = (Date().time)
            insertDbBean(banner)
        }
    }

    /**
     * Returns true when the stored banners were replaced: on an empty table, a different count, or
     * an incoming id missing from the stored ids.
     */
    fun saveOrUpdateBannerData(banners: List<OpenAppBanner>): Boolean {
        var isChanged = false
        try {
            val dbList = AppConfigHelper.getDaoSession().metaBannerDbDao.queryBuilder().list()
            // An empty table only receives the new list, with no delete needed.
            if (dbList.isEmpty()) {
                saveAllMetaBanners(banners)
                return true
            }
            // A count change replaces everything without comparing ids.
            if (dbList.size != banners.size) {
                deleteAllDbBean(MetaBannerEntity())
                saveAllMetaBanners(banners)
                return true
            }
            // Only id membership is compared; e.g. stored {a, b} and incoming {a, c} are replaced,
            // while incoming {b, a} keeps the rows and returns false, as do changed titles or
            // covers under unchanged ids.
            val idMap = HashMap<String, String>()
            for (item in dbList) {
                idMap[item.bannerId] = item.bannerId
            }
            for (item in banners) {
                if (!idMap.containsKey(item.id)) {
                    isChanged = true
                    break
                }
            }
            if (isChanged) {
                deleteAllDbBean(MetaBannerEntity())
                saveAllMetaBanners(banners)
            }
            return isChanged
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return isChanged
    }


    /**
     * Reads a named config string and returns it, or null when the row is missing or anything
     * fails.
     */
    private fun getMetaConfig(key: String): String? {
        try {
            Timber.d("getMetaConfig  $key")
            val dao =
                AppConfigHelper.getDaoSession().metaUserConfigDbDao.queryBuilder()
            dao.where(MetaUserConfigDbDao.Properties.Name.eq(key))
            val unique = dao.unique()
            if (unique == null || unique.id == null) {
                return null
            }
            // The stored text is Base64-decoded, read as UTF-8, and handed to
            // StringCipher.decrypt, whose result is returned.
            val base64Decode = FlowUtils.base64Decode(unique.data)
            val decrypt = StringCipher.decrypt(String(base64Decode, Charsets.UTF_8))
            return decrypt
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    /**
     * Stores jsonString under a name as hex text and then Base64, upserting the row by name.
     */
    private fun updateMetaConfig(key: String, jsonString: String) {
        try {
            Timber.d("updateMetaConfig  $key")
            val bytes1: ByteArray = jsonString.toByteArray()
            val sb = StringBuilder(bytes1.size * 2)

            // 先转成以空格分隔的十六进制文本，再 Base64 存储
            for (b in bytes1) {
                // Each byte becomes two hex digits and a space: 65 gives 65 shr 4 = 4 and 65 and
                // 15 = 1, so "41 ". The and 15 mask keeps sign-extended negative bytes in range,
                // e.g. -1 gives "FF ".
                sb.append("0123456789ABCDEF"[b.toInt() shr 4 and 15])
                sb.append("0123456789ABCDEF"[b.toInt() and 15])
                sb.append(' ')
            }
            val dataMd5 = sb.toString()

            val bytes: ByteArray = dataMd5.toByteArray(Charsets.UTF_8)
            // Any newline in the encoder's output is removed, so the stored value is one line.
            val dataEncoy = FlowUtils.base64Encode(bytes).replace("\n", "")
            val dao =
                AppConfigHelper.getDaoSession().metaUserConfigDbDao.queryBuilder()
            dao.where(MetaUserConfigDbDao.Properties.Name.eq(key))
            val unique = dao.unique()
            // A missing row or one without an id is inserted new; otherwise only its data is
            // updated.
            if (unique == null || unique.id == null) {
                val data = MetaUserConfigEntity()
                data.data = (dataEncoy)
                data.name = (key)
                insertDbBean(data)
            } else {
                unique.data = (dataEncoy)
                updateDbBean(unique)
            }
        } catch (e1: Exception) {
            Timber.d(e1.toString())
        }
    }


    /**
     * Both device-info calls use the fixed row name "device_info".
     */
    fun getDeviceInfoConfig(): String? {
        return getMetaConfig("device_info")
    }

    fun updateDeviceInfoConfig(info: String) {
        updateMetaConfig("device_info", info)
    }

    /**
     * Each user id gets its own row, e.g. id 42 uses the name "user_a_42", in both the get and the
     * update call.
     */
    fun getAuthIpConfig(userId: Int): String? {
        return getMetaConfig("user_a_${userId}")
    }

    fun updateAuthIpConfig(userId: Int, info: String) {
        updateMetaConfig("user_a_${userId}", info)
    }

    /**
     * Stores a category list under a tag name as JSON with type 1, replacing any earlier list for
     * that name.
     */
    fun saveMovieTag(title: String, data: List<Category>) {
        Timber.d("saveMovieTag ${data.size} $title")
        // An empty list returns before any lookup, leaving a stored tag unchanged.
        if (data.isEmpty()) {
            return
        }
        try {
            // getMovieTagByName returns the stored tag or a new unsaved one, so insertOrReplace
            // below either rewrites or adds.
            val dbTag = getMovieTagByName(title)
            dbTag.name = (title)
            dbTag.type = (1)
            val datTemp = mutableListOf<Category>()
            for (item in data) {
                datTemp.add(item)
                Timber.d("${AppConfigHelper.getSourceText(item.source)}  ${item.title}")
            }
            dbTag.json = (Gson().toJson(datTemp))
            Timber.d("saveMovieTag se ${dbTag.json} ")
            insertOrReplaceDbBean(dbTag)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * Upserts a site by siteId: a new one is saved, an existing one is overwritten whole.
     */
    fun saveOrUpdateAllOtherWebSite(movieSiteDb: MovieSiteDb) {
        try {
            val movieSiteDao =
                AppConfigHelper.getDaoSession().movieSiteDbDao.queryBuilder()
            movieSiteDao.where(
                MovieSiteDbDao.Properties.SiteId.eq(movieSiteDb.siteId)
            )
            val movieSiteItem = movieSiteDao.build().unique()
            if (movieSiteItem == null) {
                AppConfigHelper.getDaoSession().movieSiteDbDao.save(movieSiteDb)
                return
            }
            // The stored primary key is copied onto the caller's object so that update targets the
            // existing row.
            movieSiteDb.id = movieSiteItem.id
            AppConfigHelper.getDaoSession().update(movieSiteDb)
            return
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Deletes every stored tag.
     */
    fun deleteAllMovieTag() {
        try {
            val movieTagDao = AppConfigHelper.getDaoSession().movieTagDbDao
            movieTagDao.deleteAll()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * All tags in id order; an error returns an empty list.
     */
    fun getAllMovieTag(): MutableList<MovieTag> {
        val retList = mutableListOf<MovieTag>()
        try {
            val movieTagDao = AppConfigHelper.getDaoSession().movieTagDbDao.queryBuilder()
            movieTagDao.orderAsc(MovieTagDbDao.Properties.Id)
            retList.addAll(movieTagDao.build().list())
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    fun getAllOtherWebSite(): MutableList<MovieSiteDb> {
        val retList = mutableListOf<MovieSiteDb>()
        try {
            val moviceTagDao = AppConfigHelper.getDaoSession().movieSiteDbDao.queryBuilder()
            // Sorted by Quality, then Group, both descending.
            moviceTagDao.orderDesc(MovieSiteDbDao.Properties.Quality)
            moviceTagDao.orderDesc(MovieSiteDbDao.Properties.Group)
            val list = moviceTagDao.build().list()
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    retList.add(item)
                }
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    fun getNeedCheckWebSite(): MutableList<MovieSiteDb> {
        val retList = mutableListOf<MovieSiteDb>()
        try {
            val movieSiteDao = AppConfigHelper.getDaoSession().movieSiteDbDao.queryBuilder()
            // Sites with Quality -1, oldest createTime first.
            movieSiteDao.where(MovieSiteDbDao.Properties.Quality.eq(-1))
            movieSiteDao.orderAsc(MovieSiteDbDao.Properties.CreateTime)
            val list = movieSiteDao.build().list()
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    retList.add(item)
                }
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Returns the site with this siteId, or null when none exists or the query fails.
     */
    fun getOtherWebSiteById(siteId: Long): MovieSiteDb? {
        try {
            val movieSiteDao = AppConfigHelper.getDaoSession().movieSiteDbDao.queryBuilder()
            movieSiteDao.where(MovieSiteDbDao.Properties.SiteId.eq(siteId))
            return movieSiteDao.build().unique()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    /**
     * Same query as getOtherWebSiteById.
     */
    fun getMovieSiteDbBySiteId(siteId: Long): MovieSiteDb? {
        try {
            val movieSiteDao = AppConfigHelper.getDaoSession().movieSiteDbDao.queryBuilder()
            movieSiteDao.where(MovieSiteDbDao.Properties.SiteId.eq(siteId))
            return movieSiteDao.build().unique()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }


    fun getMovieTagByName(name: String): MovieTag {
        try {
            val moviceTagDao = AppConfigHelper.getDaoSession().movieTagDbDao.queryBuilder()
            // Matches the trimmed name and returns the first match.
            moviceTagDao.where(MovieTagDbDao.Properties.Name.eq(name.trim()))
            moviceTagDao.limit(1)

            val list = moviceTagDao.list()
            if (!list.isNullOrEmpty()) {
                Timber.d("getMovieTagByName ${list[0].json}")
                return list[0]
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        // Never returns null: with no row or on error a new unsaved MovieTag comes back, which
        // saveMovieTag then inserts.
        return MovieTag()
    }


    /**
     * 收藏网页
     */
    fun addWebFav(title: String, url: String) {
        // Toggles a web favourite by exact URL.
        try {
            Timber.d("addWebFav  $url")
            val webFav = AppConfigHelper.getDaoSession()
            val dao = webFav.webFavDbDao.queryBuilder()
            dao.where(WebFavDbDao.Properties.Url.eq(url))
            val unique = dao.unique()
            // A missing URL is added with the title and current time; an existing one is deleted
            // by its primary key.
            if (unique == null || unique.id == null) {
                val fav = WebFavEntity()
                fav.title = (title)
                fav.url = (url)
                fav.createTime = (System.currentTimeMillis())
                insertDbBean(fav)
            } else {
                webFav.webFavDbDao.deleteByKey(unique.id)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * true when at least one favourite has exactly this URL; errors give false.
     */
    fun isWebFav(url: String): Boolean {
        try {
            Timber.d("isWebFav  $url")
            val dao = AppConfigHelper.getDaoSession().webFavDbDao.queryBuilder()
            dao.where(WebFavDbDao.Properties.Url.eq(url))
            val count = dao.count()
            if (count > 0) {
                return true
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return false
    }


    /**
     * Both delete helpers remove the given row by primary key through deleteDbBean.
     */
    fun deleteWebFav(webFavDb: WebFavEntity) {
        deleteDbBean(webFavDb)
    }

    fun deleteWebHistory(webHistoryDb: MateWebHistoryEntity) {
        deleteDbBean(webHistoryDb)
    }

    /**
     * 删除网址分组
     */

    fun removeSitesGroupByName(name: String) {
        // Bulk-deletes every group row with this name; the sites themselves are untouched.
        try {
            val xMovieWebSiteGroup = AppConfigHelper.getDaoSession().movieSIteGroupDbDao
            val dao = xMovieWebSiteGroup.queryBuilder()
            dao.where(MovieSIteGroupDbDao.Properties.GroupName.eq(name))
            dao.buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * 删除
     */
    fun deleteMovieSiteDbBySiteId(siteId: Long) {
        // Deletes the one site with this siteId; no row means no change, and more than one row
        // makes unique() throw into the catch.
        try {
            val movieSiteDao = AppConfigHelper.getDaoSession().movieSiteDbDao.queryBuilder()
            movieSiteDao.where(MovieSiteDbDao.Properties.SiteId.eq(siteId))
            val siteDb = movieSiteDao.build().unique()
            siteDb?.let {
                AppConfigHelper.getDaoSession().delete(siteDb)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * 网址分组是否存在
     */
    fun movieSiteGroupNameIsExist(name: String): Boolean {
        // isExist starts true, so a failed count reports the group as existing.
        var isExist = true
        try {
            val xMovieWebSiteGroup = AppConfigHelper.getDaoSession().movieSIteGroupDbDao
            val dao = xMovieWebSiteGroup.queryBuilder()
            dao.where(MovieSIteGroupDbDao.Properties.GroupName.eq(name))
            if (dao.count() <= 0) {
                isExist = false
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return isExist
    }

    private fun checkMovieSiteIsExistByNameAndId(name: String, siteId: Long): Boolean {
        // Also starts true, so after a failed count the single-site saveMovieSitesGroupTag skips
        // its insert.
        var isExist = true
        try {
            val xMovieWebSiteGroup = AppConfigHelper.getDaoSession().movieSIteGroupDbDao
            val dao = xMovieWebSiteGroup.queryBuilder()
            dao.where(
                MovieSIteGroupDbDao.Properties.GroupName.eq(name),
                MovieSIteGroupDbDao.Properties.SiteId.eq(siteId)
            )

            if (dao.count() <= 0) {
                isExist = false
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return isExist
    }

    /**
     * Adds one group row per site with sort 0 and no duplicate check, unlike the single-site
     * overload; errors stop the loop.
     */
    fun saveMovieSitesGroupTag(name: String, sites: List<MovieSiteDb>) {
        try {
            for (item in sites) {
                val movieWebSiteGroup = MovieSiteGroupEntity()
                movieWebSiteGroup.groupName = (name)
                movieWebSiteGroup.name = (item.name)
                movieWebSiteGroup.siteId = (item.siteId)
                movieWebSiteGroup.sort = (0)
                insertDbBean(movieWebSiteGroup)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    fun saveMovieSitesGroupTag(name: String, sites: MovieSiteDb) {
        // Inserts only when this (group name, siteId) pair is not stored yet.
        if (checkMovieSiteIsExistByNameAndId(name, sites.siteId)) {
            return
        }
        val movieWebSiteGroup = MovieSiteGroupEntity()
        movieWebSiteGroup.groupName = (name)
        movieWebSiteGroup.name = (sites.name)
        movieWebSiteGroup.siteId = (sites.siteId)
        movieWebSiteGroup.sort = (0)
        insertDbBean(movieWebSiteGroup)
    }

    fun getAllTagMovieSiteGroup(): MutableList<String> {
        val retList = mutableListOf<String>()
        try {
            val key = MovieSIteGroupDbDao.Properties.GroupName.columnName
            // Distinct group names via raw SQL; the cursor is closed in finally, and an empty
            // result gives an empty list.
            val sql = "SELECT DISTINCT $key FROM MOVIE_SITE_GROUP_DB"
            val db = AppConfigHelper.getDaoSession().database
            val cursor = db!!.rawQuery(sql, null)

            try {
                if (cursor.moveToFirst()) {
                    do {
                        val nameStr = cursor.getString(0)
                        retList.add(nameStr)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                Timber.d(e.toString())
            } finally {
                cursor.close()
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Every group row with this name; an error gives an empty list.
     */
    fun getAllMovieSiteGroupDbByGroupName(name: String): MutableList<MovieSiteGroupEntity> {
        try {
            val siteGroupDao =
                AppConfigHelper.getDaoSession().movieSIteGroupDbDao.queryBuilder()
            siteGroupDao.where(MovieSIteGroupDbDao.Properties.GroupName.eq(name))
            return siteGroupDao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * Every group row of every group; an error gives an empty list.
     */
    fun getAllMovieSiteGroupDb(): MutableList<MovieSiteGroupEntity> {
        try {
            val siteGroupDao = AppConfigHelper.getDaoSession().movieSIteGroupDbDao.queryBuilder()
            return siteGroupDao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * 网址导航
     */

    fun getAllMovieNavList(): MutableList<MovieNav> {
        // Nav entries ordered by Sort ascending.
        try {
            val tbMovieWebNavDao = AppConfigHelper.getDaoSession().movieWebNavDbDao.queryBuilder()
            tbMovieWebNavDao.orderAsc(MovieWebNavDbDao.Properties.Sort)
            return tbMovieWebNavDao.build().list()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * Upserts nav entries one by one; errors are caught per item, so one bad entry does not stop
     * the rest.
     */
    fun saveOrUpdateMovieNavList(list: List<MovieNav>) {
        for (item in list) {
            try {
                var unique: MovieNav? = null
                // An item with a positive id is matched by id; otherwise by (group, name).
                if (item.id != null && item.id > 0) {
                    val dao = AppConfigHelper.getDaoSession().movieWebNavDbDao.queryBuilder()
                    dao.where(MovieWebNavDbDao.Properties.Id.eq(item.id))
                    unique = dao.build().unique()
                } else {
                    val dao = AppConfigHelper.getDaoSession().movieWebNavDbDao.queryBuilder()
                    dao.where(
                        MovieWebNavDbDao.Properties.Group.eq(item.group),
                        MovieWebNavDbDao.Properties.Name.eq(item.name)
                    )
                    unique = dao.build().unique()
                }

                // No match inserts the item; a match has group, name, url, sort and createTime
                // overwritten.
                if (unique == null) {
                    item.createTime = (Date().time)
                    insertDbBean(item)
                } else {
                    unique.group = (item.group)
                    unique.name = (item.name)
                    unique.url = (item.url)
                    unique.sort = (item.sort)
                    unique.createTime = (Date().time)
                    insertOrReplaceDbBean(unique)
                }
            } catch (e: Exception) {
                Timber.d(e.toString())
            }
        }
    }

    /**
     * All nav rows in table order.
     */
    fun getMetaWebNavList(): MutableList<MateWebNavEntity> {
        try {
            val dao = AppConfigHelper.getDaoSession().mateWebNavDbDao.queryBuilder()
            return dao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * Replaces the whole nav table with the given rows.
     */
    fun initFirstWebNavList(data: List<MateWebNavEntity>) {
        Timber.d("initFirstWebNavList")
        try {
            // All rows are deleted first; an insert that fails after this leaves the table short.
            deleteAllDbBean(MateWebNavEntity())
            for (item in data) {
                insertDbBean(item)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Row count of the nav table, 0 on error.
     */
    fun getWebNavCount(): Long {
        try {
            return AppConfigHelper.getDaoSession().mateWebNavDbDao.count()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }


    /**
     * 网址历史记录
     */

    fun addWebHistory(title: String?, url: String) {
        // Adds a visited URL only once; revisiting an existing URL changes nothing, including its
        // title and time.
        try {
            Timber.d("addWebHistory  $url")
            val dao = AppConfigHelper.getDaoSession().mateWebHistoryDbDao.queryBuilder()
            dao.where(MateWebHistoryDbDao.Properties.Url.eq(url))
            var unique = dao.unique()
            if (unique == null || unique.id == null) {
                unique = MateWebHistoryEntity()
                unique.title = (title)
                unique.url = (url)
                unique.createTime = (System.currentTimeMillis())
                insertDbBean(unique)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Pages of 20, newest id first; page 1 starts at the 21st row.
     */
    fun getWebHistoryList(
        page: Int
    ): MutableList<MateWebHistoryEntity> {
        try {
            val retList = mutableListOf<MateWebHistoryEntity>()
            val dao = AppConfigHelper.getDaoSession().mateWebHistoryDbDao.queryBuilder()
            dao.orderDesc(MateWebHistoryDbDao.Properties.Id)
            val limit = 20
            val offset = page * limit
            dao.offset(offset)
            dao.limit(limit)
            val dataList = dao.build().list()

            if (!dataList.isNullOrEmpty()) {
                for (item in dataList) {
                    retList.add(item)
                }
            }
            return retList
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * Favourites in insertion order (id ascending); an error gives an empty list.
     */
    fun getWebFavList(): MutableList<WebFavEntity> {
        try {
            val dao = AppConfigHelper.getDaoSession().webFavDbDao.queryBuilder()
            dao.orderAsc(WebFavDbDao.Properties.Id)
            return dao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * Builds today's daily gifts (giftTimeType 3) from UserGift rows keyed by
     * AppUtils.helper.today().
     */
    fun getDailyGift(time: Long): MutableList<WeekGift> {
        val retList = mutableListOf<WeekGift>()
        try {
            val todayLong = AppUtils.helper.today()
            Timber.d("getDailyGift  $todayLong")
            val daoS = AppConfigHelper.getDaoSession().userGiftDbDao.queryBuilder()
            daoS.where(UserGiftDbDao.Properties.Key.eq(todayLong))
            daoS.orderAsc(UserGiftDbDao.Properties.Id)
            val userGift = daoS.list()
            Timber.d("getDailyGift     ${userGift.size}")
            // giftStatus maps gift id to whether received == 1; giftUserId maps gift id to the
            // UserGift row id that updateUserGiftSuccessById later marks.
            val giftStatus = mutableMapOf<Long, Boolean>()
            val giftUserId = mutableMapOf<Long, Long>()
            for (item in userGift) {
                giftStatus[item.giftId] = item.received != null && item.received == 1
                giftUserId[item.giftId] = item.id
                Timber.d("getDailyGift   item giftId is ${item.giftId}")
            }
            // With no rows for today the result is empty; this method creates no rows itself.
            if (giftStatus.isEmpty()) {
                return retList
            }
            // getGiftConfigList may reload the configs and recreate the user rows, but the maps
            // above were built before that call.
            val giftConfigList = getGiftConfigList(false)
            for (item in giftConfigList) {
                Timber.d("getDailyGift   item giftId is ${item.id}")
                if (!giftStatus.containsKey(item.id)) {
                    continue
                }
                // A listed gift of any other type is skipped.
                if (item.giftTimeType != 3) {
                    continue
                }
                Timber.d("getDailyGift   item giftId is ${item.id} gift receive ${giftStatus[item.id]}")
                val weekGift = WeekGiftHelper.INSTANCE.buildGiftItem(
                    item, time, 0, giftStatus[item.id]!!, giftUserId[item.id]!!, 3
                )
                retList.add(weekGift)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Weekly counterpart of getDailyGift: rows keyed by year and week of year, configs of
     * giftTimeType 1.
     */
    fun getAllThisWeekGift(
        time: Long, lastGiftTime: Long, nowDays: Int
    ): MutableList<WeekGift> {
        val retList = mutableListOf<WeekGift>()
        try {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.MONDAY
            // Monday is set as the first day before reading WEEK_OF_YEAR, so the key changes on
            // Mondays.
            val year = calendar[Calendar.YEAR]
            val weekOfYear = calendar[Calendar.WEEK_OF_YEAR]

            val weekOfYearKey = "${year}-${weekOfYear}"
            Timber.d("getAllThisWeekGift  $weekOfYearKey")
            val daoS = AppConfigHelper.getDaoSession().userGiftDbDao.queryBuilder()
            daoS.where(UserGiftDbDao.Properties.Key.eq(weekOfYearKey))
            daoS.orderAsc(UserGiftDbDao.Properties.Id)
            val userGift = daoS.list()
            Timber.d("getAllThisWeekGift     ${userGift.size}")
            val giftStatus = mutableMapOf<Long, Boolean>()
            val giftUserId = mutableMapOf<Long, Long>()
            for (item in userGift) {
                giftStatus[item.giftId] = item.received != null && item.received == 1
                giftUserId[item.giftId] = item.id
            }
            // No rows for this week returns empty; getLastGiftNoGot is the path that creates them.
            if (giftStatus.isEmpty()) {
                return retList
            }
            // The weekly config list passed in mirrors the daily case.
            val giftConfigList = getGiftConfigList(true)
            for (item in giftConfigList) {
                Timber.d("getAllThisWeekGift   item giftId is ${item.id}")
                if (!giftStatus.containsKey(item.id)) {
                    continue
                }
                if (item.giftTimeType != 1) {
                    continue
                }
                Timber.d("getAllThisWeekGift   item giftId is ${item.id} gift receive ${giftStatus[item.id]}")
                // Gifts with unitType 1 are built from lastGiftTime, all others from time.
                val weekGift = WeekGiftHelper.INSTANCE.buildGiftItem(
                    item,
                    if (item.unitType == 1) {
                        lastGiftTime
                    } else {
                        time
                    },
                    nowDays,
                    giftStatus[item.id]!!,
                    giftUserId[item.id]!!,
                    1
                )

                retList.add(weekGift)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return retList
    }

    /**
     * Returns configs of one kind: weekly (giftTimeType 1) when isWeek, else daily (3). When the
     * table is empty or its highest version is below AppConfigHelper.giftVersion, it first reloads
     * configs from week_gift.json and rebuilds every user gift row.
     */
    private fun getGiftConfigList(isWeek: Boolean): MutableList<GiftConfigEntity> {
        try {
            Timber.d("getGiftConfigList")
            val daoConfig = AppConfigHelper.getDaoSession().giftConfigDbDao.queryBuilder()
            // Highest version first, so index 0 gives the stored version compared below.
            daoConfig.orderDesc(GiftConfigDbDao.Properties.Version)
            val giftConfigList = daoConfig.list()
            if (giftConfigList.isNullOrEmpty() || giftConfigList[0].version < AppConfigHelper.giftVersion) {
                Timber.d("getGiftConfigList  inner")
                var newGiftJson: MutableList<GiftConfigEntity> = mutableListOf()
                // newGiftJson is read right after load returns, so this path relies on the
                // callback having run by then.
                JsonAssets.load(
                    FrameworkData.context,
                    "week_gift.json"
                ) { newGiftJson = it }
                // Configs are upserted in one transaction; rows of older versions are not removed.
                AppConfigHelper.getDaoSession().giftConfigDbDao.insertOrReplaceInTx(newGiftJson)
                // Every user gift row of every period is deleted, so received flags start over
                // with the new configs.
                deleteAllDbBean(UserGiftEntity())
                Timber.d("getGiftConfigList  clear")

                // Clearing the session drops cached entities, so the deleted gift rows are not
                // served from the identity scope afterwards.
                AppConfigHelper.getDaoSession().clear()
                Timber.d("getGiftConfigList  insert")
                val retList = mutableListOf<GiftConfigEntity>()
                for (item in newGiftJson) {
                    val userGift = UserGiftEntity()
                    // Type 1 rows are keyed by year and week, all other types by today.
                    userGift.key = (if (item.giftTimeType != 1) {
                        AppUtils.helper.today()
                    } else {
                        val calender = Calendar.getInstance()
                        calender.firstDayOfWeek = Calendar.MONDAY
                        val yearStr = calender[Calendar.YEAR]
                        val monthStr = calender[Calendar.WEEK_OF_YEAR]
                        "${yearStr}-${monthStr}"
                    })
                    userGift.giftId = (item.id)
                    userGift.received = (0)
                    userGift.exia = (item.giftTimeType)
                    insertDbBean(userGift)
                    // One user row is made for every config, but only configs of the requested
                    // kind are returned.
                    if (if (isWeek) {
                            item.giftTimeType == 1
                        } else {
                            item.giftTimeType == 3
                        }
                    ) {
                        retList.add(item)
                    }
                }
                Timber.d("getGiftConfigList  inner ${retList.size}")
                return retList
            }
            // Normal path: only configs of the highest stored version and of the requested kind
            // are returned.
            val version = giftConfigList[0].version
            val retList = mutableListOf<GiftConfigEntity>()
            for (item in giftConfigList) {
                if (item.version == version && if (isWeek) {
                        item.giftTimeType == 1
                    } else {
                        item.giftTimeType == 3
                    }
                ) {
                    retList.add(item)
                }
            }
            Timber.d("getGiftConfigList  outer ${retList.size}")
            return retList
        } catch (e: Exception) {
            Timber.d(e.toString())
            return mutableListOf()
        }
    }


    /**
     * Returns the config of the first unreceived gift of this week (isWeek) or today, by UserGift
     * id; null when every gift is received or on error.
     */
    fun getLastGiftNoGot(isWeek: Boolean = true): GiftConfigEntity? {
        try {
            // The weekly key matches getAllThisWeekGift; the daily key is AppUtils.helper.today(),
            // as in getDailyGift.
            val weekOfYearKey = if (isWeek) {
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.MONDAY
                val year = calendar[Calendar.YEAR]
                val weekOfYear = calendar[Calendar.WEEK_OF_YEAR]

                "${year}-${weekOfYear}"
            } else {
                AppUtils.helper.today()
            }
            Timber.d("getLastGiftNoGot  $weekOfYearKey")
            val daoS = AppConfigHelper.getDaoSession().userGiftDbDao.queryBuilder()
            daoS.where(UserGiftDbDao.Properties.Key.eq(weekOfYearKey))
            daoS.orderAsc(UserGiftDbDao.Properties.Id)
            val userGift = daoS.list()
            // With no rows for this period, rows are created for every config of the requested
            // kind.
            if (userGift.isNullOrEmpty()) {
                val giftList = getGiftConfigList(isWeek)
                Timber.d("getLastGiftNoGot     ${giftList.size}")
                // A reload of the gift config (getGiftConfigList) has just made this period's rows: a
                // second set would leave an unreceived copy of every gift once the first is claimed.
                if (daoS.list().isNotEmpty()) return getLastGiftNoGot(isWeek)
                // The first created gift's config is returned, since none of the new rows is
                // received yet.
                var defaultUserWeekId: Long? = null
                for (item in giftList) {
                    if (if (isWeek) {
                            item.giftTimeType == 1
                        } else {
                            item.giftTimeType == 3
                        }
                    ) {
                        val newUserGift = UserGiftEntity()
                        newUserGift.key = (weekOfYearKey)
                        newUserGift.giftId = (item.id)
                        newUserGift.received = (0)
                        newUserGift.exia = (item.giftTimeType)
                        insertDbBean(newUserGift)
                        if (defaultUserWeekId == null) {
                            defaultUserWeekId = item.id
                        }
                    }
                }

                return getGiftConfigById(defaultUserWeekId!!)
            }
            // Rows are scanned in id order; the first with received exactly 0 wins.
            for (item in userGift) {
                // received null or nonzero counts as taken.
                if (item.received == null || item.received != 0) {
                    continue
                }
                return (getGiftConfigById(item.giftId))
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    /**
     * Not wrapped in try; a database error reaches the caller.
     */
    fun getGiftConfigById(giftId: Long): GiftConfigEntity? {
        Timber.d("getGiftConfigById")
        val daoConfig = AppConfigHelper.getDaoSession().giftConfigDbDao.queryBuilder()
        daoConfig.where(GiftConfigDbDao.Properties.Id.eq(giftId))
        return daoConfig.unique()
    }

    /**
     * Looks up by UserGift primary key, the value getDailyGift and getAllThisWeekGift pass as
     * giftUserId.
     */
    fun getUserGiftById(giftId: Long): UserGiftEntity? {
        Timber.d("getUserGiftById")
        val daoUserGift = AppConfigHelper.getDaoSession().userGiftDbDao.queryBuilder()
        daoUserGift.where(UserGiftDbDao.Properties.Id.eq(giftId))
        return daoUserGift.unique()
    }

    /**
     * Sets received to 1 on the row with this primary key; unknown ids are ignored.
     */
    fun updateUserGiftSuccessById(id: Long) {
        Timber.d("updateUserGiftSuccessById")
        try {
            val userGift = getUserGiftById(id)
            if (userGift != null) {
                userGift.received = (1)
                updateDbBean(userGift)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Runs once while the flag stays false: the KeyValueStore key "clear_dirty_01" defaults to
     * true and is set false after the delete.
     */
    fun clearDirtyDownloadVideo() {
        try {
            val pref = KeyValueStore
            val key = "clear_dirty_01"
            if (pref.getBooleanValue(key, true)) {
                Timber.d("clearDirtyDownloadVideo")
                val downloadVideo =
                    AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
                // Deletes DownloadVideo rows with status -1, 4 or 0; DownloadVideoTask rows and
                // files are left.
                downloadVideo.where(
                    DownloadVideoDao.Properties.Status.`in`(-1, 4, 0, 4)
                )
                downloadVideo.buildDelete().executeDeleteWithoutDetachingEntities()
                pref.setBooleanValue(key, false)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Deletes every site row; group rows are untouched.
     */
    fun cleanAllMovieSites() {
        try {
            AppConfigHelper.getDaoSession().deleteAll(MovieSiteDb::class.java)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Deletes sites with Quality 0.
     */
    fun cleanAllFailedMovieSites() {
        try {
            val movieSiteDao = AppConfigHelper.getDaoSession().movieSiteDbDao.queryBuilder()
            movieSiteDao.where(MovieSiteDbDao.Properties.Quality.eq(0))
            movieSiteDao.buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Notices plus personal messages with isRead 0; each part is 0 on its own error.
     */
    fun getAllUnReadCount(): Long {
        return getUnReadCountNotice() + getUnReadCountMyMessage()
    }

    /**
     * 更新次数
     */
    fun updateDailyWatchAdCoinsNum() {
        // Counts ad views per day in VideoPlayConfig row 2: config holds the day string and exStr
        // the count.
        try {
            val today = AppUtils.helper.today()
            Timber.d("updateDailyWatchAdCoinsNum $today")
            val daoSession = AppConfigHelper.getDaoSession().videoPlayConfigDao.queryBuilder()
            // A missing row is created for today with count "1".
            daoSession.where(VideoPlayConfigDao.Properties.Id.eq(2))
            var versionDb = daoSession.build().unique()
            if (versionDb == null) {
                versionDb = VideoPlayConfigEntity()
                versionDb.id = (2)
                versionDb.config = (today)
                versionDb.createTime = System.currentTimeMillis()
                versionDb.exStr = (1.toString())
                AppConfigHelper.getDaoSession().insert(versionDb)
            } else if (versionDb.config == today) {
                // Same day adds one, e.g. exStr "2" becomes "3"; a blank exStr counts as 0.
                var watchNum = 1
                if (!versionDb.exStr.isNullOrBlank()) {
                    watchNum = versionDb.exStr.toInt() + 1
                }
                versionDb.createTime = System.currentTimeMillis()
                versionDb.exStr = (watchNum.toString())
                AppConfigHelper.getDaoSession().update(versionDb)
            } else {
                // A new day resets the row to today with count "1".
                versionDb.config = (today)
                versionDb.createTime = System.currentTimeMillis()
                versionDb.exStr = (1.toString())
                AppConfigHelper.getDaoSession().update(versionDb)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Returns today's ad view count, 0 when none is stored.
     */
    fun getDailyWatchAdCoinsNum(): Int {
        try {
            val today = AppUtils.helper.today()
            Timber.d("getDailyWatchAdCoinsNum $today")
            val daoSession = AppConfigHelper.getDaoSession().videoPlayConfigDao.queryBuilder()
            daoSession.where(VideoPlayConfigDao.Properties.Id.eq(2))
            val versionDb = daoSession.build().unique()
            Timber.d("$versionDb")
            // The count is returned only when config equals today; a stale day gives 0 without
            // resetting the row.
            if (versionDb != null && versionDb.config == today) {
                return versionDb.exStr.toInt()
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }

    /**
     * Moves rows in status 0 or -1 to 4, each with its own update.
     */
    fun cancelStartDownloadVideo() {
        try {
            val videoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            videoDao.where(DownloadVideoDao.Properties.Status.`in`(0, -1))
            val videoList = videoDao.list()
            Timber.d("cancelStartDownloadVideo ${videoList.size}")
            for (item in videoList) {
                item.status = 4
                updateDbBean(item)
            }
            Timber.d("cancelStartDownloadVideo  $videoList")
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Moves 0, 3 and -1 to 4; cancelStartDownloadVideo leaves 3 alone.
     */
    fun pauseAllDownloadVideo() {
        try {
            val videoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            videoDao.where(DownloadVideoDao.Properties.Status.`in`(0, 3, -1))
            val videoList = videoDao.list()
            Timber.d("pauseAllDownloadVideo ${videoList.size}")
            for (item in videoList) {
                item.status = 4
                updateDbBean(item)
            }
            Timber.d("pauseAllDownloadVideo done")
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Moves 0, 3 and 4 back to -1, the value getPendingMetaDownloadList selects.
     */
    fun initStartDownloadVideoToInit() {
        try {
            val videoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            videoDao.where(DownloadVideoDao.Properties.Status.`in`(0, 3, 4))
            val videoList = videoDao.list()
            Timber.d("initStartDownloadVideoToInit ${videoList.size}")
            for (item in videoList) {
                item.status = -1
                updateDbBean(item)
            }
            Timber.d("initStartDownloadVideoToInit done")
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }


    /**
     * Returns the task row with this key, or null when none or on error.
     */
    fun getDownloadTaskStatusByKey(key: String): DownloadVideoTask? {
        try {
            Timber.d("getDownloadTaskStatusByKey")
            val downloadTaskDao = AppConfigHelper.getDaoSession().downloadVideoTaskDao.queryBuilder()
            downloadTaskDao.where(DownloadVideoTaskDao.Properties.TaskKey.eq(key))
            return downloadTaskDao.build().unique()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return null
    }

    /**
     * All task rows, oldest id first; an error gives an empty list.
     */
    fun getDownloadTaskVideoList(): MutableList<DownloadVideoTask> {
        return try {
            val downloadTaskDao = AppConfigHelper.getDaoSession().downloadVideoTaskDao.queryBuilder()
            downloadTaskDao.orderAsc(DownloadVideoTaskDao.Properties.Id)
            val list = downloadTaskDao.list()
            Timber.d("getDownloadTaskVideoList ${list.size}")
            list
        } catch (e: Exception) {
            Timber.d(e.toString())
            mutableListOf()
        }
    }

    /**
     * Removes only the task row; the DownloadVideo row and files stay. deleteDownloadVideoByKey
     * removes all of them.
     */
    fun deleteDownloadTaskVideoByKey(key: String) {
        try {
            Timber.d("deleteDownloadTaskVideoByKey")
            val downloadTaskDao = AppConfigHelper.getDaoSession().downloadVideoTaskDao.queryBuilder()
            downloadTaskDao.where(DownloadVideoTaskDao.Properties.TaskKey.eq(key))
            downloadTaskDao.buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Deletes in order: the task's folder, the task row, then the DownloadVideo row and its file
     * through deleteMetaDownloadTaskByKey.
     */
    fun deleteDownloadVideoByKey(key: String) {
        try {
            val downloadTaskDao = AppConfigHelper.getDaoSession().downloadVideoTaskDao.queryBuilder()
            downloadTaskDao.where(DownloadVideoTaskDao.Properties.TaskKey.eq(key))
            val task = downloadTaskDao.unique()
            if (task != null) {
                try {
                    // The folder under DownloadPaths.ROOT named by
                    // DownloadPaths.toFolderName(taskKey) is deleted only when the task has a
                    // videoUrl.
                    if (!task.videoUrl.isNullOrBlank()) {
                        val dirName = DownloadPaths.toFolderName(task.taskKey)
                        val file = File(DownloadPaths.ROOT.dir, dirName)
                        Timber.d("deleteDownloadVideoByKey ${file.absolutePath}")
                        StringCipher.deletePath(file.absolutePath)
                    }
                } catch (e: Exception) {
                    Timber.d(e.toString())
                }
                // File errors are caught separately above, so the row is still deleted.
                deleteDbBean(task)
            }
            // Runs even when no task row exists, so a DownloadVideo row without a task is still
            // removed.
            deleteMetaDownloadTaskByKey(key)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Deletes the DownloadVideo row and its stored file or folder.
     */
    private fun deleteMetaDownloadTaskByKey(key: String) {
        try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.eq(key))
            val metaTask = downloadVideoDao.unique()
            if (metaTask != null) {
                try {
                    if (!metaTask.downloadUrl.isNullOrBlank()) {
                        val file = File(metaTask.downloadUrl)
                        // An .m3u8 path is deleted as its parent directory, any other path as the
                        // single file.
                        if (metaTask.downloadUrl.endsWith(".m3u8")) {
                            // m3u8 下载的是整个目录
                            StringCipher.deletePath(file.parent)
                            Timber.d("deleteMetaDownloadTaskByKey ${file.parent}")
                        } else {
                            Timber.d("deleteMetaDownloadTaskByKey ${file.absolutePath}")
                            StringCipher.deletePath(metaTask.downloadUrl)
                        }
                    }
                } catch (e: Exception) {
                    Timber.d(e.toString())
                }
                deleteDbBean(metaTask)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Sets the status of the DownloadVideo row with this key; unknown keys are ignored.
     */
    fun updateMetaDownloadTaskStatus(key: String, status: Int) {
        try {
            Timber.d("updateMetaDownloadTaskStatus $key  $status")
            val downloadVideosDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideosDao.where(DownloadVideoDao.Properties.Key.eq(key))
            val meteDownloadVideo = downloadVideosDao.build().unique()
            meteDownloadVideo?.let {
                it.status = (status)
                updateDbBean(it)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Copies progress into the DownloadVideo row: task.percent into ext and downloadSizeString
     * into exta, which getDownloadVideoNoDone falls back to.
     */
    fun updateDownloadTask(task: DownloadVideoTask) {
        try {
            val downloadTaskDao = AppConfigHelper.getDaoSession().downloadVideoTaskDao.queryBuilder()
            downloadTaskDao.where(DownloadVideoTaskDao.Properties.TaskKey.eq(task.taskKey))
            val dbTask = downloadTaskDao.build().unique()
            // Rewrites the task row as loaded from the session by key.
            if (dbTask != null) {
                updateDbBean(dbTask)
            }
            // The second lookup is keyed by the same taskKey, as both rows share it.
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.eq(task.taskKey))
            val metaTask = downloadVideoDao.build().unique()
            if (metaTask != null) {
                metaTask.ext = task.percent
                metaTask.exta = task.downloadSizeString
                updateDbBean(metaTask)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Returns the DownloadVideo row with this key, or null when none or on error.
     */
    fun getMetaDownloadVideoByKey(key: String): DownloadTask? {
        return try {
            Timber.d("getMetaDownloadVideoByKey $key")
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.eq(key))
            downloadVideoDao.build().unique()
        } catch (e: Exception) {
            Timber.d(e.toString())
            null
        }
    }

    /**
     * true only when unique() finds a row with the key; more than one match throws into the catch
     * and reads as false.
     */
    fun checkDownloadVideoIsExit(key: String): Boolean {
        var isExist = false
        try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.eq(key))
            if (downloadVideoDao.build().unique() != null) {
                isExist = true
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return isExist
    }

    /**
     * Tells whether a web media is already queued.
     */
    fun checkMediaInQueue(media: VideoMedia): Boolean {
        var inQueue = false
        try {
            // Any exception, this call included, is swallowed without logging and read as not
            // queued.
            val key = StringCodec.keyOf(media.url)
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.eq(key))
            val count = downloadVideoDao.count()
            Timber.d("checkMediaInQueue $count")
            if (count > 0) {
                inQueue = true
            }
        } catch (e: Exception) {
        }
        return inQueue
    }

    /**
     * Maps episode index to download status for every DownloadVideo row whose key starts with
     * source + id, as built in addVideoToDownload.
     */
    fun getDownloadIndexListByVideo(video: Video): HashMap<Int, Int> {
        val indexMap = HashMap<Int, Int>()
        val key = "${video.source}${video.id}"
        try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Key.like("$key%"))
            for (item in downloadVideoDao.list()) {
                // A later row with the same index overwrites the earlier entry in the map.
                indexMap[item.index] = item.status
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return indexMap
    }

    /**
     * Stored playback duration of a downloaded row by primary key; 0 when absent or on error.
     */
    fun getDownloadPlayDuration(id: Long): Long {
        try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Id.eq(id))
            val downloadVideo = downloadVideoDao.build().unique()
            if (downloadVideo != null && downloadVideo.duration != null) {
                return downloadVideo.duration
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return 0
    }

    /**
     * Stores a playback duration on the row with this primary key; unknown ids are ignored.
     */
    fun updateDownloadPlayDuration(id: Long, duration: Long) {
        try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Id.eq(id))
            val downloadVideo = downloadVideoDao.build().unique()
            if (downloadVideo != null) {
                downloadVideo.duration = duration
                updateDbBean(downloadVideo)
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Sets downloadUrl on the row with this primary key and returns the row, null when none or on
     * error.
     */
    fun updateVideoDownloadUrl(id: Long, downloadUrl: String): DownloadTask? {
        try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Id.eq(id))
            val downloadVideo = downloadVideoDao.build().unique()
            Timber.d("updateVideoDownloadUrl $id")
            if (downloadVideo != null) {
                // A failed update is caught here, so the returned row holds the new downloadUrl
                // only in memory.
                try {
                    downloadVideo.downloadUrl = downloadUrl
                    AppConfigHelper.getDaoSession().update(downloadVideo)
                    Timber.d("updateVideoDownloadUrl $downloadUrl")
                } catch (e: Exception) {
                    Timber.d(e.toString())
                }
            }
            return downloadVideo
        } catch (e: Exception) {
            Timber.d(e.toString())
            return null
        }
    }

    /**
     * Status 2 is what addVideoDownloadedVideo writes on completion; oldest first.
     */
    fun getDownloadSuccessVideoList(): MutableList<DownloadTask> {
        return try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Status.eq(2))
            downloadVideoDao.orderAsc(DownloadVideoDao.Properties.CreateTime)
            downloadVideoDao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
            mutableListOf()
        }
    }

    /**
     * Counts rows in -1, 4 or 0; rows in 3 or 2 are not counted.
     */
    fun getNeedDownloadVideoCount(): Long {
        return try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Status.`in`(-1, 4, 0))
            downloadVideoDao.count()
        } catch (e: Exception) {
            Timber.d(e.toString())
            0
        }
    }

    /**
     * Pending DownloadVideo rows (status -1), at most count, in no set order.
     */
    private fun getPendingMetaDownloadList(count: Int): MutableList<DownloadTask> {
        Timber.d("getPendingMetaDownloadList $count")
        return try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Status.`in`(-1))
            downloadVideoDao.limit(count)
            downloadVideoDao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
            mutableListOf()
        }
    }

    /**
     * Joins the two tables by key: pending DownloadVideo rows decide which DownloadVideoTask rows
     * are returned, capped at count. A pending row without a task row has no match.
     */
    fun getNeedDownloadTaskVideoList(count: Int): MutableList<DownloadVideoTask> {
        Timber.d("getNeedDownloadTaskVideoList $count")
        val pendingList = getPendingMetaDownloadList(count)
        if (pendingList.isEmpty()) {
            return mutableListOf()
        }
        val keyList = ArrayList<String>()
        for (l in pendingList) {
            keyList.add(l.key)
        }
        return try {
            val downloadTaskDao = AppConfigHelper.getDaoSession().downloadVideoTaskDao.queryBuilder()
            // All the pending keys go into one IN clause.
            downloadTaskDao.where(DownloadVideoTaskDao.Properties.TaskKey.`in`(*keyList.toTypedArray()))
            downloadTaskDao.limit(count)
            downloadTaskDao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
            mutableListOf()
        }
    }

    /**
     * Builds progress items for every DownloadVideo row in -1, 0, 4 or 3.
     */
    fun getDownloadVideoNoDone(): MutableList<DownloadProgressItem> {
        Timber.d("getDownloadVideoNoDone")
        try {
            val downloadVideoDao = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            downloadVideoDao.where(DownloadVideoDao.Properties.Status.`in`(-1, 0, 4, 3))
            val list = downloadVideoDao.list()
            Timber.d("getDownloadVideoNoDone ${list.size}")
            if (list.isEmpty()) {
                return mutableListOf()
            }
            val retList = mutableListOf<DownloadProgressItem>()
            for (t in list) {
                var speedStr = ""
                var percentStr = ""
                var downloadSizeStr = ""
                var percent = 0
                try {
                    // Live progress comes from AppConfigHelper.getDownloadTask by key; when it
                    // gives percent 0 or blank text, the stored ext and exta from
                    // updateDownloadTask fill in.
                    val task = AppConfigHelper.getDownloadTask(t.key)
                    if (task != null) {
                        try {
                            // toFloat().toInt() truncates, e.g. "99.9" gives 99.
                            percent = if (!task.percent.isNullOrBlank()) task.percent.toFloat().toInt() else 0
                            percentStr = if (!task.percentString.isNullOrBlank()) task.percentString else ""
                            speedStr = if (!task.speedString.isNullOrBlank()) task.speedString else ""
                            downloadSizeStr =
                                if (!task.downloadSizeString.isNullOrBlank()) task.downloadSizeString else ""
                        } catch (e: Exception) {
                            Timber.d(e.toString())
                        }
                    }
                    if (!t.ext.isNullOrBlank()) {
                        // With ext "42.7" and no live task, the item gets percent 42, the text
                        // from PercentFormatter.format(42.7), and the stored exta as size.
                        retList.add(
                            DownloadProgressItem(
                                t,
                                speedStr,
                                if (percent == 0) t.ext.toFloat().toInt() else percent,
                                percentStr.ifBlank { PercentFormatter.format(t.ext.toFloat()) },
                                downloadSizeStr.ifBlank { t.exta },
                                ""
                            )
                        )
                        continue
                    }
                    // Without stored progress the item uses the live values, or empty text and 0.
                    retList.add(DownloadProgressItem(t, speedStr, percent, percentStr, downloadSizeStr, ""))
                } catch (e: Exception) {
                    Timber.d(e.toString())
                    // A failure on one row still adds it with whatever values were read before the
                    // failure.
                    retList.add(DownloadProgressItem(t, speedStr, percent, percentStr, downloadSizeStr, ""))
                }
            }
            return retList
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
        return mutableListOf()
    }

    /**
     * Empties both download tables; files on disk are not touched.
     */
    fun clearAllDownloadVideo() {
        try {
            AppConfigHelper.getDaoSession().deleteAll(DownloadTask::class.java)
            AppConfigHelper.getDaoSession().deleteAll(DownloadVideoTask::class.java)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    fun getBestPlayerBySource(source: Long): Int {
        try {
            val dao = AppConfigHelper.getDaoSession().sourcePlayerDbDao.queryBuilder()
            dao.where(SourcePlayerDbDao.Properties.Id.eq(source))
            // No stats for the source returns the app-wide default from
            // AppConfigHelper.getOnlinePlayManager().
            val sourcePlayerDb = dao.unique() ?: return AppConfigHelper.getOnlinePlayManager()
            // Each branch below needs a strict lead over all three other counts, and any tie at
            // the top falls back to AppConfigHelper.getOnlinePlayManager(). ex1Num competes, but its
            // core, type 2, is never returned.
            Timber.d("getBestPlayerBySource ${sourcePlayerDb.ijkNum} ${sourcePlayerDb.exoNum}")
            // 返回使用次数最多的播放内核：0 ijk，1 exo，3 ali
            if (sourcePlayerDb.ijkNum > sourcePlayerDb.exoNum && sourcePlayerDb.ijkNum > sourcePlayerDb.aliNum && sourcePlayerDb.ijkNum > sourcePlayerDb.ex1Num) {
                return 0
            }
            if (sourcePlayerDb.exoNum > sourcePlayerDb.ijkNum && sourcePlayerDb.exoNum > sourcePlayerDb.aliNum && sourcePlayerDb.exoNum > sourcePlayerDb.ex1Num) {
                return 1
            }
            if (sourcePlayerDb.aliNum > sourcePlayerDb.exoNum && sourcePlayerDb.aliNum > sourcePlayerDb.ijkNum && sourcePlayerDb.aliNum > sourcePlayerDb.ex1Num) {
                return 3
            }
            return AppConfigHelper.getOnlinePlayManager()
        } catch (e: Exception) {
            Timber.d(e.toString())
            return AppConfigHelper.getOnlinePlayManager()
        }
    }

    /**
     * Adds one use of a player core for the source; getBestPlayerBySource reads these counts.
     */
    fun updatePlayerCoreBySource(source: Long, playerType: Int) {
        try {
            val dao = AppConfigHelper.getDaoSession().sourcePlayerDbDao.queryBuilder()
            dao.where(SourcePlayerDbDao.Properties.Id.eq(source))
            var sourcePlayerDb = dao.unique()
            // A new source starts with every count at 0.
            if (sourcePlayerDb == null) {
                sourcePlayerDb = SourcePlayerEntity(source, 0L, 0L, 0L, 0L, 0L, 0L)
            }
            // A playerType outside 0 to 3 raises no count, but the row is still saved. E.g. ijkNum
            // 5 and exoNum 5 tie, so getBestPlayerBySource falls back until one gains another use.
            when (playerType) {
                0 -> sourcePlayerDb.ijkNum = sourcePlayerDb.ijkNum + 1
                1 -> sourcePlayerDb.exoNum = sourcePlayerDb.exoNum + 1
                2 -> sourcePlayerDb.ex1Num = sourcePlayerDb.ex1Num + 1
                3 -> sourcePlayerDb.aliNum = sourcePlayerDb.aliNum + 1
            }
            insertOrReplaceDbBean(sourcePlayerDb)
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Writes one row per catalog item, each carrying the whole theme JSON; a theme without a
     * catalog writes nothing. Only the writes catch errors, so a Gson failure reaches the caller.
     */
    fun saveOrUpdateTvLiveCatalogDb(theme: Category) {
        val catalog = theme.catalog
        if (catalog != null) {
            val themeStr = Gson().toJson(theme)
            for (item in catalog) {
                // vid = theme source + theme id + item id, the key getTvLiveCatalogDbByVid looks
                // up.
                val vid = "${theme.source}${theme.id}${item.id}"
                val catalogDb = TvLiveCatalogEntity()
                catalogDb.vid = vid
                catalogDb.name = item.title
                catalogDb.themeStr = themeStr
                catalogDb.catalogStr = Gson().toJson(item)
                catalogDb.createTime = Date().time
                insertOrReplaceDbBean(catalogDb)
            }
        }
    }

    /**
     * All catalog rows, oldest createTime first; an error gives an empty list.
     */
    fun getAllTvLiveCatalogDb(): MutableList<TvLiveCatalogEntity> {
        return try {
            val dao = AppConfigHelper.getDaoSession().tvLiveCatalogDbDao.queryBuilder()
            dao.orderAsc(TvLiveCatalogDbDao.Properties.CreateTime)
            dao.list()
        } catch (e: Exception) {
            Timber.d(e.toString())
            mutableListOf()
        }
    }

    /**
     * The catalog row with this vid, or null when none or on error.
     */
    fun getTvLiveCatalogDbByVid(vid: String): TvLiveCatalogEntity? {
        return try {
            val dao = AppConfigHelper.getDaoSession().tvLiveCatalogDbDao.queryBuilder()
            dao.where(TvLiveCatalogDbDao.Properties.Vid.eq(vid))
            dao.unique()
        } catch (e: Exception) {
            Timber.d(e.toString())
            null
        }
    }

    /**
     * Plain insert; an error such as a primary key clash is logged only, and the row is not added.
     */
    fun insertDbBean(bean: DbBean) {
        try {
            AppConfigHelper.getDaoSession().insert(bean)
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    /**
     * Update by primary key; errors are printed and logged with the bean's text.
     */
    fun updateDbBean(bean: DbBean) {
        try {
            AppConfigHelper.getDaoSession().update(bean)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d("updateDbBean ${bean.toString()}  ${e.message}")
        }
    }

    /**
     * Only the bean's class is used, to delete every row of that table.
     */
    fun deleteAllDbBean(bean: DbBean) {
        try {
            AppConfigHelper.getDaoSession().deleteAll(bean.javaClass)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d(e.message)
        }
    }

    /**
     * Returns rows of the bean's table matching every condition, or null on error, unlike
     * querySqlAll, which returns an empty list.
     */
    fun queryConditionAll(bean: DbBean, whereConditions: List<WhereCondition>): MutableList<DbBean>? {
        return try {
            val queryBuilder = AppConfigHelper.getDaoSession().queryBuilder(
                bean.javaClass
            )
            // Repeated where calls combine the conditions with AND.
            for (whereCondition in whereConditions) {
                queryBuilder.where(whereCondition)
            }
            queryBuilder.build().list()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d(e.message)
            null
        }
    }

    /**
     * Returns rows of the bean's table matching a raw WHERE fragment, or an empty list on error.
     */
    fun querySqlAll(bean: DbBean, sql: String?): MutableList<DbBean> {
        return try {
            // The text is inserted as it stands as the WHERE part of the query.
            val whereCondition = WhereCondition.StringCondition(sql)
            val queryBuilder = AppConfigHelper.getDaoSession().queryBuilder(
                bean.javaClass
            )
            queryBuilder.where(whereCondition)
            queryBuilder.build().list()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d(e.message)
            mutableListOf()
        }
    }

    /**
     * Marks a download finished: status 2, plus url and downloadUrl when given non-blank.
     */
    fun addVideoDownloadedVideo(
        key: String, videoUrl: String? = null, downloadUrl: String? = null
    ) {
        try {
            val meteDownloadVideo = AppConfigHelper.getDaoSession().downloadVideoDao.queryBuilder()
            meteDownloadVideo.where(DownloadVideoDao.Properties.Key.eq(key))
            val downloadVideosDaoUnique = meteDownloadVideo.build().unique()
            Timber.d("updateVideoDownloadedByKey  $key  : $downloadVideosDaoUnique")
            // An unknown key changes nothing; blank arguments keep the stored url and downloadUrl.
            downloadVideosDaoUnique?.let {
                it.status = (2)
                if (!videoUrl.isNullOrBlank()) {
                    it.url = (videoUrl)
                    Timber.d("updateVideoDownloadedByKey  videoUrl to: $videoUrl")
                }
                if (!downloadUrl.isNullOrBlank()) {
                    it.downloadUrl = (downloadUrl)
                    Timber.d("updateVideoDownloadedByKey  downLoadUrl:$downloadUrl")
                }
                AppConfigHelper.getDaoSession().update(it)
                Timber.d("updateVideoDownloadedByKey  download video has finished $it")
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    /**
     * Same effect as clearAllDownloadVideo, through deleteAllDbBean for each table.
     */
    fun deleteAllDownload() {
        try {
            Timber.d("deleteAllDownload")
            deleteAllDbBean(DownloadTask())
            deleteAllDbBean(DownloadVideoTask())
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }
}
