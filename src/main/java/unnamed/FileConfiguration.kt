/*
 * Holds the root folder name and is made only through Builder, whose fileRoot stays empty until
 * fileRoot(name) is called.
 */
package unnamed

/**
 * Where the app keeps its own files: the name of its root folder.
 */
class FileConfiguration private constructor(val fileRoot: String) {
    class Builder {
        private var fileRoot: String = ""

        fun fileRoot(name: String): Builder = apply { fileRoot = name }

        fun build(): FileConfiguration = FileConfiguration(fileRoot)
    }
}
