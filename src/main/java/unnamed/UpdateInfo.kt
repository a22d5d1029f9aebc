package unnamed

/**
 * Options of an update check (RequestHandler.checkUpdate). With noNeedUpdateShowToast the check
 * shows its progress and tells the result even when no update is needed.
 */
data class UpdateInfo(val noNeedUpdateShowToast: Boolean, val manual: Boolean)

typealias UpdateCheckOptions = UpdateInfo
