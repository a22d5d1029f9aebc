/*
 * The application-side factory of video-source modules, looked up by numeric id.
 */
package unnamed

/**
 * What the application hands to AppConfigHelper (BaseApplication.getSourceConfigListener): it builds
 * the video-source modules. AppConfigHelper.getSource asks for a module by id with [getSourceById].
 */
interface SourceConfigListener {

    fun checkInitialized()

    fun onInitFinished()

    /** The module of source [id], built and initialised on the first call. */
    fun getModule(id: Long): DataSource3

    /**
     * A default alias: asking by source id gives exactly what getModule gives.
     */
    fun getSourceById(id: Long): DataSource3 = getModule(id)
}
