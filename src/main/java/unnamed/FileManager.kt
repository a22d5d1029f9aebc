/*
 * Setting a configuration also creates its root folder and any missing parents, so
 * SdkInitializer.context must already be set. Setting null only clears the field.
 */
package unnamed

import java.io.File

/**
 * Holds the file configuration and makes its root folder under the app's files folder.
 */
object FileManager {
    var fileConfiguration: FileConfiguration? = null
        set(value) {
            field = value
            if (value != null) File(SdkInitializer.context.filesDir, value.fileRoot).mkdirs()
        }
}
