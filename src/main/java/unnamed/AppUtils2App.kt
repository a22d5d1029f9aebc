package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File

/**
 * The app's helpers of AppUtils2 (AppUtils2.java holds copies of library internals and stays out
 * of the build).
 */
object AppUtils2 {
    /** The lifecycle-runtime-ktx lifecycleScope: one scope per lifecycle, on Main.immediate. */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** Deletes the folder with everything in it; true when nothing of it is left. */
    @JvmStatic
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()

    /** The file at path; null for a blank path. */
    @JvmStatic
    fun getFileByPath(path: String?): File? = if (path.isNullOrBlank()) null else File(path)
}
