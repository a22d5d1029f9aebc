/*
 * @Serializable lets kotlinx.serialization read and write it; a missing ipUrl keeps its empty
 * default.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * The app config kept in the "app_c_c" setting (AppConfigHelper.appConfig): the address the app
 * asks for its public IP (UpdateInfoWorker).
 */
@Serializable
class AppConfig {
    var ipUrl: String = ""
}
