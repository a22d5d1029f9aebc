/*
 * Starts an image interceptor chain at index zero and returns its first step's result.
 */
package unnamed

import android.graphics.Bitmap

suspend fun imageResultJob(
    scope: unnamed.ImageScope,
    request: unnamed.ImageRequest,
    options: unnamed.ImageOptions,
    target: unnamed.ImageTarget?,
    bitmap: Bitmap?
): unnamed.Job {
    // The last flag is true only when a bitmap was passed.
    val fetchJob = unnamed.ImageFetchJob(scope, request.interceptors, 0, scope, options, target, bitmap != null)
    return fetchJob.proceed(scope)
}
