/*
 * downloadDir reads the stored type on every call and passes it to getCacheDir. getCacheDir picks
 * a base folder and appends "download" to it. The "download" folder is only named here, never
 * created.
 */
package unnamed

import android.content.Context
import java.io.File

/**
 * The download folder for the "download folder" setting (AppConfigHelper.videoDownloadCacheDirType):
 * 0 is the app's folder on external storage (its internal files folder where there is none), any
 * other type the app's internal files folder; downloads go to "download" in it. DownloadPaths
 * takes the folder of the type set when the app starts.
 */
object CacheDirHelper {
    /** The download folder of the current setting (the key AppConfigHelper.videoDownloadCacheDirType keeps it under). */
    @JvmStatic
    fun downloadDir(context: Context): String = getCacheDir(context, KeyValueStore.getIntValue("video_down_dir_type", 0))

    @JvmStatic
    fun getCacheDir(context: Context, type: Int): String {
        // getExternalFilesDir returns null when shared storage is unavailable, so type 0 then
        // falls back to filesDir; type 1 and type 0 without storage both give filesDir/download.
        val base = if (type == 0) context.getExternalFilesDir(null) ?: context.filesDir else context.filesDir
        return File(base, "download").path
    }
}
