/*
 * Turns a download task's URL into what the downloader needs. It opens an HTTP connection, stores
 * the URL the connection ends at, and then treats the resource either as an m3u8 playlist or as a
 * file whose byte length must be measured. Playlists go to downloadStream, which fetches the m3u8,
 * saves it into a per-task folder and reports through the playlist callbacks. Plain files get
 * their size from getContentLength and are reported through onInfoSuccess or onInfoFailed on the
 * VideoInfoCallback.
 */
package unnamed;

import af.download.VideoDownloadException;
import af.worker.DownloadVideoWorker;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VideoDownloader {
    public static volatile VideoDownloader instance;
    public final int type;

    public VideoDownloader(int type) {
        this.type = type;
    }

    /**
     * Created lazily once. The volatile field plus double-checked locking stops concurrent first
     * calls from making two instances.
     */
    public static VideoDownloader getInstance() {
        if (instance == null) {
            synchronized (VideoDownloader.class) {
                if (instance == null) {
                    instance = new VideoDownloader(0);
                }
            }
        }
        return instance;
    }

    public final void resolveVideo(DownloadVideoTask videoInfo, DownloadVideoWorker.VideoInfoCallback result, Map<String, String> headerMap) {
        // Any exception below, including a non-numeric content-length rejected by Long.parseLong,
        // ends in onInfoFailed with that exception.
        try {
            if (videoInfo == null) {
                VideoDownloadException error = new VideoDownloadException("Video info is null");
                ((DownloadVideoWorker.VideoInfoCallback) result).onInfoFailed(error);
                return;
            }
            String rawUrl = videoInfo.getVideoUrl();
            boolean isHttpScheme = false;
            if (!TextUtils.isEmpty(rawUrl)) {
                Uri uri = Uri.parse(rawUrl);
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    isHttpScheme = true;
                }
            }
            if (!isHttpScheme) {
                VideoDownloadException error = new VideoDownloadException("Cannot parse the request resource's schema");
                ((DownloadVideoWorker.VideoInfoCallback) result).onInfoFailed(error);
                return;
            }
            Objects.toString(headerMap);
            HttpURLConnection conn = null;
            try {
                conn = HttpConnectionUtil.createConnection(videoInfo.getVideoUrl(), headerMap, true);
            } catch (Exception error) {
                VideoDownloadException downloadError = new VideoDownloadException("Create connection failed");
                ((DownloadVideoWorker.VideoInfoCallback) result).onInfoFailed(downloadError);
                return;
            }
            if (conn == null) {
                VideoDownloadException error = new VideoDownloadException("Create connection failed");
                ((DownloadVideoWorker.VideoInfoCallback) result).onInfoFailed(error);
                return;
            }
            // The connection's URL can differ from the requested one after redirects. It becomes
            // the task's final URL, and a length retry connects to it.
            String resolvedUrl = conn.getURL().toString();
            if (TextUtils.isEmpty(resolvedUrl)) {
                VideoDownloadException error = new VideoDownloadException("FinalUrl is null");
                ((DownloadVideoWorker.VideoInfoCallback) result).onInfoFailed(error);
                HttpConnectionUtil.closeConnection(conn);
                return;
            }
            videoInfo.setFinalUrl(resolvedUrl);
            String contentType = conn.getContentType();
            boolean isM3U8 = resolvedUrl.contains("m3u8") || videoInfo.getVideoUrl().contains("m3u8");
            if (!isM3U8) {
                isM3U8 = !TextUtils.isEmpty(contentType)
                        && (contentType.contains("application/vnd.apple.mpegurl")
                        || contentType.contains("application/x-mpegurl")
                        || contentType.contains("vnd.apple.mpegurl")
                        || contentType.contains("applicationnd.apple.mpegurl"));
            }
            if (isM3U8) {
                // Stream tasks get an empty MIME type before downloadStream takes over reporting.
                videoInfo.setMimeType("");
                downloadStream(videoInfo, headerMap, result);
                return;
            }
            long totalBytes = getContentLength(videoInfo, headerMap, conn, false);
            // -1 is getContentLength's only failure value, covering a missing length after the
            // retry and a non-positive length.
            if (totalBytes == -1) {
                VideoDownloadException error = new VideoDownloadException("File Length Cannot be fetched");
                ((DownloadVideoWorker.VideoInfoCallback) result).onInfoFailed(error);
                HttpConnectionUtil.closeConnection(conn);
                return;
            }
            videoInfo.setTotalSize(totalBytes);
            ((DownloadVideoWorker.VideoInfoCallback) result).onInfoSuccess(videoInfo);
        } catch (Exception e) {
            ((DownloadVideoWorker.VideoInfoCallback) result).onInfoFailed(e);
        }
    }

    public final long getContentLength(DownloadVideoTask videoInfo, Map<String, String> headerMap, HttpURLConnection conn, boolean isRetry) {
        // On the retry, a new connection is opened to the final URL with the updated headers; the
        // caller has already closed the earlier connection.
        if (isRetry) {
            try {
                conn = HttpConnectionUtil.createConnection(videoInfo.getFinalUrl(), headerMap, true);
            } catch (Exception error) {
                HttpConnectionUtil.closeConnection(conn);
                return -1L;
            }
            if (conn == null) {
                return -1L;
            }
        }
        String lengthStr = conn.getHeaderField("content-length");
        if (TextUtils.isEmpty(lengthStr)) {
            Map<String, String> newHeaders;
            // With no length header, one retry is made with Range bytes=0-. Because the retry's
            // map already holds Range, a second empty header returns -1. A caller that supplied
            // its own Range gets -1 without any retry.
            if (headerMap == null) {
                newHeaders = new HashMap<>();
            } else if (headerMap.containsKey("Range")) {
                HttpConnectionUtil.closeConnection(conn);
                return -1L;
            } else {
                newHeaders = headerMap;
            }
            // The caller's own map is modified here, so the Range header stays in it afterwards.
            newHeaders.put("Range", "bytes=0-");
            HttpConnectionUtil.closeConnection(conn);
            return getContentLength(videoInfo, newHeaders, conn, true);
        }
        long contentLength = Long.parseLong(lengthStr);
        // Non-positive lengths count as failures, so a header of "0" returns -1.
        if (contentLength <= 0) {
            HttpConnectionUtil.closeConnection(conn);
            return -1L;
        }
        return contentLength;
    }

    public final void downloadStream(DownloadVideoTask videoInfo, Map<String, String> headerMap, DownloadVideoWorker.VideoInfoCallback result) {
        try {
            // An unsuccessful fetch is not an error: the task is marked type 2 and reported as
            // unresolved. Only thrown exceptions go to onPlaylistFailed.
            M3u8Playlist fetchResult = M3u8Utils.fetch(videoInfo.getVideoUrl(), headerMap, 0);
            if (fetchResult.success) {
                String dirName = DownloadPaths.toFolderName(videoInfo.getTaskKey());
                File saveDir = new File(DownloadPaths.ROOT.dir, dirName);
                if (!saveDir.exists()) {
                    // mkdir creates only the last folder level, so the root directory must already
                    // exist.
                    saveDir.mkdir();
                }
                M3u8Utils.saveResult(saveDir, fetchResult);
                videoInfo.setmSaveDir(saveDir.getAbsolutePath());
                // The task is marked type 1 only after the playlist is saved and its directory has
                // been recorded.
                videoInfo.setVideoType(String.valueOf(1));
                ((DownloadVideoWorker.VideoInfoCallback) result).onPlaylistResolved(videoInfo, fetchResult);
                return;
            }
            videoInfo.setVideoType(String.valueOf(2));
            ((DownloadVideoWorker.VideoInfoCallback) result).onPlaylistUnresolved(videoInfo);
        } catch (Exception error) {
            error.printStackTrace();
            ((DownloadVideoWorker.VideoInfoCallback) result).onPlaylistFailed(error);
        }
    }
}
