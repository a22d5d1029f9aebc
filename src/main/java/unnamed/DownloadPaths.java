/*
 * An enum with one constant holds a single download root, created when the enum is first used, and
 * the rule that turns task keys into folder names.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are stored: one folder per task under {@link #ROOT}.
 */
public enum DownloadPaths {
    ROOT;

    /** The "download" folder of the download-folder setting as the app starts (CacheDirHelper). */
    public final File dir = rootDir();

    private static File rootDir() {
        Context context = FrameworkData.context;
        File dir = new File(CacheDirHelper.downloadDir(context));
        dir.mkdirs();
        return dir;
    }

    /** The task's folder name: its key with every character other than letters, digits, '.', '_' and '-' turned into '_'. */
    public static String toFolderName(String taskKey) {
        // For example, "a/b c:1.mp4" becomes "a_b_c_1.mp4".
        return taskKey.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
