/*
 * Downloads one video file over a single HTTP connection into the task folder, resuming from a
 * partial file when the server honours a Range request. execute starts download on its own
 * one-thread pool. Progress goes to the listener at most every 500 ms, and success only after the
 * byte count checks out. cancel sets paused, interrupts the pool and tells the listener the
 * download stopped.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads a single video file (mp4 and the like) into the task folder as &lt;hash&gt;.video,
 * resuming a partial file with a Range request, and reports progress about twice a second.
 */
public final class VideoFileDownloadTask extends DownloadTask {
    private static final long REPORT_INTERVAL_MS = 500;

    public VideoFileDownloadTask(DownloadVideoTask downloadVideoTask, Map<String, String> headers) {
        super(downloadVideoTask, headers);
    }

    @Override
    public void execute() {
        paused = false;
        // The pool is held in a local variable so that the finally block shuts down the pool this
        // run created, which ends its thread once the download returns.
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        executor = pool;
        executor.execute(() -> {
            try {
                download();
            } catch (Exception e) {
                // cancel interrupts the read through shutdownNow, which usually throws here; the
                // paused check keeps that from being reported as an error.
                if (!paused) onError(e);
            } finally {
                pool.shutdown();
            }
        });
    }

    private void download() throws IOException {
        String hash = task.getmFileHash() != null ? task.getmFileHash() : HashUtil.hash(task.getTaskKey());
        File file = new File(saveDir, hash + ".video");
        long existing = file.isFile() ? file.length() : 0;
        Map<String, String> requestHeaders = headers == null ? new HashMap<>() : new HashMap<>(headers);
        if (existing > 0) {
            requestHeaders.put("Range", "bytes=" + existing + "-");
        }
        HttpURLConnection conn = HttpConnectionUtil.createConnection(url, requestHeaders, true);
        try {
            // Without a 206 answer, the whole file is coming: existing becomes 0 and the stream
            // below overwrites the file instead of appending.
            boolean partial = existing > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            if (!partial) existing = 0;
            long length = conn.getContentLengthLong();
            // For example, 4 MB already on disk and a Content-Length of 6 MB give a total of 10
            // MB. An unknown length (-1) falls back to the task's stored size.
            totalBytes = length > 0 ? existing + length : task.getTotalSize();
            downloadedBytes = existing;
            listener.onDownloadStart(url);
            startTime = System.currentTimeMillis();
            long lastReport = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, partial)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // A pause drops the chunk just read; the bytes already written stay on disk
                    // for a later Range resume.
                    if (paused) return;
                    out.write(buffer, 0, n);
                    downloadedBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= REPORT_INTERVAL_MS) {
                        lastReport = now;
                        report(existing, now);
                    }
                }
            }
        } finally {
            HttpConnectionUtil.closeConnection(conn);
        }
        if (paused) return;
        // A stream that ends before the expected total is raised as an error rather than reported
        // as success.
        if (totalBytes > 0 && downloadedBytes < totalBytes) {
            throw new IOException("connection closed at " + downloadedBytes + " of " + totalBytes);
        }
        totalBytes = downloadedBytes;
        listener.onDownloadSuccess(downloadedBytes);
    }

    private void report(long resumedFrom, long now) {
        // Only this session's bytes count toward speed: 3,000,000 bytes in 1,500 ms gives
        // 2,000,000 bytes/s. Math.max avoids dividing by zero.
        speed = (downloadedBytes - resumedFrom) * 1000f / Math.max(1, now - startTime);
        progress = totalBytes > 0 ? downloadedBytes * 100f / totalBytes : 0;
        listener.onProgressChange(progress, downloadedBytes, totalBytes, speed);
    }

    @Override
    public void cancel() {
        // Under the lock, only the first cancel goes on to stop the pool and notify the listener.
        synchronized (lock) {
            if (paused) return;
            paused = true;
        }
        if (executor != null) executor.shutdownNow();
        if (listener != null) listener.onDownloadStop();
    }
}
