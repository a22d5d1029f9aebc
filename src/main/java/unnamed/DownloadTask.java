/*
 * Abstract download job for one DownloadVideoTask. The constructor fixes the source URL and a
 * per-task save directory and writes that directory back into the task. Subclasses implement
 * execute and cancel, and they share the executor, listener, pause flag, lock and progress
 * counters declared here. onError stops the executor and reports the error once, and setPoolSize
 * resizes a running pool.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class DownloadTask {
    public DownloadListener listener;
    public ThreadPoolExecutor executor;
    public File saveDir;
    public String folderName;
    public final DownloadVideoTask task;
    public Map<String, String> headers;
    public final String url;

    /**
     * Volatile so that a change made on one thread is seen by worker threads without holding the
     * lock.
     */
    public volatile boolean paused = false;
    public final Object lock = new Object();

    public long startTime = 0;
    public long downloadedBytes = 0;
    public long totalBytes = 0;
    public float progress = 0;
    public float speed = 0;

    public DownloadTask(DownloadVideoTask downloadVideoTask, Map<String, String> headers) {
        this.task = downloadVideoTask;
        this.headers = headers;

        String baseUrl = downloadVideoTask.getFinalUrl();
        // The folder name comes from the task key, so two tasks with the same key share one
        // directory.
        String safeName = DownloadPaths.toFolderName(downloadVideoTask.getTaskKey());
        url = baseUrl;
        folderName = safeName;

        File file = new File(DownloadPaths.ROOT.dir, folderName);
        saveDir = file;

        if (!file.exists()) {
            // mkdir creates only the last level, under DownloadPaths.ROOT.dir; its return value is
            // not checked.
            saveDir.mkdir();
        }
        // Stores the absolute path on the task, so the task itself records where its files are.
        task.setmSaveDir(saveDir.getAbsolutePath());
    }

    /** The download task this transfer works on. */
    public final DownloadVideoTask getTaskItem() {
        return task;
    }

    public abstract void execute();

    public abstract void cancel();

    public final void onError(Exception e) {
        // Once the executor is shut down, later errors are ignored, so the listener hears only the
        // first. When executor is null, every call notifies.
        if (!(executor != null && executor.isShutdown())) {
            if (executor != null) {
                executor.shutdownNow();
            }
            listener.notifyError();
        }
    }

    /**
     * Adjust thread pool size
     */
    public final void setPoolSize(int coreSize, int maxSize) {
        // Ignored when the pool is missing or already shut down.
        if (executor != null && !executor.isShutdown()) {
            executor.setCorePoolSize(coreSize);
            executor.setMaximumPoolSize(maxSize);
        }
    }
}
