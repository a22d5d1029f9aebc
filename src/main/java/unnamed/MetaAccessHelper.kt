package unnamed

import android.content.Context

/**
 * Records a language-access grant (AppConfigHelper.setMetaAuthAccess) as an analytics event: the
 * language code, the auth status and the kind of access.
 */
object MetaAccessHelper {
    @JvmStatic
    fun recordAccess(context: Context, languageCode: Int, authStatus: Int, accessType: Int) {
        AnalyticsHub.postTo(
            "LANGUAGE_ACCESS",
            mapOf(
                "language_code" to languageCode,
                "auth_status" to authStatus,
                "access_type" to accessType,
                "package" to context.packageName,
            )
        )
    }
}
