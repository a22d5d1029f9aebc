/*
 * Runs one m3u8 download on its own single-thread executor. download first totals the bytes of
 * segment files already on disk, then walks the playlist in order, fetching any missing key and
 * segment and reporting progress after each segment; at the end it writes the local playlist and
 * reports success. cancel sets the shared paused flag under lock and interrupts the executor. Both
 * loops check that flag, so a stop ends the run without an error report.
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
 * Downloads an m3u8 playlist's segments (and AES-128 keys) into the task folder, one after the
 * other, skipping segments already on disk so a paused task resumes where it stopped. When all are
 * there it writes &lt;hash&gt;_local.m3u8 beside them, which plays from disk.
 */
public final class M3u8DownloadTask extends DownloadTask {
    private final M3u8Playlist playlist;

    public M3u8DownloadTask(DownloadVideoTask downloadVideoTask, M3u8Playlist playlist, Map<String, String> headers) {
        super(downloadVideoTask, headers);
        // Falls back to the playlist already kept on the task, and stores the chosen playlist back
        // on the task.
        this.playlist = playlist != null ? playlist : downloadVideoTask.getmM3U8();
        downloadVideoTask.setmM3U8(this.playlist);
    }

    @Override
    public void execute() {
        paused = false;
        // Each execute gets a new one-thread pool, which is shut down in finally once download
        // returns or throws, so the run's thread ends with it.
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        executor = pool;
        executor.execute(() -> {
            try {
                download();
            } catch (Exception e) {
                // Failures that happen after cancel, such as the "paused" exception from fetch or
                // an interrupted read, are not reported.
                if (!paused) onError(e);
            } finally {
                pool.shutdown();
            }
        });
    }

    private void download() throws IOException {
        // A missing or empty playlist reaches onError through the catch in execute.
        if (playlist == null || playlist.segments.isEmpty()) {
            throw new IOException("no playlist for " + task.getTaskKey());
        }
        listener.onDownloadStart(playlist.url);
        int total = playlist.segments.size();
        startTime = System.currentTimeMillis();
        long sessionBytes = 0;
        Map<String, Boolean> keys = new HashMap<>();
        // The counter restarts at zero and is rebuilt from the files on disk, so three finished 1
        // MB segments start a resumed run at 3 MB.
        downloadedBytes = 0;
        for (int i = 0; i < total; i++) {
            File done = new File(saveDir, M3u8Utils.segmentName(i));
            // A zero-length file counts as not done, and a leftover .tmp file is never counted
            // because it does not carry the segment's name.
            if (done.isFile() && done.length() > 0) {
                downloadedBytes += done.length();
            }
        }
        for (int i = 0; i < total; i++) {
            if (paused) return;
            M3u8Playlist.Segment segment = playlist.segments.get(i);
            // Each key address is handled once per run, and its file is fetched only when missing,
            // so segments that share a key cost one request.
            if (segment.keyUrl != null && !keys.containsKey(segment.keyUrl)) {
                File keyFile = new File(saveDir, M3u8Utils.keyName(segment.keyUrl));
                if (!keyFile.isFile()) fetch(segment.keyUrl, keyFile);
                keys.put(segment.keyUrl, true);
            }
            File file = new File(saveDir, M3u8Utils.segmentName(i));
            // Skipped segments add nothing to sessionBytes, so speed reflects only this run's
            // transfers.
            if (!(file.isFile() && file.length() > 0)) {
                long bytes = fetch(segment.url, file);
                downloadedBytes += bytes;
                sessionBytes += bytes;
            }
            // Taking the max with 1 avoids dividing by zero when a step finishes within the same
            // millisecond.
            long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
            // Bytes per second: 2,000,000 bytes after 4000 ms gives 500,000.
            speed = sessionBytes * 1000f / elapsed;
            // Progress counts finished segments, not bytes, so index 4 of 10 gives 50.
            progress = (i + 1) * 100f / total;
            // Checked again so that no progress is reported after cancel has already announced the
            // stop.
            if (paused) return;
            listener.onDownloadProgressChange(progress, downloadedBytes, i + 1, total, speed);
        }
        // The local playlist is written only after every segment is on disk.
        M3u8Utils.writeLocal(new File(saveDir, localName()), playlist);
        // Key bytes are left out, because the sizes that fetch returns for keys are not added.
        totalBytes = downloadedBytes;
        listener.onDownloadSuccess(downloadedBytes);
    }

    /** The local playlist's name: the task's file hash and "_local.m3u8". */
    private String localName() {
        String hash = task.getmFileHash();
        // When the task has no file hash, a hash of the task key is used instead.
        return (hash != null ? hash : HashUtil.hash(task.getTaskKey())) + "_local.m3u8";
    }

    /** Downloads url into file (through a temporary file, so only whole files count as done). */
    private long fetch(String url, File file) throws IOException {
        // An interrupted write leaves only the .tmp file, and the next attempt overwrites it
        // because FileOutputStream truncates.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = HttpConnectionUtil.createConnection(url, headers, true);
        long count = 0;
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                // Checked for every 64 KB chunk, so a cancel stops a large segment part-way
                // through.
                if (paused) throw new IOException("paused");
                out.write(buffer, 0, n);
                count += n;
            }
        } finally {
            HttpConnectionUtil.closeConnection(conn);
        }
        // renameTo returns false instead of throwing, so its result is turned into an IOException
        // here.
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
        return count;
    }

    @Override
    public void cancel() {
        // A second call returns early, so onDownloadStop is sent only once per pause.
        synchronized (lock) {
            if (paused) return;
            paused = true;
        }
        // shutdownNow interrupts the worker thread. A blocking read may then throw, and execute
        // leaves that unreported because paused is already set.
        if (executor != null) executor.shutdownNow();
        if (listener != null) listener.onDownloadStop();
    }
}
