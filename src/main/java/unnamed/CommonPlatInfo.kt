package unnamed

import android.os.Build

/** The device/app facts AuthInterceptor sends (Base64 JSON) in the "info" header of every API request. */
data class CommonPlatInfo(
    val platform: String = "android",
    val osVersion: Int = Build.VERSION.SDK_INT,
    val model: String? = Build.MODEL,
    val packageName: String = FrameworkData.context.packageName,
    val versionName: String? = PackageUtils.getVersionName(FrameworkData.context),
)
